/*
 * Shows one destination item either as a web page or as plain text, choosing by whether forwardUrl
 * is empty. onCreate does all the setup in one pass, and onBackPressed walks the web history only
 * while the web view is the visible one.
 */
package evdaren.xiangbaoche.com.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.DestinationItemBase;

/**
 * 目的地线路详情。Serializable "data" = DestinationItemBase：标题栏显示线路标题，网页显示
 * forwardUrl；没有 forwardUrl 时改为显示线路的标题、城市和介绍文字。
 */
public class WebInfoActivity extends BaseActivity {

    @BindView(R.id.view_bottom)
    View viewBottom;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.web_info_text_layout)
    ScrollView textLayout;
    @BindView(R.id.web_info_title)
    TextView titleText;
    @BindView(R.id.web_info_city)
    TextView cityText;
    @BindView(R.id.web_info_content)
    TextView contentText;

    private DestinationItemBase destination;

    @Override
    public int getContentViewId() {
        return R.layout.activity_web_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isConstraintExit(true);
        destination = (DestinationItemBase) getIntent().getSerializableExtra("data");

        initDefaultTitleBar();
        viewBottom.setVisibility(View.GONE);
        // A missing extra is replaced by an empty item, so the reads below do not fail on a null
        // destination.
        if (destination == null) {
            destination = new DestinationItemBase();
        }
        centreTV.setText(destination.title == null ? "" : destination.title);

        if (!TextUtils.isEmpty(destination.forwardUrl)) {
            textLayout.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setDefaultTextEncodingName("UTF-8");
            // Wide viewport together with overview mode lays the page out at its own viewport
            // width and then zooms out to fit the screen.
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            // 页面里的链接留在本页打开
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(WebActivity.pageUrl(destination.forwardUrl));
        } else {
            webView.setVisibility(View.GONE);
            textLayout.setVisibility(View.VISIBLE);
            titleText.setText(destination.title);
            // Joins the two city names with a single space only when both exist: 京都 and Kyoto give
            // "京都 Kyoto", Kyoto alone gives "Kyoto", and neither gives an empty line.
            StringBuilder city = new StringBuilder();
            if (!TextUtils.isEmpty(destination.cityName)) {
                city.append(destination.cityName);
            }
            if (!TextUtils.isEmpty(destination.cityEnName)) {
                if (city.length() > 0) {
                    city.append(' ');
                }
                city.append(destination.cityEnName);
            }
            cityText.setText(city);
            contentText.setText(destination.content);
        }
    }

    /** 网页能后退则后退，否则关闭 */
    @Override
    public void onBackPressed() {
        // The visibility check means that in text mode the hidden web view is never asked, and
        // back closes the page straight away.
        if (webView != null && webView.getVisibility() == View.VISIBLE && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
