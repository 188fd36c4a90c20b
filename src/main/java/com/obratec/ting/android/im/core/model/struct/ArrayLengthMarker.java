package com.obratec.ting.android.im.core.model.struct;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * An annotation applied to struct fields that indicates the target field is an array, and this
 * field represents the length of said array.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ArrayLengthMarker {

    /**
     * Name of the array field in the same class whose length this field holds.
     */
    String fieldName();
}
