package backend;

import com.google.gson.JsonObject;

/**
 * The user centre (/ucenter): sign-in, SMS codes, the profile.
 */
class UserApi {

    static void register(BackendServer backend) {
        Store store = backend.store;
        backend.on("POST /ucenter/login", call -> {
            User user = store.userByMobile(call.param("areaCode"), call.required("mobile"));
            if (user == null || user.password == null || !user.password.equals(call.param("password"))) {
                throw new ApiError(401, "手机号或密码错误");
            }
            return BackendServer.ok(signedIn(store, user));
        });
        backend.on("GET /ucenter/userinfo", call -> BackendServer.ok(call.user().profile()));
        backend.on("POST /ucenter/captcha/send", call -> {
            store.sendCode(call.param("areaCode"), call.required("mobile"));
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
