package backend;

import com.google.gson.JsonObject;

/**
 * A user of the backend: the profile the app reads, and the password it checks.
 */
public class User {
    public String userId;
    public String nickName;
    public String avatar;
    public String name;
    public String areaCode;
    public String mobile;
    public String password;
    public String openid;
    public String thirdSource;
    public String email;
    public Integer gender;
    public String birthday;
    public String hometown;
    public String career;
    public Integer ageGroup;
    public boolean mobileBind;
    public boolean needInitPwd;

    /** The profile as the app gets it: everything but the password. */
    public JsonObject profile() {
        JsonObject profile = Data.GSON.toJsonTree(this).getAsJsonObject();
        profile.remove("password");
        return profile;
    }
}
