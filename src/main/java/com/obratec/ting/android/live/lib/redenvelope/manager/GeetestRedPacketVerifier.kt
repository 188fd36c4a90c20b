/*
 * Implements the risk-verifier contract without showing any challenge, so the grab flow goes
 * straight on to its confirm request.
 */
package com.obratec.ting.android.live.lib.redenvelope.manager

import androidx.fragment.app.FragmentActivity

/**
 * 极验红包验证器，当前直接以空 token 回调验证成功
 * */
class GeetestRedPacketVerifier : IRedPacketRiskVerifier {

    override fun verify(
        activity: FragmentActivity,
        riskType: String,
        params: RedPacketVerifyParams?,
        callback: IRedPacketRiskVerifier.VerifyCallback?
    ) {

        // The callback is nullable, so without a callback this call has no effect.
        callback?.onVerifySuccess("")

    }

    override fun cancel() {

    }
}
