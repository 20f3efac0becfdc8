/*
 * Runs each helper under Robolectric on hand-made input in a single test. It covers line-circle
 * intersection, date formatting and parsing, screen size, the rapid-click guard, bitmap rotation,
 * a non-scrolling pager and the upload service's manifest entry.
 */
package evdaren.xiangbaoche.com.utils;

import android.app.Application;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import evdaren.xiangbaoche.com.service.UploadingImageService;
import evdaren.xiangbaoche.com.widget.NoScrollViewPager;
import geometry.GeometryUtils;
import util.DateUtils;
import util.ScreenSize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The small helpers nothing in the app calls yet, each on made-up input as a caller would use it.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryHelpersTest {

    @Test
    public void helpersGiveTheirResultsOnMadeUpInput() throws Exception {
        // a line through (0,0) and (1,0) meets the circle of radius 1 round (2,0) at x 1 and 3
        List<GeometryUtils.Point> points = GeometryUtils.lineCircleIntersections(new GeometryUtils.Point(0, 0),
                new GeometryUtils.Point(1, 0), new GeometryUtils.Point(2, 0), 1);
        assertEquals(2, points.size());
        assertEquals(1, Math.min(points.get(0).x, points.get(1).x), 1e-9);
        assertEquals(3, Math.max(points.get(0).x, points.get(1).x), 1e-9);
        assertEquals(0, points.get(0).y, 1e-9);
        // A horizontal line at y 5 stays 5 units from the centre, beyond radius 1, so no points
        // are expected.
        assertTrue(GeometryUtils.lineCircleIntersections(new GeometryUtils.Point(0, 5),
                new GeometryUtils.Point(1, 5), new GeometryUtils.Point(2, 0), 1).isEmpty());

        Calendar day = Calendar.getInstance();
        // clear zeroes every field, seconds and milliseconds included, so the date parsed back at
        // minute precision can equal this one.
        day.clear();
        day.set(2024, Calendar.MARCH, 9, 14, 5);
        Date date = day.getTime();
        assertEquals("2024-03-09 14:05", DateUtils.format(date, "yyyy-MM-dd HH:mm"));
        assertEquals(date, DateUtils.parse("2024-03-09 14:05", "yyyy-MM-dd HH:mm"));
        // Unparseable text is expected to give null rather than an exception.
        assertNull(DateUtils.parse("not a date", "yyyy-MM-dd"));

        Application app = RuntimeEnvironment.getApplication();
        ScreenSize.getInstance(app);
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, ScreenSize.screenWidth);
        assertEquals(app.getResources().getDisplayMetrics().heightPixels, ScreenSize.screenHeight);

        // Sleeping just past the minimum interval makes the first check count as a slow click; the
        // immediate second call falls inside the interval and counts as rapid.
        Thread.sleep(ClickGuard.MIN_INTERVAL_MS + 1);
        assertFalse(ClickGuard.isRapidClick());
        assertTrue(ClickGuard.isRapidClick());

        Bitmap wide = Bitmap.createBitmap(40, 10, Bitmap.Config.ARGB_8888);
        Bitmap turned = ImageFileUtils.rotateBitmap(90, wide);
        // A 90 degree turn swaps the sides, so 40 by 10 becomes 10 by 40.
        assertEquals(10, turned.getWidth());
        assertEquals(40, turned.getHeight());

        NoScrollViewPager pager = new NoScrollViewPager(app);
        // With scrolling off, both touch handlers are expected to return false for a down event,
        // leaving the touch unconsumed.
        pager.setScrollble(false);
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0);
        assertFalse(pager.onInterceptTouchEvent(down));
        assertFalse(pager.onTouchEvent(down));

        // Android creates the declared service through its no-argument constructor
        assertNotNull(app.getPackageManager().getServiceInfo(new ComponentName(app, UploadingImageService.class), 0));
        assertNotNull(Robolectric.buildIntentService(UploadingImageService.class).create().get());
    }
}
