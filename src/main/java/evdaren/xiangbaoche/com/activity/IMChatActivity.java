/*
 * Runs a one-to-one chat screen on the RongIM client. It finds the other party from one of three
 * launch extras, loads recent history into a RecyclerView, and sends text, images and order
 * messages. Lookup goes through ImUserInfoRequest and then OnServiceRequest, whose answer sends an
 * order message, loads history, or turns the screen read-only; on a failed lookup it can fall back
 * to a LitePal-cached profile. channelId, messages and adapter are shared by all callbacks and
 * stay empty or null until lookup ends. Incoming messages arrive as EventBus events and are
 * handled through the handler.
 */
package evdaren.xiangbaoche.com.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import api.CameraConfig;
import api.request.ImUserInfoRequest;
import api.request.OnServiceRequest;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.adapter.ChatMessageController;
import evdaren.xiangbaoche.com.adapter.WrapContentLinearLayoutManager;
import evdaren.xiangbaoche.com.data.bean.IMGetUserInfoBean;
import evdaren.xiangbaoche.com.data.bean.OrderBean;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.data.event.EventType;
import evdaren.xiangbaoche.com.utils.AlertDialogHelper;
import evdaren.xiangbaoche.com.utils.IMObservableUtils;
import evdaren.xiangbaoche.com.utils.ImageUtils;
import evdaren.xiangbaoche.com.utils.PushUtils;
import evdaren.xiangbaoche.com.utils.ToastUtils;
import evdaren.xiangbaoche.com.widget.SoftKeyBoardListener;
import evdaren.xiangbaoche.com.xyjframe.AppConfig;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.ExceptionInfo;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * 聊天
 */
