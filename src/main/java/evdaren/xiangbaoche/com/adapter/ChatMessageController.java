/*
 * Turns a list of IM messages into Epoxy row models for a chat screen. buildItems walks the list
 * from its last element to its first. Each sent message goes to addOwnMessage and each other
 * message to addMessage, and both choose a row model from the content class and the conversation
 * type. Time-separator rows are added through addTimeItemIfNeeded, which shares lastTimestamp
 * across every add call; setMessages resets it and rebuilds. addSentText and addSentImage append
 * rows in SENDING state for messages the user has just sent, and refreshUserItems calls refresh on
 * the user text and image rows.
 */
package evdaren.xiangbaoche.com.adapter;

import android.content.Context;
import android.net.Uri;

import com.airbnb.epoxy.EpoxyAdapter;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

import java.util.List;

import evdaren.xiangbaoche.com.adapter.item.IMChatGuidleImageItemModel;
import evdaren.xiangbaoche.com.adapter.item.IMChatGuidleItemModel;
import evdaren.xiangbaoche.com.adapter.item.IMChatOrderInfoItemModel;
import evdaren.xiangbaoche.com.adapter.item.IMChatUserImageItemModel;
import evdaren.xiangbaoche.com.adapter.item.IMChatUserItemModel;
import evdaren.xiangbaoche.com.adapter.item.IMTimeItemModel;
import evdaren.xiangbaoche.com.data.bean.IMGetUserInfoBean;
import evdaren.xiangbaoche.com.data.bean.UserEntity;
import evdaren.xiangbaoche.com.data.im.OrderInfoMessage;
import evdaren.xiangbaoche.com.utils.DateUtils;

public class ChatMessageController extends EpoxyAdapter {

    public interface Refreshable {
        void refresh();
    }


    private Context context;
    private List<Message> messages;
    /**
     * Holds the time of the last separator row added, in milliseconds. Starting at 0 makes the
     * first message with a positive timestamp always get a separator.
     */
    private Long lastTimestamp = 0L;
    private String userChannelId;
    private IMGetUserInfoBean userInfo;

    public ChatMessageController(Context context, IMGetUserInfoBean userInfo, List<Message> messages) {
        this.context = context;
        this.messages = messages;
        // userInfo must be non-null. Its channel id is read here, and its portrait is used for
        // every incoming row.
        this.userChannelId = userInfo.getUserChannelId();
        this.userInfo = userInfo;
        // Rows are built at once, so the adapter is filled as soon as it is constructed.
        buildItems();
    }

    public void setMessages(List<Message> messages) {
        this.messages = messages;
        // The separator reference is reset and the old models removed before rebuilding. Without
        // this the old rows would stay and the first new message could miss its separator.
        lastTimestamp = 0L;
        removeAllModels();
        buildItems();
    }

    private void addTimeItemIfNeeded(Long timestamp) {
        // Messages are measured against the last separator, not the last message. With messages at
        // 10:00, 10:04 and 10:08, rows appear at 10:00 and at 10:08, because 10:08 is past 10:05
        // while 10:04 is not. The timestamp must be non-null, since it is unboxed here.
        if (timestamp > lastTimestamp + 5 * 60 * 1000) { // delta 5 min
            lastTimestamp = timestamp;
            addModel(new IMTimeItemModel(DateUtils.formatTime(timestamp)));
        }
    }

    private boolean isPrivateOrService(Conversation.ConversationType type){
        return type == Conversation.ConversationType.PRIVATE  || type == Conversation.ConversationType.CUSTOMER_SERVICE ;
    }

    private void buildItems() {
        // Walks from the end of the list, so its last element becomes the first row. Separators
        // compare forward in time, so timestamps should grow along this walk.
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).getMessageDirection() == Message.MessageDirection.SEND) {
                addOwnMessage(messages.get(i));
            } else {
                addMessage(messages.get(i));
            }
        }
    }

    public void addOwnMessage(Message message) {
        MessageContent content = message.getContent();
        // Own messages are placed by received time, while incoming ones use sent time.
        addTimeItemIfNeeded(message.getReceivedTime());

        // Only private and customer-service conversations produce a row. Any other case adds
        // nothing here, although a separator may already have been added above.
        if (content instanceof TextMessage
                && isPrivateOrService(message.getConversationType())) {
            addModel(new IMChatUserItemModel(message));
        } else if (content instanceof OrderInfoMessage
                && isPrivateOrService(message.getConversationType())) {
            addModel(new IMChatOrderInfoItemModel((OrderInfoMessage) content));
        } else if (content instanceof ImageMessage
                && isPrivateOrService(message.getConversationType())) {
            addModel(new IMChatUserImageItemModel(message));
        }
    }

    public void addMessage(Message message) {
        MessageContent content = message.getContent();
        // Incoming messages are placed by their sent time.
        addTimeItemIfNeeded(message.getSentTime());

        if (content instanceof TextMessage
                && isPrivateOrService(message.getConversationType())) {
            addModel(new IMChatGuidleItemModel(((TextMessage) content).getContent(), userInfo.getPortraitUri()));
        } else if (content instanceof OrderInfoMessage
                && isPrivateOrService(message.getConversationType())) {
            addModel(new IMChatOrderInfoItemModel((OrderInfoMessage) content));
        } else if (content instanceof ImageMessage
                && isPrivateOrService(message.getConversationType())) {
            addModel(new IMChatGuidleImageItemModel((ImageMessage) content, message.getTargetId(), userInfo.getPortraitUri()));
        } else if (content instanceof InformationNotificationMessage
                && isPrivateOrService(message.getConversationType())) {
            // An information notification reuses the time-row layout to show its own text.
            addModel(new IMTimeItemModel(((InformationNotificationMessage) content).getMessage()));
        }else {
            addModel(new IMChatGuidleItemModel("未知消息类型,请升级最新版本", userInfo.getPortraitUri()));
        }
    }

    public void addSentText(String text) {
        // Uses the current time, so a new message after a five-minute gap gets a separator before
        // its row.
        addTimeItemIfNeeded(DateUtils.getCurrentTime());
        // The row is built from raw text and the current user's avatar and starts in SENDING
        // state. It has no Message behind it, unlike the rows made in addOwnMessage.
        addModel(new IMChatUserItemModel(text, UserEntity.getUser().getAvatar(context), true, userChannelId, Message.SentStatus.SENDING));
    }

    public void addSentImage(Uri uri) {
        addTimeItemIfNeeded(DateUtils.getCurrentTime());
        addModel(new IMChatUserImageItemModel(uri, UserEntity.getUser().getAvatar(context), true, userChannelId, Message.SentStatus.SENDING));
    }

    public void refreshUserItems() {
        // Only user text and image rows are refreshed; every other row is left as it is.
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i) instanceof IMChatUserImageItemModel) {
                ((IMChatUserImageItemModel) models.get(i)).refresh();
            } else if (models.get(i) instanceof IMChatUserItemModel) {
                ((IMChatUserItemModel) models.get(i)).refresh();
            }
        }
    }
}
