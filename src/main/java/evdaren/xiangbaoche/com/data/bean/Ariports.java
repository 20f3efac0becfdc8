/*
 * One airport with continent, country and city ids and names, a code, a name, a location and an
 * airport id. It also carries list-display data: the hot_weight ranking, an isFirst flag with the
 * First letter for index headers, and is_hot and is_view int flags.
 */
package evdaren.xiangbaoche.com.data.bean;

import java.io.Serializable;

public class Ariports implements Serializable {
    public int continentId;
    public String continentName;
    public int countryId;
    public String countryName;
    public int cityId;
    public String initial;
    public String cityName;
    public String code;
    public String name;
    public String location;
    public int airportId;

    public int hot_weight; // 热度

    public boolean isFirst; // 是否为首字母索引
    public String First;
    public int is_hot; // 是否为热门地址
    public int is_view; // 是否为可查看地址
}
