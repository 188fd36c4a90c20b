/*
 * Receives wait-list traffic: full list responses, incremental wait-user updates, clear events,
 * and changes to the users on mic, which carry a needClear flag. It also exposes the current
 * wait-user count through waitUserCount.
 */
package app.live.presidewait

import com.obratec.ting.android.live.hall.entity.proto.CommonEntWaitUserRsp
import com.obratec.ting.android.live.hall.entity.proto.CommonEntWaitUserUpdateMessage
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntMicUser

/**
 * 候麦列表刷新专用回调接口
 * 用于处理候麦列表的消息监听和更新
 */
interface WaitUserListener {
    fun onWaitListCleared()

    /**
     * 候麦列表数据接收回调
     *
     * @param waitUserListMessage 候麦列表消息
     */
    fun onWaitUserListReceived(waitUserListMessage: CommonEntWaitUserRsp?)

    /**
     * 麦位上麦用户list的变更
     */
    fun onMicUsersUpdated(needClear: Boolean, data: List<CommonEntMicUser?>?)

    /**
     * 候麦列表更新回调
     *
     * @param waitUserMessage 候麦更新消息
     */
    fun onWaitUserUpdated(waitUserMessage: CommonEntWaitUserUpdateMessage?)

    /**
     * 获取当前的候麦列表大小
     */
    val waitUserCount: Int
}
