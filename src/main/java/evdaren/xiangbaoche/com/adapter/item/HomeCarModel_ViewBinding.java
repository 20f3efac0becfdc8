/*
 * Finds the iamge, title, content and botton views in a HomeCarModel row by id, checks each one's
 * class, and writes it into the model's fields. unbind sets those fields back to null and refuses
 * to run a second time.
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

public class HomeCarModel_ViewBinding implements Unbinder {
  private HomeCarModel target;

  @UiThread
  public HomeCarModel_ViewBinding(HomeCarModel target, View source) {
    this.target = target;

    // A lookup throws if the id is absent from source or if the view has another class, so the row
    // layout must contain all four views.
    target.iamge = Utils.findRequiredViewAsType(source, R.id.iamge, "field 'iamge'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.botton = Utils.findRequiredViewAsType(source, R.id.botton, "field 'botton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCarModel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iamge = null;
    target.title = null;
    target.content = null;
    target.botton = null;
  }
}
