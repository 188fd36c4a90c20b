/*
 * Send callback for hanging up the peer that leaves the follow-up step to a lambda from the
 * caller. The lambda runs only when the send succeeds.
 */
package com.obratec.ting.android.liveanchor.dialog

import app.stats2.ToastUtil
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter
import com.obratec.ting.android.liveim.base.callback.ISendCallback

/**
 * 挂断对方成功后执行自定义 [callback]。
 */
internal class HangUpWithActionCallback(
    private val callback: (() -> Unit)?,
    private val fragment: DrabeVanMicDialogFragment,
) : ISendCallback {

    /**
     * On failure the lambda is not invoked. The message appears in two toasts and is logged under
     * the fragment's logTag.
     */
    override fun onSendError(code: Int, message: String) {
        ToastUtil.showToast("挂断对方失败：$message")
        ToastUtil.showFailToast("挂断对方失败,请重试：$message")
        LiveXdcsReporter.postXdcsLog(fragment.logTag, "hangup failed:$message")
    }

    override fun onSendSuccess() {
        // A null callback makes success a no-op.
        callback?.invoke()
    }
}
