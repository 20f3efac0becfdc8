package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * One call to the backend: what it was sent, and the user its Bearer token names.
 */
public class Call {
    public final String method;
    public final String path;
    public final String query;
    public final Map<String, List<String>> headers;
    public final String body;
    /** The files of a multipart body, by part name. */
    public final Map<String, byte[]> files = new java.util.HashMap<>();
    /** Query and body parameters (a JSON body's members, or form fields). */
    public final JsonObject params = new JsonObject();
    private final Store store;

    Call(String method, String path, String query, Map<String, List<String>> headers, byte[] raw, Store store) {
        this.method = method;
        this.path = path;
        this.query = query;
        this.headers = headers;
        this.body = new String(raw, StandardCharsets.UTF_8);
        this.store = store;
        addForm(query);
        String trimmed = body.trim();
        String type = header("Content-Type");
        if (trimmed.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(trimmed).getAsJsonObject().entrySet()) {
                params.add(e.getKey(), e.getValue());
            }
        } else if (type != null && type.startsWith("multipart/")) {
            addParts(raw, ("--" + type.substring(type.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1));
        } else {
            addForm(trimmed);
        }
    }

    /** Reads a multipart body: text parts become parameters, file parts files. */
    private void addParts(byte[] raw, byte[] boundary) {
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        String mark = new String(boundary, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(mark))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            String content = part.substring(split + 4, part.length() - 2);
            if (head.contains("filename=")) {
                files.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                params.addProperty(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private void addForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            try {
                params.addProperty(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public String header(String name) {
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                return e.getValue().get(0);
            }
        }
        return null;
    }

    /** A parameter as text, or null. */
    public String param(String name) {
        JsonElement value = params.get(name);
        return value == null || value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /** A parameter that must be there. */
    public String required(String name) throws ApiError {
        String value = param(name);
        if (value == null || value.isEmpty()) {
            throw new ApiError(400, "缺少参数 " + name);
        }
        return value;
    }

    /** The user named by the Bearer token; refuses the call when there is none. */
    public User user() throws ApiError {
        String auth = header("Authorization");
        User user = auth != null && auth.startsWith("Bearer ") ? store.userByToken(auth.substring(7)) : null;
        if (user == null) {
            throw new ApiError(401, "请先登录");
        }
        return user;
    }
}
