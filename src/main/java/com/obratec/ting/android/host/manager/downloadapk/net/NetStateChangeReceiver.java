package com.obratec.ting.android.host.manager.downloadapk.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.obratec.ting.android.xmutil.NetworkType;

import java.util.concurrent.CopyOnWriteArrayList;

import app.network2.NetworkListener;

/**
 * Connectivity receiver of the apk downloads: registered once on the application
 * ({@link #createConnectivityFilter}), it tells every added listener the network type after each
 * change, and that a network is available when one gets connected.
 */
public class NetStateChangeReceiver extends BroadcastReceiver {
    private static final CopyOnWriteArrayList<NetworkListener> listeners = new CopyOnWriteArrayList<>();
    private static NetStateChangeReceiver receiver;
    /** Whether a network was connected at the last broadcast; null before the first. */
    private static Boolean lastAvailable;

    public static synchronized void createConnectivityFilter(Context context) {
        if (receiver != null || context == null) {
            return;
        }
        receiver = new NetStateChangeReceiver();
        context.getApplicationContext().registerReceiver(receiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static void addListener(NetworkListener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        NetworkType.NetWorkType type = NetworkType.getNetWorkType(context);
        boolean available = NetworkType.isConnectTONetWork(context);
        boolean becameAvailable = available && !Boolean.TRUE.equals(lastAvailable);
        lastAvailable = available;
        for (NetworkListener listener : listeners) {
            if (becameAvailable) {
                listener.onNetworkAvailable();
            }
            listener.onNetworkChanged(type);
        }
    }
}
