package util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs posted tasks one at a time, in order, on the main thread.
 */
public class TaskQueue {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void post(Runnable task) {
        handler.post(task);
    }
}
