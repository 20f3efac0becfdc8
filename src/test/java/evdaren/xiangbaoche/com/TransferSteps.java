package evdaren.xiangbaoche.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import evdaren.xiangbaoche.com.activity.AeroplaneMainActivity;
import evdaren.xiangbaoche.com.activity.AriportsListActivity;
import evdaren.xiangbaoche.com.activity.DestinationsActivity;
import evdaren.xiangbaoche.com.activity.FlightActivity;
import evdaren.xiangbaoche.com.fragment.FgFlightNum;
import evdaren.xiangbaoche.com.widget.SideBar;
import evdaren.xiangbaoche.com.widget.monthpicker.monthswitchpager.view.MonthSwitchView;

import static evdaren.xiangbaoche.com.BackendTest.click;
import static evdaren.xiangbaoche.com.BackendTest.launch;
import static evdaren.xiangbaoche.com.BackendTest.nextStarted;
import static evdaren.xiangbaoche.com.BackendTest.open;
import static evdaren.xiangbaoche.com.BackendTest.turn;
import static evdaren.xiangbaoche.com.BackendTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * What a user does on the airport pickup and drop-off screens, for the tests of those screens.
 */
public final class TransferSteps {

    private TransferSteps() {
    }

    /** From the app's start: the home page's "pickup" opens the pickup and drop-off screen. */
    public static AeroplaneMainActivity openTransfers() {
        MainActivity main = launch();
        waitFor(() -> main.findViewById(R.id.pickup) != null);
        click(main.findViewById(R.id.pickup));
        return open(AeroplaneMainActivity.class);
    }

    /** The view of the screen's fragment of that class. */
    public static View fragment(FragmentActivity activity, Class<? extends Fragment> cls) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static void type(View parent, int id, String text) {
        ((EditText) parent.findViewById(id)).setText(text);
    }

    /** The popup shown last (the passenger count, the car types). */
    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the list's row at position and lets the main thread run what it posted. */
    public static void tapRow(ListView list, int position) {
        list.performItemClick(null, position, position);
        waitFor(() -> true);
    }

    /** The wheels (number pickers) in a view, in order. */
    public static List<NumberPicker> wheels(View view) {
        List<NumberPicker> found = new ArrayList<>();
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(wheels(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    /** Waits until the app starts cls and gives its intent. */
    public static Intent started(Class<? extends Activity> cls) {
        Intent[] found = {null};
        waitFor(() -> {
            for (Intent next = nextStarted(); next != null && found[0] == null; next = nextStarted()) {
                if (cls.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** A finger down on the view at (x, y) and up again. */
    public static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        waitFor(() -> true);
    }

    /** Taps a day of the month shown (the calendar's first month): the grid under the weekdays. */
    public static void tapDay(MonthSwitchView calendar, LocalDate day) {
        RecyclerView months = (RecyclerView) calendar.findViewById(android.R.id.content);
        View month = months.findViewHolderForAdapterPosition(0).itemView;
        int column = (day.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + day.getDayOfMonth() - 1) % 7;
        int row = (day.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + day.getDayOfMonth() - 1) / 7 + 1;
        float rowHeight = month.getHeight() / 7f;
        tap(month, month.getWidth() / 7f * (column + 0.5f), rowHeight * (row + 0.5f));
    }

    /** Slides a finger down the index bar until it shows the letter, and lets go. */
    public static void slideTo(SideBar bar, TextView bubble, String letter) {
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, 0, 0));
        for (int y = 0; y < bar.getHeight() && !letter.contentEquals(bubble.getText()); y += 4) {
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, bar.getWidth() / 2f, y, 0));
        }
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + bar.getHeight(), MotionEvent.ACTION_UP, bar.getWidth() / 2f, 0, 0));
        waitFor(() -> true);
    }

    /** The pickup form's flight, found by its number on the day shown first. */
    public static void pickFlight(AeroplaneMainActivity form, String number) {
        click(form.findViewById(R.id.ariports_View));
        FlightActivity flights = open(FlightActivity.class);
        View byNumber = fragment(flights, FgFlightNum.class);
        type(byNumber, R.id.ariports_name, number);
        click(byNumber.findViewById(R.id.buttonPanel));
        ListView found = (ListView) flights.findViewById(R.id.flight_list);
        waitFor(() -> found.getAdapter() != null && found.getAdapter().getCount() > 0);
        tapRow(found, 0);
        waitFor(flights::isFinishing);
    }

    /** A place found by keyword, from the form (a fragment's view) that asks for it. */
    public static void pickPlace(View form, String keyword) {
        click(form.findViewById(R.id.destination_View));
        DestinationsActivity places = open(DestinationsActivity.class);
        type(places.getWindow().getDecorView(), R.id.head_search, keyword);
        ListView found = (ListView) places.findViewById(R.id.country_lvcountry);
        waitFor(() -> found.getAdapter().getCount() > 0);
        tapRow(found, 0);
        waitFor(places::isFinishing);
    }

    /** The drop-off form's airport (Pudong, found by its code), a place by keyword and a time tomorrow. */
    public static void pickAirportPlaceAndTime(View dropOff, String keyword) throws Exception {
        click(dropOff.findViewById(R.id.ariports_View));
        AriportsListActivity airports = open(AriportsListActivity.class);
        ListView found = (ListView) airports.findViewById(R.id.country_lvcountry);
        waitFor(() -> found.getAdapter() != null);
        type(airports.getWindow().getDecorView(), R.id.head_search, "PVG");
        assertEquals(1, found.getAdapter().getCount());
        tapRow(found, 0);
        pickPlace(dropOff, keyword);
        click(dropOff.findViewById(R.id.usercar_View));
        AlertDialog time = ShadowAlertDialog.getLatestAlertDialog();
        turn(wheels(time.getWindow().getDecorView()).get(0));
        click(time.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The passenger count popup: adults and children up from 1 and 0 by the plus buttons. */
    public static void choosePassengers(View form, int adults, int children) {
        click(form.findViewById(R.id.usercount_View));
        View counts = popup().getContentView();
        for (int i = 1; i < adults; i++) {
            click(counts.findViewById(R.id.big_countview).findViewById(R.id.choose_count_plus_tv));
        }
        for (int i = 0; i < children; i++) {
            click(counts.findViewById(R.id.mis_countview).findViewById(R.id.choose_count_plus_tv));
        }
        click(counts.findViewById(R.id.ok));
    }
}
