/*
 * A PIN-style entry view. A hidden-cursor EditText captures typed characters, which are moved into
 * a StringBuffer and shown one per TextView cell. setSixDigits must be called after construction:
 * it picks 3 or 6 cells, sets maxCount, makes those cells visible and attaches the text watcher
 * and the delete-key listener. Each text change appends the new characters, empties the EditText
 * and redraws through initparam, which also tells the InputCompleteListener whether the buffer is
 * full. The delete key removes the last character and clearContent empties the buffer, with count
 * tracking the length alongside stringBuffer.
 */
package evdaren.xiangbaoche.com.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import evdaren.xiangbaoche.com.R;

public class ItemPasswordLayout extends RelativeLayout {
    private TextView[] cellViews;
    /**
     * Holds every character entered so far; the EditText is emptied after each change, so this
     * buffer is the only store of the input.
     */
    private StringBuffer stringBuffer = new StringBuffer();
    private EditText editText;

    /**
     * Set to the buffer length after each append and decremented on delete; onKeyDelete and
     * clearContent use it as the end index for deleting. It starts at 6 before any input.
     */
    private int count = 6;
    /**
     * Capacity, set by setSixDigits to 3 or 6; it stays 0 until then.
     */
    private int maxCount = 0;
    /**
     * A snapshot refreshed after each append, delete and clear, while getStrDate reads the live
     * buffer instead.
     */
    private String strPassword;

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    private InputCompleteListener inputCompleteListener;

    public interface InputCompleteListener {
        void inputComplete(boolean isCompleted);
    }

    public ItemPasswordLayout(Context context) {
        this(context, null);
    }

    public ItemPasswordLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemPasswordLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_bank_edit, this);
        editText = findViewById(R.id.item_edittext);
        // The field is emptied after every keystroke and the text is shown in the cells, so its
        // cursor is hidden.
        editText.setCursorVisible(false);
    }

    /**
     * Redraws the cells from stringBuffer, highlights the next empty cell and reports completion
     * once the buffer reaches maxCount. setSixDigits must run first, because it fills cellViews.
     */
    private void initparam() {
        for (int i = 0;
             i < cellViews.length;
             i++) {
            cellViews[i].setSelected(false);
        }
        for (int x = 0;
             x < stringBuffer.length();
             x++) {
            cellViews[x].setText(String.valueOf(stringBuffer.charAt(x)));
        }
        // Blanks cells from the end down to the first unfilled index: with 2 characters in 6
        // cells, it clears cells 5 to 2.
        for (int y = cellViews.length - 1;
             y >= stringBuffer.length();
             y--) {
            cellViews[y].setText("");
        }
        // Selects the cell at index buffer length, which is the next one to fill; when the buffer
        // is full, no cell stays selected, because all were deselected above.
        if (stringBuffer.length() < maxCount) {
            cellViews[stringBuffer.length()].setSelected(true);
            if (inputCompleteListener != null) inputCompleteListener.inputComplete(false);
        } else {
            if (inputCompleteListener != null) inputCompleteListener.inputComplete(true);
        }
    }
    private void setListener() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // The setText("") calls below fire this watcher again with empty text, which is
                // ignored here so the buffer is left alone.
                if (str.equals("")) {

                } else {
                    // If the buffer already holds maxCount characters, the new text is dropped and
                    // the soft keyboard is hidden.
                    if (stringBuffer.length() > (maxCount - 1)) {
                        editText.setText("");
                        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);

                    } else {
                        // Appends s up to the free cells, so a pasted string is added in one step.
                        stringBuffer.append(s, 0, Math.min(s.length(), maxCount - stringBuffer.length()));
                        editText.setText("");
                        count = stringBuffer.length();
                        strPassword=stringBuffer.toString();
                        initparam();
                    }
                }
            }


        });
        editText.setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consumes only the DEL key-down and returns true even then, so the EditText never
                // handles the delete itself; all other keys pass through.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (onKeyDelete()) {
                    }
                    return true;
                }
                return false;
            }
        });
        // Draws the empty start state: the first cell is selected and inputComplete(false) is
        // reported.
        initparam();

    }

    public void clearContent() {
        // Deletes from 0 to count; StringBuffer clamps an end past its length, so everything is
        // removed even when count exceeds the content.
        stringBuffer.delete(0, count);
        strPassword=stringBuffer.toString();
        initparam();
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Returns the live buffer contents, not the strPassword snapshot.
     */
    public String getStrDate() {
        return stringBuffer.toString();
    }

    public String getStrPassword() {
        return strPassword;
    }

    /**
     * Returns true only when count is 0, after resetting count to 6. Otherwise it removes index
     * count-1 and returns false: with "123" and count 3, the result is "12".
     */
    public boolean onKeyDelete() {
        if (count == 0) {
            count = 6;
            return true;
        }
        if (stringBuffer.length() > 0) {
            stringBuffer.delete(count - 1, count);
            count--;
            strPassword=stringBuffer.toString();
            initparam();
            return false;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Goes through the EditText, so the watcher appends the content to the buffer, cut to the
     * number of free cells.
     */
    public void setContent(String content) {
        editText.setText(content);
    }

    /**
     * Creates cellViews and attaches the listeners, so it must run before input arrives; each call
     * adds another text watcher.
     */
    public void setSixDigits(boolean sixDigits) {
        if (sixDigits) {
            cellViews = new TextView[6];
            maxCount = 6;
            // Cells 4 to 6 are looked up only in six-digit mode, and cells 1 to 3 are assigned
            // below for both modes.
            cellViews[3] = findViewById(R.id.item_password_iv4);
            cellViews[4] = findViewById(R.id.item_password_iv5);
            cellViews[5] = findViewById(R.id.item_password_iv6);
        } else {
            maxCount = 3;
            cellViews = new TextView[3];
        }
        cellViews[0] = findViewById(R.id.item_password_iv1);
        cellViews[1] = findViewById(R.id.item_password_iv2);
        cellViews[2] = findViewById(R.id.item_password_iv3);
        for (int x = 0;
             x < cellViews.length;
             x++) {
            cellViews[x].setVisibility(VISIBLE);
        }

        setListener();
    }

}
