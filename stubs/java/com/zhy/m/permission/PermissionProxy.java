/*
 * Stand-in for MPermissions' PermissionProxy (com.zhy.m.permission), which cannot be had here.
 * The app writes one per activity, named <Activity>$$PermissionProxy; MPermissions calls it.
 */
package com.zhy.m.permission;

public interface PermissionProxy<T> {
    void grant(T source, int requestCode);

    void denied(T source, int requestCode);

    void rationale(T source, int requestCode);

    boolean needShowRationale(int requestCode);
}
