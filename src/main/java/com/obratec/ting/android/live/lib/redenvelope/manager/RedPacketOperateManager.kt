/*
 * Runs the red-packet grab flow. grabRedPacket checks the activity, network and login state, then
 * sends the grab request. A failed request whose error code has a registered verifier is passed to
 * handleRiskVerify, which on success hands the token to confirmRedPacket for a second request.
 * GrabCallback receives all outcomes and is also asked whether the UI may still be updated.
 */
package com.obratec.ting.android.live.lib.redenvelope.manager

import androidx.fragment.app.FragmentActivity

import app.playback.NetworkUtils2

import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter
import com.obratec.ting.android.live.lib.redenvelope.http.CommonRequestForLiveRedPacket
import com.obratec.ting.android.live.lib.redenvelope.model.RedPackModel
import com.obratec.ting.android.xmutil.Logger

import app.stats2.ToastUtil

import login.UserInfoManager

import callback.ResultCallback

/**
 * The factory decides which error codes trigger verification, so verifiers must be registered
 * before a grab fails with their code.
 */
class RedPacketOperateManager(internal val verifierFactory: RiskVerifierFactory) {

    companion object {
        private const val TAG = "RedPacketOperateManager"
    }

    /**
     * 校验完验证码后进行抢红包
     * */
    internal fun confirmRedPacket(
        params: RedPacketVerifyParams,
        token: String,
        callback: GrabCallback
    ) {
        // Sends the verifier's token together with the same packet, room and bizType values as the
        // first request, and forwards both outcomes directly to the grab callback.
        CommonRequestForLiveRedPacket.confirmRedPacketRiskVerifyCode(
            params.redPacketId,
            params.roomId,
            params.bizType,
            token,

            object : ResultCallback<RedPackModel> {
                override fun onError(code: Int, msg: String) {
                    callback.onGrabError(code, msg)
                }

                override fun onSuccess(model: RedPackModel?) {
                    callback.onGrabSuccess(model)
                }
            })

    }

    /**
     * 验证码
     * */
    internal fun handleRiskVerify(
        activity: FragmentActivity,
        riskType: String,
        params: RedPacketVerifyParams,
        verifier: IRedPacketRiskVerifier,
        callback: GrabCallback
    ) {
        // riskType here is the error message from the grab request, passed through unchanged.
        verifier.verify(activity,
            riskType,
            params,
            object : IRedPacketRiskVerifier.VerifyCallback {
                override fun onVerifyCanceled() {
                    // Each verifier outcome is dropped when canUpdateUi is false, so a screen that
                    // is gone gets no callback.
                    if (!callback.canUpdateUi()) return
                    Logger.d(TAG, "RedPacketOperateManager onVerifyCanceled")
                    callback.onGrabCanceled()
                }

                override fun onVerifyFailed(code: Int, msg: String?) {
                    if (!callback.canUpdateUi()) return
                    Logger.d(TAG, "RedPacketOperateManager onVerifyFailed: $code, $msg")

                    LiveXdcsReporter.postXdcsLog(
                        TAG,
                        "抢红包验证失败repackedId=${params.redPacketId}, code->$code, msg=$msg"
                    )

                    // onGrabError takes a non-null String, so a null verifier message is replaced
                    // by a fixed text.
                    callback.onGrabError(code, msg ?: "红包鉴权失败")
                }

                override fun onVerifySuccess(token: String) {
                    if (!callback.canUpdateUi()) return
                    Logger.d(TAG, "RedPacketOperateManager onVerifySuccess: $token")
                    LiveXdcsReporter.postXdcsLog(
                        TAG,
                        "redPack processRiskyVerify onSuccess, token = $token"
                    )

                    // A successful check chains into the confirm request rather than ending the
                    // flow.
                    confirmRedPacket(params, token, callback)
                }

            })
    }


    /**
     * @param params 拆红包参数
     * @param callback 拆红包结果回调
     *
     * */
    fun grabRedPacket(params: RedPacketVerifyParams, callback: GrabCallback) {
        // Without an activity, the method logs and returns without calling any GrabCallback
        // method. The network and login checks below end the same way.
        val activity = callback.getActivity() ?: run {
            Logger.e(TAG, "Activity is null")
            return
        }
        // 网络检测
        if (!NetworkUtils2.isNetworkConnected(activity)) {
            // Only a toast is shown; no request is sent and the callback gets no result.
            ToastUtil.showToast(R.string.host_network_error)
            return
        }

        if (!UserInfoManager.isLoggedIn()) {
            // Login is started and this attempt ends; nothing here retries the grab after login.
            UserInfoManager.loginWithDefault(activity)
            return
        }

        // For example, redPacketId 12, roomId 34, bizType "0" and followUid null give
        // {packetId=12, roomId=34, bizType=0}.
        val map = mutableMapOf<String, String>()
        map["packetId"] = params.redPacketId.toString()
        map["roomId"] = params.roomId.toString()
        map["bizType"] = params.bizType
        // sendRedPacketUid is added only when followUid is set.
        params.followUid?.let {
            map["sendRedPacketUid"] = it.toString()
        }

        CommonRequestForLiveRedPacket.rootRedPack(map, object : ResultCallback<RedPackModel> {
            override fun onError(code: Int, msg: String) {
                if (!callback.canUpdateUi()) return

                Logger.d(TAG, "RedPacketOperateManager onError: $code, $msg")

                // For example, code 1002 with a registered verifier starts verification, while an
                // unregistered code goes straight to onGrabError.
                val verifier = verifierFactory.getVerifier(code)
                if (verifier != null) {
                    handleRiskVerify(activity, msg, params, verifier, callback)
                } else {
                    callback.onGrabError(code, msg)
                }
            }

            override fun onSuccess(model: RedPackModel?) {
                if (!callback.canUpdateUi()) return

                Logger.d(TAG, "RedPacketOperateManager onSuccess: $model")
                callback.onGrabSuccess(model)
            }

        })

    }

    /**
     * Implemented by the screen that starts the grab. canUpdateUi gates the results, and
     * getActivity supplies the host needed for the checks and for verification.
     */
    interface GrabCallback {

        fun canUpdateUi(): Boolean

        fun getActivity(): FragmentActivity?

        fun onGrabSuccess(model: RedPackModel?)

        fun onGrabCanceled()

        /**
         * code is either the server's code or the one a verifier reports.
         */
        fun onGrabError(code: Int, msg: String)
    }
}
