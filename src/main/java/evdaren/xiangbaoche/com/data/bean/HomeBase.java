/*
 * Groups the home page's three lists of banners, car types and hot destinations; each list may be
 * null.
 */
package evdaren.xiangbaoche.com.data.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 首页基类
 */

public class HomeBase implements Serializable {

    public ArrayList<HomeBannerBase> banner;
    public ArrayList<HomeCarItmeBase> cartype;
    public ArrayList<DestinationItemBase> hotlines;

}
