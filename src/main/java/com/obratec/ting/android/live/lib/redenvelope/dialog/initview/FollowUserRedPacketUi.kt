/*
 * Sets up the operate button and tip text for a follow-host red packet, after the base
 * showOperationView has run. The user counts as following either when message.isFollowTarget is
 * true or when the current uid is the extra packet's mReceiverId. Whether countdownTime is
 * positive picks the tip text. A final check then hides both views for that receiver, whatever the
 * branches set.
 */
package com.obratec.ting.android.live.lib.redenvelope.dialog.initview

import android.view.View
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.lib.redenvelope.model.IRedPacketMessage
import login.UserInfoManager

/**
 * @describe 关注用户红包类型
 */
class FollowUserRedPacketUi : RedPacketUi {

    constructor(itemView: GrabRedPacketInitView, message: IRedPacketMessage) : super(
        itemView,
        message
    )

    override fun showOperationView() {
        super.showOperationView()
        itemView.mTvOperate?.tag = 1
        // Default tip is the followed prefix plus hostName; it is only used in the followed,
        // countdown-over case when the user is not the receiver.
        var content: String = "已关注" + message.hostName
        // Example: isFollowTarget false but extraRedPacketData.mReceiverId equal to getUid2()
        // still counts as followed, so the follow button is not offered.
        val isFollow =
            message.isFollowTarget || ((message.extraRedPacketData != null) && (UserInfoManager.getUid2() == message.extraRedPacketData.mReceiverId))
        val countdownTime = message.countdownTime
        if (countdownTime > 0) {
            if (isFollow) {
                ViewUtils.setViewsVisibilityAll(View.INVISIBLE, itemView.mTvOperate)
                ViewUtils.showViews(itemView.mTvOperateTips)
                // Blank for the current user when they are message.hostUid; otherwise the
                // wait-for-countdown text replaces the default.
                content =
                    if (UserInfoManager.getUid2() == message.hostUid) "" else "已关注主播，倒计时结束后开抢"
                itemView.mTvOperateTips?.text = content
                itemView.mTvOperateTips?.contentDescription = content
            } else {
                itemView.mTvOperateTips?.text = "关注主播可参与领取"
                itemView.mTvOperateTips?.contentDescription = "关注主播可参与领取"
                itemView.mTvOperate?.text = "立即关注"
                itemView.mTvOperate?.contentDescription = "立即关注"
                ViewUtils.showViews(
                    itemView.mTvOperate,
                    itemView.mTvOperateTips
                )
            }
        } else {
            if (isFollow) {
                ViewUtils.setViewsVisibilityAll(View.INVISIBLE, itemView.mTvOperate)
                ViewUtils.showViews(itemView.mTvOperateTips)
                // A receiver gets a blank tip here; anyone else keeps the default hostName text.
                content =
                    if ((message.extraRedPacketData != null) && (UserInfoManager.getUid2() == message.extraRedPacketData.mReceiverId)) "" else content
                itemView.mTvOperateTips?.text = content
                itemView.mTvOperateTips?.contentDescription = content
            } else {
                itemView.mTvOperateTips?.text = "关注主播可参与领取"
                itemView.mTvOperateTips?.contentDescription = "关注主播可参与领取"
                itemView.mTvOperate?.text = "立即关注"
                itemView.mTvOperate?.contentDescription = "立即关注"
                ViewUtils.showViews(itemView.mTvOperate, itemView.mTvOperateTips)
            }
        }
        // Runs after both branches, so for the receiver both views end up INVISIBLE regardless of
        // countdown; INVISIBLE keeps their layout space.
        if ((message.extraRedPacketData != null) && (UserInfoManager.getUid2() == message.extraRedPacketData.mReceiverId)) {
            ViewUtils.setViewsVisibilityAll(
                View.INVISIBLE,
                itemView.mTvOperate,
                itemView.mTvOperateTips
            )
        }
    }

}
