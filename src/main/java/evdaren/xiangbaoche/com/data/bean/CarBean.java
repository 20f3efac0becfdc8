package evdaren.xiangbaoche.com.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One car type of a quote. The price holds until priceDeadTime ("yyyy-MM-dd HH:mm:ss").
 */
public class CarBean implements Serializable {
    public Double price;
    public Double basePrice;
    public int carTypeId;
    public String carName;
    public String carDesc;
    public String models;
    public int capOfPerson;
    public int capOfLuggage;
    public int maxCapOfLuggage;
    public List<String> carPictures;
    public String priceId;
    public String priceSign;
    public String priceDeadTime;
    public String priceLabel;
}
