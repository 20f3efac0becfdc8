/*
 * Shows a full-screen popup with one delete action. Tapping content_text runs the caller's
 * clearOrder callback and closes the popup; tapping relative_layout only closes it. When the
 * context is a BankCardActivity, the action's label is replaced.
 */
package evdaren.xiangbaoche.com.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.activity.BankCardActivity;

public class PopupWindowImClearListItem implements View.OnClickListener{

    private Context context;
    private View menuLayout;
    private PopupWindowCompat popup;
    private intfaceClickOrderClear intfaceClickOrderClear;

    public PopupWindowImClearListItem(Context context, PopupWindowImClearListItem.intfaceClickOrderClear intfaceClickOrderClear) {
        this.context = context;
        this.intfaceClickOrderClear = intfaceClickOrderClear;

        menuLayout = LayoutInflater.from(context).inflate(evdaren.xiangbaoche.com.R.layout.popup_im_clear_view, null);
        popup = new PopupWindowCompat(menuLayout, -1, -1);
        menuLayout.findViewById(R.id.content_text).setOnClickListener(this);
        menuLayout.findViewById(R.id.relative_layout).setOnClickListener(this);

        // Only the label changes here; tapping the action still calls clearOrder.
        if (context instanceof BankCardActivity) {
            TextView textView = menuLayout.findViewById(R.id.content_text);
            textView.setText("删除银行卡");
        }

    }

    @Override
    public void onClick(View v) {

        // Both views send their clicks here, so the view id decides whether the delete callback
        // runs.
        switch (v.getId()) {
            case R.id.content_text:
                intfaceClickOrderClear.clearOrder();
                popup.dismiss();
                break;
            case R.id.relative_layout:
                popup.dismiss();
                break;
        }

    }

    public interface intfaceClickOrderClear {
        void clearOrder();
    }

    /**
     * Places the popup at the bottom centre of the decor view rather than below an anchor view.
     * The cast throws unless context is an Activity.
     */
    public void showAsDropDown() {
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

}
