/*
 * Stand-in for the Blink SDK's signalling service: it only notes that it was started.
 */
package com.bailingcloud.bailingvideo.engine.signal;

public class SignalService {

    public boolean started;

    public void start() {
        started = true;
    }
}
