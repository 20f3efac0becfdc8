/*
 * Stand-in for OkGo's PostRequest (com.lzy.okgo), which cannot be had here. A POST whose body is
 * the JSON text given to upJson, or empty.
 */
package com.lzy.okgo.request;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {

    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");

    private String json;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    @Override
    protected String method() {
        return "POST";
    }

    @Override
    protected RequestBody body() {
        if (json == null) {
            return RequestBody.create(null, new byte[0]);
        }
        return RequestBody.create(JSON, json);
    }
}
