/*
 * Runtime-visible field annotation whose order value sets a field's position in the packed layout,
 * as CString uses order 0.
 */
package com.obratec.ting.android.im.base.model.struct;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface StructField {

    /**
     * 字段的打包顺序
     */
    int order();
}
