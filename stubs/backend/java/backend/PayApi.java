/*
 * Builds WeChat Pay and Alipay payment data locally from the merchant settings in payment.json and
 * never calls either provider, so nothing it signs is checked by the real services; card payments
 * are not sent to any bank. Payments, pending SMS codes and saved cards live only in this object's
 * lists and maps for as long as the server runs.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Payments (/transaction): WeChat Pay prepay data and its query, Alipay order strings and their
 * query, bank cards (each user's saved cards from bank_accounts.json, bank names by card number
 * prefix from bank_bins.json, SMS codes, card payments and their query), SIM data plan orders
 * (the user's card and its plan from the SIM stand-in), and the discover line the pay result recommends. It
 * stands in for billing services that can't be had: every payment stays unpaid until test code
 * calls markPaid(orderId), as the payment provider's notice would.
 */
public class PayApi {
    private final BackendServer backend;
    private final JsonObject merchant = Data.load("payment.json").getAsJsonObject();
    private final JsonArray bins = Data.load("bank_bins.json").getAsJsonArray();
    private final List<JsonObject> accounts = new ArrayList<>();
    private final List<JsonObject> payments = new ArrayList<>();
    /** SMS-code payments under way, by the token the code was sent with. */
    private final Map<String, JsonObject> smsPayments = new ConcurrentHashMap<>();
    /** Orders whose next card payment the bank approved ahead (approveNext). */
    private final Set<String> notices = ConcurrentHashMap.newKeySet();
    private final SecureRandom random = new SecureRandom();
    private long nextPayment = 1;
    private long nextSimOrder = 30260001;

    private PayApi(BackendServer backend) {
        this.backend = backend;
        for (JsonElement account : Data.load("bank_accounts.json").getAsJsonArray()) {
            accounts.add(account.getAsJsonObject());
        }
    }

