/*
 * Opens the rules screen from the fifth row of My space's menu and checks each of its four rows.
 * Each row opens a web page on the backend's /capp/ path, and that page contains the row's own
 * label.
 */
package evdaren.xiangbaoche.com.activity;

import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;

import java.io.IOException;

import evdaren.xiangbaoche.com.BackendTest;
import evdaren.xiangbaoche.com.MainActivity;
import evdaren.xiangbaoche.com.R;

import static evdaren.xiangbaoche.com.TransferSteps.text;
import static evdaren.xiangbaoche.com.activity.WebActivityTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegulationActivityTest extends BackendTest {

    @Test
    public void eachRuleRowOpensItsPage() throws IOException {
        MainActivity main = launch();
        click(main.findViewById(R.id.tab_myspace));
        ListView menu = (ListView) main.findViewById(R.id.fg_space_listview);
        // performItemClick needs the row view, so the test waits until more than four rows exist
        // and row index 4 is laid out.
        waitFor(() -> menu.getChildCount() > 4);
        menu.performItemClick(menu.getChildAt(4), 4, 4);
        RegulationActivity rules = open(RegulationActivity.class);
        assertEquals("规则与条款", text(rules, R.id.header_title_center));

        // pages and rows are paired by index: row i must load backend.url() + "/capp/" + pages[i]
        // + ".html", for example setting_menu_layout3 with /capp/cancel.html.
        String[] pages = {"reserve", "service", "cancel", "expense"};
        int[] rows = {R.id.setting_menu_layout1, R.id.setting_menu_layout2, R.id.setting_menu_layout3, R.id.setting_menu_layout4};
        for (int i = 0; i < rows.length; i++) {
            click(rules.findViewById(rows[i]));
            WebActivity web = open(WebActivity.class);
            String url = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
            assertEquals(backend.url() + "/capp/" + pages[i] + ".html", url);
            // The loaded page must mention the label of the row that opened it.
            assertTrue(page(url).contains(text(rules, rows[i])));
        }
    }
}
