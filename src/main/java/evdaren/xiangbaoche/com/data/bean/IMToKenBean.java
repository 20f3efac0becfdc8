/*
 * Decodes a chat token response that holds a code, a token and the user's channel id.
 */
package evdaren.xiangbaoche.com.data.bean;

import com.google.gson.Gson;

import java.io.Serializable;

public class IMToKenBean implements Serializable{


    /**
     * code : 200
     */

    private int code;
    private String userChannelId;
    private String token;

    public static IMToKenBean objectFromData(String str) {

        return new Gson().fromJson(str, IMToKenBean.class);
    }

    public int getCode() {
        return code;
    }

    /**
     * Reads userChannelId despite the getter's name; Gson fills that field from the JSON key
     * userChannelId, not userId.
     */
    public String getUserId() {
        return userChannelId;
    }

    public String getToken() {
        return token;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setUserId(String userId) {
        this.userChannelId = userId;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
