/*
 * Registers itself with NetWorkChangeReceiver between startWatch and stopWatch. While registered,
 * it runs onNetworkAvailable whenever a change event arrives and the network is connected. The
 * watching flag turns repeated start or stop calls into no-ops.
 */
package com.obratec.ting.android.live.common.lib.utils

import android.content.Context
import android.content.Intent
import com.obratec.pubsubsdk.util.NetWorkChangeReceiver
import com.obratec.ting.android.xmutil.Logger
import app.playback.NetworkUtils2

class NetworkRetryWatcher(
    private val tag: String,
    private val onNetworkAvailable: () -> Unit
) : NetWorkChangeReceiver.OnNetworkChangeListener {

    /**
     * Prevents adding the same listener twice, or removing it when it was never added.
     */
    private var watching = false

    fun startWatch() {
        if (watching) return
        watching = true
        NetWorkChangeReceiver.addListener(this)
        Logger.d(tag, "startWatch network retry")
    }

    fun stopWatch() {
        if (!watching) return
        watching = false
        NetWorkChangeReceiver.removeListener(this)
        Logger.d(tag, "stopWatch network retry")
    }

    override fun onNetworkChanged(context: Context?, intent: Intent?) {
        // Runs on every such event while connected, so the callback can fire more than once during
        // one watch.
        if (context == null || !isNetworkConnected(context)) return
        Logger.d(tag, "network available")
        onNetworkAvailable()
    }

    fun isNetworkConnected(context: Context): Boolean {
        return try {
            NetworkUtils2.isNetworkConnected(context)
        } catch (e: Exception) {
            Logger.d(tag, "check network state fail: $e")
            false
        }
    }
}
