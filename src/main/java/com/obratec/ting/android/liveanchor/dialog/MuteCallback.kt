/*
 * Handles the reply to muting the peer. Only a failure is visible to the user, as a toast with the
 * message plus a log line under the fragment's logTag.
 */
package com.obratec.ting.android.liveanchor.dialog

import app.stats2.ToastUtil
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter
import com.obratec.ting.android.liveim.base.callback.ISendCallback

internal class MuteCallback(
    private val fragment: DrabeVanMicDialogFragment,
) : ISendCallback {

    override fun onSendError(code: Int, message: String) {
        ToastUtil.showToast("静音对方失败：$message")
        LiveXdcsReporter.postXdcsLog(fragment.logTag, "mute failed:$message")
    }

    override fun onSendSuccess() {
        // 静音成功静默，不额外提示
    }
}
