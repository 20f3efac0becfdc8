/*
 * Stand-in for MPermissions' @PermissionDenied (com.zhy.m.permission), which cannot be had here.
 * Marks the method run when the request with this code is denied; the app's hand-written
 * $$PermissionProxy classes do the calling.
 */
package com.zhy.m.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface PermissionDenied {
    int value();
}
