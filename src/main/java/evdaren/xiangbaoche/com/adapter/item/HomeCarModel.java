/*
 * Epoxy list row for one car item, showing its picture, title, description and example model name.
 * Epoxy's bind(Object) casts the row to LinearLayout and passes it to bindView. On the first bind,
 * bindView runs the ButterKnife lookup for the four views and fills them from carItem. Later binds
 * only record the layout as rootView.
 */
package evdaren.xiangbaoche.com.adapter.item;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyModel;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.HomeCarItmeBase;
import evdaren.xiangbaoche.com.utils.ImageLoader;

/**
 * item_home_car_list
 */
public class HomeCarModel extends EpoxyModel {

    @BindView(R.id.iamge)
    ImageView iamge;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.botton)
    TextView botton;

    LinearLayout rootView;
    HomeCarItmeBase carItem;
    boolean bound;
    Context context;

    public HomeCarModel(Context context, HomeCarItmeBase carItmeBase) {
        this.context = context;
        this.carItem = carItmeBase;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_home_car_list_item;
    }

    private void bindData() {
        ImageLoader.loadWithStyle(iamge, carItem.pictureUrl, 2);
        title.setText(carItem.title);
        content.setText(carItem.desc);
        botton.setText(carItem.carModelExample);
    }

    public void bindView(LinearLayout linearLayout) {
        super.bind(linearLayout);
        this.rootView = linearLayout;
        // The bound flag limits the ButterKnife lookup and the data fill to the first bind. Later
        // binds leave the views and text as that first call set them.
        if (!bound) {
            ButterKnife.bind(this, linearLayout);
            bound = true;
            bindData();
        }
    }

    public LinearLayout getRootView() {
        return rootView;
    }


    @Override
    public void bind(Object target) {
        bindView((LinearLayout) target);
    }
}
