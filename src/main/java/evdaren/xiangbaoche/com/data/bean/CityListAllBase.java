/*
 * Pairs the inland and foreign city lists, each grouped by initial letter.
 */
package evdaren.xiangbaoche.com.data.bean;

import java.io.Serializable;

public class CityListAllBase implements Serializable{
    public CityList inland;
    public CityList foreign;
}
