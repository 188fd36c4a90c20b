/*
 * Field annotation with an optional string id, empty by default. CLASS retention keeps it in class
 * files but makes it unreadable by reflection at run time.
 */
package com.obratec.ting.android.lifecycle.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface XmFragmentField {
    /**
     * Fragment id,默认为空
     */
    String value() default "";
}
