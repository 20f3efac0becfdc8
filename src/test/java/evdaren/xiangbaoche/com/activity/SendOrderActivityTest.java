/*
 * Books a drop-off transfer end to end. The test switches the transfer form to the drop-off tab,
 * picks the place, time and two passengers, and waits for the best coupon to apply. It then fills
 * in the contact on the order screen and submits. The checks cover the product id used in the
 * coupon lookup, the places shown, and the pay screen's type. They also cover the order the
 * backend stored: its type, places, coupon saving and price.
 */
package evdaren.xiangbaoche.com.activity;

import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;

import evdaren.xiangbaoche.com.BackendTest;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.OrderPayInfoBean;
import evdaren.xiangbaoche.com.fragment.FgSend;

import static evdaren.xiangbaoche.com.TransferSteps.choosePassengers;
import static evdaren.xiangbaoche.com.TransferSteps.fragment;
import static evdaren.xiangbaoche.com.TransferSteps.openTransfers;
import static evdaren.xiangbaoche.com.TransferSteps.pickAirportPlaceAndTime;
import static evdaren.xiangbaoche.com.TransferSteps.started;
import static evdaren.xiangbaoche.com.TransferSteps.text;
import static evdaren.xiangbaoche.com.TransferSteps.type;
import static org.junit.Assert.assertEquals;

public class SendOrderActivityTest extends BackendTest {

    @Test
    public void dropOffOrderWithTheBestCouponGoesToPayment() throws Exception {
        signIn();
        AeroplaneMainActivity form = openTransfers();
        // The action bar's right button switches the form to the drop-off fragment, which is
        // looked up next.
        click(form.findViewById(R.id.widget_action_bar_right));
        View dropOff = fragment(form, FgSend.class);
        pickAirportPlaceAndTime(dropOff, "虹桥");
        choosePassengers(dropOff, 2, 0);
        waitFor(() -> dropOff.findViewById(R.id.discont_money_text).getVisibility() == View.VISIBLE);
        // The highest-coupon lookup for this form is sent with product id 2002.
        assertEquals("2002", backend.lastCall("/market/coupon/v1.0/cApp/api/use/highest/coupon").param("applicableProductIds"));

        click(dropOff.findViewById(R.id.next_text));
        SendOrderActivity order = open(SendOrderActivity.class);
        assertEquals("上海虹桥站", text(order, R.id.start));
        assertEquals("上海浦东国际机场", text(order, R.id.get_to));
        type(order.getWindow().getDecorView(), R.id.edit1_text_name, "小明");
        type(order.getWindow().getDecorView(), R.id.edit1_edit_phone, "13800000001");
        click(order.findViewById(R.id.next_text));

        OrderPayInfoBean pay = (OrderPayInfoBean) started(PayActivity.class).getSerializableExtra("params");
        // The pay screen gets type 2 for a drop-off, where a pickup gets 1.
        assertEquals(2, pay.type);
        JsonObject created = backend.orders.order(String.valueOf(pay.orderId));
        assertEquals(1001, created.get("orderType").getAsInt());
        assertEquals("上海浦东国际机场", created.get("dropoffAirportName").getAsString());
        assertEquals("上海虹桥站", created.get("dropoffServiceAddress").getAsString());
        assertEquals("50.00", created.get("couponSaveMoney").getAsString());
        // The price sent to the pay screen matches the stored order price within 0.001, since both
        // are doubles.
        assertEquals(pay.price, created.get("orderPrice").getAsDouble(), 0.001);
    }
}
