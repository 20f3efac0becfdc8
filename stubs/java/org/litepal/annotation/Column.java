/*
 * Stand-in for LitePal's @Column (org.litepal.annotation), which cannot be had here. unique = true
 * makes the field's column UNIQUE, so saving a row with the same value replaces the old row.
 */
package org.litepal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    boolean unique() default false;
}
