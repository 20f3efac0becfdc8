package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * What a traveller does with an order after booking (/ocenter, /transaction): cancel it (refund in
 * full before a driver takes it, then by the time left before the service), review the driver with
 * the tags of comment_tags.json, change its contacts, pay extra fees the driver adds, and give the
 * insured's details, for which the insurer's policy is served as a one-page PDF. Test code has a
 * driver of im_users.json take an order with takeOrder.
 */
public class TripApi {
    /** Statuses an order can be cancelled in: unpaid, paid and waiting for a driver, driver bound or arrived. */
    static final List<Integer> CANCELLABLE = Arrays.asList(1000, 3000, 5000, 6001, 5100, 5200);
    /** Paid statuses with no driver bound yet (the app shows them as 派单中). */
    static final List<Integer> NO_DRIVER_YET = Arrays.asList(3000, 5000, 6001);
    static final int GUIDE_BIND = 5100;
    static final int CLOSED_BY_OK_CANCEL = 9002;
    static final int CLOSED_BY_USER_CANCEL = 9100;
    static final int SERVICE_CONFIRMED = 7100;
    static final int ORDER_FINISHED = 7200;
    /** The edit path of each order type. */
    static final String[][] EDIT_PATHS = {{"1000", "pickup"}, {"1001", "dropOff"}, {"2000", "daily"}};
    static final String POLICY_PATH = "/ocenter/v1.0/c/order/policy/";

    private final BackendServer backend;
    private final OrderApi orders;

    private TripApi(BackendServer backend) {
        this.backend = backend;
        this.orders = backend.orders;
    }

    static TripApi register(BackendServer backend) {
        TripApi api = new TripApi(backend);
        backend.on("POST /ocenter/v1.0/c/order/cancel", call -> {
            api.cancel(api.orders.mine(call.user(), call.required("orderId")), call.param("cancelReason"));
            return BackendServer.ok(null);
        });
        backend.on("GET /ocenter/v1.0/c/order/availableComments", call -> {
            call.user();
            JsonObject tags = new JsonObject();
            tags.add("0", new JsonArray());
            tags.add("1", new JsonArray());
            for (JsonElement tag : Data.load("comment_tags.json").getAsJsonArray()) {
                if (tag.getAsJsonObject().get("deleted").getAsInt() == 0) {
                    tags.getAsJsonArray(tag.getAsJsonObject().get("commentValue").getAsString()).add(tag);
                }
            }
            return BackendServer.ok(tags);
        });
        backend.on("POST /transaction/v1.0/c/order/userComments", call -> {
            JsonObject order = api.orders.mine(call.user(), call.required("orderId"));
            api.comment(order, Integer.parseInt(call.required("userSatisfied")), call.params.getAsJsonArray("comments"));
            return BackendServer.ok(null);
        });
        for (String[] edit : EDIT_PATHS) {
            backend.on("POST /ocenter/v1.0/c/order/" + edit[1] + "/edit", call -> {
                JsonObject order = api.orders.mine(call.user(), call.required("orderId"));
                if (!order.get("orderType").getAsString().equals(edit[0])) {
                    throw new ApiError(400, "订单类型不符");
                }
                api.edit(order, call);
                return BackendServer.ok(null);
            });
        }
        backend.on("POST /ocenter/v1.0/c/order/insurance", call -> {
            JsonObject order = api.orders.mine(call.user(), call.required("orderId"));
            api.insure(order, call.required("name"), call.required("certifyId"), call.required("certifyNumber"),
                    call.required("birthday"), "http://" + call.header("Host"));
            return BackendServer.ok(null);
        });
        backend.on("POST /ocenter/v1.0/c/order/insurance/delayFillIn", call -> {
            JsonObject order = api.orders.mine(call.user(), call.required("orderId"));
            synchronized (api.orders) {
                if (!"2".equals(order.get("showInsuranceType").getAsString())) {
                    throw new ApiError(400, "该订单无需填写投保信息");
                }
                order.addProperty("insuranceDelayFlag", true);
            }
            return BackendServer.ok(null);
        });
        backend.onFile(POLICY_PATH, name -> api.policy(name));
        return api;
    }

    /** The fields the server keeps on every new order, where the booking gave none. */
    static void addDefaults(JsonObject order) {
        order.addProperty("orderSource", 1);
        order.addProperty("hasAdditionalFee", false);
        order.addProperty("additionFeeStatus", 0);
        order.add("additionalFeeDetailList", new JsonArray());
        order.addProperty("showInsuranceType", "2");
        order.addProperty("insuranceDelayFlag", false);
        order.addProperty("hasOrderPolicy", false);
        String[] zeros = {"orderForSomeoneElse", "childNumber", "childSeatsFee", "simCardSupport"};
        for (String name : zeros) {
            if (!order.has(name)) {
                order.addProperty(name, 0);
            }
        }
        if (!order.has("hasUrgentContact")) {
            order.addProperty("hasUrgentContact", false);
        }
        serviceStartMinutes(order);
    }

