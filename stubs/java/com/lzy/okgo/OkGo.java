/*
 * Stand-in for OkGo (com.lzy.okgo), which cannot be had here. It makes GET and POST requests
 * that are really sent through OkHttp 3 (see request.Request).
 */
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

public class OkGo {

    private OkGo() {
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
