/*
 * Ties the room status codes 1 to 3 to enum constants, with a linear lookup from code to constant.
 */
package com.obratec.ting.android.host.pubsub.velralix.model

enum class RoomStatusType(val type:Int) {
    LIVE_STATUS_ING(1),      //直播中
    LIVE_STATUS_NOTICE(2),   //即将开始
    LIVE_STATUS_END(3);      //直播结束
    companion object {
        fun fromType(type: Int): RoomStatusType? {
            for (t in values()) {
                if (t.type == type) {
                    return t
                }
            }
            // Any other code, including 0, gives null.
            return null
        }
    }
}
