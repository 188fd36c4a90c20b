/*
 * Header view contract for returning the view, clearing rank avatars, and applying fans rank
 * messages, online counts and fans animations.
 */
package live.galvovio

import android.view.View
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomFansRankMessage

interface GalvoVioView {
    fun getComponentView(): View?
    fun hideRankAvatars()
    fun updateGalvoVioMessage(msg: CommonChatRoomFansRankMessage)
    fun updateOnlineUserCount(count: Int)
    fun playFansAnim(url: String)
}
