/*
 * A full-screen confirmation popup with a title, a message and two buttons, bound with
 * ButterKnife. The constructor inflates the layout, wraps it in a PopupWindowCompat, binds the
 * views and fills them according to type. showAsDropDown then shows the popup at the bottom of the
 * calling Activity's window. Clicks on the left and right buttons go to the intfaceClickOrderClear
 * callback, while the bottom button is bound but does nothing.
 */
package evdaren.xiangbaoche.com.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.utils.DisplayUtils;

//弹窗
public class MuchPopopWindow {
    /**
     * Bound to the message view id, while personInfoNickText below is bound to the title id.
     */
    @BindView(R.id.person_info_nick_text)
    TextView textcontent;
    PopupWindowCompat popup;
    View menuLayout;
    @BindView(R.id.person_info_nick_title)
    TextView personInfoNickText;
    @BindView(R.id.button_clear)
    TextView buttonClear;
    @BindView(R.id.button_ok)
    TextView buttonOk;
    Context context;
    /**
     * Receives the button clicks; onViewClicked calls it without a null check, so it must be
     * non-null.
     */
    intfaceClickOrderClear intfaceClickOrderClear;
    public interface intfaceClickOrderClear {
        void clearPopup();

        void okPopup();
    }

    public MuchPopopWindow(Context context, String title, String textContent, String
            btnLeft, String btnRight, int type, intfaceClickOrderClear intfaceClickOrderClear) {
        this.context = context;
        this.intfaceClickOrderClear = intfaceClickOrderClear;
        menuLayout = LayoutInflater.from(context).inflate(R.layout.popup_end_order, null);
        popup = new PopupWindowCompat(menuLayout,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Binding must come after the inflate, and initView reads the bound fields, so these three
        // steps must stay in this order.
        ButterKnife.bind(this, menuLayout);
        initView(title, textContent, btnLeft, btnRight, type);
    }

    private void initView(String title, String textContent, String btnLeft, String btnRight, int type) {

        //设置弹窗内容
        switch (type) {
            // Hides the title and gives the message view a fixed 100dp height, reusing the title's
            // width; the title argument is unused.
            case 4:
                ViewGroup.LayoutParams layoutParams = personInfoNickText.getLayoutParams();
                LinearLayout.LayoutParams linearL = new LinearLayout.LayoutParams(layoutParams.width, DisplayUtils.dp2px(100.0F));
                textcontent.setLayoutParams(linearL);
                personInfoNickText.setVisibility(View.GONE);
                textcontent.setText(textContent);
                buttonClear.setText(btnLeft);
                buttonOk.setText(btnRight);
                break;
            // Puts textContent into the title view at 100dp high and hides the message view; the
            // title argument is unused.
            case 5:
                ViewGroup.LayoutParams layoutParams1 = personInfoNickText.getLayoutParams();
                LinearLayout.LayoutParams linearL1 = new LinearLayout.LayoutParams(layoutParams1.width, DisplayUtils.dp2px(100.0F));
                personInfoNickText.setLayoutParams(linearL1);
                textcontent.setVisibility(View.GONE);
                personInfoNickText.setText(textContent);
                buttonClear.setText(btnLeft);
                buttonOk.setText(btnRight);
                break;
            // Any type other than 4 or 5 shows both the title and the message as given.
            default:
                personInfoNickText.setText(title);
                textcontent.setText(textContent);
                buttonClear.setText(btnLeft);
                buttonOk.setText(btnRight);
                break;
        }

    }

    /**
     * Exposes the window so callers can dismiss it, for example from the callback.
     */
    public PopupWindowCompat getPopopWindow() {
        return popup;
    }

    @OnClick({R.id.button_clear, R.id.button_ok, R.id.button_ok_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_clear:
                intfaceClickOrderClear.clearPopup();
                break;
            case R.id.button_ok:
                intfaceClickOrderClear.okPopup();
                break;
            // The bottom button is wired for clicks but has no action.
            case R.id.button_ok_bottom:
                break;
        }
    }

    public void showAsDropDown() {
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        // Casts context to Activity to reach its decor view, so a non-Activity context throws
        // ClassCastException here; despite the method name, the popup is placed at bottom centre,
        // not as a drop-down.
        popup.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
