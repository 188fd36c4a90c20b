/*
 * Sends requests over an RpcConnection and turns its callbacks into suspend results. Each call
 * wraps the connection callback in suspendCoroutine, and an AtomicBoolean lets only the first of
 * onFailure, onMessage or onStatus resume it. Replies are handled on the shared scope:
 * decodeMessage gunzips the content if needed and looks up the adapter by message name, so the
 * types must first be registered in MessageAdapterRegistry. login checks the reply's code,
 * sendMessage returns any decoded message, and request returns the raw reply.
 */
package pubsub.rpc

import XMC.Base.Interface.UserLoginRsp
import XMC.Base.Model.UserJoinErrorCode
import app.codec.CompressionUtils
import app.codec.RequestBuilder
import im.connection2.ConnectionCallback
import com.squareup.wire.Message
import com.obratec.pubsubsdk.http.RequestResult
import com.obratec.pubsubsdk.model.RtcLoginInfo
import connection.RpcConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.torbeto.RetryPolicy
import message.ByteMessage
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object RpcClient {

    /**
     * SupervisorJob keeps one failed coroutine launched here from cancelling the others.
     */
    val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * Returns null when no adapter is registered for the message name. Malformed bytes throw from
     * the adapter, and the callers in this object catch that.
     */
    suspend fun decodeMessage(message: ByteMessage):Message<*,*>? {
        return withContext(Dispatchers.Default) {
            val data = if (CompressionUtils.isCompressed(message)) {
                CompressionUtils.gunzip(message.content)
            } else {
                message.content
            }
            MessageAdapterRegistry.getAdapter(message.messageName)?.let {
                MessageAdapterRegistry.decode(it, data)
            }
        }
    }

    suspend fun login(connection: RpcConnection, loginInfo: RtcLoginInfo): RequestResult<Boolean>
    = suspendCoroutine { continuation ->
        // Makes sure the continuation is resumed only once, whichever callback fires first.
        val ab = AtomicBoolean(false)
        val req = RequestBuilder.buildUserLogin(loginInfo)
        val byteMessage = MessageEncoder.encodeMessage(req)
        byteMessage.requiresAck = true
        byteMessage.priority = 3
        connection.sendLogin(byteMessage, object : ConnectionCallback {
            override fun onFailure(errCode: Int, errMsg: String?) {
                if (ab.compareAndSet(false, true)) {
                    // onFailure and onStatus differ only in the default text used when errMsg is
                    // null.
                    continuation.resume(RequestResult.Failure(errCode, errMsg ?: "GetLocalError"))
                }
            }

            override fun onMessage(response: ByteMessage?) {

                // The flag is claimed before decoding starts, so a later onFailure or onStatus is
                // ignored even if this decode fails. That outcome is still delivered as a Failure
                // below.
                if (ab.compareAndSet(false, true)) {
                    scope.launch {
                        // A decode exception, a null response or an unregistered name all become
                        // null here and fall to the else branch.
                        val rspMsg = try { response?.let { decodeMessage(it)} } catch (e: Exception) { null }
                        when (rspMsg) {
                            is UserLoginRsp -> {
                                // Success only when code is present and equals the SUCCESS value.
                                // A missing code is reported as -1 together with the reply's msg.
                                if (rspMsg.code == null || !rspMsg.code!!.equals(UserJoinErrorCode.SUCCESS.getValue())) {
                                    continuation.resume(RequestResult.Failure(rspMsg.code ?: -1,rspMsg.msg))
                                } else {
                                    continuation.resume(RequestResult.Success(true))
                                }
                            }

                            else -> {
                                // Also reached when the reply decodes to a type other than
                                // UserLoginRsp.
                                continuation.resume(RequestResult.Failure(-1, "Failed to decode message"))
                            }
                        }
                    }
                }
            }

            override fun onStatus(errCode: Int, errMsg: String?) {
                if (ab.compareAndSet(false, true)) {
                    continuation.resume(RequestResult.Failure(errCode, errMsg ?: "GetSendTimeOut"))
                }
            }
        })
    }

    suspend fun sendMessage(connection: RpcConnection, byteMessage: ByteMessage): RequestResult<Message<*, *>>
    = suspendCoroutine { continuation ->
        val ab = AtomicBoolean(false)
        connection.send(byteMessage, object : ConnectionCallback {
            override fun onFailure(errCode: Int, errMsg: String?) {
                if (ab.compareAndSet(false, true)) {
                    continuation.resume(RequestResult.Failure(errCode, errMsg ?: "GetLocalError"))
                }
            }

            override fun onMessage(response: ByteMessage?) {
                if (ab.compareAndSet(false, true)) {
                    scope.launch {
                        val rspMsg = try { response?.let { decodeMessage(it)  } } catch (e: Exception) { null }
                        // Any registered message type counts as success, so callers must check the
                        // type themselves.
                        if (rspMsg != null) {
                            continuation.resume(RequestResult.Success(rspMsg))
                        } else {
                            continuation.resume(RequestResult.Failure(-1,"Failed to decode message"))
                        }
                    }
                }
            }

            override fun onStatus(errCode: Int, errMsg: String?) {
                if (ab.compareAndSet(false, true)) {
                    continuation.resume(RequestResult.Failure(errCode, errMsg ?: "GetSendTimeOut"))
                }
            }
        })
    }

    suspend fun request(connection: RpcConnection, byteMessage: ByteMessage, timeoutWaitTime: Int): RequestResult<ByteMessage>
            = suspendCoroutine { continuation ->
        val ab = AtomicBoolean(false)
        // The wait time never goes below 5 seconds.
        connection.sendWithRetry(byteMessage,RetryPolicy(0, false, 3, if (timeoutWaitTime > 5*1000) {timeoutWaitTime.toLong()} else {5*1000L}, 3*1000L),object : ConnectionCallback {
            override fun onFailure(errCode: Int, errMsg: String?) {
                if (ab.compareAndSet(false, true)) {
                    continuation.resume(RequestResult.Failure(errCode, errMsg ?: "GetLocalError"))
                }
            }

            override fun onMessage(response: ByteMessage?) {
                if (ab.compareAndSet(false, true)) {
                    // The reply is returned undecoded, so request needs no adapter registration.
                    scope.launch {
                        if (response != null) {
                            continuation.resume(RequestResult.Success(response))
                        } else {
                            continuation.resume(RequestResult.Failure(-1,"Failed to decode message"))
                        }
                    }
                }
            }

            override fun onStatus(errCode: Int, errMsg: String?) {
                if (ab.compareAndSet(false, true)) {
                    continuation.resume(RequestResult.Failure(errCode, errMsg ?: "GetSendTimeOut"))
                }
            }
        })
    }
}
