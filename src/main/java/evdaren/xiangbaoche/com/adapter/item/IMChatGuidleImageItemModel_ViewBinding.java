/*
 * Binds an IMChatGuidleImageItemModel to its row. It fills gruideimage, and it uses the image_view
 * view both as the imageView field and as the click source for onViewClicked. unbind sets both
 * fields to null, detaches the click listener, and throws if it is called a second time.
 */
package evdaren.xiangbaoche.com.adapter.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;

public class IMChatGuidleImageItemModel_ViewBinding implements Unbinder {
  private IMChatGuidleImageItemModel target;

  private View imageClickView;

  @UiThread
  public IMChatGuidleImageItemModel_ViewBinding(final IMChatGuidleImageItemModel target,
      View source) {
    this.target = target;

    target.gruideimage = Utils.findRequiredViewAsType(source, R.id.gruideimage, "field 'gruideimage'", ImageView.class);
    View view;
    // One lookup serves both the field and the method, so the description names both for the error
    // message. castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.image_view, "field 'imageView' and method 'onViewClicked'");
    target.imageView = Utils.castView(view, R.id.image_view, "field 'imageView'", ImageView.class);
    imageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IMChatGuidleImageItemModel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gruideimage = null;
    target.imageView = null;

    // Removing the listener stops the view from keeping the model reachable through the anonymous
    // class.
    imageClickView.setOnClickListener(null);
    imageClickView = null;
  }
}
