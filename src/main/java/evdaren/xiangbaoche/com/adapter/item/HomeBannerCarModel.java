/*
 * An Epoxy model for the home page's horizontal car list. On the first bind to a view, it binds
 * its ButterKnife fields and click handlers and puts a HomeCarController over homeItems into the
 * RecyclerView. The bound flag and rootView let later binds to the same view skip that setup. Four
 * web entries open WebActivity with fixed pages, and text2 posts an EventBus event.
 */
package evdaren.xiangbaoche.com.adapter.item;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.epoxy.EpoxyModel;

import java.util.ArrayList;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.activity.WebActivity;
import evdaren.xiangbaoche.com.adapter.HomeCarController;
import evdaren.xiangbaoche.com.data.bean.HomeCarItmeBase;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.data.event.EventType;

public class HomeBannerCarModel extends EpoxyModel {

    LinearLayout rootView;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    Context context;
    /**
     * Held by reference and passed to each new controller, so changes to this list show only in
     * controllers built after them.
     */
    ArrayList<HomeCarItmeBase> homeItems;
    /**
     * Ensures view binding and adapter setup happen only once per bound view.
     */
    boolean bound;

    public HomeBannerCarModel(Context context, ArrayList<HomeCarItmeBase> homeItems) {
        this.context = context;
        this.homeItems = homeItems;
    }

    private void setupRecycler() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);//设置布局管理，横向布局
        // Each different bound view gets its own new controller.
        HomeCarController carController = new HomeCarController(context, homeItems);
        recyclerview.setLayoutManager(mLayoutManager);
        recyclerview.setAdapter(carController);
    }


    public void bindView(LinearLayout view) {
        super.bind(view);
        // Example: the first bind has bound false and runs setup; binding the same view again
        // skips it; binding another view runs it again against that view.
        boolean sameView = bound && rootView == view;
        rootView = view;
        // Later binds to the same view only update rootView. A different view gets recyclerview
        // and the click handlers attached again.
        if (!sameView) {
            // Fills recyclerview and attaches the click handlers through
            // HomeBannerCarModel_ViewBinding; setupRecycler needs recyclerview set by this call.
            ButterKnife.bind(this, view);
            bound = true;
            setupRecycler();
        }
    }

    @Override
    public void bind(Object view) {
        // The layout root must be a LinearLayout, or the cast throws.
        bindView((LinearLayout) view);
    }


    @Override
    protected int getDefaultLayout() {
        return R.layout.item_home_carlist;
    }

    @OnClick({R.id.text2, R.id.web_type1, R.id.web_type2, R.id.web_type3, R.id.web_type4})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id.
        switch (view.getId()) {
            case R.id.web_type1:
                WebActivity.start(context, "https://html.tripservice.example/capp/home.html?type=1");
                break;
            case R.id.web_type2:
                WebActivity.start(context, "https://html.tripservice.example/capp/home.html?type=2");
                break;
            case R.id.web_type3:
                WebActivity.start(context, "https://html.tripservice.example/capp/home.html?type=3");
                break;
            case R.id.web_type4:
                WebActivity.start(context, "https://html.tripservice.example/capp/home.html?type=4");
                break;
            case R.id.text2:
                // Posts to the default EventBus an event of type SET_MAIN_PAGE_INDEX with the
                // value 1, for its subscribers to handle.
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventAction(EventType.SET_MAIN_PAGE_INDEX, 1));
                break;
        }
    }
}
