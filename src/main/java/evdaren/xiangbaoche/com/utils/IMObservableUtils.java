package evdaren.xiangbaoche.com.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import io.rong.imlib.ICustomServiceListener;
import java.util.List;
import io.rong.imlib.model.CustomServiceMode;
import io.rong.imlib.model.CSGroupItem;
import io.rong.imlib.CustomServiceConfig;
import evdaren.xiangbaoche.com.activity.IMChatActivity;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.HashMap;

import evdaren.xiangbaoche.com.data.bean.OrderBean;
import evdaren.xiangbaoche.com.data.bean.PushMessageBean;
import evdaren.xiangbaoche.com.data.bean.UserEntity;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.data.event.EventType;
import evdaren.xiangbaoche.com.data.im.OrderInfoMessage;
import evdaren.xiangbaoche.com.xyjframe.AppConfig;
import evdaren.xiangbaoche.com.xyjframe.util.MLog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * im操作
 * <p>
 */

public class IMObservableUtils {
    private Context context;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile IMObservableUtils imObservableUtils;
    /**
     * connect success and the connection-status listener set this flag; exitConnect clears it.
     */
    private boolean isImConnect = false;

    private IMObservableUtils(Context context) {
        this.context = context;
    }

    /**
     * Only the first caller's context is kept; later calls ignore the context they pass.
     */
    public static IMObservableUtils getInstance(Context context) {
        if (imObservableUtils == null) {
            synchronized (IMObservableUtils.class) {
                if (imObservableUtils == null) {
                    imObservableUtils = new IMObservableUtils(context);
                }
            }
        }
        return imObservableUtils;
    }

