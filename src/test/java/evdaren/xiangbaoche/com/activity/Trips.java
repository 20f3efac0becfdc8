package evdaren.xiangbaoche.com.activity;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import backend.BackendServer;
import evdaren.xiangbaoche.com.MainActivity;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.adapter.item.TravelListItem;

import static evdaren.xiangbaoche.com.BackendTest.open;
import static evdaren.xiangbaoche.com.BackendTest.waitFor;

/**
 * Orders made for the demo user 小明 (10001) as the booking screens make them, and the way to the
 * trip lists: My space, menu row 1.
 */
public final class Trips {
    public static final int PICKUP = 1000;
    public static final int DROP_OFF = 1001;
    public static final int CHARTER = 2000;
    /** The driver 张师傅 of im_users.json, who takes the orders that have a driver. */
    public static final String DRIVER = "D20001";

    private Trips() {
    }

    /** A time days from now, as the server keeps service times. */
    public static String inDays(double days) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                .format(new Date(System.currentTimeMillis() + (long) (days * 24 * 3600 * 1000)));
    }

    /**
     * Books an order of the type, its service days from now, and moves it to the status (taken by
     * DRIVER from 5100 on).
     */
    public static String order(BackendServer backend, int type, int status, double days) {
        JsonObject fields = new JsonObject();
        fields.addProperty("adultNumber", 2);
        fields.addProperty("luggageNum", 3);
        fields.addProperty("carTypeName", "舒适5座");
        fields.addProperty("serviceContactName", "小明");
        fields.addProperty("serviceContactMobile", "13800000001");
        fields.addProperty("serviceContactAreaCode", "86");
        fields.addProperty("serviceCityName", "东京");
        if (type == PICKUP) {
            fields.addProperty("pickupServiceTime", inDays(days));
            fields.addProperty("flightNo", "NH920");
            fields.addProperty("prickupAirportCityName", "上海");
            fields.addProperty("pickupAirportName", "成田国际机场");
            fields.addProperty("pickupAirportAddress", "成田国际机场 T1");
            fields.addProperty("destinationName", "新宿王子酒店");
            fields.addProperty("destinationAddress", "东京都新宿区歌舞伎町1-30-1");
        } else if (type == DROP_OFF) {
            fields.addProperty("dropoffServiceTime", inDays(days));
            fields.addProperty("dropoffServiceAddress", "新宿王子酒店");
            fields.addProperty("dropoffServiceAddressDetails", "东京都新宿区歌舞伎町1-30-1");
            fields.addProperty("dropoffAirportAddress", "羽田机场 T3");
        } else {
            fields.addProperty("dailyServiceStartDate", inDays(days).substring(0, 10));
            fields.addProperty("dailyServiceEndDate", inDays(days + 1).substring(0, 10));
            fields.addProperty("dailyServiceTime", "09:00:00");
            fields.addProperty("tourDay", 2);
            fields.addProperty("tourCityInfo", "东京 - 箱根");
            fields.add("orderTourDetailOVList", new com.google.gson.JsonArray());
        }
        if (status != 1000) {
            fields.addProperty("orderPaidTime", inDays(0));
            fields.addProperty("orderPaidChannelName", "支付宝");
        }
        String orderId = backend.orders.create(backend.store.userById("10001"), type, fields, 680).get("orderId").getAsString();
        if (status >= 5100 && status < 9000) {
            backend.orders.setStatus(orderId, 3000);
            backend.trips.takeOrder(orderId, DRIVER);
        }
        backend.orders.setStatus(orderId, status);
        return orderId;
    }

    /** My space's menu row 1: the trip lists. */
    public static OrderListInfoActivity openTrips(MainActivity main) {
        main.setTabIndex(3);
        ListView menu = (ListView) main.findViewById(R.id.fg_space_listview);
        waitFor(() -> menu.getChildCount() > 1);
        menu.performItemClick(menu.getChildAt(1), 1, 1);
        return open(OrderListInfoActivity.class);
    }

    /** The list of a tab (0 all, 1 unpaid, 2 in progress, 3 to review). */
    public static RecyclerView list(OrderListInfoActivity trips, int tab) {
        ViewPager pager = (ViewPager) trips.findViewById(R.id.travel_viewpager);
        View page = ((OrderListInfoActivity.TravelPagerAdapter) pager.getAdapter()).getItem(tab).getView();
        return (RecyclerView) page.findViewById(R.id.travel_recyclerview);
    }

    /** The tab's empty view. */
    public static View empty(OrderListInfoActivity trips, int tab) {
        return ((View) list(trips, tab).getParent()).findViewById(R.id.list_empty_all);
    }

    /** Waits until the tab shows the count of rows, then gives the row at the position. */
    public static TravelListItem row(RecyclerView list, int count, int position) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && list.getVisibility() == View.VISIBLE);
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return (TravelListItem) list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Drags the list by dy pixels (up when negative) and lets go, slowly, as a finger does; a pull
     * down starts from the list's top.
     */
    public static void drag(RecyclerView list, float dy) {
        if (dy > 0) {
            list.scrollToPosition(0);
            waitFor(() -> !list.canScrollVertically(-1));
        }
        long time = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        float y = dy < 0 ? list.getHeight() - 50 : 50;
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 100, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 2000, MotionEvent.ACTION_UP, x, y + dy, 0));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }
}
