/*
 * Reports the result of cancelling an invitation. A failure shows the server message and posts a
 * log line under the fragment's logTag. A success only shows a fixed toast.
 */
package com.obratec.ting.android.liveanchor.dialog

import app.stats2.ToastUtil
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter
import com.obratec.ting.android.liveim.base.callback.ISendCallback

internal class CancelInviteCallback(
    private val fragment: DrabeVanMicDialogFragment,
) : ISendCallback {

    override fun onSendError(code: Int, message: String?) {
        ToastUtil.showFailToast(message)
        LiveXdcsReporter.postXdcsLog(fragment.logTag, "cancelInviteAnchor failed:$message")
    }

    override fun onSendSuccess() {
        ToastUtil.showToast("已取消邀请")
    }
}
