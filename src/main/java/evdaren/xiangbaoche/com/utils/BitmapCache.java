/*
 * Keeps decoded images in one process-wide in-memory LRU cache keyed by the URI string, and loads
 * them through ImageUtils on a miss. The single instance is created lazily with double-checked
 * locking on a volatile field, and its constructor builds the cache before getInstance returns it.
 * getBitmap is the read path: it checks the cache, and on a miss it decodes the image, stores it
 * with putBitmap and returns it.
 */
package evdaren.xiangbaoche.com.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import org.xutils.cache.LruCache;

public class BitmapCache {

    private static final String TAG = cache.CacheHelper.class.getSimpleName();

    /**
     * Written once under the lock; volatile so a thread that skips the lock still sees a fully
     * constructed object.
     */
    private static volatile BitmapCache instance;

    private volatile LruCache<String,Bitmap> cache;

    private BitmapCache() {
        initCache();
    }

    /**
     * 单例
     */
    public static BitmapCache getInstance() {
        if (instance == null) {
            synchronized (IMObservableUtils.class) {
                // A second null check inside the lock stops two racing threads from each building
                // an instance.
                if (instance == null) {
                    instance = new BitmapCache();
                }
            }
        }
        return instance;
    }

    private void initCache() {
        // 获取系统分配给每个应用的最大内存
        int mCacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024L) / 4;
        // The budget is a quarter of the maximum heap, counted in kilobytes to match sizeOf; for
        // example, a 256 MB maximum heap gives 262144 KB / 4 = 65536 KB.
        cache = new LruCache<String, Bitmap>(mCacheSize) {
            // 必须重写此方法，来测量Bitmap的大小
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Size in kilobytes from the pixel buffer: a 1000x1000 ARGB_8888 bitmap has 4000
                // row bytes, so 4000 * 1000 / 1024 = 3906; a bitmap under 1 KB counts as 0.
                return value.getRowBytes() * value.getHeight() / 1024;
            }
        };
    }

    public Bitmap getBitmap(Uri picUri, Context context){
        // A missing entry signals a miss; the key is the full URI string, so one image reached
        // through different URI forms is cached once per form.
        if(cache.get(picUri.toString()) == null){
            Bitmap bitmap = ImageUtils.loadBitmapFromUri(picUri,context);
            bitmap = ImageUtils.toSoftReference(bitmap);
            putBitmap(picUri.toString(), bitmap);
            return bitmap;
        }else{
            return cache.get(picUri.toString());
        }
    }

    public void putBitmap(String key, Bitmap bitmap){
        cache.put(key,bitmap);
    }
}
