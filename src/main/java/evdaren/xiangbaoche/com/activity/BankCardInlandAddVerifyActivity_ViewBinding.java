/*
 * Connects BankCardInlandAddVerifyActivity's annotated fields and its four click targets to views
 * in the layout. Each of the four clickable views gets its own debouncing listener, and all of
 * them forward to the single onViewClicked, which switches on the view id. The view references are
 * kept so that unbind can remove every listener and clear the activity's fields; a second unbind
 * throws.
 */
package evdaren.xiangbaoche.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;

public class BankCardInlandAddVerifyActivity_ViewBinding implements Unbinder {
  private BankCardInlandAddVerifyActivity target;

  private View okbuttonView;

  private View imageOkView;

  private View webinfoView;

  private View layoutCardDataView;

  @UiThread
  public BankCardInlandAddVerifyActivity_ViewBinding(BankCardInlandAddVerifyActivity target) {
    // Uses the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardInlandAddVerifyActivity_ViewBinding(
      final BankCardInlandAddVerifyActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws with the quoted description, naming the field or method the view was
    // needed for.
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.editCardPhone = Utils.findRequiredViewAsType(source, R.id.edit_card_phone, "field 'editCardPhone'", EditText.class);
    target.editCardData = Utils.findRequiredViewAsType(source, R.id.edit_card_data, "field 'editCardData'", TextView.class);
    target.editCardPhoneThree = Utils.findRequiredViewAsType(source, R.id.edit_card_phone_three, "field 'editCardPhoneThree'", EditText.class);
    view = Utils.findRequiredView(source, R.id.okbutton, "field 'buttonOne' and method 'onViewClicked'");
    target.buttonOne = Utils.castView(view, R.id.okbutton, "field 'buttonOne'", Button.class);
    okbuttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // image_ok is both stored as imageView and made clickable, so the agreement toggle and its
    // selected state use the same view.
    view = Utils.findRequiredView(source, R.id.image_ok, "field 'imageView' and method 'onViewClicked'");
    target.imageView = Utils.castView(view, R.id.image_ok, "field 'imageView'", ImageView.class);
    imageOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // webinfo and layout_card_data are click targets only; the activity keeps no field for them,
    // so the binding holds them for unbind.
    view = Utils.findRequiredView(source, R.id.webinfo, "method 'onViewClicked'");
    webinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_card_data, "method 'onViewClicked'");
    layoutCardDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardInlandAddVerifyActivity target = this.target;
    // Guards against a second unbind, since target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBottom = null;
    target.editCardPhone = null;
    target.editCardData = null;
    target.editCardPhoneThree = null;
    target.buttonOne = null;
    target.imageView = null;

    // Each stored view loses its listener, so no tap after unbind reaches the cleared activity.
    okbuttonView.setOnClickListener(null);
    okbuttonView = null;
    imageOkView.setOnClickListener(null);
    imageOkView = null;
    webinfoView.setOnClickListener(null);
    webinfoView = null;
    layoutCardDataView.setOnClickListener(null);
    layoutCardDataView = null;
  }
}
