/*
 * Source-retained marker for fields, methods and types; it is dropped at compile time, so it never
 * reaches the class files or changes behaviour.
 */
package com.obratec.ting.android.xmutil;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 该注解用来标注被native方法引用的代码
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.TYPE})
public @interface CallByNativeCode {

    String description() default "";

    String codePath() default "";
}
