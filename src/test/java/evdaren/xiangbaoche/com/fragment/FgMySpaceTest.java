/*
 * Tests the My space tab while signed out. The login prompt text must be visible and tapping the
 * header must start the password login screen. Menu rows 1, 3, 4 and 5 must each start their own
 * screen.
 */
package evdaren.xiangbaoche.com.fragment;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;

import evdaren.xiangbaoche.com.BackendTest;
import evdaren.xiangbaoche.com.MainActivity;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.activity.DiscontListActivity;
import evdaren.xiangbaoche.com.activity.LoginPwdActivity;
import evdaren.xiangbaoche.com.activity.OrderListInfoActivity;
import evdaren.xiangbaoche.com.activity.RegulationActivity;
import evdaren.xiangbaoche.com.activity.SettingActivity;

import static org.junit.Assert.assertEquals;

public class FgMySpaceTest extends BackendTest {

    /**
     * Simulates a tap on the laid-out row at position, passing the position as the id too. It
     * returns the class name of the screen that tap started, so each assertion below pairs one row
     * with one screen.
     */
    private static String openedBy(ListView menu, int position) {
        menu.performItemClick(menu.getChildAt(position), position, position);
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void loggedOutShowsTheHeaderAndTheMenu() {
        MainActivity activity = launch();
        activity.setTabIndex(3);
        ListView menu = (ListView) activity.findViewById(R.id.fg_space_listview);
        // More than five children are needed because row 5 is the highest one tapped.
        waitFor(() -> menu.getChildCount() > 5);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_login).getVisibility());
        click(activity.findViewById(R.id.head_view));
        assertEquals(LoginPwdActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(OrderListInfoActivity.class.getName(), openedBy(menu, 1));
        assertEquals(DiscontListActivity.class.getName(), openedBy(menu, 3));
        assertEquals(RegulationActivity.class.getName(), openedBy(menu, 4));
        assertEquals(SettingActivity.class.getName(), openedBy(menu, 5));
    }
}
