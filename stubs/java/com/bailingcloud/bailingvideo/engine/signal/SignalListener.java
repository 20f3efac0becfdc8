/*
 * Stand-in for the Blink SDK's signalling events interface, as SessionManager implements it and
 * the brokers call it. onTurnTalkTypeResult, which SessionManager does not handle, does nothing.
 */
package com.bailingcloud.bailingvideo.engine.signal;

import com.bailingcloud.bailingvideo.BlinkEngine;
import com.blink.IceCandidate;
import com.blink.SessionDescription;

public interface SignalListener {

    void onUserJoined(String userId, String userName, long userType, long talkType, int screenSharing)
            throws Exception;

    void onChannelClose() throws Exception;

    void onControlAudioVideoDevice(int device);

    void onHostControlUserDevice(long actionType, String userId, long deviceType, int control);

    void onNotifySharingScreen(String userId, long sharing);

    void onChannelError(String userId);

    void onNotifyControlAudioVideoDevice(String userId, long talkType, long deviceType);

    void onUserLeft(String userId, long userType) throws Exception;

    void onNotifyUserRequest(String userId, long actionType);

    void onNotifyHostControlUserDevice(String operatorId, String userId, long connectionType, long deviceType);

    void onUserRequestResult(long actionType, int result);

    void onHostActionResult(long actionType, int result);

    void onNotifyCreateWhiteBoard(String url);

    void onStartCaptureResult(int result);

    void onGetInviteUrl(int code, String url);

    void onOfferReceived(String userId, SessionDescription description) throws Exception;

    void onRemoteDescription(String userId, SessionDescription description) throws Exception;

    void onRemoteIceCandidate(String userId, IceCandidate candidate) throws Exception;

    void onRemoteIceCandidatesRemoved(String userId, IceCandidate[] candidates) throws Exception;

    void onTalkTypeChanged(String userId, long type);

    void onConnectionStateChanged(int state);

    void onNotifyHostAction(String userId, String userName, long actionType);

    void onNotifyAnswer(String userId, String targetId, long answerType, long deviceType, long host);

    void onNotifyUserVideoCreated(String userId, String userName, BlinkEngine.UserType userType, long talkType,
                                  int screenSharingStatus);

    default void onTurnTalkTypeResult(int result) {
    }
}
