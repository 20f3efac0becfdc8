/*
 * Draws one row of the chat list and handles its click, picking behaviour by the item's type.
 * Notice rows read the stored last message and unread flag from UserEntity. The service row builds
 * its profile from the device id. A conversation row takes its partner from the local LitePal
 * store. When the partner is missing, the row asks the server with itself as listener and saves
 * and shows the reply. Rows are reused, so each bind first resets the time and unread mark, and a
 * late reply is shown only if it still matches the bound conversation.
 */
package evdaren.xiangbaoche.com.adapter.item;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.litepal.LitePal;

import java.util.List;

import api.request.ImUserInfoRequest;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.activity.IMChatActivity;
import evdaren.xiangbaoche.com.activity.MeassageListActivity;
import evdaren.xiangbaoche.com.adapter.DataBindable;
import evdaren.xiangbaoche.com.data.bean.IMGetUserInfoBean;
import evdaren.xiangbaoche.com.data.bean.IMListItemBean;
import evdaren.xiangbaoche.com.data.bean.UserEntity;
import evdaren.xiangbaoche.com.data.bean.UserMessage;
import evdaren.xiangbaoche.com.data.im.OrderInfoMessage;
import evdaren.xiangbaoche.com.utils.DateUtils;
import evdaren.xiangbaoche.com.utils.IMObservableUtils;
import evdaren.xiangbaoche.com.utils.ImageLoader;
import evdaren.xiangbaoche.com.xyjframe.AppConfig;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.DataRequestListener;
import evdaren.xiangbaoche.com.xyjframe.data.net.ExceptionInfo;
import evdaren.xiangbaoche.com.xyjframe.data.net.HttpRequestUtils;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

/**
 * Row of the chat list: the message notices (opens the message list), the customer service
 * (opens its chat), or a chat with one person, with its last message, time and unread count
 * (opens that chat).
 */
public class IMListItem extends LinearLayout implements DataBindable, View.OnClickListener, DataRequestListener {

    private final ImageView avatar;
    private final TextView title;
    private final TextView time;
    private final TextView content;
    private final TextView unread;
    private IMListItemBean item;

    public IMListItem(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Padding of 12 dp is turned into pixels, so at a density of 2.0 each side gets 24 px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setBackgroundColor(0xFFFFFFFF);
        // The row is built in code rather than inflated into the list, so it sets its own params;
        // MATCH_PARENT makes it span the list's width.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Inflating with this row as root attaches the layout's views as its children, which lets
        // the findViewById calls below reach them.
        inflate(context, R.layout.view_im_list_item, this);
        avatar = findViewById(R.id.widget_im_list_avatar);
        title = findViewById(R.id.widget_im_list_title);
        time = findViewById(R.id.widget_im_list_time);
        content = findViewById(R.id.widget_im_list_content);
        unread = findViewById(R.id.widget_im_list_unread);
        setOnClickListener(this);
    }

    @Override
    public void bind(Object data) {
        item = (IMListItemBean) data;
        // Reset before every bind because a reused row could still carry the time or count of the
        // conversation it showed before.
        time.setText("");
        unread.setVisibility(GONE);
        switch (item.getItemType()) {
            case IMListItemBean.ITEM_TYPE_PUSH:
                ImageLoader.loadAvatar(getContext(), null, avatar);
                title.setText("消息通知");
                // the last message and the unread mark, as the message count stored them
                UserMessage last = UserEntity.getUser().getMessageListItem(getContext());
                content.setText(last != null ? last.content : "订单与优惠消息");
                // The stored flag is parsed as a boolean, so only the text "true" shows the mark.
                if (UserEntity.getUser().getMessageRecordItem(getContext())) {
                    unread.setText("新");
                    unread.setVisibility(VISIBLE);
                }
                break;
            case IMListItemBean.ITEM_TYPE_SERVICE:
                // The service's name and avatar come from a bean built from AppConfig.deviceId,
                // without any request.
                IMGetUserInfoBean service = new IMGetUserInfoBean(AppConfig.deviceId);
                ImageLoader.loadAvatar(getContext(), service.getPortraitUri(), avatar);
                title.setText(service.getName());
                content.setText("有问题请咨询在线客服");
                break;
            default:
                bindConversation(item.getConversation());
                break;
        }
    }

