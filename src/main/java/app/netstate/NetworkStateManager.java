/*
 * Tracks device network state as a process-wide singleton and forwards changes to registered
 * listeners. On construction it reads the current network type code, where -1 means no connection,
 * and registers itself for platform change events. Each change event re-reads the type code and
 * compares it with the stored availability flag and last type. A flip in availability becomes an
 * available or lost event, and a type change while connected becomes a switch event. The stored
 * state is then updated, so later events compare against it.
 */
package app.netstate;

import android.content.Context;
import android.content.Intent;

import app.log4.ImLogger;
import com.obratec.ting.android.xmutil.INetworkChangeListener;
import com.obratec.ting.android.xmutil.NetworkType;

import java.util.ArrayList;
import java.util.List;

import net2.NetworkUtil;

public class NetworkStateManager implements INetworkChangeListener {
    private static NetworkStateManager instance;
    private Context context;
    private List<NetworkListener> listeners = new ArrayList<>();

    /**
     * Static, so the state is shared across the class rather than per instance; it is written in
     * init and in onNetworkChanged.
     */
    private static volatile boolean networkAvailable;
    private static volatile int lastNetType = -1;

    private NetworkStateManager(Context context) {
        init(context);
    }

    /**
     * Only the context from the first call is kept; later calls return the existing instance and
     * ignore their argument.
     */
    public static NetworkStateManager getInstance(Context context) {
        if (instance == null) {
            synchronized (NetworkStateManager.class) {
                if (instance == null) {
                    instance = new NetworkStateManager(context);
                }
            }
        }
        return instance;
    }

    private void init(Context context) {
        this.context = context;
        lastNetType = NetworkUtil.getNetworkTypeCode(this.context);
        // -1 means no network is connected
        networkAvailable = !(-1 == lastNetType);
        NetworkType.addNetworkChangeListener(this);
    }


    /**
     * Lost events carry no type; available events pass the new type code.
     */
    private void notifyNetworkState(boolean isNetWorkAvailable, int netType) {
        if (listeners == null || listeners.isEmpty()) {
            return;
        }
        if (isNetWorkAvailable) {
            for (NetworkListener listener : listeners) {
                listener.onNetworkAvailable(netType);
            }
        } else {
            for (NetworkListener listener : listeners) {
                listener.onNetworkLost();
            }
        }
    }

    /**
     * Takes the new type first but calls listeners with the old type first.
     */
    private void notifyNetworkSwitched(int newType, int oldType) {
        if (listeners == null || listeners.isEmpty()) {
            return;
        }
        for (NetworkListener listener : listeners) {
            listener.onNetworkChanged(oldType, newType);
        }
    }

    /**
     * Null listeners are ignored, and adding the same listener twice registers it only once.
     */
    public void addListener(NetworkListener listener) {
        if (listeners == null || listener == null) {
            return;
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(NetworkListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    @Override
    public void onNetworkChanged(Context context, Intent intent, NetworkType.NetWorkType netWorkType, int i) {
        int currentNetType = NetworkUtil.getNetworkTypeCode(context);
        boolean isAvaliable = -1 != currentNetType;
        // Nothing changed: neither availability nor network type
        if (isAvaliable == networkAvailable && lastNetType ==currentNetType) {
            return;
        }
        // Example: stored true with type 1 and a new code of -1 flips availability, so listeners
        // get onNetworkLost; a new code of 2 instead keeps availability and leads to
        // onNetworkChanged(1, 2).
        if (isAvaliable != networkAvailable) {
            notifyNetworkState(isAvaliable, currentNetType);
        } else {
            // With availability unchanged and false, both codes are -1, so this branch is reached
            // only while connected.
            if (isAvaliable) {
                notifyNetworkSwitched(currentNetType, lastNetType);
            }
        }
        networkAvailable = isAvaliable;
        // Stores -1 whenever the network is unavailable, keeping lastNetType consistent with the
        // availability flag.
        lastNetType = networkAvailable?currentNetType:-1;
        ImLogger.log("im_event", "IM NetWork Change! isNetworkAvaliable=" + isAvaliable + ", NetType=" + currentNetType);
    }
}
