/*
 * Stand-in for the Blink SDK's signal transfer manager, which would send local SDP and ICE to the
 * other users. It sends nothing: it records what it is told, in order, in sent.
 */
package com.bailingcloud.bailingvideo.engine.signal;

import com.blink.IceCandidate;
import com.blink.SessionDescription;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import util.TaskQueue;

public class SignalTransferManager {

    public static boolean needRenegotiation;

    public final List<String> sent = new CopyOnWriteArrayList<>();
    public boolean released;
    /** The local user's id; the stand-in is never told one. */
    private String userId;

    public SignalTransferManager(SignalListener listener, TaskQueue queue) {
    }

    public void sendSessionDescription(String userId, SessionDescription description) {
        sent.add("description " + userId + " " + description.type);
    }

    public void sendIceCandidate(String userId, IceCandidate candidate) {
        sent.add("candidate " + userId);
    }

    public void sendIceCandidateRemovals(String userId, IceCandidate[] candidates) {
        sent.add("removals " + userId + " " + candidates.length);
    }

    public String getUserId() {
        return userId;
    }

    public void release() {
        released = true;
    }
}
