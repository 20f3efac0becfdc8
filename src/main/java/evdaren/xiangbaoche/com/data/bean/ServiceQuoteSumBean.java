/*
 * Data holder for a trip quote summary: party size, average spend, total and the per-day quotes.
 */
package evdaren.xiangbaoche.com.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Cloneable without an overridden clone, so clone() stays protected and any copy made would share
 * the dayQuotes list.
 */
public class ServiceQuoteSumBean implements Serializable,Cloneable {
    /**
     * numOfPerson : 2
     * avgSpend : 1142
     * totalPrice : 3426
     * dayQuotes : [{"date":"09月14日","quotePrice":{"someday":"周五","currency":"RMB","hotelPrice":1000,"firstDay":true,"quotePrice":1142,"trafficPrice":112,"ticketPrice":30,"mealPrice":0,"otherPrice":0},"origin":"首尔"},{"quotePrice":{"someday":"周五","currency":"RMB","hotelPrice":1000,"ticketPrice":30,"mealPrice":0,"quotePrice":1142,"otherPrice":0},"origin":"首尔","date":"09月15日"},{"date":"09月16日","quotePrice":{"someday":"周五","currency":"RMB","hotelPrice":1000,"firstDay":false,"quotePrice":1142,"trafficPrice":112,"ticketPrice":30,"mealPrice":0,"otherPrice":0},"origin":"耶松岛"}]
     */

    public int numOfPerson;
    public int avgSpend;
    /**
     * In the sample, 3426 is three days at quotePrice 1142; nothing here enforces that sum.
     */
    public int totalPrice;
    public List<DayQuoteBean> dayQuotes;

}
