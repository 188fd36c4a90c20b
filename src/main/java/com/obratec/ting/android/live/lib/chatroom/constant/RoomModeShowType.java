/*
 * Defines who sees a room mode: 0 for both sides, 1 for the owner only, 2 for the audience only,
 * checked by lint.
 */
package com.obratec.ting.android.live.lib.chatroom.constant;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({RoomModeShowType.TYPE_ALL, RoomModeShowType.TYPE_HOST, RoomModeShowType.TYPE_AUDIENCE})
@Retention(RetentionPolicy.SOURCE)
public @interface RoomModeShowType {
    // 0 同时展示
    int TYPE_ALL = 0;
    // 1 房主展示
    int TYPE_HOST = 1;
    // 2 观众展示
    int TYPE_AUDIENCE = 2;
}
