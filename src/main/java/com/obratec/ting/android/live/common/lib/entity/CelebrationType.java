/*
 * IntDef limits annotated ints to birthday 0 or celebration 1; SOURCE retention makes it a
 * lint-time check only.
 */
package com.obratec.ting.android.live.common.lib.entity;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({CelebrationType.TYPE_BIRTHDAY, CelebrationType.TYPE_CELEBRATION})
@Retention(RetentionPolicy.SOURCE)
public @interface CelebrationType {
    int TYPE_BIRTHDAY = 0;
    int TYPE_CELEBRATION = 1;
}
