/*
 * Stand-in for MPermissions (com.zhy.m.permission), which cannot be had here. It asks Android for
 * runtime permissions and passes the outcome to the activity's <Activity>$$PermissionProxy.
 */
package com.zhy.m.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class MPermissions {

    private static final String PROXY_SUFFIX = "$$PermissionProxy";

    private MPermissions() {
    }

    /**
     * When every permission is already held the proxy's grant runs at once; otherwise Android is
     * asked, and the answer comes back through onRequestPermissionsResult.
     */
    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return;
            }
        }
        findProxy(activity).grant(activity, requestCode);
    }

    /**
     * To be called from the activity's onRequestPermissionsResult: grant when every permission
     * was granted, denied otherwise.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode,
                                                  String[] permissions, int[] grantResults) {
        boolean granted = grantResults != null && grantResults.length > 0;
        if (granted) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        PermissionProxy<Object> proxy = findProxy(activity);
        if (granted) {
            proxy.grant(activity, requestCode);
        } else {
            proxy.denied(activity, requestCode);
        }
    }

    @SuppressWarnings("unchecked")
    private static PermissionProxy<Object> findProxy(Object target) {
        String name = target.getClass().getName() + PROXY_SUFFIX;
        try {
            Class<?> proxyClass = Class.forName(name, true, target.getClass().getClassLoader());
            return (PermissionProxy<Object>) proxyClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalStateException("No usable permission proxy " + name, e);
        }
    }
}
