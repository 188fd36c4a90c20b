/*
 * Receives network availability, loss and type switch events.
 */
package app.netstate;

public interface NetworkListener {
    void onNetworkAvailable(int netType);
    void onNetworkChanged(int oldType, int newType);
    void onNetworkLost();
}
