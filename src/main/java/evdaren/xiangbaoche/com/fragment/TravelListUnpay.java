/*
 * Shows a paged list of orders fetched by an OkGo POST with body orderStatus 0 and the user's
 * bearer token, in an XRecyclerView with pull-to-refresh and load-more. initView builds the
 * adapter and listeners and requests the first page. onRefresh and the CHARTER_LIST_REFRESH event
 * restart from page 1, while onLoadMore asks for pageIndex only when the last parsed page reported
 * hasNextPage. Every response path ends in resetListState. The request callbacks and the listeners
 * share the fields pageIndex, refreshing and travelListBean.
 */
package evdaren.xiangbaoche.com.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import api.ApiPaths;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.activity.CharteredOrderInfoActivity;
import evdaren.xiangbaoche.com.activity.PickupOrderInfoActivity;
import evdaren.xiangbaoche.com.activity.SendOrderInfoActivity;
import evdaren.xiangbaoche.com.adapter.HeaderFooterRecyclerAdapter;
import evdaren.xiangbaoche.com.adapter.ReflectiveViewAdapter;
import evdaren.xiangbaoche.com.adapter.WrapContentLinearLayoutManager;
import evdaren.xiangbaoche.com.adapter.item.TravelListItem;
import evdaren.xiangbaoche.com.data.bean.OrderBean;
import evdaren.xiangbaoche.com.data.bean.TravelListAllBean;
import evdaren.xiangbaoche.com.data.bean.UserEntity;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.data.event.EventType;
import evdaren.xiangbaoche.com.utils.JsonUtils;
import evdaren.xiangbaoche.com.utils.ToastUtils;
import evdaren.xiangbaoche.com.xyjframe.AppConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class TravelListUnpay extends BaseFragment {

    @BindView(R.id.list_empty_all)
    RelativeLayout emptyView;

    /**
     * Null until initView runs; onSuccess checks it, so a response that arrives earlier only
     * resets the list state.
     */
    protected ReflectiveViewAdapter<OrderBean> adapter;
    @BindView(R.id.travel_recyclerview)
    XRecyclerView mXRecyclerView;

    /**
     * The last page parsed from a code-200 response; onLoadMore does nothing while it is still
     * null.
     */
    private TravelListAllBean travelListBean;
    /**
     * The 1-based page to ask for next. loadOrders increments it after queuing, so it reads 2 once
     * the first request is sent.
     */
    private int pageIndex = 1;
    /**
     * Passed as the second argument of setItems. onRefresh and the refresh event set it false, and
     * a non-empty page sets it back to true.
     */
    private boolean refreshing = true;

    /**
     * pageIndex advances as soon as the request is queued, before any response, and steps back
     * on a network error so the next load-more asks for the same page again.
     */
    private void loadOrders(int pageIndex) {
        OkGo.<String>post(AppConfig.apiHost + ApiPaths.devPort8081 + ApiPaths.buildOrderListPath(pageIndex))
                .upJson("{\"orderStatus\":0}")
                .headers("Authorization", "Bearer " + UserEntity.getUser().getUserToken(getContext()))
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        ToastUtils.show("网络异常，请检查您的网络。");
                        // Rolls back only if no other request has moved the counter since. Loading
                        // page 3 leaves pageIndex at 4, and an error here resets it to 3. If a
                        // refresh has meanwhile made it 2, it is left alone.
                        if (TravelListUnpay.this.pageIndex == pageIndex + 1) {
                            TravelListUnpay.this.pageIndex = pageIndex;
                        }
                        resetListState();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // Bindings can be cleared before the response arrives, which nulls this
                        // field, so each view access is guarded.
                        if (mXRecyclerView != null) {
                            mXRecyclerView.setEmptyView(emptyView);
                        }
                        String data = response.body();

                        try {
                            JSONObject js = new JSONObject(data);
                            // Any other code leaves travelListBean and the items untouched and
                            // just falls through to resetListState.
                            if (js.getInt("code") == 200) {
                                travelListBean = JsonUtils.fromJson(js.getString("data"), TravelListAllBean.class);
                                if (adapter != null) {
                                    // A missing or empty list clears every item only after a
                                    // refresh; a later page leaves the loaded items in place.
                                    if (travelListBean.list == null || travelListBean.list.size() == 0) {
                                        if (!refreshing) {
                                            adapter.clearItems();
                                        }
                                    } else {
                                        adapter.setItems(travelListBean.list, refreshing);
                                        refreshing = true;
                                    }
                                }
                            }
                            resetListState();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.show("网络异常，请检查您的网络。");
                            resetListState();
                        }
                    }
                });
        this.pageIndex++;
    }

    /**
     * Runs at the end of every response path and returns early once the view is unbound. It ends
     * the refresh indicator, sets the empty view again, and gives its empty_text child a listener.
     * That listener posts SET_MAIN_PAGE_INDEX with 0 and finishes the host activity.
     */
    private void resetListState() {
        if (mXRecyclerView == null) {
            return;
        }
        mXRecyclerView.refreshComplete();

        mXRecyclerView.setEmptyView(emptyView);
        mXRecyclerView.getEmptyView().findViewById(R.id.empty_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventAction(EventType.SET_MAIN_PAGE_INDEX, 0));
                ((Activity) getContext()).finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_travel_all_list;
    }

    @Override
    protected void initView() {
        super.initView();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        WrapContentLinearLayoutManager layout = new WrapContentLinearLayoutManager(getContext());

        mXRecyclerView.setLayoutManager(layout);

        adapter = new ReflectiveViewAdapter<>(getContext(), TravelListItem.class);
        mXRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new HeaderFooterRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, Object data) {
                OrderBean item = ((OrderBean) data);

                Intent intent = null;
                // orderType picks the detail screen: 1000 pickup, 1001 send, 2000 chartered. Any
                // other value returns without navigating, which also keeps intent non-null below.
                switch (item.orderType) {
                    case 1000:
                        intent = new Intent(getContext(), PickupOrderInfoActivity.class);
                        break;
                    case 1001:
                        intent = new Intent(getContext(), SendOrderInfoActivity.class);
                        break;
                    case 2000:
                        intent = new Intent(getContext(), CharteredOrderInfoActivity.class);
                        break;
                    default:
                        return;
                }
                //Serializable类型传递
                Bundle bundle = new Bundle();
                // The order goes out both as the serialized bean under params and as a separate
                // OrderId extra.
                bundle.putSerializable("params", item);
                intent.putExtras(bundle);
                intent.putExtra("OrderId", item.orderId);
                startActivity(intent);
            }
        });

        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // With the reset first, loadOrders(1) leaves pageIndex at 2. refreshing is cleared
                // after the call but before the asynchronous response reads it.
                pageIndex = 1;
                loadOrders(1);
                refreshing = false;
            }

            @Override
            public void onLoadMore() {
                // Until a page has been parsed this does nothing, not even loadMoreComplete.
                if (travelListBean != null) {
                    if (travelListBean.hasNextPage) {
                        loadOrders(pageIndex);
                    } else {
                        ToastUtils.show("已经到底部了");
                        mXRecyclerView.loadMoreComplete();
                    }
                }
            }
        });
        // First request at page 1, after which pageIndex is 2.
        loadOrders(this.pageIndex);
        this.afterInitView();
    }

    @Override
    protected Callback.Cancelable getCallback() {
        return super.getCallback();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Only CHARTER_LIST_REFRESH is handled; it reloads from page 1 with the same steps as a
     * pull-to-refresh.
     */
    @Subscribe
    public void onEvent(EventAction event) {
        switch (event.getType()) {
            case CHARTER_LIST_REFRESH:
                refreshing = false;
                pageIndex = 1;
                loadOrders(1);
                break;
        }
    }

    /**
     * Reached through the binding's debounced listener on empty_text and delegates to
     * onEmptyViewClicked.
     */
    @OnClick(R.id.empty_text)
    public void onViewClicked() {
        this.onEmptyViewClicked();
    }
}
