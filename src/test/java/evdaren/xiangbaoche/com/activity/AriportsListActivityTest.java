/*
 * Opens the transfers form, switches to the drop-off page with the action bar's right button, and
 * picks an airport twice. The first pick drags the side bar to the letter "M" and taps the first
 * visible row once the list has scrolled to 曼谷. The second pick, in a reopened list, taps the
 * history label shown in row 0, which narrows the list to two items, and then taps row 1. Both
 * picks must leave the same city and airport text, separated by two spaces, on the form.
 */
package evdaren.xiangbaoche.com.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import evdaren.xiangbaoche.com.BackendTest;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.fragment.FgSend;
import evdaren.xiangbaoche.com.widget.SideBar;

import static evdaren.xiangbaoche.com.TransferSteps.fragment;
import static evdaren.xiangbaoche.com.TransferSteps.openTransfers;
import static evdaren.xiangbaoche.com.TransferSteps.slideTo;
import static evdaren.xiangbaoche.com.TransferSteps.tapRow;
import static evdaren.xiangbaoche.com.TransferSteps.text;
import static org.junit.Assert.assertEquals;

public class AriportsListActivityTest extends BackendTest {

    @Test
    public void airportPickedByIndexLetterAndThenFromTheHistory() {
        AeroplaneMainActivity form = openTransfers();
        click(form.findViewById(R.id.widget_action_bar_right));
        View dropOff = fragment(form, FgSend.class);

        click(dropOff.findViewById(R.id.ariports_View));
        AriportsListActivity airports = open(AriportsListActivity.class);
        ListView list = (ListView) airports.findViewById(R.id.country_lvcountry);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        slideTo((SideBar) airports.findViewById(R.id.sidrbar), (TextView) airports.findViewById(R.id.dialog), "M");
        // The side bar only scrolls the list, so the test waits until the top child is a 曼谷 row.
        waitFor(() -> text(list.getChildAt(0), R.id.title).startsWith("曼谷"));
        // Tapping by first visible position is needed because after the scroll, child 0 is no
        // longer adapter position 0.
        tapRow(list, list.getFirstVisiblePosition());
        waitFor(airports::isFinishing);
        assertEquals("曼谷  曼谷素万那普国际机场", text(dropOff, R.id.ariports_name));

        click(dropOff.findViewById(R.id.ariports_View));
        AriportsListActivity again = open(AriportsListActivity.class);
        ListView withHistory = (ListView) again.findViewById(R.id.country_lvcountry);
        waitFor(() -> withHistory.getAdapter() != null && withHistory.getChildCount() > 0);
        // The history labels sit inside the first row and are present here only because an airport
        // was picked before.
        ViewGroup labels = (ViewGroup) withHistory.getChildAt(0).findViewById(R.id.widget_history_labels);
        assertEquals("曼谷素万那普国际机场", ((TextView) labels.getChildAt(0)).getText().toString());
        click(labels.getChildAt(0));
        assertEquals(2, withHistory.getAdapter().getCount());
        // Row 1 is the airport left after the label narrowed the list.
        tapRow(withHistory, 1);
        waitFor(again::isFinishing);
        assertEquals("曼谷  曼谷素万那普国际机场", text(dropOff, R.id.ariports_name));
    }
}
