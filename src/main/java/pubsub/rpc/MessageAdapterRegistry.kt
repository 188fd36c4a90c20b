/*
 * Maps protobuf message class names to Wire adapters so that incoming byte payloads can be decoded
 * back into typed messages. registerAll fills the map with the login and subscribe response types
 * and SignalMessage. Until it runs, getAdapter finds nothing for them, and decoding in RpcClient
 * yields null.
 */
package pubsub.rpc

import XMC.Base.Interface.UserLoginRsp
import XMC.PubSub.Interface.BatchStopSubscribeRsp
import XMC.PubSub.Interface.BatchSubscribeRsp
import XMC.PubSub.Interface.ClearSubscribeRsp
import XMC.PubSub.Interface.SignalMessage
import XMC.PubSub.Interface.StartSubscribeRsp
import XMC.PubSub.Interface.StopSubscribeRsp
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import java.io.IOException

object MessageAdapterRegistry {
    // Adapters keyed by the message's class name.
    private var adapters = HashMap<String, ProtoAdapter<out Message<*,*>>>()

    /**
     * Keyed by the JVM binary class name, which is the same string MessageEncoder writes as the
     * type name. Registering a class again replaces its adapter.
     */
    fun register(clazz: Class<out Message<*,*>>, adapter: ProtoAdapter<out Message<*,*>>) {
        adapters[clazz.name] = adapter
    }

    @Throws(IOException::class)
    fun <T: Message<*,*>> decode(adapter: ProtoAdapter<T>, data: ByteArray): T {
        return adapter.decode(data)
    }

    /**
     * A null or unknown name returns null, because register never stores a null key.
     */
    fun getAdapter(name: String?): ProtoAdapter<out Message<*,*>>? {
        return adapters[name]
    }

    fun registerAll() {
        register(UserLoginRsp::class.java, UserLoginRsp.ADAPTER)
        register(BatchStopSubscribeRsp::class.java,BatchStopSubscribeRsp.ADAPTER)
        register(BatchSubscribeRsp::class.java,BatchSubscribeRsp.ADAPTER)
        register(ClearSubscribeRsp::class.java,ClearSubscribeRsp.ADAPTER)
        register(StartSubscribeRsp::class.java,StartSubscribeRsp.ADAPTER)
        register(StopSubscribeRsp::class.java,StopSubscribeRsp.ADAPTER)
        register(SignalMessage::class.java,SignalMessage.ADAPTER)
    }
}
