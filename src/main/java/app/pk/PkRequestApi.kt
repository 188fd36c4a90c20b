/*
 * Declares the PK requests a chat room can issue: reading the panel, inviting or directly starting
 * a PK against another room by its id, quitting, cancelling an invite, muting, resetting PK state,
 * and starting, cancelling or polling random matching. Each call reports its outcome through a
 * nullable ChatRoomConnectionManager.ResultCallback instead of returning a value.
 */
package app.pk

import ENT.DrameRo.PkRandomStatusRsp
import chatroom.ChatRoomConnectionManager
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp
import room.BaseCommonChatRsp2

/**
 * Callback types follow what each call yields. getPkPanel receives the panel model
 * BaseCommonChatRsp2, and getPkRandomStatus receives the raw PkRandomStatusRsp wire message with
 * no converted model. All other calls receive the common BaseCommonChatRsp. sendPkInviteWithBiz
 * differs from sendPkInvite only by the extra pkTimeMinutes and bizType arguments.
 */
interface PkRequestApi {
    /**
     * 获取PK面板
     */
    fun getPkPanel(callback: ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp2>?)

    /**
     * 邀请加入Pk
     */
    fun sendPkInvite(
        inviteRoomId: Long, callback: ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>?
    )

    /**
     * 邀请加入Pk
     * @param bizType 业务类型
     *
     */
    fun sendPkInviteWithBiz(
        inviteRoomId: Long, pkTimeMinutes: Long, bizType: Int, callback: ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>?
    )

    /**
     * 主动开始Pk
     * @param inviteRoomId 对方房间id
     * @param pkTimeMinutes 分钟
     */
    fun startPk(
        inviteRoomId: Long,
        pkTimeMinutes: Long,
        callback: ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>?
    )

    /**
     * 结束PK
     */
    fun quitPk(callback: ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>?)

    /**
     * 取消邀请PK
     */
    fun cancelPkInvite(
        inviteRoomId: Long, callback: ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>?
    )

    /**
     * 处理pk静音
     */
    fun setPkMute(mute: Boolean, callback: ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>?)

    /**
     * 重置pk消息状态
     */
    fun clearPkState(callback: ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>?)

    /**
     * 申请随机匹配pk
     */
    fun matchRandomPk(callback: ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>?)

    /**
     * 主动取消随机
     */
    fun cancelPkRandomMatch(callback: ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>?)

    /**
     * 获取随机Pk匹配的状态
     */
    fun getPkRandomStatus(callback: ChatRoomConnectionManager.ResultCallback<PkRandomStatusRsp>?)
}
