/*
 * Epoxy list row for one destination, showing its picture, title, price and city names, with a tap
 * that opens WebInfoActivity and passes the destination along. bind casts the row to LinearLayout
 * and calls bindView. bindView does nothing more when the same layout is bound again; otherwise it
 * runs the ButterKnife lookup and then bindData.
 */
package evdaren.xiangbaoche.com.adapter.item;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyModel;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.activity.WebInfoActivity;
import evdaren.xiangbaoche.com.data.bean.DestinationItemBase;
import evdaren.xiangbaoche.com.utils.ImageLoader;

public class HomePathModel extends EpoxyModel {

    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.mon)
    TextView mon;

    LinearLayout rootView;
    DestinationItemBase destination;
    boolean bound;
    Context context;

    public HomePathModel(Context context, DestinationItemBase destinationItemBase) {
        this.context = context;
        this.destination = destinationItemBase;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_home_line_item;
    }

    /**
     * Runs from each bindView to a row this model doesn't already fill.
     */
    private void bindData() {
        ImageLoader.loadWithStyle(image, destination.mainPicUrl, 3);
        title.setText(destination.title);
        mon.setText(String.valueOf(destination.price));
        // The city line is cityEnName directly followed by cityName, with no separator between
        // them.
        city.setText(destination.cityEnName + destination.cityName);

        // The listener goes on the layout this model fills.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebInfoActivity.class);
                Bundle bundle = new Bundle();
                // The whole destination object travels in the extras under the key "data".
                bundle.putSerializable("data", destination);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    public void bindView(LinearLayout linearLayout) {
        super.bind(linearLayout);
        // sameView is true only when an earlier bind used this exact layout instance. A first bind
        // and a different recycled layout both make it false.
        boolean sameView = bound && rootView == linearLayout;
        // rootView is updated before bindData runs, because bindData attaches the click listener
        // to it.
        this.rootView = linearLayout;
        // A recycled row gets this model's views and data again; the same row is left as it is.
        if (!sameView) {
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
