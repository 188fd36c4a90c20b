/*
 * Handles the reply to switching audience mic on. Success sets both the feature-open flag and the
 * allow-apply flag on the shared setting info, then writes the info back. Failure turns the
 * audience switch back off. Both outcomes add a trace log entry, and failure also posts an XDCS
 * log.
 */
package com.obratec.ting.android.liveanchor.dialog

import app.listview.CountDownHelper
import app.stats2.ToastUtil
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter
import com.obratec.ting.android.liveanchor.data.model.QuataTixSettingInfo
import com.obratec.ting.android.liveim.base.callback.ISendCallback

/**
 * 开启"邀请连麦"功能开关 —— 发送失败时把 audienceSwitch UI 状态回退为 `false`；
 * 成功时把 QuataTixSettingInfo 的 `isAudienceMicFunctionOpen` 与 `isAllowAudienceApply`
 * 同步置 `true`，并回写 micSettingLiveData。
 */
internal class StartMicCallback(
    private val info: QuataTixSettingInfo,
    private val fragment: DrabeVanMicDialogFragment,
) : ISendCallback {

    override fun onSendError(code: Int, message: String?) {
        // This is a request to switch on, so false is the switch position before the request.
        fragment.audienceSwitch?.setChecked(false)
        // A null message falls back to a fixed generic text.
        ToastUtil.showFailToast(message ?: "操作失败，请稍后再试")

        CountDownHelper.TraceLogger.log(
            "\u9080\u8bf7\u8fde\u9ea6\uff1a",
            "setJoinMicFlag-true-\u53d1\u9001\u5931\u8d25-$code   $message"
        )
        LiveXdcsReporter.postXdcsLog(fragment.logTag, "startMic failed:$message")
    }

    override fun onSendSuccess() {
        // Both flags are set in place on the same info object before it is written back. Writing
        // it back once means the update carries both changes together.
        info.setAudienceMicFunctionOpen(true)
        info.setIsAllowAudienceApply(true)
        fragment.mQuataTixSettingInfo.value = info

        CountDownHelper.TraceLogger.log(
            "\u9080\u8bf7\u8fde\u9ea6\uff1a",
            "setJoinMicFlag-true-\u53d1\u9001\u6210\u529f"
        )
    }
}
