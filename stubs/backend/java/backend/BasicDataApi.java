package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.TreeMap;

/**
 * Basic data (/basicdata): the home page, countries and their dialling codes, airports.
 */
class BasicDataApi {

    static void register(BackendServer backend) {
        backend.on("GET /basicdata/v1.0/p/capp/index", call -> BackendServer.ok(Data.load("home.json")));
        backend.on("GET /basicdata/v1.0/p/countriesGroupByInitial",
                call -> BackendServer.ok(byInitial(Data.load("countries.json").getAsJsonArray(), "spell")));
        backend.on("GET /basicdata/v1.0/p/airports/spell", call -> {
            JsonArray groups = new JsonArray();
            for (Map.Entry<String, JsonElement> group
                    : byInitial(Data.load("airports.json").getAsJsonArray(), "initial").entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("initial", group.getKey());
                item.add("list", group.getValue());
                groups.add(item);
            }
            return BackendServer.ok(groups);
        });
    }

    /** The items grouped under the first letter of a field, A to Z. */
    static JsonObject byInitial(JsonArray items, String field) {
        Map<String, JsonArray> groups = new TreeMap<>();
        for (JsonElement item : items) {
            String initial = item.getAsJsonObject().get(field).getAsString().substring(0, 1).toUpperCase();
            groups.computeIfAbsent(initial, k -> new JsonArray()).add(item);
        }
        JsonObject result = new JsonObject();
        groups.forEach(result::add);
        return result;
    }
}
