/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), which cannot be had here. There is
 * no billing: every payment ends as cancelled by the user (status 6001), in the result format
 * the app's PayResult parses.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static final String CANCELLED = "resultStatus={6001};memo={操作已经取消。};result={}";

    public PayTask(Activity activity) {
    }

    /**
     * Answers at once with the cancelled result; nothing is shown.
     */
    public String pay(String orderInfo, boolean showLoading) {
        return CANCELLED;
    }
}
