/*
 * Stand-in for the Blink SDK's connection manager (WebRTC, which cannot be had here). It keeps the
 * users and the per-user clients it is told about; it makes no connections.
 */
package com.bailingcloud.bailingvideo.engine.connection;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import util.TaskQueue;
import util.UserInfo;

public class ConnectionManager {

    public Map<String, UserInfo> userInfos = new ConcurrentHashMap<>();
    private final Map<String, BlinkConnectionClient> clients = new ConcurrentHashMap<>();
    public boolean observer;
    public boolean renegotiate;

    public ConnectionManager(Context context, TaskQueue queue, ConnectionListener listener) {
    }

    public void addUser(String userId, String userName, long talkType, int screenSharing) {
        userInfos.put(userId, new UserInfo(userId, userName, talkType, screenSharing));
    }

    public void removeUser(String userId) {
        userInfos.remove(userId);
    }

    public void addClient(String userId) {
        clients.put(userId, new BlinkConnectionClient(userId));
    }

    public void removeClient(String userId) {
        clients.remove(userId);
    }

    /** The user's client, or null when none was added. */
    public BlinkConnectionClient getClient(String userId) {
        return clients.get(userId);
    }

    public boolean hasConnections() {
        return !clients.isEmpty();
    }

    public void setObserver(boolean observer) {
        this.observer = observer;
    }

    public void degradeToObserver(String userId) {
        removeClient(userId);
    }

    public void setRenegotiate(boolean renegotiate) {
        this.renegotiate = renegotiate;
    }
}
