/*
 * Anchor entry whose two body flags sit outside the data class's generated members.
 */
package com.obratec.ting.android.live.host.data

import androidx.annotation.Keep

@Keep
data class QuataTixAnchor(
    var avatar: String = "",
    var bizType: Int = 0,
    var nickName: String = "",
    var roomId: Long = 0,
    var status: Int = 0,
    var uid: Long = 0) {
    /**
     * Not part of equals, hashCode, copy or toString.
     */
    var isRoomOwner: Boolean = false
    var isCheck: Boolean = true
}
