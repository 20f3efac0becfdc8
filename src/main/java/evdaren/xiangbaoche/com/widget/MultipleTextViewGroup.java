/*
 * Lays out label TextViews left to right and starts a new row when the next label would pass the
 * right padding edge. setTextViews builds the labels and wires each click to the listener with
 * that label's index. onMeasure and onLayout run the same wrapping walk, the first to add up the
 * size and the second to place the children. They must keep the same rule for breaking rows, or
 * labels would land outside the measured height.
 */
package evdaren.xiangbaoche.com.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Labels laid out in rows that wrap (e.g. the tags of a rating); a tap on a label tells the
 * listener which label (a TextView) and its position.
 */
public class MultipleTextViewGroup extends ViewGroup {

    private static final int TEXT_COLOR = 0xFF333333;
    private static final int BORDER_COLOR = 0xFFCCCCCC;

    /**
     * Gap in pixels, used both between labels in a row and between rows.
     */
    private final int spacing;
    private final int labelPaddingH;
    private final int labelPaddingV;
    private OnMultipleTVItemClickListener listener;

    public interface OnMultipleTVItemClickListener {
        void onMultipleTVItemClick(View view, int position);
    }

    public MultipleTextViewGroup(Context context) {
        this(context, null);
    }

    public MultipleTextViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = dp(8);
        labelPaddingH = dp(12);
        labelPaddingV = dp(6);
    }

    /**
     * Shows one label per text, in order, replacing the labels shown before.
     */
    public void setTextViews(ArrayList<String> texts) {
        // Old labels are removed first, so passing null leaves the group empty.
        removeAllViews();
        if (texts == null) {
            return;
        }
        for (int i = 0; i < texts.size(); i++) {
            // Copied into a final local so that each click listener keeps its own index.
            final int position = i;
            TextView label = new TextView(getContext());
            label.setText(texts.get(i));
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            label.setTextColor(TEXT_COLOR);
            label.setGravity(Gravity.CENTER);
            label.setPadding(labelPaddingH, labelPaddingV, labelPaddingH, labelPaddingV);
            GradientDrawable border = new GradientDrawable();
            border.setCornerRadius(dp(14));
            // Half a dp rounded down, but at least one pixel, so the border never vanishes on
            // low-density screens.
            border.setStroke(Math.max(1, dp(1) / 2), BORDER_COLOR);
            label.setBackground(border);
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onMultipleTVItemClick(view, position);
                    }
                }
            });
            addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnMultipleTVItemClickListener(OnMultipleTVItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit, every label stays on one row.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int lineHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The x > 0 test puts a label wider than the row on a row of its own, instead of
            // leaving an empty row before it.
            if (x > 0 && x + w > maxLineWidth) {
                height += lineHeight + spacing;
                x = 0;
                lineHeight = 0;
            }
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
            // x already includes a trailing spacing, so it is taken off to get the row's true
            // width; e.g. labels 50 and 60 wide with spacing 8 give x = 126 and a row width of
            // 118.
            widest = Math.max(widest, x - spacing);
        }
        // The last row's height is added here because the loop adds a row's height only when it
        // wraps.
        height += lineHeight;
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Row limit in the group's own coordinates; it matches maxLineWidth from onMeasure when
        // the group gets the width it measured.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Same wrap test as onMeasure, with x starting at the left padding instead of 0.
            if (x > getPaddingLeft() && x + w > maxRight) {
                y += lineHeight + spacing;
                x = getPaddingLeft();
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
