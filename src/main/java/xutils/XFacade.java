/*
 * Static entry point to app-wide services: GlobalConfig holds the Application, the HTTP, image and
 * view-injection managers, the HTTP config and an SSL bypass flag, and the getters create managers
 * lazily while a field is still null. getApplication expects the Application to have been set
 * through setApplication; otherwise it tries a fallback context and throws if that fails.
 */
package xutils;

import android.app.Application;
import android.content.Context;

import java.lang.reflect.Method;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

import db.DbManagerImpl;
import image.ImageManagerImpl;
import inject.ViewInjectorImpl;

public final class XFacade {
    private XFacade() {
    }

    public static DbManager createDbManager(DbManager.DbConfig daoConfig) {
        return DbManagerImpl.getInstance(daoConfig);
    }

    public static boolean isAllowSslBypass() {
        return GlobalConfig.allowSslBypass;
    }

    public static Application getApplication() {
        if (GlobalConfig.application == null) {
            try {
                // If the class or method is missing, or the call fails, the catch throws the
                // RuntimeException below.
                Class<?> renderActionCls = Class.forName("com.android.layoutlib.bridge.impl.RenderAction");
                Method method = renderActionCls.getDeclaredMethod("getCurrentContext");
                Context context = (Context) method.invoke(null);
                // The fallback is cached, so later calls return it without reflection.
                GlobalConfig.application = new FallbackApplication(context);
            } catch (Throwable e) {
                throw new RuntimeException("please invoke x.Ext.init(app) on Application#onCreate() and register your Application in manifest.");
            }
        }
        return GlobalConfig.application;
    }

    public static org.xutils.common.a_2 getHttpConfig() {
        return GlobalConfig.httpConfig;
    }

    public static HttpManager getHttpManager() {
        if (GlobalConfig.httpManager == null) {
            // The field is read again after this call and returned as it stands, null included.
            org.xutils.http.b_2.a();
        }
        return GlobalConfig.httpManager;
    }

    public static ImageManager getImageManager() {
        if (GlobalConfig.imageManager == null) {
            // Same lazy pattern: registerInstance runs only while the field is null.
            ImageManagerImpl.registerInstance();
        }
        return GlobalConfig.imageManager;
    }

    public static ViewInjector getViewInjector() {
        if (GlobalConfig.viewInjector == null) {
            ViewInjectorImpl.registerInstance();
        }
        return GlobalConfig.viewInjector;
    }

    public static class GlobalConfig {
        private static Application application;
        private static HttpManager httpManager;
        private static ImageManager imageManager;
        private static ViewInjector viewInjector;
        private static org.xutils.common.a_2 httpConfig;
        /**
         * Off unless setAllowSslBypass(true) is called, and isAllowSslBypass reads it.
         */
        private static boolean allowSslBypass = false;

        private GlobalConfig() {
        }

        public static void setApplication(Application application) {
            // Runs before the check on every call; once an Application is stored, later calls do
            // not replace it.
            org.xutils.common.task.c_2.a();
            if (GlobalConfig.application == null) {
                GlobalConfig.application = application;
            }
        }

        public static void setHttpManager(HttpManager httpManager) {
            // Unlike setApplication and setHttpConfig, these setters overwrite any existing value.
            GlobalConfig.httpManager = httpManager;
        }

        public static void setImageManager(ImageManager imageManager) {
            GlobalConfig.imageManager = imageManager;
        }

        public static void setViewInjector(ViewInjector viewInjector) {
            GlobalConfig.viewInjector = viewInjector;
        }

        public static void setHostnameVerifier(HostnameVerifier hostnameVerifier) {
            // Sets the process-wide default for HttpsURLConnection, so it applies to connections
            // created afterwards, not just to this library's.
            HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);
        }

        public static void setHttpConfig(org.xutils.common.a_2 httpConfig) {
            // The first config wins, and later calls are ignored.
            if (GlobalConfig.httpConfig == null) {
                GlobalConfig.httpConfig = httpConfig;
            }
        }

        public static void setAllowSslBypass(boolean allowSslBypass) {
            GlobalConfig.allowSslBypass = allowSslBypass;
        }
    }

    /**
     * 给RenderAction用
     */
    private static class FallbackApplication extends Application {
        public FallbackApplication(Context ctx) {
            // Makes the wrapped context the Application's base, so context calls on it delegate to
            // ctx.
            attachBaseContext(ctx);
        }
    }
}
