package cache;

/**
 * The app's caches; its name tags the bitmap cache's log lines.
 */
public final class CacheHelper {
    private CacheHelper() {
    }
}
