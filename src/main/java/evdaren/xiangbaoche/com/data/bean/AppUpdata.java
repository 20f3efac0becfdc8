/*
 * Holds update information: description, version, update URL, an isUpdate flag and forceUpdate.
 * forceUpdate is typed as Object, so Gson stores whatever JSON type arrives, such as a Boolean,
 * Double or String, and callers must check its type. objectFromData parses a JSON string into this
 * class.
 */
package evdaren.xiangbaoche.com.data.bean;

import com.google.gson.Gson;

import java.io.Serializable;

public class AppUpdata implements Serializable {

    private String desc;
    private Object forceUpdate;
    private String version;
    private boolean isUpdate;
    private String updateUrl;

    public static AppUpdata objectFromData(String str) {

        return new Gson().fromJson(str, AppUpdata.class);
    }

    public String getDesc() {
        return desc;
    }

    public Object getForceUpdate() {
        return forceUpdate;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public String getVersion() {
        return version;
    }

    /**
     * The getter name comes from the field isUpdate with "is" added in front.
     */
    public boolean isIsUpdate() {
        return isUpdate;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setForceUpdate(Object forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setIsUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
