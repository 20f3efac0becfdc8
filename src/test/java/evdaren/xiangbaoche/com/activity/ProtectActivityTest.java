/*
 * Checks deferring the trip insurance from a pickup order's detail screen and then insuring the
 * passenger from that order. The test creates a pickup order on the backend, opens it from the
 * trips list, and taps the option to fill in later. It then opens the insurance form from the
 * order's insurance row, fills it in through its dialogs, and submits. It checks the certificate
 * type and birthday the backend stored. Finally, it checks that the order screen shows the policy
 * after the screen is restarted.
 */
package evdaren.xiangbaoche.com.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import androidx.test.platform.app.InstrumentationRegistry;
import evdaren.xiangbaoche.com.BackendTest;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.OrderPayInfoBean;

import static evdaren.xiangbaoche.com.activity.OrderInfoActivityTest.shown;
import static evdaren.xiangbaoche.com.activity.OrderInfoActivityTest.text;
import static evdaren.xiangbaoche.com.activity.Trips.PICKUP;
import static evdaren.xiangbaoche.com.activity.Trips.list;
import static evdaren.xiangbaoche.com.activity.Trips.order;
import static evdaren.xiangbaoche.com.activity.Trips.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ProtectActivityTest extends BackendTest {

    @Test
    public void laterThenInsuredFromTheOrder() {
        signIn();
        String orderId = order(backend, PICKUP, 3000, 5);
        OrderListInfoActivity trips = Trips.openTrips(launch());
        click(row(list(trips, 0), 1, 0));
        PickupOrderInfoActivity info = shown(open(PickupOrderInfoActivity.class));
        // This is the backend's own order object. The waits below read fields from it, so they see
        // changes the app's requests make.
        JsonObject order = backend.orders.order(orderId);

        // fill in later
        assertEquals(View.VISIBLE, info.findViewById(R.id.show_get_layout2).getVisibility());
        click(info.findViewById(R.id.clearHasContact));
        assertEquals(View.GONE, info.findViewById(R.id.show_get_layout2).getVisibility());
        // Hiding the section is not enough: the test waits until the backend has recorded
        // insuranceDelayFlag as true.
        waitFor(() -> order.get("insuranceDelayFlag").getAsBoolean());

        // and later from the order's insurance row
        click(info.findViewById(R.id.toubao_text));
        ProtectActivity protect = open(ProtectActivity.class);
        // The insurance form gets the order through its "params" extra, which carries the order
        // id.
        assertEquals(Long.valueOf(orderId), ((OrderPayInfoBean) protect.getIntent().getSerializableExtra("params")).orderId);
        ((EditText) protect.findViewById(R.id.protect_name)).setText("王小明");
        click(protect.findViewById(R.id.protect_certify_type));
        android.app.AlertDialog types = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the second certificate type, at list position 1; the backend then stores certifyId
        // "2".
        types.getListView().performItemClick(types.getListView().getChildAt(1), 1, 1);
        ((EditText) protect.findViewById(R.id.protect_certify_number)).setText("E12345678");
        click(protect.findViewById(R.id.protect_birthday));
        DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from 0, so month 4 is May, which is why the field reads
        // "1990-05-01".
        birthday.updateDate(1990, 4, 1);
        click(birthday.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("1990-05-01", text(protect, R.id.protect_birthday));
        click(protect.findViewById(R.id.protect_submit));

        openWhenStarted(ProtectOKActivity.class);
        assertTrue(protect.isFinishing());
        JsonObject insured = order.getAsJsonObject("insured");
        assertEquals("2", insured.get("certifyId").getAsString());
        // The backend keeps the birthday with a midnight time, "00:00:00", added to the date from
        // the form.
        assertEquals("1990-05-01 00:00:00", insured.get("birthday").getAsString());
        // back on the order, the policy is there
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(info);
        waitFor(() -> info.findViewById(R.id.toubao_text).isSelected());
        assertEquals("电子保单", text(info, R.id.toubao_text));
    }
}
