/*
 * Declares image loading: the bind overloads take an ImageView and a url, with optional
 * ImageOptions and a Drawable callback; load and loadFile deliver a Drawable or a File without a
 * view; and two methods clear the memory and file caches.
 */
package xutils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.File;

import image.ImageOptions;
import org.xutils.common.Callback;

public interface ImageManager {

    void bind(ImageView view, String url);

    void bind(ImageView view, String url, ImageOptions options);

    void bind(ImageView view, String url, Callback.d_2<Drawable> callback);

    void bind(ImageView imageView, String url, ImageOptions options, Callback.d_2<Drawable> callback);

    Callback.c_2 loadFile(String url, ImageOptions options, Callback.a_2<File> callback);

    Callback.c_2 load(String url, ImageOptions options, Callback.d_2<Drawable> callback);

    void clearMemCache();

    void clearCacheFiles();

}
