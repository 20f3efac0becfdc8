/*
 * Looks up WebInfoActivity's six views by id and stores them in its fields, with no click
 * handling, and unbind nulls the same fields. Each lookup throws if its id is missing or the view
 * has another type, so onCreate can use the fields without null checks.
 */
package evdaren.xiangbaoche.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;

public class WebInfoActivity_ViewBinding implements Unbinder {
  private WebInfoActivity target;

  @UiThread
  public WebInfoActivity_ViewBinding(WebInfoActivity target) {
    // The one-argument form binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebInfoActivity_ViewBinding(WebInfoActivity target, View source) {
    this.target = target;

    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.textLayout = Utils.findRequiredViewAsType(source, R.id.web_info_text_layout, "field 'textLayout'", ScrollView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.web_info_title, "field 'titleText'", TextView.class);
    target.cityText = Utils.findRequiredViewAsType(source, R.id.web_info_city, "field 'cityText'", TextView.class);
    target.contentText = Utils.findRequiredViewAsType(source, R.id.web_info_content, "field 'contentText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebInfoActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBottom = null;
    target.webView = null;
    target.textLayout = null;
    target.titleText = null;
    target.cityText = null;
    target.contentText = null;
  }
}