    static PayApi register(BackendServer backend) {
        PayApi api = new PayApi(backend);
        backend.on("POST /transaction/wechat/v1.0/c/pay/unifiedOrder", call -> {
            JsonObject order = backend.orders.mine(call.user(), call.required("orderId"));
            return BackendServer.ok(api.prepay(api.newPayment(call.user(), order, "WECHAT",
                    amount(order, call.required("paymentType")))));
        });
        backend.on("POST /transaction/wechat/v1.0/c/pay/queryOrder", call -> {
            JsonObject payment = api.payment(call.user(), call.required("orderId"), call.required("paymentId"));
            JsonObject reply = api.status(payment);
            reply.addProperty("payStatus", api.isPaid(payment) ? "SUCCESS" : "NOTPAY");
            return BackendServer.ok(reply);
        });
        backend.on("POST /transaction/alipay/v1.0/c/app/orderString", call -> {
            JsonObject order = backend.orders.mine(call.user(), call.required("orderId"));
            JsonObject payment = api.newPayment(call.user(), order, "ALIPAY", amount(order, call.required("paymentType")));
            return BackendServer.ok(api.orderString(payment, call.required("subject")));
        });
        backend.on("POST /transaction/alipay/v1.0/c/app/tradeQuery", call -> {
            JsonObject payment = api.payment(call.user(), call.required("orderId"), call.required("outTradeNo"));
            JsonObject reply = new JsonObject();
            reply.addProperty("outTradeNo", payment.get("paymentId").getAsString());
            reply.addProperty("totalAmount", payment.get("amount").getAsString());
            reply.addProperty("status", api.isPaid(payment) ? "SUCCESS" : "WAIT_BUYER_PAY");
            reply.addProperty("serviceCityId", api.cityId(payment));
            return BackendServer.ok(reply);
        });
        backend.on("GET /transaction/bankacc/v1.0/c/accounts", call -> {
            String group = call.required("bankCardGroup");
            JsonArray list = new JsonArray();
            for (JsonObject account : api.accountsOf(call.user())) {
                if (account.get("bankCardGroup").getAsString().equals(group)) {
                    list.add(api.view(account));
                }
            }
            return BackendServer.ok(list);
        });
        backend.on("POST /transaction/bankacc/v1.0/c/account/del", call -> {
            JsonObject account = api.account(call.user(), call.required("accountNo"));
            synchronized (api) {
                api.accounts.remove(account);
            }
            return BackendServer.ok(true);
        });
        backend.on("GET /transaction/payeco/v1.0/bankcard/info", call -> {
            String number = call.required("bankAccount");
            JsonObject bin = api.bin(number);
            JsonObject card = new JsonObject();
            card.addProperty("accountNo", number);
            card.addProperty("accountType", bin.get("cardType").getAsString());
            card.addProperty("accountTypeCN", "CREDIT".equals(bin.get("cardType").getAsString()) ? "信用卡" : "借记卡");
            card.addProperty("bankName", bin.get("bankName").getAsString());
            return BackendServer.ok(card);
        });
        backend.on("POST /transaction/payeco/v1.0/c/accpay/smcode/send", call -> {
            JsonObject pending = new JsonObject();
            pending.addProperty("userId", call.user().userId);
            if (call.params.has("newBankAccount")) {
                // a new card: its holder and number are checked now and saved once the code is
                JsonObject card = call.params.getAsJsonObject("newBankAccount");
                api.bin(string(card, "bankCardNo"));
                JsonObject account = new JsonObject();
                account.addProperty("userId", call.user().userId);
                account.addProperty("accountNo", string(card, "bankCardNo"));
                account.addProperty("idCardName", string(card, "idCardName"));
                account.addProperty("idCardType", string(card, "idCardType"));
                account.addProperty("idCardNo", string(card, "idCardNo"));
                account.addProperty("areaCode", string(card, "areaCode"));
                account.addProperty("reservedMobile", string(card, "reservedMobile"));
                account.addProperty("expiredAt", string(card, "expiredAt"));
                account.addProperty("bankCardGroup", 1);
                pending.add("newAccount", account);
                pending.addProperty("areaCode", string(card, "areaCode"));
                pending.addProperty("mobile", string(card, "reservedMobile"));
            } else {
                JsonObject account = api.account(call.user(), call.required("accountNo"));
                if (!account.has("reservedMobile")) {
                    throw new ApiError(400, "该卡不支持短信验证支付");
                }
                if (!call.required("mobile").equals(account.get("reservedMobile").getAsString())) {
                    throw new ApiError(400, "预留手机号不符");
                }
                pending.addProperty("areaCode", account.get("areaCode").getAsString());
                pending.addProperty("mobile", account.get("reservedMobile").getAsString());
            }
            backend.store.sendCode(pending.get("areaCode").getAsString(), pending.get("mobile").getAsString());
            String token = new BigInteger(64, api.random).toString(16);
            api.smsPayments.put(token, pending);
            return BackendServer.ok(token);
        });
        backend.on("POST /transaction/payeco/v1.0/c/accpay/pay", call -> {
            JsonObject pending = api.smsPayments.get(call.required("smId"));
            if (pending == null || !pending.get("userId").getAsString().equals(call.user().userId)) {
                throw new ApiError(400, "请重新获取验证码");
            }
            JsonObject order = backend.orders.mine(call.user(), call.required("orderId"));
            backend.store.useCode(pending.get("areaCode").getAsString(), pending.get("mobile").getAsString(), call.param("smCode"));
            api.smsPayments.remove(call.required("smId"));
            if (pending.has("newAccount")) {
                api.save(pending.getAsJsonObject("newAccount"));
            }
            return api.cardPaid(api.newPayment(call.user(), order, "PAYECO", Double.parseDouble(call.required("amount"))));
        });
        backend.on("POST /transaction/payeco/v1.0/c/dna/fpay", call -> {
            JsonObject order = backend.orders.mine(call.user(), call.required("orderId"));
            String number = call.required("bankCardNo");
            api.bin(number);
            String expiry = call.required("expiredAt");
            if (!expiry.matches("\\d{4}") || expiry.compareTo(new SimpleDateFormat("yyMM").format(new Date())) < 0) {
                throw new ApiError(400, "卡已过期");
            }
            if (!call.required("cvn2").matches("\\d{3}")) {
                throw new ApiError(400, "CVN2 有误");
            }
            JsonObject account = new JsonObject();
            account.addProperty("userId", call.user().userId);
            account.addProperty("accountNo", number);
            account.addProperty("expiredAt", expiry);
            account.addProperty("bankCardGroup", 2);
            api.save(account);
            return api.cardPaid(api.newPayment(call.user(), order, "PAYECO", Double.parseDouble(call.required("amount"))));
        });
        backend.on("GET /transaction/payeco/v1.0/c/acc/payment/query", call -> {
            JsonObject payment = api.payment(call.user(), call.required("orderId"), call.required("orderPaymentId"));
            JsonObject reply = api.status(payment);
            reply.addProperty("payStatus", api.isPaid(payment) ? "SUCCESS" : "NOTPAY");
            return BackendServer.ok(reply);
        });
        backend.on("POST /transaction/simcard/v1.0/c/orderCardSets", call -> {
            User user = call.user();
            backend.sim.cardById(user.userId, call.required("cardId"));
            JsonObject set = SimApi.set(Integer.parseInt(call.required("setId")));
            JsonObject order = new JsonObject();
            synchronized (api) {
                order.addProperty("orderId", String.valueOf(api.nextSimOrder++));
            }
            String gateway = call.required("payGateway");
            double price = set.get("setPrice").getAsDouble();
            if (gateway.equals("2000")) {
                return BackendServer.ok(api.prepay(api.newPayment(user, order, "WECHAT", price)));
            } else if (gateway.equals("3000")) {
                JsonObject payment = api.newPayment(user, order, "ALIPAY", price);
                JsonObject reply = new JsonObject();
                reply.addProperty("orderId", Long.parseLong(payment.get("orderId").getAsString()));
                reply.addProperty("paymentId", payment.get("paymentId").getAsString());
                reply.addProperty("paymentInfo", api.orderString(payment, "SIM卡流量套餐 " + set.get("setPlanCode").getAsString()));
                return BackendServer.ok(reply);
            }
            throw new ApiError(400, "不支持的支付方式");
        });
        backend.on("GET /basicdata/v1.0/p/capp/discover/line/{}", call -> {
            String cityId = call.path.substring(call.path.lastIndexOf('/') + 1);
            for (JsonElement line : Data.load("discover_lines.json").getAsJsonArray()) {
                if (line.getAsJsonObject().get("cityId").getAsString().equals(cityId)) {
                    return BackendServer.ok(line);
                }
            }
            throw new ApiError(404, "没有这条线路");
        });
        return api;
    }

