/*
 * Lists the header kinds as int constants and ties them to a source-retained IntDef, so lint
 * checks any int parameter or field marked with this annotation. The values are not contiguous: 0
 * means unknown, and 3 and 4 are not among them.
 */
package com.obratec.ting.android.live.host.view.header;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source retention means the annotation is used only for lint checks and does not survive
 * compilation.
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({LiveHeaderType.HEADER_TYPE_AUDI,
        LiveHeaderType.HEADER_TYPE_UNKNOWN,
        LiveHeaderType.HEADER_TYPE_ANCHOR,
        LiveHeaderType.HEADER_TYPE_AUDI_OFFICIAL,
        LiveHeaderType.HEADER_TYPE_AUDI_VIDEO_OFFICIAL,
        LiveHeaderType.HEADER_TYPE_AUDI_COURSE,
        LiveHeaderType.HEADER_TYPE_PGC,
        LiveHeaderType.HEADER_TYPE_COURSE_JOINT})
public @interface LiveHeaderType {
    int HEADER_TYPE_AUDI = 1;
    int HEADER_TYPE_UNKNOWN = 0;
    int HEADER_TYPE_ANCHOR = 2;
    int HEADER_TYPE_AUDI_OFFICIAL = 5;//语音官方账号
    int HEADER_TYPE_AUDI_VIDEO_OFFICIAL = 6;//视频官方账号
    int HEADER_TYPE_AUDI_COURSE = 7;//视频课程
    int HEADER_TYPE_PGC = 8;//付费pgc（除了课程视频）
    int HEADER_TYPE_COURSE_JOINT = 9;//课程联运demo
}
