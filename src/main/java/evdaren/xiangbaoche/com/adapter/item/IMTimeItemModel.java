package evdaren.xiangbaoche.com.adapter.item;

import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModel;

import evdaren.xiangbaoche.com.R;

/**
 * Chat row with a line of small centred text: the time above a group of messages, or a notice.
 */
public class IMTimeItemModel extends EpoxyModel<TextView> {

    private final String text;

    public IMTimeItemModel(String text) {
        this.text = text;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.view_im_time_item_model;
    }

    @Override
    public void bind(TextView view) {
        super.bind(view);
        view.setText(text);
    }
}
