/*
 * One calendar day's stock for a service date. isCanService is true only for status 101 and
 * isPastDate only for 301, so any other status makes both return false.
 */
package evdaren.xiangbaoche.com.data.bean;

import java.io.Serializable;

public class CalendarGoodsBean implements Serializable {

    public int stockStatus;//库存状态  101,可用日期, 301,过期不可用
    public String serviceDate;

    public boolean isCanService() {
        if(stockStatus == 101)
            return true;
        else
            return false;
    }

    public boolean isPastDate(){
        if(stockStatus == 301)
            return true;
        else
            return false;
    }
}
