// Stand-in for the network-diagnosis SDK (no registry serves it): listener of AppHub's report.
package diagnosis;

public interface Callback {
    /** The whole report, once the diagnosis has ended. */
    void onPingFinished(String result);

    /** One more part of the report, as it is made. */
    void onPingProgress(String progress);
}
