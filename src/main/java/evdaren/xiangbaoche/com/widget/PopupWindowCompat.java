package evdaren.xiangbaoche.com.widget;

import android.view.View;
import android.widget.PopupWindow;

/**
 * The PopupWindow the app's popups are built on.
 */
public class PopupWindowCompat extends PopupWindow {

    public PopupWindowCompat(View contentView, int width, int height) {
        super(contentView, width, height);
    }
}
