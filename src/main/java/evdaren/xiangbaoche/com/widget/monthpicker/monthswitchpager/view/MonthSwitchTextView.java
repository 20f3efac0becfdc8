/*
 * Builds a row of three text views in code: a tappable arrow, a label taking all the width
 * between, and another arrow. Each arrow only forwards its click to the switch listener, which
 * decides what month comes next; setMonth then updates the label and enables or greys each arrow.
 */
package evdaren.xiangbaoche.com.widget.monthpicker.monthswitchpager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The month shown ("2024年05月") between arrows to the previous and the next month; an arrow
 * with no month behind it is greyed and does nothing.
 */
public class MonthSwitchTextView extends LinearLayout {

    private static final int TEXT_COLOR = 0xFF333333;
    private static final int ARROW_COLOR = 0xFF2D8CF0;
    private static final int DISABLED_COLOR = 0xFFCCCCCC;

    private final TextView previous;
    private final TextView month;
    private final TextView next;
    private OnSwitchListener onSwitchListener;

    public interface OnSwitchListener {
        void onPrevious();

        void onNext();
    }

    public MonthSwitchTextView(Context context) {
        this(context, null);
    }

    public MonthSwitchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The arrows are plain text glyphs, so their size and colour come from text settings.
        previous = arrow(context, "‹");
        month = new TextView(context);
        month.setGravity(Gravity.CENTER);
        month.setTextColor(TEXT_COLOR);
        month.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        next = arrow(context, "›");
        addView(previous, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Width 0 with weight 1 gives the label all the space between the arrows, keeping them at
        // the row's ends.
        addView(month, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(next, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        previous.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSwitchListener != null) {
                    onSwitchListener.onPrevious();
                }
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSwitchListener != null) {
                    onSwitchListener.onNext();
                }
            }
        });
    }

    private TextView arrow(Context context, String text) {
        TextView arrow = new TextView(context);
        arrow.setText(text);
        arrow.setGravity(Gravity.CENTER);
        arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        // 16dp in pixels; at density 2 that is 32px left and right and 8px top and bottom,
        // widening the tap target.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        arrow.setPadding(padding, padding / 4, padding, padding / 4);
        return arrow;
    }

    /**
     * Shows the month (1 to 12) and which arrows lead somewhere.
     */
    public void setMonth(int year, int monthOfYear, boolean hasPrevious, boolean hasNext) {
        // E.g. year 2024 and month 5 show 2024年05月.
        month.setText(String.format("%d年%02d月", year, monthOfYear));
        // A disabled view gets no click, so an arrow with no month behind it never reaches the
        // listener.
        previous.setEnabled(hasPrevious);
        previous.setTextColor(hasPrevious ? ARROW_COLOR : DISABLED_COLOR);
        next.setEnabled(hasNext);
        next.setTextColor(hasNext ? ARROW_COLOR : DISABLED_COLOR);
    }

    public void setOnSwitchListener(OnSwitchListener onSwitchListener) {
        this.onSwitchListener = onSwitchListener;
    }
}
