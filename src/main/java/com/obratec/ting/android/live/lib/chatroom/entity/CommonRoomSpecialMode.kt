/*
 * Carries a room's special mode as a function flag, an on/off switch and a celebration type.
 */
package com.obratec.ting.android.live.lib.chatroom.entity

import androidx.annotation.IntDef

data class CommonRoomSpecialMode(
    var functionFlag: Int = ROOM_MODE_FUNCTION_DEFAULT,
    var switchFlag: Boolean = false,
    var celebrationType: Int = 0
) {

    /**
     * Lint checks that ints marked with this annotation are one of the two constants; SOURCE
     * retention drops it after compiling.
     */
    @IntDef(ROOM_MODE_FUNCTION_DEFAULT, ROOM_MODE_FUNCTION_CELEBRATION)
    @Retention(AnnotationRetention.SOURCE)
    annotation class RoomSpecialMode

    companion object {
        const val ROOM_MODE_FUNCTION_DEFAULT = 0// 默认
        const val ROOM_MODE_FUNCTION_CELEBRATION = 1
    }
}