    private void bindConversation(Conversation conversation) {
        // A row with no conversation is left blank; the time and unread mark were already cleared
        // in bind.
        if (conversation == null) {
            title.setText("");
            content.setText("");
            return;
        }
        IMGetUserInfoBean user = cachedUser(conversation.getTargetId());
        // A request goes out on every bind of an uncached partner. Until it answers, the row shows
        // the target id and the default avatar.
        if (user == null) {
            HttpRequestUtils.request(getContext(), new ImUserInfoRequest(getContext(), "", conversation.getTargetId()), this);
        }
        title.setText(user != null && user.getName() != null ? user.getName() : conversation.getTargetId());
        ImageLoader.loadAvatar(getContext(), user != null ? user.getPortraitUri() : null, avatar);
        content.setText(describe(conversation.getLatestMessage()));
        // A sent time of zero or less leaves the time empty.
        if (conversation.getSentTime() > 0) {
            time.setText(DateUtils.formatTime(conversation.getSentTime()));
        }
        int count = conversation.getUnreadMessageCount();
        if (count > 0) {
            // A count of 7 shows "7", while 150 is capped to "99+".
            unread.setText(count > 99 ? "99+" : String.valueOf(count));
            unread.setVisibility(VISIBLE);
        }
    }

    /**
     * The chat partner that was not cached: saved as IMChatActivity saves it, and shown if the
     * row still shows that chat.
     */
    @Override
    public void onDataRequestSucceed(BaseDataRequest request) {
        IMGetUserInfoBean user = (IMGetUserInfoBean) request.getData();
        IMChatActivity.saveUserInfo(user);
        // The reply is saved in every case, but shown only when its channel id equals the
        // currently bound target. This check exists because the row may have been rebound while
        // the request ran.
        if (item != null && item.getConversation() != null && user.getUserChannelId().equals(item.getConversation().getTargetId())) {
            title.setText(user.getName());
            ImageLoader.loadAvatar(getContext(), user.getPortraitUri(), avatar);
        }
    }

    /**
     * On error or cancel the row keeps the target id and default avatar.
     */
    @Override
    public void onDataRequestError(ExceptionInfo exception, BaseDataRequest request) {
    }

    @Override
    public void onDataRequestCancel(BaseDataRequest request) {
    }

    /**
     * The chat partner as IMChatActivity saved it, or null when it has not been saved.
     */
    private static IMGetUserInfoBean cachedUser(String targetId) {
        try {
            // Any runtime failure of the query counts as not cached, so binding goes on and a
            // request is sent.
            List<IMGetUserInfoBean> users = LitePal.where("userChannelId = ?", targetId).find(IMGetUserInfoBean.class);
            return users == null || users.isEmpty() ? null : users.get(0);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Text and notification messages show their own text, images and order messages a fixed label,
     * and any other kind or null shows "".
     */
    private static String describe(MessageContent message) {
        if (message instanceof TextMessage) {
            return ((TextMessage) message).getContent();
        } else if (message instanceof ImageMessage) {
            return "[图片]";
        } else if (message instanceof OrderInfoMessage) {
            return "[订单消息]";
        } else if (message instanceof InformationNotificationMessage) {
            return ((InformationNotificationMessage) message).getMessage();
        }
        return "";
    }

    @Override
    public void onClick(View view) {
        // Clicks before the first bind do nothing.
        if (item == null) {
            return;
        }
        final Context context = getContext();
        switch (item.getItemType()) {
            case IMListItemBean.ITEM_TYPE_PUSH:
                context.startActivity(new Intent(context, MeassageListActivity.class));
                break;
            case IMListItemBean.ITEM_TYPE_SERVICE:
                IMObservableUtils.getInstance(context).openImService(context);
                break;
            default:
                // A conversation row without a conversation ignores the click.
                if (item.getConversation() != null) {
                    IMChatActivity.startByTargetId(item.getConversation().getTargetId(), context);
                }
                break;
        }
    }
}
