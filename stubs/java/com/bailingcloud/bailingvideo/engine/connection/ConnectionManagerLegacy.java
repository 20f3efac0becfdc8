/*
 * Stand-in for the Blink SDK's older connection manager; see ConnectionManager.
 */
package com.bailingcloud.bailingvideo.engine.connection;

import android.content.Context;

import util.TaskQueue;

public class ConnectionManagerLegacy extends ConnectionManager {

    public ConnectionManagerLegacy(Context context, TaskQueue queue, ConnectionListener listener) {
        super(context, queue, listener);
    }
}
