/*
 * Drives one channel session over the signalling transport. sendJoin stores the channel id and
 * sends the join, and later keep-alive, talk type, media stream and screen sharing requests reuse
 * that id. Replies arrive in onResponse and onFailure: command 16 marks whiteboard queries, and
 * other requests are told apart by the event value read back with getFirstIntField. A successful
 * join starts a repeating keep-alive timer, reports existing members to the SignalListener and
 * queries the whiteboard URL, and sendLeave stops the timer. Results reach the app as
 * SessionManager events or listener calls.
 */
package app.broker;

import android.os.Bundle;
import android.text.TextUtils;

import app.client.BinClient;
import evdaren.xiangbaoche.com.utils.JsonUtils;
import app.session.SessionManager;
import socket.Socket;
import transaction.Transaction;
import util.LogUtil;
import util.Preferences;

import com.bailingcloud.bailingvideo.BlinkEngine;
import com.bailingcloud.bailingvideo.ErrorCodes;
import com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.BinBody;
import com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.BinMessage;
import com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.BinRequest;
import com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.BinResponse;
import com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.BinResponseCode;
import com.bailingcloud.bailingvideo.engine.signal.SignalListener;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 处理信令消息：发送出去 request 的代理
 * 1.业务内容的处理、逻辑的判断交给上一级的回调
 * 2.客户端流程性（如保持链接）的相关处理可在此进行
 */
public class ChannelBroker extends BaseBroker {

    public static String TAG = "ChannelBroker";

    /**
     * Used both as the delay before the first ping and as the period between pings: 10 * 1000 =
     * 10000 ms.
     */
    private static final long KEEP_ALIVE_INTERVAL = 10 * 1000L;

    /**
     * The send methods pass these values as the seq of createRequest, and the switches in
     * onResponse and onFailure compare them with getFirstIntField. EVENT_GET_EWB and QUERY_EWBURL
     * are only read inside the command-16 branch, so QUERY_EWBURL can equal EVENT_PING (both 3).
     */
    public static final int EVENT_JOIN = 0x04;
    public static final int EVENT_LEAVE = 0x02;
    public static final int EVENT_GET_EWB = 1;
    public static final int EVENT_PING = 0x03;
    public static final int DEVICE_TYPE_ANDROID = 2;
    //query whiteBoard url
    public static final int QUERY_EWBURL = 3;
    public static final int EVENT_UPDATE_TYPE = 5;
    public static final int EVENT_SCREEN_SHARING = 0x09;
    public static final int EVENT_TURN_TALK = 0x10;
    public static final int EVENT_MEDIA_STREAM = 0x11;
    private Socket socket;

    /**
     * Non-null only while keep-alive runs. keepAliveFailures counts ping failures and is reset by
     * a successful ping, by a new join, or when the limit is hit.
     */
    private Timer keepAliveTimer = null;
    private int keepAliveFailures = 0;

    private SignalListener channelListener;
    /**
     * Set only by sendJoin. Keep-alive, screen sharing, turn talk type, media stream and update
     * talk type all send this field, so they rely on an earlier sendJoin. Leave and the whiteboard
     * queries take the id as an argument instead.
     */
    String channelId;

    /**
     * Uses the shared BinClient instance as client, so BaseBroker.send goes through the same
     * client whose socket the other methods fetch.
     */
    public ChannelBroker(SignalListener channelListener2){
        this.channelListener = channelListener2;
        this.client = BinClient.getInstance();
    }

    /**
     * The limit is checked before the increment. Failures one to four only count. The fifth raises
     * event_connection_failed with 5007, stops the timer and resets the counter, after which the
     * increment leaves it at 1.
     */
    private void handleKeepAliveFailure() {
        if (keepAliveFailures > 3) {
            SessionManager.getInstance().getEventManager().sendEvent("event_connection_failed", 1048580, 5007);
            stopKeepAlive();
            keepAliveFailures = 0;
            LogUtil.warn(TAG, "-x-x-x-x-x-x Keep Alive Failed!!! Stop Timer and Leave Channel........");
        }
        keepAliveFailures++;
    }

