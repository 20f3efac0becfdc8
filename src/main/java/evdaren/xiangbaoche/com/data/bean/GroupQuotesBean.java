/*
 * Public fields with no methods. price, originPrice and currencyRate are boxed Doubles that can be
 * null, while the distance and time fields default to 0.
 */
package evdaren.xiangbaoche.com.data.bean;

import java.io.Serializable;

/**
 * 门店寻价 试算后返回的bean
 */

public class GroupQuotesBean implements Serializable {
    public CarAdditionalServicePrice additionalServicePrice;
    public Double currencyRate;
    public String currency;
    public String pricemark;
    public Double price;
    public Double originPrice;
    public int serviceType;
    public int index;
    public double pickupDistance;
    public double pickupEstTime;
    public  double transferEstTime;
    public  double transferDistance;



}
