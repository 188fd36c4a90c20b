/*
 * Marker annotation with no elements for types, retained at runtime so code can detect it on a
 * class through reflection.
 */
package com.obratec.ting.android.im.core.model.struct;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface StructClass {
}
