/*
 * Shows a paged list of the user's trip orders filtered by orderStatus 3, with pull to refresh and
 * load more. initView sets up the list and asks for page 1. loadOrders posts one page request, and
 * its callback parses the reply into pageData, adds to or replaces the adapter items, then calls
 * onLoadFinished. pageNo, pageData and append are shared by the loading listener, the EventBus
 * handler and the request callbacks.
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
 *  我的行程 -- 页面 - 总页面
 */

public class TravelListAll extends BaseFragment {

    /**
     * Set to null on unbind, so callbacks that may run after a reply arrives check it first.
     */
    @BindView(R.id.travel_recyclerview)
    XRecyclerView mXRecyclerView;

    @BindView(R.id.list_empty_all)
    RelativeLayout emptyView;

    protected ReflectiveViewAdapter<OrderBean> adapter;

    /**
     * Next page to request. loadOrders posts the page it is given and then always adds one to this
     * field, so after the first load it points at page 2. A failed request sets it back.
     */
    private int pageNo = 1;
    /**
     * Last page parsed from a code-200 reply; onLoadMore reads hasNextPage from it.
     */
    private TravelListAllBean pageData;
    /**
     * True adds the next non-empty page after the current items, false replaces them; both refresh
     * paths clear it.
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

        mXRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        adapter = new ReflectiveViewAdapter<OrderBean>(getContext(), TravelListItem.class);
        mXRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new HeaderFooterRecyclerAdapter.OnItemClickListener() {
            @Override public void onItemClick(View v, int position, Object data) {

                Intent intent = null;
                OrderBean params = (OrderBean) data;

                // Only types 1000, 1001 and 2000 build an intent; other types return here, so no
                // null intent reaches the code below.
                switch (params.orderType){
                    case 1000: //接
                        intent =  new Intent(TravelListAll.this.getContext(), PickupOrderInfoActivity.class);
                        break;
                    case 1001: //送
                        intent = new Intent(TravelListAll.this.getContext(), SendOrderInfoActivity.class);
                        break;

                    case 2000: //包车
                        intent = new Intent(TravelListAll.this.getContext(), CharteredOrderInfoActivity.class);
                        break;
                    default:
                        return;

                }

                // The detail screen gets the order as the serializable extra params and its id as
                // OrderId.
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
                // append is cleared after the request is queued; the callback reads it only when
                // the reply arrives.
                pageNo = 1;
                loadOrders(pageNo);
                append = false;
            }

            @Override
            public void onLoadMore() {
                // Does nothing until a first page is parsed; on the last page it shows a toast and
                // ends load-more without a request.
                if(pageData != null){
                    if(pageData.hasNextPage){
                        loadOrders(pageNo);
                    }else{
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


        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    /**
     * The counter field is raised as soon as the request is queued. Called with 1, it leaves the
     * field at 2, so load-more then asks for 2.
     */
    private void loadOrders(int pageNo){

        // The status filter is a constant in the body; the page number goes in the URL path.
        String strJson = "{\"orderStatus\":"+3+"}";

        PostRequest request = OkGo.<String>post(AppConfig.apiHost + ApiPaths.devPort8081 + ApiPaths.buildOrderListPath(pageNo))
                .headers("Authorization", "Bearer " +UserEntity.getUser().getUserToken(getContext()))
                .upJson(strJson);

        request.execute(new com.lzy.okgo.callback.StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A code other than 200 leaves the list unchanged but still ends loading below.
                String res = response.body();
                try {
                    JSONObject obj = new JSONObject(res);
                    int code = obj.getInt("code");
                    if(code == 200){
                        pageData = JsonUtils.fromJson(obj.getString("data"), TravelListAllBean.class);
                        if (mXRecyclerView != null) {
                            mXRecyclerView.setEmptyView(emptyView);
                        }
                        if (adapter != null) {
                            // An empty or missing list clears every item only when replacing, and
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
                    onLoadFinished();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that is not JSON or lacks an integer code gets the same network toast
                    // as a failed request.
                    ToastUtils.show("网络异常，请检查您的网络。");
                    onLoadFinished();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Rolls back only if no other load has moved the counter. Example: loading page 2
                // left it at 3, so a failure resets it to 2; if a refresh ran meanwhile, the field
                // holds 2, not 3, and stays.
                if (TravelListAll.this.pageNo == pageNo + 1) {
                    TravelListAll.this.pageNo = pageNo;
                }
                ToastUtils.show("网络异常，请检查您的网络。");
                onLoadFinished();
            }
        });

        this.pageNo++;
    }


    /**
     * Ends the refresh indicator and sets the empty view and its handler after each reply; returns
     * at once when unbound.
     */
    private void onLoadFinished() {

        if (mXRecyclerView == null) {
            return;
        }
        mXRecyclerView.refreshComplete();
        mXRecyclerView.setEmptyView(emptyView);
        // This replaces any earlier listener on the view. A click posts SET_MAIN_PAGE_INDEX with 0
        // on EventBus, then finishes the host, whose context must be an Activity for the cast.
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
     * CHARTER_LIST_REFRESH reloads page 1 in place of the current items, leaving the counter at 2;
     * other types are ignored.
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

}
