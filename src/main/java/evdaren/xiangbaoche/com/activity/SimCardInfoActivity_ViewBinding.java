/*
 * Connects SimCardInfoActivity's annotated fields and click methods to the views under a root
 * view, and undoes that in unbind. The constructor finds each id in source, stores the view fields
 * on the target and attaches a DebouncingOnClickListener that forwards to the matching handler.
 * Every clickable view is also kept in a field of this class so unbind can detach its listener.
 * Every lookup is a findRequired call, so an id missing from the layout throws at bind time rather
 * than leaving a null field for later. unbind works once; a second call throws
 * IllegalStateException.
 */
package evdaren.xiangbaoche.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;

public class SimCardInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, and that is how a second unbind is detected.
     */
    private SimCardInfoActivity target;

    /**
     * Kept only so unbind can remove listeners, including those on views with no field in the
     * activity, such as header_left_btn.
     */
    private View okbuttonView;
    private View simInfoImageView;
    private View clearBindCradView;
    private View showGetLayout2View;
    private View headerLeftBtnView;
    private View webviewExplainView;
    private View webviewProblemView;
    private View webviewCityView;
    private View simtextlayoutView;
    private View headerTitleCenterView;
    private View buttonOkBottomView;

    @UiThread
    public SimCardInfoActivity_ViewBinding(SimCardInfoActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SimCardInfoActivity_ViewBinding(final SimCardInfoActivity target, View source) {
        this.target = target;

        View view;
        // relativeLayout only gets a field; any listener on it is set by the activity itself.
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
        // The text passed here is used in the exception message if the id is missing, naming the
        // field and method that needed it.
        view = Utils.findRequiredView(source, R.id.okbutton, "field 'okbutton' and method 'onViewClicked'");
        target.okbutton = Utils.castView(view, R.id.okbutton, "field 'okbutton'", Button.class);
        okbuttonView = view;
        // DebouncingOnClickListener drops a click that arrives before the re-enable posted after
        // the previous click has run, across all such listeners, so fast double taps on any bound
        // views fire once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.cardId = Utils.findRequiredViewAsType(source, R.id.card_id, "field 'cardId'", TextView.class);
        target.contentText = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'contentText'", TextView.class);
        target.simOrdersLayout = Utils.findRequiredViewAsType(source, R.id.sim_orders_layout, "field 'simOrdersLayout'", LinearLayout.class);
        target.typeView = Utils.findRequiredViewAsType(source, R.id.type_text, "field 'typeView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sim_info_image, "field 'imageView' and method 'onViewClickedWeb'");
        target.imageView = Utils.castView(view, R.id.sim_info_image, "field 'imageView'", ImageView.class);
        simInfoImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedWeb(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.clear_bind_crad, "field 'clearBindView' and method 'onViewClicked'");
        target.clearBindView = Utils.castView(view, R.id.clear_bind_crad, "field 'clearBindView'", TextView.class);
        clearBindCradView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The notice layout is both a field and a click target, and a tap anywhere on it hides it
        // through onViewClickedButton.
        view = Utils.findRequiredView(source, R.id.show_get_layout2, "field 'showGetLayout2' and method 'onViewClickedButton'");
        target.showGetLayout2 = Utils.castView(view, R.id.show_get_layout2, "field 'showGetLayout2'", RelativeLayout.class);
        showGetLayout2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedButton(v);
            }
        });
        target.textView = Utils.findRequiredViewAsType(source, R.id.show_layout_text, "field 'textView'", TextView.class);
        // No field is stored for the back button; only the listener is attached.
        view = Utils.findRequiredView(source, R.id.header_left_btn, "method 'onViewClicked'");
        headerLeftBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.webview_explain, "method 'onViewClickedWeb'");
        webviewExplainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedWeb(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.webview_problem, "method 'onViewClickedWeb'");
        webviewProblemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedWeb(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.webview_city, "method 'onViewClickedWeb'");
        webviewCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedWeb(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.simtextlayout, "method 'onViewClickedWeb'");
        simtextlayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedWeb(v);
            }
        });
        // The title view is the only one forwarding to onViewClick alone.
        view = Utils.findRequiredView(source, R.id.header_title_center, "method 'onViewClick'");
        headerTitleCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // button_ok_bottom appears in two @OnClick lists, and a view holds only one
        // OnClickListener, so one listener calls onViewClick and then onViewClickedButton.
        view = Utils.findRequiredView(source, R.id.button_ok_bottom, "method 'onViewClick' and method 'onViewClickedButton'");
        buttonOkBottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
                target.onViewClickedButton(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SimCardInfoActivity target = this.target;
        // Guards against a second unbind, since the listener fields below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest so the instance counts as unbound from this point on.
        this.target = null;

        // Drops the activity's references to views so the view tree can be released with it.
        target.relativeLayout = null;
        target.okbutton = null;
        target.cardId = null;
        target.contentText = null;
        target.simOrdersLayout = null;
        target.typeView = null;
        target.imageView = null;
        target.clearBindView = null;
        target.showGetLayout2 = null;
        target.textView = null;

        // The listeners capture target, so detaching them removes the path from the views back to
        // the activity.
        okbuttonView.setOnClickListener(null);
        okbuttonView = null;
        simInfoImageView.setOnClickListener(null);
        simInfoImageView = null;
        clearBindCradView.setOnClickListener(null);
        clearBindCradView = null;
        showGetLayout2View.setOnClickListener(null);
        showGetLayout2View = null;
        headerLeftBtnView.setOnClickListener(null);
        headerLeftBtnView = null;
        webviewExplainView.setOnClickListener(null);
        webviewExplainView = null;
        webviewProblemView.setOnClickListener(null);
        webviewProblemView = null;
        webviewCityView.setOnClickListener(null);
        webviewCityView = null;
        simtextlayoutView.setOnClickListener(null);
        simtextlayoutView = null;
        headerTitleCenterView.setOnClickListener(null);
        headerTitleCenterView = null;
        buttonOkBottomView.setOnClickListener(null);
        buttonOkBottomView = null;
    }
}
