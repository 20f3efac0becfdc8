/*
 * Fills WXPayEntryActivity's view fields from its layout and wires its click handlers, and unbind
 * later undoes both. The one-argument constructor searches the whole window by passing its decor
 * view to the two-argument constructor. That constructor resolves every id through the library's
 * Utils helpers, which throw when a view is missing or has the wrong type, so the layout must
 * contain all these ids. Three clickable views are also kept here so unbind can detach their
 * listeners. unbind may run only once: a second call throws.
 */
package evdaren.xiangbaoche.com.wxapi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;

public class WXPayEntryActivity_ViewBinding implements Unbinder {
    private WXPayEntryActivity target;

    /**
     * These three views are kept only so unbind can remove their click listeners.
     */
    private View buttonOneView;
    private View buttonTwoView;
    private View buttonLayoutView;

    @UiThread
    public WXPayEntryActivity_ViewBinding(WXPayEntryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WXPayEntryActivity_ViewBinding(final WXPayEntryActivity target, View source) {
        this.target = target;

        View view;
        target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
        target.image = Utils.findRequiredViewAsType(source, R.id.image_ss, "field 'image'", ImageView.class);
        target.defeatView = Utils.findRequiredViewAsType(source, R.id.defeat_view, "field 'defeatView'", TextView.class);
        target.succeedView = Utils.findRequiredViewAsType(source, R.id.succeed_view, "field 'succeedView'", LinearLayout.class);
        // One lookup serves both the field and the listener, so the description names both in case
        // the view is missing.
        view = Utils.findRequiredView(source, R.id.button_one, "field 'buttonOne' and method 'onViewClicked'");
        target.buttonOne = Utils.castView(view, R.id.button_one, "field 'buttonOne'", TextView.class);
        buttonOneView = view;
        // DebouncingOnClickListener drops rapid repeated clicks, so a double tap cannot trigger
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both buttons call the same onViewClicked(View), which can tell them apart by the
                // view passed in.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_two, "field 'buttonTwo' and method 'onViewClicked'");
        target.buttonTwo = Utils.castView(view, R.id.button_two, "field 'buttonTwo'", TextView.class);
        buttonTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.textconent = Utils.findRequiredViewAsType(source, R.id.textconent, "field 'textconent'", LinearLayout.class);
        target.textbaocian = Utils.findRequiredViewAsType(source, R.id.textbaoxian, "field 'textbaocian'", TextView.class);
        target.textTwoView = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwoView'", TextView.class);
        target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.button_view, "field 'buttonLayout' and method 'onViewClicked'");
        target.buttonLayout = Utils.castView(view, R.id.button_view, "field 'buttonLayout'", LinearLayout.class);
        buttonLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // This layout calls the no-argument overload of onViewClicked, unlike the two
                // buttons.
                target.onViewClicked();
            }
        });
        // Ids and field names do not match one to one here: R.id.image fills imagedes, while image
        // was filled from R.id.image_ss.
        target.imagedes = Utils.findRequiredViewAsType(source, R.id.image, "field 'imagedes'", ImageView.class);
        target.cityItem = Utils.findRequiredViewAsType(source, R.id.city_item, "field 'cityItem'", TextView.class);
        target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
        target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WXPayEntryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes any later call fail at the check above.
        this.target = null;

        target.viewBottom = null;
        target.image = null;
        target.defeatView = null;
        target.succeedView = null;
        target.buttonOne = null;
        target.buttonTwo = null;
        target.textconent = null;
        target.textbaocian = null;
        target.textTwoView = null;
        target.linear = null;
        target.buttonLayout = null;
        target.imagedes = null;
        target.cityItem = null;
        target.text1 = null;
        target.text2 = null;

        // The anonymous listeners capture the activity, so removing them stops the views from
        // holding a reference to it after unbind.
        buttonOneView.setOnClickListener(null);
        buttonOneView = null;
        buttonTwoView.setOnClickListener(null);
        buttonTwoView = null;
        buttonLayoutView.setOnClickListener(null);
        buttonLayoutView = null;
    }
}
