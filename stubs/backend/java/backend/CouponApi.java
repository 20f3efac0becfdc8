package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Coupons (/market/coupon): each user's coupons (couponStatus 1 usable, 2 used, 3 expired), from
 * coupons.json.
 */
public class CouponApi {
    final List<JsonObject> coupons = new ArrayList<>();

    static CouponApi register(BackendServer backend) {
        CouponApi api = new CouponApi();
        for (JsonElement coupon : Data.load("coupons.json").getAsJsonArray()) {
            api.coupons.add(coupon.getAsJsonObject());
        }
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
    synchronized List<JsonObject> of(String userId, String status) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject coupon : coupons) {
            if (coupon.get("userId").getAsString().equals(userId) && coupon.get("couponStatus").getAsString().equals(status)) {
                found.add(coupon);
            }
        }
        return found;
    }
}
