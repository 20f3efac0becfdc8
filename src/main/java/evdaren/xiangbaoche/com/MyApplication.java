package evdaren.xiangbaoche.com;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import org.litepal.LitePal;
import org.xutils.x;

import evdaren.xiangbaoche.com.data.im.OrderInfoMessage;
import io.rong.imlib.RongIMClient;

import evdaren.xiangbaoche.com.xyjframe.AppConfig;

/**
 * The app's Application: keeps the app context and sets up, at start, the host every request
 * goes to, xUtils, which sends them, the local database (LitePal), the IM client's message
 * types and the push service (JPush).
 */
public class MyApplication extends Application {
    /**
     * A system property that points the app at another host (e.g. "http://127.0.0.1:8800"), such
     * as the backend stand-in on this machine.
     */
    public static final String HOST_SETTING = "xiangbaoche.host";

    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        AppConfig.apiHost = System.getProperty(HOST_SETTING, AppConstants.BASE_URL);
        x.Ext.init(this);
        LitePal.initialize(this);
        RongIMClient.registerMessageType(OrderInfoMessage.class);
        JPushInterface.init(this);
    }
}
