/*
 * Assigns the four annotated views of a UserMeassListItem from its layout by id, failing with the
 * named field if one is missing, and nulls them again on unbind. No click listener is bound here
 * because the item registers itself as its own listener. A second unbind throws because the target
 * is cleared first.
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

public class UserMeassListItem_ViewBinding implements Unbinder {
  private UserMeassListItem target;

  @UiThread
  public UserMeassListItem_ViewBinding(UserMeassListItem target) {
    // The item is both the owner of the fields and the root that the lookups search.
    this(target, target);
  }

  @UiThread
  public UserMeassListItem_ViewBinding(UserMeassListItem target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMeassListItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.time = null;
    target.content = null;
  }
}
