/*
 * Shows a full-screen popup with an order-clearing action. A tap on content_text runs the caller's
 * clearOrder callback and then closes the popup. A tap anywhere else on the root layout only
 * closes it. The context must be an Activity, because showing casts it to reach the window's decor
 * view.
 */
package evdaren.xiangbaoche.com.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import evdaren.xiangbaoche.com.R;

public class PopupWindowOrderClear implements View.OnClickListener {

    private Context context;
    private View menuLayout;
    private PopupWindowCompat popup;
    private intfaceClickOrderClear intfaceClickOrderClear;

    public PopupWindowOrderClear(Context context, intfaceClickOrderClear intfaceClickOrderClear) {
        menuLayout = LayoutInflater.from(context).inflate(R.layout.popup_order_clear_list, null);
        popup = new PopupWindowCompat(menuLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.context = context;
        this.intfaceClickOrderClear = intfaceClickOrderClear;
        // Both listeners are this object, so onClick sorts clicks by view id.
        menuLayout.findViewById(R.id.content_text).setOnClickListener(this);
        menuLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.content_text:
                // The callback runs before the dismiss below, while the popup is still showing.
                intfaceClickOrderClear.clearOrder();
                break;
            default:
                break;
        }
        // This runs after every branch, so each click closes the popup.
        popup.dismiss();
    }

    public void showAsDropDown(View v) {
        // A background drawable is set so that touches outside the popup can dismiss it.
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        // The anchor argument v is not used. The popup is pinned to the bottom centre of the
        // Activity window.
        popup.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public interface intfaceClickOrderClear {
        void clearOrder();
    }
}
