package app.network2;

import com.obratec.ting.android.xmutil.NetworkType;

/**
 * Told of connectivity changes: that a network is connected again, and the network type after
 * every change (NETWORKTYPE_INVALID when none).
 */
public interface NetworkListener {
    void onNetworkAvailable();

    void onNetworkChanged(NetworkType.NetWorkType networkType);
}
