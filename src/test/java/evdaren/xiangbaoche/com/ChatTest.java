package evdaren.xiangbaoche.com;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import evdaren.xiangbaoche.com.utils.IMObservableUtils;

/**
 * For the chat tests: the app signed in and connected to IM, and the demo user's ids.
 */
public abstract class ChatTest extends BackendTest {

    /** The IM session keeps the first screen it was given: each test starts its own. */
    @Before
    public void freshImSession() throws Exception {
        Field instance = IMObservableUtils.class.getDeclaredField("imObservableUtils");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    protected static String demoUserId() {
        return backend.store.userByMobile("86", "13800000001").userId;
    }

    /** The demo user's IM id (it has one once the app registered it). */
    protected static String myImId() {
        return backend.im.imUserIdOf(demoUserId());
    }

    /** Starts the app signed in and waits until it has connected to IM. */
    protected static MainActivity launchSignedIn() {
        signIn();
        MainActivity main = launch();
        waitFor(() -> IMObservableUtils.getInstance(main).getImConnectState());
        return main;
    }

    /** The row of the list that shows the text somewhere, or null. */
    protected static View rowWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Whether the view, or a view inside it, shows the text. */
    protected static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Pulls the list down from its top, as the user does to refresh it. */
    protected static void pullDown(View list) {
        long time = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        float pulled = 200 * list.getResources().getDisplayMetrics().density;
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, x, 10 + pulled / 2, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, x, 10 + pulled, 0));
        ShadowLooper.idleMainLooper();
    }
}
