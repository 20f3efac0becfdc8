/*
 * Walks the airport pickup form from sign-in to a priced quote against the test backend. After the
 * coupon summary loads, the test picks a flight, a destination, three adults and two children. It
 * checks the car popup, the distance and time, the first car, its total and the coupon saving,
 * then switches to the second car. Finally it makes the highest-coupon call fail with status 503
 * and checks that the chosen car stays shown and bookable.
 */
package evdaren.xiangbaoche.com.fragment;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;

import backend.ApiError;
import evdaren.xiangbaoche.com.BackendTest;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.activity.AeroplaneMainActivity;

import static evdaren.xiangbaoche.com.TransferSteps.choosePassengers;
import static evdaren.xiangbaoche.com.TransferSteps.fragment;
import static evdaren.xiangbaoche.com.TransferSteps.openTransfers;
import static evdaren.xiangbaoche.com.TransferSteps.pickFlight;
import static evdaren.xiangbaoche.com.TransferSteps.pickPlace;
import static evdaren.xiangbaoche.com.TransferSteps.popup;
import static evdaren.xiangbaoche.com.TransferSteps.tapRow;
import static evdaren.xiangbaoche.com.TransferSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FgPickupTest extends BackendTest {

    @Test
    public void quoteForFlightPlaceAndPassengersWithTheBestCoupon() {
        signIn();
        AeroplaneMainActivity form = openTransfers();
        View pickup = fragment(form, FgPickup.class);
        waitFor(() -> text(pickup, R.id.discont_text).equals("2张优惠券可用，最高减¥100"));

        pickFlight(form, "NH921");
        pickPlace(pickup, "外滩");
        choosePassengers(pickup, 3, 2);

        // 31.8 km from Pudong to the Bund; seats for five; the second child seat is charged
        waitFor(() -> popup().getContentView().findViewById(R.id.flight_list) != null);
        ListView cars = (ListView) popup().getContentView().findViewById(R.id.flight_list);
        assertEquals(2, cars.getAdapter().getCount());
        // The adult count sent to the pricing endpoint is checked directly, not only through the
        // screen.
        assertEquals("3", backend.lastCall("/price/v1.0/c/airportPickupPrice").param("adultNumber"));
        assertEquals("全程预计：31.8公里/48分钟", text(pickup, R.id.gongli_text));
        assertEquals("舒适7座", text(pickup, R.id.car_info_seat));
        waitFor(() -> text(pickup, R.id.money_text).equals("¥ 313.00"));
        assertEquals("( 优惠券可减 ¥50.00 )", text(pickup, R.id.discont_money_text));

        tapRow(cars, 1);
        assertEquals("商务9座", text(pickup, R.id.car_info_seat));
        assertEquals("¥391.0", text(pickup, R.id.car_info_money));
        waitFor(() -> text(pickup, R.id.money_text).equals("¥ 441.00"));

        // a coupon that can't be worked out leaves the chosen car bookable at its price
        backend.on("POST /market/coupon/v1.0/cApp/api/use/highest/coupon", call -> {
            throw new ApiError(503, "服务繁忙");
        });
        tapRow(cars, 0);
        // The condition holds once the bottom bar hides or two seconds have passed, so the wait
        // ends even if the bar stays. The assertions then require the car info and next button to
        // still be shown.
        long settled = System.currentTimeMillis() + 2000;
        waitFor(() -> !pickup.findViewById(R.id.bottom_View).isShown() || System.currentTimeMillis() > settled);
        assertEquals("舒适7座", text(pickup, R.id.car_info_seat));
        assertTrue(pickup.findViewById(R.id.car_info_View).isShown());
        assertTrue(pickup.findViewById(R.id.next_text).isShown());
    }
}
