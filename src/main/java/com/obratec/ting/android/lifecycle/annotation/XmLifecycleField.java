/*
 * Field annotation with an optional Activity or Fragment id, empty by default. It is kept in class
 * files but cannot be read by reflection at run time.
 */
package com.obratec.ting.android.lifecycle.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface XmLifecycleField {
    /**
     * Activity Fragment ID,默认为空
     */
    String value() default "";
}
