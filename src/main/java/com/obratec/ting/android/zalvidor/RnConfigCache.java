/*
 * Process-wide cache of per-bundle RN config state, reached through getInstance(). It holds three
 * things: RNInfo records keyed by bundle name, the decoded config text downloaded for each bundle,
 * and a reload flag. Version info is saved as Gson JSON in the "rn_trace_config.cfg"
 * SharedPreferences file, under the bundle name as key. When onVersionChanged finds a new version,
 * or a pending reload with no text cached, it queues a polling-mode download in TraceConfigLoader.
 * That loader later calls putBundleConfig with the decoded text. Cached config files are named
 * bundle + "_rn_config.cfg" in TraceConfig.cacheDir, both when downloaded and when cleared.
 */
package com.obratec.ting.android.zalvidor;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.obratec.ting.android.zalvidor.model.ConfigInfo;
import com.obratec.ting.android.zalvidor.model.RNInfo;

import app.trace.support.ErrorReporter;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicIntegerArray;

public class RnConfigCache {
    /**
     * Decoded config text by bundle name, written from the loader's download thread. A missing
     * entry means no text has arrived yet for that bundle, which onVersionChanged uses to decide
     * on a reload.
     */
    private Map<String, String> bundleConfigs;
    /**
     * Index 0 is checked in onVersionChanged, and is set by markReloadPending.
     */
    private AtomicIntegerArray reloadFlags;
    /**
     * RNInfo per bundle name; the lookups below skip bundles that have no entry here.
     */
    private ConcurrentMap<String, RNInfo> rnInfoMap;

    /**
     * Holder idiom: the instance is built when InstanceHolder is first initialised, and the JVM
     * makes that class initialisation thread-safe.
     */
    public static class InstanceHolder {
        public static RnConfigCache instance = new RnConfigCache();
    }

    /**
     * Queues nothing when the network is down or versionValue is empty. The versionValue string is
     * passed as the request URL. With pollingMode true, the loader runs pollConfigDownload. For
     * example, bundle "home" is saved as "home_rn_config.cfg".
     */
    private void scheduleRnDownload(RNInfo rnInfo) {
        if (ErrorReporter.isNetworkAvailable(ZalviDorManager.getInstance().getContext()) && !TextUtils.isEmpty(rnInfo.getConfigVersion().versionValue)) {
            TraceConfigLoader.submitDownload(new TraceConfigLoader.DownloadRequest(rnInfo.getConfigVersion(), versionValueOf(rnInfo.getConfigVersion()), rnInfo.getRnBundleName() + "_rn_config.cfg", true));
        }
    }

    public Object lock = new Object();

    public static RnConfigCache getInstance() {
        return InstanceHolder.instance;
    }

    public RnConfigCache() {
        this.rnInfoMap = new ConcurrentHashMap();
        this.bundleConfigs = new HashMap();
        this.reloadFlags = new AtomicIntegerArray(2);
    }

    private String versionValueOf(ConfigInfo.VersionInfo versionInfo) {
        return versionInfo.versionValue;
    }

    /**
     * For each bundle in rnInfoMap, this removes its saved version pref and its cached file. The
     * in-memory maps keep their entries.
     */
    public void clearRnConfigs(Context context) {
        if (this.rnInfoMap != null) {
            for (Map.Entry<String, RNInfo> entry : this.rnInfoMap.entrySet()) {
                removeRnConfigPref(context, (String) entry.getKey());
                String fileName = ((String) entry.getKey()) + "_rn_config.cfg";
                File file = new File(TraceConfig.cacheDir, fileName);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * apply() writes asynchronously. Any exception, such as a null context, is swallowed, so
     * callers get no failure signal.
     */
    public void removeRnConfigPref(Context context, String prefKey) {
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences("rn_trace_config.cfg", 0).edit();
            editor.remove(prefKey);
            editor.apply();
        } catch (Exception e) {
        }
    }

    /**
     * A later call for the same bundle replaces the earlier text. Synchronized on this cache
     * because the HashMap is not thread-safe and calls come from the download thread.
     */
    public synchronized void putBundleConfig(String bundleName, String str, String bundleConfig) {
        this.bundleConfigs.put(bundleName, bundleConfig);
    }

    /**
     * No-op for a null version or a null bundle name. The pref is saved even when the bundle has
     * no RNInfo, so the persisted version can exist before any in-memory record.
     */
    public void updateRnVersion(ConfigInfo.VersionInfo versionInfo) {
        if (versionInfo != null && versionInfo.getBundle() != null) {
            RNInfo rnInfo = (RNInfo) this.rnInfoMap.get(versionInfo.getBundle());
            if (rnInfo != null) {
                rnInfo.setConfigVersion(versionInfo);
            }
            saveRnVersion(versionInfo.getBundle(), versionInfo);
        }
    }

    /**
     * Uses ZalviDorManager's context and the same prefs file as removeRnConfigPref. Serialisation
     * or context failures are silently dropped.
     */
    public void saveRnVersion(String key, ConfigInfo.VersionInfo versionInfo) {
        try {
            Context context = ZalviDorManager.getInstance().getContext();
            SharedPreferences.Editor editor = context.getSharedPreferences("rn_trace_config.cfg", 0).edit();
            editor.putString(key, new Gson().toJson(versionInfo));
            editor.apply();
        } catch (Exception e) {
        }
    }

    public void markReloadPending() {
        this.reloadFlags.set(0, 1);
    }

    /**
     * Only known bundles are handled. Two cases trigger a download. First, the version differs by
     * equals() from the stored one. Second, the versions are equal, a reload is marked (flag 1),
     * and no text is cached for the bundle. Example: stored v1, incoming v1, flag 1 and no text
     * gives a download. With flag 0 in the same state, nothing happens.
     */
    public void onVersionChanged(String bundle, ConfigInfo.VersionInfo versionInfo) {
        if (this.rnInfoMap != null && versionInfo != null) {
            RNInfo rnInfo = (RNInfo) this.rnInfoMap.get(bundle);
            if (rnInfo != null) {
                if (!versionInfo.equals(rnInfo.getConfigVersion())) {
                    rnInfo.setConfigVersion(versionInfo);
                    scheduleRnDownload(rnInfo);
                } else if (this.reloadFlags.get(0) == 1 && this.bundleConfigs.get(bundle) == null) {
                    rnInfo.setConfigVersion(versionInfo);
                    scheduleRnDownload(rnInfo);
                }
            }
        }
    }
}
