/*
 * Decides what the operation button (mTvOperate) and tip text (mTvOperateTips) show on a
 * red-packet card that requires the viewer to follow the sender. The base class's
 * showOperationView runs first, and this method then overrides the views it set. The layout is
 * chosen in three steps: first whether the logged-in uid is the sender (chatUserUid), then whether
 * the countdown is still running, and then whether the viewer already follows the sender. Each
 * branch sets the text and contentDescription together, so screen readers announce the same
 * wording that is shown.
 */
package com.obratec.ting.android.live.lib.redenvelope.dialog.initview

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import login.UserInfoManager

import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.lib.redenvelope.model.ExtraRedPacketData
import com.obratec.ting.android.live.lib.redenvelope.model.IRedPacketMessage

/**
 *
 * 角色：关注同一个人的用户
 * 场景：
 *  1.未关注红包发送人，展示"关注TA"按钮
 *  2.已关注红包发送人，倒计时期间展示"已关注TA，倒计时结束后开抢"，倒计时结束后展示"已关注TA"
 */
class PGCFollowUserRedPacketUi(itemView: GrabRedPacketInitView, message: IRedPacketMessage) :
    RedPacketUi(itemView, message) {
    override fun showOperationView() {
        super.showOperationView()
        // The tag is set to 1 before any branch, so every path leaves it set, including the sender
        // case where the button is hidden.
        itemView.mTvOperate?.tag = 1
        when {
            //判断当前登录的用户是不是红包发起者，不显示按钮
            UserInfoManager.getUid2() == message.chatUserUid -> {
                // INVISIBLE rather than GONE keeps both views' space in the layout, so the card
                // does not reflow for the sender.
                ViewUtils.setViewsVisibilityAll(
                    View.INVISIBLE,
                    itemView.mTvOperate,
                    itemView.mTvOperateTips
                )
            }
            else -> {
                val nickName = message.nickName
                // TextUtils.isEmpty is true for both null and "", so either case falls back to the
                // fixed placeholder name.
                val showDes = "关注：${if (TextUtils.isEmpty(nickName)) "神秘人" else nickName} 参与领取"
                //是否关注了红包发送者，0代表未关注，1代表关注
                val isFollow =
                    if (message.isFollowTarget || UserInfoManager.getUid2() == message.chatUserUid) 1 else 0
                // A countdownTime of zero or below counts as finished and takes the else branch.
                when {
                    message.countdownTime > 0 -> {
                        // When the viewer does not follow the sender, both views are shown, with
                        // the follow prompt on the button and the sender's name in the tip.
                        if (isFollow == 0) {
                            itemView.mTvOperateTips?.text = showDes
                            itemView.mTvOperateTips?.contentDescription = showDes
                            itemView.mTvOperate?.text = "关注TA"
                            itemView.mTvOperate?.contentDescription = "关注TA"
                            ViewUtils.showViews(
                                itemView.mTvOperate,
                                itemView.mTvOperateTips
                            )
                        } else {
                            ViewUtils.setViewsVisibilityAll(View.INVISIBLE, itemView.mTvOperate)
                            ViewUtils.showViews(itemView.mTvOperateTips)
                            var tips = ""
                            // The host sees a visible but blank tip during the countdown, because
                            // tips stays empty.
                            if (UserInfoManager.getUid2() != message.hostUid) {
                                tips = "已关注TA，倒计时结束后开抢"
                            }
                            itemView.mTvOperateTips?.text = tips
                            itemView.mTvOperateTips?.contentDescription = tips
                        }
                    }
                    else -> {
                        // The layout for a viewer who does not follow is the same here as during
                        // the countdown; only the followed case differs.
                        if (isFollow == 0) {
                            itemView.mTvOperateTips?.text = showDes
                            itemView.mTvOperateTips?.contentDescription = showDes
                            itemView.mTvOperate?.text = "关注TA"
                            itemView.mTvOperate?.contentDescription = "关注TA"
                            ViewUtils.showViews(
                                itemView.mTvOperate,
                                itemView.mTvOperateTips
                            )
                        } else {
                            ViewUtils.setViewsVisibilityAll(View.INVISIBLE, itemView.mTvOperate)
                            ViewUtils.showViews(itemView.mTvOperateTips)
                            val extraRedPacketData: ExtraRedPacketData? = message.extraRedPacketData
                            var tips = ""
                            // After the countdown the tip is left blank only for the uid that
                            // matches mReceiverId; when extraRedPacketData is null, every follower
                            // sees the followed text.
                            if (extraRedPacketData == null || UserInfoManager.getUid2() != extraRedPacketData.mReceiverId) {
                                tips = "已关注TA"
                            }
                            itemView.mTvOperateTips?.text = tips
                            itemView.mTvOperateTips?.contentDescription = tips
                        }
                    }
                }
            }
        }
    }
}
