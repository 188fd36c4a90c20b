/*
 * Decides, for a follow-room red packet, which of the operate button and the tip text are shown
 * and what they say, after the base showOperationView has run. The choice turns on two message
 * values: isFollowRoom and whether countdownTime is still positive. Each text and its
 * contentDescription get the same string, so accessibility reads what is shown.
 */
package com.obratec.ting.android.live.lib.redenvelope.dialog.initview

import android.view.View
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.lib.redenvelope.model.IRedPacketMessage
import login.UserInfoManager

/**
 * @describe 关注房间红包类型
 */
class FollowRoomRedPacketUi : RedPacketUi {
    constructor(itemView: GrabRedPacketInitView, message: IRedPacketMessage) : super(
        itemView,
        message
    )

    override fun showOperationView() {
        super.showOperationView()
        itemView.mTvOperate?.tag = 3
        val isFollow = message.isFollowRoom
        val countdownTime = message.countdownTime
        // A positive countdown picks the waiting texts; zero or negative falls through to the else
        // branch.
        if (countdownTime > 0) {
            if (isFollow) {
                ViewUtils.setViewsVisibilityAll(View.INVISIBLE, itemView.mTvOperate)
                ViewUtils.showViews(itemView.mTvOperateTips)
                // The tip is blank when the current uid equals message.hostUid; everyone else gets
                // the followed-room, wait-for-countdown text.
                val content =
                    if (UserInfoManager.getUid2() == message.hostUid) "" else "已关注房间，倒计时结束后开抢"
                itemView.mTvOperateTips?.text = content
                itemView.mTvOperateTips?.contentDescription = content
            } else {
                itemView.mTvOperateTips?.text = "关注房间参与领取"
                itemView.mTvOperateTips?.contentDescription = "关注房间参与领取"
                itemView.mTvOperate?.text = "关注房间"
                itemView.mTvOperate?.contentDescription = "关注房间"
                ViewUtils.showViews(itemView.mTvOperate, itemView.mTvOperateTips)
            }
        } else {
            if (isFollow) {
                ViewUtils.setViewsVisibilityAll(View.INVISIBLE, itemView.mTvOperate)
                ViewUtils.showViews(itemView.mTvOperateTips)
                val extraRedPacket = message.extraRedPacketData
                // The tip is blank only when extraRedPacketData is non-null and its mReceiverId is
                // the current uid; otherwise it shows the plain followed-room text.
                val content =
                    if ((extraRedPacket != null) && UserInfoManager.getUid2() == extraRedPacket.mReceiverId) "" else "已关注房间"
                itemView.mTvOperateTips?.text = content
                itemView.mTvOperateTips?.contentDescription = content
            } else {
                itemView.mTvOperateTips?.text = "关注房间参与领取"
                itemView.mTvOperateTips?.contentDescription = "关注房间参与领取"
                itemView.mTvOperate?.text = "关注房间"
                itemView.mTvOperate?.contentDescription = "关注房间"
                ViewUtils.showViews(itemView.mTvOperate, itemView.mTvOperateTips)
            }
        }
    }

}
