/*
 * Creates a drop-off order, opens it from the trips list, and edits its contact on the
 * ChangeOrderInfo screen. It changes the name, mobile number and WeChat id, then submits. The test
 * then checks the backend order fields, the drop-off edit path, and the refreshed name on the
 * still-open order info screen.
 */
package evdaren.xiangbaoche.com.activity;

import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;

import evdaren.xiangbaoche.com.BackendTest;
import evdaren.xiangbaoche.com.R;

import static evdaren.xiangbaoche.com.activity.OrderInfoActivityTest.shown;
import static evdaren.xiangbaoche.com.activity.OrderInfoActivityTest.text;
import static evdaren.xiangbaoche.com.activity.Trips.DROP_OFF;
import static evdaren.xiangbaoche.com.activity.Trips.list;
import static evdaren.xiangbaoche.com.activity.Trips.order;
import static evdaren.xiangbaoche.com.activity.Trips.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ChangeOrderInfoTest extends BackendTest {

    @Test
    public void newContactIsSentToTheEditPathOfTheOrderTypeAndShown() {
        signIn();
        String orderId = order(backend, DROP_OFF, 1000, 4);
        OrderListInfoActivity trips = Trips.openTrips(launch());
        click(row(list(trips, 0), 1, 0));
        SendOrderInfoActivity info = shown(open(SendOrderInfoActivity.class));
        assertEquals("小明", text(info, R.id.user_info_name));

        click(info.findViewById(R.id.user_info_click));
        ChangeOrderInfo change = open(ChangeOrderInfo.class);
        EditText name = (EditText) change.findViewById(R.id.edit1_text_name);
        // The edit form starts with the name the order already shows.
        assertEquals("小明", name.getText().toString());
        name.setText("王小明");
        ((EditText) change.findViewById(R.id.edit1_edit_phone)).setText("13912345678");
        ((EditText) change.findViewById(R.id.wxtext)).setText("xm_wang");
        click(change.findViewById(R.id.login_submit));

        // Waiting for the form to close is needed before reading the backend, because the screen
        // finishes only after submitting.
        waitFor(change::isFinishing);
        JsonObject order = backend.orders.order(orderId);
        assertEquals("13912345678", order.get("serviceContactMobile").getAsString());
        assertEquals("xm_wang", order.get("serviceContactWechat").getAsString());
        // The edit request goes to the path of the order's type, here dropOff.
        assertTrue(backend.lastCall("/ocenter/v1.0/c/order/dropOff/edit") != null);
        // The info screen updates after the edit screen closes, so the name is polled rather than
        // read at once.
        waitFor(() -> "王小明".equals(text(info, R.id.user_info_name)));
    }
}
