/*
 * Source-only int constants for the three layout modes that CourseComponentHost chooses.
 */
package com.obratec.ting.android.live.video.constanst;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface UIMode {
    int UI_LAND = 1;
    int UI_PORT = 2;

    int UI_FULL = 3;
}
