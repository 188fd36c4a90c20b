package app.netstate;

/**
 * Receives network transitions from NetworkStateManager.
 */
public interface NetworkListener {
    void onNetworkAvailable(int netType);
    void onNetworkSwitched(int newType, int oldType);
    void onNetworkLost();
}
