/*
 * Source-retained int annotation listing three mute strategies, 0 to 2, and dropped after
 * compilation.
 */
package com.obratec.ting.android.cylenia.lib.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MuteStrategy {

    int MuteMicAndStream = 0;    // 静麦并关流
    int MuteMic = 1;             // 只静麦
    int MuteStream = 2;          // 只关流
}
