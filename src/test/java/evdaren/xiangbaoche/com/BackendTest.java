package evdaren.xiangbaoche.com;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import api.request.LoginRequest;
import backend.BackendServer;
import evdaren.xiangbaoche.com.data.bean.UserBean;
import evdaren.xiangbaoche.com.data.bean.UserEntity;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.DataRequestListener;
import evdaren.xiangbaoche.com.xyjframe.data.net.ExceptionInfo;
import evdaren.xiangbaoche.com.xyjframe.data.net.HttpRequestUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend stand-in on a free loopback port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
    protected static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = BackendServer.start(0);
        System.setProperty(MyApplication.HOST_SETTING, backend.url());
    }

    @Before
    public void freshBackend() {
        backend.reset();
    }

    /** Closes the screens the test opened, so none of them keeps taking events. */
    @After
    public void closeScreens() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            try {
                controllers.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already gone
            }
        }
        controllers.clear();
        // answers still on their way belong to the closed screens: let them land now
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            try {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            } catch (RuntimeException | InterruptedException e) {
                // a closed screen's late answer
            }
        }
    }

    private static final List<ActivityController<?>> controllers = new ArrayList<>();

    private static <T extends Activity> T build(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        controllers.add(controller);
        T activity = controller.setup().visible().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper until the condition holds (20 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // the app's clock goes on with the wait, so what it posts for later runs too
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Starts the app from its launcher intent and shows its first screen. */
    public static MainActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("evdaren.xiangbaoche.com");
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        return build(MainActivity.class, launcher);
    }

    /** Taps the view as the user does, then lets the main thread run what the tap posted. */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Turns a number picker (a wheel) one step on, as the user does. */
    public static void turn(NumberPicker wheel) throws Exception {
        Method step = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        step.setAccessible(true);
        step.invoke(wheel, wheel.getValue() + 1, true);
        ShadowLooper.idleMainLooper();
    }

    /** The activity the app started last, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the activity the app started last, which must be cls. */
    public static <T extends Activity> T open(Class<T> cls) {
        Intent intent = nextStarted();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return build(cls, intent);
    }

    /** Waits until the app starts cls (skipping any other started screen) and opens it. */
    public static <T extends Activity> T openWhenStarted(Class<T> cls) {
        Intent[] found = {null};
        waitFor(() -> {
            for (Intent next = nextStarted(); next != null && found[0] == null; next = nextStarted()) {
                if (cls.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return build(cls, found[0]);
    }

    /** Signs the backend's demo user 小明 in, as the login screen does. */
    public static void signIn() {
        signIn(new LoginRequest(RuntimeEnvironment.getApplication(), "86", "13800000001", "123456"));
    }

    /** Signs in with a login request, as the login screens do. */
    public static void signIn(BaseDataRequest<UserBean> login) {
        sendAndWait(login);
        UserEntity.getUser().loginSucceed(RuntimeEnvironment.getApplication(), login.getData());
    }

    /** Sends a request through the app's request layer and waits for its answer. */
    public static <T extends BaseDataRequest<?>> T sendAndWait(T request) {
        boolean[] done = {false};
        HttpRequestUtils.request(RuntimeEnvironment.getApplication(), request, new DataRequestListener() {
            @Override
            public void onDataRequestSucceed(BaseDataRequest request) {
                done[0] = true;
            }

            @Override
            public void onDataRequestError(ExceptionInfo exception, BaseDataRequest request) {
                fail(String.valueOf(request.getData()));
            }

            @Override
            public void onDataRequestCancel(BaseDataRequest request) {
            }
        });
        waitFor(() -> done[0]);
        return request;
    }

    /** Draws the activity's window into target/screenshots/name.png. */
    public static File screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    protected static boolean onMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
