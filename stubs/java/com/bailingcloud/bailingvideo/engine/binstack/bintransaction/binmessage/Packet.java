/*
 * Stand-in for the Blink SDK's codec (see BinMessage): a response as MessageParser reads it off
 * the wire. Its key (4) and event (13) headers are kept as fields.
 */
package com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage;

public class Packet extends BinResponse {

    public BinHeader primaryHeader;
    public BinHeader secondaryHeader;

    public Packet(byte code) {
        super(code);
    }

    @Override
    public void addHeader(BinHeader header) {
        super.addHeader(header);
        if (header.getType() == HEADER_KEY && primaryHeader == null) {
            primaryHeader = header;
        } else if (header.getType() == 13 && secondaryHeader == null) {
            secondaryHeader = header;
        }
    }
}
