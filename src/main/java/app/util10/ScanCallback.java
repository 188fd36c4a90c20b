/*
 * Receives the RiskCollectResult that RiskScanner passes to its callback.
 */
package app.util10;

import risk.collect.RiskCollectResult;

public interface ScanCallback {
    void onResult(RiskCollectResult ctx);
}
