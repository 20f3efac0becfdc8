package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's messages (/msg): notices about their orders, kept per user.
 */
public class MessageApi {
    final List<JsonObject> messages = new ArrayList<>();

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
}
