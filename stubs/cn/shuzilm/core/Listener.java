// Stand-in for the Shuzilm device-ID SDK (cn.shuzilm.core, served by no registry): the callback that receives a query id.
package cn.shuzilm.core;

/**
 * Receives the query id that {@link Main#getQueryID} asked for.
 */
public interface Listener {
    void handler(String queryId);
}
