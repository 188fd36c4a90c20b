/*
 * Relays system connectivity-change broadcasts to listeners kept in a process-wide list. register
 * creates a single receiver and registers it on the application context. onReceive then checks the
 * action, calls every listener with the raw context and intent, and logs the active network info.
 * Listeners live in the companion object, so all instances share them, and they may be added
 * before or after register is called.
 */
package com.obratec.pubsubsdk.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.obratec.ting.android.xmutil.Logger
import com.obratec.ting.android.xmutil.NetworkType
import com.obratec.ting.android.xmutil.SystemServiceManager
import java.util.concurrent.CopyOnWriteArrayList

class NetWorkChangeReceiver : BroadcastReceiver() {
    companion object {
        /**
         * A copy-on-write list means onReceive iterates a snapshot, so adding or removing
         * listeners from a callback or another thread does not disturb the loop in progress.
         */
        private val listeners = CopyOnWriteArrayList<OnNetworkChangeListener>()

        @Volatile
        private var currentNetworkType: NetworkType.NetWorkType? = NetworkType.NetWorkType.NETWORKTYPE_INVALID

        /**
         * Null is ignored and a listener already present is not added again, so each listener is
         * called once per broadcast.
         */
        fun addListener(l: OnNetworkChangeListener?) {
            l?.let {
                if (!listeners.contains(it)) {
                    listeners.add(it)
                }
            }
        }

        fun removeListener(l: OnNetworkChangeListener?) {
            l ?: return
            listeners.remove(l)
        }

        @Volatile
        private var registeredReceiver: NetWorkChangeReceiver? = null

        /**
         * Registers one receiver for connectivity broadcasts with the application context; later
         * calls find it registered and do nothing.
         */
        @JvmStatic
        @Synchronized
        fun register(context: Context) {
            if (registeredReceiver != null) {
                return
            }
            val receiver = NetWorkChangeReceiver()
            // Registering on the application context keeps the registration independent of
            // whichever activity or service passed the context in.
            context.applicationContext.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
            registeredReceiver = receiver
        }
    }

    interface OnNetworkChangeListener {
        fun onNetworkChanged(context: Context?, intent: Intent?)
    }

    override fun onReceive(context: Context, intent: Intent) {
        Logger.d("NetWorkChangeReceiver", "网络发送了变化")
        // A broadcast with no action or any other action is dropped before listeners are called.
        if (intent.action == null || intent.action != ConnectivityManager.CONNECTIVITY_ACTION) {
            return
        }

        // Listeners run before the network lookup, so they are still notified if that lookup fails
        // below.
        listeners.forEach { it.onNetworkChanged(context, intent) }

        val connectivityManager = SystemServiceManager.getConnectivityManager(context)
        var netInfo: NetworkInfo? = null
        try {
            netInfo = connectivityManager.activeNetworkInfo
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        Logger.log("NetWorkChangeReceiver : netInfo $netInfo")
    }
}
