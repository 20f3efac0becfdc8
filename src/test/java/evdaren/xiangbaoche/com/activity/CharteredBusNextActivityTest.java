/*
 * Tests the day-by-day charter plan against AMap and the price quote. A three-day Tokyo plan uses
 * a city tour, a trip on to the first nearby city, and a day trip from there. It checks the
 * polygons, the camera, the full-screen map and the per-day list in the quote request. A one-day
 * Bangkok tour checks the hour stepper and the car prices, and a recreated plan must come back
 * with a single day fragment.
 */
package evdaren.xiangbaoche.com.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import backend.Call;
import evdaren.xiangbaoche.com.BackendTest;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.BusCircuitBean;
import evdaren.xiangbaoche.com.data.bean.CarBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = CharterSteps.TALL_SCREEN)
public class CharteredBusNextActivityTest extends BackendTest {

    /**
     * Reads the map from either the plan screen or MapMaxActivity, since both use the id R.id.map.
     */
    private static AMap map(android.app.Activity screen) {
        return ((MapView) screen.findViewById(R.id.map)).getMap();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void eachDayIsACityTourADayTripOrATripOnToANearbyCity() {
        signIn();
        CharteredBusNextActivity plan = CharterSteps.planDays("东京", 3);
        // the city's two fences
        assertEquals(2, map(plan).getPolygons().size());
        assertEquals(35.6762, map(plan).getCameraPosition().target.latitude, 1e-6);

        assertEquals("第 1 天：东京", CharterSteps.title(plan));
        CharterSteps.choose(plan, 101);
        // Choosing the city tour leaves one of the city's two polygons on the map.
        assertEquals(1, map(plan).getPolygons().size());
        CharterSteps.nextDay(plan);

        assertEquals("第 2 天：东京", CharterSteps.title(plan));
        CharterSteps.chooseNearbyCity(plan);
        // The nearby city is appended to the day's title after a dash.
        assertEquals("第 2 天：东京 - 大阪", CharterSteps.title(plan));
        CharterSteps.nextDay(plan);

        // the third day starts in Osaka, on Osaka's map
        assertEquals("第 3 天：大阪", CharterSteps.title(plan));
        // Day 3 starts where day 2 ended, so the camera moves to Osaka's latitude.
        assertEquals(34.6937, map(plan).getCameraPosition().target.latitude, 1e-6);
        CharterSteps.choose(plan, 201);
        click(plan.findViewById(R.id.map_click));
        MapMaxActivity full = open(MapMaxActivity.class);
        assertEquals("大阪", ((BusCircuitBean) full.getIntent().getSerializableExtra("data")).cityName);
        assertEquals(2, map(full).getPolygons().size());
        click(full.findViewById(R.id.clear));

        // Even on the last day, the button still reads "下一步". The tap that follows sends the quote
        // and opens the car types popup.
        assertEquals("下一步", text(plan.findViewById(R.id.next_button)));
        CharterSteps.nextDay(plan);
        Call quote = backend.lastCall("/price/v1.0/c/charteredTravelPrice");
        JsonArray days = quote.params.getAsJsonArray("charteredTravelDetailList");
        assertEquals(3, days.size());
        // Each row lists tourType, startCityId and cityName for one day, in day order. Day 2
        // starts at 501 with 东京 but ends at 502.
        String[][] planned = {{"101", "501", "东京"}, {"301", "501", "东京"}, {"201", "502", "大阪"}};
        for (int i = 0; i < 3; i++) {
            JsonObject day = days.get(i).getAsJsonObject();
            assertEquals(planned[i][0], day.get("tourType").getAsString());
            assertEquals(planned[i][1], day.get("startCityId").getAsString());
            assertEquals(planned[i][2], day.get("cityName").getAsString());
        }
        assertEquals("502", days.get(1).getAsJsonObject().get("endCityId").getAsString());
    }

    @Test
    public void theQuoteOffersTheCarTypesForThePlannedDays() {
        signIn();
        CharteredBusNextActivity plan = CharterSteps.planDays("曼谷", 1);
        View tour = CharterSteps.choose(plan, 101);
        // a one-day city tour: 5 to 10 hours
        for (int i = 0; i < 6; i++) {
            click(tour.findViewById(R.id.time_jian));
        }
        assertEquals("5", text(tour.findViewById(R.id.time_text)));
        click(tour.findViewById(R.id.time_jia));
        CharterSteps.nextDay(plan);

        ListView cars = CharterSteps.carList();
        assertEquals(3, cars.getAdapter().getCount());
        // Bangkok's price level 0.6: 6 hours at 60, 80 and 100 an hour
        double[] prices = {216, 288, 360};
        for (int i = 0; i < 3; i++) {
            assertEquals(prices[i], ((CarBean) cars.getAdapter().getItem(i)).price, 0.001);
        }
        // Position 1 is the second car type. Its CarBean is passed on to the order screen, and the
        // plan screen finishes.
        cars.performItemClick(null, 1, 1);
        Intent order = CharterSteps.startedIntent(CharteredOrderActivity.class);
        assertEquals("舒适7座", ((CarBean) order.getSerializableExtra("carBean")).carDesc);
        assertTrue(plan.isFinishing());
    }

    @Test
    public void aRotatedPlanStartsAgainAtDayOneAndClosesCleanly() {
        signIn();
        CharteredBusActivity bus = CharterSteps.openCharter(launch());
        CharterSteps.pickCity(bus, "东京");
        CharterSteps.pickDays(bus, 2);
        click(bus.findViewById(R.id.next_text));
        // The plan screen is built from the started intent so that the test owns its lifecycle and
        // can recreate and destroy it.
        ActivityController<CharteredBusNextActivity> plan =
                Robolectric.buildActivity(CharteredBusNextActivity.class, nextStarted()).setup();
        waitFor(() -> plan.get().getFragmentsSize() == 1);

        plan.recreate();
        waitFor(() -> plan.get().getFragmentsSize() == 1);
        // After recreate, the fragment manager must hold exactly one fragment, matching the single
        // planned day.
        assertEquals(1, plan.get().getSupportFragmentManager().getFragments().size());
        // The controller is taken through pause, stop and destroy, so the recreated screen is
        // closed by the test itself.
        plan.pause().stop().destroy();
    }
}
