/*
 * A layout resource id kept at runtime: BaseActivity passes it to setContentView, and BaseFragment
 * inflates it; without it neither sets a layout.
 */
package com.solvotro.android.framework.mvb.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The layout a screen inflates when it does not set one itself.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ViewLayout {
    int value();
}
