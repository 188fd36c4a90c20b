/*
 * Handles the reply to inviting another anchor. On success it confirms with a toast and switches
 * the fragment into invite mode. On failure the mode is left unchanged and the message is logged.
 */
package com.obratec.ting.android.liveanchor.dialog

import app.stats2.ToastUtil
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter
import com.obratec.ting.android.liveim.base.callback.ISendCallback

internal class InviteAnchorCallback(
    private val fragment: DrabeVanMicDialogFragment,
) : ISendCallback {

    override fun onSendError(code: Int, message: String?) {
        ToastUtil.showToast(message)
        LiveXdcsReporter.postXdcsLog(fragment.logTag, "inviteAnchor failed:$message")
    }

    override fun onSendSuccess() {
        ToastUtil.showSuccessToast("邀请已发送")
        fragment.setInviteMode(true)
    }
}
