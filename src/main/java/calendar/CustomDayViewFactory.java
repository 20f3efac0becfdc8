package calendar;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.timessquare.CalendarCellView;
import com.squareup.timessquare.ScoreTextView;
import com.squareup.timessquare.c_2;

import user.westrip.com.gp.R;

public class CustomDayViewFactory implements c_2
{
    /**
     * Holds the day_view of the most recently set-up cell only. a() returns null until the setup
     * method has run.
     */
    View dayView = null;
    @Override
    public View a()
    {
        return dayView;
    }

	@Override
	public void a(CalendarCellView vDay)
	{
		// Inflated without a parent, so the root's XML layout params are dropped and addView
		// applies default ones.
		View customDayView = LayoutInflater.from(vDay.getContext())
				.inflate(R.layout.day_view_custom, null);
		
		vDay.addView(customDayView);
		// The layout must contain each id below with the matching view type, or the cast throws.
		vDay.setDayOfMonthTextView((ScoreTextView)customDayView.findViewById(R.id.day_view));
		vDay.setBottomTextView((TextView)customDayView.findViewById(R.id.bottom_text));
        vDay.setDay_layout((RelativeLayout)customDayView.findViewById(R.id.day_layout));
        vDay.setDay_view_round((TextView) customDayView.findViewById(R.id.day_view_round));
        vDay.setDay_view_round_left((TextView) customDayView.findViewById(R.id.day_view_round_left));
        vDay.setDay_view_round_right((TextView) customDayView.findViewById(R.id.day_view_round_right));
        vDay.setDayViewTimeIv((ImageView) customDayView.findViewById(R.id.day_view_time_iv));

        dayView = customDayView.findViewById(R.id.day_view);
	}

}
