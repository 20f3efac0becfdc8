/*
 * Finds the activity's bottom view and web view in its layout and assigns them to its fields, then
 * clears them again. Unbind may run only once, because a second call throws.
 */
package evdaren.xiangbaoche.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;

public class taiokuanActivity_ViewBinding implements Unbinder {
  private taiokuanActivity target;

  @UiThread
  public taiokuanActivity_ViewBinding(taiokuanActivity target) {
    // With no source view given, the lookup searches the activity's whole window through its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public taiokuanActivity_ViewBinding(taiokuanActivity target, View source) {
    this.target = target;

    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    taiokuanActivity target = this.target;
    // A null target means the bindings are already cleared, so a repeated unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBottom = null;
    target.webView = null;
  }
}
