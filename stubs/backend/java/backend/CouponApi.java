package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Coupons (/market/coupon): each user's coupons (couponStatus 1 usable, 2 used, 3 expired), from
 * coupons.json; and the coupon activities of activities.json (status 1 active), each with the
 * coupon it gives once to each user: the new-user offer, which the invitation page shares.
 */
public class CouponApi {
    static final String PATH = "/market/coupon/v1.0/cApp/api/";
    final List<JsonObject> coupons = new ArrayList<>();
    final List<JsonObject> activities = new ArrayList<>();
    private int given;

    static CouponApi register(BackendServer backend) {
        CouponApi api = new CouponApi();
        for (JsonElement coupon : Data.load("coupons.json").getAsJsonArray()) {
            api.coupons.add(coupon.getAsJsonObject());
        }
        for (JsonElement activity : Data.load("activities.json").getAsJsonArray()) {
            api.activities.add(activity.getAsJsonObject());
        }
        backend.on("POST " + PATH + "list/coupon", call -> {
            String userId = call.user().userId;
            JsonObject lists = new JsonObject();
            lists.add("available", Data.GSON.toJsonTree(api.of(userId, "1")));
            lists.add("alreadyUsed", Data.GSON.toJsonTree(api.of(userId, "2")));
            lists.add("overdue", Data.GSON.toJsonTree(api.of(userId, "3")));
            return BackendServer.ok(lists);
        });
        // the active activities of a type; with a user, those whose coupon the user may still have
        backend.on("POST " + PATH + "exits", call -> {
            String type = call.required("activityType");
            String userId = call.param("userId");
            JsonArray found = new JsonArray();
            for (JsonObject activity : api.active(type)) {
                if (userId == null || userId.isEmpty() || !api.received(userId, activity)) {
                    JsonObject shown = activity.deepCopy();
                    shown.remove("coupon");
                    shown.addProperty("shareImgUrl", backend.url() + activity.get("shareImgUrl").getAsString());
                    shown.addProperty("shareUrl", backend.url() + activity.get("shareUrl").getAsString());
                    found.add(shown);
                }
            }
            return BackendServer.ok(found);
        });
        // the user's invitation to the active activity of a type
        backend.on("POST " + PATH + "invitation/newUser", call -> {
            User user = call.user();
            JsonObject activity = api.activeOne(call.required("activityType"));
            JsonObject invitation = new JsonObject();
            invitation.addProperty("invitationId", "INV" + user.userId);
            invitation.addProperty("userId", user.userId);
            invitation.addProperty("userName", user.nickName);
            invitation.addProperty("activityId", activity.get("activityId").getAsString());
            invitation.addProperty("activityCode", activity.get("activityCode").getAsString());
            invitation.addProperty("activityName", activity.get("activityName").getAsString());
            invitation.addProperty("status", 1);
            return BackendServer.ok(invitation);
        });
        // sign-up (or sign-in) by SMS code, and the activity's coupon for whoever has not had it
        backend.on("POST " + PATH + "newUser/register", call -> {
            String areaCode = call.required("areaCode");
            String mobile = call.required("mobile");
            JsonObject activity = api.activeOne(call.required("activityType"));
            backend.store.useCode(areaCode, mobile, call.param("captcha"));
            User user = backend.store.userByMobile(areaCode, mobile);
            if (user == null) {
                user = new User();
                user.areaCode = areaCode;
                user.mobile = mobile;
                user.mobileBind = true;
                user.needInitPwd = true;
                backend.store.addUser(user);
            }
            JsonObject bean = UserApi.signedIn(backend.store, user);
            synchronized (api) {
                if (api.received(user.userId, activity)) {
                    bean.addProperty("code", 400);
                    bean.addProperty("message", "您已领取过新人优惠券");
                } else {
                    api.give(user.userId, activity);
                    bean.addProperty("message", "领取成功");
                }
            }
            return BackendServer.ok(bean);
        });
        backend.on("POST /market/coupon/v1.0/cApp/api/highest/coupon", call -> {
            List<JsonObject> usable = api.of(call.user().userId, "1");
            int max = 0;
            for (JsonObject coupon : usable) {
                max = Math.max(max, coupon.get("coupon_money").getAsInt());
            }
            JsonObject highest = new JsonObject();
            highest.addProperty("number", String.valueOf(usable.size()));
            highest.addProperty("money", max == 0 ? "0" : String.format("%.4f", (double) max));
            return BackendServer.ok(highest);
        });
        backend.on("POST /market/coupon/v1.0/cApp/api/use/highest/coupon", call -> {
            double money = Double.parseDouble(call.required("couponMoney"));
            String product = call.required("applicableProductIds");
            JsonArray applicable = new JsonArray();
            JsonArray others = new JsonArray();
            JsonObject highest = null;
            for (JsonObject coupon : api.of(call.user().userId, "1")) {
                boolean fits = fits(coupon, money, product);
                if (fits) {
                    // what the coupon takes off this price, and what is left to pay
                    coupon = coupon.deepCopy();
                    coupon.addProperty("preferentialAmount", String.format("%.2f", saving(coupon, money)));
                    coupon.addProperty("amountPayment", String.format("%.2f", money - saving(coupon, money)));
                }
                (fits ? applicable : others).add(coupon);
                if (fits && (highest == null || coupon.get("coupon_money").getAsInt() > highest.get("coupon_money").getAsInt())) {
                    highest = coupon;
                }
            }
            JsonArray marker = new JsonArray();
            if (highest != null) {
                marker.add(highest);
            }
            JsonObject choice = new JsonObject();
            choice.add("highestMarker", marker);
            choice.add("listavailable", applicable);
            choice.add("listNo", others);
            return BackendServer.ok(choice);
        });
        return api;
    }

