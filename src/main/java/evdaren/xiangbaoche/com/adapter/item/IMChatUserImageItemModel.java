/*
 * Chat row for an image the current user sends, rendered by Epoxy and refreshed by
 * ChatMessageController. On its first bind it either sends the image or draws the cached bitmap;
 * later binds only redraw. Sending writes a full-quality source.jpg and a 160-pixel thumb.jpg into
 * the cache directory, then passes both file URIs to IMObservableUtils. The send callbacks update
 * the shared message and imageUri fields, which updateStatus, refresh and the image click then
 * read. A tap on the bug icon re-runs the send.
 */
package evdaren.xiangbaoche.com.adapter.item;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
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

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.io.File;
import java.io.FileOutputStream;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.activity.ImagePagerActivity;
import evdaren.xiangbaoche.com.adapter.ChatMessageController;
import evdaren.xiangbaoche.com.data.bean.UserEntity;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.data.event.EventType;
import evdaren.xiangbaoche.com.utils.BitmapCache;
import evdaren.xiangbaoche.com.utils.IMObservableUtils;
import evdaren.xiangbaoche.com.utils.ImageLoader;
import evdaren.xiangbaoche.com.utils.ImageUtils;

public class IMChatUserImageItemModel extends EpoxyModel implements ChatMessageController.Refreshable {
    @BindView(R.id.gruideimage)
    ImageView gruideimage;
    @BindView(R.id.image_view)
    ImageView imageView;
    @BindView(R.id.image_bug)
    ImageView imageBug;
    @BindView(R.id.text_message_staet)
    TextView textMessageStaet;
    /**
     * Set after the first bind so a send starts at most once per model instance, however often the
     * row is rebound.
     */
    private boolean bound = false;
    /**
     * True while a view is bound, so a late send result does not draw on a reused view.
     */
    private boolean viewBound;
    /**
     * Starts as the picked image or the stored message's local URI and is replaced by the local
     * URI the send callbacks report.
     */
    private Uri imageUri;
    private Message message;
    private String avatarUrl;
    private boolean needSend;

    private String targetId;
    /**
     * Both bitmaps stay referenced until a send callback passes them to ImageUtils.collectGarbage.
     */
    private Bitmap sourceBitmap;
    private Bitmap thumbBitmap;

    /**
     * message stays null here, so updateStatus shows nothing until a send callback supplies one.
     */
    public IMChatUserImageItemModel(Uri imageUri, String avatarUrl, boolean needSend, String targetId, Message.SentStatus sentStatus) {
        this.imageUri = imageUri;
        this.avatarUrl = avatarUrl;
        this.needSend = needSend;
        this.targetId = targetId;
    }

    /**
     * Rows built from stored messages pass needSend false, so binding only redraws; the message is
     * assigned after delegating so status can be shown.
     */
    public IMChatUserImageItemModel(Message messages) {
        this(((ImageMessage) messages.getContent()).getLocalUri(), "", false, messages.getTargetId(), messages.getSentStatus());
        this.message = messages;
    }

    /**
     * Status is set first; the bitmap comes from BitmapCache keyed by imageUri, so a URI replaced
     * by a callback picks up the stored copy.
     */
    private void refreshImage() {
        updateStatus();
        imageView.setImageBitmap(BitmapCache.getInstance().getBitmap(imageUri, imageView.getContext()));
    }

