/*
 * One snapshot built by StatsReporter: send and receive TrackStats keyed by track id, a single
 * audio send track, the active pair's rtt, and summed bitrates.
 */
package stats;

import java.util.HashMap;

public class NetworkStats {
	public HashMap<String,TrackStats> videoSendStats=new HashMap<String,TrackStats>();
	public TrackStats audioSendStats=new TrackStats();
	public HashMap<String,TrackStats> videoRecvStats=new HashMap<String,TrackStats>();
	public HashMap<String,TrackStats> audioRecvStats=new HashMap<String,TrackStats>();
	public int rtt;
	public long  totalBitrate;
	public long  sendBitrate;
	
	long lastSendTotal;
	long lastRecvTotal;
}
