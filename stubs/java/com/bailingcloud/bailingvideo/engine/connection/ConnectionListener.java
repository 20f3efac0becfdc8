/*
 * Stand-in for the Blink SDK's peer-connection events (the SDK's WebRTC layer cannot be had
 * here).
 */
package com.bailingcloud.bailingvideo.engine.connection;

import com.blink.IceCandidate;
import com.blink.SessionDescription;
import com.blink.StreamInfo;

public interface ConnectionListener {

    void onLocalDescription(String userId, SessionDescription description);

    void onIceCandidate(String userId, IceCandidate candidate);

    void onIceDisconnected(String userId);

    void onIceConnected(String userId);

    void onPeerConnectionClosed(String channelId);

    void onPeerConnectionError(String userId, String reason);

    void onStreamInfoReady(String userId, StreamInfo[] streamInfo);

    void onIceCandidatesRemoved(String userId, IceCandidate[] candidates);
}
