package api;

import android.os.Environment;

/**
 * Where the app keeps the pictures it takes: one folder directly under the external storage
 * (ImageUtils.createImageDir makes only the last path segment), under both names the code uses.
 */
public class CameraConfig {

    public static String IMAGE_DIR = Environment.getExternalStorageDirectory().getPath() + "/xiangbaoche";

    public static String imageDir = IMAGE_DIR;
}
