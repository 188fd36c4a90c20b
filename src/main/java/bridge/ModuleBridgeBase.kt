package bridge

import callback.ResultCallback
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.model.live.BookBean

/**
 * What a bundle hands a game module: its debug switches and live booking. A bridge registers
 * itself in [registry] when it is made; the module reads the registered one from there.
 */
abstract class ModuleBridgeBase {

    abstract fun isEnabled(name: String): Boolean

    abstract fun isEnabledInGroup(name: String, group: String): Boolean

    abstract fun book(fragment: BaseFragment2?, callBack: ResultCallback<BookBean>?, args: Map<String, Any?>?)

    /** Holds the bridge registered last. */
    class Registry {
        @Volatile
        private var bridge: ModuleBridgeBase? = null

        fun register(bridge: ModuleBridgeBase) {
            this.bridge = bridge
        }

        fun get(): ModuleBridgeBase? = bridge
    }

    companion object {
        @JvmField
        val registry = Registry()
    }
}
