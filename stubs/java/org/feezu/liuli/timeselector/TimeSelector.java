/*
 * Stand-in for TimeSelector (org.feezu.liuli.timeselector), which cannot be had here. A plain
 * dialog with a day, an hour and a minute wheel, limited to the times between the start and end
 * dates; confirming gives the handler the time as "yyyy-MM-dd HH:mm".
 */
package org.feezu.liuli.timeselector;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TimeSelector {

    public interface ResultHandler {
        void handle(String time);
    }

    private final Context context;
    private final ResultHandler handler;
    /** Start and end of the range, or null when one could not be read. */
    private final Calendar start;
    private final Calendar end;
    private String title = "";
    private boolean loop = true;

    private final List<String> days = new ArrayList<>();
    private NumberPicker dayWheel;
    private NumberPicker hourWheel;
    private NumberPicker minuteWheel;
    private int minHour;
    private int minMinute;

    /**
     * startDate and endDate are "yyyy-MM-dd HH:mm" or "yyyy-MM-dd HH:mm:ss".
     */
    public TimeSelector(Context context, ResultHandler handler, String startDate, String endDate) {
        this.context = context;
        this.handler = handler;
        this.start = parse(startDate);
        this.end = parse(endDate);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Whether the wheels go round from their last value to their first.
     */
    public void setIsLoop(boolean loop) {
        this.loop = loop;
    }

    /**
     * Shows the dialog at the start of the range. Nothing is shown when the dates could not be
     * read or the end is before the start.
     */
    public void show() {
        if (start == null || end == null || end.before(start)) {
            return;
        }
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        days.clear();
        Calendar day = (Calendar) start.clone();
        String lastDay = dayFormat.format(end.getTime());
        while (true) {
            String label = dayFormat.format(day.getTime());
            days.add(label);
            if (label.equals(lastDay)) {
                break;
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }

        dayWheel = wheel();
        hourWheel = wheel();
        minuteWheel = wheel();
        fill(dayWheel, days, 0);
        updateHours(start.get(Calendar.HOUR_OF_DAY));
        updateMinutes(start.get(Calendar.MINUTE));
        dayWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateHours(selectedHour());
                updateMinutes(selectedMinute());
            }
        });
        hourWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateMinutes(selectedMinute());
            }
        });

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.addView(dayWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
        wheels.addView(hourWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(minuteWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(wheels)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (handler != null) {
                            handler.handle(result());
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * The chosen time as "yyyy-MM-dd HH:mm", kept within the range.
     */
    private String result() {
        String chosen = days.get(dayWheel.getValue()) + " "
                + twoDigits(selectedHour()) + ":" + twoDigits(selectedMinute());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        Calendar time = parse(chosen);
        Calendar first = (Calendar) start.clone();
        first.set(Calendar.SECOND, 0);
        first.set(Calendar.MILLISECOND, 0);
        if (time.before(first)) {
            return format.format(first.getTime());
        }
        if (time.after(end)) {
            return format.format(end.getTime());
        }
        return chosen;
    }

    private int selectedHour() {
        return minHour + hourWheel.getValue();
    }

    private int selectedMinute() {
        return minMinute + minuteWheel.getValue();
    }

    /**
     * Limits the hour wheel to the selected day's part of the range, keeping the hour if it fits.
     */
    private void updateHours(int wanted) {
        int dayIndex = dayWheel.getValue();
        minHour = dayIndex == 0 ? start.get(Calendar.HOUR_OF_DAY) : 0;
        int maxHour = dayIndex == days.size() - 1 ? end.get(Calendar.HOUR_OF_DAY) : 23;
        fill(hourWheel, numbers(minHour, maxHour), clamp(wanted, minHour, maxHour) - minHour);
    }

    /**
     * Limits the minute wheel to the selected hour's part of the range, keeping the minute if it
     * fits.
     */
    private void updateMinutes(int wanted) {
        int dayIndex = dayWheel.getValue();
        int hour = selectedHour();
        boolean firstHour = dayIndex == 0 && hour == start.get(Calendar.HOUR_OF_DAY);
        boolean lastHour = dayIndex == days.size() - 1 && hour == end.get(Calendar.HOUR_OF_DAY);
        minMinute = firstHour ? start.get(Calendar.MINUTE) : 0;
        int maxMinute = lastHour ? end.get(Calendar.MINUTE) : 59;
        fill(minuteWheel, numbers(minMinute, maxMinute), clamp(wanted, minMinute, maxMinute) - minMinute);
    }

    private NumberPicker wheel() {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    private void fill(NumberPicker picker, List<String> labels, int selected) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.size() - 1);
        picker.setDisplayedValues(labels.toArray(new String[0]));
        picker.setValue(selected);
        picker.setWrapSelectorWheel(loop);
    }

    private static List<String> numbers(int from, int to) {
        List<String> labels = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            labels.add(twoDigits(i));
        }
        return labels;
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    private static String twoDigits(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    private static Calendar parse(String text) {
        if (text == null) {
            return null;
        }
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"};
        for (String pattern : patterns) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            try {
                Date date = format.parse(text.trim());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                return calendar;
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }
}
