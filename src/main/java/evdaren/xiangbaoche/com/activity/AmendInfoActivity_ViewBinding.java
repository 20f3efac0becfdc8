/*
 * Puts the views of AmendInfoActivity's layout into the activity's fields and sends clicks on
 * thirteen views to three handler methods on the activity: onViewClicked_popup, onViewClicked and
 * onClick. The constructor finds each view by resource id under a root view, and casts it when the
 * field has a specific widget type. It keeps a private reference to every clickable view so unbind
 * can later remove that view's listener. unbind may run only once, and afterwards every bound
 * field on the activity is null.
 */
package evdaren.xiangbaoche.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;

public class AmendInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity while it is bound; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private AmendInfoActivity target;

  /**
   * This and the other private View fields exist only so unbind can detach click listeners; the
   * menu layouts and header button have no matching field on the activity.
   */
  private View viewButtonClear;

  private View viewButtonOk;

  private View viewFuceng;

  private View viewMenuLayout1;

  private View viewMenuLayout2;

  private View viewMenuLayout3;

  private View viewMenuLayout4;

  private View viewMenuLayout5;

  private View viewMenuRealnameLayout;

  private View viewMenuLayout6;

  private View viewMenuLayout7;

  private View viewMenuLayout8;

  private View viewHeaderLeftBtn;

  @UiThread
  public AmendInfoActivity_ViewBinding(AmendInfoActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set, or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AmendInfoActivity_ViewBinding(final AmendInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.headImageView = Utils.findRequiredViewAsType(source, R.id.my_info_menu_head1, "field 'headImageView'", ImageView.class);
    target.nickNameTextView = Utils.findRequiredViewAsType(source, R.id.my_info_nickname, "field 'nickNameTextView'", TextView.class);
    target.sexTextView = Utils.findRequiredViewAsType(source, R.id.my_info_sex, "field 'sexTextView'", TextView.class);
    target.mobileTextView = Utils.findRequiredViewAsType(source, R.id.my_info_mobile, "field 'mobileTextView'", TextView.class);
    target.realNameTextView = Utils.findRequiredViewAsType(source, R.id.my_info_realname, "field 'realNameTextView'", TextView.class);
    // Bound as a plain View, so no cast is checked.
    target.viewBottom =  Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.myInfoAge = Utils.findRequiredViewAsType(source, R.id.my_info_age, "field 'myInfoAge'", TextView.class);
    target.myInfoZhiyse = Utils.findRequiredViewAsType(source, R.id.my_info_zhiyse, "field 'myInfoZhiyse'", TextView.class);
    target.myInfoHome = Utils.findRequiredViewAsType(source, R.id.my_info_home, "field 'myInfoHome'", TextView.class);
    target.myInfoWx = Utils.findRequiredViewAsType(source, R.id.my_info_wx, "field 'myInfoWx'", TextView.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.personInfoNickTitle = Utils.findRequiredViewAsType(source, R.id.person_info_nick_title, "field 'personInfoNickTitle'", TextView.class);
    target.personInfoNickText = Utils.findRequiredViewAsType(source, R.id.person_info_nick_text, "field 'personInfoNickText'", EditText.class);
    // This view is both a field and a click target: it is found once as a View, cast for the
    // field, and kept in viewButtonClear for unbind.
    view = Utils.findRequiredView(source, R.id.button_clear, "field 'buttonClear' and method 'onViewClicked_popup'");
    target.buttonClear = Utils.castView(view, R.id.button_clear, "field 'buttonClear'", TextView.class);
    viewButtonClear = view;
    // DebouncingOnClickListener drops clicks that arrive before an earlier debounced click has
    // finished, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked_popup(p0);
      }
    });
    // buttonOk shares onViewClicked_popup with buttonClear, so that handler must tell them apart
    // by the view it receives.
    view = Utils.findRequiredView(source, R.id.button_ok, "field 'buttonOk' and method 'onViewClicked_popup'");
    target.buttonOk = Utils.castView(view, R.id.button_ok, "field 'buttonOk'", TextView.class);
    viewButtonOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked_popup(p0);
      }
    });
    // fuceng and the header left button both call onViewClicked with the clicked view.
    view = Utils.findRequiredView(source, R.id.fuceng, "field 'fuceng' and method 'onViewClicked'");
    target.fuceng = Utils.castView(view, R.id.fuceng, "field 'fuceng'", LinearLayout.class);
    viewFuceng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The eight numbered menu layouts and the real-name layout only get a listener; each one calls
    // onClick, which must tell them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.my_info_menu_layout1, "method 'onClick'");
    viewMenuLayout1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_info_menu_layout2, "method 'onClick'");
    viewMenuLayout2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_info_menu_layout3, "method 'onClick'");
    viewMenuLayout3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_info_menu_layout4, "method 'onClick'");
    viewMenuLayout4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_info_menu_layout5, "method 'onClick'");
    viewMenuLayout5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_info_menu_realname_layout, "method 'onClick'");
    viewMenuRealnameLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_info_menu_layout6, "method 'onClick'");
    viewMenuLayout6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_info_menu_layout7, "method 'onClick'");
    viewMenuLayout7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_info_menu_layout8, "method 'onClick'");
    viewMenuLayout8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_left_btn, "method 'onViewClicked'");
    viewHeaderLeftBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AmendInfoActivity target = this.target;
    // A second call throws instead of doing nothing, and target is read into a local first so the
    // field can be cleared before the rest runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields means the activity no longer holds references to its views.
    target.headImageView = null;
    target.nickNameTextView = null;
    target.sexTextView = null;
    target.mobileTextView = null;
    target.realNameTextView = null;
    target.viewBottom = null;
    target.myInfoAge = null;
    target.myInfoZhiyse = null;
    target.myInfoHome = null;
    target.myInfoWx = null;
    target.lin = null;
    target.personInfoNickTitle = null;
    target.personInfoNickText = null;
    target.buttonClear = null;
    target.buttonOk = null;
    target.fuceng = null;

    // The listeners are removed before the references are dropped, because each anonymous listener
    // holds the activity and would otherwise keep it reachable through its view.
    viewButtonClear.setOnClickListener(null);
    viewButtonClear = null;
    viewButtonOk.setOnClickListener(null);
    viewButtonOk = null;
    viewFuceng.setOnClickListener(null);
    viewFuceng = null;
    viewMenuLayout1.setOnClickListener(null);
    viewMenuLayout1 = null;
    viewMenuLayout2.setOnClickListener(null);
    viewMenuLayout2 = null;
    viewMenuLayout3.setOnClickListener(null);
    viewMenuLayout3 = null;
    viewMenuLayout4.setOnClickListener(null);
    viewMenuLayout4 = null;
    viewMenuLayout5.setOnClickListener(null);
    viewMenuLayout5 = null;
    viewMenuRealnameLayout.setOnClickListener(null);
    viewMenuRealnameLayout = null;
    viewMenuLayout6.setOnClickListener(null);
    viewMenuLayout6 = null;
    viewMenuLayout7.setOnClickListener(null);
    viewMenuLayout7 = null;
    viewMenuLayout8.setOnClickListener(null);
    viewMenuLayout8 = null;
    viewHeaderLeftBtn.setOnClickListener(null);
    viewHeaderLeftBtn = null;
  }
}
