/*
 * Connects the pickup fragment to its layout in the Butter Knife style. The constructor looks up
 * each view by id in the inflated source view, casts it to the field's type and stores it on the
 * fragment. It also gives the six clickable views a debounced listener that forwards to
 * onViewClicked. References to those six views are kept here so unbind can later clear every
 * fragment field and detach each listener. The constructor is marked for the UI thread and needs
 * an inflated source, and unbind works only once.
 */
package evdaren.xiangbaoche.com.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;

/**
 * Implements Unbinder so a holder can release the bindings without knowing the fragment type.
 */
public class FgPickup_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a second unbind is detected.
     */
    private FgPickup target;

    /**
     * The six clickable views, held only so unbind can remove their listeners.
     */
    private View viewAriports;
    private View viewDestination;
    private View viewCarInfo;
    private View viewNextText;
    private View viewCarInfoLuggage;
    private View viewUsercount;

    /**
     * findRequiredViewAsType throws an IllegalStateException, built from the given field
     * description, when an id is absent from source, so every id here must exist in the layout.
     */
    @UiThread
    public FgPickup_ViewBinding(final FgPickup target, View source) {
        this.target = target;

        target.ariportsName = Utils.findRequiredViewAsType(source, R.id.ariports_name, "field 'ariportsName'", TextView.class);
        target.ariportsTime = Utils.findRequiredViewAsType(source, R.id.ariports_time, "field 'ariportsTime'", TextView.class);
        // Clickable views are found once with findRequiredView and then cast, so the same View
        // serves as both the field and the listener holder.
        View view;
        view = Utils.findRequiredView(source, R.id.ariports_View, "field 'ariportsView' and method 'onViewClicked'");
        target.ariportsView = Utils.castView(view, R.id.ariports_View, "field 'ariportsView'", RelativeLayout.class);
        viewAriports = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread, so a quick double tap opens a screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view so onViewClicked can tell the source apart by id.
                target.onViewClicked(v);
            }
        });
        target.destinationName = Utils.findRequiredViewAsType(source, R.id.destination_name, "field 'destinationName'", TextView.class);
        target.destinationInfo = Utils.findRequiredViewAsType(source, R.id.destination_info, "field 'destinationInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.destination_View, "field 'destinationView' and method 'onViewClicked'");
        target.destinationView = Utils.castView(view, R.id.destination_View, "field 'destinationView'", RelativeLayout.class);
        viewDestination = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.usercountHint = Utils.findRequiredViewAsType(source, R.id.usercount_hint, "field 'usercountHint'", TextView.class);
        target.usercount = Utils.findRequiredViewAsType(source, R.id.usercount, "field 'usercount'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.usercount_View, "field 'usercountView' and method 'onViewClicked'");
        target.usercountView = Utils.castView(view, R.id.usercount_View, "field 'usercountView'", RelativeLayout.class);
        viewUsercount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.car_info_luggage_button, "field 'carInfoLuggageButton' and method 'onViewClicked'");
        target.carInfoLuggageButton = Utils.castView(view, R.id.car_info_luggage_button, "field 'carInfoLuggageButton'", TextView.class);
        viewCarInfoLuggage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.carInfoSeat = Utils.findRequiredViewAsType(source, R.id.car_info_seat, "field 'carInfoSeat'", TextView.class);
        target.carInfoDetail = Utils.findRequiredViewAsType(source, R.id.car_info_detail, "field 'carInfoDetail'", TextView.class);
        target.carInfoMoney = Utils.findRequiredViewAsType(source, R.id.car_info_money, "field 'carInfoMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.car_info_View, "field 'carInfoView' and method 'onViewClicked'");
        target.carInfoView = Utils.castView(view, R.id.car_info_View, "field 'carInfoView'", RelativeLayout.class);
        viewCarInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.userCountr = Utils.findRequiredViewAsType(source, R.id.usercountr, "field 'userCountr'", TextView.class);
        target.ariportsHint = Utils.findRequiredViewAsType(source, R.id.ariports_hint, "field 'ariportsHint'", TextView.class);
        target.moneyText = Utils.findRequiredViewAsType(source, R.id.money_text, "field 'moneyText'", TextView.class);
        target.gongliText = Utils.findRequiredViewAsType(source, R.id.gongli_text, "field 'gongliText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.next_text, "field 'nextText' and method 'onViewClicked'");
        target.nextText = Utils.castView(view, R.id.next_text, "field 'nextText'", TextView.class);
        viewNextText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remaining views have no click handling and are only assigned.
        target.maxluggsageText = Utils.findRequiredViewAsType(source, R.id.maxluggsage, "field 'maxluggsageText'", TextView.class);
        target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_View, "field 'bottomView'", RelativeLayout.class);
        target.discontText = Utils.findRequiredViewAsType(source, R.id.discont_text, "field 'discontText'", TextView.class);
        target.buttonDiscontText = Utils.findRequiredViewAsType(source, R.id.discont_money_text, "field 'buttonDiscontText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FgPickup target = this.target;
        // A second call finds target null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a later exception in this method still leaves the binder
        // marked as cleared.
        this.target = null;

        target.ariportsName = null;
        target.ariportsTime = null;
        target.ariportsView = null;
        target.destinationName = null;
        target.destinationInfo = null;
        target.destinationView = null;
        target.usercountHint = null;
        target.usercount = null;
        target.usercountView = null;
        target.carInfoLuggageButton = null;
        target.carInfoSeat = null;
        target.carInfoDetail = null;
        target.carInfoMoney = null;
        target.carInfoView = null;
        target.userCountr = null;
        target.ariportsHint = null;
        target.moneyText = null;
        target.gongliText = null;
        target.nextText = null;
        target.maxluggsageText = null;
        target.bottomView = null;
        target.discontText = null;
        target.buttonDiscontText = null;

        // Each anonymous listener captures the fragment, so removing it breaks the link from the
        // view back to the fragment.
        viewAriports.setOnClickListener(null);
        viewAriports = null;
        viewDestination.setOnClickListener(null);
        viewDestination = null;
        viewUsercount.setOnClickListener(null);
        viewUsercount = null;
        viewCarInfoLuggage.setOnClickListener(null);
        viewCarInfoLuggage = null;
        viewCarInfo.setOnClickListener(null);
        viewCarInfo = null;
        viewNextText.setOnClickListener(null);
        viewNextText = null;
    }
}
