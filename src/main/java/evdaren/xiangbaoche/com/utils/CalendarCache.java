/*
 * Holds calendar month data for the whole process as CalendarListBean values keyed by "yyyy-MM"
 * strings, along with a version counter and an optional listener. init records the context, start
 * date and limit, bumps the version and walks 6 or 7 consecutive months from the current one,
 * handing each month key to loadMonth. clear empties the map, bumps the version and drops the
 * context, while getMonth and getMonths read the map. isEmpty reports whether init has set a month
 * count, not whether the map holds entries.
 */
package evdaren.xiangbaoche.com.utils;

import android.content.Context;

import com.squareup.timessquare.CalendarListBean;

import java.util.Calendar;
import java.util.HashMap;

public class CalendarCache {
    private static CalendarCache instance;
    private int limit = 0;
    private int version = 0;
    private int dayCount = 0;
    private Context context;
    private String startDate;
    private Listener listener;
    private HashMap<String, CalendarListBean> monthCache = new HashMap<>();

    private CalendarCache(){

    }

    /**
     * Created lazily on the first call; no locking is done.
     */
    public static CalendarCache getInstance(){
        if (instance == null)
            instance = new CalendarCache();
        return instance;
    }

    private void loadMonth(final String month){
    }

    public CalendarListBean getMonth(String key){
        // Returns null both for an unknown key and for a key stored with a null value.
        if (monthCache != null && monthCache.containsKey(key))
            return monthCache.get(key);
        return null;
    }

    public void init(Context context, String startDate, int limit){
        this.context = context;
        this.startDate = startDate;
        this.limit = limit;
        // The version goes up on every init and clear, so each round gets a distinct number.
        ++version;
        Calendar calendar = Calendar.getInstance();
        // dayCount counts months here: 6 when today is the first of the month, otherwise 7.
        if ("1".equals(""+calendar.get(Calendar.DAY_OF_MONTH))) dayCount = 6;
        else dayCount = 7;
        for(int i = 0; i < dayCount; ++i){
            // Calendar months are 0-based, so adding 1 gives 1..12 before the offset i is added.
            int month = calendar.get(Calendar.MONTH) + 1 + i;
            int year = calendar.get(Calendar.YEAR);
            // Rolls past December into the next year: current month 10 with i = 4 gives 14, which
            // becomes month 2 of the following year.
            if (month > 12){
                month -= 12;
                ++year;
            }
            // Zero-pads single-digit months so keys always read yyyy-MM; for example, month 3
            // becomes "-03".
            loadMonth( month < 10?year+"-0"+month:year+"-"+month);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void clear(){
        monthCache.clear();
        ++version;
        context = null;
    }

    public boolean isEmpty() {
        return dayCount == 0;
    }

    public HashMap<String, CalendarListBean> getMonths() {
        // Returns the live map rather than a copy, so changes made by callers alter the cache.
        return monthCache;
    }

    public interface Listener{
        void onMonthsLoaded(HashMap<String, CalendarListBean> calendarMap);
    }
}
