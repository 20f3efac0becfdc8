package evdaren.xiangbaoche.com.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import evdaren.xiangbaoche.com.R;

/**
 * Shown in place of a page's content when it could not be loaded: says the network is
 * unreachable and that a tap loads again. The page listens for the tap.
 */
public class EmptyView extends LinearLayout {

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = (int) (48 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setClickable(true);
        inflate(context, R.layout.view_empty_view, this);
    }
}
