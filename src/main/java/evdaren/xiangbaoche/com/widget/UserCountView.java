package evdaren.xiangbaoche.com.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import evdaren.xiangbaoche.com.R;

/**
 * A counter with minus and plus buttons (e.g. how many adults travel), kept between a minimum
 * and a maximum; each change of the count is told to the listener.
 */
public class UserCountView extends LinearLayout {

    ImageView subtractTV;
    TextView countTV;
    ImageView plusTV;

    private int count;
    private int minCount = 0;
    private int maxCount = Integer.MAX_VALUE;
    private OnCountChangeListener onCountChangeListener;

    public interface OnCountChangeListener {
        void onCountChange(View view, int count);
    }

    /**
     * For a tap that can't change the count. The view itself does not report such taps: its
     * buttons are disabled at the minimum and the maximum.
     */
    public interface OnInvalidClickListener {
        void onInvalidClick(View view, int actionEvent, boolean isOverflow);
    }

    public UserCountView(Context context) {
        this(context, null);
    }

    public UserCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.view_user_count_view, this);
        ButterKnife.bind(this, this);
        showCount();
    }

    /**
     * Sets the count (kept within the minimum and maximum); a change is told to the listener.
     */
    public void setCount(int count) {
        int bounded = Math.max(minCount, Math.min(maxCount, count));
        boolean changed = bounded != this.count;
        this.count = bounded;
        showCount();
        if (changed && onCountChangeListener != null) {
            onCountChangeListener.onCountChange(this, this.count);
        }
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
        if (count < minCount) {
            setCount(minCount);
        } else {
            showCount();
        }
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        if (count > maxCount) {
            setCount(maxCount);
        } else {
            showCount();
        }
    }

    public void setOnCountChangeListener(OnCountChangeListener onCountChangeListener) {
        this.onCountChangeListener = onCountChangeListener;
    }

    public void onClick(View view) {
        if (view.getId() == R.id.choose_count_subtract_tv) {
            setCount(count - 1);
        } else if (view.getId() == R.id.choose_count_plus_tv) {
            setCount(count + 1);
        }
    }

    private void showCount() {
        countTV.setText(String.valueOf(count));
        subtractTV.setEnabled(count > minCount);
        subtractTV.setAlpha(count > minCount ? 1f : 0.3f);
        plusTV.setEnabled(count < maxCount);
        plusTV.setAlpha(count < maxCount ? 1f : 0.3f);
    }
}
