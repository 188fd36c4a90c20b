/*
 * Callback for taps on a room rank list row.
 */
package live.rank.listener

import android.view.View
import com.obratec.ting.android.live.common.lib.entity.rank.CommonRoomOnlineUserModel
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomFansRankMessage

interface RankItemClickListener {
    /**
     * Both the online-user model and the fans-rank user are nullable, so a row may supply either
     * one.
     */
    fun onRankItemClick(v: View?, item: CommonRoomOnlineUserModel?, msgItem: CommonChatRoomFansRankMessage.GalvoVioUser?, position: Int)
}
