package evdaren.xiangbaoche.com.utils;

import android.os.SystemClock;

/**
 * Times a run in milliseconds: start, a split after each step (whose time is the step's, from the
 * previous split or the start), stop.
 */
public class StopWatch {

    private long startTime;
    private long lastSplit;
    private long splitTime;
    private long stopTime;
    private boolean running;

    public void start() {
        startTime = SystemClock.elapsedRealtime();
        lastSplit = startTime;
        splitTime = 0;
        running = true;
    }

    /**
     * Ends a step: getSplitTime() then gives the time since the previous split (or the start).
     */
    public void split() {
        long now = SystemClock.elapsedRealtime();
        splitTime = now - lastSplit;
        lastSplit = now;
    }

    /**
     * The length of the step ended by the last split(), in milliseconds.
     */
    public long getSplitTime() {
        return splitTime;
    }

    public void stop() {
        stopTime = SystemClock.elapsedRealtime();
        running = false;
    }

    /**
     * From start to stop (or to now while running), in milliseconds.
     */
    public long getTime() {
        return (running ? SystemClock.elapsedRealtime() : stopTime) - startTime;
    }
}
