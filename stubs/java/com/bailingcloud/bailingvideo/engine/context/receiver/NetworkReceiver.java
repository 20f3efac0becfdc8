/*
 * Stand-in for the Blink SDK's network-change receiver: it counts the changes it is told of.
 */
package com.bailingcloud.bailingvideo.engine.context.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetworkReceiver extends BroadcastReceiver {

    public int changes;

    @Override
    public void onReceive(Context context, Intent intent) {
        changes++;
    }
}
