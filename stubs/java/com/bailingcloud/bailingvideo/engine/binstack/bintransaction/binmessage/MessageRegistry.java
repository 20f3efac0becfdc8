/*
 * Stand-in for the Blink SDK's codec (see BinMessage): the names of the methods and response
 * codes, used when messages are printed.
 */
package com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage;

import java.util.HashMap;
import java.util.Map;

public class MessageRegistry {

    private static final Map<Byte, String> METHODS = new HashMap<>();

    /** Fills the method table; calling it again changes nothing. */
    public static synchronized void init() {
        if (!METHODS.isEmpty()) {
            return;
        }
        METHODS.put((byte) 1, "Logon");
        METHODS.put((byte) 2, "Exchange");
        METHODS.put((byte) 3, "Channel");
        METHODS.put((byte) 4, "ChannelNotify");
        METHODS.put((byte) 6, "Sniffer");
        METHODS.put((byte) 16, "WhiteBoard");
        METHODS.put((byte) 17, "ChannelManage");
        METHODS.put((byte) 18, "Config");
    }

    static synchronized String name(byte kind, byte code) {
        if (kind == BinMessage.KIND_RESPONSE) {
            return BinResponseCode.getDescription(code);
        }
        String name = METHODS.get(code);
        return name != null ? name : "method " + code;
    }
}
