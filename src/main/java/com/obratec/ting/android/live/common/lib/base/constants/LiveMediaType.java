/*
 * Source-retained int codes 1, 2 and 3 for the audio, video and PGC live kinds.
 */
package com.obratec.ting.android.live.common.lib.base.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * description  视频还是音频直播
 */
@Retention(RetentionPolicy.SOURCE)
public @interface LiveMediaType {
    int TYPE_AUDIO = 1;
    int TYPE_VIDEO = 2;
    int TYPE_PGC = 3;
}
