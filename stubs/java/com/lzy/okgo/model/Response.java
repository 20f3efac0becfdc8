/*
 * Stand-in for OkGo's Response (com.lzy.okgo), which cannot be had here. It carries the body of
 * an answer, or of an error answer, to the callbacks.
 */
package com.lzy.okgo.model;

public class Response<T> {

    private final T body;

    public Response(T body) {
        this.body = body;
    }

    /**
     * The body, also for an error answer; null when no answer came.
     */
    public T body() {
        return body;
    }
}
