/*
 * Runs the red-packet risk check by passing the activity, the scene "liveRedPacket" and a business
 * id chosen by environment to RiskVerifyManager. It then maps the result onto the caller's
 * VerifyCallback: success forwards the token, failure code 2 becomes a cancel, and any other code
 * becomes a failure.
 */
package com.obratec.ting.android.live.lib.redenvelope.manager

import androidx.fragment.app.FragmentActivity

import environment.AppEnvironment
import com.obratec.ting.android.tool.risk.RiskVerifyCallback
import com.obratec.ting.android.tool.risk.RiskVerifyManager

/**
 * 抢红包风控验证器默认实现。
 *
 * 内部转交给 [RiskVerifyManager] 拉起验证。
 */
class DefaultRedPacketVerifier : IRedPacketRiskVerifier {

    override fun verify(
        activity: FragmentActivity,
        riskType: String,
        params: RedPacketVerifyParams?,
        callback: IRedPacketRiskVerifier.VerifyCallback?,
    ) {
        // An environment value of 1 selects id 153, and any other value selects 216.
        val bizId = if (AppEnvironment.getEnvironment() == 1) 153L else 216L
        RiskVerifyManager.getInstance().verify(activity, "liveRedPacket", bizId, object : RiskVerifyCallback {
            override fun onSuccess(token: String) {
                callback?.onVerifySuccess(token)
            }

            override fun onFail(code: Int, msg: String) {
                // code 2：用户取消验证
                if (code == 2) {
                    callback?.onVerifyCanceled()
                } else {
                    callback?.onVerifyFailed(code, msg)
                }
            }
        })
    }

    override fun cancel() {
        // no-op
    }
}
