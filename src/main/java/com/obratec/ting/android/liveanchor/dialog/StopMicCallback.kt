/*
 * Counterpart of StartMicCallback for switching audience mic off. Success clears only the
 * allow-apply flag on the shared setting info and writes it back, leaving the feature-open flag
 * unchanged. Failure turns the switch back on, logs to XDCS and adds a trace entry.
 */
package com.obratec.ting.android.liveanchor.dialog

import app.listview.CountDownHelper
import app.stats2.ToastUtil
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter
import com.obratec.ting.android.liveanchor.data.model.QuataTixSettingInfo
import com.obratec.ting.android.liveim.base.callback.ISendCallback

/**
 * 关闭"邀请连麦"功能开关 —— onSendError 时回退 audienceSwitch UI 状态，
 * onSendSuccess 时把 QuataTixSettingInfo 的 `isAllowAudienceApply` 置 `false`
 * 并回写 micSettingLiveData。
 */
internal class StopMicCallback(
    private val info: QuataTixSettingInfo,
    private val fragment: DrabeVanMicDialogFragment,
) : ISendCallback {

    override fun onSendError(code: Int, message: String?) {
        // This is a request to switch off, so true is the switch position before the request.
        fragment.audienceSwitch?.setChecked(true)
        ToastUtil.showFailToast(message ?: "操作失败，请稍后再试")
        LiveXdcsReporter.postXdcsLog(fragment.logTag, "stopMic failed:$message")

        CountDownHelper.TraceLogger.log(
            "\u9080\u8bf7\u8fde\u9ea6\uff1a",
            "setJoinMicFlag-false-\u53d1\u9001\u5931\u8d25-$code   $message"
        )
    }

    override fun onSendSuccess() {
        // Only isAllowAudienceApply changes here, unlike StartMicCallback, which sets two flags.
        info.setIsAllowAudienceApply(false)
        fragment.mQuataTixSettingInfo.value = info

        // On success only the trace log is written. The XDCS report is posted only on failure.
        CountDownHelper.TraceLogger.log(
            "\u9080\u8bf7\u8fde\u9ea6\uff1a",
            "setJoinMicFlag-false-\u53d1\u9001\u6210\u529f"
        )
    }
}
