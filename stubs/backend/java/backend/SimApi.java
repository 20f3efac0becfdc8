package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Travel SIM cards (/transaction/simcard): the cards in stock (sim_cards.json), bound to a user
 * with an SMS code sent to the card's phone and unbound again; the data plans by country
 * (sim_sets.json, names from countries.json); and each user's free-card status (availableStatus)
 * with the applications sent for it.
 * <p>
 * availableStatus: 100 no service where the user is, 200 application under review, 300 a free
 * card waiting to be asked for soon, 400 a free card offered (the starting status), 401 card sent,
 * 500 free card declined once but still to be had, 601 card no longer valid. Applying is open at
 * 300, 400 and 500 and moves to 200; declining the offer (discardApply) moves 400 to 500.
 * Card status: 100 not activated, 200 activated. Card order (bought plan) status:
 * "100" unused, "200" in use, "300" used up.
 */
public class SimApi {
    static final String PATH = "/transaction/simcard/v1.0/c/simcard/";
    static final int OFFERED = 400;
    static final List<Integer> MAY_APPLY = Arrays.asList(300, 400, 500);

    final List<JsonObject> cards = new ArrayList<>();
    final Map<String, Integer> statuses = new ConcurrentHashMap<>();
    /** The free-card applications sent, oldest first. */
    public final List<JsonObject> applications = new java.util.concurrent.CopyOnWriteArrayList<>();
    private Store store;

    static SimApi register(BackendServer backend) {
        SimApi api = new SimApi();
        api.store = backend.store;
        for (JsonElement card : Data.load("sim_cards.json").getAsJsonArray()) {
            api.cards.add(card.getAsJsonObject());
        }
        backend.on("GET " + PATH + "all", call -> {
            User user = call.user();
            JsonObject list = new JsonObject();
            list.addProperty("availableStatus", api.status(user.userId));
            list.add("simcards", api.cardsOf(user.userId));
            return BackendServer.ok(list);
        });
        backend.on("GET " + PATH + "allSets", call -> {
            call.user();
            return BackendServer.ok(sets());
        });
        backend.on("POST " + PATH + "apply", call -> {
            api.apply(call.user(), call);
            return BackendServer.ok(true);
        });
        backend.on("GET " + PATH + "discardApply", call -> {
            User user = call.user();
            synchronized (api) {
                if (api.status(user.userId) != OFFERED) {
                    throw new ApiError(400, "没有待领取的SIM卡");
                }
                api.statuses.put(user.userId, 500);
            }
            return BackendServer.ok(true);
        });
        backend.on("POST " + PATH + "sms", call -> {
            User user = call.user();
            api.free(user, call.required("iccid"));
            api.store.sendCode(call.param("userAreaCode"), call.required("userMobilePhone"));
            return BackendServer.ok(true);
        });
        backend.on("POST " + PATH + "bind", call -> {
            User user = call.user();
            JsonObject card = api.free(user, call.required("iccid"));
            String areaCode = call.param("bindAreaCode");
            String mobile = call.required("bindMobilePhone");
            // the app sends the 6-digit code as a number, so leading zeros are gone
            api.store.useCode(areaCode, mobile, String.format("%06d", Long.parseLong(call.required("captcha"))));
            return BackendServer.ok(api.bind(card, user.userId, areaCode, mobile));
        });
        backend.on("POST " + PATH + "unbind", call -> {
            User user = call.user();
            String cardId = call.required("cardId");
            synchronized (api) {
                JsonObject card = api.cardById(user.userId, cardId);
                for (JsonElement order : card.getAsJsonArray("cardOrders")) {
                    if (!"300".equals(order.getAsJsonObject().get("status").getAsString())) {
                        throw new ApiError(400, "SIM卡还有未用完的流量套餐，不能解绑");
                    }
                }
                for (String field : new String[]{"userId", "bindAreaCode", "bindMobilePhone", "bindTime",
                        "activationExpireTime", "activeTime", "expireTime", "status", "statusName", "cardOrders"}) {
                    card.remove(field);
                }
            }
            return BackendServer.ok(true);
        });
        return api;
    }

    /** The plans grouped by country, in the order of the data file. */
    static JsonArray sets() {
        Map<String, JsonObject> countries = new LinkedHashMap<>();
        for (JsonElement element : Data.load("sim_sets.json").getAsJsonArray()) {
            JsonObject set = element.getAsJsonObject().deepCopy();
            String countryId = set.get("countryId").getAsString();
            JsonObject country = countries.get(countryId);
            if (country == null) {
                country = new JsonObject();
                country.addProperty("countryId", Integer.parseInt(countryId));
                country.addProperty("countryName", countryName(countryId));
                country.addProperty("countryPicture", "");
                country.add("countrySet", new JsonArray());
                countries.put(countryId, country);
            }
            set.addProperty("countryName", country.get("countryName").getAsString());
            set.addProperty("setPic", "");
            country.getAsJsonArray("countrySet").add(set);
        }
        JsonArray list = new JsonArray();
        countries.values().forEach(list::add);
        return list;
    }

    static String countryName(String countryId) {
        for (JsonElement country : Data.load("countries.json").getAsJsonArray()) {
            if (country.getAsJsonObject().get("countryId").getAsString().equals(countryId)) {
                return country.getAsJsonObject().get("countryName").getAsString();
            }
        }
        throw new IllegalStateException("no country " + countryId);
    }

