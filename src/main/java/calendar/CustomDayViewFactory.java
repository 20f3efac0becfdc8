package calendar;

import android.view.LayoutInflater;
import android.view.View;

import com.squareup.timessquare.CalendarCellView;
import com.squareup.timessquare.DayViewAdapter;
import com.squareup.timessquare.ScoreTextView;

import evdaren.xiangbaoche.com.R;

public class CustomDayViewFactory implements DayViewAdapter
{
    /**
     * Holds the day_view of the most recently set-up cell only. getDayView() returns null until the setup
     * method has run.
     */
    View dayView = null;

    public View getDayView()
    {
        return dayView;
    }

	@Override
	public void makeCellView(CalendarCellView vDay)
	{
		// Inflated without a parent, so the root's XML layout params are dropped and addView
		// applies default ones.
		View customDayView = LayoutInflater.from(vDay.getContext())
				.inflate(R.layout.day_view_custom, null);
		
		vDay.addView(customDayView);
		// The layout's day_view must be a ScoreTextView, or the cast throws.
		vDay.setDayOfMonthTextView((ScoreTextView)customDayView.findViewById(R.id.day_view));
        // The stock times-square cell keeps only the day's text view; the other parts of the cell
        // (bottom_text, day_layout, day_view_round*, day_view_time_iv) stay its children, found
        // with findViewById.

        dayView = customDayView.findViewById(R.id.day_view);
	}

}
