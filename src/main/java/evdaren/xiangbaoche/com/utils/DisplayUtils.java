/*
 * Converts dp and sp to pixels with the application's display metrics, measures text, and keeps
 * the screen width, screen height, status bar height and content height in static fields.
 * initScreenSize fills those fields, and each size getter calls it with no activity, so the status
 * bar height they see is the 25dp estimate unless initScreenSize received an activity when it
 * filled the fields.
 */
package evdaren.xiangbaoche.com.utils;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;

import evdaren.xiangbaoche.com.MyApplication;

public final class DisplayUtils {
    /**
     * Cached by initScreenSize; these are zero until the first fill, and they are refilled only
     * while one of the four is zero or negative.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static int contentHeight;
    public static int statusBarHeight;

    private DisplayUtils() {
    }

    /**
     * 获取text的高度
     */
    public static float getTextHeight(String text, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        // Divides the bound box height by 1.1, so a 22 pixel bound gives 20.0.
        return (float) rect.height() / 1.1f;
    }

    public static int getScreenHeight() {
        initScreenSize(null);

        return screenHeight;
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the cast rounds to nearest: 10.4dp at density 1.5 is 15.6, plus 0.5 is
        // 16.1, giving 16.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, MyApplication.getAppContext().getResources().getDisplayMetrics()) + 0.5f);
    }

    /**
     * 合成颜色
     */
    public static int withAlpha(float alpha, int color) {
        // Maps 0..1 onto 0..255 and clamps, so 0.5 gives 127 and 2.0 gives 255; with 0.5 and
        // 0xFF112233 the result is 0x7F112233, since the old alpha byte is masked off.
        alpha = Math.min(255, Math.max(0, (int) (alpha * 255)));
        return (color & 0xffffff) + ((int) (alpha) << 24);
    }

    public static int getViewScreenY(View view) {
        int[] location = new int[2];
        if (view != null) {
            view.getLocationOnScreen(location);
            return location[1];
        } else {
            return 0;
        }
    }

    public static int getTextWidth(TextView c, String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        Paint paint = c.getPaint();
        float labelwidth = paint.measureText(text);
        return (int) labelwidth;
    }

    public static void initScreenSize(Activity activity) {
        // Recomputes only when some cached value is not positive, so a later activity does not
        // replace a status bar height already stored.
        if (screenHeight <= 0 || screenWidth <= 0 || statusBarHeight <= 0
                || contentHeight <= 0) {
            DisplayMetrics displayMetrics = MyApplication.getAppContext().getResources().getDisplayMetrics();
            screenWidth = displayMetrics.widthPixels;
            screenHeight = displayMetrics.heightPixels;
            statusBarHeight = computeStatusBarHeight(activity);
            // For example, 1920 pixels high with a 72 pixel status bar gives 1848.
            contentHeight = displayMetrics.heightPixels
                    - statusBarHeight;
        }
    }

    public static int getContentHeight() {
        initScreenSize(null);

        return contentHeight;
    }

    public static int sp2px(float spValue) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, MyApplication.getAppContext().getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int computeStatusBarHeight(Activity activity) {
        // 25dp is the result when no activity is given or when the reflection lookup below throws.
        int statusBarHeight = dp2px(25f);

        if (activity != null) {
            Rect visibleRect = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleRect);
            // The top of the window's visible frame is taken as the status bar height when it is
            // nonzero.
            int top = visibleRect.top;
            if (top == 0) {
                // fall back to the system dimension read via reflection
                try {
                    Class<?> ceilClass = Class.forName("com.android.internal.R$dimen");
                    Object obj = ceilClass.newInstance();
                    Field localField = ceilClass.getField("status_bar_height");
                    int dimenId = Integer.parseInt(localField.get(obj).toString());
                    statusBarHeight = MyApplication.getAppContext().getResources().getDimensionPixelSize(dimenId);
                } catch (Exception ignored) {
                }
            } else {
                statusBarHeight = top;
            }
        }

        return statusBarHeight;
    }

    public static int getScreenWidth() {
        initScreenSize(null);

        return screenWidth;
    }

    public static int getStatusBarHeight() {
        initScreenSize(null);

        return statusBarHeight;
    }

    /**
     * 获取ActionBar高度
     */
    public static int getActionBarHeight() {
        // 55dp is kept when the theme does not resolve actionBarSize.
        int actionBarHeight = dp2px(55f);
        TypedValue tv = new TypedValue();
        if (MyApplication.getAppContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, MyApplication.getAppContext().getResources().getDisplayMetrics());
        }
        return actionBarHeight;
    }
}
