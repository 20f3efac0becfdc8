package evdaren.xiangbaoche.com.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import evdaren.xiangbaoche.com.MainActivity;
import evdaren.xiangbaoche.com.R;

import static evdaren.xiangbaoche.com.BackendTest.click;
import static evdaren.xiangbaoche.com.BackendTest.openWhenStarted;
import static evdaren.xiangbaoche.com.BackendTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

/** The ways into the SIM card screens and what the SIM tests look at there. */
final class SimSteps {
    /** A card in the backend's stock (sim_cards.json); its id there is 3001. */
    static final String ICCID = "89860117851012345678";

    private SimSteps() {
    }

    /** The home tab's function row: "sim", with the user signed in. */
    static <T extends Activity> T fromHomeRow(MainActivity main, Class<T> screen) {
        RecyclerView home = (RecyclerView) main.findViewById(R.id.recyclerview);
        waitFor(() -> home.getAdapter() != null && main.findViewById(R.id.sim) != null);
        click(main.findViewById(R.id.sim));
        return openWhenStarted(screen);
    }

    /** My space's menu row 2. */
    static <T extends Activity> T fromMySpace(MainActivity main, Class<T> screen) {
        main.setTabIndex(3);
        ListView menu = (ListView) main.findViewById(R.id.fg_space_listview);
        waitFor(() -> menu.getChildCount() > 5);
        menu.performItemClick(menu.getChildAt(2), 2, 2);
        return openWhenStarted(screen);
    }

    /** The grid of plans once loaded, with its items laid out. */
    static RecyclerView grid(Activity screen) {
        RecyclerView grid = (RecyclerView) screen.findViewById(R.id.recyclerview);
        waitFor(() -> grid.getAdapter() != null && grid.findViewHolderForAdapterPosition(1) != null);
        return grid;
    }

    /** The popup shown last, once it shows. */
    static PopupWindow popup() {
        waitFor(() -> latest() != null && latest().isShowing());
        return latest();
    }

    private static PopupWindow latest() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static View in(PopupWindow popup, int id) {
        return popup.getContentView().findViewById(id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
