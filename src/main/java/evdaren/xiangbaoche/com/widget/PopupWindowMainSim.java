/*
 * Shows a full-screen bottom popup with two SIM card actions. button_one opens SimGetCardActivity
 * and leaves the popup open. button_two sends a SimDiscardApplyRequest with the host activity as
 * listener, then dismisses the popup. The constructor inflates the layout, wraps it in a
 * PopupWindowCompat and binds the clicks; showAsDropDown then displays the popup over the
 * activity.
 */
package evdaren.xiangbaoche.com.widget;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import api.request.SimDiscardApplyRequest;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.activity.BaseActivity;
import evdaren.xiangbaoche.com.activity.SimGetCardActivity;
import evdaren.xiangbaoche.com.xyjframe.data.net.HttpRequestUtils;

/**
 * 描述：app主页弹出框
 */

public class PopupWindowMainSim {

    private View menuLayout;
    private PopupWindowCompat popup;
    private BaseActivity context;
    public PopupWindowMainSim(BaseActivity context) {
        //获取LayoutInflater实例
        LayoutInflater inflater = LayoutInflater.from(context);
        //这里就是使用我们自定义的布局文件了
        menuLayout = inflater.inflate(R.layout.popup_main_sim, null);
        //创建PopupWindow实例
        popup = new PopupWindowCompat(menuLayout, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        // Only click handlers are bound; this class keeps no view fields.
        ButterKnife.bind(this, menuLayout);
        this.context = context;
        initView();
    }

    @SuppressLint("WrongConstant")
    private void initView() {
        popup.setFocusable(true);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @OnClick({R.id.button_one, R.id.button_two})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The popup is not dismissed here, unlike for button_two.
            case R.id.button_one:
                context.startActivity(new Intent(context, SimGetCardActivity.class));
                break;
            case R.id.button_two:
                // The host activity, not this popup, receives the discard request's result.
                HttpRequestUtils.request(context, new SimDiscardApplyRequest(context),context);
                popup.dismiss();
                break;
        }
    }

    public void showAsDropDown() {

        // 设置PopupWindow背景颜色但是需要注意：
        // popupWindow的背景不能为null，否则无法响应返回键
        popup.setBackgroundDrawable(new BitmapDrawable());
        //这两个需要设置，外部点击也会响应，设置
        //这个需要在popbackgroud不为空下生效
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        // Anchored to the bottom centre of the activity's decor view with no offset; at
        // MATCH_PARENT size it covers the window.
        popup.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
