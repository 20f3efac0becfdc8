/*
 * Shows a small popup, 140 by 45 dp, with a text message just below an anchor view and shifted
 * left of it. A single static instance is reused while calls pass the same context. A call with a
 * different context replaces that instance. Each getInstance call writes the message it is given,
 * and any tap on the popup closes it.
 */
package evdaren.xiangbaoche.com.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.utils.DisplayUtils;

public class PopupWindowSimCrad implements View.OnClickListener {

    private Context context;
    private View menuLayout;
    private PopupWindowCompat popup;

    /**
     * The field is volatile so that, under the double-checked locking in getInstance, other
     * threads see a fully built instance.
     */
    private volatile static PopupWindowSimCrad muchPopopWindow;

    private PopupWindowSimCrad(Context context, String message ) {
        menuLayout = LayoutInflater.from(context).inflate(R.layout.popup_sim_indo, null);
        popup = new PopupWindowCompat(menuLayout, DisplayUtils.dp2px(140.0f), DisplayUtils.dp2px(45.0f));
        this.context = context;
        TextView contentText = menuLayout.findViewById(R.id.content_text);
        contentText.setText(message);
        menuLayout.setOnClickListener(this);
    }

    /**
     * The first call from a screen builds the popup. Later calls from that screen return that same
     * instance, showing the message given.
     */
    public static PopupWindowSimCrad getInstance(Context context, String message){
        // Contexts are compared by identity, so a new Activity instance always gets a new popup.
        if (muchPopopWindow == null || muchPopopWindow.context != context){
            synchronized (PopupWindowSimCrad.class){
                // The check is repeated inside the lock so two threads that both passed the first
                // check cannot each build an instance.
                if (muchPopopWindow == null || muchPopopWindow.context != context){
                    muchPopopWindow = new PopupWindowSimCrad(context, message);
                }
            }
        }
        ((TextView) muchPopopWindow.menuLayout.findViewById(R.id.content_text)).setText(message);
        return muchPopopWindow;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }

    public void showAsDropDown(View v) {
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        // For example, if getWidth() is 280 px and dp2px(6.0f) is 12, the x offset is (140 - 12) *
        // -1 = -128. The popup then starts 128 px left of the anchor's left edge.
        popup.showAsDropDown(v, (popup.getWidth() / 2 - DisplayUtils.dp2px(6.0f)) * -1, 0);
    }
}
