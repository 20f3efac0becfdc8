package backend;

import com.google.gson.JsonObject;

/**
 * The app's own data: the update check against the latest published version, the update file,
 * the discover lines.
 */
public class AppApi {
    private JsonObject latest = Data.load("app_version.json").getAsJsonObject();

    static AppApi register(BackendServer backend) {
        AppApi api = new AppApi();
        backend.on("GET /version/v1.0/updateInfo", call -> {
            JsonObject latest = api.latest;
            String version = call.required("version");
            JsonObject info = new JsonObject();
            info.addProperty("version", latest.get("version").getAsString());
            info.addProperty("desc", latest.get("desc").getAsString());
            info.addProperty("isUpdate", compare(latest.get("version").getAsString(), version) > 0);
            info.addProperty("forceUpdate", compare(latest.get("minVersion").getAsString(), version) > 0);
            info.addProperty("updateUrl", backend.url() + "/download/" + latest.get("file").getAsString());
            return BackendServer.ok(info);
        });
        backend.onFile("/download/", name -> name.equals(api.latest.get("file").getAsString())
                ? new byte[api.latest.get("size").getAsInt()] : null);
        backend.on("GET /basicdata/v1.0/p/capp/discover/line", call -> BackendServer.ok(Data.load("discover_lines.json")));
        return api;
    }

    /**
     * Publishes a new version of the app: apps older than it are offered the update, and those
     * older than minVersion must take it.
     */
    public synchronized void publish(String version, String minVersion, String desc) {
        JsonObject next = new JsonObject();
        next.addProperty("version", version);
        next.addProperty("minVersion", minVersion);
        next.addProperty("desc", desc);
        next.addProperty("file", "xiangbaoche-" + version + ".apk");
        next.addProperty("size", latest.get("size").getAsInt());
        latest = next;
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
