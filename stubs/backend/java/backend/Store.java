package backend;

import com.google.gson.reflect.TypeToken;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;

/**
 * The backend's state: users (from users.json, then those who sign up), their tokens, and the SMS
 * codes sent.
 */
public class Store {
    private final List<User> users = new ArrayList<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** The feedback users sent. */
    public final List<String> feedback = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Where a sent SMS code goes (the standalone server prints it). */
    public BiConsumer<String, String> smsLog = (mobile, code) -> { };

    Store() {
        users.addAll(Data.<List<User>>load("users.json", new TypeToken<List<User>>() { }.getType()));
    }

    public synchronized User userByMobile(String areaCode, String mobile) {
        for (User user : users) {
            if (user.mobile != null && user.mobile.equals(mobile) && areaCode(user.areaCode).equals(areaCode(areaCode))) {
                return user;
            }
        }
        return null;
    }

    public synchronized User userByOpenid(String openid) {
        for (User user : users) {
            if (openid.equals(user.openid)) {
                return user;
            }
        }
        return null;
    }

    public synchronized User userById(String userId) {
        for (User user : users) {
            if (user.userId.equals(userId)) {
                return user;
            }
        }
        return null;
    }

    public synchronized User addUser(User user) {
        user.userId = String.valueOf(10000 + users.size() + 1);
        users.add(user);
        return user;
    }

    User userByToken(String token) {
        String userId = tokens.get(token);
        return userId == null ? null : userById(userId);
    }

    /** Signs the user in: a new token. */
    public String newToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.userId);
        return token;
    }

    /** Sends a new 6-digit SMS code to the number. */
    public String sendCode(String areaCode, String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(areaCode(areaCode) + " " + mobile, code);
        smsLog.accept("+" + areaCode(areaCode) + " " + mobile, code);
        return code;
    }

    /** The last code sent to the number, or null. */
    public String lastCode(String areaCode, String mobile) {
        return codes.get(areaCode(areaCode) + " " + mobile);
    }

    /** Checks and uses up the code sent to the number. */
    public void useCode(String areaCode, String mobile, String code) throws ApiError {
        if (code == null || !code.equals(codes.get(areaCode(areaCode) + " " + mobile))) {
            throw new ApiError(400, "验证码错误");
        }
        codes.remove(areaCode(areaCode) + " " + mobile);
    }

    private static String areaCode(String areaCode) {
        return areaCode == null || areaCode.isEmpty() ? "86" : areaCode.replace("+", "");
    }
}
