/*
 * Defines how a risk check reports back: verify runs a check for a risk type, and VerifyCallback
 * receives success with a token, cancellation, or failure with a code.
 */
package com.obratec.ting.android.live.lib.redenvelope.manager

import androidx.fragment.app.FragmentActivity

interface IRedPacketRiskVerifier {

    interface VerifyCallback {
        fun onVerifySuccess(token: String)
        fun onVerifyCanceled()
        fun onVerifyFailed(code: Int, msg: String?)
    }

    fun verify(
        activity: FragmentActivity,
        riskType: String,
        params: RedPacketVerifyParams?,
        callback: VerifyCallback?
    )

    fun cancel()
}
