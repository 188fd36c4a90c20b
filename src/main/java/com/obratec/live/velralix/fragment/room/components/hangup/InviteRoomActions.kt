package com.obratec.live.velralix.fragment.room.components.hangup

/**
 * 邀请弹窗上报按钮触发的选择结果。
 */
interface InviteRoomActions {
    /** 点击同意按钮，或 5 秒倒计时结束后自动同意。 */
    fun onAccept()

    /** 点击拒绝按钮（普通状态）。 */
    fun onDecline()

    /** 聊天房内点击拒绝按钮。 */
    fun onChatAgain()
}
