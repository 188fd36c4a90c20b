/*
 * Handles the server reply to the anchor-mic toggle. Only a true result commits the change to the
 * shared setting info. A false result or an error puts the switch back where it was before the
 * tap.
 */
package com.obratec.ting.android.liveanchor.dialog

import app.stats2.ToastUtil
import com.obratec.ting.android.liveanchor.data.model.QuataTixSettingInfo
import callback.ResultCallback

/**
 * 切换"主播是否可邀请连麦"开关的结果回调（`ResultCallback<Boolean>`），
 * 成功时把 `isAnchorMicEnable` 取反并回写 `micSettingLiveData`；
 * 失败时把 anchorSwitch 还原为 `!enabled`。
 */
internal class AnchorMicToggleCallback(
    private val info: QuataTixSettingInfo,
    private val fragment: DrabeVanMicDialogFragment,
    private val enabled: Boolean,
) : ResultCallback<Boolean> {

    override fun onSuccess(result: Boolean?) {
        // A null result is handled like false. The flag is toggled rather than set from enabled,
        // so the stored value becomes the opposite of whatever info held when the reply arrived.
        if (result == true) {
            info.isAnchorMicEnable = !info.isAnchorMicEnable
            fragment.mQuataTixSettingInfo.value = info
        } else {
            // enabled is the state that was requested, so !enabled restores the previous position.
            // The ?. call skips this when anchorSwitch is null.
            fragment.anchorSwitch?.setChecked(!enabled)
            ToastUtil.showFailToast("\u8BBE\u7F6E\u5931\u8D25\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5")
        }
    }

    override fun onError(code: Int, message: String?) {
        fragment.anchorSwitch?.setChecked(!enabled)
        ToastUtil.showFailToast(message)

    }
}