    /**
     * The payment provider reports the order's payments paid (test code only): the unpaid payments
     * made so far answer paid. Later payments wait for a notice of their own.
     */
    public synchronized void markPaid(String orderId) {
        for (JsonObject payment : paymentsOf(orderId)) {
            if (!isPaid(payment)) {
                paid(payment);
            }
        }
    }

    /**
     * The bank approves the order's next card payment as it is made (test code only): a card
     * payment is answered at once, so its notice comes ahead of it.
     */
    public void approveNext(String orderId) {
        notices.add(orderId);
    }

    /**
     * Marks the payment paid: an unpaid order moves on to paid (3000), else its extra fee waiting
     * to be paid (1000) is paid.
     */
    private void paid(JsonObject payment) {
        payment.addProperty("paid", true);
        JsonObject order = backend.orders.order(payment.get("orderId").getAsString());
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        synchronized (backend.orders) {
            if (order != null && order.get("orderStatus").getAsInt() == 1000) {
                order.addProperty("orderStatus", 3000);
                order.addProperty("orderPaidTime", now);
            } else if (order != null && order.get("additionFeeStatus").getAsInt() == 1000) {
                order.addProperty("additionFeeStatus", 3000);
                order.addProperty("additionFeeStatusName", "已支付");
                order.addProperty("additionFeePaidTime", now);
            }
        }
    }