public class IMChatActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, TextWatcher, View.OnFocusChangeListener, SoftKeyBoardListener.OnSoftKeyBoardChangeListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.button)
    TextView button;
    @BindView(R.id.alarmLayout)
    RelativeLayout alarmLayout;
    @BindView(R.id.main_srl)
    SwipeRefreshLayout setRefreshing;
    @BindView(R.id.image_show_tool)
    ImageView imageShowTool;
    @BindView(R.id.picture)
    LinearLayout picture;
    @BindView(R.id.camera)
    LinearLayout camera;
    @BindView(R.id.tool_layout)
    LinearLayout toolLayout;
    @BindView(R.id.text)
    TextView text;

    /**
     * Replaced as a whole by each successful loadHistoryMessages; its size sets how many messages
     * the next load asks for.
     */
    private List<Message> messages = new ArrayList<>();
    private BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
    /**
     * Set by openCamera before the capture intent starts, and read back in onActivityResult for
     * request code 1, since the camera result carries no URI of its own.
     */
    private Uri cameraImageUri = null;
    /**
     * Assigned only in onStoragePermissionGranted; openCamera uses it as the child name of the
     * capture file.
     */
    private String imageFileName = null;
    /**
     * Stays null until the other party is resolved; button visibility, canSendText, history
     * loading and incoming-message filtering all test it.
     */
    private String channelId;
    private IMGetUserInfoBean userInfo;
    /**
     * Built with no Looper argument, so it posts to the thread that created the activity; all
     * delayed scrolls and received-message tasks run there.
     */
    private Handler handler = new Handler();
    /**
     * Null until the first refreshMessageList; sendTextMessage and onActivityResult build it on
     * demand before adding to it.
     */
    private ChatMessageController adapter;
    /**
     * Non-null only on the startWithOrder path; onDataRequestSucceed uses it to send an order
     * message instead of loading history.
     */
    private OrderBean orderBean;
    /**
     * Holds only the latest message received while ToastUtils.isAppForeground was false. A newer
     * message overwrites it, and onRestart sends its read receipt.
     */
    private Message pendingReadMessage;

    /**
     * The order number travels under the "userId" extra, and initData passes it as the first
     * argument of ImUserInfoRequest.
     */
    public static void startWithOrder(Context context, String orderNo, OrderBean orderBean) {
        Intent intent = new Intent(context, IMChatActivity.class);
        intent.putExtra("userId", orderNo);
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderBean", orderBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startByTargetId(String targetId, Context context) {
        Intent intent = new Intent(context, IMChatActivity.class);
        intent.putExtra("targetId", targetId);
        context.startActivity(intent);
    }

    public static void startByServiceId(String serviceId, Context context) {
        Intent intent = new Intent(context, IMChatActivity.class);
        intent.putExtra("serviceId", serviceId);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_imchat_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isConstraintExit(true);
        // initViews runs while channelId is still null, so the send button starts visible and the
        // tool icon hidden; clearUnreadCount reapplies both once the channel is known.
        initViews();
        initData();
    }

    private void initViews() {
        initDefaultTitleBar();
        editText.addTextChangedListener(this);
        editText.setOnFocusChangeListener(this);
        setRefreshing.setOnRefreshListener(this);
        setRefreshing.setRefreshing(false);
        SoftKeyBoardListener.setListener(activity, this);
        button.setVisibility(TextUtils.isEmpty(channelId) ? View.VISIBLE : View.GONE);
        imageShowTool.setVisibility(TextUtils.isEmpty(channelId) ? View.GONE : View.VISIBLE);

        // Shows the disconnection banner when the shared client reports no connection; later
        // IM_BREACk and IM_CONNECT_SUCESS events toggle it.
        alarmLayout.setVisibility(IMObservableUtils.getInstance(activity).getImConnectState() ? View.GONE : View.VISIBLE);

    }

    private void initData() {
        // Chooses one of three paths. A serviceId builds the profile locally from
        // AppConfig.deviceId and loads history at once. With no userId, the profile is fetched by
        // targetId. Otherwise the order number is fetched and orderBean is kept.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("serviceId"))) {
            userInfo = new IMGetUserInfoBean(AppConfig.deviceId);
            centreTV.setText(userInfo.getName());
            channelId = userInfo.getUserChannelId();
            clearUnreadCount();
            loadHistoryMessages();
        } else if (TextUtils.isEmpty(getIntent().getStringExtra("userId"))) {
            // The empty first argument marks a lookup by target id; onDataRequestError relies on
            // this same targetId extra for its cache fallback.
            requestData(new ImUserInfoRequest(activity, "", getIntent().getStringExtra("targetId")));
        } else {
            orderBean = (OrderBean) getIntent().getExtras().getSerializable("orderBean");
            requestData(new ImUserInfoRequest(activity, getIntent().getStringExtra("userId"), ""));
        }
    }

    /**
     * 刷新message
     */
    private void refreshMessageList() {
        // The first call creates the layout manager and adapter and scrolls to the bottom. Later
        // calls keep the adapter and hand it the new list.
        if (adapter == null) {
            recyclerview.setLayoutManager(new WrapContentLinearLayoutManager(activity));
            adapter = new ChatMessageController(activity, userInfo, messages);
            recyclerview.setAdapter(adapter);
            handler.postDelayed(new ScrollToLastTask(), 150);
        } else {
            // The old item count is captured before setMessages, so the task scrolls to where the
            // view was before older messages were added on top.
            handler.postDelayed(new ScrollNearEndTask(adapter.getItemCount()), 150);
            adapter.setMessages(messages);
        }
        // Sends a read receipt only for the first received message in list order, then stops; sent
        // messages are skipped.
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getMessageDirection() == Message.MessageDirection.RECEIVE) {
                //将此信息已读
                RongIMClient.getInstance().sendReadReceiptMessage(Conversation.ConversationType.PRIVATE, messages.get(i).getTargetId(), messages.get(i).getSentTime());
                break;
            }
        }

    }

    /**
     * Scrolls to the last item; the null check covers a task that runs before any adapter exists.
     */
    class ScrollToLastTask implements Runnable {
        @Override
        public void run() {
            if (adapter != null) {
                recyclerview.scrollToPosition(adapter.getItemCount() - 1);
            }
        }
    }

    private class ScrollNearEndTask implements Runnable {
        private int offset;

        public ScrollNearEndTask(int offset) {
            this.offset = offset;
        }

        @Override
        public void run() {
            if (adapter != null) {
                // Position is new count minus old count plus 5. For example, 10 items before and
                // 20 after gives position 15, just past the batch that was added.
                recyclerview.scrollToPosition(adapter.getItemCount() - offset + 5);
            }
        }
    }

    @Override
    public void onDataRequestSucceed(BaseDataRequest request) {
        super.onDataRequestSucceed(request);
        // A profile lookup stores the channel and profile, clears unread counts, then asks whether
        // an order is in service; the reply arrives in the branch below.
        if (request instanceof ImUserInfoRequest) {
            IMGetUserInfoBean bean = ((ImUserInfoRequest) request).getData();
            PushUtils.cancelItemNotification(activity, bean.getUserChannelId());
            centreTV.setText(bean.getName());
            channelId = bean.getUserChannelId();
            userInfo = bean;
            clearUnreadCount();
            requestData(new OnServiceRequest(activity, channelId));
            // Cached so onDataRequestError can restore this profile when a later lookup by target
            // id fails.
            saveUserInfo(userInfo);
        } else if (request instanceof OnServiceRequest) {
            String s = ((OnServiceRequest) request).getData();
            try {
                JSONObject jsonObject = new JSONObject(s);
                // With an order in service, a launch that carried an order sends it (history
                // reloads after the send succeeds); otherwise history loads directly. With no
                // order, history still loads but input is swapped for the read-only notice.
                if (jsonObject.getBoolean("hasOrderOnService")) {
                    if (orderBean == null) {
                        loadHistoryMessages();
                    } else {
                        sendOrderMessage();
                    }
                } else {
                    loadHistoryMessages();
                    //暂无行程
                    text.setVisibility(View.VISIBLE);
                    editText.setVisibility(View.GONE);
                    button.setVisibility(View.GONE);
                    imageShowTool.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                // A malformed reply loads no history, so the list stays empty until the user pulls
                // to refresh.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDataRequestError(ExceptionInfo exception, BaseDataRequest request) {
        super.onDataRequestError(exception, request);
        // Only errorState -3 on a target-id launch falls back to the LitePal cache, using the
        // first matching row; any other failure leaves the screen unresolved.
        if (exception.errorState == -3 && !TextUtils.isEmpty(getIntent().getStringExtra("targetId"))) {
            List<IMGetUserInfoBean> dataList = LitePal.where("userChannelId = ?", getIntent().getStringExtra("targetId")).find(IMGetUserInfoBean.class);
            if (dataList == null || dataList.size() == 0) {
                return;
            }
            PushUtils.cancelItemNotification(activity, dataList.get(0).getUserChannelId());
            centreTV.setText(dataList.get(0).getName());
            channelId = dataList.get(0).getUserChannelId();
            userInfo = dataList.get(0);
            clearUnreadCount();
            loadHistoryMessages();
        }
    }

    /**
     * 本地保存用户信息 (also for the chat list's rows)
     */
    public static void saveUserInfo(IMGetUserInfoBean userInfo) {
        // Deleting rows for the same channel before saving means saving a profile again replaces
        // it instead of adding a duplicate.
        LitePal.deleteAll(IMGetUserInfoBean.class, "userChannelId = ?", userInfo.getUserChannelId());
        userInfo.save();
    }


    /**
     * 未读数清除
     */
    private void clearUnreadCount() {
        // On success it posts IM_USEE_LOOk so other screens can update their counts; errors are
        // ignored.
        IMObservableUtils.getInstance(activity).setImItemCountClear(channelId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                EventBus.getDefault().post(new EventAction(EventType.IM_USEE_LOOk));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
        // Repeats the initViews visibility rule now that channelId is set, which shows the tool
        // icon and hides the send button until text is typed.
        button.setVisibility(TextUtils.isEmpty(channelId) ? View.VISIBLE : View.GONE);
        imageShowTool.setVisibility(TextUtils.isEmpty(channelId) ? View.GONE : View.VISIBLE);

    }

    /**
     * 获取页面消息的内容
     */
    private void loadHistoryMessages() {
        // Requests from the newest message (-1) a count of 10 more than are shown now. With 20
        // shown, it asks for 30, so each pull adds up to 10 older messages.
        RongIMClient.getInstance().getHistoryMessages(IMObservableUtils.isImService(channelId) ? Conversation.ConversationType.CUSTOMER_SERVICE : Conversation.ConversationType.PRIVATE,
                channelId, -1, messages.size() + 10, new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messagesList) {
                        // Pull-to-refresh stays on only if the server filled the request. For
                        // example, asking for 30 and getting 25 means no older messages remain.
                        setRefreshing.setEnabled(messagesList != null && messagesList.size() >= messages.size() + 10);
                        if (messagesList != null) {
                            // A null result keeps the current list, so a failed page never clears
                            // what is shown.
                            messages = messagesList;
                        }
                        setRefreshing.setRefreshing(false);
                        refreshMessageList();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        setRefreshing.setRefreshing(false);
                        // Builds the adapter on error only when none exists, so the empty list is
                        // still shown and ready for sending.
                        if (adapter == null) {
                            refreshMessageList();
                        }
                    }
                });
    }

    private void sendOrderMessage() {
        // History reloads only after a successful send; on error or cancel the list stays unloaded
        // until the user refreshes.
        IMObservableUtils.getInstance(activity).sendImOrderMessage(channelId, orderBean, new IRongCallback.ISendMediaMessageCallback() {
            @Override
            public void onProgress(Message message, int i) {

            }

            @Override
            public void onCanceled(Message message) {
            }

            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                loadHistoryMessages();
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * 文本发送方法
     */
    private void sendTextMessage() {
        // The adapter may still be null if history never loaded, so it is built here before the
        // text is added.
        if (adapter == null) {
            refreshMessageList();
        }
        adapter.addSentText(editText.getText().toString());
        editText.setText("");
        handler.postDelayed(new ScrollToLastTask(), 200);
    }

    /**
     * 当文字发生变化时切换发送按钮与工具按钮的状态
     *
     * @param s      文本内容
     * @param start  文本开始位置
     * @param before 被替换的文本长度
     * @param count  文本数量
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Without a channel only the selected state follows the text. With a channel, the send
        // button and tool icon also swap so just one shows: send when there is text, tool when the
        // field is empty.
        if (TextUtils.isEmpty(channelId)) {
            button.setSelected(TextUtils.isEmpty(editText.getText().toString()) ? false : true);
        } else {
            button.setSelected(TextUtils.isEmpty(editText.getText().toString()) ? false : true);
            button.setVisibility(TextUtils.isEmpty(editText.getText().toString()) ? View.GONE : View.VISIBLE);
            imageShowTool.setVisibility(TextUtils.isEmpty(editText.getText().toString()) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onRefresh() {
        // Each pull reloads history with 10 more messages than the current list holds.
        loadHistoryMessages();
    }

    /* --------------------------- RunTimePermissions------------------------------ */
    public void requestStoragePermission() {
        // Request code 2 matches the PermissionGrant(2) handler below and the grant branch of the
        // permission proxy.
        MPermissions.requestPermissions(this, 2,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @PermissionGrant(2)
    public void onStoragePermissionGranted() {
        // Picks a fresh timestamp name each time storage is granted; openCamera reads this name.
        imageFileName = ImageUtils.timestampFileName();
    }
    /* ---------------------------------------------------- */

    @Override
    public void keyBoardShow(int height) {
        toolLayout.setVisibility(View.GONE);

    }

    @Override
    public void keyBoardHide(int height) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        handler.postDelayed(new ScrollToLastTask(), 300);

    }

    /* --------------------------- 相册------------------------------ */
    public void openAlbum() {
        Intent i = new Intent(Intent.ACTION_PICK,
                null);
        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        startActivityForResult(i, 2);
    }

    /* ---------------------------------------------------- */

    /* --------------------------- 相机------------------------------ */
    public void requestCameraPermission() {
        MPermissions.requestPermissions(activity, 3,
                Manifest.permission.CAMERA);
    }

    @PermissionGrant(3)
    public void openCamera() {
        ImageUtils.createImageDir();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //拍照输出文件
        File outputImage = new File(CameraConfig.IMAGE_DIR, imageFileName);
        //判断手机版本号是否低于7.0
        if (Build.VERSION.SDK_INT < 24) {
            // Below API 24 a plain file URI is put into the capture intent.
            cameraImageUri = Uri.fromFile(outputImage);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        } else {
            // On API 24 and up, the file path is inserted into MediaStore, and the returned
            // content URI is what the camera writes to.
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, outputImage.getAbsolutePath());
            //检查是否有存储权限，以免崩溃
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Without storage permission the insert is skipped, cameraImageUri is left as it
                // was and no capture starts.
                Toast.makeText(this, "请开启存储权限", Toast.LENGTH_SHORT).show();
                return;
            }
            //获取Uri
            cameraImageUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        }
        // Request code 1 marks a camera result in onActivityResult.
        startActivityForResult(intent, 1);
    }

    @PermissionDenied(3)
    public void onCameraPermissionDenied() {
        // When shouldShowRequestPermissionRationale is false, an options dialog is shown;
        // otherwise a cancelable dialog whose button asks for camera permission again.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            AlertDialogHelper.showOptionsDialog(this, true, true, getString(R.string.grant_fail_title), getString(R.string.grant_fail_phone1));
        } else {
            AlertDialogHelper.showCancelableDialog(this, true, getString(R.string.grant_fail_title), getString(R.string.grant_fail_camera), getString(R.string.grant_fail_btn), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    requestCameraPermission();
                }
            });
        }
    }
    /* ---------------------------------------------------- */

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        switch (requestCode) {
            case 1:
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    // keyBoardShow ignores its argument and only hides the tool panel, so passing
                    // resultCode just closes the panel.
                    keyBoardShow(resultCode);
                    decodeOptions.inSampleSize = 2;
                    // A picked image can arrive before history has loaded, so the adapter is built
                    // first.
                    if (adapter == null) {
                        refreshMessageList();
                    }
                    // Code 1 (camera) uses the URI saved in openCamera; code 2 (album) takes the
                    // URI from the returned intent.
                    adapter.addSentImage(requestCode == 1 ? cameraImageUri : data.getData());
                    handler.postDelayed(new ScrollToLastTask(), 200);
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 接收消息的任务
     */
    private class ReceiveMessageTask implements Runnable {

        private Message message;

        public ReceiveMessageTask(Message message) {
            this.message = message;
        }

        @Override
        public void run() {
            // Messages for other conversations are dropped here, and so are all messages while the
            // adapter is still null.
            if (message.getTargetId().equals(channelId)) {
                if (adapter != null) {
                    adapter.addMessage(message);
                    handler.postDelayed(new ScrollToLastTask(), 200);
                    clearUnreadCount();
                    // When isAppForeground is true the receipt goes out now. Otherwise it waits
                    // for onRestart.
                    if (ToastUtils.isAppForeground(activity)) {
                        RongIMClient.getInstance().sendReadReceiptMessage(Conversation.ConversationType.PRIVATE, message.getTargetId(), message.getSentTime());
                    } else {
                        pendingReadMessage = message;
                    }
                }
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        if (pendingReadMessage != null) {
            RongIMClient.getInstance().sendReadReceiptMessage(
                    Conversation.ConversationType.PRIVATE,
                    pendingReadMessage.getTargetId(),
                    pendingReadMessage.getSentTime()
            );
            pendingReadMessage = null;
        }
    }

    @Override
    public void onEvent(EventAction eventAction) {
        super.onEvent(eventAction);
        switch (eventAction.getType()) {
            case IM_RECEIVE_MESSAGE:
                // Posted to the handler so the adapter and views change on the thread that owns
                // them.
                handler.post(new ReceiveMessageTask((Message) eventAction.getData()));
                break;
            case IM_BREACk:
                alarmLayout.setVisibility(View.VISIBLE);
                break;
            case IM_CONNECT_SUCESS:
                alarmLayout.setVisibility(View.GONE);
                break;
            case IM_GRDLE_LOOk:
                // Refreshes user rows only when the event's data names the open channel.
                if (adapter != null && eventAction.getData().toString().equals(channelId)) {
                    adapter.refreshUserItems();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs on every exit, whichever launch path opened the screen.
        RongIMClient.getInstance().stopCustomService(AppConfig.customerServiceId);
    }

    @OnClick({R.id.button, R.id.image_show_tool, R.id.picture, R.id.camera, R.id.edit_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button:
                if (canSendText()) {
                    sendTextMessage();
                }
                break;
            case R.id.image_show_tool:
                // Does nothing while the read-only notice is shown, so the tool panel cannot open
                // without an order in service.
                if (text.getVisibility() != View.VISIBLE) {
                    handler.postDelayed(new ScrollToLastTask(), 150);
                    collapseSoftInputMethod(editText);
                    toolLayout.setVisibility(toolLayout.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                }
                break;
            case R.id.camera:
                // Storage is requested first because openCamera names its output file with
                // imageFileName, which only the storage grant assigns.
                requestStoragePermission();
                requestCameraPermission();
                break;
            case R.id.picture:
                requestStoragePermission();
                openAlbum();
                break;
            case R.id.edit_text:
                handler.postDelayed(new ScrollToLastTask(), 200);
                break;
        }


    }

    /**
     * 是否可以发送文字
     */
    private boolean canSendText() {
        // Both text and a resolved channel are needed; before lookup finishes, taps on the send
        // button do nothing.
        return !TextUtils.isEmpty(editText.getText().toString()) && !TextUtils.isEmpty(channelId);
    }

}
