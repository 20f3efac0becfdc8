/*
 * Checks the trips list screen's four tabs against seeded orders. It covers what each tab lists,
 * refreshing, paging ten rows at a time with a toast at the end, and asking again after a failed
 * page. It also covers an empty later page, an unknown order type, the empty view and the row
 * buttons. Trips.openTrips opens the screen from a launched main screen, and list(trips, n) gives
 * tab n's RecyclerView. row(list, count, index) picks a row from a list of a given size, and
 * standalone row calls serve as checks that a list reached that size. drag moves a list by a
 * signed distance: positive pulls down to refresh, negative pushes up for the next page.
 */
package evdaren.xiangbaoche.com.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import evdaren.xiangbaoche.com.BackendTest;
import evdaren.xiangbaoche.com.MainActivity;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.adapter.item.TravelListItem;
import evdaren.xiangbaoche.com.data.bean.OrderPayInfoBean;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.data.event.EventType;
import evdaren.xiangbaoche.com.xyjframe.AppConfig;

import static evdaren.xiangbaoche.com.activity.Trips.CHARTER;
import static evdaren.xiangbaoche.com.activity.Trips.DROP_OFF;
import static evdaren.xiangbaoche.com.activity.Trips.PICKUP;
import static evdaren.xiangbaoche.com.activity.Trips.drag;
import static evdaren.xiangbaoche.com.activity.Trips.list;
import static evdaren.xiangbaoche.com.activity.Trips.order;
import static evdaren.xiangbaoche.com.activity.Trips.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderListInfoActivityTest extends BackendTest {

    private static String status(TravelListItem row) {
        return ((TextView) row.findViewById(R.id.travel_item_status)).getText().toString();
    }

    @Test
    public void eachTabListsItsOrdersAndRefreshes() {
        signIn();
        order(backend, PICKUP, 1000, 3);
        order(backend, DROP_OFF, 5100, 2);
        order(backend, CHARTER, 7100, -3);
        OrderListInfoActivity trips = Trips.openTrips(launch());

        RecyclerView all = list(trips, 0);
        // All trips lists the last seeded order first: the charter at row 0 and the pickup at row
        // 2.
        assertEquals("等待评价", status(row(all, 3, 0)));
        assertEquals("司导已接单", status(row(all, 3, 1)));
        assertEquals("等待支付", status(row(all, 3, 2)));
        // Tab layouts 2 to 4 lead to lists 1 to 3, and each holds one of the three seeded orders.
        click(trips.findViewById(R.id.travel_tab2_layout));
        assertEquals("等待支付", status(row(list(trips, 1), 1, 0)));
        click(trips.findViewById(R.id.travel_tab3_layout));
        assertEquals("司导已接单", status(row(list(trips, 2), 1, 0)));
        click(trips.findViewById(R.id.travel_tab4_layout));
        assertEquals("包车游", ((TextView) row(list(trips, 3), 1, 0).findViewById(R.id.travel_item_typestr)).getText().toString());

        // pulled down, the list asks again
        order(backend, PICKUP, 1000, 5);
        click(trips.findViewById(R.id.travel_tab1_layout));
        // After the downward drag the list must reach four rows, which shows it asked the backend
        // again.
        drag(all, 400);
        row(all, 4, 0);
        // The list call must carry an Authorization header whose first word is Bearer; the token
        // after it is not checked.
        assertEquals("Bearer", backend.lastCall("/ocenter/v1.0/c/order/orders").header("Authorization").split(" ")[0]);

        // a trip that ended elsewhere: the to-review tab is asked to show it
        backend.orders.setStatus(order(backend, PICKUP, 1000, -1), 7100);
        // The event makes the screen switch to the fourth tab (index 3), where the new order joins
        // the charter as a second row.
        EventBus.getDefault().post(new EventAction(EventType.REFRESH_TRAVEL_DATA));
        assertEquals(3, ((android.support.v4.view.ViewPager) trips.findViewById(R.id.travel_viewpager)).getCurrentItem());
        row(list(trips, 3), 2, 0);
    }

    /** Twelve orders, the first page of ten listed under all trips. */
    private RecyclerView firstPageOfTwelveOrders() {
        signIn();
        for (int i = 0; i < 12; i++) {
            // Each order gets a different last argument, 3 + i, running from 3 to 14.
            order(backend, PICKUP, 1000, 3 + i);
        }
        OrderListInfoActivity trips = Trips.openTrips(launch());
        RecyclerView all = list(trips, 0);
        // Ten rows is the first page, so two orders wait for the next one.
        row(all, 10, 9);
        return all;
    }

    @Test
    public void loadMoreStopsAtTheLastPage() {
        RecyclerView all = firstPageOfTwelveOrders();

        drag(all, -3000);
        row(all, 12, 11);
        // A third page brings nothing, so the screen toasts and the count stays at 12.
        drag(all, -3000);
        assertEquals("已经到底部了", ShadowToast.getTextOfLatestToast());
        assertEquals(12, all.getAdapter().getItemCount());
    }

    @Test
    public void aLoadMoreThatFailedIsAskedForAgain() throws Exception {
        RecyclerView all = firstPageOfTwelveOrders();

        String host = AppConfig.apiHost;
        // Port 0 gets a free port, and closing the socket leaves that port with no listener, so
        // the next page request fails to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            AppConfig.apiHost = "http://127.0.0.1:" + closed.getLocalPort();
        }
        drag(all, -3000);
        waitFor(() -> "网络异常，请检查您的网络。".equals(ShadowToast.getTextOfLatestToast()));
        // With the real host back, the same drag must ask for page two again and bring rows 11 and
        // 12.
        AppConfig.apiHost = host;
        drag(all, -3000);
        row(all, 12, 11);
    }

    @Test
    public void aLaterPageThatCameBackEmptyKeepsTheListedOrders() {
        signIn();
        // With ten more orders this makes eleven unpaid ones, so the unpaid tab's first page shows
        // ten.
        String paidElsewhere = order(backend, PICKUP, 1000, 3);
        for (int i = 0; i < 10; i++) {
            order(backend, PICKUP, 1000, 4 + i);
        }
        OrderListInfoActivity trips = Trips.openTrips(launch());
        click(trips.findViewById(R.id.travel_tab2_layout));
        RecyclerView unpaid = list(trips, 1);
        row(unpaid, 10, 9);

        // Moving one order out of unpaid status leaves exactly ten unpaid orders, so the second
        // page comes back empty.
        backend.orders.setStatus(paidElsewhere, 3000);
        // The drag is repeated inside the wait until the end-of-list toast appears.
        waitFor(() -> {
            drag(unpaid, -3000);
            return "已经到底部了".equals(ShadowToast.getTextOfLatestToast());
        });
        // The empty page must neither clear nor shrink the ten rows already listed.
        assertEquals(10, unpaid.getAdapter().getItemCount());
    }

    @Test
    public void anOrderOfAnUnknownTypeOpensNothing() {
        signIn();
        // 3000 is passed where the other tests pass PICKUP, DROP_OFF or CHARTER.
        order(backend, 3000, 1000, 3);
        OrderListInfoActivity trips = Trips.openTrips(launch());

        click(row(list(trips, 0), 1, 0));
        // Clicking the row must start no activity at all.
        assertNull(nextStarted());
    }

    @Test
    public void noOrdersShowTheEmptyViewWhoseButtonGoesHome() {
        signIn();
        MainActivity main = launch();
        OrderListInfoActivity trips = Trips.openTrips(main);
        View empty = Trips.empty(trips, 0);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list(trips, 0).getVisibility());

        // The empty view's button finishes the trips screen and sets the main screen's tab index
        // back to 0.
        click(empty.findViewById(R.id.empty_text));

        assertTrue(trips.isFinishing());
        assertEquals(0, main.getTabIndex());
    }

    @Test
    public void rowsPayCallTheDriverOrAskForAReview() {
        signIn();
        String unpaid = order(backend, PICKUP, 1000, 3);
        order(backend, DROP_OFF, 5200, 1);
        order(backend, CHARTER, 7100, -3);
        OrderListInfoActivity trips = Trips.openTrips(launch());
        RecyclerView all = list(trips, 0);

        // Pay on the unpaid pickup row starts PayActivity with a bean carrying its order id, price
        // 680.0 and type 1.
        click(row(all, 3, 2).findViewById(R.id.order_pay_button));
        Intent pay = nextStarted();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        OrderPayInfoBean bean = (OrderPayInfoBean) pay.getSerializableExtra("params");
        assertEquals(Long.valueOf(unpaid), bean.orderId);
        assertEquals(680.0, bean.price, 0.001);
        assertEquals(1, bean.type);

        // On the drop-off row the guide button opens a dialog showing the driver's phone number.
        click(row(all, 3, 1).findViewById(R.id.order_guide_button));
        Dialog phone = ShadowDialog.getLatestDialog();
        assertEquals("电话：+81 9012345678", ((TextView) phone.findViewById(R.id.textphone)).getText().toString());
        phone.dismiss();

        // On the finished charter row the same button shows a review popup, whose tag box fills
        // with five tags once they are loaded.
        click(row(all, 3, 0).findViewById(R.id.order_guide_button));
        PopupWindow review = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(review.isShowing());
        ViewGroup tags = (ViewGroup) review.getContentView().findViewById(R.id.searchHistoryHotitem);
        waitFor(() -> tags.getChildCount() == 5);
    }
}
