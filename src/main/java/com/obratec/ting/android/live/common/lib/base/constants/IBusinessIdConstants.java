/*
 * Source-retained business id codes, with 0 meaning unknown. The values are not contiguous, so
 * compare them by equality rather than by range.
 */
package com.obratec.ting.android.live.common.lib.base.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface IBusinessIdConstants {
    int UNKNOWN = 0;
    int BIZ_ID_AUDIO_PERSONAL = 1;
    int BIZ_ID_VIDEO_PERSONAL = 4;
    int BIZ_ID_PGC = 5;
    int BIZ_ID_VIDEO_COURSE = 10000;
    int BIZ_ID_LITE_APP = 100000;
}
