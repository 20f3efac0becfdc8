package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The app's web pages (the invitation, the coupon rules, the booking rules, the terms, the SIM and
 * bank-card help) and their images, from data/pages, under /capp/ on this host; the user agreement
 * is asked for at /pages/clause.html.
 */
class PageApi {

    static void register(BackendServer backend) {
        backend.onFile("/capp/", PageApi::page);
        backend.onFile("/pages/", name -> name.equals("clause.html") ? page(name) : null);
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
