/*
 * Decides, once per process and only when first asked, whether an optimized data source is used
 * and which host names it covers. Every public method calls ensureInitialized first, so the first
 * caller reads the flags and the host list from the default key-value store and the version
 * service, and later callers only read the cached fields. When the feature stays off, reason
 * records which check stopped it, and getReason exposes that text.
 */
package app.player.support;

import android.text.TextUtils;

import com.obratec.ting.android.routeservice.service.version.IVersion;
import com.obratec.ting.android.xmutil.Logger;

import java.util.HashSet;
import java.util.Set;

import app.routing.ServiceRouter;
import app.storage2.MmkvUtil;

public class DataSourceChangeManager {


    /**
     * Becomes true only when at least one host was parsed; it never goes back to false after
     * initialization.
     */
    private boolean useOptDataSource = false;

    private String reason = null;

    /**
     * Stays null unless the enabled branch runs, which is why isOptHost reads it only when
     * useOptDataSource is true.
     */
    private Set<String> optHosts = null;

    /**
     * Volatile so the unlocked fast-path check sees the fields written inside the lock before this
     * flag was set.
     */
    private volatile boolean initialized = false;

    private static final Object lock = new Object();

    public static DataSourceChangeManager getInstance() {
        return InstanceHolder.getInstance();
    }

    private static final class InstanceHolder {
        private static final DataSourceChangeManager instance = new DataSourceChangeManager();

        static DataSourceChangeManager getInstance() {
            return instance;
        }
    }

    // Reads the switches and the host list once, guarded by double-checked locking.
    private void ensureInitialized() {
        if (initialized) {
            return;
        }
        synchronized (lock) {
            if (initialized) {
                return;
            }
            if (MmkvUtil.getDefaultStore().getBoolean("item_open_use_opt_data_source_1115", false)) {
                boolean ab_use = MmkvUtil.getDefaultStore().getBoolean("key_item_use_opt_data_source_ab_1115", false);

                boolean noupdate = false;

                IVersion iVersion = ServiceRouter.getInstance().getService(IVersion.class);
                // A missing version service leaves noupdate false; it turns true only when the
                // service exists and reports no new version.
                if (iVersion != null && !iVersion.hasNewVersion()) {
                    noupdate = true;
                }
                boolean use_switch = MmkvUtil.getDefaultStore().getBoolean("item_open_use_opt_data_source_switch_1128", false);
                // Any one of the three conditions enables the host list: the A/B flag, no pending
                // update, or the explicit switch.
                if (ab_use || noupdate || use_switch) {
                    String host_list = MmkvUtil.getDefaultStore().getString("first_frame_opt_host_1115", null);
                    // The built-in host list is used only when the switch is on. If the feature is
                    // enabled by the other two conditions and the stored list is null, split
                    // throws, the exception is caught, and the empty set leads to reason
                    // "host_list:null".
                    if (use_switch && TextUtils.isEmpty(host_list)) {
                        host_list = "aod.audio-cdn.example;audiopay.audio-cdn.example;a.audio-cdn.example;a2.audio-cdn.example";
                    }
                    optHosts = new HashSet<>();
                    try {
                        // For example, "a;;b" splits into "a", "" and "b", and the empty entry is
                        // dropped, leaving {a, b}.
                        String[] hosts = host_list.split(";");
                        for (String h : hosts) {
                            if (!TextUtils.isEmpty(h)) {
                                optHosts.add(h);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (optHosts.size() > 0) {
                        useOptDataSource = true;
                    } else {
                        reason = "host_list:" + host_list;
                    }
                } else {
                    reason = "useOptDataSource=false";
                }
            } else {
                reason = "open=false";
            }
            Logger.logToFile("DataSourceChangeManager", "DataSourceChangeManager init " + useOptDataSource + ",reason:" + reason);
            // Set last, inside the lock, so no thread takes the fast path before every field is
            // written.
            initialized = true;
        }
    }

    public String getReason() {
        ensureInitialized();
        return reason;
    }

    public boolean isOptHost(String hostname) {
        ensureInitialized();
        if (useOptDataSource) {
            // Exact, case-sensitive match against the parsed host names.
            return optHosts.contains(hostname);
        }
        return false;
    }

    public boolean isUseOptDataSource() {
        ensureInitialized();
        return useOptDataSource;
    }
}
