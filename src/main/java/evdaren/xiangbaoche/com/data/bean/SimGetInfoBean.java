/*
 * Holds card delivery details for a receiver: name, phone with area code, address and receive
 * method; it has no objectFromData factory, so it is filled through setters or a caller-side
 * parser.
 */
package evdaren.xiangbaoche.com.data.bean;

import java.io.Serializable;

public class SimGetInfoBean implements Serializable {
    /**
     * userAddress : 号码上的地址
     * userAreaCode : 86
     * userMobilePhone : receiver phone number
     * userName : receiver name
     * userReceiveMethod : 自取
     */

    private String userAddress;
    /**
     * Area code is text, such as 86 in the sample, kept apart from the mobile number.
     */
    private String userAreaCode;
    private String userMobilePhone;
    private String userName;
    /**
     * Free text, as the sample's pickup value shows; no set of allowed values is enforced here.
     */
    private String userReceiveMethod;

    public String getUserAddress() {
        return userAddress;
    }

    public String getUserAreaCode() {
        return userAreaCode;
    }

    public String getUserMobilePhone() {
        return userMobilePhone;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserReceiveMethod() {
        return userReceiveMethod;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public void setUserAreaCode(String userAreaCode) {
        this.userAreaCode = userAreaCode;
    }

    public void setUserMobilePhone(String userMobilePhone) {
        this.userMobilePhone = userMobilePhone;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserReceiveMethod(String userReceiveMethod) {
        this.userReceiveMethod = userReceiveMethod;
    }
}
