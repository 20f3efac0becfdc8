package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the RongCloud IM service, which cannot be had here, and for the app's IM endpoints
 * (/mcenter/im): IM users (the app's users, who get an IM id and token when they register, and the
 * other parties from im_users.json or addParty: drivers and the customer service), the messages
 * between them, their unread and read marks, and each user's connection. The app's IM client
 * stand-in (io.rong.imlib.RongIMClient) talks to it under /im/; test code acts as another party
 * through send, read and kick. State is in memory.
 *
 * <p>The client protocol: POST, JSON body, every call but connect carries the IM token as "token";
 * answers are in the backend's envelope.
 * <ul>
 * <li>/im/connect {token}: {userId, session}; a new session ends the user's earlier one
 * (code 401 for an unknown token)</li>
 * <li>/im/poll {session}: {messages: [...], receipts: [...]}, the messages not yet delivered to
 * this user, and for each read receipt the latest of this user's messages now read (code 409 when
 * the session was ended)</li>
 * <li>/im/send {type, targetId, objectName, content, pushContent, pushData}: the message</li>
 * <li>/im/history {type, targetId, oldestId, count}: messages, newest first, older than oldestId
 * (all when oldestId &lt;= 0)</li>
 * <li>/im/conversations: [{type, targetId, unreadCount, latest}], newest first;
 * /im/conversation {type, targetId}: one, or null</li>
 * <li>/im/conversation/remove {type, targetId}, /im/messages/delete {ids}, /im/unread/clear
 * {type, targetId}, /im/receipt {targetId, time}, /im/received-status {messageId, flag}: true</li>
 * <li>/im/unread {type, targetId}: the unread count of one conversation, or of all without
 * targetId</li>
 * <li>/im/cs/start {targetId}: true when that id is a customer service (code 404 otherwise)</li>
 * </ul>
 * It also answers the order center's /ocenter/v1.0/c/order/onservice {chatChannelId}: whether the
 * user has an order in progress whose chat goes to that IM user (a driver's orders, see addParty),
 * {hasOrderOnService, orderId}.
 * A message as a client sees it: {id, type (PRIVATE or CUSTOMER_SERVICE), targetId (the other
 * party), direction (SEND or RECEIVE), objectName, content (JSON text), sentTime, receivedTime,
 * sentStatus (SENT, or READ once the other party has read it), receivedFlag}.
 */
public class ImApi {
    private static final String PRIVATE = "PRIVATE";
    private static final String CUSTOMER_SERVICE = "CUSTOMER_SERVICE";

    /** An IM user. */
    public static class Party {
        public String imUserId;
        public String name;
        public String portrait;
        /** The customer service: its chats are CUSTOMER_SERVICE conversations. */
        public boolean customerService;
        /** The orders whose chat goes to this party (a driver's orders). */
        public List<String> orderNos = new ArrayList<>();
        /** The app user behind this IM user, if any (a driver's guideId once it takes an order). */
        public String appUserId;
        /** A driver's details as an order shows them (guideId, guideName, carPlateNumber, ...). */
        public JsonObject guide;
    }

    /** A stored message. */
    public static class ImMessage {
        public int id;
        public String type;
        public String from;
        public String to;
        public String objectName;
        /** The content, JSON text. */
        public String content;
        public String pushContent;
        public String pushData;
        public long sentTime;
        /** The receiver's poll has fetched it. */
        public boolean delivered;
        /** The receiver has not cleared its unread status. */
        public boolean unread = true;
        /** The receiver has sent a read receipt for it. */
        public boolean read;
        public int receivedFlag;
        final Set<String> deletedBy = new HashSet<>();
    }

    private final Store store;
    private final Map<String, Party> parties = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final List<ImMessage> messages = new ArrayList<>();
    /** Per user, the ids of its messages whose read receipts it has not polled yet. */
    private final Map<String, List<Integer>> receipts = new HashMap<>();
    /** Per "user type target", the latest message id when the conversation was removed. */
    private final Map<String, Integer> removed = new HashMap<>();
    /** How many of the next sends to refuse (see failNextSend). */
    private int sendsToFail;

    private ImApi(Store store) {
        this.store = store;
        for (Party party : Data.<List<Party>>load("im_users.json", new TypeToken<List<Party>>() { }.getType())) {
            parties.put(party.imUserId, party);
        }
    }

    static ImApi register(BackendServer backend) {
        ImApi im = new ImApi(backend.store);
        backend.on("POST /mcenter/im/v1.0/a/user/register", call -> {
            Party party = im.register(call.user(), call.param("userName"), call.param("userPortrait"));
            JsonObject data = new JsonObject();
            data.addProperty("code", 200);
            data.addProperty("userChannelId", party.imUserId);
            data.addProperty("token", im.token(party.imUserId));
            return BackendServer.ok(data);
        });
        backend.on("POST /mcenter/im/v1.0/a/user/info", call -> {
            call.user();
            Party party = im.lookUp(call.param("userId"), call.param("userChannelId"));
            JsonObject data = new JsonObject();
            data.addProperty("name", party.name);
            data.addProperty("portraitUri", party.portrait);
            data.addProperty("userChannelId", party.imUserId);
            return BackendServer.ok(data);
        });
        backend.on("POST /im/connect", call -> {
            String userId = im.userByToken(call.param("token"));
            JsonObject data = new JsonObject();
            data.addProperty("userId", userId);
            data.addProperty("session", im.newSession(userId));
            return BackendServer.ok(data);
        });
        backend.on("POST /im/poll", call -> BackendServer.ok(im.poll(im.user(call), call.param("session"))));
        backend.on("POST /im/send", call -> {
            String user = im.user(call);
            im.checkSend();
            return BackendServer.ok(im.view(im.store(type(call), user, call.required("targetId"),
                    call.required("objectName"), call.required("content"), call.param("pushContent"),
                    call.param("pushData")), user));
        });
        backend.on("POST /im/history", call -> BackendServer.ok(im.history(im.user(call), type(call),
                call.required("targetId"), intParam(call, "oldestId", -1), intParam(call, "count", 20))));
        backend.on("POST /im/conversations", call -> BackendServer.ok(im.conversations(im.user(call))));
        backend.on("POST /im/conversation", call -> {
            String user = im.user(call);
            String type = type(call);
            String target = call.required("targetId");
            for (JsonElement conversation : im.conversations(user)) {
                JsonObject c = conversation.getAsJsonObject();
                if (c.get("type").getAsString().equals(type) && c.get("targetId").getAsString().equals(target)) {
                    return BackendServer.ok(c);
                }
            }
            return BackendServer.ok(JsonNull.INSTANCE);
        });
        backend.on("POST /im/conversation/remove", call -> {
            im.remove(im.user(call), type(call), call.required("targetId"));
            return BackendServer.ok(true);
        });
        backend.on("POST /im/messages/delete", call -> {
            String user = im.user(call);
            JsonElement ids = call.params.get("ids");
            if (ids == null || !ids.isJsonArray()) {
                throw new ApiError(400, "缺少参数 ids");
            }
            for (JsonElement id : ids.getAsJsonArray()) {
                im.delete(user, id.getAsInt());
            }
            return BackendServer.ok(true);
        });
        backend.on("POST /im/unread/clear", call -> {
            im.clearUnread(im.user(call), type(call), call.required("targetId"));
            return BackendServer.ok(true);
        });
        backend.on("POST /im/unread", call -> BackendServer.ok(im.unread(im.user(call),
                call.param("targetId") == null ? null : type(call), call.param("targetId"))));
        backend.on("POST /im/receipt", call -> {
            im.receipt(im.user(call), call.required("targetId"), Long.parseLong(call.required("time")));
            return BackendServer.ok(true);
        });
        backend.on("POST /im/received-status", call -> {
            im.receivedStatus(im.user(call), intParam(call, "messageId", 0), intParam(call, "flag", 0));
            return BackendServer.ok(true);
        });
        backend.on("POST /im/cs/start", call -> {
            im.user(call);
            Party party = im.party(call.required("targetId"));
            if (party == null || !party.customerService) {
                throw new ApiError(404, "没有这个客服");
            }
            return BackendServer.ok(true);
        });
        backend.on("POST /ocenter/v1.0/c/order/onservice", call -> {
            User user = call.user();
            Party party = im.party(call.required("chatChannelId"));
            JsonObject data = new JsonObject();
            data.addProperty("hasOrderOnService", false);
            for (JsonObject order : backend.orders.of(user.userId)) {
                if (party != null && party.orderNos.contains(order.get("orderId").getAsString())
                        && OrderApi.IN_PROGRESS.contains(order.get("orderStatus").getAsInt())) {
                    data.addProperty("hasOrderOnService", true);
                    data.addProperty("orderId", order.get("orderId").getAsString());
                    break;
                }
            }
            return BackendServer.ok(data);
        });
        return im;
    }

    // ---- for test code: acting as another party

    /**
     * Sends as another party (a driver, the customer service); the app's poll picks it up. The
     * conversation is CUSTOMER_SERVICE when either side is the customer service, else PRIVATE.
     *
     * @param objectName the content's type: "RC:TxtMsg" {"content"}, "RC:ImgMsg" {"remoteUri"},
     *                   "RC:InfoNtf" {"message"}, "RC:WestripOrderMsg" {"orderId", ...}
     * @param jsonContent the content; the sender's "user" is added when it has none
     */
    public synchronized ImMessage send(String fromImUserId, String toImUserId, String objectName, String jsonContent) {
        Party from = party(fromImUserId);
        Party to = party(toImUserId);
        boolean service = from != null && from.customerService || to != null && to.customerService;
        try {
            return store(service ? CUSTOMER_SERVICE : PRIVATE, fromImUserId, toImUserId, objectName, jsonContent, null, null);
        } catch (ApiError e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    /** Adds (or replaces) another party, e.g. a driver with the orders whose chat goes to it. */
    public synchronized Party addParty(String imUserId, String name, String portrait, String... orderNos) {
        Party party = new Party();
        party.imUserId = imUserId;
        party.name = name;
        party.portrait = portrait;
        party.orderNos.addAll(Arrays.asList(orderNos));
        parties.put(imUserId, party);
        return party;
    }

    /** The IM user id the app user got at /user/register, or null before. */
    public synchronized String imUserIdOf(String appUserId) {
        for (Party party : parties.values()) {
            if (appUserId.equals(party.appUserId)) {
                return party.imUserId;
            }
        }
        return null;
    }

    /** The messages between two IM users, oldest first (the stored objects). */
    public synchronized List<ImMessage> messagesBetween(String a, String b) {
        List<ImMessage> between = new ArrayList<>();
        for (ImMessage m : messages) {
            if (m.from.equals(a) && m.to.equals(b) || m.from.equals(b) && m.to.equals(a)) {
                between.add(m);
            }
        }
        return between;
    }

    /** The reader reads all the sender's messages to it: a read receipt goes to the sender. */
    public synchronized void read(String readerImUserId, String senderImUserId) {
        receipt(readerImUserId, senderImUserId, Long.MAX_VALUE);
    }

    /** The next send (of any user) is refused, as when the IM service fails to deliver it. */
    public synchronized void failNextSend() {
        sendsToFail++;
    }

    private synchronized void checkSend() throws ApiError {
        if (sendsToFail > 0) {
            sendsToFail--;
            throw new ApiError(503, "消息发送失败");
        }
    }

    /** Ends the user's connection, as if it connected elsewhere: its client hears it was kicked. */
    public synchronized void kick(String imUserId) {
        sessions.remove(imUserId);
    }

    // ---- the state

    synchronized Party party(String imUserId) {
        return parties.get(imUserId);
    }

    /** The app user's IM user (the same one every time), with the name and portrait given. */
    synchronized Party register(User user, String name, String portrait) {
        Party party = parties.get(imId(user));
        if (party == null) {
            party = new Party();
            party.imUserId = imId(user);
            party.appUserId = user.userId;
            parties.put(party.imUserId, party);
        }
        party.name = name == null || name.isEmpty() ? user.nickName : name;
        party.portrait = portrait == null || portrait.isEmpty() ? user.avatar : portrait;
        return party;
    }

    private static String imId(User user) {
        return "U" + user.userId;
    }

    synchronized String token(String imUserId) {
        for (Map.Entry<String, String> e : tokens.entrySet()) {
            if (e.getValue().equals(imUserId)) {
                return e.getKey();
            }
        }
        String token = "im" + UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, imUserId);
        return token;
    }

    /**
     * By IM id (userChannelId), else by an order of a party, the app user behind a party (a
     * driver's user id) or an app user's id (userId).
     */
    synchronized Party lookUp(String userId, String userChannelId) throws ApiError {
        if (userChannelId != null && !userChannelId.isEmpty()) {
            Party party = parties.get(userChannelId);
            if (party == null) {
                throw new ApiError(404, "没有这个IM用户");
            }
            return party;
        }
        if (userId != null && !userId.isEmpty()) {
            for (Party party : parties.values()) {
                if (party.orderNos != null && party.orderNos.contains(userId) || userId.equals(party.appUserId)) {
                    return party;
                }
            }
            User user = store.userById(userId);
            if (user != null) {
                return parties.containsKey(imId(user)) ? parties.get(imId(user)) : register(user, null, null);
            }
        }
        throw new ApiError(404, "没有这个IM用户");
    }

    synchronized String userByToken(String token) throws ApiError {
        String userId = token == null ? null : tokens.get(token);
        if (userId == null) {
            throw new ApiError(401, "IM token 无效");
        }
        return userId;
    }

    private String user(Call call) throws ApiError {
        return userByToken(call.param("token"));
    }

    synchronized String newSession(String imUserId) {
        String session = UUID.randomUUID().toString().replace("-", "");
        sessions.put(imUserId, session);
        return session;
    }

    synchronized JsonObject poll(String user, String session) throws ApiError {
        if (session == null || !session.equals(sessions.get(user))) {
            throw new ApiError(409, "已在其他设备登录");
        }
        JsonArray fetched = new JsonArray();
        for (ImMessage m : messages) {
            if (m.to.equals(user) && !m.delivered) {
                m.delivered = true;
                fetched.add(view(m, user));
            }
        }
        JsonArray read = new JsonArray();
        List<Integer> ids = receipts.remove(user);
        if (ids != null) {
            for (int id : ids) {
                read.add(view(message(id), user));
            }
        }
        JsonObject data = new JsonObject();
        data.add("messages", fetched);
        data.add("receipts", read);
        return data;
    }

    synchronized ImMessage store(String type, String from, String to, String objectName, String content,
                                 String pushContent, String pushData) throws ApiError {
        JsonObject json;
        try {
            json = new JsonParser().parse(content).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            throw new ApiError(400, "content 不是 JSON 对象");
        }
        Party sender = parties.get(from);
        if (!json.has("user") && sender != null) {
            JsonObject user = new JsonObject();
            user.addProperty("id", sender.imUserId);
            user.addProperty("name", sender.name);
            user.addProperty("portrait", sender.portrait);
            json.add("user", user);
        }
        if ("RC:ImgMsg".equals(objectName) && !json.has("remoteUri") && json.has("localUri")) {
            json.add("remoteUri", json.get("localUri"));
        }
        ImMessage m = new ImMessage();
        m.id = messages.size() + 1;
        m.type = type;
        m.from = from;
        m.to = to;
        m.objectName = objectName;
        m.content = json.toString();
        m.pushContent = pushContent;
        m.pushData = pushData;
        m.sentTime = Math.max(System.currentTimeMillis(), messages.isEmpty() ? 0 : messages.get(messages.size() - 1).sentTime);
        messages.add(m);
        return m;
    }

    private ImMessage message(int id) {
        return id >= 1 && id <= messages.size() ? messages.get(id - 1) : null;
    }

    /** The message as the user sees it. */
    synchronized JsonObject view(ImMessage m, String user) {
        boolean sent = m.from.equals(user);
        JsonObject v = new JsonObject();
        v.addProperty("id", m.id);
        v.addProperty("type", m.type);
        v.addProperty("targetId", sent ? m.to : m.from);
        v.addProperty("direction", sent ? "SEND" : "RECEIVE");
        v.addProperty("objectName", m.objectName);
        v.addProperty("content", m.content);
        v.addProperty("sentTime", m.sentTime);
        v.addProperty("receivedTime", m.sentTime);
        v.addProperty("sentStatus", m.read ? "READ" : "SENT");
        v.addProperty("receivedFlag", m.receivedFlag);
        return v;
    }

    /** The user's messages in the conversation, oldest first. */
    private List<ImMessage> conversation(String user, String type, String target) {
        List<ImMessage> in = new ArrayList<>();
        for (ImMessage m : messages) {
            if (m.type.equals(type) && !m.deletedBy.contains(user)
                    && (m.from.equals(user) && m.to.equals(target) || m.from.equals(target) && m.to.equals(user))) {
                in.add(m);
            }
        }
        return in;
    }

    synchronized JsonArray history(String user, String type, String target, int oldestId, int count) {
        JsonArray history = new JsonArray();
        List<ImMessage> in = conversation(user, type, target);
        for (int i = in.size() - 1; i >= 0 && history.size() < count; i--) {
            if (oldestId <= 0 || in.get(i).id < oldestId) {
                history.add(view(in.get(i), user));
            }
        }
        return history;
    }

    synchronized JsonArray conversations(String user) {
        Map<String, ImMessage> latest = new LinkedHashMap<>();
        Map<String, Integer> unread = new HashMap<>();
        for (ImMessage m : messages) {
            if (m.deletedBy.contains(user) || !m.from.equals(user) && !m.to.equals(user)) {
                continue;
            }
            String key = m.type + " " + (m.from.equals(user) ? m.to : m.from);
            latest.remove(key);
            latest.put(key, m);
            if (m.to.equals(user) && m.unread) {
                unread.merge(key, 1, Integer::sum);
            }
        }
        List<String> keys = new ArrayList<>(latest.keySet());
        JsonArray list = new JsonArray();
        for (int i = keys.size() - 1; i >= 0; i--) {
            String key = keys.get(i);
            ImMessage m = latest.get(key);
            if (m.id <= removed.getOrDefault(user + " " + key, 0)) {
                continue;
            }
            JsonObject c = new JsonObject();
            c.addProperty("type", m.type);
            c.addProperty("targetId", m.from.equals(user) ? m.to : m.from);
            c.addProperty("unreadCount", unread.getOrDefault(key, 0));
            c.add("latest", view(m, user));
            list.add(c);
        }
        return list;
    }

    synchronized void remove(String user, String type, String target) {
        removed.put(user + " " + type + " " + target, messages.size());
    }

    synchronized void delete(String user, int id) {
        ImMessage m = message(id);
        if (m != null && (m.from.equals(user) || m.to.equals(user))) {
            m.deletedBy.add(user);
        }
    }

    synchronized void clearUnread(String user, String type, String target) {
        for (ImMessage m : conversation(user, type, target)) {
            if (m.to.equals(user)) {
                m.unread = false;
            }
        }
    }

    /** Unread messages to the user: in one conversation, or in all when target is null. */
    synchronized int unread(String user, String type, String target) {
        int count = 0;
        for (ImMessage m : messages) {
            if (m.to.equals(user) && m.unread && !m.deletedBy.contains(user)
                    && (target == null || m.type.equals(type) && m.from.equals(target))) {
                count++;
            }
        }
        return count;
    }

    /** The reader has read the sender's messages sent up to time: the sender gets a receipt. */
    synchronized void receipt(String reader, String sender, long time) {
        int latest = 0;
        for (ImMessage m : messages) {
            if (m.from.equals(sender) && m.to.equals(reader) && m.sentTime <= time && !m.read) {
                m.read = true;
                latest = m.id;
            }
        }
        if (latest > 0) {
            receipts.computeIfAbsent(sender, k -> new ArrayList<>()).add(latest);
        }
    }

    synchronized void receivedStatus(String user, int id, int flag) {
        ImMessage m = message(id);
        if (m != null && m.to.equals(user)) {
            m.receivedFlag = flag;
        }
    }

    private static String type(Call call) throws ApiError {
        String type = call.required("type");
        if (!type.equals(PRIVATE) && !type.equals(CUSTOMER_SERVICE)) {
            throw new ApiError(400, "没有这种会话: " + type);
        }
        return type;
    }

    private static int intParam(Call call, String name, int otherwise) throws ApiError {
        String value = call.param(name);
        try {
            return value == null || value.isEmpty() ? otherwise : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new ApiError(400, "参数 " + name + " 不是整数");
        }
    }
}
