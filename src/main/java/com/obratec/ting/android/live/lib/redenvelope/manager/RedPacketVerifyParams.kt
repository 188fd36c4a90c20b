/*
 * Carries the identifiers sent with the grab request and the confirm request. Builder fills any
 * field left unset with a default.
 */
package com.obratec.ting.android.live.lib.redenvelope.manager

data class RedPacketVerifyParams(
    val redPacketId: Long,
    val roomId: Long,
    val bizType: String,
    val followUid: Long? = null,
) {

    /**
     * Fields left unset default to 0, 0, "0" and null. build does no checks, so a missing id is
     * sent as 0.
     */
    class Builder {

        private var redPacketId: Long = 0

        private var roomId: Long = 0

        private var bizType: String = "0"

        private var followUid: Long? = null

        fun setRedPacketId(redPacketId: Long): Builder {
            this.redPacketId = redPacketId
            return this
        }

        fun setRoomId(roomId: Long): Builder {
            this.roomId = roomId
            return this
        }

        fun setBizType(bizType: String): Builder {
            this.bizType = bizType
            return this
        }

        /**
         * Passing null here leaves sendRedPacketUid out of the grab request.
         */
        fun setFollowUid(followUid: Long?): Builder {
            this.followUid = followUid
            return this
        }

        fun build(): RedPacketVerifyParams {
            return RedPacketVerifyParams(redPacketId, roomId, bizType, followUid)
        }
    }
}
