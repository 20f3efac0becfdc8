/*
 * Posts and cancels status-bar notifications for pushed messages. showNotification fills title and
 * text with defaults, uses the "im" channel on Android 8 and later, attaches a tap intent only
 * when getIntent finds one for the message type, and posts under an id from
 * ToastUtils.toNotificationId(targetId). cancelItemNotification maps targetId the same way, so it
 * removes the notification posted for that target, and a newer message for the same target
 * replaces the older one.
 */
package evdaren.xiangbaoche.com.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import evdaren.xiangbaoche.com.MyApplication;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.activity.IMChatActivity;
import evdaren.xiangbaoche.com.data.bean.PushMessageBean;

/**
 *  状态栏通知工具
 */
public class PushUtils {

    /**
     * Channel id for every notification posted here on API 26 and above.
     */
    private static final String CHANNEL_IM = "im";

    /**
     * 取消某一会话的通知
     *
     * @param context
     * @param targetId
     */
    public static void cancelItemNotification(Context context, String targetId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Same targetId-to-id mapping that showNotification uses, so the matching notification is
        // removed.
        notificationManager.cancel(ToastUtils.toNotificationId(targetId));
    }

    public static void cancelAllNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    /**
     * 推送的title 无值有默认值
     *
     * @param context
     * @param title
     */
    public static String pushTitle(Context context, String title) {
        // A null or empty title falls back to the app name.
        return TextUtils.isEmpty(title) ? context.getString(R.string.app_name) : title;
    }

    /**
     * 推送的内容
     */
    public static String pushContent(String content) {
        // Null becomes an empty string, so the builder and big-text style never get null.
        return TextUtils.isEmpty(content) ? "" : content;
    }

    /**
     * 展示状态栏推送的信息
     *
     * @param pushMessageBean
     */
    public static void showNotification(PushMessageBean pushMessageBean) {
        // Uses the application context, so this works without any Activity.
        Context context = MyApplication.getAppContext();
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder mBuilder;
        // From Android 8 a notification is shown only in a channel.
        if (Build.VERSION.SDK_INT >= 26) {
            // Runs on every notification; re-creating an existing channel with the same id does
            // not change its importance.
            mNotificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_IM, "聊天消息", NotificationManager.IMPORTANCE_HIGH));
            mBuilder = new Notification.Builder(context, CHANNEL_IM);
        } else {
            mBuilder = new Notification.Builder(context);
        }
        //标题
        mBuilder.setContentTitle(pushTitle(context, pushMessageBean.title));
        //内容
        String message = pushContent(pushMessageBean.message);
        mBuilder.setContentText(message);

        mBuilder.setTicker(message);
        mBuilder.setWhen(System.currentTimeMillis());// 通知产生的时间，会在通知信息里显示
        mBuilder.setPriority(Notification.PRIORITY_MAX);// 设置通知的优先级
        mBuilder.setOngoing(false);//ture，设置他为一个正在进行的通知。他们通常是用来表示一个后台任务,用户积极参与(如播放音乐)或以某种方式正在等待,因此占用设备(如一个文件下载,同步操作,主动网络连接)
        mBuilder.setDefaults(Notification.DEFAULT_ALL);//requires VIBRATE permission
        // Timings in milliseconds alternating off and on: wait 300, vibrate 100, wait 300, vibrate
        // 100.
        long[] vibrate = {300, 100, 300, 100};//设置震动频率
        mBuilder.setVibrate(vibrate);
        // API 21 and later take the drawable icon, older versions the mipmap one.
        if (Build.VERSION.SDK_INT >= 21) {
            mBuilder.setSmallIcon(R.drawable.icon);
        } else {
            mBuilder.setSmallIcon(R.mipmap.icon);
        }
        mBuilder.setAutoCancel(true);//设置这个标志当用户单击面板就可以让通知将自动取消
        //点击通知栏的响应事件
        Intent intent = getIntent(context, pushMessageBean);
        // Only message types that getIntent maps get a tap action; others post a notification that
        // opens nothing.
        if (intent != null) {
            // Every call uses request code 0 with FLAG_CANCEL_CURRENT, so the previously issued
            // PendingIntent is cancelled and replaced by one carrying this message's extras.
            mBuilder.setContentIntent(PendingIntent.getActivity(context.getApplicationContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        // The style wraps the builder, so building through it keeps every setting above and shows
        // the full text when expanded.
        Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle(mBuilder);
        bigTextStyle.bigText(message);
        Notification notification = bigTextStyle.build();
        // Assignment replaces the whole flags field, leaving only the auto-cancel flag set.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        mNotificationManager.notify(ToastUtils.toNotificationId(pushMessageBean.targetId), notification);
    }

    private static Intent getIntent(Context context, PushMessageBean pushMessageBean) {
        Intent intent = null;
        // Type 1 is an IM message and opens the chat screen; any other type gets no intent.
        switch (pushMessageBean.type) {

            //IM 消息
            case 1:
                intent = new Intent(context, IMChatActivity.class);
                // If the chat activity is already in the task, the activities above it are
                // cleared.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The extra's key is "serviceId" when IMObservableUtils.isImService says the
                // target is a service, and "targetId" otherwise.
                intent.putExtra(IMObservableUtils.isImService(pushMessageBean.targetId) ? "serviceId" : "targetId", pushMessageBean.targetId);
                break;


            default:
                break;
        }
        return intent;
    }
}
