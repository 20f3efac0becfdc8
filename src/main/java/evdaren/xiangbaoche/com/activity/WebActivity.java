/*
 * Shows one web page in a WebView, opened by start or startWithTitle with the URL and optional
 * title as intent extras. The URL first passes through pageUrl; links on the app's own hosts stay
 * in the view, others go to outside apps, and certificate errors stop loading. Back, from the key
 * or the title bar button, steps through page history before closing. A separate share flow sends
 * two requests and opens a share popup once both answers are in.
 */
package evdaren.xiangbaoche.com.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import api.request.CouponExistsRequest;
import api.request.InvitationNewUserRequest;

import java.util.ArrayList;

import evdaren.xiangbaoche.com.MyApplication;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.DiscontPopupTextBean;
import evdaren.xiangbaoche.com.data.bean.DiscontWebInfoBean;
import evdaren.xiangbaoche.com.utils.ShareHelper;
import evdaren.xiangbaoche.com.utils.JsBridge;
import evdaren.xiangbaoche.com.utils.ToastUtils;
import evdaren.xiangbaoche.com.widget.PopupWinddowShare;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.util.MLog;

//web 浏览
public class WebActivity extends BaseActivity {

    @BindView(R.id.view_bottom)
    View viewBottom;
    @BindView(R.id.webview)
    WebView webView;
    /**
     * A null or empty title hides the title bar area; url is the rewritten start URL and also
     * decides which links count as own pages.
     */
    String title;
    String url;
    /**
     * Both stay null until their request answers; showSharePopup waits for both and clearShareData
     * resets them.
     */
    private DiscontWebInfoBean webInfo;//分享web信息
    private DiscontPopupTextBean popupText;//分享title、describle、image信息
    JsBridge jsBridge;


    public static void start(final Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void startWithTitle(final Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_web;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isConstraintExit(true);
        // The rewrite happens before loading, so the stored url and isOwnPage both see the
        // rewritten host.
        url = pageUrl(getIntent().getStringExtra("url"));
        title = getIntent().getStringExtra("title");

        initWebView();
    }

    @OnClick(R.id.header_left_btn)
    public void onViewClicked() {
        goBackOrFinish();
    }

    /**
     * With the host setting (MyApplication.HOST_SETTING) given, the app's own pages (on its
     * *.example page hosts) are asked of that host too, at the same path.
     */
    static String pageUrl(String url) {
        String host = System.getProperty(MyApplication.HOST_SETTING);
        return TextUtils.isEmpty(host) || url == null ? url : url.replaceFirst("^https?://[^/]+\\.example(?=/)", host);
    }

    public void initWebView() {
        // With no title the bar area is hidden; otherwise the default title bar is set up and
        // shows the title.
        if (TextUtils.isEmpty(title)) {
            viewBottom.setVisibility(View.GONE);
        } else {//初始化标题栏
            initDefaultTitleBar();
            centreTV.setText(title);
        }

        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.requestFocus();

        webView.getSettings().setLoadWithOverviewMode(true);

        // From API 21 on, plain HTTP resources inside HTTPS pages are not loaded.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // The client is set before loadUrl so that every page load goes through its link and
        // certificate handling.
        webView.setWebViewClient(new WebViewClientImpl());
        jsBridge = new JsBridge(this, webView, "");
        // Page scripts reach the JsBridge object under the name javascript.
        webView.addJavascriptInterface(jsBridge, "javascript");

        webView.getSettings().getUserAgentString();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging follows the app's debuggable flag: on only in debuggable builds.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

        // An empty or missing URL leaves the view blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
            MLog.d("url = " + url);
        }
    }


