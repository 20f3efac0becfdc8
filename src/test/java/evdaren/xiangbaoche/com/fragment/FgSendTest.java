/*
 * Tests the airport drop-off form, reached through the action bar's right button on the transfer
 * screen. The first test chooses passengers and reopens the count popup to see three adults, two
 * children and the charge kept. It then turns the day and hour wheels to set tomorrow at 09:00.
 * The second test makes the highest-coupon call fail and checks the car stays bookable, then asks
 * for ten passengers and checks the chosen car is dropped.
 */
package evdaren.xiangbaoche.com.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.NumberPicker;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDate;
import java.util.List;

import backend.ApiError;
import evdaren.xiangbaoche.com.BackendTest;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.activity.AeroplaneMainActivity;

import static evdaren.xiangbaoche.com.TransferSteps.choosePassengers;
import static evdaren.xiangbaoche.com.TransferSteps.fragment;
import static evdaren.xiangbaoche.com.TransferSteps.openTransfers;
import static evdaren.xiangbaoche.com.TransferSteps.pickAirportPlaceAndTime;
import static evdaren.xiangbaoche.com.TransferSteps.popup;
import static evdaren.xiangbaoche.com.TransferSteps.text;
import static evdaren.xiangbaoche.com.TransferSteps.wheels;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FgSendTest extends BackendTest {

    @Test
    public void passengersFromTheCountPopupAndTimeFromTheTimeSelector() throws Exception {
        AeroplaneMainActivity form = openTransfers();
        click(form.findViewById(R.id.widget_action_bar_right));
        View dropOff = fragment(form, FgSend.class);

        choosePassengers(dropOff, 3, 2);
        assertEquals("人数 3 + 儿童2", text(dropOff, R.id.usercounts_text));
        click(dropOff.findViewById(R.id.usercount_View));
        View counts = popup().getContentView();
        assertEquals("3", text(counts.findViewById(R.id.big_countview), R.id.choose_count_tv));
        assertEquals("2", text(counts.findViewById(R.id.mis_countview), R.id.choose_count_tv));
        assertEquals("¥100", text(counts, R.id.change_text));
        click(counts.findViewById(R.id.cancel));

        click(dropOff.findViewById(R.id.usercar_View));
        AlertDialog selector = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> dayHourMinute = wheels(selector.getWindow().getDecorView());
        // The expected text below needs one turn of the day wheel to move from today to tomorrow
        // and nine turns of the hour wheel to move from 00 to 09, with the minute left at 00.
        turn(dayHourMinute.get(0));
        for (int hour = 0; hour < 9; hour++) {
            turn(dayHourMinute.get(1));
        }
        click(selector.getButton(DialogInterface.BUTTON_POSITIVE));

        // Built from the test's own clock, so the expected date follows the day the test runs;
        // month and day are zero-padded.
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        assertEquals(String.format("%d年%02d月%02d日 09:00", tomorrow.getYear(), tomorrow.getMonthValue(), tomorrow.getDayOfMonth()),
                text(dropOff, R.id.usercar_data));
    }

    @Test
    public void aFailedCouponKeepsTheCarAndAnEmptyQuoteDropsIt() throws Exception {
        signIn();
        AeroplaneMainActivity form = openTransfers();
        click(form.findViewById(R.id.widget_action_bar_right));
        View dropOff = fragment(form, FgSend.class);
        pickAirportPlaceAndTime(dropOff, "虹桥");
        // From here the highest-coupon route answers with an ApiError of status 503 instead of a
        // coupon.
        backend.on("POST /market/coupon/v1.0/cApp/api/use/highest/coupon", call -> {
            throw new ApiError(503, "服务繁忙");
        });
        choosePassengers(dropOff, 2, 0);
        // Waiting for the coupon call first means the failure has happened before the two-second
        // settling window starts.
        waitFor(() -> backend.lastCall("/market/coupon/v1.0/cApp/api/use/highest/coupon") != null);
        long settled = System.currentTimeMillis() + 2000;
        waitFor(() -> !dropOff.findViewById(R.id.bottom_View).isShown() || System.currentTimeMillis() > settled);
        assertTrue(dropOff.findViewById(R.id.car_info_View).isShown());
        assertTrue(dropOff.findViewById(R.id.next_text).isShown());

        // no car seats ten: the car chosen for two goes
        choosePassengers(dropOff, 9, 1);
        // Waiting for adult count 9 in the last pricing call ties the next check to the quote for
        // ten people, not the earlier one for two.
        waitFor(() -> "9".equals(backend.lastCall("/price/v1.0/c/airportTransferPrice").param("adultNumber")));
        waitFor(() -> !dropOff.findViewById(R.id.bottom_View).isShown());
        assertFalse(dropOff.findViewById(R.id.car_info_View).isShown());
    }
}
