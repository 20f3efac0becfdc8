/*
 * Stand-in for OkGo's request base (com.lzy.okgo), which cannot be had here. It holds the url
 * and headers, sends the call through OkHttp and posts the outcome to the main thread.
 */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public abstract class Request<T, R extends Request<T, R>> {

    /** One client for all requests, as OkHttp advises. */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    private final String url;
    private final Map<String, String> headers = new LinkedHashMap<>();

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    /**
     * The HTTP method, e.g. "GET".
     */
    protected abstract String method();

    /**
     * The body to send, or null for none.
     */
    protected abstract RequestBody body();

    /**
     * Sends the request on OkHttp's threads. The callback is called on the main thread: onSuccess
     * for a 2xx answer, onError otherwise.
     */
    public void execute(final StringCallback callback) {
        okhttp3.Request request;
        try {
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
            request = builder.method(method(), body()).build();
        } catch (RuntimeException e) {
            // A url or header OkHttp cannot use, e.g. a null url or one without http(s).
            deliver(callback, null, false);
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, null, false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                String text = null;
                boolean read = true;
                try {
                    ResponseBody body = response.body();
                    if (body != null) {
                        text = body.string();
                    }
                } catch (IOException e) {
                    read = false;
                } finally {
                    response.close();
                }
                deliver(callback, text, read && response.isSuccessful());
            }
        });
    }

    private static void deliver(final StringCallback callback, String body, final boolean success) {
        if (callback == null) {
            return;
        }
        final Response<String> response = new Response<>(body);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        });
    }
}
