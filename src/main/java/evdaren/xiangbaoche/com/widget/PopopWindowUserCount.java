/*
 * Shows a full-screen bottom popup with two counters, adults and children, and sends the chosen
 * counts through userCountPopopWindow.sendUserCount when ok is tapped. showAsDropDown resets both
 * counters and their limits, and only then registers this as their change listener. That listener
 * copies the counts into personCountBese and updates the child price text. requestPhoneFailed
 * shows a separate two-button dialog.
 */
package evdaren.xiangbaoche.com.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.PersonCountBese;
import evdaren.xiangbaoche.com.utils.AlertDialogHelper;

public class PopopWindowUserCount implements View.OnClickListener ,
                                             UserCountView.OnCountChangeListener ,
                                             UserCountView.OnInvalidClickListener  {

    private UserCountView            UserCountView_One;
    private UserCountView            UserCountView_Two;
    private userCountPopopWindow     userCountPopopWindow; //弹出框确定回调函数
    private PopupWindowCompat        popup;
    private View                     menuLayout;
    private Context                  context;
    private TextView                 textView ;
    private String                   refer ;
    private LinearLayout             linearLayout ;
    /**
     * One instance is created in the constructor and reused, so every sendUserCount call gets the
     * same object, which this popup later resets and changes.
     */
    private PersonCountBese          personCountBese ; //人数的传递

    public PopopWindowUserCount(Context context, userCountPopopWindow userCountPopopWindow) {
        menuLayout = LayoutInflater.from(context).inflate(R.layout.popup_usercount, null);
        popup = new PopupWindowCompat(menuLayout, -1, -1);
        this.context = context;
        UserCountView_One = menuLayout.findViewById(R.id.big_countview);
        UserCountView_Two = menuLayout.findViewById(R.id.mis_countview);
        textView = menuLayout.findViewById(R.id.change_text);
        menuLayout.findViewById(R.id.ok).setOnClickListener(this);
        menuLayout.findViewById(R.id.cancel).setOnClickListener(this);
        this.refer = refer ;
        personCountBese = new PersonCountBese();
        this.userCountPopopWindow = userCountPopopWindow;
    }


    public interface userCountPopopWindow{
        void sendUserCount(PersonCountBese personCountBese);
    }

    /**
     * showAsDropDown resets both counters to 1 and 0, so values set here before showing are
     * overwritten; personCountBese changes only through onCountChange.
     */
    public void setUserCount(int adult , int children){
        UserCountView_One.setCount(adult);
        UserCountView_Two.setCount(children);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.cancel: //取消
                popup.dismiss();
                break;
            case R.id.ok: //确定
                userCountPopopWindow.sendUserCount(personCountBese);
                popup.dismiss();
                break;
        }
    }

    @Override
    public void onCountChange(View view, int count) {
        // Any view other than the adult counter is treated as the child counter.
        if (view == UserCountView_One){ //成人
            personCountBese.adult = count ;
        }else{
            personCountBese.children = count ;
            // The first child is free and each further child adds 100, written as (count-1)
            // followed by "00": 3 children gives ¥200, while 1 or 0 shows 免费 in gray.
            if (count > 1){
                textView.setTextColor(ContextCompat.getColor(context, R.color.zhucolor));
                textView.setVisibility(View.VISIBLE);
                textView.setText("¥"+(count-1)+"00");
            }else{
                textView.setTextColor(ContextCompat.getColor(context, R.color.basic_gray));
                textView.setText("免费");
            }
        }
    }

    @Override
    public void onInvalidClick(View view, int actionEvent, boolean isOverflow) {

    }

    public void showAsDropDown(View view) {
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The result object is reset along with the counters, so tapping ok right after showing
        // sends 1 adult and 0 children.
        personCountBese.adult = 1 ;
        personCountBese.children = 0;
        // Adults range from 1 to 9 and children up to 4; no minimum is set for children here.
        UserCountView_One.setMinCount(1);
        UserCountView_One.setCount(1);
        UserCountView_One.setMaxCount(9);
        UserCountView_Two.setCount(0);
        UserCountView_Two.setMaxCount(4);
        // Listeners are attached after the resets, so they see only changes made from here on.
        UserCountView_One.setOnCountChangeListener(this);
        UserCountView_Two.setOnCountChangeListener(this);
    }

    public void requestPhoneFailed(){
        // The second listener ends the whole process with System.exit(0); the first does nothing
        // itself.
        AlertDialogHelper.showCancelableTwoButtonDialog((Activity) context, false,
                context.getString(R.string.grant_fail_title),
                context.getString(R.string.grant_fail_phone),
                context.getString(R.string.grant_fail_btn),
                context.getString(R.string.grant_fail_btn_exit),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        System.exit(0);
                    }
                });
    }
}
