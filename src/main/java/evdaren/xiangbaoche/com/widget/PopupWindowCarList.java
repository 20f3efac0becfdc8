/*
 * Shows a full-screen popup listing vehicle choices, reusing a flight-list layout with its
 * headings replaced. The caller hands over the list with setData and then calls showPopupWind.
 * showPopupWind displays the popup and only then fills it. A null or empty list shows the empty
 * layout; otherwise a CarAdapter list is shown, and tapping an item reports its position back
 * through userCarPopopWindow. Tapping the view with id view reports a cancel through clearPopup.
 * Both paths dismiss the popup.
 */
package evdaren.xiangbaoche.com.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.adapter.CarAdapter;
import evdaren.xiangbaoche.com.data.bean.CarBean;

public class PopupWindowCarList implements View.OnClickListener {
    private Context context;
    private View menuLayout;
    private PopupWindowCompat popup;
    userCarPopopWindow userCarPopopWindow;
    CarAdapter carListAdapter;
    ArrayList<CarBean> cars;

    View view_popup;
    ListView flightList;
    TextView flightInfo;
    TextView fromto;
    TextView numberflite;
    RelativeLayout loading;

    LinearLayout emptyLayout;

    /**
     * name fills the fromto line. context must be an Activity because showPopupWind casts it.
     */
    public PopupWindowCarList(Context context, String name, userCarPopopWindow userCarPopopWindow) {
        menuLayout = LayoutInflater.from(context).inflate(evdaren.xiangbaoche.com.R.layout.fg_pick_flight_list, null);
        popup = new PopupWindowCompat(menuLayout, -1, -1);
        this.context = context;
        this.userCarPopopWindow = userCarPopopWindow;

        view_popup = menuLayout.findViewById(R.id.view);
        flightList = menuLayout.findViewById(R.id.flight_list);
        flightInfo = menuLayout.findViewById(R.id.flight_info);
        fromto = menuLayout.findViewById(R.id.fromto);
        numberflite = menuLayout.findViewById(R.id.number_flite);
        loading = menuLayout.findViewById(R.id.loading_layout);
        emptyLayout = menuLayout.findViewById(R.id.flight_empty_layout);


        // These fixed headings replace whatever text the shared layout carries.
        flightInfo.setText("选择车型");
        fromto.setText(name);
        numberflite.setText("系统已为您筛选出可乘车辆");
    }


    private void initView() {
        menuLayout.setVisibility(View.VISIBLE);
        // null and an empty list are treated the same way: the list view is hidden instead of
        // being given an empty adapter.
        if (null == cars || cars.size() <= 0) {
            flightList.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            flightList.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            // A new adapter is built on each show, so a list passed to setData between shows is
            // picked up without notifying an older adapter.
            carListAdapter = new CarAdapter(context, cars);
            flightList.setAdapter(carListAdapter);
            flightList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // i is the position within cars as it was given to CarAdapter. It is reported
                    // before the popup is dismissed.
                    userCarPopopWindow.sendUserCar(i);
                    popup.dismiss();
                }
            });
        }
        // This listener is set in both branches, so closing through it works even when the list is
        // empty.
        view_popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userCarPopopWindow.clearPopup();
                popup.dismiss();
            }
        });

    }

    /**
     * Only stores the reference; nothing changes on screen until showPopupWind runs.
     */
    public void setData(ArrayList<CarBean> cars) {
        this.cars = cars;
    }

    public void showPopupWind() {
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The list is filled after showAtLocation, so the popup is already visible when the list
        // or the empty state is chosen.
        initView();
    }

    @Override
    public void onClick(View v) {


    }

    /**
     * sendUserCar receives the tapped position. clearPopup fires only when the view with id view
     * is tapped, not when the popup is dismissed by an outside touch.
     */
    public interface userCarPopopWindow {
        void sendUserCar(int position);

        void clearPopup();
    }
}
