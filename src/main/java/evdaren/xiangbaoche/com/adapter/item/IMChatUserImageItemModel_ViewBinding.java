/*
 * Binds the user-image row's views onto an IMChatUserImageItemModel: the avatar, image, bug icon
 * and state text are looked up and stored in the model's fields. The image view and the bug icon
 * each get a debounced click listener that calls onViewClicked and OnClick. unbind() nulls the
 * four fields and detaches both listeners.
 */
package evdaren.xiangbaoche.com.adapter.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;

public class IMChatUserImageItemModel_ViewBinding implements Unbinder {
  private IMChatUserImageItemModel target;

  /**
   * The two clickable views are kept so unbind() can remove their listeners.
   */
  private View viewImage;

  private View viewImageBug;

  @UiThread
  public IMChatUserImageItemModel_ViewBinding(final IMChatUserImageItemModel target, View source) {
    this.target = target;

    View view;
    target.gruideimage = Utils.findRequiredViewAsType(source, R.id.gruideimage, "field 'gruideimage'", ImageView.class);
    // One lookup serves both the field and the click method; castView then checks that the view
    // really is an ImageView.
    view = Utils.findRequiredView(source, R.id.image_view, "field 'imageView' and method 'onViewClicked'");
    target.imageView = Utils.castView(view, R.id.image_view, "field 'imageView'", ImageView.class);
    viewImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_bug, "field 'imageBug' and method 'OnClick'");
    target.imageBug = Utils.castView(view, R.id.image_bug, "field 'imageBug'", ImageView.class);
    viewImageBug = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick();
      }
    });
    target.textMessageStaet = Utils.findRequiredViewAsType(source, R.id.text_message_staet, "field 'textMessageStaet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IMChatUserImageItemModel target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gruideimage = null;
    target.imageView = null;
    target.imageBug = null;
    target.textMessageStaet = null;

    // Removing the listeners stops the views from keeping the model reachable after the bindings
    // are cleared.
    viewImage.setOnClickListener(null);
    viewImage = null;
    viewImageBug.setOnClickListener(null);
    viewImageBug = null;
  }
}
