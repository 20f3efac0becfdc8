/*
 * Checks the place search used for a pickup once a flight is chosen. A query with no match shows a
 * tip, and a matching query lists one place found within the flight's city. The picked place fills
 * the pickup form. Later picks build a history, and tapping a history label picks that place again
 * and closes the screen.
 */
package evdaren.xiangbaoche.com.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import evdaren.xiangbaoche.com.BackendTest;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.fragment.FgPickup;

import static evdaren.xiangbaoche.com.TransferSteps.fragment;
import static evdaren.xiangbaoche.com.TransferSteps.openTransfers;
import static evdaren.xiangbaoche.com.TransferSteps.pickFlight;
import static evdaren.xiangbaoche.com.TransferSteps.pickPlace;
import static evdaren.xiangbaoche.com.TransferSteps.tapRow;
import static evdaren.xiangbaoche.com.TransferSteps.text;
import static evdaren.xiangbaoche.com.TransferSteps.type;
import static org.junit.Assert.assertEquals;

public class DestinationsActivityTest extends BackendTest {

    @Test
    public void placeFoundInTheFlightsCityAndThenFromTheHistory() {
        AeroplaneMainActivity form = openTransfers();
        View pickup = fragment(form, FgPickup.class);
        // The flight NH921 is picked first. The place search then runs in that flight's city: the
        // search call must carry cityId 217.
        pickFlight(form, "NH921");

        click(pickup.findViewById(R.id.destination_View));
        DestinationsActivity places = open(DestinationsActivity.class);
        View screen = places.getWindow().getDecorView();
        type(screen, R.id.head_search, "故宫");
        waitFor(() -> screen.findViewById(R.id.arrival_tip).getVisibility() == View.VISIBLE);
        // A query with no match shows the tip with the query quoted, instead of a list.
        assertEquals("没有找到与“故宫”有关的地点", text(screen, R.id.arrival_tip));
        type(screen, R.id.head_search, "饭店");
        ListView found = (ListView) places.findViewById(R.id.country_lvcountry);
        // The list is polled until exactly one place is found for 饭店.
        waitFor(() -> found.getAdapter().getCount() == 1);
        assertEquals("217", backend.lastCall("/basicdata/v1.0/maps/place/search").param("cityId"));
        tapRow(found, 0);
        waitFor(places::isFinishing);
        // The picked place fills both lines of the pickup form: the name and the address.
        assertEquals("和平饭店", text(pickup, R.id.destination_name));
        assertEquals("上海市黄浦区南京东路20号", text(pickup, R.id.destination_info));

        // 外滩 is picked through the same screen and becomes the newer history entry.
        pickPlace(pickup, "外滩");
        assertEquals("外滩", text(pickup, R.id.destination_name));

        click(pickup.findViewById(R.id.destination_View));
        DestinationsActivity again = open(DestinationsActivity.class);
        ViewGroup history = (ViewGroup) again.findViewById(R.id.widget_history_labels);
        // History labels are ordered newest first: 外滩 is child 0 and 和平饭店 is child 1.
        assertEquals("外滩", ((TextView) history.getChildAt(0)).getText().toString());
        assertEquals("和平饭店", ((TextView) history.getChildAt(1)).getText().toString());
        click(history.getChildAt(1));
        waitFor(again::isFinishing);
        assertEquals("和平饭店", text(pickup, R.id.destination_name));
    }
}
