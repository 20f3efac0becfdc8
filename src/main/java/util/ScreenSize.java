/*
 * Caches the screen width and height in pixels in static fields, filled once when getInstance
 * first builds the singleton.
 */
package util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenSize {
    /**
     * 屏幕的宽
     */
    public static int screenWidth;
    /**
     * 屏幕的高
     */
    public static int screenHeight;
    private Context context;
    private ScreenSize(Context context){
        this.context = context;
        //初始化屏幕信息
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics epMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(epMetrics);
        // The statics stay 0 until getInstance runs, and later display changes are not picked up.
        screenWidth = epMetrics.widthPixels;
        screenHeight = epMetrics.heightPixels;
    }
    public int getScreenWidth(){
        return screenWidth;
    }
    private static ScreenSize instance;
    public static ScreenSize getInstance(Context context){
        if(instance == null){
            // Later calls ignore their context argument.
            instance = new ScreenSize(context);
        }
        return instance;
    }
}
