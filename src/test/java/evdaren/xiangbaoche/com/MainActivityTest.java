/*
 * Launches the app against the backend through the BackendTest helpers and checks the main screen.
 * The checks cover which tab fragment is visible and which tab is selected, the update prompt
 * whose versions each test sets with backend.app.publish before launching, and the fragment count
 * after a rotation. The update tests wait on windView, the prompt's window, because the prompt
 * appears and goes away only after the app gets answers from the backend.
 */
package evdaren.xiangbaoche.com;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.data.event.EventType;
import evdaren.xiangbaoche.com.fragment.BaseFragment;
import evdaren.xiangbaoche.com.fragment.FgDestination;
import evdaren.xiangbaoche.com.fragment.FgHome;
import evdaren.xiangbaoche.com.fragment.FgMySpace;
import evdaren.xiangbaoche.com.fragment.FgNimChat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Native graphics make the window draw real pixels, so the screenshot taken at the end of the
 * first test holds the actual screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest extends BackendTest {

    /**
     * Uses isInstance, so a subclass of the given fragment class also counts; the fragment must
     * also be visible.
     */
    private static boolean shown(MainActivity activity, Class<?> fragment) {
        return activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> fragment.isInstance(f) && f.isVisible());
    }

    /** Whether a picture under view still shows the grey placeholder (its picture not in yet). */
    private static boolean placeholderShown(View view) {
        // An ImageView decides the answer on its own, and its children are not searched further.
        if (view instanceof ImageView) {
            return ((ImageView) view).getDrawable() instanceof ColorDrawable;
        }
        // The instanceof check is made on each pass, so a view that is neither an ImageView nor a
        // group gives false. The search stops at the first placeholder found.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (placeholderShown(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fixes the screen at 360 by 800 dp, so the screenshot has a known size.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void launcherOpensMainActivityOnTheHomeTab() throws Exception {
        MainActivity activity = launch();

        // Four BaseFragment instances are attached at launch, while only the home one is visible.
        assertEquals(4, activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BaseFragment).count());
        assertTrue(shown(activity, FgHome.class));
        assertTrue(activity.findViewById(R.id.tab_home).isSelected());
        assertEquals(View.GONE, activity.windView.getVisibility());
        // Launching alone makes the app ask the backend for update info.
        assertNotNull(backend.lastCall("/version/v1.0/updateInfo"));
        RecyclerView home = (RecyclerView) activity.findViewById(R.id.recyclerview);
        // Waits for rows beyond the first and for all their pictures to load, so the screenshot
        // shows no placeholders.
        waitFor(() -> home.getChildCount() > 1 && !placeholderShown(home));
        assertTrue(screenshot(activity, "start").exists());
    }

    @Test
    public void tabsSwitchByTapByIndexAndByEvent() {
        MainActivity activity = launch();

        click(activity.findViewById(R.id.tab_myspace));
        assertTrue(shown(activity, FgMySpace.class));
        assertFalse(shown(activity, FgHome.class));

        // Index 1 is the destination tab. Index 2 is chat, as the event below shows.
        activity.setTabIndex(1);
        assertTrue(shown(activity, FgDestination.class));

        // The event reaches the activity through EventBus, not directly, so the tab change is
        // awaited instead of asserted right away.
        EventBus.getDefault().post(new EventAction(EventType.SET_MAIN_PAGE_INDEX, 2));
        waitFor(() -> shown(activity, FgNimChat.class));
        assertTrue(activity.findViewById(R.id.tab_chat).isSelected());
    }

    @Test
    public void newerVersionShowsTheUpdateAndLaterClosesIt() {
        // With these versions the prompt keeps its close button. The versions in the forced test
        // hide it.
        backend.app.publish("1.1.0", "1.0.0", "新增包车路线地图");
        MainActivity activity = launch();
        waitFor(() -> activity.windView.getVisibility() == View.VISIBLE);

        assertEquals("新增包车路线地图", activity.personContent.getText().toString());
        assertEquals(View.VISIBLE, activity.imageViewClearUpdata.getVisibility());
        // Back waits for an answer while the update shows, and works again once it is closed
        activity.onBackPressed();
        // While the prompt shows, back does not finish the activity.
        assertFalse(activity.isFinishing());
        click(activity.findViewById(R.id.button_clear));
        assertEquals(View.GONE, activity.windView.getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void forcedUpdateHasNoLaterAndDownloadsWithProgress() {
        backend.app.publish("2.0.0", "1.5.0", "重要更新");
        MainActivity activity = launch();
        waitFor(() -> activity.windView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.imageViewClearUpdata.getVisibility());

        // Clicked without idling the looper, so the next line sees the progress layout before any
        // posted download work runs.
        activity.findViewById(R.id.button_ok).performClick();

        assertEquals(View.VISIBLE, activity.orderEndLayout2.getVisibility());
        // The prompt closes only once the download finishes. The backend then has the file request
        // and the toast reports completion.
        waitFor(() -> activity.windView.getVisibility() == View.GONE);
        assertNotNull(backend.lastCall("/download/xiangbaoche-2.0.0.apk"));
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void afterARotationOneFragmentPerTabAndOnlyHomeShows() {
        // Built directly rather than through build(), so closeScreens does not track it, and the
        // test destroys it itself at the end.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Recreating restores the fragments from saved state. The counts below check that there
        // are still four of them, not extra copies, and that only home is visible.
        main.recreate();

        assertEquals(4, main.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BaseFragment).count());
        assertEquals(1, main.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BaseFragment && f.isVisible()).count());
        assertTrue(shown(main.get(), FgHome.class));
        main.pause().stop().destroy();
    }
}
