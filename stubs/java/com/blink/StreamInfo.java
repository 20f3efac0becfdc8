/*
 * Stand-in for the Blink SDK's com.blink.StreamInfo: a media stream's id and kind.
 */
package com.blink;

public class StreamInfo {

    public String streamId;
    public String type;
}
