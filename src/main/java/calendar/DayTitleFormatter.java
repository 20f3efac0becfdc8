/*
 * Decorates each times-square calendar cell by replacing its day text with the day-of-month number
 * above a second line reading 'title'.
 */
package calendar;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import com.squareup.timessquare.CalendarCellDecorator;

import java.util.Date;

public class DayTitleFormatter implements CalendarCellDecorator
{
	@Override
	public void decorate(com.squareup.timessquare.CalendarCellView cellView, Date date)
	{
		final String day = Integer.toString(date.getDate());
		final SpannableString dayLabel = new SpannableString(day + "\ntitle");
		final int len = day.length();
		// The span covers only the digits, for example 0 to 2 for '12', so the number is drawn at
		// half size while 'title' stays full size.
		dayLabel.setSpan(new RelativeSizeSpan(0.5f), 0, len,
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		cellView.getDayOfMonthTextView().setText(dayLabel);
	}

}
