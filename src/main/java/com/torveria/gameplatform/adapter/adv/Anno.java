/*
 * Marks a model class with the ViewBinder class that Mapper instantiates to create and bind that
 * model's rows.
 */
package com.torveria.gameplatform.adapter.adv;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Anno {
    Class<? extends Mapper.ViewBinder> target();
}
