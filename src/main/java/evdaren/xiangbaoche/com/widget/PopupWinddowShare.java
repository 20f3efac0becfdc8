/*
 * Shows a full-screen bottom share popup whose four buttons map to intfaceClickListener callbacks,
 * with ButterKnife wiring the clicks to onViewClicked. Each tap dismisses the popup before calling
 * back.
 */
package evdaren.xiangbaoche.com.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import evdaren.xiangbaoche.com.R;

public class PopupWinddowShare {

    private PopupWindowCompat popup;
    private View menuLayout;
    private Context context;
    private intfaceClickListener intfaceClickListener;
    public PopupWinddowShare(Context context , intfaceClickListener intfaceClickListener) {
        menuLayout = LayoutInflater.from(context).inflate(R.layout.popup_share_layout, null);
        popup = new PopupWindowCompat(menuLayout, -1, -1);
        ButterKnife.bind(this, menuLayout);
        this.context = context;
        this.intfaceClickListener = intfaceClickListener;
    }

    public interface intfaceClickListener{
        void sharePal();                    //好友
        void shareWeiBo();                  //微博
        void shareGroup();                  //朋友圈
        void clearPopup();                  //关闭
    }

    /**
     * context must be an Activity, since the popup anchors at the bottom centre of its decor view.
     */
    public void showAsDropDown(){
        // A background drawable lets taps outside the popup and the back key dismiss it.
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.showAtLocation(((Activity)context).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @OnClick({R.id.pr_code, R.id.note, R.id.link, R.id.share})
    public void onViewClicked(View view) {
        // The mapping is pr_code to shareGroup, note to shareWeiBo, link to sharePal and share to
        // clearPopup; the ids do not match the callback names, so follow this switch when changing
        // the layout.
        switch (view.getId()) {
            case R.id.pr_code: //朋友圈
                popup.dismiss();
                intfaceClickListener.shareGroup();
                break;
            case R.id.note: //微博
                popup.dismiss();
                intfaceClickListener.shareWeiBo();
                break;
            case R.id.link: //好友
                popup.dismiss();
                intfaceClickListener.sharePal();
                break;
            case R.id.share: //关闭
                popup.dismiss();
                intfaceClickListener.clearPopup();
                break;
        }
    }
}
