/*
 * Stand-in for the Weibo SDK's WbShareHandler (com.sina.weibo.sdk.share), which cannot be had
 * here. Weibo is not installed, so nothing is sent: it keeps the last message shared, and every
 * result handed back reports a failed share.
 */
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {

    private WeiboMultiMessage lastMessage;

    public WbShareHandler(Activity activity) {
    }

    public void registerApp() {
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        lastMessage = message;
    }

    /**
     * Reports onWbShareFail: without Weibo no share can have happened.
     */
    public void doResultIntent(Intent data, WbShareCallback callback) {
        if (callback != null) {
            callback.onWbShareFail();
        }
    }

    /**
     * The message given to the last shareMessage call, or null.
     */
    public WeiboMultiMessage getLastMessage() {
        return lastMessage;
    }
}
