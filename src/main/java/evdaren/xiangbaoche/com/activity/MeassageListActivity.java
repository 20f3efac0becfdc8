/*
 * Shows the user's messages in a paged pull-to-refresh list. initViews sets up the list and
 * requests page 1; pull-to-refresh requests page 1 again, and loading more requests the next page
 * while the last response reported one. The success and error callbacks keep the page counter and
 * isRefreshing in step with the request sent, stop both loading indicators, and show
 * relativeLayout when the result is empty or the request fails.
 */
package evdaren.xiangbaoche.com.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import api.request.MessageListRequest;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.adapter.WrapContentLinearLayoutManager;
import evdaren.xiangbaoche.com.adapter.item.UserMeassListItem;
import evdaren.xiangbaoche.com.adapter.ReflectiveViewAdapter;
import evdaren.xiangbaoche.com.data.bean.UserMessage;
import evdaren.xiangbaoche.com.data.bean.UserMessageList;
import evdaren.xiangbaoche.com.utils.ToastUtils;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.ExceptionInfo;

public class MeassageListActivity extends BaseActivity {

    @BindView(R.id.view_bottom)
    View viewBottom;
    @BindView(R.id.list)
    XRecyclerView mXRecyclerView;
    @BindView(R.id.relative_layout)
    RelativeLayout relativeLayout;
    /**
     * Passed to updateItems. It is false only for the update that follows a pull-to-refresh and is
     * reset to true after every response.
     */
    private boolean isRefreshing = true;
    /**
     * Holds the latest successful response and is null before the first one; while it is null,
     * onLoadMore sends nothing.
     */
    UserMessageList messageList;
    /**
     * Number of the next page to request. The first load sends 1 and leaves 2, a load-more sends 2
     * and leaves 3, and an error undoes that step.
     */
    int page = 1;
    ReflectiveViewAdapter<UserMessage> adapter;

    private void initViews() {
        initDefaultTitleBar();
        viewBottom.setVisibility(View.GONE);
        mXRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(activity));
        adapter = new ReflectiveViewAdapter<>(activity, UserMeassListItem.class);
        mXRecyclerView.setAdapter(adapter);
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                isRefreshing = false;
                // A refresh restarts from page 1; this field goes back to 2 once it succeeds, so a
                // failed refresh keeps the next page of the list shown.
                requestPage(1);
            }

            @Override
            public void onLoadMore() {
                if (messageList != null) {
                    if (messageList.hasNextPage)
                        requestPage(page);
                    else {
                        // Without a next page, a toast is shown and the load-more state ends
                        // without a request.
                        ToastUtils.show("已经到底部了");
                        mXRecyclerView.loadMoreComplete();
                    }
                }
            }
        });
        //加载（Loading）

        requestPage(page);
    }

    private void requestPage(int page) {
        // Requests 10 items per page. The parameter shadows the field, and the field is
        // incremented whichever page was sent, including page 1 on refresh.
        requestData(new MessageListRequest(this, page, 10));
        this.page += 1;
    }

    private void showMessages() {
        if (!isRefreshing) {
            // A refresh response shows page 1, so the next load-more must ask for 2. For example,
            // a refresh sent while page was 3 leaves it at 4, and this line resets it to 2.
            page = 2;
        }
        // Passes false for the response to a refresh and true for any other response.
        adapter.setItems(messageList.list, isRefreshing);
        // Both indicators are stopped because this response may answer either a load-more or a
        // refresh.
        mXRecyclerView.loadMoreComplete();
        mXRecyclerView.refreshComplete();
        isRefreshing = true;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_messagelist;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isConstraintExit(true);
        initViews();
    }

    @Override
    public void onDataRequestError(ExceptionInfo error, BaseDataRequest dataRequest) {
        super.onDataRequestError(error, dataRequest);
        if (dataRequest instanceof MessageListRequest) {
            relativeLayout.setVisibility(View.VISIBLE);
            // Undoes requestPage's increment so the next load-more retries the same page: a failed
            // request for page 2 moves page from 3 back to 2.
            page -= 1;
            // Resets the flag so that, after a failed refresh, the next successful load is not
            // handled as a refresh.
            isRefreshing = true;
            mXRecyclerView.loadMoreComplete();
            mXRecyclerView.refreshComplete();
        }
    }

    @Override
    public void onDataRequestSucceed(BaseDataRequest dataRequest) {
        super.onDataRequestSucceed(dataRequest);
        if (dataRequest instanceof MessageListRequest) {
            messageList = (UserMessageList) dataRequest.getData();
            // The view is shown when the page has no messages and hidden otherwise.
            relativeLayout.setVisibility(messageList.list.size() > 0 ? View.GONE : View.VISIBLE);
            showMessages();
        }
    }
}
