/*
 * Declares a source-only int constant set for panel animation types, with one value.
 */
package com.obratec.ting.android.calravio.entity.proto.pk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CommonPanelAnimateEnum {
    int TYPE_ANIMATE_FIRST_KILL = 1;
}
