/*
 * Shows the SIM plan list in a two-column grid. onCreate sends AllSimSetsRequest; when it
 * succeeds, the returned list is stored and the RecyclerView is built from it. Tapping an item
 * opens SimFlowActivity with that item under the extra key "data". The screen closes itself when
 * an ORDER_DAY_SUCCEED event arrives.
 */
package evdaren.xiangbaoche.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import api.request.AllSimSetsRequest;

import java.util.ArrayList;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.adapter.item.SimCityListAdapter;
import evdaren.xiangbaoche.com.data.bean.SimFlowListBean;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;

public class SimGityListAcivity extends BaseActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Null until AllSimSetsRequest succeeds; the adapter and the click handler both read this same
     * list.
     */
    private ArrayList<SimFlowListBean> cityList;

    @Override
    public int getContentViewId() {
        return R.layout.activity_sim_citylist;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isConstraintExit(true);
        // The grid stays empty until this request's success callback builds it.
        requestData(new AllSimSetsRequest(activity));
    }


    @OnClick({R.id.header_left_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left_btn:
                finish();
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.webview_explain, R.id.webview_problem, R.id.webview_city})
    public void onViewClickedWeb(View view) {
        switch (view.getId()) {
            case R.id.webview_explain:
                WebActivity.start(activity, "https://pages.example/capp/sim_explain.html");
                break;
            case R.id.webview_problem:
                WebActivity.start(activity, "https://pages.example/capp/sim_problem.html");
                break;
            case R.id.webview_city:
                WebActivity.start(activity, "https://pages.example/capp/country.html");
                break;
            default:
                break;
        }
    }

    private void setUpRecyclerView() {
        // Span count 2: items fill rows of two, so five items take three rows with the last one
        // alone.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerview.setLayoutManager(layoutManager);
        SimCityListAdapter adapter = new SimCityListAdapter(activity, cityList, new SimCityListAdapter.CityClickListener() {
            @Override
            public void onCityClick(View view, int position) {
                // position indexes cityList, the list passed to the adapter, so the two must hold
                // the same items in the same order.
                SimFlowListBean simFlowListBean = cityList.get(position);
                Intent intent = new Intent(activity, SimFlowActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data",simFlowListBean);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        recyclerview.setAdapter(adapter);
    }

    @Override
    public void onEvent(EventAction eventAction) {
        super.onEvent(eventAction);
        switch (eventAction.getType()) {
            case ORDER_DAY_SUCCEED:
                // Closes this list when an order-success event is posted.
                finish();
                break;
        }
    }

    @Override
    public void onDataRequestSucceed(BaseDataRequest request) {
        super.onDataRequestSucceed(request);
        if (request instanceof AllSimSetsRequest) {
            // Unchecked cast: the request's data must be an ArrayList of SimFlowListBean. Each
            // success builds a new layout manager and adapter, replacing any earlier ones.
            cityList = (ArrayList<SimFlowListBean>) request.getData();
            setUpRecyclerView();
        }
    }

}
