/*
 * Finds the fake_item1_text and gruideimage views in an IMChatGuidleItemModel row, checks their
 * classes, and stores them as textView and imageView. unbind sets both back to null.
 */
package evdaren.xiangbaoche.com.adapter.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;

public class IMChatGuidleItemModel_ViewBinding implements Unbinder {
  private IMChatGuidleItemModel target;

  @UiThread
  public IMChatGuidleItemModel_ViewBinding(IMChatGuidleItemModel target, View source) {
    this.target = target;

    // The lookup throws unless fake_item1_text is an AppCompatTextView.
    target.textView = Utils.findRequiredViewAsType(source, R.id.fake_item1_text, "field 'textView'", AppCompatTextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.gruideimage, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IMChatGuidleItemModel target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.imageView = null;
  }
}
