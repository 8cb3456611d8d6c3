/*
 * Runtime field annotation: id gives the view id to look up, and click names a method to call on
 * clicks, with empty meaning none.
 */
package com.gardevex.mylib.Tools;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a view field to be found by id, and optionally names the method its clicks call.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewInject {
    int id();

    String click() default "";
}
