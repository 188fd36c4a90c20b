package apm.monitor;

/**
 * Receives each event reported to ApmMonitor, on the monitor's worker thread.
 */
public interface ApmListener {
    void onEvent(ApmEvent event);
}
