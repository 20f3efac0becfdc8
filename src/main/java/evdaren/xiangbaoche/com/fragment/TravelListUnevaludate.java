/*
 * Lists the user's trip orders for orderStatus 2 a page at a time, with pull to refresh, load more
 * and EventBus-driven reloads. initView builds the list and requests page 1. loadOrders posts each
 * page request, and its callback parses pageData, adds or replaces adapter items and ends with
 * onLoadFinished. pageNo, pageData and append are shared between the loading listener, the event
 * handler and those callbacks, and both reset paths set pageNo to 1 and append to false.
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
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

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

/**
 * 我的行程 -- 待评价页面
 */

public class TravelListUnevaludate extends BaseFragment {

    /**
     * Cleared to null on unbind, so the success callback and onLoadFinished test it before use.
     */
    @BindView(R.id.travel_recyclerview)
    XRecyclerView mXRecyclerView;

    @BindView(R.id.list_empty_all)
    RelativeLayout emptyView;


    protected ReflectiveViewAdapter<OrderBean> adapter;
    /**
     * Next page to request. Every loadOrders call adds one to it after posting, and a failed
     * request sets it back, so it runs one ahead of the last page asked for.
     */
    private int pageNo = 1;
    /**
     * Most recent code-200 page; onLoadMore needs it non-null and uses its hasNextPage.
     */
    private TravelListAllBean pageData;
    /**
     * Set false by both reset paths so the next page with items replaces the list; set true again
     * once one arrives.
     */
    private boolean append = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_travel_all_list;
    }

    @Override
    protected Callback.Cancelable getRequestCallback() {
        return super.getRequestCallback();
    }

    @Override
    protected void initView() {
        super.initView();
        LayoutInflater.from(this.getActivity());

        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this.getContext());
        mXRecyclerView.setLayoutManager(layoutManager);
        adapter = new ReflectiveViewAdapter<>(this.getContext(), TravelListItem.class);
        mXRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new HeaderFooterRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, Object data) {

                Intent intent = null;
                OrderBean params = (OrderBean) data;
                // An order whose type is not 1000, 1001 or 2000 opens nothing, because the default
                // branch returns.
                switch (params.orderType) {
                    case 1000: //接
                        intent = new Intent(TravelListUnevaludate.this.getContext(), PickupOrderInfoActivity.class);
                        break;
                    case 1001: //送
                        intent = new Intent(TravelListUnevaludate.this.getContext(), SendOrderInfoActivity.class);
                        break;
                    case 2000: //包车
                        intent = new Intent(TravelListUnevaludate.this.getContext(), CharteredOrderInfoActivity.class);
                        break;
                    default:
                        return;

                }

                // Both extras carry the tapped order: the whole serializable object as params and
                // its id as OrderId.
                Bundle bundle = new Bundle();
                bundle.putSerializable("params", params);
                intent.putExtras(bundle);
                intent.putExtra("OrderId", params.orderId);
                startActivity(intent);
            }
        });


        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                // Pull to refresh asks for page 1 again; append goes false after sending, before
                // the reply is handled.
                pageNo = 1;
                loadOrders(pageNo);
                append = false;
            }

            @Override
            public void onLoadMore() {


                // Load-more before the first good reply does nothing; past the last page it shows
                // a toast and ends load-more with no request.
                if (pageData != null) {
                    if (pageData.hasNextPage) {
                        // pageNo already points one past the last page requested, so this asks for
                        // the next one.
                        loadOrders(pageNo);
                    } else {
                        ToastUtils.show("已经到底部了");
                        mXRecyclerView.loadMoreComplete();
                    }
                }
            }
        });
        loadOrders(pageNo);

        afterInitView();
    }

    //获取数据
    private void loadOrders(final int pageNo) {

        // Page numbers go into the URL path; the body carries only the constant status filter 2.
        String strJson = "{\"orderStatus\":" + 2 + "}";
        PostRequest request = OkGo.<String>post(AppConfig.apiHost + ApiPaths.devPort8081 + ApiPaths.buildOrderListPath(pageNo))
                .headers("Authorization", "Bearer " + UserEntity.getUser().getUserToken(this.getContext()))
                .upJson(strJson);

        request.execute(new com.lzy.okgo.callback.StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Set before parsing, so even an unparseable reply gets the empty view.
                if (mXRecyclerView != null) {
                    mXRecyclerView.setEmptyView(emptyView);
                }
                String strRes = response.body();
                try {
                    JSONObject obj = new JSONObject(strRes);
                    int code = obj.getInt("code");
                    if (code == 200) {
                        pageData = JsonUtils.fromJson(obj.getString("data"), TravelListAllBean.class);

                        if (adapter != null) {
                             // An empty or missing list clears everything only when replacing, and
                             // append keeps its value.
                             if(pageData.list == null || pageData.list.size() == 0){
                                    if (!append) {
                                        adapter.clearItems();
                                    }
                                 }else{
                                    adapter.setItems(pageData.list,append);
                                    append = true;
                                 }

                        }
                    }
                    // Any parseable reply reaches this, whatever its code; a non-200 code changes
                    // no items.
                    onLoadFinished();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // An unparseable body or one without an integer code gets the same toast as a
                    // network error.
                    ToastUtils.show("网络异常，请检查您的网络。");
                    onLoadFinished();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Undoes the early increment only if nothing else moved the counter. Example: page
                // 3 failed with the field at 4, so it returns to 3; had a reload left it at 2, it
                // stays.
                if (TravelListUnevaludate.this.pageNo == pageNo + 1) {
                    TravelListUnevaludate.this.pageNo = pageNo;
                }
                ToastUtils.show("网络异常，请检查您的网络。");
                onLoadFinished();
            }
        });

        // Raised right after queuing, not on success, so calls with 1, 2, 3 leave the field at 2,
        // 3, 4 before any reply.
        this.pageNo++;
    }

    /**
     * Common end of every reply path: stops the refresh indicator, sets the empty view, and does
     * nothing once unbound.
     */
    private void onLoadFinished() {

        if (mXRecyclerView == null) {
            return;
        }
        mXRecyclerView.refreshComplete();
        mXRecyclerView.setEmptyView(emptyView);
        // Replaces any existing listener on empty_text inside the empty view. The click posts
        // SET_MAIN_PAGE_INDEX with 0 and finishes the host, cast to Activity.
        mXRecyclerView.getEmptyView().findViewById(R.id.empty_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventAction act=new EventAction(EventType.SET_MAIN_PAGE_INDEX,0);
                EventBus.getDefault().post(act);
                ((Activity)(getContext())).finish();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }


    /**
     * The counter ends at 2 after a reload; event types other than the two listed are ignored.
     */
    @Subscribe
    public void onEvent(EventAction act){
        // CHARTER_LIST_REFRESH and REFRESH_TRAVEL_DATA_UNEVALUDATE reload page 1 in place of the
        // current items.
        switch (act.getType()){
         case CHARTER_LIST_REFRESH:
         case REFRESH_TRAVEL_DATA_UNEVALUDATE:
             append=false;
             pageNo = 1;
             loadOrders(1);
             break;
         default:
            break;
        }
    }


    /**
     * Marked for ButterKnife to bind to empty_text; delegates to the inherited handleEmptyClick.
     */
    @OnClick(R.id.empty_text)
    public void onViewClicked() {
        handleEmptyClick();
    }


}
