/*
 * Drives the app from the destination tab into the first line's detail screen and checks it
 * against the test backend. The header must show the line's title and the web view must be
 * visible. The web view must also have last loaded the line's page under the backend's base URL,
 * and that page, fetched through the page helper, must mention an expected place.
 */
package evdaren.xiangbaoche.com.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;

import java.io.IOException;

import evdaren.xiangbaoche.com.BackendTest;
import evdaren.xiangbaoche.com.MainActivity;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.fragment.FgDestination;

import static evdaren.xiangbaoche.com.TransferSteps.fragment;
import static evdaren.xiangbaoche.com.TransferSteps.text;
import static evdaren.xiangbaoche.com.activity.WebActivityTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebInfoActivityTest extends BackendTest {

    @Test
    public void destinationLineShowsItsTitleAndPage() throws IOException {
        MainActivity main = launch();
        click(main.findViewById(R.id.tab_destination));
        RecyclerView lines = (RecyclerView) fragment(main, FgDestination.class).findViewById(R.id.recyclerview);
        // The adapter is checked for null first, since the list may not have one yet. At least
        // three items and more than one laid-out child mean the first row exists to be clicked.
        waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() >= 3 && lines.getChildCount() > 1);
        click(lines.getChildAt(0));

        WebInfoActivity line = open(WebInfoActivity.class);
        assertEquals("东京一日游", text(line, R.id.header_title_center));
        WebView webView = (WebView) line.findViewById(R.id.webview);
        assertEquals(View.VISIBLE, webView.getVisibility());
        String url = shadowOf(webView).getLastLoadedUrl();
        assertEquals(backend.url() + "/capp/lines/1.html", url);
        assertTrue(page(url).contains("浅草寺"));
    }
}
