/*
 * Reviews an ended charter order from the trips list through its review popup. Ten pickup orders
 * and one ended charter are seeded, and the guide button on the list's first row opens the popup.
 * Taps made before the tags load are followed by a wait for five tag views; the first two are
 * picked and the review is submitted. The backend order record must then show the new status code,
 * the comma-joined tag texts and the satisfied flag. Finally the list must reload, show the row as
 * finished, and accept a drag that brings in further rows.
 */
package evdaren.xiangbaoche.com.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import evdaren.xiangbaoche.com.BackendTest;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.activity.OrderListInfoActivity;
import evdaren.xiangbaoche.com.activity.Trips;

import static evdaren.xiangbaoche.com.activity.Trips.CHARTER;
import static evdaren.xiangbaoche.com.activity.Trips.PICKUP;
import static evdaren.xiangbaoche.com.activity.Trips.list;
import static evdaren.xiangbaoche.com.activity.Trips.order;
import static evdaren.xiangbaoche.com.activity.Trips.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PopopWindowAppraiseTest extends BackendTest {

    @Test
    public void aReviewWithSatisfiedTagsFinishesTheOrder() {
        signIn();
        for (int i = 0; i < 10; i++) {
            // Ten pickups with offsets 3 to 12 are seeded ahead of the charter, so the list holds
            // more rows than the ended order alone.
            order(backend, PICKUP, 1000, 3 + i);
        }
        String ended = order(backend, CHARTER, 7100, -3);
        OrderListInfoActivity trips = Trips.openTrips(launch());
        RecyclerView all = list(trips, 0);

        click(row(all, 10, 0).findViewById(R.id.order_guide_button));
        // The shadow application hands back the most recently shown popup window, which is the
        // review popup opened by the guide button just above.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // quick taps before the tags have loaded change nothing
        popup.getContentView().findViewById(R.id.notext).performClick();
        popup.getContentView().findViewById(R.id.button).performClick();
        click(popup.getContentView().findViewById(R.id.oktext));
        ViewGroup tags = (ViewGroup) popup.getContentView().findViewById(R.id.searchHistoryHotitem);
        // The tags arrive asynchronously, so the test polls until all five child views exist
        // before it reads or clicks any of them.
        waitFor(() -> tags.getChildCount() == 5);
        assertEquals("准时守约", ((TextView) tags.getChildAt(0)).getText().toString());
        click(tags.getChildAt(0));
        click(tags.getChildAt(1));
        // The submit comes after two tags are clicked, so the expected comment joins both tag
        // texts with a comma in click order.
        click(popup.getContentView().findViewById(R.id.button));

        JsonObject order = backend.orders.order(ended);
        // The review reaches the backend asynchronously, so the status is polled on the stored
        // order record before the other fields are read.
        waitFor(() -> order.get("orderStatus").getAsInt() == 7200);
        assertEquals("准时守约,车内整洁", order.get("userComment").getAsString());
        assertEquals(1, order.get("userSatisfied").getAsInt());
        // the lists start over from page 1: the order shows finished, and the next page follows
        waitFor(() -> "已完成".equals(((TextView) row(all, 10, 0).findViewById(R.id.travel_item_status)).getText().toString()));
        // A drag of -3000 scrolls the list far enough to pull in the rows that the following row
        // call waits for.
        Trips.drag(all, -3000);
        row(all, 11, 10);
        View toReview = Trips.empty(trips, 3);
        // The view Trips.empty returns for index 3 must turn visible once the review is done.
        waitFor(() -> toReview.getVisibility() == View.VISIBLE);
    }
}
