/*
 * An Epoxy model for the home button row. Binding keeps the bound LinearLayout so that
 * getButtonView can hand it to callers. Before the first bind, getButtonView returns null.
 */
package evdaren.xiangbaoche.com.adapter.item;

import android.content.Context;
import android.widget.LinearLayout;

import com.airbnb.epoxy.EpoxyModel;

import evdaren.xiangbaoche.com.R;

public class HomeButtonModel extends EpoxyModel {
    Context context;
    LinearLayout buttonView;
    boolean bound;


    public HomeButtonModel(Context context) {
        this.context = context;
    }

    @Override
    public void bind(Object view) {
        bindView((LinearLayout) view);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_home_button;
    }

    public void bindView(LinearLayout view) {
        super.bind(view);
        this.buttonView = view;
        if (!bound) {

        }
    }


    public LinearLayout getButtonView() {
        return buttonView;
    }
}
