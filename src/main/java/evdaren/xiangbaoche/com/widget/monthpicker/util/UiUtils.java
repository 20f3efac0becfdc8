/*
 * Builds an anti-aliased Paint at the given text size and returns twice marginTB minus the font's
 * line height; for example, margin 20 and height 30 give 10.
 */
package evdaren.xiangbaoche.com.widget.monthpicker.util;

import android.graphics.Paint;

public class UiUtils {

    public static float calculateExpandMinHeight(float textSize, int marginTB) {

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();

        float limitHeight = (fontMetrics.bottom - fontMetrics.top);

        return 2 * marginTB - limitHeight;
    }
}
