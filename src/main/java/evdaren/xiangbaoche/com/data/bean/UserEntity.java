package evdaren.xiangbaoche.com.data.bean;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import evdaren.xiangbaoche.com.activity.LoginPwdActivity;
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
    /** How many places and airports the histories keep. */
    private static final int HISTORY_SIZE = 10;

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

    /**
     * Whether the user is logged in; when not, the login screen opens.
     */
    public boolean isLoginAndPickup(Context context) {
        if (isLogin(context)) {
            return true;
        }
        Intent intent = new Intent(context, LoginPwdActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return false;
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

    public void setAreaCode(Context context, String areaCode) {
        User profile = profile(context);
        profile.areaCode = areaCode;
        refreshSucceed(context, profile);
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
     * The last message as the chat list shows it, or null when there is none.
     */
    public UserMessage getMessageListItem(Context context) {
        return readObject(get(context, MESSAGE_LIST_ITEM), UserMessage.class);
    }

    /**
     * Whether the user has unread messages.
     */
    public boolean getMessageRecordItem(Context context) {
        return Boolean.parseBoolean(get(context, MESSAGE_RECORD_ITEM));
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
     * Puts a picked place first in the place history (see {@link #getDestinationHistor}).
     *
     * @param json the place picked (a PoiBean)
     */
    public void setDestinationHistor(Context context, String json) {
        PoiBean picked = JsonUtils.fromJson(json, PoiBean.class);
        if (picked == null) {
            return;
        }
        List<PoiBean> history = getDestinationHistor(context);
        for (Iterator<PoiBean> it = history.iterator(); it.hasNext(); ) {
            PoiBean place = it.next();
            if (TextUtils.equals(place.placeId, picked.placeId) && TextUtils.equals(place.placeName, picked.placeName)) {
                it.remove();
            }
        }
        history.add(0, picked);
        put(context, DESTINATION_HISTORY, JsonUtils.toJson(latest(history)));
    }

    /**
     * The places picked last, latest first, at most HISTORY_SIZE, each once.
     */
    public List<PoiBean> getDestinationHistor(Context context) {
        List<PoiBean> history = readList(get(context, DESTINATION_HISTORY), new TypeToken<List<PoiBean>>() {
        }.getType());
        if (history == null) {
            // An older value holds one place alone.
            PoiBean single = readObject(get(context, DESTINATION_HISTORY), PoiBean.class);
            history = new ArrayList<>();
            if (single != null) {
                history.add(single);
            }
        }
        return history;
    }

    /**
     * Puts a picked airport's name first in the airport history (see {@link #getArportsHistor}).
     */
    public void setArportsHistor(Context context, String airportName) {
        if (TextUtils.isEmpty(airportName)) {
            return;
        }
        List<String> history = getArportsHistor(context);
        history.remove(airportName);
        history.add(0, airportName);
        put(context, AIRPORT_HISTORY, JsonUtils.toJson(latest(history)));
    }

    /**
     * The names of the airports picked last, latest first, at most HISTORY_SIZE, each once.
     */
    public List<String> getArportsHistor(Context context) {
        String stored = get(context, AIRPORT_HISTORY);
        List<String> history = readList(stored, new TypeToken<List<String>>() {
        }.getType());
        if (history == null) {
            // An older value holds one name alone, as plain text.
            history = new ArrayList<>();
            if (!TextUtils.isEmpty(stored)) {
                history.add(stored);
            }
        }
        return history;
    }

    private static <T> List<T> latest(List<T> history) {
        return new ArrayList<>(history.subList(0, Math.min(HISTORY_SIZE, history.size())));
    }

    /**
     * A JSON array read as a list, or null when the text is not one.
     */
    private static <T> List<T> readList(String json, Type type) {
        if (TextUtils.isEmpty(json) || !json.trim().startsWith("[")) {
            return null;
        }
        try {
            List<T> list = new Gson().fromJson(json, type);
            return list == null ? null : new ArrayList<>(list);
        } catch (JsonParseException e) {
            return null;
        }
    }

    private static <T> T readObject(String json, Class<T> type) {
        if (TextUtils.isEmpty(json) || !json.trim().startsWith("{")) {
            return null;
        }
        try {
            return new Gson().fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Whether the user has picked an airport before.
     */
    public boolean isArports_User(Context context) {
        return !getArportsHistor(context).isEmpty();
    }
}
