/*
 * Chat row for a text message the current user sends, rendered by Epoxy and refreshed by
 * ChatMessageController. On bind it shows the text and avatar, then either sends the text once or
 * redraws the read state. Sending goes through IMObservableUtils, and its callbacks fill the
 * shared message field that updateStatus and refresh read. A tap on the bug icon resends after
 * removing the failed message.
 */
package evdaren.xiangbaoche.com.adapter.item;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.epoxy.EpoxyModel;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.adapter.ChatMessageController;
import evdaren.xiangbaoche.com.data.bean.UserEntity;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.data.event.EventType;
import evdaren.xiangbaoche.com.utils.IMObservableUtils;
import evdaren.xiangbaoche.com.utils.ImageLoader;

public class IMChatUserItemModel extends EpoxyModel implements ChatMessageController.Refreshable {
    @BindView(R.id.gruideimage)
    ImageView imageView;
    @BindView(R.id.fake_item2_text)
    TextView textView;
    @BindView(R.id.image_bug)
    ImageView imageViewNot;
    @BindView(R.id.text_message_staet)
    TextView textViewState;
    private String text;
    private String avatarUrl;
    private String targetId;
    private boolean needSend;
    /**
     * Unlike the image row, bound here means a view is currently attached, so onError can decide
     * whether to show the retry icon.
     */
    private boolean bound;
    /**
     * Null until a callback supplies a message or the message constructor sets it; updateStatus
     * draws nothing while it is null.
     */
    private Message message;

    /**
     * Rows built from stored messages pass needSend false, so binding only redraws their status.
     */
    public IMChatUserItemModel(Message message) {
        this(((TextMessage) message.getContent()).getContent(), "", false, message.getTargetId(), message.getSentStatus());
        this.message = message;
    }

    public IMChatUserItemModel(String text, String avatarUrl, boolean needSend, String targetId, Message.SentStatus sentStatus) {
        this.text = text;
        this.avatarUrl = avatarUrl;
        this.needSend = needSend;
        this.targetId = targetId;
    }

    /**
     * FAILED shows only the bug icon; a customer-service message hides both indicators; otherwise
     * the state text shows the read label in the read colour for READ and the unread label in the
     * unread colour for any other status.
     */
    private void updateStatus() {
        if (message != null) {
            imageViewNot.setVisibility(View.GONE);
            textViewState.setVisibility(View.GONE);
            if (message.getSentStatus() == Message.SentStatus.FAILED) {
                imageViewNot.setVisibility(View.VISIBLE);
            } else {
                if (message.getConversationType() == Conversation.ConversationType.CUSTOMER_SERVICE) {
                } else {
                    textViewState.setVisibility(View.VISIBLE);
                    if (message.getSentStatus() == Message.SentStatus.READ) {
                        textViewState.setTextColor(ContextCompat.getColor(textViewState.getContext(), R.color.colorGary7));
                    } else {
                        textViewState.setTextColor(ContextCompat.getColor(textViewState.getContext(), R.color.im_state));
                    }
                    textViewState.setText(message.getSentStatus() == Message.SentStatus.READ ? "已读" : "未读");
                }
            }
        }
    }

    private void sendText() {

        textViewState.setVisibility(View.GONE);
        // A retry removes the earlier failed message by its id before sending, so the chat does
        // not keep both.
        if (message!=null&&message.getSentStatus()== Message.SentStatus.FAILED){
            IMObservableUtils.getInstance(textViewState.getContext()).removeImChatMessageItem(new int[]{message.getMessageId()});
        }
        IMObservableUtils.getInstance(imageView.getContext()).sendImTextMessage(targetId, text, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message1) {
                needSend = false;
                message = message1;
            }

            @Override
            public void onSuccess(Message message) {
                // Success posts IM_USEE_LOOk and redraws from the message stored by onAttached.
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventAction(EventType.IM_USEE_LOOk));
                IMChatUserItemModel.this.updateStatus();
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                // Keeps the failed message so a later bind shows the retry icon and a retry
                // removes it.
                IMChatUserItemModel.this.message = message;
                if (bound) {
                    imageViewNot.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Retry handler: hides the bug icon, then sendText removes the failed message and sends again.
     */
    @OnClick(R.id.image_bug)
    public void OnClick() {
        imageViewNot.setVisibility(View.GONE);
        sendText();
    }

    /**
     * The avatar comes from avatarUrl if set, else from the logged-in user's avatar, else the
     * default user icon.
     */
    public void bindLayout(RelativeLayout relativeLayout) {
        super.bind(relativeLayout);
        ButterKnife.bind(this, relativeLayout);
        bound = true;
        textView.setText(text);
        if (!TextUtils.isEmpty(avatarUrl)) {
            ImageLoader.load(relativeLayout.getContext(), avatarUrl, imageView);
        } else if (TextUtils.isEmpty(UserEntity.getUser().getAvatar(relativeLayout.getContext()))) {
            imageView.setImageResource(R.mipmap.icon_avatar_user);
        } else {
            ImageLoader.load(relativeLayout.getContext(), UserEntity.getUser().getAvatar(relativeLayout.getContext()), imageView);
        }
        // needSend is cleared before sending, so later binds only update status.
        if (needSend) {
            needSend = false;
            sendText();
        } else {
            updateStatus();
        }
    }

    @Override
    public void bind(Object o) {
        bindLayout((RelativeLayout) o);
    }

    @Override
    public void unbind(Object o) {
        super.unbind(o);
        bound = false;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_im_text_chat_user;
    }

    /**
     * Called by ChatMessageController to mark the message read locally and redraw; failed and
     * customer-service messages keep their status.
     */
    @Override
    public void refresh() {
        if (message.getSentStatus() != Message.SentStatus.FAILED) {
            if (message.getConversationType() == Conversation.ConversationType.CUSTOMER_SERVICE) {
            } else {
                message.setSentStatus(Message.SentStatus.READ);
                updateStatus();
            }
        }
    }
}
