/*
 * Serializable set of int counts for a charter booking. Every count is 0 until assigned.
 */
package evdaren.xiangbaoche.com.data.bean;

import java.io.Serializable;

/**
 * 包车人数,行李
 */

public class ManLuggageBean implements Serializable{
    public int mans;

    public int luggages;
    public int roomCount;


    // 大人人数mans
    //行李人数luggages
    //房间数roomCount



    public int childSeats ;
    public int childs ;

}