    /** A plan of sim_sets.json, with its country's name. */
    static JsonObject set(int setId) throws ApiError {
        for (JsonElement country : sets()) {
            for (JsonElement set : country.getAsJsonObject().getAsJsonArray("countrySet")) {
                if (set.getAsJsonObject().get("id").getAsInt() == setId) {
                    return set.getAsJsonObject();
                }
            }
        }
        throw new ApiError(404, "套餐不存在");
    }

    /** The user's free-card status. */
    public int status(String userId) {
        return statuses.getOrDefault(userId, OFFERED);
    }

    /** Sets the user's free-card status (as the service does when a card is sent or lapses). */
    public void setStatus(String userId, int availableStatus) {
        statuses.put(userId, availableStatus);
    }

    synchronized void apply(User user, Call call) throws ApiError {
        if (!MAY_APPLY.contains(status(user.userId))) {
            throw new ApiError(400, "您已申请过免费SIM卡");
        }
        JsonObject application = new JsonObject();
        for (String field : new String[]{"userName", "userAreaCode", "userMobilePhone", "userAddress", "userReceiveMethod"}) {
            application.addProperty(field, call.required(field));
        }
        if (!Arrays.asList("100", "200").contains(application.get("userReceiveMethod").getAsString())) {
            throw new ApiError(400, "领取方式不对");
        }
        application.addProperty("userId", user.userId);
        application.addProperty("applyTime", now(0));
        applications.add(application);
        statuses.put(user.userId, 200);
    }

    /** The user's cards, each with its orders and those in use. */
    synchronized JsonArray cardsOf(String userId) {
        JsonArray mine = new JsonArray();
        for (JsonObject card : cards) {
            if (card.has("userId") && card.get("userId").getAsString().equals(userId)) {
                JsonObject shown = card.deepCopy();
                JsonArray inUse = new JsonArray();
                for (JsonElement order : card.getAsJsonArray("cardOrders")) {
                    if ("200".equals(order.getAsJsonObject().get("status").getAsString())) {
                        inUse.add(order);
                    }
                }
                shown.add("inuseOrders", inUse);
                mine.add(shown);
            }
        }
        return mine;
    }

    /** A card in stock, by its ICCID, or null. */
    public synchronized JsonObject card(String iccid) {
        for (JsonObject card : cards) {
            if (card.get("iccid").getAsString().equals(iccid)) {
                return card;
            }
        }
        return null;
    }

    /** One of the user's cards, by its id. */
    synchronized JsonObject cardById(String userId, String cardId) throws ApiError {
        for (JsonObject card : cards) {
            if (card.get("id").getAsString().equals(cardId) && card.has("userId")
                    && card.get("userId").getAsString().equals(userId)) {
                return card;
            }
        }
        throw new ApiError(404, "SIM卡不存在");
    }

    /** The card the user may bind: one in stock that no one has bound. */
    synchronized JsonObject free(User user, String iccid) throws ApiError {
        JsonObject card = card(iccid);
        if (card == null) {
            throw new ApiError(400, "SIM卡号不存在");
        }
        if (card.has("userId")) {
            throw new ApiError(400, card.get("userId").getAsString().equals(user.userId) ? "您已绑定这张SIM卡" : "这张SIM卡已被绑定");
        }
        return card;
    }

    synchronized JsonObject bind(JsonObject card, String userId, String areaCode, String mobile) {
        card.addProperty("userId", Integer.parseInt(userId));
        card.addProperty("bindAreaCode", areaCode);
        card.addProperty("bindMobilePhone", mobile);
        card.addProperty("bindTime", now(0));
        // to be activated (put in a phone abroad) within half a year
        card.addProperty("activationExpireTime", now(180));
        card.addProperty("status", 100);
        card.addProperty("statusName", "未激活");
        card.add("cardOrders", new JsonArray());
        return card;
    }

    /** Binds the card to the user, on the user's own phone (as the bind path does). */
    public JsonObject giveCard(String userId, String iccid) {
        User user = store.userById(userId);
        return bind(card(iccid), userId, user.areaCode, user.mobile);
    }

    /** The card is put in a phone abroad: activated now, valid for a year. */
    public synchronized void activate(String iccid) {
        JsonObject card = card(iccid);
        card.addProperty("activeTime", now(0));
        card.addProperty("expireTime", now(365));
        card.addProperty("status", 200);
        card.addProperty("statusName", "已激活");
    }

    /** A plan bought for the card (paid), not used yet. */
    public synchronized JsonObject addOrder(String iccid, int setId) throws ApiError {
        JsonObject set = set(setId);
        JsonObject order = new JsonObject();
        order.addProperty("setId", setId);
        order.addProperty("setName", set.get("countryName").getAsString() + set.get("setDays").getAsInt() + "日不限量");
        order.addProperty("setPrice", set.get("setPrice").getAsDouble());
        order.addProperty("payTime", now(0));
        order.addProperty("schedule", "0/" + set.get("setDays").getAsInt());
        order.addProperty("status", "100");
        order.addProperty("statusName", "未使用");
        card(iccid).getAsJsonArray("cardOrders").add(order);
        return order;
    }

    private static String now(int plusDays) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(plusDays)));
    }
}
