package live.chat3

import com.obratec.ting.android.live.biz.pia.entity.PiaDramaModel
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUserJoinMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomWarningMessage

/**
 * ChatRoomListener 聊天室监听器
 *
 * @description 定义聊天室各种事件的回调接口，包括消息、用户、房间状态等
 */
interface ChatRoomListener {

    /**
     * 是否处于禁言状态
     * @return true-禁言 false-未禁言
     */
    fun isChatMuted(): Boolean

    /**
     * 是否处于戏聊状态
     * @return true-戏聊中 false-未戏聊
     */
    fun isPiaActive(): Boolean

    /**
     * 聊天界面是否可见
     * @return true-可见 false-不可见
     */
    fun isChatVisible(): Boolean

    /**
     * 系统消息回调
     * @param chatMessage 聊天消息实体
     */
    fun onSystemChatMessage(chatMessage: CommonChatMessage)

    /**
     * 收到聊天消息回调
     * @param chatMessage 聊天消息实体
     */
    fun onChatMessage(chatMessage: CommonChatMessage)

    /**
     * 用户加入房间回调
     * @param userJoinMessage 用户加入消息实体
     */
    fun onUserJoin(userJoinMessage: CommonChatUserJoinMessage)

    /**
     * 聊天室警告回调
     * @param warningMessage 警告消息实体
     */
    fun onRoomWarning(warningMessage: CommonChatRoomWarningMessage)

    /**
     * 直播间角色改变回调
     * @param roleType 新角色
     */
    fun onRoleChanged(roleType: Int)

    /**
     * 关闭聊天回调
     */
    fun onChatClose()

    /**
     * 刷新聊天回调
     */
    fun onChatRefresh()

    /**
     * 开始戏聊回调
     */
    fun onPiaStart()

    /**
     * 戏聊剧本更新回调
     * @param model 戏聊剧情实体
     */
    fun onPiaDramaUpdate(model: PiaDramaModel)
}
