package evdaren.xiangbaoche.com.xyjframe.data.net;

/**
 * The system's default service provider, named by AppConfig.defaultServiceClass.
 */
public class DefaultServiceProvider {
}
