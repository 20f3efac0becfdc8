/*
 * Stand-in for the Blink SDK's codec (see BinHeader): one body of a message, text as UTF-8 or
 * raw bytes.
 */
package com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage;

import java.nio.charset.StandardCharsets;

public class BinBody {

    private final byte[] value;

    public BinBody(String value) {
        this(value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8));
    }

    public BinBody(byte[] value) {
        this.value = value == null ? new byte[0] : value;
    }

    public String getString() {
        return new String(value, StandardCharsets.UTF_8);
    }

    public byte[] getBytes() {
        return value;
    }
}
