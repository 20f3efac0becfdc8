/*
 * Checks the coupon list screen, whose pager holds three pages that the tests read as usable, used
 * and expired coupons. Each page is a RecyclerView filled from the coupon list request for the
 * signed-in user. The first test reaches the screen from the profile menu, checks each page and
 * opens one card's rules. The second test delivers the request's answer before any page exists and
 * checks that the lists are filled once the activity is shown. page and card reach into the
 * pager's fragments and make a card laid out.
 */
package evdaren.xiangbaoche.com.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import api.request.CouponListRequest;
import api.request.LoginRequest;
import evdaren.xiangbaoche.com.BackendTest;
import evdaren.xiangbaoche.com.MainActivity;
import evdaren.xiangbaoche.com.R;

import static evdaren.xiangbaoche.com.TransferSteps.text;
import static org.junit.Assert.assertEquals;

public class DiscontListActivityTest extends BackendTest {

    /** The coupon list of the pager's page. */
    static RecyclerView page(DiscontListActivity coupons, int index) {
        // Takes the page's fragment from getFragmentList by index, so that fragment's view must
        // already be created. Before that, getView() returns null.
        return (RecyclerView) coupons.getFragmentList().get(index).getView().findViewById(R.id.cy_mine_coupon_list);
    }

    /** The card at position of a coupon list, laid out. */
    static View card(RecyclerView list, int position) {
        // Scrolls first because a RecyclerView only has a view holder for laid-out positions. The
        // wait then covers the layout pass that follows the scroll.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void myCouponsShowUsableUsedAndExpiredAndACardShowsItsRules() {
        // Lily (852 91234567) has two usable coupons, one used and one expired
        signIn(new LoginRequest(RuntimeEnvironment.getApplication(), "852", "91234567", "abc123"));
        MainActivity main = launch();
        click(main.findViewById(R.id.tab_myspace));
        ListView menu = (ListView) main.findViewById(R.id.fg_space_listview);
        // Waits until the menu has more than five rows so that row 3 exists. The same index is
        // used as the clicked view, its position and its id.
        waitFor(() -> menu.getChildCount() > 5);
        menu.performItemClick(menu.getChildAt(3), 3, 3);
        DiscontListActivity coupons = open(DiscontListActivity.class);
        // Waits until the last page, index 2, has an adapter before any list is read.
        waitFor(() -> page(coupons, 2).getAdapter() != null);

        // The first page must hold the two usable coupons; pages 1 and 2 must hold one coupon
        // each.
        assertEquals(2, page(coupons, 0).getAdapter().getItemCount());
        assertEquals("接送机60元券", text(card(page(coupons, 0), 0), R.id.tv_mine_coupon_type_title));
        assertEquals("通用30元券", text(card(page(coupons, 0), 1), R.id.tv_mine_coupon_type_title));
        TabLayout tabs = (TabLayout) coupons.findViewById(R.id.tabLayout);
        // Selecting tab 1 must also move the pager to page 1.
        tabs.getTabAt(1).select();
        assertEquals(1, ((ViewPager) coupons.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(1, page(coupons, 1).getAdapter().getItemCount());
        assertEquals("包车游80元券", text(card(page(coupons, 1), 0), R.id.tv_mine_coupon_type_title));
        assertEquals(1, page(coupons, 2).getAdapter().getItemCount());
        assertEquals("春节接送机券", text(card(page(coupons, 2), 0), R.id.tv_mine_coupon_type_title));

        View used = card(page(coupons, 1), 0);
        // A card's rules start hidden. Tapping rl_coupon_relu_layout shows them and relabels the
        // toggle as 收起规则, and the rule lines show the city, car type and the order the coupon was
        // used for.
        assertEquals(View.GONE, used.findViewById(R.id.ll_mine_coupon_relu_layout).getVisibility());
        click(used.findViewById(R.id.rl_coupon_relu_layout));
        assertEquals(View.VISIBLE, used.findViewById(R.id.ll_mine_coupon_relu_layout).getVisibility());
        assertEquals("收起规则", text(used, R.id.tv_see_coupon_relu));
        assertEquals("东京", text(used, R.id.tv_ocupon_range));
        assertEquals("舒适7座", text(used, R.id.tv_ocupon_car_type));
        assertEquals("已用于订单 20250601", text(used, R.id.tv_ocupon_instructions));
    }

    @Test
    public void couponsThatArriveBeforeThePagesAreShownWhenTheyAreMade() {
        signIn(new LoginRequest(RuntimeEnvironment.getApplication(), "852", "91234567", "abc123"));
        // Only create() is called, without start or resume, so the pager has made no page yet when
        // the answer is delivered.
        ActivityController<DiscontListActivity> controller = Robolectric.buildActivity(DiscontListActivity.class).create();
        DiscontListActivity coupons = controller.get();
        // the answer lands while the pager has made no page yet
        coupons.onDataRequestSucceed(sendAndWait(new CouponListRequest(coupons)));

        // Showing the activity and idling the main looper lets the pager make its pages. The pages
        // must then pick up the answer that was delivered earlier.
        controller.start().resume().visible();
        ShadowLooper.idleMainLooper();
        assertEquals(2, page(coupons, 0).getAdapter().getItemCount());
        assertEquals(1, page(coupons, 1).getAdapter().getItemCount());
        assertEquals(1, page(coupons, 2).getAdapter().getItemCount());
        controller.pause().stop().destroy();
    }
}
