/*
 * Stand-in for the Blink SDK's codec (see BinMessage): a response. Its code's high bit (0x80)
 * marks success; 0xB2 is provisional (the request is still being worked on). The other codes are
 * listed in BinResponseCode.
 */
package com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage;

public class BinResponse extends BinMessage {

    private final byte code;
    private final long timestamp = System.currentTimeMillis();

    public BinResponse(byte code) {
        this.code = code;
    }

    /** A response to the request: it repeats the request's key and event headers. */
    public BinResponse(BinRequest request, byte code) {
        this(code);
        if (request.keyHeader != null) {
            addHeader(request.keyHeader);
        }
        if (request.firstHeader != null) {
            addHeader(request.firstHeader);
        }
    }

    public byte getResponseCode() {
        return code;
    }

    public byte getStatus() {
        return code;
    }

    public boolean isResponseCode(byte c) {
        return code == c;
    }

    /** True when every bit of the flag is set in the code. */
    public boolean hasFlag(byte flag) {
        return (code & flag) == flag;
    }

    /** When this response was made or received, in ms. */
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    byte kind() {
        return KIND_RESPONSE;
    }

    @Override
    byte code() {
        return code;
    }
}
