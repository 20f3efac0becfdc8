/*
 * Static image helpers for screen-width sizing, EXIF-based rotation, Base64 encoding, loading from
 * content and network URIs, timestamped file names and circular cropping. getOrientedBitmap chains
 * the pieces: it decodes through loadBitmapFromUri, reads the EXIF orientation from the file path
 * resolved for the URI, and hands both to rotateBitmap, which recycles its input when it returns a
 * new bitmap. Failures in loading, EXIF reading and rotation are caught and give null, 0 degrees
 * and the unrotated bitmap respectively. fetchBitmapAsync is the only method that runs its work
 * off the calling thread.
 */
package evdaren.xiangbaoche.com.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;

import api.CameraConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageUtils<T> {

    /**
     * Callback for fetchBitmapAsync; it is invoked on the worker thread, not on the caller's
     * thread.
     */
    public interface ResultCallback<T> {
        void onResult(T arg);
    }

    public static int getScreenWidth(Context context){
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Height that keeps the w:h ratio at full screen width: a screen of 1080 with w 400 and h 300
     * gives 1080 * 300 / 400 = 810; integer division truncates.
     */
    public static int getScaledHeight(Context context, int w, int h){
        // A zero width would divide by zero, and a zero height would give 0 anyway, so both return
        // 0 early.
        if (w == 0 || h == 0){
            return 0;
        }
        return getScreenWidth(context) * h / w;
    }

    /**
     * Degrees clockwise needed to turn the image upright; mirrored orientations, unknown values
     * and any IOException all leave 0.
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

    public static Bitmap rotateBitmap(Bitmap bitmap, int rotation) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        Bitmap rotatedBitmap = null;

        try {
            // Makes a filtered copy through the rotation matrix, which needs memory for a second
            // full bitmap alongside the first.
            rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch(OutOfMemoryError ex) {
            //do nothing
        }

        // On OutOfMemoryError the original bitmap is returned unrotated.
        if (rotatedBitmap == null) {
            rotatedBitmap = bitmap;
        }

        // The source is recycled only when a different bitmap came back, so callers must use the
        // returned bitmap and not the one they passed in.
        if (bitmap != rotatedBitmap) {
            bitmap.recycle();
        }
        return rotatedBitmap;
    }

    public static Bitmap getOrientedBitmap(Uri uri, Context context) {
        Bitmap bitmap = loadBitmapFromUri(uri,context);
        if (bitmap == null) {
            return null;
        }
        // EXIF data is read from the resolved file path, not from the URI stream.
        int rotation = getExifRotation(ImageFileUtils.getRealPathFromUri(context, uri));
        return rotateBitmap(bitmap, rotation);
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect; large bitmaps give long
        // strings.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    /**
     * 创建保存图片的文件夹
     */
    public  static   void createImageDir(){
        //SD 卡目录
        String sdcard = Environment.getExternalStorageState();
        if  ( sdcard.equals(Environment.MEDIA_MOUNTED)){
            //存储的根目录
            File file = new  File(CameraConfig.IMAGE_DIR );
            if  (!file.exists()){
                // mkdir creates only the last path element, so the parent directory must already
                // exist.
                file.mkdir();
            }
        }  else  {
            Log.i( "ERROR:" ,"SD卡不存在" );
        }
    }

    public static <T> void fetchBitmapAsync(final Uri uri, final ResultCallback<T> callback){
        // The one-element array lets the anonymous Runnable assign the connection while the
        // finally block can still reach it.
        final HttpURLConnection[] connection = {null};

        new Thread(new Runnable() {
            @Override
            public void run() {
                InputStream inputStream = null;
                try {
                    connection[0] = (HttpURLConnection)new URL(uri.toString()).openConnection();
                    inputStream = connection[0].getInputStream();
                    // decodeStream returns null for undecodable data, and that null still reaches
                    // the callback; if opening or reading throws, the callback is never called.
                    // The cast to T is unchecked, so T must be a supertype of Bitmap at the call
                    // site.
                    callback.onResult((T) BitmapFactory.decodeStream(inputStream));
                }catch (Exception e){
                    e.printStackTrace();
                }finally {
                    // The stream and the connection are released whether decoding succeeded or
                    // not.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (connection[0] != null) {
                        connection[0].disconnect();
                    }
                }
            }
        }).start();

    }

    public static Bitmap loadBitmapFromUri(Uri picUri, Context context){
        Bitmap bitmap = null;
        try {
            // Any failure is logged and yields null, so callers must check for null.
            bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), picUri);
        } catch (Exception e) {
            Log.e("[Android]", e.getMessage());
            Log.e("[Android]", "目录为：" + picUri);
            e.printStackTrace();
        }
        return bitmap;
    }

    /*
     * 以当前时间创建一个文件名称
     */
    public static String timestampFileName(){
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        // Fourteen digits from year down to second, followed by ".jpg"; two calls within the same
        // second return the same name.
        return dateFormat.format(date)+".jpg";
    }

    public static void collectGarbage(Bitmap bitmap){
        // Only asks the runtime for a collection, which the runtime may ignore.
        System.gc();
    }

    public static Bitmap toSoftReference(Bitmap bitmap){
        // Wraps the bitmap and reads the reference straight back, so the result is the bitmap
        // itself unless the collector cleared it in between.
        SoftReference softReference = new SoftReference(bitmap);
        return softReference == null ? null : (Bitmap) softReference.get();
    }

    public static Bitmap toCircle(Bitmap bitmap){
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int r;
        float left;
        float right;
        float bottom;
        float zero = 0;
        // The output is a square whose side is the shorter edge; r is half that side, so a round
        // rect with corner radius r becomes a circle.
        if(width <= height){
            r = width /2 ;
            // Taller or square images keep the top square, taking source rows 0 to width.
            left = 0;
            right = width;
            bottom = width;
            height = width;
        }else{
            // Wider images are cropped from the horizontal centre: a 300x200 image gives r 100,
            // left 50, right 250 and a 200x200 output.
            r = height / 2;
            left = (width - height) / 2;
            right = width - left;
            bottom = height;
            width = height;
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(out);

        Paint paint = new Paint();

        Rect src = new Rect((int) left, (int) zero, (int) right, (int) bottom);
        Rect dst = new Rect((int) zero, (int) zero, (int) width, (int) height);

        RectF rectF = new RectF(dst);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0); // 填充整张图片(这里是透明色)
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, r, r, paint);// 画出矩形区域
        // SRC_IN keeps bitmap pixels only where the circle was painted, so only the grey fill's
        // alpha matters and its colour never shows.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        canvas.drawBitmap(bitmap, src, dst, paint);

        return out;
    }
}
