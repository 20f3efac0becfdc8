/*
 * Holds a chosen date range as both Date objects and display strings, with server time and a today
 * flag.
 */
package evdaren.xiangbaoche.com.data.bean;

import java.io.Serializable;
import java.util.Date;

public class ChooseDateBean implements Serializable{
    public String serverTime;
    public boolean isToday;
    public String start_date;
    public String end_date;
    public String halfDateStr;
    public String maxDateStr;
    public Date startDate;
    public String showStartDateStr;
    public Date maxDate;
    public Date halfDate;
    public Date endDate;
    public String showHalfDateStr;
    public Date minDate;
    /**
     * type and dayNums start at 0 until something sets them.
     */
    public int type = 0;
    public int dayNums = 0;
    public String showEndDateStr;
}
