/*
 * Handles the reply to quitting the room mic sent from LeaveMicConfirm. Failure shows a toast and
 * a log line. Success confirms with a toast and clears every mic from the invite head.
 */
package com.obratec.ting.android.liveanchor.dialog

import app.stats2.ToastUtil
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter
import com.obratec.ting.android.liveim.base.callback.ISendCallback

internal class LeaveMicCallback(
    private val fragment: DrabeVanMicDialogFragment,
) : ISendCallback {

    override fun onSendError(code: Int, message: String?) {
        ToastUtil.showFailToast(message)
        LiveXdcsReporter.postXdcsLog(fragment.logTag, "leaveAnchorMic failed:$message")
    }

    override fun onSendSuccess() {
        ToastUtil.showToast("结束连麦成功")
        // The reply can arrive after the fragment can no longer update its UI. This guard then
        // skips clearAllMics, but the toast above still shows.
        if (fragment.canUpdateUi()) {
            fragment.inviteHead?.clearAllMics()
        }
    }
}
