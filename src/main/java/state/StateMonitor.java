package state;

/**
 * Watches device state (calls, headset, network) while registered, and tells its listener.
 */
public interface StateMonitor {
    void registerReceiver();

    void unregisterReceiver();
}
