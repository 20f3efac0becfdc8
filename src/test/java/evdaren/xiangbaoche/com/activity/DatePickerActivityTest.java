/*
 * Checks the charter date picker from end to end. The picker is opened from the charter screen's
 * date view, and today and the day two days later are tapped as the range. Confirming must finish
 * the picker and write the formatted range and the day count back onto the charter screen.
 */
package evdaren.xiangbaoche.com.activity;

import android.widget.TextView;

import com.squareup.timessquare.CalendarCellView;
import com.squareup.timessquare.ScoreTextView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import evdaren.xiangbaoche.com.BackendTest;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.utils.DateUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = CharterSteps.TALL_SCREEN)
public class DatePickerActivityTest extends BackendTest {

    /**
     * Gives the local date fromToday days from now, formatted as yyyy-MM-dd with Locale.US.
     * Calendar.add rolls the month and year over, so on the 31st, day(2) gives the 2nd of the next
     * month. The results feed DateUtils.formatStart and DateUtils.formatEnd for the expected text.
     */
    private static String day(int fromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, fromToday);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
    }

    @Test
    public void theCalendarsStartAndEndDayGoBackWithTheDayCount() {
        CharteredBusActivity bus = CharterSteps.openCharter(launch());
        click(bus.findViewById(R.id.date_View));
        DatePickerActivity picker = open(DatePickerActivity.class);
        // The picker opened from the date view must carry the title of the first daily date
        // picker.
        assertEquals(bus.getString(R.string.daily_first_date_picker_title),
                ((TextView) picker.findViewById(R.id.date_picker_title_tv)).getText().toString());

        // the days are drawn by calendar/CustomDayViewFactory
        CalendarCellView today = CharterSteps.selectableDays(picker).get(0);
        assertTrue(today.getDayOfMonthTextView() instanceof ScoreTextView);
        assertNotNull(today.findViewById(R.id.bottom_text));
        // Selectable day 0 is taken as today and day 2 as two days later. The range counts both
        // ends, so days 0, 1 and 2 give 共3天.
        click(today);
        click(CharterSteps.selectableDays(picker).get(2));
        assertEquals("共3天", ((TextView) picker.findViewById(R.id.show_tips)).getText().toString());
        click(picker.findViewById(R.id.date_picker_guide_confirm_tv));

        assertTrue(picker.isFinishing());
        // The charter screen joins the formatted start and end with " - " and shows the day count
        // in parentheses, as (3天).
        assertEquals(DateUtils.formatStart(day(0)) + " - " + DateUtils.formatEnd(day(2)),
                ((TextView) bus.findViewById(R.id.date_text)).getText().toString());
        assertEquals("(3天)", ((TextView) bus.findViewById(R.id.date_text_tay)).getText().toString());
    }
}
