package evdaren.xiangbaoche.com.data.bean;

/**
 * Fields are package-private with no accessors and the class is not Serializable. Flags such as
 * isHot, dst and isPasscityHot are ints, not booleans, so they read 0 when absent.
 */
public class CityBese {
    /* continentId: 洲id
       continentName: 洲名称 */
    int continentId;


    String continentName;
    /* countryId: 国家id
       countryName: 国家名称 */
    int countryId;


    String countryName;
    /* cityId: 城市id
       cityName: 城市名称 */
    int cityId;
    String cityName;
    /* spell: 拼音
       enName: 城市英文名称 */

    String spell;
    String enName;

    /* code: 编码
       location: 坐标经纬度 */
    String code;
    String location;
    /* hotWeight: 热门权重
       passcityHotWeight: 途经点热门权重 */
    int hotWeight;
    /**
     * passcityHotWeight and passCityId are Strings, while hotWeight and cityId are ints.
     */
    String passcityHotWeight;
    /* passCityId: 途经点城市id
       isHot: 是否热门 */
    String passCityId;
    int isHot;

    /* isPasscityHot: 用车点城市是否在该城市途经点中设为热门
       timezone: 时区
       dst: 是否使用夏令时
       dstStartTime: 夏令时开始时间
       dstEndTime: 夏令时结束时间
       updatedAt, createdAt, deletedAt: 更新、创建、删除时间
       status: 状态
       hotzoneRadius: 热区半径 */
    int isPasscityHot;
    int timezone;
    int dst;
    String dstStartTime;
    String dstEndTime;
    String updatedAt;
    String createdAt;
    String deletedAt;
    int status;
    int hotzoneRadius;
}
