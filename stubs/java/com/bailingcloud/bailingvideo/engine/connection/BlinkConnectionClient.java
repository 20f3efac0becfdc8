/*
 * Stand-in for the Blink SDK's peer connection to one user (WebRTC, which cannot be had here). It
 * makes no connection: it records what it is told, in order, in calls.
 */
package com.bailingcloud.bailingvideo.engine.connection;

import com.blink.IceCandidate;
import com.blink.SessionDescription;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BlinkConnectionClient {

    public final String userId;
    public long talkType;
    public final List<String> calls = new CopyOnWriteArrayList<>();
    public SessionDescription remoteDescription;

    public BlinkConnectionClient(String userId) {
        this.userId = userId;
    }

    public void setRemoteDescription(SessionDescription description) {
        remoteDescription = description;
        calls.add("setRemoteDescription " + description.type);
    }

    public void createAnswer() {
        calls.add("createAnswer");
    }

    public void createOffer(boolean renegotiate, long talkType) {
        calls.add("createOffer " + renegotiate + " " + talkType);
    }

    public void addRemoteIceCandidate(IceCandidate candidate) {
        calls.add("addRemoteIceCandidate " + candidate.sdp);
    }

    public void removeRemoteIceCandidates(IceCandidate[] candidates) {
        calls.add("removeRemoteIceCandidates " + candidates.length);
    }
}
