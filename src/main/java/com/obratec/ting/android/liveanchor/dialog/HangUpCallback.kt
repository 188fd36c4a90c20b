/*
 * Handles the reply to hanging up the current peer. Accepting the audience member given as userId
 * only happens after the hang-up is confirmed.
 */
package com.obratec.ting.android.liveanchor.dialog

import app.stats2.ToastUtil
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter
import com.obratec.ting.android.liveim.base.callback.ISendCallback

internal class HangUpCallback(
    private val fragment: DrabeVanMicDialogFragment,
    private val userId: Long,
) : ISendCallback {

    /**
     * On failure userId is never accepted. The reason is shown and logged under the fragment's
     * tag.
     */
    override fun onSendError(code: Int, message: String) {
        ToastUtil.showToast("挂断对方失败：$message")
        LiveXdcsReporter.postXdcsLog(fragment.logTag, "hangup failed:$message")
    }

    override fun onSendSuccess() {
        fragment.acceptAudience(userId)
    }
}
