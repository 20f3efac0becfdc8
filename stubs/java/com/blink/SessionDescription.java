/*
 * Stand-in for the WebRTC SessionDescription the Blink SDK ships as com.blink, which cannot be had
 * here: an SDP text and its type.
 */
package com.blink;

public class SessionDescription {

    public enum Type {OFFER, PRANSWER, ANSWER}

    public final Type type;
    public final String description;

    public SessionDescription(Type type, String description) {
        this.type = type;
        this.description = description;
    }
}
