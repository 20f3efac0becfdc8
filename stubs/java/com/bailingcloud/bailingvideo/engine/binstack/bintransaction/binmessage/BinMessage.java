/*
 * Stand-in for the Blink SDK's binary message codec, which cannot be had here; the client and the
 * signalling stand-in (stubs/backend, package signal) both use it. A frame on the wire is:
 *
 *   length  int32   bytes that follow this field
 *   kind    byte    0 request, 1 response
 *   code    byte    method of a request, response code of a response
 *   count   uint16  then that many headers: type byte, length uint16, value
 *   count   uint16  then that many bodies: length int32, value
 *
 * Header 4 carries the transaction key, which a response repeats from its request.
 */
package com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public abstract class BinMessage {

    static final byte KIND_REQUEST = 0;
    static final byte KIND_RESPONSE = 1;
    public static final byte HEADER_KEY = 4;

    private final List<BinHeader> headers = new ArrayList<>();
    private final List<BinBody> bodies = new ArrayList<>();

    abstract byte kind();

    abstract byte code();

    public void addHeader(BinHeader header) {
        headers.add(header);
    }

    public void addHeaders(List<BinHeader> more) {
        for (BinHeader h : more) {
            addHeader(h);
        }
    }

    public boolean hasHeader(byte type) {
        return getHeader(type) != null;
    }

    /** The first header of that type, or null. */
    public BinHeader getHeader(byte type) {
        for (BinHeader h : headers) {
            if (h.getType() == type) {
                return h;
            }
        }
        return null;
    }

    public List<BinHeader> getHeaders() {
        return headers;
    }

    public void addBody(BinBody body) {
        bodies.add(body);
    }

    /** Replaces the bodies with this one. */
    public void setBody(byte[] body) {
        bodies.clear();
        bodies.add(new BinBody(body));
    }

    /** The first body, or null. */
    public BinBody getBody() {
        return bodies.isEmpty() ? null : bodies.get(0);
    }

    public List<BinBody> getBodies() {
        return bodies;
    }

    /** The transaction key (header 4) as text, or "" when the message has none. */
    public String getKey() {
        BinHeader key = getHeader(HEADER_KEY);
        return key == null ? "" : String.valueOf(key.getLong());
    }

    public byte[] toBytes() {
        int size = 1 + 1 + 2 + 2;
        for (BinHeader h : headers) {
            size += 1 + 2 + h.getBytes().length;
        }
        for (BinBody b : bodies) {
            size += 4 + b.getBytes().length;
        }
        ByteBuffer bb = ByteBuffer.allocate(4 + size);
        bb.putInt(size).put(kind()).put(code()).putShort((short) headers.size());
        for (BinHeader h : headers) {
            if (h.getBytes().length > 0xFFFF) {
                throw new IllegalArgumentException("header " + h.getType() + " is too long");
            }
            bb.put(h.getType()).putShort((short) h.getBytes().length).put(h.getBytes());
        }
        bb.putShort((short) bodies.size());
        for (BinBody b : bodies) {
            bb.putInt(b.getBytes().length).put(b.getBytes());
        }
        return bb.array();
    }

    /** The frame, ready to be written (position 0, limit at its end). */
    public ByteBuffer toByteBuffer() {
        return ByteBuffer.wrap(toBytes());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(kind() == KIND_REQUEST ? "Request " : "Response ");
        sb.append(MessageRegistry.name(kind(), code()));
        for (BinHeader h : headers) {
            sb.append(" [").append(h.getType()).append(": ").append(h.getLong()).append(']');
        }
        return sb.append(" bodies: ").append(bodies.size()).toString();
    }
}
