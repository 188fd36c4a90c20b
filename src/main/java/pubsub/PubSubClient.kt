/*
 * A lazily created, process-wide singleton that forwards every call unchanged to the one
 * PubSubService it owns. It covers login and logout, connection-status, signal and channel
 * listeners, channel message sends and subscriptions. It keeps no state besides that service, so
 * any call order or threading rules come from PubSubService.
 */
package pubsub

import com.obratec.pubsubsdk.constants.BizType
import com.obratec.pubsubsdk.constants.PubSubConnStatus
import com.obratec.pubsubsdk.model.ChannelMessage
import com.obratec.pubsubsdk.model.RtcLoginInfo
import com.obratec.pubsubsdk.model.SubModel
import pubsub.callback.ApmInfoListener
import pubsub.callback.ChannelMessageListener
import pubsub.callback.ConnStatusListener
import pubsub.callback.ErrorSuccessCallback
import pubsub.callback.OperationCallback2
import pubsub.callback.SignalListener
import pubsub.callback.SubscribeCallback

class PubSubClient private constructor() {
    companion object {
        @Volatile
        private var instance: PubSubClient? = null

        /**
         * This is a property, not a function, so callers read PubSubClient.getInstance without
         * parentheses.
         */
        val getInstance: PubSubClient
            get() = instance ?: synchronized(this) {
                // The volatile field gives a fast path without the lock. The second null check
                // inside the lock stops two threads that both saw null from each building a
                // client.
                instance ?: PubSubClient().also { instance = it }
            }
    }


    /**
     * With one client per class loader, every caller shares this single service.
     */
    private val core = PubSubService()


    fun getConnectionStatus(): PubSubConnStatus {
        return core.connStatus
    }

    /**
     * 登录
     */
    fun login(loginInfo: RtcLoginInfo, callback: ErrorSuccessCallback) {
        core.login(loginInfo, callback)
    }

    fun logout() {
        core.logout()
    }


    //连接状态监听
    fun registerStatusListener(listener: ConnStatusListener) {
        core.addConnStatusListener(listener)
    }

    /**
     * 注册下行普通信令监听，接收和处理信息
     */
    fun registerBizListener(bizType: BizType, listener: SignalListener) {
        core.registerSignalMsgListener(bizType, listener)
    }

    /**
     * 发送频道消息
     * @param message 要发送的消息
     * @param callback 请求回调接口
     * @param timeoutWaitTime 超时时间， 发送消息后等待服务回执的最长等待时间
     */
    fun sendMessage(
        message: ChannelMessage,
        callback: ChannelMessageListener,
        timeoutWaitTime: Int
    ) {
        core.sendRequestMessage(message, callback ,timeoutWaitTime)
    }

    /**
     * 设置房间状态监听器
     */
    fun setChannelListener(
        listener: ApmInfoListener?
    ) {
        // Null is passed straight through to the service.
        core.setApmListener(listener)
    }

    /**
     * 订阅
     */
    fun subscribe(
        model: SubModel,
        callback: SubscribeCallback
    ) {
        core.subscribe2(model, callback)
    }

    /**
     * 取消订阅
     */
    fun unsubscribe(
        model: SubModel,
        callback: OperationCallback2
    ) {
        core.unsubscribe2(model, callback)
    }
}
