package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The app's own data: the update check and the update file, the discover lines.
 */
class AppApi {

    static void register(BackendServer backend) {
        backend.on("GET /version/v1.0/updateInfo", call -> {
            JsonObject latest = Data.load("app_version.json").getAsJsonObject();
            String version = call.required("version");
            JsonObject info = new JsonObject();
            info.addProperty("version", latest.get("version").getAsString());
            info.addProperty("desc", latest.get("desc").getAsString());
            info.addProperty("isUpdate", compare(latest.get("version").getAsString(), version) > 0);
            info.addProperty("forceUpdate", compare(latest.get("minVersion").getAsString(), version) > 0);
            info.addProperty("updateUrl", backend.url() + "/download/" + latest.get("file").getAsString());
            return BackendServer.ok(info);
        });
        backend.onFile("/download/", name -> {
            JsonObject latest = Data.load("app_version.json").getAsJsonObject();
            return name.equals(latest.get("file").getAsString()) ? new byte[latest.get("size").getAsInt()] : null;
        });
        backend.on("GET /basicdata/v1.0/p/capp/discover/line", call -> {
            JsonArray lines = Data.load("discover_lines.json").getAsJsonArray();
            return BackendServer.ok(lines);
        });
    }

    /** Compares dotted versions ("1.10.0" > "1.9.2"). */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.parseInt(i < x.length ? x[i] : "0") - Integer.parseInt(i < y.length ? y[i] : "0");
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }
}
