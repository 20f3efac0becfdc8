/*
 * Lists the dates that one car type code cannot be booked on.
 */
package evdaren.xiangbaoche.com.data.bean;

import java.io.Serializable;

public class GoodsBookDateBean implements Serializable {
    public String goodsNo;	//车型编码
    public String[] bookDates;//不可预定日期 yyyy-MM-dd
}
