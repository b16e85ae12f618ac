/*
 * Marks a matcher or Activity class with the scheme, host and path it handles. It is retained at
 * runtime because SchemeDispatcher and AbsSchemeMatcher read it by reflection, and an empty host
 * or path matches any value.
 */
package com.garlefen.future.app.feature.base.scheme.annotation;

import com.garlefen.future.app.feature.base.scheme.SchemeConstant;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 声明 Matcher / Activity 处理的 scheme
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Schemer {
    String scheme() default SchemeConstant.TAG_SCHEME_WUTUEREBATE;

    String host() default "";

    String path() default "";
}
