/*
 * Invitation send callback that holds no fragment or state. It reports only through ToastManager2
 * and CountDownHelper.TraceLogger, so it changes no view beyond the toasts.
 */
package com.obratec.ting.android.liveanchor.dialog

import app.toast.ToastManager2
import app.listview.CountDownHelper
import com.obratec.ting.android.liveim.base.callback.ISendCallback

/**
 * 邀请发送结果回调 —— 失败和成功都 toast 提示并记录日志。
 */
internal class InviteResultCallback : ISendCallback {
    override fun onSendError(code: Int, message: String?) {
        ToastManager2.showBasic(message)
        // The log detail carries both the error code and the message, padded with spaces, while
        // the toast shows only the message.
        CountDownHelper.TraceLogger.log(
            "\u9080\u8bf7\u8fde\u9ea6:-\u9080\u8bf7\u5931\u8d25",
            " $code    $message "
        )
    }

    override fun onSendSuccess() {
        ToastManager2.showBasic("\u9080\u8bf7\u5df2\u53d1\u51fa")
        CountDownHelper.TraceLogger.log("\u9080\u8bf7\u8fde\u9ea6:", "\u9080\u8bf7\u5df2\u53d1\u51fa")
    }
}