    /** The payments made for an order, oldest first. */
    public synchronized List<JsonObject> paymentsOf(String orderId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject payment : payments) {
            if (payment.get("orderId").getAsString().equals(orderId)) {
                found.add(payment);
            }
        }
        return found;
    }

    /** The user's saved bank cards, as kept (full numbers). */
    public synchronized List<JsonObject> accountsOf(User user) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject account : accounts) {
            if (account.get("userId").getAsString().equals(user.userId)) {
                mine.add(account);
            }
        }
        return mine;
    }

    private synchronized boolean isPaid(JsonObject payment) {
        return payment.has("paid");
    }

    /** What is to pay: the order's price, or (paymentType 1) its additional fees. */
    private static double amount(JsonObject order, String paymentType) throws ApiError {
        String field = paymentType.equals("1") ? "additionFeeTotalStr" : "pricePayActual";
        if (!order.has(field)) {
            throw new ApiError(400, "没有需要支付的费用");
        }
        return order.get(field).getAsDouble();
    }

    private synchronized JsonObject newPayment(User user, JsonObject order, String channel, double amount) {
        JsonObject payment = new JsonObject();
        payment.addProperty("paymentId", String.format("PAY%08d", nextPayment++));
        payment.addProperty("orderId", order.get("orderId").getAsString());
        payment.addProperty("userId", user.userId);
        payment.addProperty("channel", channel);
        payment.addProperty("amount", String.format("%.2f", amount));
        payments.add(payment);
        if (notices.remove(payment.get("orderId").getAsString())) {
            paid(payment);
        }
        return payment;
    }

    private synchronized JsonObject payment(User user, String orderId, String paymentId) throws ApiError {
        for (JsonObject payment : payments) {
            if (payment.get("paymentId").getAsString().equals(paymentId) && payment.get("orderId").getAsString().equals(orderId)
                    && payment.get("userId").getAsString().equals(user.userId)) {
                return payment;
            }
        }
        throw new ApiError(404, "支付单不存在");
    }

    /** A payment query's reply, less its status: the ids and the order's city for the pay result. */
    private JsonObject status(JsonObject payment) {
        JsonObject reply = new JsonObject();
        reply.addProperty("orderId", payment.get("orderId").getAsString());
        reply.addProperty("paymentId", payment.get("paymentId").getAsString());
        reply.addProperty("totalFee", payment.get("amount").getAsString());
        JsonObject ext = new JsonObject();
        ext.addProperty("cityId", cityId(payment));
        reply.add("extParameters", ext);
        return reply;
    }

    private int cityId(JsonObject payment) {
        JsonObject order = backend.orders.order(payment.get("orderId").getAsString());
        return order != null && order.has("serviceCityId") ? order.get("serviceCityId").getAsInt() : 0;
    }

    /** A card payment's answer: "处理成功" with the payment id once paid, else unpaid. */
    private JsonObject cardPaid(JsonObject payment) {
        JsonObject reply = BackendServer.ok(payment.get("paymentId").getAsString());
        if (isPaid(payment)) {
            reply.addProperty("desc", "处理成功");
        } else {
            reply.addProperty("success", false);
            reply.addProperty("desc", "支付未完成");
        }
        return reply;
    }

    /** WeChat Pay's prepay data for the app, signed as WeChat signs it (MD5 with the merchant key). */
    private JsonObject prepay(JsonObject payment) {
        JsonObject wechat = merchant.getAsJsonObject("wechat");
        Map<String, String> signed = new TreeMap<>();
        signed.put("appid", wechat.get("appid").getAsString());
        signed.put("partnerid", wechat.get("partnerid").getAsString());
        // The prepay id is a random "wx"-prefixed value made here, unlike WeChat Pay, where the
        // prepay id is returned by its unified order API for a real merchant order, so the WeChat
        // SDK would not accept this one as a genuine payment.
        signed.put("prepayid", "wx" + new BigInteger(120, random).toString(16));
        signed.put("noncestr", new BigInteger(80, random).toString(16));
        signed.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        signed.put("package", "Sign=WXPay");
        JsonObject bean = new JsonObject();
        bean.addProperty("orderId", payment.get("orderId").getAsString());
        bean.addProperty("paymentId", payment.get("paymentId").getAsString());
        for (Map.Entry<String, String> e : signed.entrySet()) {
            bean.addProperty(e.getKey(), e.getValue());
        }
        bean.addProperty("sign", md5(join(signed, false) + "&key=" + wechat.get("key").getAsString()).toUpperCase());
        return bean;
    }

    /** Alipay's signed order string for the app (out_trade_no is the payment id). */
    private String orderString(JsonObject payment, String subject) {
        JsonObject alipay = merchant.getAsJsonObject("alipay");
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", payment.get("paymentId").getAsString());
        biz.addProperty("total_amount", payment.get("amount").getAsString());
        biz.addProperty("subject", subject);
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        Map<String, String> params = new TreeMap<>();
        params.put("app_id", alipay.get("appId").getAsString());
        params.put("biz_content", biz.toString());
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        params.put("notify_url", alipay.get("notifyUrl").getAsString());
        params.put("sign_type", "MD5");
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        params.put("version", "1.0");
        String sign = md5(join(params, false) + alipay.get("key").getAsString());
        return join(params, true) + "&sign=" + sign;
    }

    private static String join(Map<String, String> params, boolean encode) {
        StringBuilder out = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            try {
                out.append(out.length() == 0 ? "" : "&").append(e.getKey()).append('=')
                        .append(encode ? URLEncoder.encode(e.getValue(), "UTF-8") : e.getValue());
            } catch (UnsupportedEncodingException ex) {
                throw new IllegalStateException(ex);
            }
        }
        return out.toString();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The bank of a card number, by its longest known prefix; refuses a number that isn't a card's. */
    private JsonObject bin(String number) throws ApiError {
        JsonObject found = null;
        for (JsonElement bin : bins) {
            String prefix = bin.getAsJsonObject().get("prefix").getAsString();
            if (number.startsWith(prefix) && (found == null || prefix.length() > found.get("prefix").getAsString().length())) {
                found = bin.getAsJsonObject();
            }
        }
        if (found == null || !number.matches("\\d{12,19}") || !luhn(number)) {
            throw new ApiError(400, "无法识别的银行卡");
        }
        return found;
    }

    private static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (digit * 2 > 9 ? digit * 2 - 9 : digit * 2) : digit;
        }
        return sum % 10 == 0;
    }

    private synchronized JsonObject account(User user, String accountNo) throws ApiError {
        for (JsonObject account : accountsOf(user)) {
            if (account.get("accountNo").getAsString().equals(accountNo)) {
                return account;
            }
        }
        throw new ApiError(404, "银行卡不存在");
    }

    private synchronized void save(JsonObject account) {
        for (JsonObject kept : accounts) {
            if (kept.get("userId").equals(account.get("userId")) && kept.get("accountNo").equals(account.get("accountNo"))) {
                return;
            }
        }
        accounts.add(account);
    }

    /** A saved card as the app lists it: bank and card type by its number, the number masked. */
    private JsonObject view(JsonObject account) throws ApiError {
        String number = account.get("accountNo").getAsString();
        JsonObject bin = bin(number);
        JsonObject view = account.deepCopy();
        view.remove("userId");
        view.addProperty("bankName", bin.get("bankName").getAsString());
        view.addProperty("bankCardType", bin.get("cardType").getAsString());
        view.addProperty("bankCardNo", number.substring(0, 4) + " **** **** " + number.substring(number.length() - 4));
        return view;
    }

    private static String string(JsonObject o, String key) throws ApiError {
        JsonElement value = o.get(key);
        if (value == null || value.isJsonNull() || value.getAsString().isEmpty()) {
            throw new ApiError(400, "缺少参数 " + key);
        }
        return value.getAsString();
    }
}
