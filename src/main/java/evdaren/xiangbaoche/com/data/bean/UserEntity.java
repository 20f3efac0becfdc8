package evdaren.xiangbaoche.com.data.bean;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import evdaren.xiangbaoche.com.utils.JsonUtils;
import evdaren.xiangbaoche.com.utils.SpUtils;

/**
 * The signed-in user, kept in SharedPreferences through SpUtils: the token under
 * SpUtils.USER_TOKEN as UserSession keeps it, the profile as one JSON User, and the app's
 * per-user values each under its own key.
 */
public class UserEntity {
    private static final String USER = "user";
    private static final String IM_TOKEN = "imToken";
    private static final String IM_USER_ID = "imUserId";
    private static final String MESSAGE_LIST_ITEM = "messageListItem";
    private static final String MESSAGE_RECORD_ITEM = "messageRecordItem";
    private static final String PAY_ORDER_INFO = "payOrderInfo";
    private static final String SIM_CARD_ID = "simCardId";
    private static final String DESTINATION_HISTORY = "destinationHistory";
    private static final String AIRPORT_HISTORY = "airportHistory";

    private static UserEntity user = new UserEntity();

    private UserEntity() {
    }

    public static UserEntity getUser() {
        return user;
    }

    private String get(Context context, String key) {
        return new SpUtils(context).getString(key);
    }

    private void put(Context context, String key, String value) {
        new SpUtils(context).putString(key, value);
    }

    private User profile(Context context) {
        User stored = JsonUtils.fromJson(get(context, USER), User.class);
        return stored == null ? new User() : stored;
    }

    public boolean isLogin(Context context) {
        return !TextUtils.isEmpty(getUserToken(context));
    }

    public String getUserToken(Context context) {
        return get(context, SpUtils.USER_TOKEN);
    }

    public void loginSucceed(Context context, UserBean bean) {
        put(context, SpUtils.USER_TOKEN, bean.authinfo.token);
        refreshSucceed(context, bean.user);
    }

    public void refreshSucceed(Context context, User profile) {
        put(context, USER, JsonUtils.toJson(profile));
    }

    /**
     * Logs out: every stored value of the user goes.
     */
    public void clean(Activity activity) {
        new SpUtils(activity).clear();
    }

    public String getUserId(Context context) {
        return profile(context).userId;
    }

    public String getNickname(Context context) {
        return profile(context).nickName;
    }

    /**
     * Never null: "" when the user has no avatar.
     */
    public String getAvatar(Context context) {
        String avatar = profile(context).avatar;
        return avatar == null ? "" : avatar;
    }

    public String getPhone(Context context) {
        return profile(context).mobile;
    }

    public void setPhone(Context context, String phone) {
        User profile = profile(context);
        profile.mobile = phone;
        refreshSucceed(context, profile);
    }

    public String getAreaCode(Context context) {
        return profile(context).areaCode;
    }

    public String getUserName(Context context) {
        return profile(context).name;
    }

    /**
     * "男" for 1, "女" for 2, null when unset.
     */
    public String getGender(Context context) {
        Integer gender = profile(context).gender;
        return gender == null ? null : gender == 1 ? "男" : "女";
    }

    /**
     * -1 when unset.
     */
    public int getAgeType(Context context) {
        Integer ageGroup = profile(context).ageGroup;
        return ageGroup == null ? -1 : ageGroup;
    }

    public String getCareer(Context context) {
        return profile(context).career;
    }

    public String getHometown(Context context) {
        return profile(context).hometown;
    }

    public String getThirdSource(Context context) {
        return profile(context).thirdSource;
    }

    public String getOpenid(Context context) {
        return profile(context).openid;
    }

    public boolean getPhoneBind(Context context) {
        return profile(context).mobileBind;
    }

    public void setPhoneBind(Context context, boolean bind) {
        User profile = profile(context);
        profile.mobileBind = bind;
        refreshSucceed(context, profile);
    }

    public boolean getNeedInitPwd(Context context) {
        return profile(context).needInitPwd;
    }

    public void setNeedInitPwd(Context context, boolean needInitPwd) {
        User profile = profile(context);
        profile.needInitPwd = needInitPwd;
        refreshSucceed(context, profile);
    }

    public void setIMToKen(Context context, String token) {
        put(context, IM_TOKEN, token);
    }

    public String getImToken(Context context) {
        return get(context, IM_TOKEN);
    }

    public void setIMUserID(Context context, String id) {
        put(context, IM_USER_ID, id);
    }

    public String getIMUserID(Context context) {
        return get(context, IM_USER_ID);
    }

    /**
     * @param json the last message shown in the chat list; null clears it
     */
    public void setMessageListItem(Context context, String json) {
        put(context, MESSAGE_LIST_ITEM, json);
    }

    public void setMessageRecordItem(Context context, boolean unread) {
        put(context, MESSAGE_RECORD_ITEM, String.valueOf(unread));
    }

    /**
     * @param info "orderId:type:paymentId" of the payment under way
     */
    public void setPayOrderInfo(Context context, String info) {
        put(context, PAY_ORDER_INFO, info);
    }

    public String getPayOrderInfo(Context context) {
        return get(context, PAY_ORDER_INFO);
    }

    public void clearPayOrderInfo(Context context) {
        put(context, PAY_ORDER_INFO, null);
    }

    public void setSIMCradId(Context context, String id) {
        put(context, SIM_CARD_ID, id);
    }

    public String getSIMCradId(Context context) {
        return get(context, SIM_CARD_ID);
    }

    /**
     * @param json the last place picked (a PoiBean)
     */
    public void setDestinationHistor(Context context, String json) {
        put(context, DESTINATION_HISTORY, json);
    }

    public void setArportsHistor(Context context, String airportName) {
        put(context, AIRPORT_HISTORY, airportName);
    }

    /**
     * Whether the user has picked an airport before.
     */
    public boolean isArports_User(Context context) {
        return !TextUtils.isEmpty(get(context, AIRPORT_HISTORY));
    }
}
