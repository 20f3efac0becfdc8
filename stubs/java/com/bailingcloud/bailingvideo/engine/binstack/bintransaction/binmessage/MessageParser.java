/*
 * Stand-in for the Blink SDK's codec (see BinMessage for the frame): reads frames from a byte
 * stream. Bytes of a frame that has not fully arrived are kept for the next call, so one parser
 * serves one connection.
 */
package com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.LinkedList;

public class MessageParser {

    /** Largest frame accepted; anything longer means the stream is not this protocol. */
    private static final int MAX_FRAME = 16 * 1024 * 1024;

    private byte[] pending = new byte[0];

    /**
     * Parses the first len bytes of buf after what is left from earlier calls, and returns the
     * messages completed (responses as Packet, requests as BinRequest); none yet gives an empty
     * list. A malformed frame throws IllegalStateException.
     */
    public synchronized LinkedList<BinMessage> parse(byte[] buf, int len) {
        ByteArrayOutputStream joined = new ByteArrayOutputStream(pending.length + len);
        joined.write(pending, 0, pending.length);
        joined.write(buf, 0, len);
        ByteBuffer bb = ByteBuffer.wrap(joined.toByteArray());
        LinkedList<BinMessage> messages = new LinkedList<>();
        while (bb.remaining() >= 4) {
            int size = bb.getInt(bb.position());
            if (size < 6 || size > MAX_FRAME) {
                pending = new byte[0];
                throw new IllegalStateException("not a message frame (length " + size + ")");
            }
            if (bb.remaining() < 4 + size) {
                break;
            }
            bb.getInt();
            byte[] frame = new byte[size];
            bb.get(frame);
            messages.add(read(ByteBuffer.wrap(frame)));
        }
        pending = new byte[bb.remaining()];
        bb.get(pending);
        return messages;
    }

    private static BinMessage read(ByteBuffer f) {
        try {
            byte kind = f.get();
            byte code = f.get();
            BinMessage m;
            if (kind == BinMessage.KIND_REQUEST) {
                m = new BinRequest(code);
            } else if (kind == BinMessage.KIND_RESPONSE) {
                m = new Packet(code);
            } else {
                throw new IllegalStateException("unknown message kind " + kind);
            }
            int headers = f.getShort() & 0xFFFF;
            for (int i = 0; i < headers; i++) {
                byte type = f.get();
                byte[] value = new byte[f.getShort() & 0xFFFF];
                f.get(value);
                m.addHeader(new BinHeader(type, value));
            }
            int bodies = f.getShort() & 0xFFFF;
            for (int i = 0; i < bodies; i++) {
                byte[] value = new byte[f.getInt()];
                f.get(value);
                m.addBody(new BinBody(value));
            }
            if (f.hasRemaining()) {
                throw new IllegalStateException("bytes left over in a frame");
            }
            return m;
        } catch (RuntimeException e) {
            if (e instanceof IllegalStateException) {
                throw e;
            }
            throw new IllegalStateException("malformed message frame", e);
        }
    }
}
