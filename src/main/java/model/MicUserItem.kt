package model

import com.obratec.ting.android.liveimbase.micmessage.constants.MuteType

/**
 * One user in the room's mic list: who, whether it is the anchor, its mute state and whether it
 * is speaking now.
 */
class MicUserItem {
    var userId: Long = 0
    var nickname: String? = null
    var isAnchor: Boolean = false
    var muteType: MuteType? = null
    var isSpeaking: Boolean = false

    override fun toString(): String {
        return "MicUserItem(userId=$userId, nickname=$nickname, isAnchor=$isAnchor, muteType=$muteType, isSpeaking=$isSpeaking)"
    }
}
