/*
 * Stand-in for OkGo's StringCallback (com.lzy.okgo), which cannot be had here. It receives the
 * answer as text on the Android main thread.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class StringCallback {

    /**
     * Called for a 2xx answer.
     */
    public abstract void onSuccess(Response<String> response);

    /**
     * Called for any other answer, with the error body, or when no answer came (bad url, no
     * connection), with a null body.
     */
    public void onError(Response<String> response) {
    }
}