    /**
     * 是客服
     *
     * @return
     */
    public static boolean isImService(String targetId) {
        // This fixed id marks the customer-service account. The text, image and unread-count
        // methods use it to choose CUSTOMER_SERVICE over PRIVATE.
        if (AppConfig.customerServiceId.equals(targetId)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 建立连接
     */
    public void connect() {
        if (UserEntity.getUser().isLogin(context) && !TextUtils.isEmpty(UserEntity.getUser().getImToken(context))) {
            //判断引用主进程的
            if (context.getApplicationInfo().packageName.equals(ToastUtils.getProcessName(context))) {
                RongIMClient.connect(UserEntity.getUser().getImToken(context), new RongIMClient.ConnectCallback() {
                    @Override
                    public void onTokenIncorrect() {
                        // A bad token posts the same IM_CONNECT_CLEAR event as onError, so
                        // subscribers cannot tell the two apart.
                        EventBus.getDefault().post(new EventAction(EventType.IM_CONNECT_CLEAR));
                        MLog.log("IM连接 ：错误。可以从下面两点检查");
                    }

                    @Override
                    public void onSuccess(String userid) {
                        MLog.log("IM连接成功 ：userid = " + userid);
                        isImConnect = true;
                        // The receive, read-receipt and status listeners are registered only after
                        // a successful connect, and again on every later successful connect.
                        initIMReceive();
                        EventBus.getDefault().post(new EventAction(EventType.IM_CONNECT_SUCESS));
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        EventBus.getDefault().post(new EventAction(EventType.IM_CONNECT_CLEAR));
                        MLog.log("IM连接 ：错误" + errorCode);
                    }
                });
            } else {
                MLog.log("IM连接 ：错误进程名有误");
            }
        }
    }

    /**
     * 退出当前账号
     */
    public void exitConnect() {
        // The flag is cleared and IM_BREACk is posted before logout is requested.
        isImConnect = false;
        EventBus.getDefault().post(new EventAction(EventType.IM_BREACk));
        RongIMClient.getInstance().logout();
    }

    /**
     * 发送文本消息
     *
     * @param targetId
     * @param message
     */
    public void sendImTextMessage(String targetId, String message, IRongCallback.ISendMessageCallback sendMessageCallback) {

        TextMessage textMessage = TextMessage.obtain(message);
        // Sender id, nickname and avatar travel inside the message. Avatar and nickName are also
        // sent as the push data JSON. If a put fails, the JSON simply has fewer keys.
        textMessage.setUserInfo(new UserInfo(UserEntity.getUser().getIMUserID(context),
                UserEntity.getUser().getNickname(context),
                Uri.parse(UserEntity.getUser().getAvatar(context))));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("avatar", UserEntity.getUser().getAvatar(context));
            jsonObject.put("nickName", UserEntity.getUser().getNickname(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MLog.log("IM发送文本信息 ： textMessage =" + textMessage);
        // The push content is the nickname, a colon, then the text, e.g. "nick:hi".
        RongIMClient.getInstance().sendMessage(isImService(targetId) ? Conversation.ConversationType.CUSTOMER_SERVICE : Conversation.ConversationType.PRIVATE, targetId, textMessage, UserEntity.getUser().getNickname(context) + ":" + message, jsonObject.toString(), sendMessageCallback);
    }

    /**
     * 发送图片消息
     */
    public void sendImImageMessage(String targetId, Uri thumb, Uri full, RongIMClient.SendImageMessageCallback sendImageMessageCallback) {
        ImageMessage image = ImageMessage.obtain(thumb, full, false);
        image.setUserInfo(new UserInfo(UserEntity.getUser().getIMUserID(context),
                UserEntity.getUser().getNickname(context),
                Uri.parse(UserEntity.getUser().getAvatar(context))));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("avatar", UserEntity.getUser().getAvatar(context));
            jsonObject.put("nickName", UserEntity.getUser().getNickname(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Image messages use the nickname plus a fixed image label as push content instead of any
        // text.
        RongIMClient.getInstance().sendImageMessage(isImService(targetId) ? Conversation.ConversationType.CUSTOMER_SERVICE : Conversation.ConversationType.PRIVATE, targetId, image, UserEntity.getUser().getNickname(context) + ":[图片]", jsonObject.toString(), sendImageMessageCallback);
    }

    /**
     * 发送订单消息
     *
     * @param targetId
     * @param orderBean
     * @param sendMessageCallback
     */
    public void sendImOrderMessage(String targetId, OrderBean orderBean, IRongCallback.ISendMessageCallback sendMessageCallback) {
        OrderInfoMessage textMessage = OrderInfoMessage.obtain(orderBean);
        textMessage.setUserInfo(new UserInfo(UserEntity.getUser().getIMUserID(context),
                UserEntity.getUser().getNickname(context),
                Uri.parse(UserEntity.getUser().getAvatar(context))));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("avatar", UserEntity.getUser().getAvatar(context));
            jsonObject.put("nickName", UserEntity.getUser().getNickname(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MLog.log("IM发送订单信息 ： textMessage =" + textMessage);
        // Order messages always go as PRIVATE, even to the customer-service id.
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, targetId, textMessage, UserEntity.getUser().getNickname(context) + ": [祥包车订单消息,请点击查看]", jsonObject.toString(), sendMessageCallback);
    }

    /**
     * 清除Item的IM的消息总数
     */
    public void setImItemCountClear(String targetId, RongIMClient.ResultCallback<Boolean> resultAllCallback) {
        RongIMClient.getInstance().clearMessagesUnreadStatus(isImService(targetId) ? Conversation.ConversationType.CUSTOMER_SERVICE : Conversation.ConversationType.PRIVATE, targetId, resultAllCallback);
    }


    /**
     * 获取Item的IM的消息总数
     */
    public void getImItemCount(String targetId, RongIMClient.ResultCallback<Integer> resultAllCallback) {
        RongIMClient.getInstance().getUnreadCount(isImService(targetId) ? Conversation.ConversationType.CUSTOMER_SERVICE : Conversation.ConversationType.PRIVATE, targetId, resultAllCallback);
    }

    /**
     * 移除某一与某一用户的聊天
     */
    public void removeImChatItem(String targetId, RongIMClient.ResultCallback<Boolean> resultAllCallback) {
        // Removal always targets the PRIVATE conversation, while clearing unread status picks its
        // type from targetId. Both calls are async. The caller's callback reports only the
        // removal, and IM_USEE_LOOk is posted only if the clearing succeeds.
        RongIMClient.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, targetId, resultAllCallback);

        setImItemCountClear(targetId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                EventBus.getDefault().post(new EventAction(EventType.IM_USEE_LOOk));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                return;
            }
        });
    }

    /**
     * 刪除某一些消息
     * RongIMClient.getInstance().deleteMessages(int[] messageId,
     * RongIMClient.ResultCallback<Boolean> callback)
     */
    public void removeImChatMessageItem(int[] messageId) {
        // Success and failure are both ignored, so callers get no result.
        RongIMClient.getInstance().deleteMessages(messageId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                return;
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                return;
            }
        });
    }

    /**
     * 获取某一聊天
     */
    public void getImChatItem(String targetId, RongIMClient.ResultCallback<Conversation> resultAllCallback) {
        RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, targetId, resultAllCallback);
    }

    /**
     * 获取IM所有总数目数 客服和用户的
     */
    public void getUnreadMessageCount(RongIMClient.ResultCallback<Integer> resultAllCallback) {
        RongIMClient.getInstance().getTotalUnreadCount(resultAllCallback);
    }

    /**
     * 获取IM的链接状态
     *
     * @return
     */
    public boolean getImConnectState() {
        return isImConnect;
    }


    /**
     * 监听IM的各种操作
     */
    public void initIMReceive() {

        //设置连接的状态监听器
        RongIMClient.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
            @Override
            public void onChanged(ConnectionStatus connectionStatus) {
                //链接成功
                if (connectionStatus.getValue() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED.getValue()) {
                    EventBus.getDefault().post(new EventAction(EventType.IM_CONNECT_SUCESS));
                    isImConnect = true;
                    //网络断开
                } else if (connectionStatus.getValue() == RongIMClient.ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE.getValue()) {
                    EventBus.getDefault().post(new EventAction(EventType.IM_BREACk));
                    isImConnect = false;
                    //被挤下退出
                } else if (connectionStatus.getValue() == RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT.getValue()) {
                    // Being kicked by another device posts both a logout event and an IM exit
                    // event.
                    ToastUtils.showToast("您的账号在在其他设备上登录");
                    isImConnect = false;
                    EventBus.getDefault().post(new EventAction(EventType.CLICK_USER_LOOUT));
                    EventBus.getDefault().post(new EventAction(EventType.IM_USER_EXIT));
                }

                // This is logged on every status change, including successful connects.
                MLog.log("IM断开连接 ： connectionStatus =" + connectionStatus.getMessage());
            }
        });
        //设置状态监听器
        RongIMClient.setReadReceiptListener(new RongIMClient.ReadReceiptListener() {
            @Override
            public void onReadReceiptReceived(Message message) {
                // The read receipt's status is stored for that message, and then its targetId is
                // broadcast.
                RongIMClient.getInstance().setMessageReceivedStatus(message.getMessageId(), message.getReceivedStatus(), null);
                EventBus.getDefault().post(new EventAction(EventType.IM_GRDLE_LOOk, message.getTargetId()));
            }

            @Override
            public void onMessageReceiptRequest(Conversation.ConversationType conversationType, String s, String s1) {
            }

            @Override
            public void onMessageReceiptResponse(Conversation.ConversationType conversationType, String s, String s1, HashMap<String, Long> hashMap) {
            }
        });
        //接收消息通知的监听
        RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int i) {
                // Every received message is broadcast first. A status-bar notification is added
                // only while the app is in the background.
                EventBus.getDefault().post(new EventAction(EventType.IM_RECEIVE_MESSAGE, message));

                getImItemCount(message.getTargetId(), new RongIMClient.ResultCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer integer) {
                        int c = integer.intValue();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
                if (ToastUtils.isAppInBackground(context)) {
                    PushMessageBean pushMessageBean = new PushMessageBean(message);
                    PushUtils.showNotification(pushMessageBean);
                }
                return false;
            }
        });

    }

    /**
     * 客服链接
     */
    public void connectImService(ICustomServiceListener customServiceListener) {

        // This uses the same fixed customer-service id as isImService, with an empty service info.
        RongIMClient.getInstance().startCustomService(AppConfig.customerServiceId, customServiceListener, new CSCustomServiceInfo());
    }

    /**
     * Opens the customer-service chat: the chat screen opens whether the service connection
     * succeeds or fails.
     */
    public void openImService(final Context context) {
        connectImService(new ICustomServiceListener() {
            @Override
            public void onSuccess(CustomServiceConfig customServiceConfig) {
                IMChatActivity.startByServiceId(AppConfig.customerServiceId, context);
            }

            @Override
            public void onError(int i, String s) {
                IMChatActivity.startByServiceId(AppConfig.customerServiceId, context);
            }

            @Override
            public void onModeChanged(CustomServiceMode customServiceMode) {
                // Every mode change requests human mode for the same service id.
                RongIMClient.getInstance().switchToHumanMode(AppConfig.customerServiceId);
            }

            // Quit, group selection and evaluation requests are ignored.
            @Override
            public void onQuit(String s) {
            }

            @Override
            public void onSelectGroup(List<CSGroupItem> list) {
            }

            @Override
            public void onPullEvaluation(String s) {
            }
        });
    }
}
