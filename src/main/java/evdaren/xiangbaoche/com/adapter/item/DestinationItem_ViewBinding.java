/*
 * A ButterKnife binding that finds four child views by id, stores them in a DestinationItem's
 * fields, and clears those fields again in unbind.
 */
package evdaren.xiangbaoche.com.adapter.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;

public class DestinationItem_ViewBinding implements Unbinder {
  private DestinationItem target;

  @UiThread
  public DestinationItem_ViewBinding(DestinationItem target) {
    // The target is also the source view, so lookups search the target's own view tree.
    this(target, target);
  }

  @UiThread
  public DestinationItem_ViewBinding(DestinationItem target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // quoted field name is used in that error message.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.cityItem = Utils.findRequiredViewAsType(source, R.id.city_item, "field 'cityItem'", TextView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DestinationItem target = this.target;
    // A binding can be cleared once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so the binding no longer holds the
    // view.
    this.target = null;

    target.image = null;
    target.cityItem = null;
    target.text1 = null;
    target.text2 = null;
  }
}
