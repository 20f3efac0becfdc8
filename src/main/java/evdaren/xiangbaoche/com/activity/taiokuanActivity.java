/*
 * Shows the agreement page in a web view, with the default title bar and no bottom bar. The
 * address is built from AppConfig.apiHost, so it follows whichever host the app is configured for.
 */
package evdaren.xiangbaoche.com.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.xyjframe.AppConfig;

/**
 * 用户协议（注册页的条款链接打开），网页为后台的 /pages/clause.html。
 */
public class taiokuanActivity extends BaseActivity {

    @BindView(R.id.view_bottom)
    View viewBottom;
    @BindView(R.id.webview)
    WebView webView;

    @Override
    public int getContentViewId() {
        return R.layout.activity_taiokuan;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDefaultTitleBar();
        centreTV.setText("用户协议");
        viewBottom.setVisibility(View.GONE);

        // JavaScript and DOM storage are switched on before loading so that the page's scripts can
        // run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // A plain WebViewClient keeps the links the page follows inside this web view.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(AppConfig.apiHost + "/pages/clause.html");
    }

    /** 网页能后退则后退，否则关闭 */
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
