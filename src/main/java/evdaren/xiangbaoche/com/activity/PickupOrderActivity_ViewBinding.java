/*
 * Connects a PickupOrderActivity to the views of its layout and to its click handlers, then undoes
 * that connection. The constructor looks up each view by its resource id under a root view,
 * assigns it to a field of the activity, and attaches a debouncing click listener to sixteen of
 * them. Those sixteen views are also kept in private fields here, so that unbind can null every
 * activity field and then detach each listener. The constructor must run before the activity
 * touches any bound field, and unbind may run only once.
 */
package evdaren.xiangbaoche.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;

public class PickupOrderActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is non-null while bound and becomes null on the first unbind, which is
   * how a second unbind is detected.
   */
  private PickupOrderActivity target;

  /**
   * This and the other View fields below hold only the views that got a click listener, so that
   * unbind can remove those listeners even for views with no matching activity field.
   */
  private View viewImageclickOne;

  private View viewEdit1TextNameList;

  private View viewEdit1CityCode;

  private View viewEdit1CodeIcon;

  private View viewEdit2TextNameList;

  private View viewEdit2CityCode;

  private View viewEdit2CodeIcon;

  private View viewImageclickTwo;

  private View viewEdit3TextNameList;

  private View viewEdit3CityCode;

  private View viewEdit3CodeIcon;

  private View viewNextText;

  private View viewDiscontLayout;

  private View viewWebtext;

  private View viewHeaderLeft;

  private View viewKefu;

  @UiThread
  public PickupOrderActivity_ViewBinding(PickupOrderActivity target) {
    // Uses the window's decor view as the search root, so every id below is looked up across the
    // whole window and not just one sub-tree. The window must already hold the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickupOrderActivity_ViewBinding(final PickupOrderActivity target, View source) {
    // Stored first so that unbind can later find the activity and tell whether it is still bound.
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view has the wrong type.
    // The quoted description, for example "field 'time'", names the failing field in that error.
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.flightInfo = Utils.findRequiredViewAsType(source, R.id.flightinfo, "field 'flightInfo'", TextView.class);
    target.start = Utils.findRequiredViewAsType(source, R.id.start, "field 'start'", TextView.class);
    target.getTo = Utils.findRequiredViewAsType(source, R.id.get_to, "field 'getTo'", TextView.class);
    target.doninfo = Utils.findRequiredViewAsType(source, R.id.doninfo, "field 'doninfo'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.car = Utils.findRequiredViewAsType(source, R.id.car, "field 'car'", TextView.class);
    target.carXingliInfo = Utils.findRequiredViewAsType(source, R.id.car_xingli_info, "field 'carXingliInfo'", TextView.class);
    // Clickable views follow a fixed order: find the view, cast it into the activity field, keep
    // it here for unbind, then attach the listener. The cast checks that the view really is an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.imageclick_one, "field 'imageclickOne' and method 'onViewClicked'");
    target.imageclickOne = Utils.castView(view, R.id.imageclick_one, "field 'imageclickOne'", ImageView.class);
    viewImageclickOne = view;
    // The listener captures target, so the view keeps a reference to the activity until unbind
    // clears it. DebouncingOnClickListener drops clicks that arrive while an earlier click is
    // still pending, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view in the three passenger groups, as well as nextText and
        // discontLayout, goes to the same onViewClicked(View). The activity has to tell them apart
        // by the clicked view's id.
        target.onViewClicked(v);
      }
    });
    // First of three identical groups (edit1, edit2, edit3). Each group has a name EditText, three
    // clickable views (name list, city code, code icon), a phone EditText and the LinearLayout
    // around them.
    target.edit1TextName = Utils.findRequiredViewAsType(source, R.id.edit1_text_name, "field 'edit1TextName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit1_text_name_list, "field 'edit1TextNameList' and method 'onViewClicked'");
    target.edit1TextNameList = Utils.castView(view, R.id.edit1_text_name_list, "field 'edit1TextNameList'", TextView.class);
    viewEdit1TextNameList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit1_city_code, "field 'edit1CityCode' and method 'onViewClicked'");
    target.edit1CityCode = Utils.castView(view, R.id.edit1_city_code, "field 'edit1CityCode'", TextView.class);
    viewEdit1CityCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit1_code_icon, "field 'edit1CodeIcon' and method 'onViewClicked'");
    target.edit1CodeIcon = Utils.castView(view, R.id.edit1_code_icon, "field 'edit1CodeIcon'", ImageView.class);
    viewEdit1CodeIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The phone field and its containing layout are bound without listeners. They are only read or
    // shown and hidden by the activity.
    target.edit1EditPhone = Utils.findRequiredViewAsType(source, R.id.edit1_edit_phone, "field 'edit1EditPhone'", EditText.class);
    target.infoEditOne = Utils.findRequiredViewAsType(source, R.id.info_edit_one, "field 'infoEditOne'", LinearLayout.class);
    // Second group, bound the same way as the first, with ids prefixed edit2.
    target.edit2TextName = Utils.findRequiredViewAsType(source, R.id.edit2_text_name, "field 'edit2TextName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit2_text_name_list, "field 'edit2TextNameList' and method 'onViewClicked'");
    target.edit2TextNameList = Utils.castView(view, R.id.edit2_text_name_list, "field 'edit2TextNameList'", TextView.class);
    viewEdit2TextNameList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit2_city_code, "field 'edit2CityCode' and method 'onViewClicked'");
    target.edit2CityCode = Utils.castView(view, R.id.edit2_city_code, "field 'edit2CityCode'", TextView.class);
    viewEdit2CityCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit2_code_icon, "field 'edit2CodeIcon' and method 'onViewClicked'");
    target.edit2CodeIcon = Utils.castView(view, R.id.edit2_code_icon, "field 'edit2CodeIcon'", ImageView.class);
    viewEdit2CodeIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edit2EditPhone = Utils.findRequiredViewAsType(source, R.id.edit2_edit_phone, "field 'edit2EditPhone'", EditText.class);
    target.infoEditTwo = Utils.findRequiredViewAsType(source, R.id.info_edit_two, "field 'infoEditTwo'", LinearLayout.class);
    // These two EditTexts sit between the second and third groups and only get fields, no click
    // handling.
    target.wxtext = Utils.findRequiredViewAsType(source, R.id.wxtext, "field 'wxtext'", EditText.class);
    target.touserinfo = Utils.findRequiredViewAsType(source, R.id.touserinfo, "field 'touserinfo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imageclick_two, "field 'imageclickTwo' and method 'onViewClicked'");
    target.imageclickTwo = Utils.castView(view, R.id.imageclick_two, "field 'imageclickTwo'", ImageView.class);
    viewImageclickTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Third group, bound the same way as the first two, with ids prefixed edit3.
    target.edit3TextName = Utils.findRequiredViewAsType(source, R.id.edit3_text_name, "field 'edit3TextName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit3_text_name_list, "field 'edit3TextNameList' and method 'onViewClicked'");
    target.edit3TextNameList = Utils.castView(view, R.id.edit3_text_name_list, "field 'edit3TextNameList'", TextView.class);
    viewEdit3TextNameList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit3_city_code, "field 'edit3CityCode' and method 'onViewClicked'");
    target.edit3CityCode = Utils.castView(view, R.id.edit3_city_code, "field 'edit3CityCode'", TextView.class);
    viewEdit3CityCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit3_code_icon, "field 'edit3CodeIcon' and method 'onViewClicked'");
    target.edit3CodeIcon = Utils.castView(view, R.id.edit3_code_icon, "field 'edit3CodeIcon'", ImageView.class);
    viewEdit3CodeIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edit3EditPhone = Utils.findRequiredViewAsType(source, R.id.edit3_edit_phone, "field 'edit3EditPhone'", EditText.class);
    target.infoEditThree = Utils.findRequiredViewAsType(source, R.id.info_edit_three, "field 'infoEditThree'", LinearLayout.class);
    // The scroll view, price text, bottom bar and sim orders layout are looked up for display
    // only.
    target.orderScrollview = Utils.findRequiredViewAsType(source, R.id.order_scrollview, "field 'orderScrollview'", ScrollView.class);
    target.moneyText = Utils.findRequiredViewAsType(source, R.id.money_text, "field 'moneyText'", TextView.class);
    // Gets both an activity field and a click handler, like the views in the passenger groups.
    view = Utils.findRequiredView(source, R.id.next_text, "field 'nextText' and method 'onViewClicked'");
    target.nextText = Utils.castView(view, R.id.next_text, "field 'nextText'", TextView.class);
    viewNextText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_View, "field 'bottomView'", RelativeLayout.class);
    target.simLayout = Utils.findRequiredViewAsType(source, R.id.sim_orders_layout, "field 'simLayout'", LinearLayout.class);
    // The discount row is cast to LinearLayout, so the layout must declare it with that type or
    // the cast fails.
    view = Utils.findRequiredView(source, R.id.discont_layout, "field 'discontLayout' and method 'onViewClicked'");
    target.discontLayout = Utils.castView(view, R.id.discont_layout, "field 'discontLayout'", LinearLayout.class);
    viewDiscontLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both discount texts are display-only. Their ids, discont_text and discont_money_text, differ
    // in pattern, so check each one against the layout when renaming.
    target.discontText = Utils.findRequiredViewAsType(source, R.id.discont_text, "field 'discontText'", TextView.class);
      target.discontTextMoney = Utils.findRequiredViewAsType(source, R.id.discont_money_text, "field 'discontTextMoney'", TextView.class);

    // Only a click handler is bound here, and the activity gets no field for this view.
    // viewWebtext is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.webtext, "method 'onViewClicked'");
    viewWebtext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

      // Unlike the views above, the back header calls the no-argument onViewClicked() overload, so
      // changing that overload does not affect the other views.
      view = Utils.findRequiredView(source, R.id.header_left, "method 'onViewClicked'");

      viewHeaderLeft = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
              target.onViewClicked();
          }
      });
      // The service view calls a separately named method, onViewClick(), not onViewClicked.
      // Renaming either handler in the activity breaks this binding.
      view = Utils.findRequiredView(source, R.id.kefu, "method 'onViewClick'");

      viewKefu = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
              target.onViewClick();
          }
      });
  }

  @Override
  @CallSuper
  public void unbind() {
    PickupOrderActivity target = this.target;
    // A second call fails here, because the first call already nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so this binding counts as unbound even if a later step
    // throws.
    this.target = null;

    // Nulling the activity's fields releases its references to the views. After this point any
    // activity code that reads these fields sees null.
    target.time = null;
    target.flightInfo = null;
    target.start = null;
    target.getTo = null;
    target.doninfo = null;
    target.count = null;
    target.car = null;
    target.carXingliInfo = null;
    target.imageclickOne = null;
    target.edit1TextName = null;
    target.edit1TextNameList = null;
    target.edit1CityCode = null;
    target.edit1CodeIcon = null;
    target.edit1EditPhone = null;
    target.infoEditOne = null;
    target.edit2TextName = null;
    target.edit2TextNameList = null;
    target.edit2CityCode = null;
    target.edit2CodeIcon = null;
    target.edit2EditPhone = null;
    target.infoEditTwo = null;
      target.wxtext=null;
      target.touserinfo=null;
    target.imageclickTwo = null;
    target.edit3TextName = null;
    target.edit3TextNameList = null;
    target.edit3CityCode = null;
    target.edit3CodeIcon = null;
    target.edit3EditPhone = null;
    target.infoEditThree = null;
    target.orderScrollview = null;
    target.moneyText = null;
    target.nextText = null;
    target.bottomView = null;
    target.simLayout = null;
    target.discontLayout=null;
    target.discontText=null;
      target.discontTextMoney=null;

    // Removing each listener also drops the anonymous listener's captured reference to the
    // activity. These view fields are never null at this point, because the constructor either
    // sets all of them or throws.
    viewImageclickOne.setOnClickListener(null);
    viewImageclickOne = null;
    viewEdit1TextNameList.setOnClickListener(null);
    viewEdit1TextNameList = null;
    viewEdit1CityCode.setOnClickListener(null);
    viewEdit1CityCode = null;
    viewEdit1CodeIcon.setOnClickListener(null);
    viewEdit1CodeIcon = null;
    viewEdit2TextNameList.setOnClickListener(null);
    viewEdit2TextNameList = null;
    viewEdit2CityCode.setOnClickListener(null);
    viewEdit2CityCode = null;
    viewEdit2CodeIcon.setOnClickListener(null);
    viewEdit2CodeIcon = null;
    viewImageclickTwo.setOnClickListener(null);
    viewImageclickTwo = null;
    viewEdit3TextNameList.setOnClickListener(null);
    viewEdit3TextNameList = null;
    viewEdit3CityCode.setOnClickListener(null);
    viewEdit3CityCode = null;
    viewEdit3CodeIcon.setOnClickListener(null);
    viewEdit3CodeIcon = null;
    viewNextText.setOnClickListener(null);
    viewNextText = null;
    viewDiscontLayout.setOnClickListener(null);
    viewDiscontLayout = null;
    // The webtext, header and service views have no activity field, so these two steps are the
    // only cleanup for them.
    viewWebtext.setOnClickListener(null);
    viewWebtext = null;
    viewHeaderLeft.setOnClickListener(null);
    viewHeaderLeft = null;
    viewKefu.setOnClickListener(null);
    viewKefu = null;
  }
}
