package io.rong.imlib;

import io.rong.imlib.model.Message;

/**
 * Stand-in for the RongCloud IM SDK, which cannot be had here: the callbacks of a send. All run
 * on the main thread: onAttached with the message still SENDING, then onSuccess or onError with
 * that same message object, now SENT (with its id and times) or FAILED.
 */
public interface IRongCallback {

    interface ISendMessageCallback {
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }

    /** The stand-in uploads nothing, so it never calls onProgress or onCanceled. */
    interface ISendMediaMessageCallback extends ISendMessageCallback {
        void onProgress(Message message, int progress);

        void onCanceled(Message message);
    }
}
