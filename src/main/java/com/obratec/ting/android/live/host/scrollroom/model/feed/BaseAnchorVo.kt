/*
 * Holds an anchor's identity and room fields as a mutable open model, and maps its business type
 * to a mic user type.
 */
package com.obratec.ting.android.live.host.scrollroom.model.feed

import androidx.annotation.Keep

import com.obratec.ting.android.liveim.micmessage.constants.UserMicType

@Keep
open class BaseAnchorVo {
    var anchorUid: Long = 0
    var bizType: Int = 0
    var anchorName: String? = null
    var avatar: String? = null
    var status: Int = 0

    var roomId:Long = 0

    /**
     * Only bizType 4 maps to video; every other value, including the default 0, falls back to
     * audio.
     */
    fun getUserType():UserMicType{
        return if (bizType == 4) {
            UserMicType.USER_MIC_TYPE_VIDEO
        } else {
            UserMicType.USER_MIC_TYPE_AUDIO
        }
    }

    /**
     * roomId is left out of this text.
     */
    override fun toString(): String {
        return "BaseAnchorVo(anchorUid=$anchorUid, bizType=$bizType, anchorName=$anchorName, avatar=$avatar, status=$status)"
    }

}
