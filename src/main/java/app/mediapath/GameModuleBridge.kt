/*
 * Bridges module calls for debug switches and live booking. The debug checks always read false
 * outside SchemeConfig.debugMode. book unpacks an untyped argument map, returns silently when a
 * required value is missing or has the wrong type, and picks one of two LiveBookingUtil calls.
 */
package app.mediapath

import bridge.ModuleBridgeBase
import callback.ResultCallback
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.model.live.BookBean
import app.config3.SchemeConfig
import app.live.debug.DebugManager

class GameModuleBridge : ModuleBridgeBase() {

    init {
        // Each instance registers itself when it is constructed.
        registry.register(this)
    }

    override fun isEnabled(name: String): Boolean {
        if (!SchemeConfig.debugMode) return false
        return DebugManager.isEnabled(name)
    }

    override fun isEnabledInGroup(name: String, group: String): Boolean {
        if (!SchemeConfig.debugMode) return false
        return DebugManager.isKeyChecked(name, group)
    }

    override fun book(
        fragment: BaseFragment2?,
        callBack: ResultCallback<BookBean>?,
        args: Map<String, Any?>?
    ) {
        if (args == null) return
        // A missing key, or a boxed value of another type such as an Int where a Long is expected,
        // ends the call without invoking callBack.
        val bizType = args["bizType"] as? Int ?: return
        val liveId = args["liveId"] as? Long ?: return
        val book = args["book"] as? Boolean ?: return
        val noDoubleSure = args["noDoubleSure"] as? Boolean ?: false
        val roomId = args["roomId"] as? Long ?: 0L
        // Missing optional values default to noDoubleSure false, roomId 0 and liveStatus 5.
        val liveStatus = (args["liveStatus"] as? Int) ?: 5

        // Only a cancel with noDoubleSure true goes through bookOrCancelLive with the extra true
        // flag. Every other combination uses bookLive.
        if (!book && noDoubleSure) {
            LiveBookingUtil.bookOrCancelLive(
                fragment, book, roomId, liveId, liveStatus, bizType, true, callBack
            )
        } else {
            LiveBookingUtil.bookLive(
                fragment, book, roomId, liveId, liveStatus, bizType, callBack
            )
        }
    }
}
