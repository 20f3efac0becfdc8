package evdaren.xiangbaoche.com.xyjframe;

import evdaren.xiangbaoche.com.xyjframe.data.net.DefaultServiceProvider;

/**
 * Process-wide static settings. Non-final fields start null, false or 0 unless given a value here,
 * and are assigned at runtime.
 */
public class AppConfig {


    public static final String weiboAppKey = "YOUR_WEIBO_APP_KEY";


    public static final String weiboRedirectUrl = "http://sns.whalecloud.com/sina2/callback";

    public static final String weiboScope =
            "email,direct_messages_read,direct_messages_write,"
                    + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                    + "follow_app_official_microblog," + "invitation_write";


    public static final String customerServiceId = "KEFU153268872261390";    // 客服id

    /**
     * debug模式
     */
    public static boolean debugMode = false;

    /**
     * 应用名
     */
    public static String appName;
    /**
     * 应用版本名
     */
    public static String appVersion;
    /**
     * 应用版本号
     */
    public static int appChannel;

    /**
     * 默认的服务提供类
     *
     * @see DefaultServiceProvider 系统默认服务.
     */
    public static Class defaultServiceClass = DefaultServiceProvider.class;

    /**
     * 登录界面
     */
    public static Class loginActivityClass;

    /**
     * 支付的screen-activity
     */
    public static Class payActivityClass;

    /**
     * 分享的screen-activity
     */
    public static Class shareActivityClass;

    public static String deviceId;

    /**
     * Null until assigned, so readers must handle a missing token.
     */
    public static String userToken;

    /**
     * The API host that request URLs start with, set by MyApplication from the xiangbaoche.host
     * setting. Starts as an empty string, not null, so readers never get null before it is assigned.
     */
    public static String apiHost = "";

    /**
     * WXPayLauncher reads this for both createWXAPI and registerApp.
     */
    public static String wechatAppId = "YOUR_WECHAT_APP_ID";

    public static String umengAppKey = "YOUR_UMENG_APP_KEY";

}
