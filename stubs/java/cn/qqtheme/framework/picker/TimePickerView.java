/*
 * Stand-in for AndroidPicker's TimePickerView (cn.qqtheme.framework), which cannot be had here.
 * A plain, empty View; the app only binds it from a layout.
 */
package cn.qqtheme.framework.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TimePickerView extends View {

    public TimePickerView(Context context) {
        super(context);
    }

    public TimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
