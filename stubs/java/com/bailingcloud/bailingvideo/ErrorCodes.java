/*
 * Stand-in for the Blink SDK's error codes: a signalling response status as the engine reports
 * it, the status byte read unsigned (no response, -1, gives 255).
 */
package com.bailingcloud.bailingvideo;

public class ErrorCodes {

    public static int fromStatus(byte status) {
        return status & 0xFF;
    }
}