    private class WebViewClientImpl extends WebViewClient {

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation is consumed (true is returned): own pages load in this view,
            // anything else goes out as an ACTION_VIEW intent, and if no app handles it the link
            // is only logged. Example: tel:123 has no host, so it is not an own page and goes to
            // whatever app handles tel links.
            if (isOwnPage(url)) {
                view.loadUrl(url);
            } else {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    MLog.d("no activity for url = " + url);
                }
            }
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书有误时一律中止加载
            handler.cancel();
        }
    }

    private boolean isOwnPage(String link) {
        // Here url is the activity's field, the start URL, not the link. A link counts as own when
        // its host ends in .example or equals the start URL's host; a link with no host never
        // does.
        String host = Uri.parse(link).getHost();
        return host != null && (host.endsWith(".example") || (url != null && host.equals(Uri.parse(url).getHost())));
    }

    //获取数据
    public void requestWebData() {
        // Both requests start together and may answer in any order; each answer arrives in
        // onDataRequestSucceed.
        requestData(new InvitationNewUserRequest(activity));
        requestData(new CouponExistsRequest(activity, "2", false));//分享弹框的 title、describle、image
    }

    @Override
    public void onDataRequestSucceed(BaseDataRequest request) {
        super.onDataRequestSucceed(request);

        if (request instanceof InvitationNewUserRequest) {
            webInfo = ((InvitationNewUserRequest) request).getData();
            showSharePopup();
        } else if (request instanceof CouponExistsRequest) {
            ArrayList<DiscontPopupTextBean> texts = ((CouponExistsRequest) request).getData();
            // A null or empty list leaves popupText null, so the popup stays closed; only the
            // first entry is used.
            popupText = texts == null || texts.isEmpty() ? null : texts.get(0);
            showSharePopup();
        }

    }

    //弹出分享框
    private void showSharePopup() {//两项数据都到齐后弹出分享框，分享邀请链接
        // Whichever answer arrives second passes this check; the first one returns here.
        if (webInfo == null || popupText == null) {
            return;
        }

        // Without WeChat installed only a hint toast appears and both values are kept.
        if (!ShareHelper.getInstance(activity).isWeChatInstalled(false)) {//判断微信是否已安装
            ToastUtils.showToast(R.string.login_wechat_uninstalled_hint);
        } else {
            new PopupWinddowShare(activity, new PopupWinddowShare.intfaceClickListener() {
                @Override
                public void clearPopup() {
                    clearShareData();
                }

                @Override
                public void shareGroup() {
                    // Every share target passes its own channel code with the same link: shareUrl
                    // plus activityCode and userInvitationCode query parameters. Example: activity
                    // code A1 and invitation 9 give shareUrl?activityCode=A1&userInvitationCode=9.
                    ShareHelper.getInstance(activity).shareWebpageFromUrl(2, popupText.getShareImgUrl(), popupText.getShareTitle(), popupText.getShareDescribe(), popupText.getShareUrl() + "?activityCode=" + webInfo.getActivityCode() + "&userInvitationCode=" + webInfo.getInvitationId());
                    clearShareData();
                }

                @Override
                public void sharePal() {
                    ShareHelper.getInstance(activity).shareWebpageFromUrl(1, popupText.getShareImgUrl(), popupText.getShareTitle(), popupText.getShareDescribe(), popupText.getShareUrl() + "?activityCode=" + webInfo.getActivityCode() + "&userInvitationCode=" + webInfo.getInvitationId());
                    clearShareData();
                }

                @Override
                public void shareWeiBo() {//分享到微博
                    ShareHelper.getInstance(activity).shareWebpageFromUrl(3, popupText.getShareImgUrl(), popupText.getShareTitle(), popupText.getShareDescribe(), popupText.getShareUrl() + "?activityCode=" + webInfo.getActivityCode() + "&userInvitationCode=" + webInfo.getInvitationId());
                    clearShareData();
                }

            }).showAsDropDown();
        }
    }

    private void clearShareData() {
        // After any share or dismissal both values are cleared, so another popup needs both
        // requests to answer again.
        webInfo = null;
        popupText = null;
    }

    //按返回键时，网页能后退则后退，否则关闭页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always returns false after goBackOrFinish; any other key gets the base
        // class result.
        boolean exitFlag = false;

        if (keyCode == KeyEvent.KEYCODE_BACK) {//点击返回键
            goBackOrFinish();
        } else {
            exitFlag = super.onKeyDown(keyCode, event);
        }

        return exitFlag;
    }

    /** The title bar's back (wired by initDefaultTitleBar) also goes back in the page's history. */
    @Override
    public void onBackPressed() {
        goBackOrFinish();
    }

    private void goBackOrFinish() {
        // One step per press: page history first, then closing the page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each new intent delivered to this activity is passed to ShareHelper's handleWeiboResult.
        ShareHelper.getInstance(activity).handleWeiboResult(intent);
    }
}
