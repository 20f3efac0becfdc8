package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The app's web pages (the invitation, the coupon rules, the booking rules) and their images,
 * from data/pages, under /capp/ on this host.
 */
class PageApi {

    static void register(BackendServer backend) {
        backend.onFile("/capp/", PageApi::page);
    }

    /** The file's bytes, or null when there is none (nothing outside data/pages). */
    static byte[] page(String name) {
        if (name.isEmpty() || name.contains("..")) {
            return null;
        }
        try (InputStream in = PageApi.class.getResourceAsStream("/backend/pages/" + name)) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }
}
