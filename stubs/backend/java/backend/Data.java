package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

/**
 * The backend's data files (stubs/backend/data, on the class path under backend/).
 */
public class Data {
    public static final Gson GSON = new Gson();

    public static JsonElement load(String name) {
        try (InputStream in = Data.class.getResourceAsStream("/backend/" + name)) {
            if (in == null) {
                throw new IllegalStateException("no data file " + name);
            }
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T> T load(String name, Type type) {
        return GSON.fromJson(load(name), type);
    }
}
