/*
 * Runtime-retained field annotation whose order value reflection can read to sequence a struct's
 * fields.
 */
package com.obratec.ting.android.im.core.model.struct;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface StructField {

    int order();
}
