package util;

import java.nio.charset.StandardCharsets;

/**
 * Text from bytes.
 */
public class StringUtils {

    /**
     * Reads the bytes as UTF-8.
     */
    public static String fromBytes(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
