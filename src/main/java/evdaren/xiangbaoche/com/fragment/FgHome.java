/*
 * Loads the home screen content through a HomeRequest and shows it in a RecyclerView. initData
 * sends the request through the base fragment's requestData; on success the HomeBase result is
 * wrapped in a new HomeController adapter with a WrapContentLinearLayoutManager. When a request
 * fails with errorState -3 the EmptyView is shown, and tapping it hides it and sends the request
 * again.
 */
package evdaren.xiangbaoche.com.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import api.request.HomeRequest;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.adapter.WrapContentLinearLayoutManager;
import evdaren.xiangbaoche.com.adapter.HomeController;
import evdaren.xiangbaoche.com.data.bean.HomeBase;
import evdaren.xiangbaoche.com.widget.EmptyView;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.ExceptionInfo;

public class FgHome extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.EmptyView)
    EmptyView EmptyView;
    /**
     * Replaced with a new instance on every successful load.
     */
    HomeController adapter;

    @OnClick(R.id.EmptyView)
    public void onViewClicked() {
        EmptyView.setVisibility(View.GONE);
        // Hidden before retrying; if the retry fails with the same error state it becomes visible
        // again.
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_home;
    }

    @Override
    protected void initData() {
        super.initData();
        HomeRequest homeRequest = new HomeRequest(getContext());
        requestData(homeRequest);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDataRequestSucceed(BaseDataRequest request) {
        super.onDataRequestSucceed(request);
        // Only HomeRequest results are bound; other request types get only the base handling.
        if (request instanceof HomeRequest) {
                bindHomeData((HomeBase)request.getData());
        }
    }

    /**
     * 绑定Home相应的数据
     */
    private void bindHomeData(HomeBase bean) {
        // Layout manager and adapter are rebuilt on each success, so a retry replaces the previous
        // list.
        recyclerview.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        adapter = new HomeController(getContext(),bean);
        recyclerview.setAdapter(adapter);

    }

    @Override
    public void onDataRequestError(ExceptionInfo error, BaseDataRequest request) {
        super.onDataRequestError(error, request);
        // Other error states leave the EmptyView as it is, so only this one offers tap-to-retry.
        if (error.errorState == -3) {
            EmptyView.setVisibility(View.VISIBLE);
        }
    }
}
