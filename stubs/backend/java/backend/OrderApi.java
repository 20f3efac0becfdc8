package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Orders (/ocenter): each user's orders by type (1000 pickup, 1001 drop-off, 2000 charter), listed
 * by status tab a page at a time, and shown one by one. Booking paths create them through
 * create().
 */
public class OrderApi {
    /** Statuses shown under each list tab: 0 unpaid, 1 in progress, 2 to review (3 is all). */
    static final List<Integer> UNPAID = Arrays.asList(1000);
    static final List<Integer> IN_PROGRESS = Arrays.asList(3000, 5000, 5100, 5200, 5300, 5400, 6001, 8001, 8002);
    static final List<Integer> TO_REVIEW = Arrays.asList(7100);

    final List<JsonObject> orders = new ArrayList<>();
    private long nextId = 20260001;

    static OrderApi register(BackendServer backend) {
        OrderApi api = new OrderApi();
        backend.on("POST /ocenter/v1.0/c/order/orders", call -> {
            User user = call.user();
            int tab = Integer.parseInt(call.required("orderStatus"));
            int page = Integer.parseInt(call.required("page"));
            int pageSize = Integer.parseInt(call.required("pageSize"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject order : api.of(user.userId)) {
                int status = order.get("orderStatus").getAsInt();
                if (tab == 3 || (tab == 0 ? UNPAID : tab == 1 ? IN_PROGRESS : TO_REVIEW).contains(status)) {
                    found.add(order);
                }
            }
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * pageSize; i < Math.min(found.size(), page * pageSize); i++) {
                list.add(found.get(i));
            }
            JsonObject result = new JsonObject();
            result.add("list", list);
            result.addProperty("hasNextPage", page * pageSize < found.size());
            return BackendServer.ok(result);
        });
        backend.on("GET /ocenter/v1.0/c/order/{}/details", call -> {
            String orderId = call.path.split("/")[5];
            return BackendServer.ok(TripApi.serviceStartMinutes(api.mine(call.user(), orderId)));
        });
        return api;
    }

    /** The user's orders, newest first. */
    synchronized List<JsonObject> of(String userId) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject order : orders) {
            if (order.get("userId").getAsString().equals(userId)) {
                mine.add(0, order);
            }
        }
        return mine;
    }

    /** One of the user's orders; refuses another's. */
    synchronized JsonObject mine(User user, String orderId) throws ApiError {
        JsonObject order = order(orderId);
        if (order == null || !order.get("userId").getAsString().equals(user.userId)) {
            throw new ApiError(404, "订单不存在");
        }
        return order;
    }

    public synchronized JsonObject order(String orderId) {
        for (JsonObject order : orders) {
            if (order.get("orderId").getAsString().equals(orderId)) {
                return order;
            }
        }
        return null;
    }

    /**
     * Creates an unpaid order for the user from the fields the booking sent (already named as
     * the order's fields).
     */
    public synchronized JsonObject create(User user, int orderType, JsonObject fields, double price) {
        JsonObject order = fields.deepCopy();
        order.addProperty("orderId", String.valueOf(nextId++));
        order.addProperty("orderType", orderType);
        order.addProperty("orderStatus", 1000);
        order.addProperty("userId", user.userId);
        order.addProperty("userName", user.nickName);
        order.addProperty("userMobilePhone1", user.mobile);
        order.addProperty("userAreaCode1", user.areaCode);
        order.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        order.addProperty("orderPrice", price);
        order.addProperty("orderPriceStr", String.format("%.2f", price));
        order.addProperty("pricePayActual", String.format("%.2f", price));
        order.addProperty("orderExpireTime", 30 * 60);
        TripApi.addDefaults(order);
        orders.add(order);
        return order;
    }

    /** Moves an order on (a payment, the driver taking it, the trip ending). */
    public synchronized void setStatus(String orderId, int status) {
        order(orderId).addProperty("orderStatus", status);
    }

    /** The reply of a booking: the new order's id and what is to pay. */
    static JsonObject created(JsonObject order) {
        JsonObject data = new JsonObject();
        data.addProperty("orderId", Long.parseLong(order.get("orderId").getAsString()));
        data.addProperty("pricePayActual", order.get("orderPrice").getAsDouble());
        return data;
    }
}
