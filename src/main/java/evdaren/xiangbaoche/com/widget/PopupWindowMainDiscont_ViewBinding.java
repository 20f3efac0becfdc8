/*
 * Connects PopupWindowMainDiscont to the views of its inflated layout: ButterKnife.bind finds this
 * class by name and calls its constructor with the popup and the layout root. The constructor
 * looks up each bound view by id, casts it to the field's type and stores it in the popup. For the
 * eight clickable ids, it also attaches a debouncing listener that forwards to onViewClicked. Each
 * clickable view is kept in its own field so unbind can detach its listener. unbind clears every
 * popup field and may run only once.
 */
package evdaren.xiangbaoche.com.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;

public class PopupWindowMainDiscont_ViewBinding implements Unbinder {
  /**
   * Popup that receives the views; unbind sets it to null, which marks this binding as cleared.
   */
  private PopupWindowMainDiscont target;

  /**
   * Clickable views are held only so unbind can remove their listeners; icon and clear_image have
   * no field in the popup and are reachable only through these.
   */
  private View view2131361936;

  private View view2131362659;

  private View view2131362319;

  private View view2131361970;

  private View view2131362039;

  private View view2131362641;

  private View view2131362162;

  private View view2131361972;

  @UiThread
  public PopupWindowMainDiscont_ViewBinding(PopupWindowMainDiscont target, View source) {
    this.target = target;

    // Reused for each clickable view across its lookup, cast and listener setup.
    View view;
    // findRequiredViewAsType throws, naming the field, when the id is absent from the layout or
    // the view has another type, so a renamed id or a changed widget type breaks construction.
    target.oneContentTextOne = Utils.findRequiredViewAsType(source, R.id.one_content_text_one, "field 'oneContentTextOne'", TextView.class);
    target.oneContentTextTwo = Utils.findRequiredViewAsType(source, R.id.one_content_text_two, "field 'oneContentTextTwo'", TextView.class);
    target.oneContentTextThree = Utils.findRequiredViewAsType(source, R.id.one_content_text_three, "field 'oneContentTextThree'", TextView.class);
    // Clickable views are looked up untyped first, so the same object can be cast into the field
    // and also given a listener.
    view = Utils.findRequiredView(source, R.id.change_mobile_areacode, "field 'changeMobileAreacode' and method 'onViewClicked'");
    target.changeMobileAreacode = Utils.castView(view, R.id.change_mobile_areacode, "field 'changeMobileAreacode'", TextView.class);
    view2131361936 = view;
    // Every listener forwards to the same onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'loginPhone'", EditText.class);
    target.loginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'loginPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.verify, "field 'verify' and method 'onViewClicked'");
    target.verify = Utils.castView(view, R.id.verify, "field 'verify'", TextView.class);
    view2131362659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.one_button, "field 'oneButton' and method 'onViewClicked'");
    target.oneButton = Utils.castView(view, R.id.one_button, "field 'oneButton'", TextView.class);
    view2131362319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lineView = Utils.findRequiredViewAsType(source, R.id.line_view, "field 'lineView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.clear_button, "field 'clearButton' and method 'onViewClicked'");
    target.clearButton = Utils.castView(view, R.id.clear_button, "field 'clearButton'", ImageView.class);
    view2131361970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.discont_layout_one, "field 'discontLayoutOne' and method 'onViewClicked'");
    target.discontLayoutOne = Utils.castView(view, R.id.discont_layout_one, "field 'discontLayoutOne'", RelativeLayout.class);
    view2131362039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.twoContentText = Utils.findRequiredViewAsType(source, R.id.two_content_text, "field 'twoContentText'", TextView.class);
    target.threeContentText = Utils.findRequiredViewAsType(source, R.id.three_content_text, "field 'threeContentText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.two_button, "field 'twoButton' and method 'onViewClicked'");
    target.twoButton = Utils.castView(view, R.id.two_button, "field 'twoButton'", TextView.class);
    view2131362641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.discontLayoutTwo = Utils.findRequiredViewAsType(source, R.id.discont_layout_two, "field 'discontLayoutTwo'", RelativeLayout.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeLayout'", RelativeLayout.class);
    // icon and clear_image only need a listener, so there is no cast and no popup field.
    view = Utils.findRequiredView(source, R.id.icon, "method 'onViewClicked'");
    view2131362162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_image, "method 'onViewClicked'");
    view2131361972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Runs once per binding; a second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is held locally, so the field can be cleared first and the popup's fields still
    // reset afterwards.
    PopupWindowMainDiscont target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the popup's view fields are null; the countdown runnable's null checks on verify
    // guard this state.
    target.oneContentTextOne = null;
    target.oneContentTextTwo = null;
    target.oneContentTextThree = null;
    target.changeMobileAreacode = null;
    target.loginPhone = null;
    target.loginPassword = null;
    target.verify = null;
    target.oneButton = null;
    target.lineView = null;
    target.clearButton = null;
    target.discontLayoutOne = null;
    target.twoContentText = null;
    target.threeContentText = null;
    target.twoButton = null;
    target.discontLayoutTwo = null;
    target.relativeLayout = null;

    // Removing the listeners stops later clicks from reaching onViewClicked on a popup whose
    // fields are now null.
    view2131361936.setOnClickListener(null);
    view2131361936 = null;
    view2131362659.setOnClickListener(null);
    view2131362659 = null;
    view2131362319.setOnClickListener(null);
    view2131362319 = null;
    view2131361970.setOnClickListener(null);
    view2131361970 = null;
    view2131362039.setOnClickListener(null);
    view2131362039 = null;
    view2131362641.setOnClickListener(null);
    view2131362641 = null;
    view2131362162.setOnClickListener(null);
    view2131362162 = null;
    view2131361972.setOnClickListener(null);
    view2131361972 = null;
  }
}
