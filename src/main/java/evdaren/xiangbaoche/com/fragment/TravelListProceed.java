/*
 * Lists the user's trip orders filtered by orderStatus 1, page by page, with pull to refresh and
 * load more. initView wires the list, adapter and listeners and asks for page 1. loadOrders sends
 * each page request, and its callback stores the parsed page in pageData, adds to or replaces the
 * adapter items and calls onLoadFinished. The loading listener, the EventBus handler and the
 * callbacks all share pageNo, pageData and append.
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

public class TravelListProceed extends BaseFragment {

    /**
     * Null after unbind; the callbacks check it because a reply can arrive later.
     */
    @BindView(R.id.travel_recyclerview)
    XRecyclerView mXRecyclerView;

    @BindView(R.id.list_empty_all)
    RelativeLayout emptyView;

    protected ReflectiveViewAdapter<OrderBean> adapter;
    /**
     * Next page to request. Each loadOrders call adds one to it after posting, whatever page it
     * was given, and a failed request sets it back.
     */
    private int pageNo = 1;
    /**
     * Latest page from a code-200 reply; load-more is ignored while this is null.
     */
    private TravelListAllBean pageData;
    /**
     * Whether a page with items joins the current list (true) or replaces it (false).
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
                // Types 1000, 1001 and 2000 each map to one detail screen; any other type returns
                // without navigating.
                switch (params.orderType) {
                    case 1000: //接
                        intent = new Intent(TravelListProceed.this.getContext(), PickupOrderInfoActivity.class);
                        break;
                    case 1001: //送
                        intent = new Intent(TravelListProceed.this.getContext(), SendOrderInfoActivity.class);
                        break;
                    case 2000: //包车
                        intent = new Intent(TravelListProceed.this.getContext(), CharteredOrderInfoActivity.class);
                        break;
                    default:
                        return;
                }

                // The order travels both whole, as the serializable params extra, and as its id
                // under OrderId.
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
                // append is set false after sending; the callback reads it later, when the reply
                // arrives.
                pageNo = 1;
                loadOrders(1);
                append = false;
            }

            @Override
            public void onLoadMore() {
                if (pageData != null) {
                    if (pageData.hasNextPage) {
                        // Asks for the counter's page, which already points one past the last page
                        // requested.
                        loadOrders(pageNo);
                    } else {
                        // On the last page no request is sent; the toast shows and load-more is
                        // closed directly.
                        ToastUtils.show("已经到底部了");
                        mXRecyclerView.loadMoreComplete();
                    }
                }
            }
        });
        loadOrders(pageNo);
        afterInitView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Queues a POST for the given page, then raises the counter at once, before either callback
     * runs. Example: pageNo 3 asks for page 3 and leaves the field at 4.
     */
    private void loadOrders(int pageNo) {

        // orderStatus is the constant 1 in the JSON body; the page is carried in the URL path.
        String strJson = "{\"orderStatus\":" + 1 + "}";
        PostRequest request = OkGo.<String>post(AppConfig.apiHost + ApiPaths.devPort8081 + ApiPaths.buildOrderListPath(pageNo))
                .headers("Authorization", "Bearer " + UserEntity.getUser().getUserToken(this.getContext()))
                .upJson(strJson);

        request.execute(new com.lzy.okgo.callback.StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Unlike the parse below, this runs for any reply body, even one that fails to
                // parse.
                if (mXRecyclerView != null) {
                    mXRecyclerView.setEmptyView(emptyView);
                }
                String strRes = response.body();

                try {
                    JSONObject obj = new JSONObject(strRes);
                    int code = obj.getInt("code");
                    if(code == 200){
                        pageData = JsonUtils.fromJson(obj.getString("data"), TravelListAllBean.class);

                        if (adapter != null) {
                            // An empty or missing list clears all items only when replacing.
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
                    // Reached for every parseable reply, 200 or not, so the refresh indicator
                    // stops.
                    onLoadFinished();
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.show("网络异常，请检查您的网络。");
                    onLoadFinished();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Restores the counter only when it still equals the failed page plus one. A
                // failed page 2 request finds 3 and sets 2; a refresh that already moved it to 2
                // keeps it.
                if (TravelListProceed.this.pageNo == pageNo + 1) {
                    TravelListProceed.this.pageNo = pageNo;
                }
                ToastUtils.show("网络异常，请检查您的网络。");
                onLoadFinished();
            }
        });

        this.pageNo++;
    }

    /**
     * Shared end step for success, parse failure and error: stops the refresh indicator and
     * re-attaches the empty view.
     */
    private void onLoadFinished() {
        if (mXRecyclerView == null) {
            return;
        }
        mXRecyclerView.refreshComplete();
        mXRecyclerView.setEmptyView(emptyView);
        // setOnClickListener replaces whatever listener this view had. The new one posts
        // SET_MAIN_PAGE_INDEX with 0 over EventBus and finishes the hosting Activity.
        mXRecyclerView.getEmptyView().findViewById(R.id.empty_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventAction act=new EventAction(EventType.SET_MAIN_PAGE_INDEX,0);
                EventBus.getDefault().post(act);
                ((Activity)(getContext())).finish();
            }
        });
    }

    /**
     * Only CHARTER_LIST_REFRESH acts: it drops append and reloads page 1, so the reply replaces
     * the list.
     */
    @Subscribe
    public void onEvent(EventAction act){
        switch (act.getType()){
            case CHARTER_LIST_REFRESH:
                append=false;
                pageNo = 1;
                loadOrders(1);
                break;
            default:
                break;
        }
    }
    /**
     * Bound to empty_text through TravelListProceed_ViewBinding; hands the click to the inherited
     * handleEmptyClick.
     */
    @OnClick(R.id.empty_text)
    public void onViewClicked() {
        handleEmptyClick();
    }
}
