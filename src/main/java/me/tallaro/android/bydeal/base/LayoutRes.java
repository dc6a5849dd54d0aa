/*
 * Runtime-visible annotation for types, carrying a layout resource id and a title string, both
 * optional with defaults.
 */
package me.tallaro.android.bydeal.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface LayoutRes {
    int resId() default 0;
    String title() default "";
}
