/*
 * Draws a column of index labels, each in an equal cell, and turns a touch or a slide over them
 * into the label under the finger. On each change of label it calls the listener, puts the label
 * into the optional TextView and shows it, and redraws with that label highlighted over a tinted
 * background. Lifting or cancelling clears the highlight and hides the TextView. Drawing and touch
 * handling both take the cell height and top offset from cellHeight and top, so a touch maps onto
 * the same row that was drawn there.
 */
package evdaren.xiangbaoche.com.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The letter index down the side of a sorted list: touching or sliding over a letter tells the
 * listener (which scrolls the list) and shows the letter large in the given TextView until the
 * finger lifts.
 */
public class SideBar extends View {

    private static final int TEXT_COLOR = 0xFF666666;
    private static final int TOUCHED_TEXT_COLOR = 0xFF2D8CF0;
    private static final int TOUCHED_BACKGROUND = 0x22000000;

    private String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Preferred height of one letter's cell, 18dp; it also sets the bar's minimum width.
     */
    private final float letterHeight;
    /**
     * Index of the highlighted letter, or -1 while no finger is down.
     */
    private int touched = -1;
    private boolean heightWrapContent;
    private TextView textDialog;
    private OnTouchingLetterChangedListener listener;

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        letterHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18,
                getResources().getDisplayMetrics());
    }

    /**
     * The view that shows the touched letter large (hidden while nothing is touched).
     */
    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
        if (textDialog != null) {
            textDialog.setVisibility(INVISIBLE);
        }
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    /**
     * true: the bar is as tall as its letters (centred on them); false: the letters share the
     * height the layout gives.
     */
    public void setHeightWrapContent(boolean heightWrapContent) {
        this.heightWrapContent = heightWrapContent;
        requestLayout();
        invalidate();
    }

    public void setLetter(String[] letters) {
        // The array is cloned, so later changes to the caller's array don't alter the bar; null
        // becomes no letters, which turns touch off.
        this.letters = letters == null ? new String[0] : letters.clone();
        touched = -1;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 the letter height is 36px, so the bar asks for at least 54px plus
        // horizontal padding.
        int minWidth = (int) (letterHeight * 1.5f) + getPaddingLeft() + getPaddingRight();
        int width = resolveSize(minWidth, widthMeasureSpec);
        // With the default 27 letters at 36px this asks for 972px plus vertical padding.
        int wanted = (int) (letters.length * letterHeight) + getPaddingTop() + getPaddingBottom();
        int height;
        // With wrapping off and a bounded height, the bar takes the whole height offered and
        // cellHeight spreads the letters over it.
        if (heightWrapContent || MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            height = resolveSize(wanted, heightMeasureSpec);
        } else {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    private float cellHeight() {
        if (letters.length == 0) {
            return 0;
        }
        float available = getHeight() - getPaddingTop() - getPaddingBottom();
        // Wrapping caps each cell at the preferred height, so spare height is left above and below
        // rather than stretching the cells.
        return heightWrapContent ? Math.min(letterHeight, available / letters.length) : available / letters.length;
    }

    private float top() {
        float used = cellHeight() * letters.length;
        float available = getHeight() - getPaddingTop() - getPaddingBottom();
        // Centres the spare height: 1200px tall, no padding, 27 cells of 36px use 972px, so the
        // first cell starts at 114px.
        return getPaddingTop() + Math.max(0, (available - used) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (touched >= 0) {
            canvas.drawColor(TOUCHED_BACKGROUND);
        }
        float cell = cellHeight();
        float top = top();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // The font's top is negative, so this offset puts the middle of the glyph on the middle of
        // the cell.
        float baselineOffset = (cell - metrics.bottom - metrics.top) / 2;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == touched ? TOUCHED_TEXT_COLOR : TEXT_COLOR);
            canvas.drawText(letters[i], x, top + cell * i + baselineOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch fall through when there is nothing to pick.
        if (letters.length == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float cell = cellHeight();
                int index = cell <= 0 ? -1 : (int) ((event.getY() - top()) / cell);
                // Only a move onto a different letter notifies, so sliding within one cell calls
                // the listener once.
                if (index >= 0 && index < letters.length && index != touched) {
                    touched = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(letters[index]);
                    }
                    if (textDialog != null) {
                        textDialog.setText(letters[index]);
                        textDialog.setVisibility(VISIBLE);
                    }
                    invalidate();
                }
                // Consuming DOWN keeps the MOVE and UP events of the gesture coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touched = -1;
                if (textDialog != null) {
                    textDialog.setVisibility(INVISIBLE);
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
