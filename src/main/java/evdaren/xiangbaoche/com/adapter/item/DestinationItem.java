/*
 * A row view for a destination card. It inflates its layout into itself, binds its child views
 * with ButterKnife, and fills the title, image, city and guide count from a DestinationItemBase in
 * bind.
 */
package evdaren.xiangbaoche.com.adapter.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.adapter.DataBindable;
import evdaren.xiangbaoche.com.data.bean.DestinationItemBase;
import evdaren.xiangbaoche.com.utils.ImageLoader;

public class DestinationItem extends LinearLayout implements DataBindable {

    @BindView(R.id.city_item)
    TextView cityItem;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    DestinationItemBase data;

    public DestinationItem(Context context) {
        // The Context-only constructor lets code that builds views from a single Context argument
        // create this row.
        this(context, null);
    }

    public DestinationItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // inflate attaches the layout to this view and returns it, so ButterKnife finds the child
        // views under this view.
        ButterKnife.bind(inflate(context, R.layout.item_destination, this));
    }

    @Override
    public void bind(Object data2) {
        // The cast throws if the data is not a DestinationItemBase.
        data = (DestinationItemBase) data2;
        text1.setText(data.title);
        ImageLoader.loadImage(image, data.mainPicUrl, 1);
        cityItem.setText(data.cityName);
        // The guide count is followed by a fixed Chinese phrase.
        text2.setText(data.guideNumber + "位中文司导可为您服务");

    }
}
