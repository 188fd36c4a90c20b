/*
 * Turns a SubModel and RtcLoginInfo into the protocol request models for starting a subscription,
 * stopping one, and logging in. Only the start request is signed. Its auth_sign comes from
 * RequestSigner over the login identity, the topic, the channel and the caller's ts, so the caller
 * decides which timestamp is signed. The stop request carries just topic and channel, and the
 * login request copies identity fields from RtcLoginInfo.
 */
package app.codec

import XMC.Base.Interface.UserLoginReq
import XMC.PubSub.Model.StartSubscribeModel
import XMC.PubSub.Model.StopSubscribeModel
import app.net.endpoints.ServerUrls
import com.obratec.pubsubsdk.model.RtcLoginInfo
import com.obratec.pubsubsdk.model.SubModel

/**
 * 请求参数构建器。
 *
 * 将 SubModel + RtcLoginInfo + timestamp 转换为不同的请求类型。
 */
object RequestBuilder {

    fun buildStartSubscribe(
        model: SubModel,
        rtcLoginInfo: RtcLoginInfo,
        ts: Long,
    ): StartSubscribeModel {
        // The signature is computed once from the values passed here; a topic or channel set on
        // the builder later would not be covered by auth_sign.
        return StartSubscribeModel.Builder()
            .topic(model.topic)
            .channel(model.channel)
            .auth_sign(RequestSigner.buildSignature(
                rtcLoginInfo.appId,
                rtcLoginInfo.userId,
                rtcLoginInfo.deviceId,
                model.topic, model.channel, ts))
            .build()
    }

    fun buildStopSubscribe(model: SubModel): StopSubscribeModel {
        return StopSubscribeModel.Builder()
            .topic(model.topic)
            .channel(model.channel)
            .build()
    }

    /** 构建登录请求 */
    fun buildUserLogin(loginInfo: RtcLoginInfo): UserLoginReq {
        // client_time is read at build time. hb_interval falls back to ServerUrls.CLIENT_VERSION
        // when hbInterval is zero or negative, so 30 is sent as 30 and 0 is replaced.
        return UserLoginReq.Builder()
            .sdk_version("0.0.14")
            .app_version(loginInfo.appVersion)
            .app_id(loginInfo.appId)
            .client_type(loginInfo.clientType)
            .user_id(loginInfo.userId)
            .nickname(loginInfo.nickname)
            .token(loginInfo.token)
            .device_id(loginInfo.deviceId)
            .client_time(System.currentTimeMillis())
            .hb_interval(if (loginInfo.hbInterval > 0) loginInfo.hbInterval else ServerUrls.CLIENT_VERSION)
            .extend(loginInfo.extend)
            .build()
    }
}
