/*
 * Runs every registered business's storage cleanup at most once per seven days, tracked by a
 * timestamp in the default MMKV store. cleanIfDue checks and records that time, then walks
 * BusinessRegistry.allBusinesses. Each config uses its own CleanStrategy or, when it has none, a
 * fresh GeneralCleanStrategy initialised from the config.
 */
package app.storage4;

import app.storage2.MmkvUtil;
import storage.clean.GeneralCleanStrategy;

public class AutoStorageCleaner {

    private static AutoStorageCleaner instance;

    private AutoStorageCleaner() {

    }

    /**
     * 各个业务自由管理
     */
    private void cleanBusinesses() {

        // Handlers attached through setHandler were already initialised there, so only the general
        // strategy is initialised here.
        for (BusinessConfig config : BusinessRegistry.allBusinesses) {
            if (config.getHandler() != null) {
                config.getHandler().clean();
                config.getHandler().isOverLimit();
            } else {
                GeneralCleanStrategy handler = new GeneralCleanStrategy();
                handler.init(config);
                handler.clean();
            }
        }
    }


    public static AutoStorageCleaner getInstance() {
        if (instance == null) {
            synchronized (AutoStorageCleaner.class) {
                if (instance == null) {
                    instance = new AutoStorageCleaner();
                }
            }
        }
        return instance;
    }


    public synchronized void cleanIfDue() {
        // A stored 0 means no run yet. 604800000 ms is 7 × 24 × 3600 × 1000, so a run two days ago
        // returns early.
        long lastOptTime = MmkvUtil.getDefaultStore().getLong("last_auto_all_buzz_storage_opt_time");

        // 7 days
        if (lastOptTime > 0 && (System.currentTimeMillis() - lastOptTime) <= 604800000L) {
            return;
        }

        // The time is saved before cleaning, so a cleanup that throws still waits a full week
        // before the next try.
        MmkvUtil.getDefaultStore().putLong("last_auto_all_buzz_storage_opt_time", System.currentTimeMillis());

        cleanBusinesses();
    }

}
