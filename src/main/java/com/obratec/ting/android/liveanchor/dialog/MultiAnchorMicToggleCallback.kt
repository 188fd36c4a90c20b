/*
 * Same commit-on-true handling as the anchor-mic toggle, but for the multi-anchor flag. No switch
 * view is reset on failure, only a toast is shown.
 */
package com.obratec.ting.android.liveanchor.dialog

import app.stats2.ToastUtil
import com.obratec.ting.android.liveanchor.data.model.QuataTixSettingInfo
import callback.ResultCallback

/**
 * 切换"主播连线是否支持多主播"开关的结果回调，
 * 成功时翻转 isMultiAnchorMicEnable 并回写 micSettingLiveData，失败 toast 提示。
 */
internal class MultiAnchorMicToggleCallback(
    private val info: QuataTixSettingInfo,
    private val fragment: DrabeVanMicDialogFragment,
) : ResultCallback<Boolean> {

    override fun onSuccess(result: Boolean?) {
        // A null or false result leaves info untouched. The flag is toggled relative to its
        // current value in info, so two successful replies bring it back to where it started.
        if (result == true) {
            info.isMultiAnchorMicEnable = !info.isMultiAnchorMicEnable
            fragment.mQuataTixSettingInfo.value = info
        } else {
            ToastUtil.showFailToast("\u8BBE\u7F6E\u5931\u8D25\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5")
        }
    }

    /**
     * The error message goes to showFailToast as is, even when it is null.
     */
    override fun onError(code: Int, message: String?) {
        ToastUtil.showFailToast(message)
    }
}
