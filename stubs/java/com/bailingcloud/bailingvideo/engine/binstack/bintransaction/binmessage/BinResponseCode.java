/*
 * Stand-in for the Blink SDK's codec (see BinMessage): the response codes the signalling
 * stand-in answers with, and their descriptions.
 */
package com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage;

public class BinResponseCode {

    public static final byte OK = (byte) 0x80;
    /** Provisional: the request is being worked on; a final response follows. */
    public static final byte TRYING = (byte) 0xB2;
    public static final byte BAD_REQUEST = 0x01;
    /** Not logged on, or an unknown token. */
    public static final byte UNAUTHORIZED = 0x02;
    /** A wrong channel password. */
    public static final byte FORBIDDEN = 0x03;
    /** Not in the channel, or the other user is not. */
    public static final byte NOT_FOUND = 0x04;
    /** A method or event the server does not serve. */
    public static final byte NOT_IMPLEMENTED = 0x05;

    public static String getDescription(byte code) {
        switch (code) {
            case OK:
                return "OK";
            case TRYING:
                return "Trying";
            case BAD_REQUEST:
                return "BadRequest";
            case UNAUTHORIZED:
                return "Unauthorized";
            case FORBIDDEN:
                return "Forbidden";
            case NOT_FOUND:
                return "NotFound";
            case NOT_IMPLEMENTED:
                return "NotImplemented";
            case -1:
                return "NoResponse";
            default:
                return "code 0x" + Integer.toHexString(code & 0xFF);
        }
    }
}
