/*
 * Binds ImagePagerActivity's image field and forwards its debounced clicks to onViewClicked.
 * unbind clears the field, detaches the listener and rejects a second call.
 */
package evdaren.xiangbaoche.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;

public class ImagePagerActivity_ViewBinding implements Unbinder {
  private ImagePagerActivity target;

  private View viewImagePagerImage;

  @UiThread
  public ImagePagerActivity_ViewBinding(ImagePagerActivity target) {
    // Because the decor view is the source, the image is looked up in the whole window, which must
    // already have its content view set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImagePagerActivity_ViewBinding(final ImagePagerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_pager_image, "field 'imageView' and method 'onViewClicked'");
    target.imageView = Utils.castView(view, R.id.image_pager_image, "field 'imageView'", ImageView.class);
    viewImagePagerImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagePagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;

    // The listener captures the activity, so removing it drops the view's reference back to the
    // screen.
    viewImagePagerImage.setOnClickListener(null);
    viewImagePagerImage = null;
  }
}
