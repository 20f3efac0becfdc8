/*
 * Tests the coupon chooser used from the pickup order screen. In the first test, a user with two
 * transfer coupons gets a quote, and the order screen preselects the larger coupon. In the
 * chooser, the larger coupon is listed first and marked selected, and tapping the other coupon
 * closes the chooser and puts the other amount on the form. The order that reaches the backend
 * then carries that amount as couponSaveMoney. The second test builds the chooser directly from a
 * coupon list with empty highestMarker and listNo. With that list, the screen hides its "no
 * coupon" layout.
 */
package evdaren.xiangbaoche.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import api.request.LoginRequest;
import evdaren.xiangbaoche.com.BackendTest;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.DiscontOrderListBean;
import evdaren.xiangbaoche.com.data.bean.OrderPayInfoBean;
import evdaren.xiangbaoche.com.fragment.FgPickup;

import static evdaren.xiangbaoche.com.TransferSteps.choosePassengers;
import static evdaren.xiangbaoche.com.TransferSteps.fragment;
import static evdaren.xiangbaoche.com.TransferSteps.openTransfers;
import static evdaren.xiangbaoche.com.TransferSteps.pickFlight;
import static evdaren.xiangbaoche.com.TransferSteps.pickPlace;
import static evdaren.xiangbaoche.com.TransferSteps.started;
import static evdaren.xiangbaoche.com.TransferSteps.text;
import static evdaren.xiangbaoche.com.TransferSteps.type;
import static evdaren.xiangbaoche.com.activity.DiscontListActivityTest.card;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SelectDiscontActivityTest extends BackendTest {

    @Test
    public void highestCouponComesPreselectedAndATappedOneGoesWithTheOrder() {
        // Lily has two coupons for transfers: 60 off and 30 off
        signIn(new LoginRequest(RuntimeEnvironment.getApplication(), "852", "91234567", "abc123"));
        AeroplaneMainActivity form = openTransfers();
        View pickup = fragment(form, FgPickup.class);
        pickFlight(form, "NH921");
        pickPlace(pickup, "虹桥");
        choosePassengers(pickup, 1, 0);
        waitFor(() -> pickup.findViewById(R.id.discont_money_text).getVisibility() == View.VISIBLE);
        click(pickup.findViewById(R.id.next_text));
        PickupOrderActivity order = open(PickupOrderActivity.class);
        // The form starts with the 60 coupon, the larger of the two.
        assertEquals("-¥ 60.00", text(order, R.id.discont_text));

        click(order.findViewById(R.id.discont_layout));
        SelectDiscontActivity coupons = openWhenStarted(SelectDiscontActivity.class);
        RecyclerView usable = (RecyclerView) coupons.getFragmentList().get(0).getView().findViewById(R.id.cy_mine_coupon_list);
        // Idles the main looper for 200 ms so the list is filled before its items are counted.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(2, usable.getAdapter().getItemCount());
        assertEquals("接送机60元券", text(card(usable, 0), R.id.tv_mine_coupon_type_title));
        // The chooser's first available entry, the 60 coupon, is marked selected when it opens.
        assertTrue(coupons.orderList.getListavailable().get(0).isItemSelect());

        // Tapping a card both selects it and closes the chooser, so no confirm step follows.
        click(card(usable, 1));

        waitFor(coupons::isFinishing);
        assertEquals("-¥ 30.00", text(order, R.id.discont_text));
        type(order.getWindow().getDecorView(), R.id.edit1_text_name, "李丽");
        type(order.getWindow().getDecorView(), R.id.edit1_edit_phone, "13900000002");
        click(order.findViewById(R.id.next_text));
        OrderPayInfoBean pay = (OrderPayInfoBean) started(PayActivity.class).getSerializableExtra("params");
        // The backend receives the saving of the tapped coupon, 30.00, not that of the preselected
        // one.
        assertEquals("30.00", backend.orders.order(String.valueOf(pay.orderId)).get("couponSaveMoney").getAsString());
    }

    @Test
    public void aChoiceWithoutAUsableListOpensWithNoCouponToTake() {
        Bundle extras = new Bundle();
        // Both lists in the JSON are empty, and the bean is passed under "discontListData", the
        // extra the chooser reads here.
        extras.putSerializable("discontListData", DiscontOrderListBean.objectFromData("{\"highestMarker\":[],\"listNo\":[]}"));
        SelectDiscontActivity coupons = Robolectric.buildActivity(SelectDiscontActivity.class, new Intent().putExtras(extras))
                .setup().get();
        assertEquals(View.GONE, coupons.findViewById(R.id.rl_unused_coupon_layout).getVisibility());
    }
}
