package evdaren.xiangbaoche.com.utils;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import evdaren.xiangbaoche.com.activity.WebActivity;

/**
 * What the pages shown in WebActivity may call, as window.javascript: share() asks the screen for
 * the invitation data and opens the share sheet.
 */
public class JsBridge {

    private final WebActivity activity;

    /**
     * @param webView the view showing the page (the bridge is added to it by the screen)
     * @param params  the page's parameters; none is read so far
     */
    public JsBridge(WebActivity activity, WebView webView, String params) {
        this.activity = activity;
    }

    /**
     * Called by the page (on the WebView's JavaScript thread) to share the invitation; the screen's
     * work runs on the UI thread.
     */
    @JavascriptInterface
    public void share() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    activity.requestWebData();
                }
            }
        });
    }
}
