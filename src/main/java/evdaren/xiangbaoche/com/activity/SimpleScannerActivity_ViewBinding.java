/*
 * Binds SimpleScannerActivity to its layout with ButterKnife: the constructor finds the
 * ZBarScannerView by id and stores it in mScannerView, and unbind later clears that field and the
 * target.
 */
package evdaren.xiangbaoche.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.dm7.barcodescanner.zbar.ZBarScannerView;

import evdaren.xiangbaoche.com.R;

public class SimpleScannerActivity_ViewBinding implements Unbinder {
  private SimpleScannerActivity target;

  @UiThread
  public SimpleScannerActivity_ViewBinding(SimpleScannerActivity target) {
    // The one-argument form searches the activity's whole window, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimpleScannerActivity_ViewBinding(SimpleScannerActivity target, View source) {
    this.target = target;

    target.mScannerView = Utils.findRequiredViewAsType(source, R.id.zbarscannerview, "field 'mScannerView'", ZBarScannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleScannerActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScannerView = null;
  }
}
