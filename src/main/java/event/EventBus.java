/*
 * Sends named events within the app through LocalBroadcastManager, and turns received broadcasts
 * back into listener calls. sendEvent packs the code and the Bundle into an Intent whose action is
 * the event name. A receiver from createReceiver unpacks them again, but it hears only the actions
 * named in the filter passed to registerReceiver.
 */
package event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Events inside the process, as local broadcasts: the action is the event name, with its code
 * and an extra Bundle. Receivers run on the main thread.
 */
public class EventBus {

    /**
     * Extra keys shared by sendEvent and onReceive; changing one side alone would stop the code
     * and extra from arriving.
     */
    private static final String CODE = "code";
    private static final String EXTRA = "extra";

    public interface Listener {
        void onEvent(String event, int code, Bundle extra);
    }

    private final LocalBroadcastManager broadcasts;

    public EventBus(Context context) {
        broadcasts = LocalBroadcastManager.getInstance(context);
    }

    public BroadcastReceiver createReceiver(final Listener listener) {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle extra = intent.getBundleExtra(EXTRA);
                // A broadcast without a code gives 0, and a missing Bundle becomes an empty one,
                // so listeners never see a null extra.
                listener.onEvent(intent.getAction(), intent.getIntExtra(CODE, 0),
                        extra != null ? extra : new Bundle());
            }
        };
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        broadcasts.registerReceiver(receiver, filter);
    }

    public void sendEvent(String event, int code) {
        sendEvent(event, code, new Bundle());
    }

    /**
     * The value travels in the extra under "key".
     */
    public void sendEvent(String event, int code, int value) {
        Bundle extra = new Bundle();
        extra.putInt("key", value);
        sendEvent(event, code, extra);
    }

    public void sendEvent(String event, int code, Bundle extra) {
        Intent intent = new Intent(event);
        intent.putExtra(CODE, code);
        intent.putExtra(EXTRA, extra);
        broadcasts.sendBroadcast(intent);
    }
}
