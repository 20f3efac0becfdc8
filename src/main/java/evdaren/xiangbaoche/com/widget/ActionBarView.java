package evdaren.xiangbaoche.com.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import evdaren.xiangbaoche.com.R;

/**
 * Two tabs side by side (e.g. 接机 / 送机) at the top of a screen; one is selected at a time and
 * the screen hears which: 0 for the left tab, 1 for the right.
 */
public class ActionBarView extends LinearLayout implements View.OnClickListener {

    private static final int SELECTED_TEXT = 0xFFFFFFFF;
    private static final int SELECTED_BACKGROUND = 0xFF2D8CF0;
    private static final int NORMAL_TEXT = 0xFF2D8CF0;
    private static final int NORMAL_BACKGROUND = 0xFFFFFFFF;

    private final TextView leftTab;
    private final TextView rightTab;
    private actionBarClick onclick;
    private int selected = -1;

    public interface actionBarClick {
        /**
         * @param position 0 for the left tab, 1 for the right
         */
        void onBarClick(int position);
    }

    public ActionBarView(Context context) {
        this(context, null);
    }

    public ActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
        inflate(context, R.layout.view_action_bar_view, this);
        leftTab = findViewById(R.id.widget_action_bar_left);
        rightTab = findViewById(R.id.widget_action_bar_right);
        leftTab.setOnClickListener(this);
        rightTab.setOnClickListener(this);
        showSelected(0);
    }

    /**
     * The tabs' titles; the left tab is selected.
     */
    public void setData(String left, String right) {
        leftTab.setText(left);
        rightTab.setText(right);
        showSelected(0);
    }

    public void setOnclick(actionBarClick onclick) {
        this.onclick = onclick;
    }

    /**
     * Selects the left tab (true) or the right one (false) as a tap would, telling the listener.
     */
    public void setClickView(boolean left) {
        select(left ? 0 : 1);
    }

    @Override
    public void onClick(View view) {
        select(view == leftTab ? 0 : 1);
    }

    private void select(int position) {
        if (position == selected) {
            return;
        }
        showSelected(position);
        if (onclick != null) {
            onclick.onBarClick(position);
        }
    }

    private void showSelected(int position) {
        selected = position;
        leftTab.setSelected(position == 0);
        rightTab.setSelected(position == 1);
        leftTab.setTextColor(position == 0 ? SELECTED_TEXT : NORMAL_TEXT);
        leftTab.setBackgroundColor(position == 0 ? SELECTED_BACKGROUND : NORMAL_BACKGROUND);
        rightTab.setTextColor(position == 1 ? SELECTED_TEXT : NORMAL_TEXT);
        rightTab.setBackgroundColor(position == 1 ? SELECTED_BACKGROUND : NORMAL_BACKGROUND);
    }
}
