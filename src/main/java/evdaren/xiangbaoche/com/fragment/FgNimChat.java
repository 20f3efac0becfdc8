/*
 * Shows the messages tab: a login prompt for guests, or a pull-to-refresh list that starts with
 * fixed push and service rows followed by private RongIM conversations. Login and IM-connect
 * events run setupList, which installs the adapter and loads the conversations. Pull-to-refresh
 * sends MessageCountRequest; its reply, success or error, stores the message summary and reloads
 * the list. Long-pressing a conversation row offers removal, and the resulting IM_USEE_LOOk event
 * reloads the list again. alarmLayout appears when the IM connection breaks for a logged-in user
 * and hides on connect or logout.
 */
package evdaren.xiangbaoche.com.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import api.request.MessageCountRequest;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import evdaren.xiangbaoche.com.MainActivity;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.adapter.HeaderFooterRecyclerAdapter;
import evdaren.xiangbaoche.com.adapter.ReflectiveViewAdapter;
import evdaren.xiangbaoche.com.adapter.WrapContentLinearLayoutManager;
import evdaren.xiangbaoche.com.adapter.item.IMListItem;
import evdaren.xiangbaoche.com.data.bean.IMListItemBean;
import evdaren.xiangbaoche.com.data.bean.UserEntity;
import evdaren.xiangbaoche.com.data.bean.UserMessageRedItem;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.data.event.EventType;
import evdaren.xiangbaoche.com.utils.IMObservableUtils;
import evdaren.xiangbaoche.com.utils.JsonUtils;
import evdaren.xiangbaoche.com.widget.PopupWindowImClearListItem;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.ExceptionInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FgNimChat extends BaseFragment implements HeaderFooterRecyclerAdapter.OnItemLongClickListener {
    @BindView(R.id.texthread)
    TextView texthread;
    @BindView(R.id.travel_recyclerview)
    XRecyclerView travelRecyclerview;
    @BindView(R.id.login_submit)
    Button loginSubmit;
    @BindView(R.id.relative_layout)
    RelativeLayout relativeLayout;
    @BindView(R.id.alarmLayout)
    RelativeLayout alarmLayout;


    /**
     * Stays null until setupList runs for a logged-in user, which is why updateLoginState checks
     * it for null.
     */
    protected ReflectiveViewAdapter<IMListItemBean> imAdapter;

    @Override
    protected void onVisible() {
        super.onVisible();
        // Each time the tab becomes visible, the prompt, list and button are synced with the
        // current login state.
        updateLoginState(UserEntity.getUser().isLogin(getContext()));
        loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The views are bound after the base class has inflated the layout from getLayoutId.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 登录状态切换
     *
     * @param isLogin
     */
    private void updateLoginState(boolean isLogin) {
        // The login button is selected while the user is logged out.
        loginSubmit.setSelected(!isLogin);
        relativeLayout.setVisibility(isLogin ? View.GONE : View.VISIBLE);
        travelRecyclerview.setVisibility(!isLogin ? View.GONE : View.VISIBLE);
        // On logout the items are cleared, so the previous account's conversations are not shown
        // again.
        if (imAdapter != null && !isLogin) {
            imAdapter.clearItems();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_chat;
    }

    private void setupList() {
        // Guests get no adapter or listeners; the list is set up only once a login or IM event
        // calls this again.
        if (UserEntity.getUser().isLogin(getContext())) {
            // Each call installs a new layout manager and adapter, so repeated login or connect
            // events replace the old ones.
            travelRecyclerview.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
            imAdapter = new ReflectiveViewAdapter<>(getContext(), IMListItem.class);
            travelRecyclerview.setAdapter(imAdapter);
            imAdapter.setOnItemLongClickListener(this);
            travelRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    // A refresh goes through MessageCountRequest; both of its reply handlers call
                    // loadConversations, and that call ends the refresh indicator.
                    FgNimChat.this.requestData(new MessageCountRequest(getContext()));
                }

                @Override
                public void onLoadMore() {
                }
            });
            travelRecyclerview.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning false leaves the long click unconsumed by this listener.
                    return false;
                }
            });

            loadConversations();
        }
    }

    private void loadConversations() {

        // The callback is asynchronous, so the adapter is filled only when RongIMClient answers.
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversationList) {
                List<IMListItemBean> list = new ArrayList<>();
                // The push row and then the service row always come first. For example, two
                // private conversations and one group conversation give four items.
                list.add(new IMListItemBean(IMListItemBean.ITEM_TYPE_PUSH));
                list.add(new IMListItemBean(IMListItemBean.ITEM_TYPE_SERVICE));
                if (conversationList != null && conversationList.size() > 0)
                    for (int i = 0; i < conversationList.size(); i++) {
                        // Only PRIVATE conversations are listed; other conversation types are
                        // skipped.
                        if (conversationList.get(i).getConversationType() == Conversation.ConversationType.PRIVATE)
                            list.add(new IMListItemBean(conversationList.get(i)));
                    }
                // Clearing before setItems makes the new list replace the old one instead of
                // appending to it.
                imAdapter.clearItems();
                imAdapter.setItems(list, true);
                travelRecyclerview.refreshComplete();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // On error the list is left as it was, but the refresh indicator is still stopped.
                travelRecyclerview.refreshComplete();
            }
        });
    }

    /**
     * The host is cast to MainActivity, so this fragment must live there. The click switches to
     * tab 2 and then runs the login check.
     */
    @OnClick(R.id.login_submit)
    public void onViewClicked() {
        ((MainActivity) getContext()).setTabIndex(2);
        UserEntity.getUser().isLoginAndPickup(getContext());
    }

    @Override
    public void onItemLongClick(View itemView, final int layoutPosition, final Object item) {
        // The fixed rows (push and service) cannot be removed. Among the rest, only IM rows act;
        // success posts IM_USEE_LOOk, which this fragment handles by reloading the list.
        if (((IMListItemBean) item).getItemType() != IMListItemBean.ITEM_TYPE_PUSH
                && ((IMListItemBean) item).getItemType() != IMListItemBean.ITEM_TYPE_SERVICE) {
            new PopupWindowImClearListItem(getContext(), new PopupWindowImClearListItem.intfaceClickOrderClear() {
                @Override
                public void clearOrder() {
                    IMListItemBean bean = ((IMListItemBean) item);
                    switch (bean.getItemType()) {
                        case IMListItemBean.ITEM_TYPE_IM:
                            // Removes the chat by its conversation target id; on failure nothing
                            // is posted and the list stays unchanged.
                            IMObservableUtils.getInstance(getContext()).removeImChatItem(bean.getConversation().getTargetId(), new RongIMClient.ResultCallback<Boolean>() {
                                @Override
                                public void onSuccess(Boolean aBoolean) {
                                    EventBus.getDefault().post(new EventAction(EventType.IM_USEE_LOOk));
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {

                                }
                            });
                            break;
                        default:
                            break;
                    }
                }
            }).showAsDropDown();
        }
    }

    @Override
    public void onDataRequestError(ExceptionInfo info, BaseDataRequest request) {
        super.onDataRequestError(info, request);
        // A failed count request still reloads the conversations, so the pull-to-refresh indicator
        // always ends.
        if (request instanceof MessageCountRequest) {
            loadConversations();
        }
    }

    @Override
    public void onDataRequestSucceed(BaseDataRequest request) {
        super.onDataRequestSucceed(request);
        if (request instanceof MessageCountRequest) {
            // Same storage rule as the account tab: the last record is saved as JSON, the flag is
            // set only for a non-zero new-record amount, and a null record clears both.
            if (((UserMessageRedItem) request.getData()).getLastRecord() != null) {
                UserEntity.getUser().setMessageListItem(getContext(), JsonUtils.toJson(((UserMessageRedItem) request.getData()).getLastRecord()));
                UserEntity.getUser().setMessageRecordItem(getContext(), ((UserMessageRedItem) request.getData()).getNewRecordAmount() != 0);
            } else {
                UserEntity.getUser().setMessageListItem(getContext(), null);
                UserEntity.getUser().setMessageRecordItem(getContext(), false);
            }
            loadConversations();
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the view changes below are
     * allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventAction event) {
        switch (event.getType()){
            case IM_CONNECT_SUCESS://IM连接成功
                alarmLayout.setVisibility(View.GONE);
                // falls through to rebuild the list
            case CLICK_USER_LOGIN:
            case IM_CONNECT_CLEAR:
                // setupList must run first to create the adapter; updateLoginState(true) then
                // hides the prompt and shows the list.
                setupList();
                updateLoginState(true);
                break;
            case CLICK_USER_LOOUT:
                alarmLayout.setVisibility(View.GONE);
                // Logging out hides the alarm, shows the prompt and clears the loaded rows.
                updateLoginState(false);
                break;
            case IM_USEE_LOOk:
            case IM_RECEIVE_MESSAGE:
            case IM_GRDLE_LOOk:
                loadConversations();
                break;
            case IM_BREACk:

                // The connection-lost alarm is shown only to a logged-in user.
                if (UserEntity.getUser().isLogin(getContext())) {
                    alarmLayout.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }
}
