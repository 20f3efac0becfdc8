package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.TreeMap;

/**
 * Basic data (/basicdata): the home page, countries and their dialling codes, airports, cities
 * (inland and abroad, grouped by initial) and whether a city offers travel SIM cards.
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
        backend.on("GET /basicdata/v1.0/p/cities/group", call -> {
            JsonArray inland = new JsonArray();
            JsonArray foreign = new JsonArray();
            for (JsonElement city : Data.load("cities.json").getAsJsonArray()) {
                (city.getAsJsonObject().get("inland").getAsBoolean() ? inland : foreign).add(city);
            }
            JsonObject groups = new JsonObject();
            groups.add("inland", byInitial(inland, "spell"));
            groups.add("foreign", byInitial(foreign, "spell"));
            return BackendServer.ok(groups);
        });
        backend.on("GET /basicdata/v1.0/sim/city", call -> {
            JsonObject city = city(call.required("cityId"));
            JsonObject support = new JsonObject();
            support.addProperty("simCardSupport", city != null && city.get("simCardSupport").getAsBoolean());
            return BackendServer.ok(support.toString());
        });
    }

    /** A city of cities.json, or null. */
    static JsonObject city(String cityId) {
        for (JsonElement city : Data.load("cities.json").getAsJsonArray()) {
            if (city.getAsJsonObject().get("cityId").getAsString().equals(cityId)) {
                return city.getAsJsonObject();
            }
        }
        return null;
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
