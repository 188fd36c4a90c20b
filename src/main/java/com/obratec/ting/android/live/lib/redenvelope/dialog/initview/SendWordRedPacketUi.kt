/*
 * Builds the button area for a packet that needs a token sent before it can be grabbed. After the
 * base class hides both views, packetTokenStatus chooses between a tips-only message and a send
 * button shown with the token text.
 */
package com.obratec.ting.android.live.lib.redenvelope.dialog.initview

import android.view.View
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.lib.redenvelope.model.IRedPacketMessage

class SendWordRedPacketUi(
    itemView: GrabRedPacketInitView,
    message: IRedPacketMessage
) : RedPacketUi(itemView, message) {

    override fun showOperationView() {
        super.showOperationView()
        // The tag is set on every call before either branch runs.
        itemView.mTvOperate?.tag = 2
        if(message.packetTokenStatus) {
            // 已经发送口令的情况下
            ViewUtils.setViewsVisibilityAll(View.INVISIBLE, itemView.mTvOperate)
            var tipsText = ""
            // The tips text depends on whether the countdown is still running when this is called.
            if(message.countdownTime > 0 ) {
                tipsText = "已发送口令，倒计时结束后开抢"
            } else {
                tipsText = "已发送口令"
            }
            itemView.mTvOperateTips?.text = tipsText
            itemView.mTvOperateTips?.contentDescription = tipsText
            ViewUtils.showViews(itemView.mTvOperateTips)
        } else { // 没有发送口令的情况下
            itemView.mTvOperate?.text = "一键发送"
            itemView.mTvOperate?.contentDescription = "一键发送"

            // The tips show message.packetToken so the user can see the token the send button will
            // submit.
            itemView.mTvOperateTips?.text = "发送口令：${message.packetToken}"
            itemView.mTvOperateTips?.contentDescription = "发送口令：${message.packetToken}"
            ViewUtils.showViews(itemView.mTvOperate, itemView.mTvOperateTips)
        }

    }
}
