package backend;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * A refused call: its code and the desc the app shows.
 */
public class ApiError extends Exception {
    public final int code;

    public ApiError(int code, String desc) {
        super(desc);
        this.code = code;
    }

    static JsonObject body(int code, String desc) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("success", false);
        body.addProperty("desc", desc);
        body.addProperty("message", desc);
        body.add("data", JsonNull.INSTANCE);
        return body;
    }
}
