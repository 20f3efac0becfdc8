/*
 * Connects the views of the order-sending screen to fields of SendOrderActivity and routes their
 * clicks back into that activity, using ButterKnife's lookup and debouncing helpers. The
 * two-argument constructor looks up each view by resource id under a root view, casts it to the
 * declared widget type and assigns it to the activity. Clickable views are also kept in this
 * object's own fields and given a listener that forwards to onViewClicked(View), onViewClicked()
 * or onViewClick(). unbind() releases all of that and may succeed only once per instance. Every
 * lookup is required, so the layout must already be inflated under the root view when the
 * constructor runs.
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

/**
 * Holds the bound activity and one reference per clickable view, so unbind() can detach exactly
 * the listeners the constructor attached.
 */
public class SendOrderActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first in unbind(); null means the bindings were already
     * released, and a further unbind() then throws.
     */
    private SendOrderActivity activity;
    /**
     * Same object as activity.imageclickOne, kept here because unbind() nulls the activity fields
     * before it removes listeners and so needs its own path to each clickable view.
     */
    private View imageclickOneView;
    private View edit1TextNameListView;
    private View edit1CityCodeView;
    private View edit1CodeIconView;
    private View edit2TextNameListView;
    private View edit2CityCodeView;
    private View edit2CodeIconView;
    private View imageclickTwoView;
    private View edit3TextNameListView;
    private View edit3CityCodeView;
    private View edit3CodeIconView;
    private View nextTextView;
    private View discontLayoutView;
    /**
     * webtext, header_left and kefu have no matching activity field, so these binding fields are
     * the only references kept for them.
     */
    private View webtextView;
    private View headerLeftView;
    private View kefuView;

    /**
     * Searches from the window's decor view, so any id anywhere in the activity's content
     * hierarchy can be found; the content must already be attached to the window.
     */
    @UiThread
    public SendOrderActivity_ViewBinding(SendOrderActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * Reads views and sets listeners, so it is marked for the main thread only.
     */
    @UiThread
    public SendOrderActivity_ViewBinding(final SendOrderActivity activity, View source) {
        // Stored before any lookup runs. If a later lookup throws, the exception leaves the
        // constructor, no binding object exists to unbind, and activity fields assigned up to that
        // point stay set.
        this.activity = activity;
        // findRequiredViewAsType throws IllegalStateException when the id is absent under source
        // or the view is not of the given class; the quoted description goes into that message, so
        // a missing R.id.time reports field 'time'.
        activity.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        activity.start = Utils.findRequiredViewAsType(source, R.id.start, "field 'start'", TextView.class);
        activity.getTo = Utils.findRequiredViewAsType(source, R.id.get_to, "field 'getTo'", TextView.class);
        activity.doninfo = Utils.findRequiredViewAsType(source, R.id.doninfo, "field 'doninfo'", TextView.class);
        activity.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
        activity.car = Utils.findRequiredViewAsType(source, R.id.car, "field 'car'", TextView.class);
        // Reused for each clickable view, carrying the found view from lookup to cast, to the
        // binding field and to listener setup.
        View view;
        // Lookup and cast are split so one View instance serves both as the activity field and as
        // the listener target tracked for unbind(); the description names both the field and the
        // handler for the error message.
        view = Utils.findRequiredView(source, R.id.imageclick_one, "field 'imageclickOne' and method 'onViewClicked'");
        activity.imageclickOne = Utils.castView(view, R.id.imageclick_one, "field 'imageclickOne'", ImageView.class);
        imageclickOneView = view;
        // DebouncingOnClickListener ignores clicks on any of these listeners after one is accepted
        // until a runnable it posts to the main thread re-enables them, so a fast double tap on
        // imageclick_one calls onViewClicked once. The anonymous class captures the final activity
        // parameter, which is why unbind() must remove it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every view bound to onViewClicked(View) in this file shares this one handler,
                // and the passed view is its only way to tell the sources apart.
                activity.onViewClicked(v);
            }
        });
        // Plain field binding with no listener; within the edit1 group only the name list, city
        // code and code icon views forward clicks.
        activity.edit1TextName = Utils.findRequiredViewAsType(source, R.id.edit1_text_name, "field 'edit1TextName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.edit1_text_name_list, "field 'edit1TextNameList' and method 'onViewClicked'");
        activity.edit1TextNameList = Utils.castView(view, R.id.edit1_text_name_list, "field 'edit1TextNameList'", TextView.class);
        edit1TextNameListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit1_city_code, "field 'edit1CityCode' and method 'onViewClicked'");
        activity.edit1CityCode = Utils.castView(view, R.id.edit1_city_code, "field 'edit1CityCode'", TextView.class);
        edit1CityCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit1_code_icon, "field 'edit1CodeIcon' and method 'onViewClicked'");
        activity.edit1CodeIcon = Utils.castView(view, R.id.edit1_code_icon, "field 'edit1CodeIcon'", ImageView.class);
        edit1CodeIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.edit1EditPhone = Utils.findRequiredViewAsType(source, R.id.edit1_edit_phone, "field 'edit1EditPhone'", EditText.class);
        activity.infoEditOne = Utils.findRequiredViewAsType(source, R.id.info_edit_one, "field 'infoEditOne'", LinearLayout.class);
        // The edit2 group repeats the edit1 pattern: the name and phone EditTexts get no listener,
        // while the name list, city code and code icon do.
        activity.edit2TextName = Utils.findRequiredViewAsType(source, R.id.edit2_text_name, "field 'edit2TextName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.edit2_text_name_list, "field 'edit2TextNameList' and method 'onViewClicked'");
        activity.edit2TextNameList = Utils.castView(view, R.id.edit2_text_name_list, "field 'edit2TextNameList'", TextView.class);
        edit2TextNameListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit2_city_code, "field 'edit2CityCode' and method 'onViewClicked'");
        activity.edit2CityCode = Utils.castView(view, R.id.edit2_city_code, "field 'edit2CityCode'", TextView.class);
        edit2CityCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit2_code_icon, "field 'edit2CodeIcon' and method 'onViewClicked'");
        activity.edit2CodeIcon = Utils.castView(view, R.id.edit2_code_icon, "field 'edit2CodeIcon'", ImageView.class);
        edit2CodeIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.edit2EditPhone = Utils.findRequiredViewAsType(source, R.id.edit2_edit_phone, "field 'edit2EditPhone'", EditText.class);
        activity.infoEditTwo = Utils.findRequiredViewAsType(source, R.id.info_edit_two, "field 'infoEditTwo'", LinearLayout.class);
        // wxtext and touserinfo are input fields only and receive no click forwarding.
        activity.wxtext = Utils.findRequiredViewAsType(source, R.id.wxtext, "field 'wxtext'", EditText.class);
        activity.touserinfo = Utils.findRequiredViewAsType(source, R.id.touserinfo, "field 'touserinfo'", EditText.class);
        view = Utils.findRequiredView(source, R.id.imageclick_two, "field 'imageclickTwo' and method 'onViewClicked'");
        activity.imageclickTwo = Utils.castView(view, R.id.imageclick_two, "field 'imageclickTwo'", ImageView.class);
        imageclickTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // The edit3 group follows the same split as edit1 and edit2, ending with its container
        // infoEditThree.
        activity.edit3TextName = Utils.findRequiredViewAsType(source, R.id.edit3_text_name, "field 'edit3TextName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.edit3_text_name_list, "field 'edit3TextNameList' and method 'onViewClicked'");
        activity.edit3TextNameList = Utils.castView(view, R.id.edit3_text_name_list, "field 'edit3TextNameList'", TextView.class);
        edit3TextNameListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit3_city_code, "field 'edit3CityCode' and method 'onViewClicked'");
        activity.edit3CityCode = Utils.castView(view, R.id.edit3_city_code, "field 'edit3CityCode'", TextView.class);
        edit3CityCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit3_code_icon, "field 'edit3CodeIcon' and method 'onViewClicked'");
        activity.edit3CodeIcon = Utils.castView(view, R.id.edit3_code_icon, "field 'edit3CodeIcon'", ImageView.class);
        edit3CodeIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.edit3EditPhone = Utils.findRequiredViewAsType(source, R.id.edit3_edit_phone, "field 'edit3EditPhone'", EditText.class);
        activity.infoEditThree = Utils.findRequiredViewAsType(source, R.id.info_edit_three, "field 'infoEditThree'", LinearLayout.class);
        activity.orderScrollview = Utils.findRequiredViewAsType(source, R.id.order_scrollview, "field 'orderScrollview'", ScrollView.class);
        activity.moneyText = Utils.findRequiredViewAsType(source, R.id.money_text, "field 'moneyText'", TextView.class);
        // nextText forwards to the same onViewClicked(View) as the form views, so that handler
        // alone decides what a tap on it does.
        view = Utils.findRequiredView(source, R.id.next_text, "field 'nextText' and method 'onViewClicked'");
        activity.nextText = Utils.castView(view, R.id.next_text, "field 'nextText'", TextView.class);
        nextTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_View, "field 'bottomView'", RelativeLayout.class);
        activity.carXingliInfo = Utils.findRequiredViewAsType(source, R.id.car_xingli_info, "field 'carXingliInfo'", TextView.class);
        activity.simLayout = Utils.findRequiredViewAsType(source, R.id.sim_orders_layout, "field 'simLayout'", LinearLayout.class);
        activity.discontTextMoney = Utils.findRequiredViewAsType(source, R.id.discont_money_text, "field 'discontTextMoney'", TextView.class);
        // discontLayout is a LinearLayout made clickable by attaching the listener; the activity
        // also receives it as a field alongside discontText and discontTextMoney.
        view = Utils.findRequiredView(source, R.id.discont_layout, "field 'discontLayout' and method 'onViewClicked'");
        activity.discontLayout = Utils.castView(view, R.id.discont_layout, "field 'discontLayout'", LinearLayout.class);
        discontLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.discontText = Utils.findRequiredViewAsType(source, R.id.discont_text, "field 'discontText'", TextView.class);
        // No activity field exists for webtext, so only the listener is attached and the
        // description names just the method.
        view = Utils.findRequiredView(source, R.id.webtext, "method 'onViewClicked'");
        webtextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // header_left forwards to the no-argument onViewClicked(), a different overload from the
        // other views, so that handler cannot see which view was tapped.
        view = Utils.findRequiredView(source, R.id.header_left, "method 'onViewClicked'");
        headerLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked();
            }
        });
        // kefu is routed to onViewClick(), a method separate from onViewClicked; a layout without
        // R.id.kefu makes this lookup throw with method 'onViewClick' in the message.
        view = Utils.findRequiredView(source, R.id.kefu, "method 'onViewClick'");
        kefuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClick();
            }
        });
    }

    /**
     * CallSuper obliges any subclass that overrides unbind() to call this implementation.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be cleared before the views are released; a second
        // unbind() finds null and throws instead of running the cleanup again.
        SendOrderActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the reference here means this binding no longer keeps the activity reachable,
        // even if something still holds the binding.
        this.activity = null;

        // Nulling the activity's view fields lets the view hierarchy be collected while the
        // activity object lives on; activity code reading these fields after unbind() gets null.
        activity.time = null;
        activity.start = null;
        activity.getTo = null;
        activity.doninfo = null;
        activity.count = null;
        activity.car = null;
        activity.imageclickOne = null;
        activity.edit1TextName = null;
        activity.edit1TextNameList = null;
        activity.edit1CityCode = null;
        activity.edit1CodeIcon = null;
        activity.edit1EditPhone = null;
        activity.infoEditOne = null;
        activity.edit2TextName = null;
        activity.edit2TextNameList = null;
        activity.edit2CityCode = null;
        activity.edit2CodeIcon = null;
        activity.edit2EditPhone = null;
        activity.infoEditTwo = null;
        activity.wxtext = null;
        activity.touserinfo = null;
        activity.imageclickTwo = null;
        activity.edit3TextName = null;
        activity.edit3TextNameList = null;
        activity.edit3CityCode = null;
        activity.edit3CodeIcon = null;
        activity.edit3EditPhone = null;
        activity.infoEditThree = null;
        activity.orderScrollview = null;
        activity.moneyText = null;
        activity.nextText = null;
        activity.bottomView = null;
        activity.carXingliInfo = null;
        activity.simLayout = null;
        activity.discontTextMoney = null;
        activity.discontLayout = null;
        activity.discontText = null;

        // Listeners are removed because each captures the activity, and a view outliving it would
        // otherwise keep it reachable. These fields are non-null here whenever this.activity was,
        // since a constructor that returns has set every one of them.
        imageclickOneView.setOnClickListener(null);
        imageclickOneView = null;
        edit1TextNameListView.setOnClickListener(null);
        edit1TextNameListView = null;
        edit1CityCodeView.setOnClickListener(null);
        edit1CityCodeView = null;
        edit1CodeIconView.setOnClickListener(null);
        edit1CodeIconView = null;
        edit2TextNameListView.setOnClickListener(null);
        edit2TextNameListView = null;
        edit2CityCodeView.setOnClickListener(null);
        edit2CityCodeView = null;
        edit2CodeIconView.setOnClickListener(null);
        edit2CodeIconView = null;
        imageclickTwoView.setOnClickListener(null);
        imageclickTwoView = null;
        edit3TextNameListView.setOnClickListener(null);
        edit3TextNameListView = null;
        edit3CityCodeView.setOnClickListener(null);
        edit3CityCodeView = null;
        edit3CodeIconView.setOnClickListener(null);
        edit3CodeIconView = null;
        nextTextView.setOnClickListener(null);
        nextTextView = null;
        discontLayoutView.setOnClickListener(null);
        discontLayoutView = null;
        // webtext, header_left and kefu are released the same way, although the activity never
        // held fields for them.
        webtextView.setOnClickListener(null);
        webtextView = null;
        headerLeftView.setOnClickListener(null);
        headerLeftView = null;
        kefuView.setOnClickListener(null);
        kefuView = null;
    }
}
