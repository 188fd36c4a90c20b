/*
 * Source-only int constants for countdown UI states, numbered 1 to 6 with no gaps; no annotation
 * survives compilation.
 */
package com.obratec.ting.android.live.video.components.countdown;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CountDownUiStates {
    int STATE_NOSTART = 1;
    int STATE_NOSTART_COUNT_DOWN = 2;
    int STATE_END = 3;
    int STATE_END_BACKING = 4;
    int STATE_END_BACK = 5;
    int STATE_LIVING_HIDE = 6;
}
