/*
 * Lists destination lines in a pull-to-refresh list and opens a web page for the one tapped.
 * initViews sets up the list, adapter, footer and click listener, then sends a
 * DestinationLineRequest. Its result fills the adapter in onDataRequestSucceed, while a no-network
 * error reveals the empty view. Tapping that view hides it and runs initViews again, which builds
 * a new adapter and repeats the request.
 */
package evdaren.xiangbaoche.com.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import api.request.DestinationLineRequest;

import java.util.ArrayList;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.activity.WebInfoActivity;
import evdaren.xiangbaoche.com.adapter.WrapContentLinearLayoutManager;
import evdaren.xiangbaoche.com.adapter.item.DestinationItem;
import evdaren.xiangbaoche.com.adapter.ReflectiveViewAdapter;
import evdaren.xiangbaoche.com.adapter.HeaderFooterRecyclerAdapter;
import evdaren.xiangbaoche.com.data.bean.DestinationItemBase;
import evdaren.xiangbaoche.com.widget.EmptyView;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.ExceptionInfo;

public class FgDestination extends BaseFragment implements HeaderFooterRecyclerAdapter.OnItemClickListener {
    protected ReflectiveViewAdapter<DestinationItemBase> adapter;//目的地适配器
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.EmptyView)
    EmptyView emptyView;
    @BindView(R.id.linear)
    LinearLayout linear;

    private void loadLines() {
        // The response comes back through the onDataRequestSucceed or onDataRequestError overrides
        // below.
        requestData(new DestinationLineRequest(getContext()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_destination;
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        Intent intent = new Intent(getContext(), WebInfoActivity.class);
        Bundle bundle = new Bundle();
        // The tapped item is passed whole under the key "data" as a Serializable. The cast fails
        // if the item is not a DestinationItemBase.
        bundle.putSerializable("data", (DestinationItemBase) item);
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }

    @Override
    protected void initViews() {
        super.initViews();

        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(getContext());
        recyclerview.setLayoutManager(wrapContentLinearLayoutManager);
        adapter = new ReflectiveViewAdapter<>(getContext(), DestinationItem.class);
        recyclerview.setAdapter(adapter);
        // The fresh adapter starts with no header or footer views; the only footer is the one set
        // on the XRecyclerView next.
        adapter.clearFooterViews(true);
        adapter.clearHeaderViews(true);

        // Inflated with no parent, so layout params from the layout's root element are not
        // applied.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_home_button, null);
        recyclerview.setFootView(inflate);
        adapter.setOnItemClickListener(this);

        // onRefresh only calls refreshComplete() and onLoadMore does nothing, so this listener never
        // fetches data.
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                recyclerview.refreshComplete();
            }

            @Override
            public void onLoadMore() {

            }
        });
        loadLines();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Behaves exactly like the base method.
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public void onDataRequestError(ExceptionInfo error, BaseDataRequest request) {
        super.onDataRequestError(error, request);
        // -3: no network
        if (error.errorState == -3) {
            // Other errors leave the empty view hidden and get only the base handling.
            emptyView.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onDataRequestSucceed(BaseDataRequest request) {
        super.onDataRequestSucceed(request);
        if (request instanceof DestinationLineRequest) {
            // Unchecked cast: the request data must be an ArrayList of DestinationItemBase,
            // otherwise a ClassCastException follows.
            ArrayList<DestinationItemBase> data = (ArrayList<DestinationItemBase>) request.getData();
            // Replaces the adapter's items with the whole fetched list.
            adapter.setItems(data);
        }
    }

    @OnClick(R.id.EmptyView)
    public void onViewClicked() {

        // Hidden before the retry; if the retry fails with no network again, onDataRequestError
        // shows it once more.
        emptyView.setVisibility(View.GONE);
        initViews();
    }
}