    /** Sets the minutes left until the service starts (negative once it has started). */
    static JsonObject serviceStartMinutes(JsonObject order) {
        String start = text(order, "pickupServiceTime");
        start = start != null ? start : text(order, "dropoffServiceTime");
        if (start == null && text(order, "dailyServiceStartDate") != null) {
            String time = text(order, "dailyServiceTime");
            start = text(order, "dailyServiceStartDate").substring(0, 10) + " " + (time != null ? time : "00:00:00");
        }
        if (start != null) {
            try {
                Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(start);
                order.addProperty("serviceStartMinutes", (date.getTime() - System.currentTimeMillis()) / 60000);
            } catch (ParseException e) {
                order.remove("serviceStartMinutes");
            }
        }
        return order;
    }

    private static String text(JsonObject order, String name) {
        JsonElement value = order.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /**
     * Cancels the order. Unpaid, it just closes. Paid with no driver yet, it is refunded in full.
     * Once a driver took it, it is refunded by the time left: a transfer more than 24 h ahead, or a
     * charter more than 48 h ahead, in full; a transfer within 24 h, or a charter within 48 h, less
     * half the price; a charter that has started, nothing.
     */
    void cancel(JsonObject order, String reason) throws ApiError {
        synchronized (orders) {
            int status = order.get("orderStatus").getAsInt();
            if (!CANCELLABLE.contains(status)) {
                throw new ApiError(400, "当前状态无法取消");
            }
            order.addProperty("orderCancelTime", now());
            order.addProperty("orderCancelReason", reason);
            if (status == 1000) {
                order.addProperty("orderStatus", CLOSED_BY_USER_CANCEL);
                return;
            }
            double paid = Double.parseDouble(order.get("pricePayActual").getAsString());
            long hours = serviceStartMinutes(order).has("serviceStartMinutes")
                    ? order.get("serviceStartMinutes").getAsLong() / 60 : 0;
            boolean charter = order.get("orderType").getAsInt() == 2000;
            double kept;
            String type;
            if (NO_DRIVER_YET.contains(status) || hours > (charter ? 48 : 24)) {
                kept = 0;
                type = "全额退款";
            } else if (!charter || hours > 24) {
                kept = paid / 2;
                type = "扣除50%费用";
            } else {
                kept = paid;
                type = "扣除全部费用";
            }
            order.addProperty("orderStatus", CLOSED_BY_OK_CANCEL);
            order.addProperty("refundType", type);
            order.addProperty("chargeBack", String.format(Locale.US, "%.2f", kept));
            order.addProperty("refundMoneny", String.format(Locale.US, "%.2f", paid - kept));
            order.addProperty("isReturnCoupon", kept == 0);
        }
    }

    /** Keeps the user's review: tags of the satisfaction picked, of an order waiting for one. */
    void comment(JsonObject order, int satisfied, JsonArray picked) throws ApiError {
        List<String> known = new ArrayList<>();
        for (JsonElement tag : Data.load("comment_tags.json").getAsJsonArray()) {
            JsonObject t = tag.getAsJsonObject();
            if (t.get("deleted").getAsInt() == 0 && t.get("commentValue").getAsInt() == satisfied) {
                known.add(t.get("id").getAsString());
            }
        }
        if (picked == null || picked.size() == 0) {
            throw new ApiError(400, "请选择评价标签");
        }
        List<String> descriptions = new ArrayList<>();
        for (JsonElement tag : picked) {
            if (!known.contains(tag.getAsJsonObject().get("id").getAsString())) {
                throw new ApiError(400, "评价标签不符");
            }
            descriptions.add(tag.getAsJsonObject().get("commentDescription").getAsString());
        }
        synchronized (orders) {
            if (order.get("orderStatus").getAsInt() != SERVICE_CONFIRMED) {
                throw new ApiError(400, "该订单暂不能评价");
            }
            order.addProperty("userSatisfied", satisfied);
            order.addProperty("userComment", String.join(",", descriptions));
            order.addProperty("userCommentStatus", 1);
            order.addProperty("userCommentTime", now());
            order.addProperty("orderStatus", ORDER_FINISHED);
        }
    }

    /** Changes the contacts of an order not yet paid. */
    void edit(JsonObject order, Call call) throws ApiError {
        synchronized (orders) {
            if (order.get("orderStatus").getAsInt() != 1000) {
                throw new ApiError(400, "订单已支付，无法修改");
            }
            order.addProperty("serviceContactName", call.required("contactName"));
            order.addProperty("serviceContactMobile", call.required("contactMobile"));
            order.addProperty("serviceContactAreaCode", call.required("contactAreaCode"));
            order.addProperty("serviceContactWechat", call.param("serviceContactWechat"));
            order.addProperty("userRemark", call.param("userRemark"));
            if (order.get("orderType").getAsInt() == 1000) {
                order.addProperty("pickupSignName", call.param("pickUpSignName"));
            }
            boolean urgent = call.param("urgentContactName") != null;
            order.addProperty("hasUrgentContact", urgent);
            order.addProperty("urgentContactName", call.param("urgentContactName"));
            order.addProperty("urgentContactMobile", call.param("urgentContactMobile"));
            order.addProperty("urgentContactAreaCode", call.param("urgentContactAreaCode"));
            boolean other = "true".equals(call.param("orderForSomeoneElse"));
            order.addProperty("orderForSomeoneElse", other ? 1 : 0);
            order.addProperty("passengerName", other ? call.param("passengerName") : null);
            order.addProperty("passengerMobile", other ? call.param("passengerMobile") : null);
            order.addProperty("passengerAreaCode", other ? call.param("passengerAreaCode") : null);
        }
    }

    /**
     * Adds an extra fee to an order, as the driver does after the trip (an hour over, a toll): the
     * items are kept on the order and their total waits to be paid.
     */
    public void addFee(String orderId, String name, int type, int amount) {
        synchronized (orders) {
            JsonObject order = orders.order(orderId);
            JsonObject item = new JsonObject();
            item.addProperty("feeName", name);
            item.addProperty("feeType", type);
            item.addProperty("feeAmount", amount);
            item.addProperty("feeAmountStr", String.format(Locale.US, "%.2f", (double) amount));
            order.getAsJsonArray("additionalFeeDetailList").add(item);
            int total = 0;
            for (JsonElement fee : order.getAsJsonArray("additionalFeeDetailList")) {
                total += fee.getAsJsonObject().get("feeAmount").getAsInt();
            }
            order.addProperty("hasAdditionalFee", true);
            order.addProperty("additionFeeStatus", 1000);
            order.addProperty("additionFeeStatusName", "待支付");
            order.addProperty("additionFeeTotalStr", String.format(Locale.US, "%.2f", (double) total));
        }
    }

    /**
     * A driver of im_users.json takes a paid order that waits for one, as the driver's app does:
     * the order is bound to the driver (5100) with the driver's details, and its chat (the trip's
     * 联系司导 → 在线聊天) goes to the driver's IM user.
     */
    public void takeOrder(String orderId, String driverImId) {
        ImApi.Party driver = backend.im.party(driverImId);
        if (driver == null || driver.guide == null) {
            throw new IllegalArgumentException("no driver " + driverImId);
        }
        synchronized (orders) {
            JsonObject order = orders.order(orderId);
            if (!NO_DRIVER_YET.contains(order.get("orderStatus").getAsInt())) {
                throw new IllegalStateException("order " + orderId + " does not wait for a driver");
            }
            for (String name : driver.guide.keySet()) {
                order.add(name, driver.guide.get(name).deepCopy());
            }
            order.addProperty("orderStatus", GUIDE_BIND);
        }
        synchronized (backend.im) {
            driver.appUserId = driver.guide.get("guideId").getAsString();
            driver.orderNos.add(orderId);
        }
    }

    /** Insures the order's traveller; the insurer issues the policy at once. */
    void insure(JsonObject order, String name, String certifyId, String certifyNumber, String birthday, String host)
            throws ApiError {
        synchronized (orders) {
            if (!"2".equals(order.get("showInsuranceType").getAsString())) {
                throw new ApiError(400, "该订单已投保");
            }
            if (!certifyId.equals("1") && !certifyId.equals("2")) {
                throw new ApiError(400, "证件类型不正确");
            }
            try {
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(birthday);
            } catch (ParseException e) {
                throw new ApiError(400, "出生日期不正确");
            }
            JsonObject insured = new JsonObject();
            insured.addProperty("name", name);
            insured.addProperty("certifyId", certifyId);
            insured.addProperty("certifyNumber", certifyNumber);
            insured.addProperty("birthday", birthday);
            order.add("insured", insured);
            order.addProperty("hasOrderInsurance", true);
            order.addProperty("hasOrderPolicy", true);
            order.addProperty("showInsuranceType", "4");
            order.addProperty("orderPolicyUrl", host + POLICY_PATH + order.get("orderId").getAsString() + ".pdf");
        }
    }

    /** The policy of an insured order, "orderId.pdf", as a one-page PDF; null for none. */
    byte[] policy(String name) {
        JsonObject order = name.endsWith(".pdf") ? orders.order(name.substring(0, name.length() - 4)) : null;
        if (order == null || !order.has("insured")) {
            return null;
        }
        JsonObject insured = order.getAsJsonObject("insured");
        return pdf("Travel insurance policy", "Order " + order.get("orderId").getAsString(),
                "Certificate " + insured.get("certifyId").getAsString() + " " + insured.get("certifyNumber").getAsString(),
                "Born " + insured.get("birthday").getAsString().substring(0, 10));
    }

    /** A one-page A4 PDF with the lines (ASCII) in Helvetica. */
    static byte[] pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 18 Tf 72 760 Td 24 TL");
        for (String line : lines) {
            text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*");
        }
        text.append(" ET");
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R"
                + " /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        };
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format(Locale.US, "%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int start = out.size();
        write(out, xref + "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
    }
}
