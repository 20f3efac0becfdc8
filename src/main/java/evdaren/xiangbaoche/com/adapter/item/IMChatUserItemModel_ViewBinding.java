/*
 * Binds the user-text row's views onto an IMChatUserItemModel: the message text, avatar, bug icon
 * and state text are looked up and stored in the model's fields. The bug icon gets a debounced
 * listener that calls OnClick for a resend. unbind() nulls the fields and detaches that listener.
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

public class IMChatUserItemModel_ViewBinding implements Unbinder {
  private IMChatUserItemModel target;

  /**
   * Kept so unbind() can remove the retry listener after the model's fields are nulled.
   */
  private View viewImageBug;

  @UiThread
  public IMChatUserItemModel_ViewBinding(final IMChatUserItemModel target, View source) {
    this.target = target;

    View view;
    target.textView = Utils.findRequiredViewAsType(source, R.id.fake_item2_text, "field 'textView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.gruideimage, "field 'imageView'", ImageView.class);
    // One lookup serves both the imageViewNot field and the OnClick method; castView checks that
    // it is an ImageView.
    view = Utils.findRequiredView(source, R.id.image_bug, "field 'imageViewNot' and method 'OnClick'");
    target.imageViewNot = Utils.castView(view, R.id.image_bug, "field 'imageViewNot'", ImageView.class);
    viewImageBug = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick();
      }
    });
    target.textViewState = Utils.findRequiredViewAsType(source, R.id.text_message_staet, "field 'textViewState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IMChatUserItemModel target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.imageView = null;
    target.imageViewNot = null;
    target.textViewState = null;

    // Removing the listener stops the bug icon from keeping the model reachable once the bindings
    // are cleared.
    viewImageBug.setOnClickListener(null);
    viewImageBug = null;
  }
}
