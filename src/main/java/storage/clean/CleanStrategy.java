/*
 * Contract for a cache-size policy: init with a config first, then isOverLimit and clean.
 */
package storage.clean;

import app.storage4.BusinessConfig;

public interface CleanStrategy {

    void init(BusinessConfig config);

    boolean isOverLimit();

    void clean();
}
