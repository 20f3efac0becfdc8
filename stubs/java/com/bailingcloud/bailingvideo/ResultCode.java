/*
 * Stand-in for the Blink SDK's result codes: a channel-manage response code as the engine reports
 * it, the code byte read unsigned (no response, -1, gives 255).
 */
package com.bailingcloud.bailingvideo;

public class ResultCode {

    public static int fromResponseCode(byte code) {
        return code & 0xFF;
    }
}
