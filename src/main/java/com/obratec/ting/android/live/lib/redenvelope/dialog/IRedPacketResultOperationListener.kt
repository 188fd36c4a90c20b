package com.obratec.ting.android.live.lib.redenvelope.dialog

import com.obratec.ting.android.live.lib.redenvelope.model.IRedPacketMessage

/**
 *    desc   : 红包栏的操作点击监听
 */
interface IRedPacketResultOperationListener {
    /**
     * 点击操作的回调
     *
     * @param redPacketId   红包id
     * @param type          红包类型
     * @param senderUid     发送红包人的uid
     */
    fun onOperateClick(redPacketId: Long, type: Int, senderUid: Long)

    /**
     * 横幅点击跳转礼物选项
     */
    fun onSendGift(redPacketMessage: IRedPacketMessage?)

    /**
     * 横幅点击抢红包
     */
    fun grab(message: IRedPacketMessage)

    /**
     * 显示横幅时的回调
     */
    fun onShow()

    /**
     * 隐藏弹幕的时候，发现有可以领取和查看？
     */
    fun onDismiss()
}
