/*
 * Lays out one page per calendar month, from the first to the last pickable day, in a horizontal
 * list that snaps a whole page per swipe. A page's month comes from its position by adding months
 * to the first day's month, and the adapter gives each page the range and the selected day.
 * setData, setSelectDay, showMonth and the idle-scroll callback keep the current page index in
 * step, and each change reports the first day of that month to the month listener. A tapped day
 * becomes the selection, every page is rebound and the day listener is told.
 */
package evdaren.xiangbaoche.com.widget.monthpicker.monthswitchpager.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import java.util.Calendar;

import evdaren.xiangbaoche.com.widget.monthpicker.model.CalendarDay;
import evdaren.xiangbaoche.com.widget.monthpicker.monthswitchpager.listener.MonthChangeListener;

/**
 * The months from a first to a last day side by side, one MonthView a page, swiped a page at a
 * time; tells which month is shown after each swipe.
 */
public class MonthRecyclerView extends RecyclerView {

    private final LinearLayoutManager layoutManager;
    private final MonthAdapter adapter = new MonthAdapter();
    private CalendarDay first;
    private CalendarDay last;
    private CalendarDay selected;
    private MonthView.OnDayClickListener onDayClickListener;
    private MonthChangeListener monthChangeListener;
    /**
     * Index of the page counted as shown; the month listener is given this page's month.
     */
    private int currentPosition;

    public MonthRecyclerView(Context context) {
        this(context, null);
    }

    public MonthRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        setAdapter(adapter);
        // Snaps each fling or drag to a single whole page.
        new PagerSnapHelper().attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    // Once a snap settles, the fully visible page is the one shown; dragging and
                    // returning to the same page changes nothing.
                    int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (position != NO_POSITION && position != currentPosition) {
                        currentPosition = position;
                        notifyMonthChange();
                    }
                }
            }
        });
    }

    /**
     * The pickable days: the pages run from first's month to last's.
     */
    public void setData(CalendarDay first, CalendarDay last) {
        this.first = first;
        this.last = last;
        // Reset before notifying so the listener hears of the first month.
        currentPosition = 0;
        adapter.notifyDataSetChanged();
        scrollToPosition(0);
        notifyMonthChange();
    }

    /**
     * Marks day and shows its month.
     */
    public void setSelectDay(CalendarDay day) {
        selected = day;
        adapter.notifyDataSetChanged();
        // A day before first's month gives a negative position and one after last's month a
        // position past the end; both leave the page as it is while still marking the day.
        int position = positionOf(day);
        if (position >= 0 && position < getMonthCount()) {
            currentPosition = position;
            scrollToPosition(position);
            notifyMonthChange();
        }
    }

    public void setOnDayClickListener(MonthView.OnDayClickListener onDayClickListener) {
        this.onDayClickListener = onDayClickListener;
    }

    public void setMonthChangeListener(MonthChangeListener monthChangeListener) {
        this.monthChangeListener = monthChangeListener;
    }

    /**
     * How many months the pages hold (0 before setData).
     */
    public int getMonthCount() {
        if (first == null || last == null) {
            return 0;
        }
        // E.g. first in November 2024 and last in February 2025: 12 + 2 - 11 + 1 = 4 pages; a last
        // before first gives 0.
        return Math.max(0, (last.getYear() - first.getYear()) * 12 + last.getMonth() - first.getMonth() + 1);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Swipes to the page at position (0 is first's month).
     */
    public void showMonth(int position) {
        if (position < 0 || position >= getMonthCount()) {
            return;
        }
        // Set before the smooth scroll, so the idle callback finds the same position and does not
        // notify a second time.
        currentPosition = position;
        smoothScrollToPosition(position);
        notifyMonthChange();
    }

    /** The first day of the month on the page at position. */
    private Calendar monthAt(int position) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(first.getYear(), first.getMonth() - 1, 1);
        // Calendar.add carries into the year: position 2 from November 2024 is January 2025.
        calendar.add(Calendar.MONTH, position);
        return calendar;
    }

    private int positionOf(CalendarDay day) {
        if (first == null || day == null) {
            return -1;
        }
        return (day.getYear() - first.getYear()) * 12 + day.getMonth() - first.getMonth();
    }

    private void notifyMonthChange() {
        // monthAt reads first, so nothing is reported before setData gives a range.
        if (monthChangeListener != null && getMonthCount() > 0) {
            monthChangeListener.onMonthChange(monthAt(currentPosition).getTime());
        }
    }

    private void onDayPicked(CalendarDay day) {
        selected = day;
        // Rebinding every page clears the old mark on whichever page held it.
        adapter.notifyDataSetChanged();
        if (onDayClickListener != null) {
            onDayClickListener.onDayClick(day);
        }
    }

    private class MonthAdapter extends Adapter<MonthHolder> {

        @Override
        public MonthHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MonthView view = new MonthView(parent.getContext());
            view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            view.setOnDayClickListener(new MonthView.OnDayClickListener() {
                @Override
                public void onDayClick(CalendarDay day) {
                    onDayPicked(day);
                }
            });
            return new MonthHolder(view);
        }

        @Override
        public void onBindViewHolder(MonthHolder holder, int position) {
            // Calendar's month is counted from 0, hence the +1 passed to the page.
            Calendar month = monthAt(position);
            ((MonthView) holder.itemView).setMonth(month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1,
                    first, last, selected);
        }

        @Override
        public int getItemCount() {
            return getMonthCount();
        }
    }

    private static class MonthHolder extends ViewHolder {
        MonthHolder(MonthView itemView) {
            super(itemView);
        }
    }
}
