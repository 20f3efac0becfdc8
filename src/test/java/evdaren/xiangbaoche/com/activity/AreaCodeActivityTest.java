/*
 * Walks from the main screen's tab at index 3, through the head view, to the password login
 * screen. From there it opens the area code list, picks the entry whose code is 852, and checks
 * that the login screen's area code field shows it. The test waits until the list has an adapter
 * and at least one row before searching it.
 */
package evdaren.xiangbaoche.com.activity;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import evdaren.xiangbaoche.com.BackendTest;
import evdaren.xiangbaoche.com.MainActivity;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.AreaCodeBase;

import static org.junit.Assert.assertEquals;

public class AreaCodeActivityTest extends BackendTest {

    @Test
    public void pickedCodeGoesBackToTheCaller() {
        MainActivity main = launch();
        main.setTabIndex(3);
        click(main.findViewById(R.id.head_view));
        LoginPwdActivity login = open(LoginPwdActivity.class);
        click(login.findViewById(R.id.change_mobile_areacode));
        AreaCodeActivity areaCodes = open(AreaCodeActivity.class);
        ListView list = (ListView) areaCodes.findViewById(R.id.country_lvcountry);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);

        // The search walks the adapter's items rather than the visible child views, so it finds
        // the row even when the row is scrolled out of view.
        int hongKong = 0;
        while (!"852".equals(((AreaCodeBase) list.getAdapter().getItem(hongKong)).areaCode)) {
            hongKong++;
        }
        // No row view is passed; position and id both carry the index that was found.
        list.performItemClick(null, hongKong, hongKong);
        waitFor(areaCodes::isFinishing);

        // The picked item holds "852", while the caller's field shows it with a leading plus.
        assertEquals("+852", ((TextView) login.findViewById(R.id.change_mobile_areacode)).getText().toString());
    }
}
