/*
 * Stand-in for the Blink SDK's codec (see BinHeader): a header made from a number.
 */
package com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage;

public class LongHeader extends BinHeader {

    public LongHeader(byte type, long value) {
        super(type, value);
    }
}
