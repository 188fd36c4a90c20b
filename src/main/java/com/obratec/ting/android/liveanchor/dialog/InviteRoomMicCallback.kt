/*
 * Second stage of the room-mic invitation started by InviteRoomMicAction. Invite mode is entered
 * only once the server has accepted this send.
 */
package com.obratec.ting.android.liveanchor.dialog

import app.stats2.ToastUtil
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter
import com.obratec.ting.android.liveim.base.callback.ISendCallback

/**
 * 邀请房麦结果回调 —— 失败 toast + 记录；成功 toast + 标记 inviteMode（与 InviteAnchorCallback 相同）。
 */
internal class InviteRoomMicCallback(private val fragment: DrabeVanMicDialogFragment) :
    ISendCallback {
    /**
     * Failure shows the raw message and logs it under the fragment's logTag. The fragment's invite
     * mode is left as it was.
     */
    override fun onSendError(code: Int, message: String?) {
        ToastUtil.showToast(message)
        LiveXdcsReporter.postXdcsLog(fragment.logTag, "inviteAnchor failed:$message")
    }

    override fun onSendSuccess() {
        ToastUtil.showSuccessToast("邀请已发送")
        fragment.setInviteMode(true)
    }
}
