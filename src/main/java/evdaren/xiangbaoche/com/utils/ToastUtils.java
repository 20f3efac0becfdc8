package evdaren.xiangbaoche.com.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import evdaren.xiangbaoche.com.MyApplication;
import evdaren.xiangbaoche.com.activity.AmendInfoActivity;
import evdaren.xiangbaoche.com.widget.UpPicDialog;

/**
 * Short messages to the user, and the small text helpers the screens share.
 */
public class ToastUtils {

    /** The age groups offered on the profile screen; the stored ageGroup is the index plus one. */
    private static final String[] AGE_OPTIONS = {"60后", "70后", "80后", "90后", "00后"};

    /** Tells UserProfileUpdateRequest to leave the age group as it is. */
    private static final int AGE_UNCHANGED = 88;

    /** The colour of the numbers in the coupon text. */
    private static final int DISCOUNT_NUMBER_COLOR = 0xFFFF7A00;

    /**
     * Shows msg; callable from any thread (the toast is posted to the main thread).
     */
    public static void show(final String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MyApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MyApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void showToast(String msg) {
        show(msg);
    }

    public static void showToast(int resId) {
        show(getString(resId));
    }

    public static void showToast(Context context, String msg) {
        show(msg);
    }

    public static void showToastRes(int resId) {
        show(getString(resId));
    }

    public static void showToastText(String msg) {
        show(msg);
    }

    /**
     * The app's string resource, read without a Context of the caller's.
     */
    public static String getString(int resId) {
        return MyApplication.getAppContext().getString(resId);
    }

    /**
     * The coupon tip of the order forms, see {@link #setDiscountText}.
     */
    public static void show(Activity activity, TextView textView, boolean loggedOut, String text) {
        setDiscountText(activity, textView, loggedOut, text);
    }

    /**
     * Shows the coupon tip in textView. Logged out, text is shown as given (a prompt to log in);
     * logged in, text is "number:money" (how many coupons the user has and the most one takes
     * off), e.g. "2:50" gives "2张优惠券可用，最高减¥50", and no coupon gives "暂无可用优惠券".
     */
    public static void setDiscountText(Context context, TextView textView, boolean loggedOut, String text) {
        if (textView == null) {
            return;
        }
        textView.setVisibility(View.VISIBLE);
        if (loggedOut || text == null || !text.contains(":")) {
            textView.setText(text);
            return;
        }
        String number = text.substring(0, text.indexOf(':')).trim();
        String money = text.substring(text.indexOf(':') + 1).trim();
        if (TextUtils.isEmpty(number) || "0".equals(number) || "null".equals(number)) {
            textView.setText("暂无可用优惠券");
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendColored(builder, number);
        builder.append("张优惠券可用，最高减");
        appendColored(builder, "¥" + money);
        textView.setText(builder);
    }

    private static void appendColored(SpannableStringBuilder builder, String part) {
        int start = builder.length();
        builder.append(part);
        builder.setSpan(new ForegroundColorSpan(DISCOUNT_NUMBER_COLOR), start, builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * An area code without its "+" and blanks, so "+86" and "86" compare equal; "" for null.
     */
    public static String normalize(String areaCode) {
        if (areaCode == null) {
            return "";
        }
        return areaCode.replace("+", "").trim();
    }

    /**
     * The id of a chat's status-bar notification: the same for every message of one targetId.
     */
    public static int toNotificationId(String targetId) {
        return targetId == null ? 0 : targetId.hashCode();
    }

    /**
     * Whether the app's process is the one the user is looking at.
     */
    public static boolean isAppForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (packageName.equals(process.processName)) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public static boolean isAppInBackground(Context context) {
        return !isAppForeground(context);
    }

    /**
     * The name of the process this code runs in (the package name for the app's main process),
     * or null when it can't be told.
     */
    public static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return null;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                return process.processName;
            }
        }
        return null;
    }

    /**
     * text without the separator, e.g. "13812 34567 8" with ' ' gives "13812345678": undoes
     * PhoneUtils.formatWithSpaces before the number is sent.
     */
    public static String formatWithSeparator(String text, char separator) {
        if (text == null) {
            return "";
        }
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c != separator) {
                out.append(c);
            }
        }
        return out.toString();
    }

    /**
     * Puts text on the clipboard and tells the user.
     */
    public static void copyToClipboard(String text) {
        Context context = MyApplication.getAppContext();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        show("已复制到剪贴板");
    }

    public static void copyText(String text) {
        copyToClipboard(text);
    }

    /**
     * Opens the dialler with phone filled in (nothing is dialled without the user).
     */
    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The age groups to pick from, in the order of their stored values 1, 2, 3...
     */
    public static String[] getAgeOptions() {
        return AGE_OPTIONS.clone();
    }

    /**
     * The stored value of an age group picked from {@link #getAgeOptions()}; 88 (leave unchanged)
     * for any other text.
     */
    public static Integer parseAgeType(String text) {
        for (int i = 0; i < AGE_OPTIONS.length; i++) {
            if (AGE_OPTIONS[i].equals(text)) {
                return i + 1;
            }
        }
        return AGE_UNCHANGED;
    }

    /**
     * The text of a stored age group; "" for a value that is not one.
     */
    public static String getAgeText(int ageType) {
        if (ageType < 1 || ageType > AGE_OPTIONS.length) {
            return "";
        }
        return AGE_OPTIONS[ageType - 1];
    }

    /**
     * Opens the avatar source sheet (album or camera) over the profile screen.
     */
    public static UpPicDialog createUpPicDialog(AmendInfoActivity activity) {
        return new UpPicDialog(activity);
    }

    /**
     * A trip time in minutes as a whole number, e.g. 49.6 gives "50"; "0" when unknown.
     */
    public static String formatNumber(Double minutes) {
        if (minutes == null) {
            return "0";
        }
        return String.valueOf(Math.round(minutes));
    }

    public static String formatMinutes(Double minutes) {
        return formatNumber(minutes);
    }
}
