/*
 * Stand-in for the Blink SDK's codec (see BinMessage): a request, named by its method. The event
 * header (13), the type header (10) and the key header (4) are kept as fields when added.
 */
package com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage;

public class BinRequest extends BinMessage {

    public BinHeader firstHeader;
    public BinHeader secondHeader;
    public BinHeader keyHeader;
    private final byte method;

    public BinRequest(byte method) {
        this.method = method;
    }

    @Override
    public void addHeader(BinHeader header) {
        super.addHeader(header);
        if (header.getType() == 13 && firstHeader == null) {
            firstHeader = header;
        } else if (header.getType() == 10 && secondHeader == null) {
            secondHeader = header;
        } else if (header.getType() == HEADER_KEY && keyHeader == null) {
            keyHeader = header;
        }
    }

    public byte getMethod() {
        return method;
    }

    public boolean isCommand(byte m) {
        return method == m;
    }

    @Override
    byte kind() {
        return KIND_REQUEST;
    }

    @Override
    byte code() {
        return method;
    }
}
