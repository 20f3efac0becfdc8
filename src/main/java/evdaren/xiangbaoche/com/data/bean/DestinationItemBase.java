/*
 * Describes one destination city entry: ids, names, title, forward URL, text, main and small
 * picture URLs, guide count and price.
 */
package evdaren.xiangbaoche.com.data.bean;

import java.io.Serializable;

public class DestinationItemBase implements Serializable{
    public Integer discoverCityId;
    public String cityEnName;
    public Integer cityId;
    public String cityName;
    public String title;
    public String forwardUrl;
    public String content;
    public String mainPicUrl;
    public String miniPicUrl;
    public Integer guideNumber;
    public Integer price;
    }
