/*
 * Groups a country's data plans: country id, name and picture plus the SimFlowBean entries that
 * Gson fills from countrySet.
 */
package evdaren.xiangbaoche.com.data.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class SimFlowListBean implements Serializable {

    /**
     * countryId : 9
     * countryName : 日本
     * countryPicture : picture url
     * countrySet : [{"countryId":"EYzpNKeBCoMm6lxG","countryName":"韩国","createTime":200204055305000,"id":20,"setDays":5,"setPic":"picture url","setPlanCode":"0520","setPrice":1,"updateTime":200204055305000}]
     */

    private int countryId;
    private String countryName;
    private String countryPicture;
    private List<SimFlowBean> countrySet;

    /**
     * Parses one country object; each countrySet element goes through the same field mapping as
     * SimFlowBean.
     */
    public static SimFlowListBean objectFromData(String str) {

        return new Gson().fromJson(str, SimFlowListBean.class);
    }

    public int getCountryId() {
        return countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountryPicture() {
        return countryPicture;
    }

    /**
     * Returns the stored list itself, null if the JSON had no countrySet; edits through it change
     * this bean.
     */
    public List<SimFlowBean> getCountrySet() {
        return countrySet;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setCountryPicture(String countryPicture) {
        this.countryPicture = countryPicture;
    }

    public void setCountrySet(List<SimFlowBean> countrySet) {
        this.countrySet = countrySet;
    }
}
