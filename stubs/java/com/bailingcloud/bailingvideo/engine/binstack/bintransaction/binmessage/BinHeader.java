/*
 * Stand-in for the Blink (bailingvideo) SDK's binary message codec, which cannot be had here.
 * A header is a one-byte type and a value of up to 65535 bytes. Numbers travel big-endian in as
 * few bytes as they need (negative numbers take all eight); text travels as UTF-8.
 */
package com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage;

import java.nio.charset.StandardCharsets;

public class BinHeader {

    private final byte type;
    private final byte[] value;

    public BinHeader(byte type, long value) {
        this(type, encode(value));
    }

    /** A null text is sent as an empty value. */
    public BinHeader(byte type, String value) {
        this(type, value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8));
    }

    public BinHeader(byte type, byte[] value) {
        this.type = type;
        this.value = value == null ? new byte[0] : value;
    }

    private static byte[] encode(long v) {
        int n = 8;
        if (v >= 0) {
            n = 1;
            while (n < 8 && (v >>> (8 * n)) != 0) {
                n++;
            }
        }
        byte[] b = new byte[n];
        for (int i = 0; i < n; i++) {
            b[n - 1 - i] = (byte) (v >>> (8 * i));
        }
        return b;
    }

    public byte getType() {
        return type;
    }

    /** The value read as a big-endian number (0 for an empty value). */
    public long getLong() {
        long v = 0;
        for (int i = 0; i < value.length && i < 8; i++) {
            v = (v << 8) | (value[i] & 0xFF);
        }
        return v;
    }

    public long getValue() {
        return getLong();
    }

    public String getString() {
        return new String(value, StandardCharsets.UTF_8);
    }

    public byte[] getBytes() {
        return value;
    }
}
