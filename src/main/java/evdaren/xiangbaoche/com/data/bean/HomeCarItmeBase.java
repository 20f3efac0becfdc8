/*
 * One car type shown on the home page, with its title, description, picture URL, remark and
 * example model stored as plain strings.
 */
package evdaren.xiangbaoche.com.data.bean;

import java.io.Serializable;

public class HomeCarItmeBase implements Serializable{
    /**
     * desc : 例车型 奔驰S400加长版 用车时配车型为准
     * title : 奔驰S系轿车
     */

    public String desc;
    public String pictureUrl;
    public String title;
    public String remark;
    public String carModelExample;

}
