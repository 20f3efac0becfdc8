package evdaren.xiangbaoche.com.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import evdaren.xiangbaoche.com.MyApplication;

/**
 * Files of the app: assets, pictures.
 */
public class ImageFileUtils {

    /**
     * @return the asset's text, or null when it can't be read
     */
    public static String readAssetAsString(String path) {
        try (InputStream in = MyApplication.getAppContext().getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
