package util;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * JSON arrays read into lists, with Gson.
 */
public class JsonUtils {

    /**
     * Reads a JSON array as the array type given and returns its items; null or empty text gives
     * an empty list.
     */
    public static <T> List<T> fromJson(String json, Class<T[]> arrayType) {
        T[] items = new Gson().fromJson(json, arrayType);
        return items == null ? new ArrayList<T>() : new ArrayList<>(Arrays.asList(items));
    }
}
