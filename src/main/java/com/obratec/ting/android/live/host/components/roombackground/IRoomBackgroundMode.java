/*
 * Source-only annotation holding the room background mode codes: 0 for the common mode and 1 for
 * the battle mode.
 */
package com.obratec.ting.android.live.host.components.roombackground;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface IRoomBackgroundMode {
    int ROOM_BACKGROUND_COMMON = 0;
    int ROOM_BACKGROUND_SPECIAL_ENT_MODE_BATTLE = 1;
}
