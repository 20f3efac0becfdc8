/*
 * One day's price quote: a total plus the vehicle, long-distance, guide, empty-drive,
 * overnight-stay and season price parts, all whole ints.
 */
package evdaren.xiangbaoche.com.data.bean;

import java.io.Serializable;

public class DayQuoteBean implements Serializable,Cloneable{
    public String day;            //日期
    public int totalPrice;        //合计
    public int vehiclePrice;      //车费
    public int longDisPrice;      //长途费
    public int guideServicePrice; //导服费
    public int emptyDrivePrice;   //空驶费
    public int stayPrice;         //留宿费
    public int busySeason;        //出行淡旺季价格

}
