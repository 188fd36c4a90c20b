/*
 * Holds the int codes for the mic emotion mode: radio mode is 1 and any other mode is 0.
 */
package com.obratec.ting.android.live.biz;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface MicEmotionConstant {

    @Retention(RetentionPolicy.SOURCE)
    @interface EmotionMode {
        int EMOTION_TYPE_RADIO = 1;//电台模式
        int EMOTION_TYPE_OTHER =0;
    }
}
