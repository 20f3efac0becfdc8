/*
 * One country entry for area-code selection, with names, spell and filter text, ids, currency and
 * order id. Its timestamps use snake_case names next to camelCase fields.
 */
package evdaren.xiangbaoche.com.data.bean;

import java.io.Serializable;

public class AreaCodeBase implements Serializable{

    public String deleted_at;
    public String code;
    public int continentId;
    public String isFirst;
    public String updated_at;
    public String filter;
    public String spell;
    public int countryId;
    public String enName;
    public String areaCode;
    public String created_at;
    public String countryName;
    public String orderId;
    public String currency;

}
