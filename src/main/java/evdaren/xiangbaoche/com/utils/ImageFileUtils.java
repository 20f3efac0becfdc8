/*
 * Reads asset text, writes bitmaps to files, maps picture Uris to file paths, and prepares a
 * picked photo for upload. compressAndSave chains the steps: getExifRotation reads the turn,
 * decodeSampled shrinks the file, rotateBitmap turns it, and saveBitmap(Bitmap, Context) writes it
 * as a PNG at the path createImagePath builds under the cache root. Both rotateBitmap and that
 * saveBitmap recycle a bitmap they are given, so a caller must not use it afterwards; the JPEG
 * saveBitmap leaves its bitmap alone.
 */
package evdaren.xiangbaoche.com.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import evdaren.xiangbaoche.com.MyApplication;

/**
 * Files of the app: assets, pictures.
 */
public class ImageFileUtils {
    public final static  String PNG_SUFFIX= ".png";
    /**
     * Names are unique only to the second; two saves within one second get the same path, and the
     * later one overwrites the earlier.
     */
    public final static  String DATE_FORMAT= "yyyyMMddHHmmss";
    private final static  String DIR_NAME= "/MyPhoto";

    private ImageFileUtils() {
    }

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
            // The bytes are turned into text only after all are read, so a UTF-8 character split
            // across two buffer reads stays whole.
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Writes bitmap as a JPEG to dir/fileName, making dir when missing.
     *
     * @return whether the file was written
     */
    public static boolean saveBitmap(Bitmap bitmap, String dir, String fileName) {
        if (bitmap == null || dir == null || fileName == null) {
            return false;
        }
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(new File(folder, fileName))) {
            // compress reports false when the bitmap could not be encoded; that is returned even
            // though the stream itself closed without error.
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return written;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The file path behind a picture's Uri: the path itself for a file Uri, the media store's
     * DATA column for a content Uri; null when there is none.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri with no scheme is taken as a bare path, so "/sdcard/a.jpg" gives "/sdcard/a.jpg".
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return null;
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        // try-with-resources closes the cursor on every return and skips closing when the query
        // gave null.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            // A provider without a DATA column, or one that refuses the query.
        }
        return null;
    }

    /**
     * 旋转Bitmap
     *
     * @return Bitmap
     */
    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        // A turn of 90 or 270 swaps the sides, so a 500x375 bitmap comes back 375x500.
        matrix.postRotate(angle);

        Bitmap rotatedBitmap = null;
        try {
            rotatedBitmap = Bitmap.createBitmap(
                    bitmap,
                    0,
                    0,
                    bitmap.getWidth(),
                    bitmap.getHeight(),
                    matrix,
                    true);
        } catch (OutOfMemoryError ex) {
        }

        // When the rotated copy can't be made for lack of memory, the original is returned
        // unturned.
        if (rotatedBitmap == null) {
            rotatedBitmap = bitmap;
        }

        // For an angle of 0, createBitmap may hand back the immutable source itself; this check
        // keeps that returned bitmap from being recycled.
        if (bitmap != rotatedBitmap) {
            bitmap.recycle();
        }
        return rotatedBitmap;
    }

    public static Bitmap decodeSampled(String photoPath) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = false;
        // The decoder rounds 10 down to a power of two, 8, so a 4000x3000 photo decodes at
        // 500x375.
        opt.inSampleSize = 10;

        return BitmapFactory.decodeFile(photoPath, opt);
    }

    /**
     * 创建文件夹和文件
     *
     * @return String 图片路径
     */
    public static String createImagePath(Context cxt) {
        File dir = new File(getCacheRoot(cxt) + DIR_NAME);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name is fourteen digits of the current time to the second, then ".png", after a
        // leading slash that joins it to dir.
        String filename = "/" + new SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).format(new Date(System.currentTimeMillis())) + PNG_SUFFIX;

        return dir + filename;
    }

    /**
     * 保存Bitmap
     *
     * @return String 图片路径
     */
    public static String saveBitmap(Bitmap bitmap, Context cxt) {

        String path = ImageFileUtils.createImagePath(cxt);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(path);
            // PNG is lossless, so the quality of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
        } catch (Exception e1) {
            e1.printStackTrace();
            // A null path tells the caller the file was not written; the bitmap is still recycled
            // in finally.
            path = null;
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }

                if (bitmap != null) {
                    bitmap.recycle();
                }
            } catch (Exception e2) {

                e2.printStackTrace();
            }
        }
        return path;
    }

    /**
     * 用户头像图片的压缩、旋转处理,并保存图片后返回新的图片路径
     */
    public static String compressAndSave(String photoPath,Context cxt){
        // Orientations other than the three plain turns, including mirrored ones, and unreadable
        // files give 0, so the photo is saved as decoded.
        int angle = getExifRotation(photoPath);
        Bitmap bitmap = rotateBitmap(angle,decodeSampled(photoPath));
        return saveBitmap(bitmap,cxt);
    }

    /**
     * 获取Exif角度
     *
     * @return int
     */
    public static int getExifRotation(String filePath) {
        int rotation = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(filePath);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotation;
    }

    /**
     * 获取缓存路径
     *
     * @return String
     */
    private static String getCacheRoot(Context context) {
        // The external cache is used when external storage is mounted or is built in; otherwise
        // the internal cache directory is used.
        boolean ava = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) || !Environment.isExternalStorageRemovable();
        return ava ? context.getExternalCacheDir().getPath() : context.getCacheDir().getPath();
    }
}
