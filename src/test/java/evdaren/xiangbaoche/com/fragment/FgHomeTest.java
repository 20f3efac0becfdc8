/*
 * Tests the home tab shown when the main screen launches, against the test backend. One test
 * counts the home list's six sections and the car strip's three cars, then checks that a row
 * reused for a hot line rebinds to the first line. Another points the API host at a closed port to
 * force the empty view, then restores it so a tap reloads. The last checks where the function
 * row's buttons lead and that the car strip's text2 view switches to tab index 1.
 */
package evdaren.xiangbaoche.com.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import java.net.ServerSocket;

import evdaren.xiangbaoche.com.BackendTest;
import evdaren.xiangbaoche.com.MainActivity;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.activity.AeroplaneMainActivity;
import evdaren.xiangbaoche.com.activity.CharteredBusActivity;
import evdaren.xiangbaoche.com.activity.LoginPwdActivity;
import evdaren.xiangbaoche.com.data.bean.DestinationItemBase;
import evdaren.xiangbaoche.com.xyjframe.AppConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class FgHomeTest extends BackendTest {

    /**
     * Fetches the home list by id on every call, so each waitFor condition queries the current
     * view hierarchy.
     */
    private static RecyclerView list(MainActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.recyclerview);
    }

    @Test
    public void showsTheBackendsHomeContent() {
        MainActivity activity = launch();
        waitFor(() -> list(activity).getAdapter() != null);

        // banner, function row, car strip, the two hot lines, button row
        assertEquals(6, list(activity).getAdapter().getItemCount());
        assertNotNull(activity.findViewById(R.id.pickup));
        // Position 2 is the car strip; scrolling brings it into layout so its view holder and
        // nested car list exist.
        list(activity).scrollToPosition(2);
        waitFor(() -> list(activity).findViewHolderForAdapterPosition(2) != null);
        RecyclerView cars = (RecyclerView) list(activity).findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.recyclerview);
        assertEquals(3, cars.getAdapter().getItemCount());

        // the second hot line's row, recycled for the first, shows the first and opens it
        list(activity).scrollToPosition(4);
        waitFor(() -> list(activity).findViewHolderForAdapterPosition(3) != null
                && list(activity).findViewHolderForAdapterPosition(4) != null);
        RecyclerView.ViewHolder row = list(activity).findViewHolderForAdapterPosition(4);
        // Binding position 3's data onto the view holder of position 4 shows that a reused row
        // takes the other hot line's title and its click target.
        list(activity).getAdapter().bindViewHolder(row, 3);
        assertEquals("东京一日游", ((TextView) row.itemView.findViewById(R.id.title)).getText().toString());
        click(row.itemView);
        assertEquals("东京一日游", ((DestinationItemBase) nextStarted().getSerializableExtra("data")).title);
    }

    @Test
    public void unreachableBackendShowsTheEmptyViewAndATapRetries() throws Exception {
        // Binding port 0 gets a free port, and closing the socket at the end of the block leaves
        // nothing listening there, so requests to this host are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            AppConfig.apiHost = "http://127.0.0.1:" + closed.getLocalPort();
        }
        MainActivity activity = launch();
        View empty = activity.findViewById(R.id.EmptyView);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);

        // The host is restored before the tap so the retry reaches the working backend.
        AppConfig.apiHost = backend.url();
        click(empty);

        waitFor(() -> list(activity).getAdapter() != null);
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void functionRowOpensItsScreensAndMoreMovesToDestinations() {
        MainActivity activity = launch();
        waitFor(() -> list(activity).getAdapter() != null);

        click(activity.findViewById(R.id.pickup));
        assertEquals(AeroplaneMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(activity.findViewById(R.id.bus));
        assertEquals(CharteredBusActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(activity.findViewById(R.id.sim));
        assertEquals(LoginPwdActivity.class.getName(), nextStarted().getComponent().getClassName());

        list(activity).scrollToPosition(2);
        waitFor(() -> list(activity).findViewHolderForAdapterPosition(2) != null);
        click(list(activity).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.text2));
        waitFor(() -> activity.getTabIndex() == 1);
    }
}
