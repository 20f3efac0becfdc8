/*
 * One home banner entry as public fields; bannerId is boxed, so it can be null.
 */
package evdaren.xiangbaoche.com.data.bean;

import java.io.Serializable;

public class HomeBannerBase implements Serializable{
    public String desc;
    public String url;
    public String forward;
    public String title;
    public Integer bannerId;
}
