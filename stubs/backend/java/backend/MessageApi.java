package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's messages (/msg): notices about their orders, kept per user, listed a page at a time
 * and marked read; and their pushes. The push service (JPush) can't be had either: a user's app
 * registers its device's JPush registration id (/msg/app/v1.0/r/info) and unlinks it from the
 * user at log-out (/msg/app/v1.0/r/exit), test code sends the user a notice through push(),
 * which adds it to the user's messages and queues a push for each device
 * the user registered, and the app's JPush stand-in (cn.jpush.android.api.JPushInterface) fetches
 * its device's pushes under /jpush-stand-in/, a prefix the app's own API never uses:
 * <ul>
 * <li>/jpush-stand-in/pull {registrationId}: [{msgId, title, message, extras}], the pushes not yet
 * fetched by that device; extras is the push's extras as JSON text, {"extrasKey": the notice's
 * extrasValue}</li>
 * </ul>
 */
public class MessageApi {
    /** A push to one device. */
    public static class Push {
        public String msgId;
        public String registrationId;
        /** The notice it carries (one of the user's messages). */
        public JsonObject record;
        /** The device has fetched it. */
        public boolean delivered;
        /** The app acknowledged it (/msg/app/v1.0/mrr/received). */
        public boolean received;
    }

    final List<JsonObject> messages = new ArrayList<>();
    /** The pushes, oldest first. */
    public final List<Push> pushes = new ArrayList<>();
    /** Registration id to the user whose app registered it. */
    private final Map<String, String> devices = new HashMap<>();
    private int nextRecordId = 1;

    static MessageApi register(BackendServer backend) {
        MessageApi api = new MessageApi();
        backend.on("POST /msg/app/v1.0/mrr/count", call -> {
            List<JsonObject> mine = api.of(call.user().userId);
            JsonObject count = new JsonObject();
            int unread = 0;
            for (JsonObject message : mine) {
                if (message.get("messageStatus").getAsInt() == 0) {
                    unread++;
                }
            }
            count.addProperty("newRecordAmount", unread);
            if (!mine.isEmpty()) {
                count.add("lastRecord", mine.get(mine.size() - 1));
            }
            return BackendServer.ok(count);
        });
        backend.on("POST /msg/app/v1.0/mrr/list", call -> {
            List<JsonObject> mine = api.of(call.user().userId);
            int page = Integer.parseInt(call.required("currentPage"));
            int pageSize = Integer.parseInt(call.required("pageSize"));
            JsonArray list = new JsonArray();
            // newest first
            for (int i = mine.size() - 1 - (page - 1) * pageSize; i >= 0 && list.size() < pageSize; i--) {
                list.add(mine.get(i));
            }
            JsonObject result = new JsonObject();
            result.add("list", list);
            result.addProperty("pageNum", page);
            result.addProperty("pageSize", pageSize);
            result.addProperty("size", list.size());
            result.addProperty("total", mine.size());
            result.addProperty("hasNextPage", page * pageSize < mine.size());
            return BackendServer.ok(result);
        });
        backend.on("POST /msg/app/v1.0/mrr/update", call -> {
            String recordId = call.required("recordId");
            for (JsonObject message : api.of(call.user().userId)) {
                if (message.get("recordId").getAsString().equals(recordId)) {
                    synchronized (api) {
                        message.addProperty("messageStatus", Integer.parseInt(call.required("messageStatus")));
                        if (call.param("status") != null) {
                            message.addProperty("status", Integer.parseInt(call.param("status")));
                        }
                    }
                    return BackendServer.ok(true);
                }
            }
            throw new ApiError(404, "没有这条消息");
        });
        backend.on("POST /msg/app/v1.0/mrr/received", call -> {
            String userId = call.user().userId;
            String msgId = call.required("jpushMsgId");
            synchronized (api) {
                for (Push push : api.pushes) {
                    if (push.msgId.equals(msgId) && push.record.get("receiverId").getAsString().equals(userId)) {
                        push.received = true;
                    }
                }
            }
            return BackendServer.ok(true);
        });
        backend.on("POST /msg/app/v1.0/r/info", call -> {
            String registrationId = call.required("jiguangRegistrationId");
            synchronized (api) {
                if ("1".equals(call.param("status"))) {
                    api.devices.put(registrationId, call.user().userId);
                } else {
                    api.devices.remove(registrationId);
                }
            }
            return BackendServer.ok(new JsonObject());
        });
        backend.on("POST /msg/app/v1.0/r/exit", call -> {
            String registrationId = call.required("jiguangRegistrationId");
            String userId = call.user().userId;
            synchronized (api) {
                // the user's pushes, queued or to come, no longer reach the device
                api.devices.remove(registrationId, userId);
                api.pushes.removeIf(push -> push.registrationId.equals(registrationId) && !push.delivered
                        && push.record.get("receiverId").getAsString().equals(userId));
            }
            return BackendServer.ok(true);
        });
        backend.on("POST /jpush-stand-in/pull", call -> {
            String registrationId = call.required("registrationId");
            JsonArray fetched = new JsonArray();
            synchronized (api) {
                for (Push push : api.pushes) {
                    if (push.registrationId.equals(registrationId) && !push.delivered) {
                        push.delivered = true;
                        JsonObject extras = new JsonObject();
                        extras.addProperty("extrasKey", push.record.get("extrasValue").getAsString());
                        JsonObject p = new JsonObject();
                        p.addProperty("msgId", push.msgId);
                        p.addProperty("title", push.record.get("subject").getAsString());
                        p.addProperty("message", push.record.get("content").getAsString());
                        p.addProperty("extras", extras.toString());
                        fetched.add(p);
                    }
                }
            }
            return BackendServer.ok(fetched);
        });
        return api;
    }

    synchronized List<JsonObject> of(String userId) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject message : messages) {
            if (message.get("receiverId").getAsString().equals(userId)) {
                mine.add(message);
            }
        }
        return mine;
    }

    // ---- for test code: the backend notifies a user

    /**
     * Adds an unread notice to the user's messages and pushes it to each device the user's app
     * registered.
     *
     * @param extras what the notice leads to, as the app reads it (JPushMessageBean): "SUBROUTE"
     *               "/redirect/orderDetail" with "orderId", or "/redirect/checkout" with
     *               "callUpContent" (the bill as JSON text)
     * @return the notice (a UserMessage)
     */
    public synchronized JsonObject push(String userId, String subject, String content, JsonObject extras) {
        JsonObject record = new JsonObject();
        int recordId = nextRecordId++;
        record.addProperty("recordId", recordId);
        record.addProperty("receiverId", userId);
        record.addProperty("subject", subject);
        record.addProperty("content", content);
        record.addProperty("messageStatus", 0);
        record.addProperty("status", 0);
        record.addProperty("pushTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        record.addProperty("extrasKey", "extrasKey");
        record.addProperty("extrasValue", extras.toString());
        if (extras.has("orderId")) {
            record.addProperty("orderId", extras.get("orderId").getAsLong());
        }
        messages.add(record);
        for (Map.Entry<String, String> device : devices.entrySet()) {
            if (device.getValue().equals(userId)) {
                Push push = new Push();
                push.msgId = String.valueOf(1000000 + recordId);
                push.registrationId = device.getKey();
                push.record = record;
                pushes.add(push);
            }
        }
        return record;
    }
}