    /** Whether a coupon applies to a product at this price. */
    static boolean fits(JsonObject coupon, double price, String product) {
        return Double.parseDouble(coupon.get("coupon_min_spend_money").getAsString()) <= price
                && Arrays.asList(coupon.get("applicableProductIds").getAsString().split(",")).contains(product);
    }

    /** What a coupon takes off a price. */
    static double saving(JsonObject coupon, double price) {
        return Math.min(coupon.get("coupon_money").getAsDouble(), price);
    }

    /** The user's coupons in a status. */
    public synchronized List<JsonObject> of(String userId, String status) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject coupon : coupons) {
            if (coupon.get("userId").getAsString().equals(userId) && coupon.get("couponStatus").getAsString().equals(status)) {
                found.add(coupon);
            }
        }
        return found;
    }

    /** Ends an activity, as its organisers would: it is no longer offered. */
    public synchronized void end(String activityCode) {
        for (JsonObject activity : activities) {
            if (activity.get("activityCode").getAsString().equals(activityCode)) {
                activity.addProperty("status", 2);
            }
        }
    }

    synchronized List<JsonObject> active(String type) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject activity : activities) {
            if (activity.get("activityType").getAsString().equals(type) && activity.get("status").getAsInt() == 1) {
                found.add(activity);
            }
        }
        return found;
    }

    JsonObject activeOne(String type) throws ApiError {
        List<JsonObject> found = active(type);
        if (found.isEmpty()) {
            throw new ApiError(400, "活动已结束");
        }
        return found.get(0);
    }

    synchronized boolean received(String userId, JsonObject activity) {
        String code = activity.get("activityCode").getAsString();
        for (JsonObject coupon : coupons) {
            if (coupon.get("userId").getAsString().equals(userId) && coupon.has("sourceActivityCode")
                    && coupon.get("sourceActivityCode").getAsString().equals(code)) {
                return true;
            }
        }
        return false;
    }

    /** Gives the user the activity's coupon, valid from now for its validDays. */
    synchronized JsonObject give(String userId, JsonObject activity) {
        JsonObject coupon = activity.getAsJsonObject("coupon").deepCopy();
        int days = coupon.remove("validDays").getAsInt();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        coupon.addProperty("userId", userId);
        coupon.addProperty("accountCouponId", "N" + (++given));
        coupon.addProperty("couponStatus", "1");
        coupon.addProperty("sourceActivityCode", activity.get("activityCode").getAsString());
        coupon.addProperty("validStartTime", format.format(new Date(now)));
        coupon.addProperty("validEndTime", format.format(new Date(now + TimeUnit.DAYS.toMillis(days))));
        coupons.add(coupon);
        return coupon;
    }
}
