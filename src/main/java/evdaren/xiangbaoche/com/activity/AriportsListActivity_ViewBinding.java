/*
 * Binds the airport list screen's views into AriportsListActivity fields and wires the
 * empty-layout text to the activity's onViewClicked; unbind reverses both. The one-argument
 * constructor searches from the window's decor view, so it must run after the activity's content
 * view is set. The clicked view is kept here so unbind can detach its listener after the target's
 * fields are cleared.
 */
package evdaren.xiangbaoche.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.widget.SideBar;

public class AriportsListActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, so a second unbind call sees null and throws.
     */
    private AriportsListActivity target;
    private View viewEmptyLayoutText;

    @UiThread
    public AriportsListActivity_ViewBinding(AriportsListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AriportsListActivity_ViewBinding(final AriportsListActivity target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException, naming the field in its message, if
        // the id is absent from the layout or the view has another type.
        target.headSearch = Utils.findRequiredViewAsType(source, R.id.head_search, "field 'headSearch'", EditText.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.head_search_clean, "field 'imageView'", ImageView.class);
        target.arrivalEmptyLayout = Utils.findRequiredViewAsType(source, R.id.arrival_empty_layout, "field 'arrivalEmptyLayout'", LinearLayout.class);
        target.countryLvcountry = Utils.findRequiredViewAsType(source, R.id.country_lvcountry, "field 'countryLvcountry'", ListView.class);
        target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
        target.sidrbar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sidrbar'", SideBar.class);
        target.cityChooseBtn = Utils.findRequiredViewAsType(source, R.id.city_choose_btn, "field 'cityChooseBtn'", Button.class);
        // One view serves as both the emptyViewText field and the click source, so it is looked up
        // once and then cast.
        viewEmptyLayoutText = Utils.findRequiredView(source, R.id.empty_layout_text, "field 'emptyViewText' and method 'onViewClicked'");
        target.emptyViewText = Utils.castView(viewEmptyLayoutText, R.id.empty_layout_text, "field 'emptyViewText'", TextView.class);
        // The debouncing listener drops a further click that arrives before its reset has run on
        // the main thread, so a fast double tap calls onViewClicked once.
        viewEmptyLayoutText.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AriportsListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headSearch = null;
        target.imageView = null;
        target.arrivalEmptyLayout = null;
        target.countryLvcountry = null;
        target.dialog = null;
        target.sidrbar = null;
        target.cityChooseBtn = null;
        target.emptyViewText = null;

        viewEmptyLayoutText.setOnClickListener(null);
        viewEmptyLayoutText = null;
    }
}
