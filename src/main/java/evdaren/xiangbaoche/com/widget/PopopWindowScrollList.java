/*
 * Shows a full-screen bottom popup with a non-cyclic wheel over a list of strings and reports the
 * confirmed entry through scrollListPopopWindow.sendClick. The wheel's selection listener keeps
 * index current, and the ok button reads citylists at that index before dismissing. The background
 * and the cancel button close the popup without calling back.
 */
package evdaren.xiangbaoche.com.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

import com.contrarywind.listener.OnItemSelectedListener;

import com.contrarywind.view.WheelView;

import java.util.ArrayList;

import evdaren.xiangbaoche.com.R;

public class PopopWindowScrollList implements View.OnClickListener {
    private PopupWindowCompat       popup;
    private Context                 context;
    private View                    menuLayout;
    private WheelView               wheelView ;
    private scrollListPopopWindow   scrollListPopopWindow; //弹出框确定回调函数
    private ArrayList<String>       citylists;
    /**
     * Starts at 0 and changes only when the wheel reports a selection, so confirming without
     * scrolling sends the first entry.
     */
    public  int                     index ;
    public PopopWindowScrollList(Context context, ArrayList<String> citylists  , scrollListPopopWindow scrollListPopopWindow) {
        menuLayout = LayoutInflater.from(context).inflate(R.layout.popup_scroll_list, null);
        popup = new PopupWindowCompat(menuLayout, -1, -1);
        this.context = context;
        this.citylists = citylists;
        this.scrollListPopopWindow = scrollListPopopWindow;
        wheelView = menuLayout.findViewById(R.id.wheelview);
        menuLayout.findViewById(R.id.view_click).setOnClickListener(this);
        menuLayout.findViewById(R.id.ok).setOnClickListener(this);
        menuLayout.findViewById(R.id.end).setOnClickListener(this);
        wheelView.setCyclic(false);
        wheelView.setAdapter(new ArrayWheelAdapter<String>(citylists));// 设置显示数据
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                index = i ;
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.view_click://背景
                popup.dismiss();
                break;
            case R.id.end: //取消
                popup.dismiss();
                break;
            case R.id.ok: //确定
                // The list must be non-empty, or get throws IndexOutOfBoundsException.
                scrollListPopopWindow.sendClick(citylists.get(index));
                popup.dismiss();
                break;
        }
    }

    public interface scrollListPopopWindow{
        void sendClick(String str);
    }
    /**
     * The view argument is unused; the popup anchors to the activity's decor view, so context must
     * be an Activity.
     */
    public void showAsDropDown(View view) {
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
