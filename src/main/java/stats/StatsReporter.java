/*
 * Turns one round of StatsReport entries into a NetworkStats snapshot, hands it to the static
 * statsListener, and passes loss percentages and audio levels to the engine listener. collectStats
 * walks the reports once, filling per-track send and receive TrackStats, the active candidate
 * pair's rtt and audio levels. It then compares cumulative counters with lastStats and with the
 * last* fields from the previous call to get bitrates and loss. The reporter therefore expects
 * repeated calls with reports of the same session; on the first call there is no earlier sample,
 * so deltas are whole totals.
 */
package stats;

import android.text.TextUtils;

import com.bailingcloud.bailingvideo.BlinkEngine;
import com.blink.StatsReport;

import app.session.SessionManager.Config;

import java.util.HashMap;
import java.util.Map;

public class StatsReporter {
	
	public interface StatsListener {
		public void onStats(NetworkStats stats);
	}
  /**
   * Local microphone level as a digit string; it is "0" when the last sending audio report carried
   * no level.
   */
  private String audioInputLevel;
  // received audio level by user
  private HashMap<String, String> audioOutputLevels = new HashMap<String, String>();
  private int sentLostPercent = 0;
  private int recvLostPercent = 0;
  /**
   * Sent totals come from the last sending report in a round, while received totals are summed
   * over all receiving reports; the last* copies hold the previous round's totals.
   */
  int sentPackets = 0;
  int sentLost = 0;
  int lastSentPackets = 0;
  int lastSentLost = 0;

  int recvPackets = 0;
  int recvLost = 0;
  int lastRecvPackets = 0;
  int lastRecvLost = 0;
  
  /**
   * Maps a raw level divided by 1000 (0 to 32 for the 0–32768 range) onto a 0–9 scale.
   */
  int[] levelTable = { 0, 1, 2, 3, 4, 4, 5, 5, 5, 5, 6, 6, 6, 6, 6, 7, 7, 7, 7,
      8, 8, 8, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9 };

