/*
 * Declares a single callback that receives the newly selected month as a Date.
 */
package evdaren.xiangbaoche.com.widget.monthpicker.monthswitchpager.listener;

import java.util.Date;

public interface MonthChangeListener {
    void onMonthChange(Date date);
}
