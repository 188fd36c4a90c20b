/*
 * Integer codes for animation resource formats, with -1 marking an error; source retention means
 * the annotation is absent from compiled classes.
 */
package com.obratec.ting.android.live.common.lib.gift.anim.contants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AnimResourceType {
    int ERROR = -1;
    int TYPE_MP4_H265 = 1;
    int TYPE_MP4_H264 = 2;
    int TYPE_SVGA = 3;
    int TYPE_EVA = 4;
    int TYPE_WEBP = 5;
}
