/*
 * Shows a full-screen contact popup whose four buttons are wired through ButterKnife. image_clear
 * only closes the popup. link closes it and opens the IM service. pr_code and note each close it
 * and show a fixed string as a toast. Showing needs an Activity context, because it casts the
 * context to reach the window's decor view.
 */
package evdaren.xiangbaoche.com.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;



import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.utils.IMObservableUtils;
import evdaren.xiangbaoche.com.utils.ToastUtils;

public class PopupWindowphone {

    private Context context;
    private View menuLayout;
    private PopupWindowCompat popup;

    public PopupWindowphone(Context context) {
        menuLayout = LayoutInflater.from(context).inflate(R.layout.popup_phone_layout, null);
        popup = new PopupWindowCompat(menuLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Binding must follow inflation, because the generated binding looks up all four ids
        // inside menuLayout and throws if any is missing.
        ButterKnife.bind(this, menuLayout);
        this.context = context;
    }

    /**
     * The generated binding wires these four ids to this method with debouncing listeners.
     */
    @OnClick({R.id.link, R.id.pr_code, R.id.note, R.id.image_clear})
    public void onViewClicked(View view) {
        // In every branch the popup is dismissed before its action, so a toast or the IM screen
        // appears over a closed popup.
        switch (view.getId()) {
            case R.id.image_clear:
                popup.dismiss();
                break;
            case R.id.link:
                popup.dismiss();
                // The stored context is passed both to get the utility instance and to open the
                // service.
                IMObservableUtils.getInstance(context).openImService(context);
                break;
            case R.id.pr_code:
                popup.dismiss();
                ToastUtils.showToast(context, "400-000-0000");
                break;
            case R.id.note:
                popup.dismiss();
                ToastUtils.showToast(context, "+860000000000");
                break;
        }
    }

    public void showAsDropDown() {
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        // This takes no anchor, and the popup is placed at the bottom centre of the Activity
        // window.
        popup.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
