package evdaren.xiangbaoche.com.data.bean;

import java.io.Serializable;

/**
 * Flags such as isHot, dst and isPasscityHot are ints, not booleans, so they read 0 when absent.
 * filter and isFirst are set by the city list, not by the server.
 */
public class CityBean implements Serializable {
    /* continentId: 洲id
       continentName: 洲名称 */
    public int continentId;


    public String continentName;
    /* countryId: 国家id
       countryName: 国家名称 */
    public int countryId;


    public String countryName;
    /* cityId: 城市id
       cityName: 城市名称 */
    public int cityId;
    public String cityName;
    /* spell: 拼音
       enName: 城市英文名称 */

    public String spell;
    public String enName;

    /* code: 编码
       location: 坐标经纬度 */
    public String code;
    public String location;
    /* hotWeight: 热门权重
       passcityHotWeight: 途经点热门权重 */
    public int hotWeight;
    /**
     * passcityHotWeight and passCityId are Strings, while hotWeight and cityId are ints.
     */
    public String passcityHotWeight;
    /* passCityId: 途经点城市id
       isHot: 是否热门 */
    public String passCityId;
    public int isHot;

    /* isPasscityHot: 用车点城市是否在该城市途经点中设为热门
       timezone: 时区
       dst: 是否使用夏令时
       dstStartTime: 夏令时开始时间
       dstEndTime: 夏令时结束时间
       updatedAt, createdAt, deletedAt: 更新、创建、删除时间
       status: 状态
       hotzoneRadius: 热区半径 */
    public int isPasscityHot;
    public int timezone;
    public int dst;
    public String dstStartTime;
    public String dstEndTime;
    public String updatedAt;
    public String createdAt;
    public String deletedAt;
    public int status;
    public int hotzoneRadius;
    public String filter;
    public String isFirst;
}
