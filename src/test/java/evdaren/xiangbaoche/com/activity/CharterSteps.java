package evdaren.xiangbaoche.com.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.squareup.timessquare.CalendarCellView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import evdaren.xiangbaoche.com.MainActivity;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.CityBean;
import evdaren.xiangbaoche.com.fragment.FgCharteredBusItem;

import static evdaren.xiangbaoche.com.BackendTest.click;
import static evdaren.xiangbaoche.com.BackendTest.launch;
import static evdaren.xiangbaoche.com.BackendTest.nextStarted;
import static evdaren.xiangbaoche.com.BackendTest.open;
import static evdaren.xiangbaoche.com.BackendTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user's steps through the charter screens, shared by the charter tests. The tests run on a
 * tall screen, so that the calendar shows the months after the current one too.
 */
final class CharterSteps {

    static final String TALL_SCREEN = "w400dp-h2000dp";

    private CharterSteps() {
    }

    /** From the home tab's function row to the charter screen. */
    static CharteredBusActivity openCharter(MainActivity main) {
        RecyclerView home = (RecyclerView) main.findViewById(R.id.recyclerview);
        waitFor(() -> home.getAdapter() != null && main.findViewById(R.id.bus) != null);
        click(main.findViewById(R.id.bus));
        return open(CharteredBusActivity.class);
    }

    /** The city row, then the city in the list. */
    static void pickCity(CharteredBusActivity bus, String name) {
        click(bus.findViewById(R.id.city_View));
        chooseCity(open(SiteFlightActivity.class), name);
    }

    /** The city in the city list. */
    static void chooseCity(SiteFlightActivity cities, String name) {
        ListView list = (ListView) cities.findViewById(R.id.list_view);
        int[] found = {-1};
        waitFor(() -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                if (name.equals(((CityBean) list.getAdapter().getItem(i)).cityName)) {
                    found[0] = i;
                }
            }
            return found[0] >= 0;
        });
        list.performItemClick(null, found[0], found[0]);
        waitFor(cities::isFinishing);
    }

    /** The date row, then the days the calendar offers from today: the first and the last. */
    static DatePickerActivity pickDays(CharteredBusActivity bus, int days) {
        click(bus.findViewById(R.id.date_View));
        DatePickerActivity picker = open(DatePickerActivity.class);
        click(selectableDays(picker).get(0));
        click(selectableDays(picker).get(days - 1));
        click(picker.findViewById(R.id.date_picker_guide_confirm_tv));
        return picker;
    }

    /** The calendar's day cells that can be picked, in date order. */
    static List<CalendarCellView> selectableDays(DatePickerActivity picker) {
        List<CalendarCellView> cells = new ArrayList<>();
        collectDays(picker.findViewById(R.id.calendar_view), cells);
        return cells;
    }

    private static void collectDays(View view, List<CalendarCellView> cells) {
        if (view instanceof CalendarCellView) {
            CalendarCellView cell = (CalendarCellView) view;
            if (cell.isSelectable() && cell.isCurrentMonth()) {
                cells.add(cell);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectDays(((ViewGroup) view).getChildAt(i), cells);
            }
        }
    }

    /** Signed in: the city and the days, then next, to the day-by-day plan. */
    static CharteredBusNextActivity planDays(String city, int days) {
        CharteredBusActivity bus = openCharter(launch());
        pickCity(bus, city);
        pickDays(bus, days);
        click(bus.findViewById(R.id.next_text));
        CharteredBusNextActivity plan = open(CharteredBusNextActivity.class);
        waitFor(() -> plan.getFragmentsSize() == 1 && card(plan, 101) != null);
        return plan;
    }

    /** The day being planned. */
    static FgCharteredBusItem today(CharteredBusNextActivity plan) {
        return (FgCharteredBusItem) plan.getFragmentList().get(plan.getFragmentsSize() - 1);
    }

    static String title(CharteredBusNextActivity plan) {
        return ((TextView) today(plan).getView().findViewById(R.id.number_text)).getText().toString();
    }

    /** The card of a way to spend the day (101 city tour, 201 day trip, 301 on to another city). */
    static View card(CharteredBusNextActivity plan, int routeType) {
        FgCharteredBusItem day = today(plan);
        if (day.getView() == null) {
            return null;
        }
        RecyclerView list = (RecyclerView) day.getView().findViewById(R.id.listview);
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            if (day.busCircuit.cityRouteScopes.get(list.getChildAdapterPosition(card)).routeType == routeType) {
                return card;
            }
        }
        return null;
    }

    /** Opens a way to spend the day. */
    static View choose(CharteredBusNextActivity plan, int routeType) {
        View card = card(plan, routeType);
        click(card.findViewById(R.id.imageclick));
        return card;
    }

    /** On to another city: the first of the nearby cities offered. */
    static void chooseNearbyCity(CharteredBusNextActivity plan) {
        click(choose(plan, 301).findViewById(R.id.city_view));
        PopupWindow cities = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(cities.getContentView().findViewById(R.id.ok));
    }

    /** Next: the next day, or the car types once every day is planned. */
    static void nextDay(CharteredBusNextActivity plan) {
        int days = plan.getFragmentsSize();
        click(plan.findViewById(R.id.next_button));
        waitFor(() -> plan.getFragmentsSize() > days && card(plan, 101) != null
                || shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    /** The car types popup's list, once the quote is in. */
    static ListView carList() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return (ListView) popup.getContentView().findViewById(R.id.flight_list);
    }

    /** Signed in: a one-day city tour in the city, the first car type, to the order screen. */
    static CharteredOrderActivity orderScreen(String city) {
        CharteredBusNextActivity plan = planDays(city, 1);
        choose(plan, 101);
        nextDay(plan);
        ListView cars = carList();
        cars.performItemClick(null, 0, 0);
        CharteredOrderActivity order = open(CharteredOrderActivity.class);
        waitFor(() -> ((TextView) order.findViewById(R.id.discont_text)).length() > 0);
        return order;
    }

    /** The pick-up time (the one the picker offers) and a place from the user's history. */
    static void pickTimeAndPlace(CharteredOrderActivity order) {
        click(order.findViewById(R.id.top_cartimeview));
        Dialog times = ShadowDialog.getLatestDialog();
        click(findText((ViewGroup) times.getWindow().getDecorView(), "确定"));
        click(order.findViewById(R.id.top_cartopdoiview));
        DestinationsActivity places = open(DestinationsActivity.class);
        click(findText((ViewGroup) places.findViewById(R.id.arportshis), "东京站"));
        waitFor(places::isFinishing);
    }

    /** The view showing the text. */
    static View findText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = findText((ViewGroup) child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the app starts cls and gives the intent, without opening the screen. */
    static Intent startedIntent(Class<?> cls) {
        Intent[] found = {null};
        waitFor(() -> {
            for (Intent next = nextStarted(); next != null && found[0] == null; next = nextStarted()) {
                if (next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
