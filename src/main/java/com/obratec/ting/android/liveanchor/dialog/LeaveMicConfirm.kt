/*
 * Confirm-dialog listener for ending the current connection. configure sets the dialog texts and
 * hides the close button, and only onConfirm sends the quit request.
 */
package com.obratec.ting.android.liveanchor.dialog

import vellerio.EmptySimpleConfirmListener
import vellerio.SimpleConfirmParams

/**
 * 主播端结束连麦的确认弹窗监听器。
 *
 * 确认后调用 `micService.quitRoomMic(LeaveMicCallback)`。
 */
internal class LeaveMicConfirm(
    private val fragment: DrabeVanMicDialogFragment,
) : EmptySimpleConfirmListener() {

    override fun onConfirm() {
        // A null mXmMicService means no quit request is sent and LeaveMicCallback never runs.
        fragment.mXmMicService?.quitRoomMic(LeaveMicCallback(fragment))
    }

    override fun configure(params: SimpleConfirmParams) {
        params.withCloseButton = false
        params.content = "确认结束本次连线？"
        params.negativeBtnContent = "取消"
        params.positiveBtnContent = "结束"
    }
}
