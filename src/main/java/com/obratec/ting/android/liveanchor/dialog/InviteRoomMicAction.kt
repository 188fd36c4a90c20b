/*
 * Chains two requests. After the first send succeeds, it issues inviteRoomMic for userId and
 * roomId, and InviteRoomMicCallback handles that result. On failure the chain stops after a toast.
 */
package com.obratec.ting.android.liveanchor.dialog

import app.stats2.ToastUtil
import com.obratec.ting.android.liveim.base.callback.ISendCallback

/**
 * 发送成功后发起 inviteRoomMic，结果交给 [InviteRoomMicCallback]。
 */
internal class InviteRoomMicAction(
    private val fragment: DrabeVanMicDialogFragment,
    private val userId: Long,
    private val roomId: String,
) : ISendCallback {

    override fun onSendError(code: Int, message: String?) {
        ToastUtil.showFailToast(message)
    }

    override fun onSendSuccess() {
        // If mXmMicService is null, the invitation is skipped without any toast or log.
        fragment.mXmMicService?.inviteRoomMic(
            userId,
            roomId,
            InviteRoomMicCallback(fragment)
        )
    }
}
