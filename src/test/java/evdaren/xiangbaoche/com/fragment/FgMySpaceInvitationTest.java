/*
 * Tests the invite-friends entry in the My space menu against the backend's coupon activity. While
 * the activity runs, the tap leads to a WebActivity that last loaded the invitation page under the
 * backend's base URL. Once the backend ends the activity, a toast with the ended-activity text
 * appears and no screen is started.
 */
package evdaren.xiangbaoche.com.fragment;

import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import evdaren.xiangbaoche.com.BackendTest;
import evdaren.xiangbaoche.com.MainActivity;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.activity.WebActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class FgMySpaceInvitationTest extends BackendTest {

    /** From the app's start: My space, menu row 6 (invite friends). */
    public static void tapInvitation() {
        MainActivity main = launch();
        click(main.findViewById(R.id.tab_myspace));
        ListView menu = (ListView) main.findViewById(R.id.fg_space_listview);
        // More than six children are needed so that row index 6 is laid out; the row index is
        // passed as both position and id.
        waitFor(() -> menu.getChildCount() > 6);
        menu.performItemClick(menu.getChildAt(6), 6, 6);
    }

    @Test
    public void invitationOpensTheInvitationPageWhileItsActivityIsOn() {
        tapInvitation();

        WebActivity web = openWhenStarted(WebActivity.class);
        assertEquals(backend.url() + "/capp/invitationCapp.html",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void endedActivitySaysSoAndOpensNothing() {
        backend.coupons.end("invite_new_user_v1.0");
        tapInvitation();

        waitFor(() -> "活动已结束".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStarted());
    }
}