    /**
     * Cancels any running timer first, so repeated joins leave a single timer pinging. The task
     * runs on the Timer's background thread, so sendKeepAlive is called from that thread.
     */
    private void startKeepAlive() {
        try{
            if(keepAliveTimer!=null){
                stopKeepAlive();
            }
            keepAliveTimer = new Timer();
            keepAliveTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    sendKeepAlive();
                }
            }, KEEP_ALIVE_INTERVAL, KEEP_ALIVE_INTERVAL);
        }catch (Exception e){
            e.printStackTrace();
        }


    }
    private void stopKeepAlive() {
        if(keepAliveTimer!=null){
            keepAliveTimer.cancel();
            keepAliveTimer = null;
        }
    }

    /**
     * Sent through BaseBroker.send, which goes through the client. The other senders here instead
     * dispatch on the socket's transaction manager only when the socket is connected.
     */
    public void sendKeepAlive() {
        LogUtil.info(TAG, "ChannelBroker.keepAlive");
        this.socket = BinClient.getInstance().getSocket();
        BinRequest request = createRequest((byte) 3, EVENT_PING);
        putString(request, (byte) 18, this.channelId);
        LogUtil.warn(TAG, "-x-x-x-x-x-x channel broker send keepAlive........");
        send(request);
    }

    @Override
    public void onFailure(byte type, Transaction trans) {
        if(trans.getRequest().isCommand((byte) 16)){
            LogUtil.warn(TAG, "get EWB url failed: " + type);
            SessionManager.getInstance().getEventManager().sendEvent("event_get_ewb", 1048580);
            return;
        }

        int eventType = getFirstIntField(trans);
        // Status stays -1 when there is no response. broadcastError is 2 for a timeout and is
        // otherwise mapped from that status by ErrorCodes.fromStatus.
        byte status = -1;
        if(trans != null && trans.getResponse() !=null){
            status = trans.getResponse().getStatus();
        }
        int broadcastError = TYPE_TIMEOUT==type ? 2 : ErrorCodes.fromStatus(status);

        switch (eventType) {
            case EVENT_UPDATE_TYPE:
                LogUtil.debug(
                        "xxxxxx updateType OnResponse Not OK !!!!!"
                                + "FailType : " + type
                );
                break;
            case EVENT_JOIN:
                LogUtil.warn(TAG,
                        "channel broker onRespNotOk: "
                                + "EVENT_JOIN     \nfailedType:  " + type
                );
                SessionManager.getInstance().getEventManager().sendEvent("event_connection_failed", 1048580, broadcastError);
                break;
            // Each ping outcome reported here is passed to handleKeepAliveFailure, which may end
            // keep-alive.
            case EVENT_PING:
                LogUtil.warn(TAG, "channel broker onRespNotOk: " + " EVENT_PING  times == " + keepAliveFailures + " failedType: " + type);
                handleKeepAliveFailure();
                break;
            case EVENT_LEAVE:
                LogUtil.warn(TAG,
                        "channel broker onRespNotOk: "
                                + " EVENT_LEAVE     \nfailedType:   " + type
                );
                SessionManager.getInstance().getEventManager().sendEvent("event_leave_channel", 1048580);
                break;
            // The listener receives broadcastError here, while onResponse reports 0 on success.
            case EVENT_TURN_TALK:
                LogUtil.warn(TAG,
                        "channel broker onRespNotOk: "
                                + " EVENT_TURNTALKTYPE     \nfailedType:   " + type+"  responseStatus: "+ BinResponseCode.getDescription(status)
                );
                this.channelListener.onTurnTalkTypeResult(broadcastError);
                // falls through to the media stream log line
            case EVENT_MEDIA_STREAM:
                LogUtil.debug(
                        "xxxxxx update mediaStream type OnResponse Not OK !!!!!"
                                + "FailType : " + type
                );
                break;
            default:
                break;
        }
    }

    /**
     * Header 22 carries value. When the socket is missing or not connected, the request is dropped
     * with only an error log.
     */
    public void sendScreenSharing(int value) {
        LogUtil.info(TAG, "ChannelBroker.screenSharing");
        this.socket = BinClient.getInstance().getSocket();
        BinRequest request = createRequest((byte) 3,
                EVENT_SCREEN_SHARING);
        putString(request, (byte) 18, this.channelId);
        putLong(request, (byte) 22, value);
        if (this.socket != null && this.socket.isConnected()) {
            socket.getTransactionManager().createTransaction(request, this).dispatch();
        } else {
            LogUtil.error("broker init error client == null. sendRequest: screenSharing");
        }
    }

    /**
     * eventType goes in header 22 and valueType in header 10. The outcome reaches
     * onTurnTalkTypeResult from either onResponse or onFailure.
     */
    public void sendTurnTalkType(int eventType, int valueType) {
        LogUtil.info(TAG, "ChannelBroker.turnTalkType: action="+eventType+"  type="+valueType);
        this.socket = BinClient.getInstance().getSocket();
        BinRequest request = createRequest((byte) 3,
                EVENT_TURN_TALK);
        putString(request, (byte) 18, this.channelId);
        putLong(request, (byte) 22, eventType);
        putLong(request, (byte) 10, valueType);
        if (this.socket != null && this.socket.isConnected()) {
            socket.getTransactionManager().createTransaction(request, this).dispatch();
        } else {
            LogUtil.error("broker init error client == null. sendRequest: turnTalkType");
        }
    }

    @Override
    public void onResponse(Transaction trans, BinResponse response) {

        // eventType is read from the request, so inside the command-16 branch it tells
        // EVENT_GET_EWB from QUERY_EWBURL by the value each was sent with.
        int eventType = getFirstIntField(trans);

        if(trans.getRequest().isCommand((byte) 16)){
            String ewbUrl = response.getBody().getString();
            switch (eventType) {
                case EVENT_GET_EWB:
                    if(TextUtils.isEmpty(ewbUrl)){
                        LogUtil.debug(TAG, "get EWB url successfully:  but url is null");
                        SessionManager.getInstance().getEventManager().sendEvent("event_get_ewb", 1048580);
                    }else{
                        LogUtil.info(TAG, "get EWB url successfully: " + ewbUrl);
                        // For example, a returned URL ending in ?id=5 becomes ?id=5&type=android,
                        // plus &role=guest for observer users. The result is sent in a Bundle
                        // under "key", and whiteBoardOpened is set.
                        ewbUrl += "&type=android";
                        if(SessionManager.Config.defaultUserType==BlinkEngine.UserType.Blink_User_Observer){
                            ewbUrl += "&role=guest";
                        }
                        Bundle ewbUrlBundle = new Bundle();
                        ewbUrlBundle.putString("key",ewbUrl);
                        SessionManager.getInstance().getEventManager().sendEvent("event_get_ewb", 1048579, ewbUrlBundle);
                        SessionManager.Config.whiteBoardOpened = true;
                    }
                    break;
                // Only a non-empty URL sets whiteBoardOpened to true. sendQueryEwbUrl cleared the
                // flag before sending, so an empty reply leaves it false. The case then runs into
                // default, which only breaks.
                case QUERY_EWBURL:
                    LogUtil.debug(TAG, "query EWB url = "+ewbUrl);
                    if(!TextUtils.isEmpty(ewbUrl) ) {
                        SessionManager.Config.whiteBoardOpened = true;
                    }
                default:
                    break;
            }
            return;
        }

        switch (eventType) {
            case EVENT_JOIN:
                LogUtil.info(TAG, "join channel successfully!");
                // Keep-alive starts only after a confirmed join, and event_join_channel is sent
                // before the member list is parsed.
                startKeepAlive();
                SessionManager.getInstance().getEventManager().sendEvent("event_join_channel", 1048579);
                try {
                    BinBody msg = null;
                    // With exactly two bodies, the member list is the second one; otherwise the
                    // first body is used.
                    if(response.getBodies().size()==2){
                        msg = (BinBody) response.getBodies().get(1);
                    }else{
                        msg = response.getBody();
                    }
                    String body = msg.getString();
                    LogUtil.debug(TAG,"body-----"+body);
                    if (!TextUtils.isEmpty(body)) {
                        try{
                            // Expects a JSON array of objects with userId and type, plus optional
                            // talktype (default 1), screenSharingStatus (default 0) and userName
                            // (default empty). If a required field is missing, the throw is caught
                            // outside the loop and the remaining members are skipped.
                            JSONArray jsonArray = new JSONArray(body);
                            if(jsonArray!=null && !jsonArray.isNull(0)) {

                                int size = jsonArray.length();
                                for(int i=0;i<size;i++){
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    String userId = object.getString("userId");
                                    long userType = object.getLong("type");
                                    String name = "";
                                    long talkType = 1;
                                    int screenStatus=0;
                                    if(object.has("talktype")){
                                        talkType = object.getLong("talktype");
                                    }
                                    if(object.has("screenSharingStatus")){
                                        screenStatus = object.getInt("screenSharingStatus");
                                    }
                                    if(object.has("userName")){
                                        name = object.getString("userName");
                                    }

                                    // The local user is skipped. Exceptions from onUserJoined are
                                    // caught per member, so the loop continues with the next
                                    // entry.
                                    if(!TextUtils.isEmpty(userId)&&!SessionManager.Config.localUserId.equals(userId)){//every one except yourself
                                        if(channelListener==null) continue;
                                        try {
                                            channelListener.onUserJoined(userId,name,userType,talkType,screenStatus);
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }


                }catch (Exception e){
                    e.printStackTrace();
                }

                // Runs even when the member list could not be parsed, because each parsing step
                // catches its own exceptions.
                sendQueryEwbUrl(channelId);

                break;
            case EVENT_LEAVE:
                LogUtil.info(TAG, "leave channel successfully");
                SessionManager.getInstance().getEventManager().sendEvent("event_leave_channel", 1048579);
                break;
            case EVENT_PING:
                // A successful ping clears the counter, so the limit counts only failures since
                // the last success.
                keepAliveFailures = 0;
                LogUtil.warn(TAG, "-x-x-x-x-x-x channel broker send keepAlive onResponse OK !");
                break;
            case EVENT_UPDATE_TYPE:
                LogUtil.debug(
                        "xxxxxx updateType OnResponse OK !");
                break;
            case EVENT_TURN_TALK:
                LogUtil.debug(TAG,"turn talk type successfully!");
                this.channelListener.onTurnTalkTypeResult(0);
                break;
            case EVENT_MEDIA_STREAM:
                LogUtil.debug("xxxxxx mediaStream type OnResponse OK !");
                break;
            default:
                break;
        }

    }

    /**
     * The timer is stopped before the leave request, so no ping follows it. Uses the channelId
     * argument, not the stored field.
     */
    public void sendLeave(String channelId) {
        stopKeepAlive();
        LogUtil.info(TAG, "ChannelBroker.leave");
        this.socket = BinClient.getInstance().getSocket();
        BinRequest request = createRequest((byte) 3,
                EVENT_LEAVE);
        putString(request, (byte) 18, channelId);
        if (this.socket != null && this.socket.isConnected()) {
            this.socket.getTransactionManager().createTransaction(request, this).dispatch();
        } else {
            LogUtil.error("broker init error client == null. sendRequest: leave");
        }
    }

    /**
     * Resets the failure counter and stores channelId for later requests. Header 10 is 2 for
     * observers and 1 otherwise, header 22 is 0 when debugEnabled and 1 otherwise, and the SDP
     * goes in header 32 only when audio is enabled. key travels as the body. If the socket is not
     * connected, the join is not sent and event_connection_failed with 5008 is raised.
     */
    public void sendJoin(String key, String channelId, int callId, String sdpMsg, String channelPassword) {
        keepAliveFailures = 0;
        this.channelId = channelId;
        LogUtil.info(TAG, "ChannelBroker.join");
        this.socket = client.getSocket();
        BinRequest request = createRequest((byte) 3,
                EVENT_JOIN);
        putString(request, (byte) 29, channelPassword);
        putString(request, (byte) 18, channelId);
        putLong(request, (byte) 10,
                (SessionManager.Config.defaultUserType==BlinkEngine.UserType.Blink_User_Observer ? 2 : 1));
        putString(request, (byte) 20, Preferences.getInstance().getString("blink_uuid"));
        putLong(request, (byte) 21, 2);
        if(SessionManager.Config.audioEnabled) putString(request, (byte) 32, sdpMsg);
        putLong(request, (byte) 19, callId);
        putLong(request, (byte) 22,SessionManager.Config.debugEnabled?0:1);
        putLong(request, (byte) 36, 1);
        putMessage((BinMessage) request, new BinBody(key));
        if (this.socket != null && this.socket.isConnected()) {
            socket.getTransactionManager().createTransaction(request, this).dispatch();
        } else {
            SessionManager.getInstance().getEventManager().sendEvent("event_connection_failed", 1048580, 5008);
            LogUtil.error("broker init error client == null. sendRequest: EVENT_JOIN");
        }
    }

    /**
     * The stream types are serialised to JSON and sent as the body, together with the stored
     * channelId.
     */
    public void sendUpdateMediaStream(ArrayList<SessionManager.StringPair> mediaStreamTypes) {
        this.socket = BinClient.getInstance().getSocket();
        BinRequest request = createRequest((byte) 3,
                EVENT_MEDIA_STREAM);
        putString(request, (byte) 18, this.channelId);
        String msg = JsonUtils.toJson(mediaStreamTypes);//JSON
        putMessage((BinMessage) request, new BinBody(msg));
        if (this.socket != null && this.socket.isConnected()) {
            socket.getTransactionManager().createTransaction(request, this).dispatch();
        } else {
            LogUtil.error("broker init error client == null. sendRequest: update mediaStream type....");
        }
    }

    /**
     * Header 22 follows the same rule as sendJoin: 0 when debugEnabled, otherwise 1.
     */
    public void sendUpdateTalkType(){
        this.socket = BinClient.getInstance().getSocket();
        LogUtil.info(TAG, "xxxxxx ChannelBroker  updateTalkType: "+(SessionManager.Config.debugEnabled ? 0 : 1));
        BinRequest request = createRequest((byte) 3,
                EVENT_UPDATE_TYPE);
        putLong(request, (byte) 22, SessionManager.Config.debugEnabled ? 0 : 1);
        putString(request, (byte) 18, channelId);
        if (this.socket != null && this.socket.isConnected()) {
            socket.getTransactionManager().createTransaction(request, this).dispatch();
        } else {
            LogUtil.error("broker init error client == null. sendRequest: updateTalkType");
        }
    }

    /**
     * Uses command 16 with EVENT_GET_EWB as seq, so a reply takes the whiteboard branch of
     * onResponse and a failure sends event_get_ewb from onFailure.
     */
    public void sendGetEwbUrl(String channelId) {
        LogUtil.info(TAG, "ChannelBroker.getEWBURL");
        this.socket = BinClient.getInstance().getSocket();
        BinRequest request = createRequest((byte) 16,
                EVENT_GET_EWB);
        putString(request, (byte) 18, channelId);
        if (this.socket != null && this.socket.isConnected()) {
            socket.getTransactionManager().createTransaction(request, this).dispatch();
        } else {
            LogUtil.error("broker init error client == null. sendRequest: getEWBURL");
        }
    }

    /**
     * Clears whiteBoardOpened before sending, so the flag turns true again only on a non-empty
     * reply. onResponse calls this after each successful join.
     */
    public void sendQueryEwbUrl(String channelId) {
        LogUtil.info(TAG, "ChannelBroker.queryEWBURL");
        SessionManager.Config.whiteBoardOpened = false;
        this.socket = BinClient.getInstance().getSocket();
        BinRequest request = createRequest((byte) 16,
                QUERY_EWBURL);
        putString(request, (byte) 18, channelId);
        if (this.socket != null && this.socket.isConnected()) {
            socket.getTransactionManager().createTransaction(request, this).dispatch();
        } else {
            LogUtil.error("broker init error client == null. sendRequest: queryEWBURL");
        }
    }

}
