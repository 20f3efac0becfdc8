package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Plain stand-in of WeChat's sign-in service (a sign-in service that can't be had): it hands out
 * an authorization code for one of its WeChat users, as the WeChat app would after the user
 * agrees, and answers the OAuth calls the app makes with that code (/sns/oauth2/access_token,
 * /sns/userinfo).
 */
public class WeChatApi {
    private final JsonArray users = Data.load("wechat_users.json").getAsJsonArray();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();

    static WeChatApi register(BackendServer backend) {
        WeChatApi api = new WeChatApi();
        backend.on("GET /sns/oauth2/access_token", call -> {
            String openid = api.codes.remove(call.required("code"));
            if (openid == null) {
                throw new ApiError(40029, "invalid code");
            }
            String token = UUID.randomUUID().toString();
            api.tokens.put(openid, token);
            JsonObject reply = new JsonObject();
            reply.addProperty("access_token", token);
            reply.addProperty("expires_in", 7200);
            reply.addProperty("openid", openid);
            reply.addProperty("unionid", api.user(openid).get("unionid").getAsString());
            reply.addProperty("scope", "snsapi_userinfo");
            return reply;
        });
        backend.on("GET /sns/userinfo", call -> {
            String openid = call.required("openid");
            if (!call.required("access_token").equals(api.tokens.get(openid))) {
                throw new ApiError(40001, "invalid access_token");
            }
            return api.user(openid);
        });
        return api;
    }

    private JsonObject user(String openid) {
        for (JsonElement user : users) {
            if (user.getAsJsonObject().get("openid").getAsString().equals(openid)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    /** The WeChat user agrees to sign in: the code WeChat gives the app. */
    public String authorize(String openid) {
        String code = UUID.randomUUID().toString().substring(0, 8);
        codes.put(code, openid);
        return code;
    }

    /** The access token WeChat gave for that user, or null. */
    String accessToken(String openid) {
        return tokens.get(openid);
    }
}
