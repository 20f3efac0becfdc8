/*
 * Stand-in for the Blink SDK's version-1 connection manager; see ConnectionManager.
 */
package com.bailingcloud.bailingvideo.engine.connection;

import android.content.Context;

import util.TaskQueue;

public class ConnectionManagerV1 extends ConnectionManager {

    public ConnectionManagerV1(Context context, TaskQueue queue, ConnectionListener listener) {
        super(context, queue, listener);
    }
}