  /**
   * Previous snapshot; it is the base for per-track bitrate and loss deltas.
   */
  private NetworkStats lastStats=new NetworkStats();
  public static StatsListener statsListener;
	/**
	 * Null, empty or unparsable text yields 0 instead of an exception.
	 */
	private int parseIntSafe(String str){
	  try {
      if(!TextUtils.isEmpty(str)){
        return Integer.valueOf(str);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
	  
		return 0;
	}
	private long parseLongSafe(String str){
	  try {
      if(!TextUtils.isEmpty(str)){
        return Long.parseLong(str);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
		return 0;
	}
	/**
	 * Loss between two samples of one track: packets 1000→1190 and lost 10→20 give 10*100/(190+10)
	 * = 5. No packet change gives 100, and a missing sample gives 0.
	 */
	private long lossPercent(TrackStats current,TrackStats last){
		long result=0;
		if(last!=null && current!=null){
			long interval=Math.abs(current.packetsCount-last.packetsCount);
			long lost=Math.abs(current.packetsLost-last.packetsLost);
			result=interval==0?100:lost*100/(interval+lost);
		}
		return result;
	}
	
	
  /**
   * Change in cumulative kilobits since the last sample, or the whole total when the track has no
   * earlier sample.
   */
  private long delta(TrackStats s, TrackStats sLast) {
    return sLast != null ? (s.kilobits - sLast.kilobits) : s.kilobits;
  }

  private void collectStats(StatsReport[] reports,HashMap<String,String> trackIdRef) {
	  // Receive totals are summed afresh each round, so they are zeroed here; sent totals are
	  // simply overwritten later.
	  sentLostPercent=0;
	  recvLostPercent=0;
	  recvPackets=0;
	  recvLost=0;
	  NetworkStats stats = new NetworkStats();
	  stats.totalBitrate=0;
	  stats.sendBitrate=0;
	  for (StatsReport report : reports) {
		  try {
			  String trackID="";
			  //track stats
			  if (report.type.equals("ssrc")) {
				  // Which packet counter appears in a report's text tells whether the ssrc stream
				  // is received or sent.
				  if (report.toString().contains("packetsReceived")) {
					  TrackStats trk=new TrackStats();
					  trk.sent=false;
					  for (StatsReport.Value nas : report.values) {
						  if (nas.name.equals("googTrackId")) {
						      //google trackId
							  trackID=nas.value;
						  }
  						  if (nas.name.equals("googCodecName")) {
			              //googCodecName
  						    trk.codec=nas.value;
						  }
  						  if (nas.name.equals("mediaType")) {
			              //mediaType
  						    trk.mediaType=nas.value;
						  }
  						  if (nas.name.equals("googRtt")) {
  							trk.rtt= parseIntSafe(nas.value);
						  }
  						  if (nas.name.equals("bytesReceived")) {
			              //总共收到的字节
  						   long bytes=parseLongSafe(nas.value);
  						   // Cumulative bytes to kilobits, e.g. 128000 bytes gives 1000.
  						   trk.kilobits=bytes * 8 / 1024;
						  }
  						  if (nas.name.equals("googFrameRateReceived")) {
			              //FPS
  						    trk.frameRate=parseIntSafe(nas.value);
						  }
  						  if (nas.name.equals("googFrameWidthReceived")) {
			              //帧宽度
  						    trk.frameWidth=parseIntSafe(nas.value);
						  }
  						  if (nas.name.equals("googFrameHeightReceived")) {
			              //帧高度
  						    trk.frameHeight=parseIntSafe(nas.value);
						  }
  						  if (nas.name.equals("packetsLost")) {
			              //丢失数据包数量
  						    trk.packetsLost=parseIntSafe(nas.value);
  						    recvLost+=parseIntSafe(nas.value);
						  }
  						  if (nas.name.equals("packetsReceived")) {
			              //总共收到的数据包数量
  						    trk.packetsCount=parseIntSafe(nas.value);
  						    recvPackets+=parseIntSafe(nas.value);
						  }
					  }
					  // A received stream whose googTrackId is not in trackIdRef is dropped. A
					  // kept stream is keyed by the mapped value, and a second stream under the
					  // same key adds its kilobits and packetsLost to the first.
					  if(trackIdRef.containsKey(trackID)){
					    trk.trackId=trackIdRef.get(trackID);
						  if(report.toString().contains("[mediaType: audio]")){
						    if (null == stats.audioRecvStats.get(trk.trackId)) {
	              stats.audioRecvStats.put(trk.trackId, trk);
	            }else{
	              trk.kilobits+=stats.audioRecvStats.get(trk.trackId).kilobits;
	              trk.packetsLost+=stats.audioRecvStats.get(trk.trackId).packetsLost;
	              stats.audioRecvStats.put(trk.trackId, trk);
	            }
						  }else{
						    if (null == stats.videoRecvStats.get(trk.trackId)) {
                   stats.videoRecvStats.put(trk.trackId, trk);
                 }else{
                   trk.kilobits+=stats.videoRecvStats.get(trk.trackId).kilobits;
                   trk.packetsLost+=stats.videoRecvStats.get(trk.trackId).packetsLost;
                   stats.videoRecvStats.put(trk.trackId, trk);
                 }
	             }
					  }
					 
				  }
				  if (report.toString().contains("packetsSent")) {
					  TrackStats trk=new TrackStats();
					  trk.sent=true;
					  for (StatsReport.Value nas : report.values) {
  						  if (nas.name.equals("googCodecName")) {
  						    trk.codec=nas.value;
						  }
  						  if (nas.name.equals("googTrackId")) {
			              //google TrackId
  						    trackID=nas.value;
						  }
  						  if (nas.name.equals("mediaType")) {
			              //mediaType
  						    trk.mediaType=nas.value;
						  }
  						  if (nas.name.equals("googFrameHeightSent")) {
			              //帧高度
  						    trk.frameHeight=parseIntSafe(nas.value);
						  }
  						  if (nas.name.equals("googFrameRateSent")) {
			              //fps
  						    trk.frameRate=parseIntSafe(nas.value);
						  }
  						  if (nas.name.equals("googFrameWidthSent")) {
			              //帧宽度
  						    trk.frameWidth=parseIntSafe(nas.value);
						  }
  						  if (nas.name.equals("googRtt")) {
  						    trk.rtt=parseIntSafe(nas.value);
						  }
  						  if (nas.name.equals("bytesSent")) {
			              //总共发送的字节
  						    trk.kilobits=parseLongSafe(nas.value)*8/1024;
						  }
  						  if (nas.name.equals("packetsLost")) {
			              //丢失数据包数量
  						    trk.packetsLost=parseIntSafe(nas.value);
  						    // Assigned, not summed: with several sending streams, the last one in
  						    // the reports sets the round's sent totals.
  						    sentLost=parseIntSafe(nas.value);
						  }
  						  if (nas.name.equals("packetsSent")) {
			              //总共发送的数据包数量
  						    trk.packetsCount=parseIntSafe(nas.value);
  						    sentPackets=parseIntSafe(nas.value);
						  }
					  }
					 
					  // Sending tracks keep the raw googTrackId as key, and only one audio send
					  // track is kept per snapshot.
					  trk.trackId=trackID;
					  if(report.toString().contains("[mediaType: audio]")){
						  
						  trk.lossPercent=lossPercent(trk, lastStats.audioSendStats);
						  
						  // Audio send bitrate is scaled by Config.threshold; video send bitrate
						  // is not.
						  trk.bitrate= (long) (delta(trk,lastStats.audioSendStats)*Config.threshold);
						  stats.sendBitrate+=trk.bitrate;
						  stats.audioSendStats= trk;
					  }else{
						  
						  trk.lossPercent=lossPercent(trk, lastStats.videoSendStats.get(trk.trackId));
						  trk.bitrate=delta(trk,lastStats.videoSendStats.get(trk.trackId));
						  stats.sendBitrate+=trk.bitrate;
						  stats.videoSendStats.put(trk.trackId, trk);
					  }
				  }
			  }
			  // Only the active candidate pair's googRtt becomes the snapshot rtt.
			  if(report.type.equals("googCandidatePair")&&report.toString().contains("[googActiveConnection: true]")){
				for (StatsReport.Value nas : report.values) {
				  if (nas.name.equals("googRtt")) {
                  stats.rtt=parseIntSafe(nas.value);
                }
				}
			  }
			  if(report.type.equals("ssrc")&&(report.toString().contains("[mediaType: audio]"))){
				  if(report.toString().contains("packetsReceived")){
				    AudioLevelInfo levelInfo = new AudioLevelInfo();
					  for (StatsReport.Value nas : report.values) {
  						  if (nas.name.equals("googTrackId")) {
			              //google trackId
  						    levelInfo.trackId=nas.value;
						  }
  						  if (nas.name.equals("audioOutputLevel")) {
							  //real level取值范围  对照表 [0-32768]      
							  //levelTable 数组 [0-9]
  						    int originalLevel = Integer.valueOf(nas.value)/1000;
  						    int correctedLevel=levelTable[originalLevel];
  						    levelInfo.level= String.valueOf(correctedLevel);
						  }
					  } 
					  // The level is stored under the user name that trackIdRef maps the track to;
					  // an unmapped track is stored under a null key.
					  levelInfo.userName=trackIdRef.get(levelInfo.trackId);
					  audioOutputLevels.put(levelInfo.userName, levelInfo.level);
				  }
				  if(report.toString().contains("packetsSent")){
				    AudioLevelInfo level=new AudioLevelInfo();
					  for (StatsReport.Value nas : report.values) {
  						  if (nas.name.equals("audioInputLevel")) {
			              //real level取值范围  对照表 [0-32768]
							  //levelTable 数组 [0-9]
  						    int originalLevel = Integer.valueOf(nas.value)/1000;
  						    int correctedLevel=levelTable[originalLevel];
  						    level.level= String.valueOf(correctedLevel);
						  }
					  }
					  audioInputLevel=level.level;
				  }
			  }
			  
		  } catch (Exception e) {
			  // A failure in one report skips only the rest of that report; the loop goes on with
			  // the next.
			  e.printStackTrace();
		  }
		  
	  }
	  //compute
	  if ((recvPackets  - lastRecvPackets)>=0 && (recvLost - lastRecvLost)>=0) {
      // Overall receive loss comes from the change in summed totals: 500→980 packets and 0→20 lost
      // give 20*100/(480+20) = 4. No new packets gives 100, and a counter that went down leaves it
      // at 0.
      if (recvPackets  - lastRecvPackets == 0) {
          recvLostPercent = 100;
      } else {
         recvLostPercent = (recvLost - lastRecvLost)*100 / ((recvPackets  - lastRecvPackets)+(recvLost - lastRecvLost));
      }
    }
    lastRecvPackets = recvPackets;
    lastRecvLost = recvLost;
    
    // Sent loss is computed only when both packets and losses grew since the last round; otherwise
    // it stays 0.
    if ((sentPackets - lastSentPackets)>0 && (sentLost - lastSentLost)>0) {
      sentLostPercent = (sentLost - lastSentLost)*100 / ((sentPackets - lastSentPackets)+(sentLost - lastSentLost));
    } 
    lastSentPackets = sentPackets;
    lastSentLost = sentLost;

      //下载 bitrate delta
      long totalVideoRecvBitrate = 0;
      // Receive bitrates are per-track deltas, and totalBitrate covers received audio and video
      // only.
      for (Map.Entry<String, TrackStats> track : stats.videoRecvStats.entrySet()){
        TrackStats ts = track.getValue();
        TrackStats _ts = lastStats.videoRecvStats.get(track.getKey());
        ts.bitrate = delta(ts,_ts);
        ts.lossPercent=lossPercent(ts,_ts);
        totalVideoRecvBitrate += ts.bitrate;
      }
      long totalAudioRecvBitrate = 0;
      for (Map.Entry<String, TrackStats> track : stats.audioRecvStats.entrySet()){
        TrackStats ts = track.getValue();
        TrackStats _ts = lastStats.audioRecvStats.get(track.getKey());
        ts.bitrate = (long) (delta(ts, _ts)*Config.threshold);
        ts.lossPercent=lossPercent(ts,_ts);
        totalAudioRecvBitrate+=ts.bitrate;
      }
      stats.totalBitrate = totalVideoRecvBitrate+totalAudioRecvBitrate;
  
    // While Config.connecting is set, send stats are dropped before delivery; since this snapshot
    // becomes lastStats, the next round's send deltas start with no earlier sample.
    if (Config.connecting) {
      if (null != stats.audioSendStats) {
        stats.audioSendStats = null;
      }
      if (null != stats.videoSendStats) {
        stats.videoSendStats.clear();
      }
    }
    
    if(statsListener!=null){
    	statsListener.onStats(stats);
    }
    lastStats=stats;
  }
  
  /**
   * Collects first, so the loss and level values passed on belong to this round.
   */
  public void reportStats(StatsReport[] reports,HashMap<String,String> trackIdRef) {
	      collectStats(reports,trackIdRef);
	      // Loss callbacks fire only with video enabled. The level callbacks fire whenever a listener is set.
	      if (Config.videoEnabled && BlinkEngine.getInstance().getEngineListener() != null) {
	        BlinkEngine.getInstance().getEngineListener().onNetworkSentLost(sentLostPercent);
	        BlinkEngine.getInstance().getEngineListener().onNetworkReceiveLost(recvLostPercent);
	      }
	      if (BlinkEngine.getInstance().getEngineListener() != null) {
	        BlinkEngine.getInstance().getEngineListener().onAudioReceivedLevel(audioOutputLevels);
	        BlinkEngine.getInstance().getEngineListener().onAudioInputLevel(audioInputLevel);
	      }
	  }
}
