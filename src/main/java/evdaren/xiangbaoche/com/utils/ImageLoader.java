package evdaren.xiangbaoche.com.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads pictures into ImageViews through Glide: avatars (cropped round), chat pictures, and the
 * list and banner pictures of the home and order screens. A null or empty address shows a plain
 * grey placeholder; a load for a screen that is already closing is dropped.
 */
public class ImageLoader {

    private static final int PLACEHOLDER_COLOR = 0xFFEEEEEE;

    /** The corner radius of the list pictures (every style but 0), in dp. */
    private static final int CORNER_RADIUS_DP = 4;

    /**
     * An avatar, cropped round.
     */
    public static void load(Context context, String url, ImageView imageView) {
        loadAvatar(context, url, imageView);
    }

    /**
     * An avatar, cropped round.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        loadAvatar(context, url, imageView);
    }

    /**
     * An avatar, cropped round.
     */
    public static void display(Context context, String url, ImageView imageView) {
        loadAvatar(context, url, imageView);
    }

    /**
     * An avatar, cropped round.
     */
    public static void displayImage(Context context, String url, ImageView imageView) {
        loadAvatar(context, url, imageView);
    }

    /**
     * An avatar, cropped round.
     */
    public static void loadAvatar(Context context, String url, ImageView imageView) {
        into(context, url, imageView, new RequestOptions().circleCrop().placeholder(placeholder()).error(placeholder()));
    }

    /**
     * An avatar, cropped round, with placeholderRes while it loads or when it can't be had.
     */
    public static void display(ImageView imageView, String url, int placeholderRes) {
        if (isEmpty(url)) {
            imageView.setImageResource(placeholderRes);
            return;
        }
        into(imageView.getContext(), url, imageView,
                new RequestOptions().circleCrop().placeholder(placeholderRes).error(placeholderRes));
    }

    /**
     * A picture shown whole (e.g. a chat picture).
     */
    public static void load(ImageView imageView, String url) {
        into(imageView.getContext(), url, imageView, new RequestOptions().fitCenter().placeholder(placeholder()).error(placeholder()));
    }

    /**
     * A picture filling the view (centre-cropped).
     *
     * @param model an address (String), a Uri, a File or a resource id
     */
    public static void loadImage(ImageView imageView, Object model) {
        loadImage(imageView, model, 0);
    }

    /**
     * A picture filling the view (centre-cropped).
     *
     * @param model an address (String), a Uri, a File or a resource id
     * @param style 0 keeps square corners (the home banner); any other style rounds the corners
     *              (the list pictures)
     */
    public static void loadImage(ImageView imageView, Object model, int style) {
        into(imageView.getContext(), model, imageView, styleOptions(imageView.getResources(), style));
    }

    /**
     * Same as {@link #loadImage(ImageView, Object, int)}.
     */
    public static void displayImage(ImageView imageView, Object model, int style) {
        loadImage(imageView, model, style);
    }

    /**
     * Same as {@link #loadImage(ImageView, Object, int)}.
     */
    public static void loadWithStyle(ImageView imageView, String url, int style) {
        loadImage(imageView, url, style);
    }

    /**
     * Whether c may go into a nickname: false for the halves of a surrogate pair (emoji and other
     * characters outside the basic plane) and for control characters.
     */
    public static boolean isValidChar(char c) {
        return c == 0x9 || c == 0xA || c == 0xD
                || (c >= 0x20 && c <= 0xD7FF)
                || (c >= 0xE000 && c <= 0xFFFD);
    }

    @SuppressWarnings("unchecked")
    private static RequestOptions styleOptions(Resources resources, int style) {
        RequestOptions options = new RequestOptions().placeholder(placeholder()).error(placeholder());
        if (style == 0) {
            return options.centerCrop();
        }
        int radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CORNER_RADIUS_DP,
                resources.getDisplayMetrics());
        return options.transform(new CenterCrop(), new RoundedCorners(Math.max(radius, 1)));
    }

    private static void into(Context context, Object model, ImageView imageView, RequestOptions options) {
        if (imageView == null) {
            return;
        }
        RequestManager manager = requestManager(context != null ? context : imageView.getContext());
        if (manager == null) {
            return;
        }
        if (isEmpty(model)) {
            manager.clear(imageView);
            Drawable shown = options.getPlaceholderDrawable();
            if (shown != null) {
                imageView.setImageDrawable(shown);
            } else {
                imageView.setImageResource(options.getPlaceholderId());
            }
            return;
        }
        manager.load(model).apply(options).into(imageView);
    }

    /**
     * Glide for context, or null when context belongs to a screen that is finishing or gone.
     */
    private static RequestManager requestManager(Context context) {
        Context base = context;
        while (base instanceof ContextWrapper && !(base instanceof Activity)) {
            Context next = ((ContextWrapper) base).getBaseContext();
            if (next == null || next == base) {
                break;
            }
            base = next;
        }
        if (base instanceof Activity) {
            Activity activity = (Activity) base;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return null;
            }
        }
        return Glide.with(context);
    }

    private static boolean isEmpty(Object model) {
        return model == null || (model instanceof String && ((String) model).trim().isEmpty());
    }

    private static Drawable placeholder() {
        return new ColorDrawable(PLACEHOLDER_COLOR);
    }
}
