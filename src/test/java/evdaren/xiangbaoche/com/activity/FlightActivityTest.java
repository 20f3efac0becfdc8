/*
 * Checks the flight search behind the airport pickup form, by flight number and by route, and that
 * the chosen flight is written back to the form. The number search needs both a number and a day
 * before its button takes effect. The route search takes its departure and arrival cities from the
 * city list screen. The third test checks that after a rotation the two search fragments are
 * restored once each, with the number form shown under the selected left tab.
 */
package evdaren.xiangbaoche.com.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;

import evdaren.xiangbaoche.com.BackendTest;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.fragment.FgFlightNum;
import evdaren.xiangbaoche.com.fragment.FgFlightSite;
import evdaren.xiangbaoche.com.widget.SideBar;
import evdaren.xiangbaoche.com.widget.monthpicker.monthswitchpager.view.MonthSwitchView;

import static evdaren.xiangbaoche.com.TransferSteps.fragment;
import static evdaren.xiangbaoche.com.TransferSteps.openTransfers;
import static evdaren.xiangbaoche.com.TransferSteps.slideTo;
import static evdaren.xiangbaoche.com.TransferSteps.tapDay;
import static evdaren.xiangbaoche.com.TransferSteps.tapRow;
import static evdaren.xiangbaoche.com.TransferSteps.text;
import static evdaren.xiangbaoche.com.TransferSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FlightActivityTest extends BackendTest {

    @Test
    public void flightFoundByNumberAndDayShowsOnThePickupForm() {
        AeroplaneMainActivity form = openTransfers();
        click(form.findViewById(R.id.ariports_View));
        FlightActivity flights = open(FlightActivity.class);
        View byNumber = fragment(flights, FgFlightNum.class);
        // The search button starts disabled until the form is filled in.
        assertFalse(byNumber.findViewById(R.id.buttonPanel).isEnabled());

        // The number is typed in lower case, yet the form later shows NH921.
        type(byNumber, R.id.ariports_name, "nh921");
        // Uses the last day of the current month, for example the 30th in April, so the day is
        // never before today. LocalDate prints it as yyyy-MM-dd, which is the form the landing
        // line is expected to contain.
        LocalDate day = LocalDate.now().withDayOfMonth(LocalDate.now().lengthOfMonth());
        tapDay((MonthSwitchView) byNumber.findViewById(R.id.view_month), day);
        click(byNumber.findViewById(R.id.buttonPanel));
        ListView found = (ListView) flights.findViewById(R.id.flight_list);
        waitFor(() -> found.getAdapter().getCount() == 1);
        // The single result must show the carrier name 全日空 in its first row.
        assertEquals("全日空", text(found.getChildAt(0), R.id.item_flight_title_name));
        tapRow(found, 0);

        waitFor(flights::isFinishing);
        // The flight number and the airport are separated by two spaces, as are the date and the
        // time in the landing line.
        assertEquals("NH921  上海浦东国际机场", text(form, R.id.ariports_name));
        assertEquals("预计当地时间" + day + "  12:40降落", text(form, R.id.ariports_time));
    }

    @Test
    public void flightFoundByRouteFromCitiesPickedInTheCityList() {
        AeroplaneMainActivity form = openTransfers();
        click(form.findViewById(R.id.ariports_View));
        FlightActivity flights = open(FlightActivity.class);
        // The right action bar button switches to the route form, which also starts with its
        // button disabled.
        click(flights.findViewById(R.id.widget_action_bar_right));
        View byRoute = fragment(flights, FgFlightSite.class);
        assertFalse(byRoute.findViewById(R.id.buttonPanel).isEnabled());

        click(byRoute.findViewById(R.id.start_city_View));
        SiteFlightActivity cities = open(SiteFlightActivity.class);
        ListView list = (ListView) cities.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Slides the side bar to S so the list scrolls to that letter, making 上海 the first visible
        // row. The tap therefore uses getFirstVisiblePosition, not position 0.
        slideTo((SideBar) cities.findViewById(R.id.sidrbar), (TextView) cities.findViewById(R.id.dialog), "S");
        waitFor(() -> list.getChildCount() > 0);
        assertEquals("上海", text(list.getChildAt(0), R.id.title));
        tapRow(list, list.getFirstVisiblePosition());
        waitFor(cities::isFinishing);

        click(byRoute.findViewById(R.id.end_city_View));
        SiteFlightActivity arrival = open(SiteFlightActivity.class);
        ListView foreign = (ListView) arrival.findViewById(R.id.list_view);
        // the arrival opens on the international tab
        waitFor(() -> foreign.getAdapter() != null && foreign.getAdapter().getCount() > 0);
        assertEquals("芭提雅", text(foreign.getChildAt(0), R.id.title));
        // Typing 东京 filters the international list down to one row.
        type(arrival.getWindow().getDecorView(), R.id.head_search, "东京");
        assertEquals(1, foreign.getAdapter().getCount());
        tapRow(foreign, 0);
        waitFor(arrival::isFinishing);
        assertEquals("上海", text(byRoute, R.id.name_start));
        assertEquals("东京", text(byRoute, R.id.name_end));

        // With both cities set, the button runs the route search, whose single result must fill
        // the form as MU523 at Narita.
        click(byRoute.findViewById(R.id.buttonPanel));
        ListView found = (ListView) flights.findViewById(R.id.flight_list);
        waitFor(() -> found.getAdapter().getCount() == 1);
        tapRow(found, 0);
        waitFor(flights::isFinishing);
        assertEquals("MU523  东京成田国际机场", text(form, R.id.ariports_name));
    }

    @Test
    public void afterARotationTheNumberFormShowsUnderItsTabOnce() {
        // setup() takes the activity through create, start, resume and making it visible.
        ActivityController<FlightActivity> flights = Robolectric.buildActivity(FlightActivity.class).setup();
        // Switches to the route tab before recreate, yet the restored screen must show the number
        // form with the left tab selected.
        click(flights.get().findViewById(R.id.widget_action_bar_right));
        flights.recreate();

        // Exactly two fragments after recreate, so neither search form has been added a second
        // time.
        assertEquals(2, flights.get().getSupportFragmentManager().getFragments().size());
        assertTrue(fragment(flights.get(), FgFlightNum.class).isShown());
        assertFalse(fragment(flights.get(), FgFlightSite.class).isShown());
        assertTrue(flights.get().findViewById(R.id.widget_action_bar_left).isSelected());
        flights.pause().stop().destroy();
    }
}
