/*
 * Registers the /ucenter routes on the given BackendServer, each a handler that reads the call's
 * parameters, checks them against the shared Store and either throws ApiError with a status and
 * message or returns BackendServer.ok. Password, SMS-code, reset and WeChat sign-ins all end in
 * signedIn, which pairs a new store token and a random key with the password-free profile. An SMS
 * or WeChat sign-in with no matching user creates one flagged needInitPwd. Uploaded avatars are
 * kept only in a map local to register and served back under /files/avatar/.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The user centre (/ucenter): sign-in by password, SMS code and WeChat, passwords, the phone
 * number, the profile and its avatar, feedback.
 */
class UserApi {

    static void register(BackendServer backend) {
        Store store = backend.store;
        Map<String, byte[]> avatars = new ConcurrentHashMap<>();
        backend.on("POST /ucenter/login", call -> {
            User user = store.userByMobile(call.param("areaCode"), call.required("mobile"));
            if (user == null || user.password == null || !user.password.equals(call.param("password"))) {
                throw new ApiError(401, "手机号或密码错误");
            }
            return BackendServer.ok(signedIn(store, user));
        });
        backend.on("POST /ucenter/captcha/send", call -> {
            store.sendCode(call.param("areaCode"), call.required("mobile"));
            return BackendServer.ok(null);
        });
        backend.on("POST /ucenter/captcha/rlogin", call -> {
            String areaCode = call.param("areaCode");
            String mobile = call.required("mobile");
            store.useCode(areaCode, mobile, call.param("captcha"));
            User user = store.userByMobile(areaCode, mobile);
            if (user == null) {
                user = new User();
                user.areaCode = areaCode;
                user.mobile = mobile;
                user.mobileBind = true;
                user.needInitPwd = true;
                store.addUser(user);
            }
            return BackendServer.ok(signedIn(store, user));
        });
        backend.on("POST /ucenter/resetpwd", call -> {
            String areaCode = call.param("areaCode");
            String mobile = call.required("mobile");
            User user = store.userByMobile(areaCode, mobile);
            if (user == null) {
                throw new ApiError(404, "该手机号未注册");
            }
            store.useCode(areaCode, mobile, call.param("captcha"));
            user.password = call.required("password");
            user.needInitPwd = false;
            return BackendServer.ok(signedIn(store, user));
        });
        backend.on("POST /ucenter/wechat/rlogin", call -> {
            String openid = call.required("openid");
            if (!call.required("accessToken").equals(backend.wechat.accessToken(openid))) {
                throw new ApiError(401, "微信授权已失效");
            }
            User user = store.userByOpenid(openid);
            if (user == null) {
                user = new User();
                user.openid = openid;
                user.thirdSource = "1";
                user.nickName = call.param("nickname");
                user.avatar = call.param("headimgurl");
                user.needInitPwd = true;
                store.addUser(user);
            }
            return BackendServer.ok(signedIn(store, user));
        });
        backend.on("POST /ucenter/thirdaccount/bindMobile", call -> {
            User user = call.user();
            String areaCode = call.param("areaCode");
            String mobile = call.required("mobile");
            store.useCode(areaCode, mobile, call.param("captcha"));
            if (store.userByMobile(areaCode, mobile) != null) {
                throw new ApiError(409, "该手机号已绑定其他账号");
            }
            user.areaCode = areaCode;
            user.mobile = mobile;
            user.mobileBind = true;
            return BackendServer.ok(null);
        });
        backend.on("POST /ucenter/mobilechange", call -> {
            User user = call.user();
            String areaCode = call.param("areaCode");
            String mobile = call.required("mobile");
            store.useCode(areaCode, mobile, call.param("captcha"));
            if (store.userByMobile(areaCode, mobile) != null) {
                throw new ApiError(409, "该手机号已绑定其他账号");
            }
            user.areaCode = areaCode;
            user.mobile = mobile;
            return BackendServer.ok(null);
        });
        backend.on("POST /ucenter/initpwd", call -> {
            User user = call.user();
            user.password = call.required("password");
            user.needInitPwd = false;
            return BackendServer.ok(null);
        });
        backend.on("POST /ucenter/updatepwd", call -> {
            User user = call.user();
            if (user.password == null || !user.password.equals(call.param("password"))) {
                throw new ApiError(400, "原密码错误");
            }
            user.password = call.required("newPassword");
            return BackendServer.ok(null);
        });
        backend.on("GET /ucenter/userinfo", call -> BackendServer.ok(call.user().profile()));
        backend.on("POST /ucenter/user", call -> {
            User user = call.user();
            if (call.param("nickName") != null) user.nickName = call.param("nickName");
            if (call.param("name") != null) user.name = call.param("name");
            if (call.param("avatar") != null) user.avatar = call.param("avatar");
            if (call.param("birthday") != null) user.birthday = call.param("birthday");
            if (call.param("email") != null) user.email = call.param("email");
            if (call.param("hometown") != null) user.hometown = call.param("hometown");
            if (call.param("career") != null) user.career = call.param("career");
            if (call.param("ageGroup") != null) user.ageGroup = Integer.valueOf(call.param("ageGroup"));
            if (call.param("gender") != null) user.gender = Integer.valueOf(call.param("gender"));
            return BackendServer.ok(null);
        });
        backend.on("POST /ucenter/avatar/upload", call -> {
            User user = call.user();
            byte[] file = call.files.get("file");
            if (file == null || file.length == 0) {
                throw new ApiError(400, "没有收到图片");
            }
            String name = user.userId + "-" + System.currentTimeMillis() + ".jpg";
            avatars.put(name, file);
            return BackendServer.ok(backend.url() + "/files/avatar/" + name);
        });
        backend.onFile("/files/avatar/", avatars::get);
        backend.on("POST /ucenter/feedback/add", call -> {
            call.user();
            store.feedback.add(call.required("feedback"));
            return BackendServer.ok(null);
        });
    }

    /** The reply of a sign-in: the user and a new token. */
    static JsonObject signedIn(Store store, User user) {
        JsonObject auth = new JsonObject();
        auth.addProperty("token", store.newToken(user));
        auth.addProperty("randomKey", Long.toHexString(Double.doubleToLongBits(Math.random())));
        JsonObject bean = new JsonObject();
        bean.addProperty("code", 200);
        bean.addProperty("message", "登录成功");
        bean.add("user", user.profile());
        bean.add("authinfo", auth);
        return bean;
    }
}
