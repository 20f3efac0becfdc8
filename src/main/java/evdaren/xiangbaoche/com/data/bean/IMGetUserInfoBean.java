/*
 * Holds a chat user's name, avatar, token and channel id. It extends LitePalSupport so that
 * instances can be saved to the local LitePal database, where userChannelId is a unique column.
 */
package evdaren.xiangbaoche.com.data.bean;

import com.google.gson.Gson;

import java.io.Serializable;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class IMGetUserInfoBean extends LitePalSupport implements Serializable{

    private String name="示例出行客服";
    private String portraitUri="http://assets.example/imservice.png";
    private String token;
    /**
     * Because of the unique constraint, the database rejects a second row with the same channel id
     * instead of storing a duplicate.
     */
    @Column(unique = true)
    private String userChannelId="KEFU153268872261390";

    public IMGetUserInfoBean(String str) {
    }

    /**
     * Creates a fresh Gson on every call and returns null for null input.
     */
    public static IMGetUserInfoBean objectFromData(String str) {

        return new Gson().fromJson(str, IMGetUserInfoBean.class);
    }

    public String getName() {
        return name;
    }

    public String getPortraitUri() {
        return portraitUri;
    }

    public String getToken() {
        return token;
    }

    public String getUserChannelId() {
        return userChannelId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPortraitUri(String portraitUri) {
        this.portraitUri = portraitUri;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserChannelId(String userChannelId) {
        this.userChannelId = userChannelId;
    }


}