    private void sendImage() {
        // On a retry the earlier failed message is removed by its id before the new send, so the
        // chat does not keep both.
        if (message!=null&&message.getSentStatus()== Message.SentStatus.FAILED){
            IMObservableUtils.getInstance(textMessageStaet.getContext()).removeImChatMessageItem(new int[]{message.getMessageId()});
        }
        textMessageStaet.setVisibility(View.GONE);
        sourceBitmap = ImageUtils.toSoftReference(ImageUtils.getOrientedBitmap(imageUri, textMessageStaet.getContext()));
        // Each send reuses these two names in the cache directory, overwriting whatever the
        // previous send wrote there.
        File sourceFile = new File(imageView.getContext().getCacheDir(), "source.jpg");
        File thumbFile = new File(imageView.getContext().getCacheDir(), "thumb.jpg");
        try {
            imageView.setImageBitmap(sourceBitmap);
            sourceFile.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(sourceFile);
            sourceBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.close();

            Matrix matrix = new Matrix();
            // Fits the bitmap inside 160x160 keeping its aspect ratio; for example 640x480 gives a
            // scale of 0.25 and a 160x120 thumbnail.
            matrix.setRectToRect(new RectF(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight()), new RectF(0, 0, 160, 160), Matrix.ScaleToFit.CENTER);

            thumbBitmap = ImageUtils.toSoftReference(Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true));
            thumbFile.createNewFile();
            fileOutputStream = new FileOutputStream(thumbFile);
            thumbBitmap.compress(Bitmap.CompressFormat.JPEG, 60, fileOutputStream);
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            imageBug.setVisibility(View.VISIBLE);
            return;
        }
        // The thumbnail URI is passed first and the full-size source URI second.
        IMObservableUtils.getInstance(textMessageStaet.getContext()).sendImImageMessage(targetId, Uri.fromFile(thumbFile), Uri.fromFile(sourceFile), new RongIMClient.SendImageMessageCallback() {
            @Override
            public void onAttached(Message message) {
                // Points imageUri at the copy the IM client attached, so later redraws read that
                // file rather than the picked one.
                imageUri = ((ImageMessage) message.getContent()).getLocalUri();
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode code) {
                // A failure posts the same IM_USEE_LOOk event as a success.
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventAction(EventType.IM_USEE_LOOk));
                // Kept so that a later bind shows the retry icon and a retry removes this message.
                IMChatUserImageItemModel.this.message = message;
                if (viewBound) {
                    imageBug.setVisibility(View.VISIBLE);
                }
                // As on success, imageUri moves to the message's local copy and both temporary
                // bitmaps are released.
                imageUri = ((ImageMessage) message.getContent()).getLocalUri();
                ImageUtils.collectGarbage(sourceBitmap);
                ImageUtils.collectGarbage(thumbBitmap);
            }

            @Override
            public void onSuccess(Message message) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventAction(EventType.IM_USEE_LOOk));
                // Stores the delivered message so updateStatus, refresh and the image click use
                // its status and content.
                IMChatUserImageItemModel.this.message = message;
                updateStatus();
                imageUri = ((ImageMessage) message.getContent()).getLocalUri();
                ImageUtils.collectGarbage(sourceBitmap);
                ImageUtils.collectGarbage(thumbBitmap);
            }

            @Override
            public void onProgress(Message message, int i) {

            }
        });
    }

    /**
     * Retry handler: hides the bug icon, then sendImage removes the failed message and sends
     * again.
     */
    @OnClick(R.id.image_bug)
    public void OnClick() {
        imageBug.setVisibility(View.GONE);
        sendImage();
    }

    /**
     * Only a non-null message changes the view. FAILED shows just the bug icon; a customer-service
     * message hides both indicators; any other status shows the state text in the read colour and
     * label for READ and in the unread colour and label otherwise.
     */
    private void updateStatus() {
        if (message != null) {
            imageBug.setVisibility(View.GONE);
            textMessageStaet.setVisibility(View.GONE);
            if (message.getSentStatus() == Message.SentStatus.FAILED) {
                imageBug.setVisibility(View.VISIBLE);
            } else {
                if (message.getConversationType() == Conversation.ConversationType.CUSTOMER_SERVICE) {

                } else {
                    textMessageStaet.setVisibility(View.VISIBLE);
                    if (message.getSentStatus() == Message.SentStatus.READ) {
                        textMessageStaet.setTextColor(ContextCompat.getColor(textMessageStaet.getContext(), R.color.colorGary7));
                    } else {
                        textMessageStaet.setTextColor(ContextCompat.getColor(textMessageStaet.getContext(), R.color.im_state));
                    }
                    textMessageStaet.setText(message.getSentStatus() == Message.SentStatus.READ ? "已读" : "未读");
                }
            }
        }
    }

    /**
     * The avatar comes from avatarUrl if set, else from the logged-in user's avatar, else the
     * default user icon.
     */
    public void bindLayout(RelativeLayout relativeLayout) {
        super.bind(relativeLayout);
        ButterKnife.bind(this, relativeLayout);
        viewBound = true;
        if (!TextUtils.isEmpty(avatarUrl)) {
            ImageLoader.load(relativeLayout.getContext(), avatarUrl, gruideimage);
        } else if (TextUtils.isEmpty(UserEntity.getUser().getAvatar(relativeLayout.getContext()))) {
            gruideimage.setImageResource(R.mipmap.icon_avatar_user);
        } else {
            ImageLoader.load(relativeLayout.getContext(), UserEntity.getUser().getAvatar(relativeLayout.getContext()), gruideimage);
        }
        // needSend is read only on the first bind; every later bind just redraws.
        if (!bound) {
            if (needSend) {
                sendImage();
            } else {
                refreshImage();
            }
            bound = true;
        } else {
            refreshImage();
        }
    }

    @Override
    public void bind(Object o) {
        bindLayout((RelativeLayout) o);
    }

    @Override
    public void unbind(Object o) {
        super.unbind(o);
        viewBound = false;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_im_image_chat_user;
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
                refreshImage();
            }
        }
    }

    /**
     * Opens ImagePagerActivity with the conversation target and this image's local URI; before a
     * message exists the tap does nothing.
     */
    @OnClick(R.id.image_view)
    public void onViewClicked() {
        if (message != null) {
            Intent intent = new Intent(imageView.getContext(), ImagePagerActivity.class);
            intent.putExtra("userid", targetId);
            intent.putExtra("thisuri", ((ImageMessage) message.getContent()).getLocalUri().toString());
            imageView.getContext().startActivity(intent);
        }
    }
}
