/*
 * Kept at runtime so BusinessBinder can read it; every listed class needs a no-argument
 * constructor and must extend BaseBusiness, or bind throws.
 */
package com.solvotro.android.framework.mvb.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The business classes of a screen, created and initialised in list order.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Business {
    Class<?>[] business();
}
