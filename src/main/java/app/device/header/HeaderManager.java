/*
 * Builds and caches the JSON header by running an ordered list of HeaderProvider objects against a
 * copy of the current header, then publishing that copy. Single keys change through updateHeader,
 * which also copies the whole object and swaps it, so readers of the volatile header always see a
 * complete object. The loaded flag turns true only when every non-optional provider has loaded.
 * Before that, getters fall back to null, retries or stored preferences. Custom header data lives
 * both under the custom key and as text in the custom preference store.
 */
package app.device.header;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.obratec.ting.android.host.util.common.CommonUtils;
import common.DeviceIdStore;
import common.IdObservers;
import common.Logger;
import prefs.PrefsUtils;
import settings.SdkSettings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HeaderManager {
    public final Context context;
    public final ConfigManager config;
    /**
     * Counts rounds in which every non-optional failure was a SecurityException; above 10,
     * loadHeader marks such providers loaded.
     */
    public int failureCount = 0;
    /**
     * Replaced wholesale rather than mutated; the constructor starts it empty and nothing here
     * sets it to null.
     */
    public volatile JSONObject header;
    /**
     * Reflects the outcome of the latest loadHeader.
     */
    public volatile boolean loaded;
    public DeviceIdStore deviceIdStore;
    /**
     * The device preference store; checkVersionChange compares its stored version_code with the
     * header's.
     */
    public final SharedPreferences prefs;
    /**
     * Built once, on the first loadHeader; its monitor also guards that build.
     */
    public final ArrayList<HeaderProvider> providers = new ArrayList<>(32);
    public boolean dirty;

    public HeaderManager(Context context, ConfigManager config) {
        this.context = context;
        this.config = config;
        this.prefs = config.devicePrefs;
        this.header = new JSONObject();
        this.deviceIdStore = DeviceIdStoreFactory.create(context, config);
        // Init common-header entries override stored custom entries with the same key, and entries
        // with an empty key are skipped.
        Map<String, String> customHeaders = this.config.initConfig.getCommonHeader();
        JSONObject newCustomHeader = null;
        if (customHeaders != null && !customHeaders.isEmpty()) {
            newCustomHeader = new JSONObject();
            // loaded is still false here, so this parses the text stored in preferences.
            JSONObject p = getCustomHeader();
            if (p != null) {
                CommonUtils.copy(newCustomHeader, p);
            }
            try {
                for (Map.Entry<String, String> en : customHeaders.entrySet()) {
                    if (!TextUtils.isEmpty(en.getKey())) {
                        newCustomHeader.put(en.getKey(), en.getValue());
                    }
                }
            } catch (Exception e) {
                Logger.debug("", e);
            }
        }
        // With no common header the argument is null, and since the fresh header has no custom
        // key, updateHeader returns false and preferences are left alone.
        saveCustomHeader(newCustomHeader);
    }

    /**
     * Skips null and empty values, leaving any existing key unchanged.
     */
    public static void putIfNotEmpty(JSONObject header, String key, String value) throws JSONException {
        if (!TextUtils.isEmpty(value)) {
            header.put(key, value);
        }
    }

    /**
     * Prefers the aid in the header and falls back to the config's aid when the key is absent.
     */
    public String getAid() {
        String aid = this.header.optString("aid", this.config.getAid());
        return aid;
    }

    /**
     * Persists only when the in-memory value changed; a null header is stored as an empty string,
     * which getCustomHeader and the app info provider both treat as no data.
     */
    public final void saveCustomHeader(JSONObject customHeader) {
        if (updateHeader("custom", customHeader)) {
            String str = "header_custom_info";
            this.config.customPrefs.edit().putString(str, customHeader != null ? customHeader.toString() : "").apply();
        }
    }

    /**
     * Changes one key by copying the header, putting the value and swapping the reference under
     * this object's lock; a null value makes put remove the key. Returns true when the new value
     * differs from the old one by equals: setting ab_sdk_version to "1" when it already holds "1"
     * returns false and changes nothing.
     */
    public final boolean updateHeader(String key, Object value) {
        boolean updated = false;
        Object old = this.header.opt(key);
        if ((value != null && !value.equals(old)) || ((value == null && old != null))) {
            synchronized (this) {
                try {
                    JSONObject m = new JSONObject();
                    CommonUtils.copy(m, this.header);
                    m.put(key, value);
                    this.header = m;
                } catch (JSONException ex) {
                    Logger.error(ex);
                }
                updated = true;
            }
        }
        Logger.debug("updateHeader, " + key + ", " + old + ", " + value, null);
        return updated;
    }

    /**
     * True only in a non-main process for a provider flagged syncFromSub, which makes such a
     * provider refill the header on every loadHeader there.
     */
    public final boolean needSyncFromSub(HeaderProvider p) {
        boolean ret = false;
        if (!this.config.isMainProcess() && p.syncFromSub) {
            ret = true;
        }
        Logger.debug("needSyncFromSub " + p + " " + ret, null);
        return ret;
    }

    /**
     * Returns null until a round loads every non-optional provider.
     */
    public JSONObject getHeader() {
        if (this.loaded) {
            return this.header;
        }
        return null;
    }

    /**
     * The device id is read from bd_did, and an empty string is returned when it is absent.
     */
    public String getDeviceId() {
        return this.header.optString("bd_did", "");
    }

    public String getSsid() {
        return this.header.optString("ssid", "");
    }

    /**
     * Writes to preferences only when updateHeader reports a change.
     */
    public void setAbSdkVersion(String abSdkVersion) {
        if (updateHeader("ab_sdk_version", abSdkVersion)) {
            PrefsUtils.putString(this.config.customPrefs, "ab_sdk_version", abSdkVersion);
        }
    }

    /**
     * Runs up to three extra loadHeader rounds while app_version is missing, each a full provider
     * pass. For example, before any load, if round one fails and round two succeeds, two rounds
     * run and the value is returned; it returns null if all three fail.
     */
    public String getAppVersion() {
        String appVersion = null;
        int i = 0;
        if (this.loaded) {
            appVersion = this.header.optString("app_version", null);
        }
        while (i < 3 && appVersion == null) {
            loadHeader();
            if (this.loaded) {
                appVersion = this.header.optString("app_version", null);
            }
            i++;
        }
        return appVersion;
    }

    /**
     * Uses the same retry as getAppVersion, with -1 as the missing marker and as the result when
     * all three rounds fail.
     */
    public int getVersionCode() {
        int versionCode = -1;
        if (this.loaded) {
            versionCode = this.header.optInt("version_code", -1);
        }
        int i = 0;
        while (i < 3 && versionCode == -1) {
            loadHeader();
            if (this.loaded) {
                versionCode = this.header.optInt("version_code", -1);
            }
            i++;
        }
        return versionCode;
    }

    /**
     * Before loading, parses the stored text, and a missing or unparsable value yields null; after
     * loading, it returns null when the header has no custom key.
     */
    public final JSONObject getCustomHeader() {
        if (this.loaded) {
            return this.header.optJSONObject("custom");
        } else if (this.config == null) {
            return null;
        } else {
            try {
                return new JSONObject(this.config.customPrefs.getString("header_custom_info", null));
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Providers write into a clone, so the live header stays untouched until the swap; returns
     * whether every non-optional provider is now loaded.
     */
    public boolean loadHeader() {
        synchronized (this.providers) {
            // The list is built once, so the feature switches read here take effect only on the
            // first call; order matters because a later provider's put overwrites an earlier one's
            // key.
            if (this.providers.size() == 0) {
                this.providers.add(new PackageHeaderProvider(this.context));
                this.providers.add(new AppInfoHeaderProvider(this.context, this.config));
                if (SdkSettings.isHardwareHeaderEnabled()) {
                    this.providers.add(new HardwareHeaderProvider(this.context));
                }
                this.providers.add(new DeviceIdHeaderProvider(this.context, this.config, this));
                this.providers.add(new BuildHeaderProvider(this.context));
                this.providers.add(new LocaleHeaderProvider(this.context, this.config));
                this.providers.add(new TimeZoneHeaderProvider());
                this.providers.add(new InstallIdHeaderProvider(this.context, this.config, this));
                this.providers.add(new NetworkHeaderProvider(this.context));
                if (SdkSettings.isTelephonyHeaderEnabled()) {
                    this.providers.add(new SerialHeaderProvider(this.context));
                    this.providers.add(new SimHeaderProvider(this.context));
                }
                this.providers.add(new SsidHeaderProvider(this.context, this));
                this.providers.add(new OsHeaderProvider(this.context));
                if (SdkSettings.isOaidHeaderEnabled()) {
                    this.providers.add(new OaidHeaderProvider(this.context, this.config));
                }
                this.providers.add(new CdidHeaderProvider(this.config));
                this.providers.add(new AppKeyHeaderProvider(this.context));
            }
        }
        boolean loadComplete = true;
        // Keeps the header as it was at the start, so changes made through updateHeader during the
        // pass can be detected afterwards.
        JSONObject startHeader = this.header;
        JSONObject headerClone = new JSONObject();
        CommonUtils.copy(headerClone, this.header);
        // failNum counts SecurityException failures; uniqueFailNum counts non-optional providers
        // still unloaded after their attempt, whatever the cause.
        int failNum = 0;
        int uniqueFailNum = 0;
        for (HeaderProvider provider : this.providers) {
            // Runs a provider that has not loaded, one flagged alwaysLoad, or one needing sync in
            // a sub-process. A JSONException leaves loaded unchanged, and runtime exceptions other
            // than SecurityException escape loadHeader.
            if (!provider.loaded || provider.alwaysLoad || needSyncFromSub(provider)) {
                try {
                    provider.loaded = provider.fillHeader(headerClone);
                } catch (JSONException ex) {
                    Logger.error(ex);
                } catch (SecurityException securityException) {
                    // SecurityExceptions from optional providers are ignored entirely.
                    if (!provider.optional) {
                        failNum++;
                        Logger.debug("loadHeader, " + this.failureCount, securityException);
                        // after more than 10 failed rounds the provider is treated as loaded
                        if (!(provider.loaded || this.failureCount <= 10)) {
                            provider.loaded = true;
                        }
                    }
                }
                if (!provider.loaded && !provider.optional) {
                    uniqueFailNum++;
                }
            }
            // Checked for every provider, run or skipped, so a provider that never loaded keeps
            // the header unloaded.
            if (!provider.loaded && !provider.optional) {
                loadComplete = false;
            }
        }
        JSONObject oldHeader = this.header;
        this.header = headerClone;
        // Reapplies keys changed via updateHeader during loading over the new header, so those
        // values win over fresh provider output.
        Iterator<String> iterator = oldHeader.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = oldHeader.opt(key);
            if (!value.equals(startHeader.opt(key))) {
                updateHeader(key, value);
            }
        }
        // Can turn false again when a rerun provider returns false.
        this.loaded = loadComplete;
        // The full header text is logged only when debug logging is on.
        if (Logger.debugEnabled) {
            Logger.debug("loadHeader, " + this.loaded + ", " + this.failureCount + ", " + this.header.toString(), null);
        } else {
            Logger.debug("loadHeader, " + this.loaded + ", " + this.failureCount, null);
        }
        // failureCount grows only when all failures this round were SecurityExceptions. For
        // example, two providers throwing and none failing otherwise gives failNum 2 and
        // uniqueFailNum 2, so it increments; one more provider returning false makes uniqueFailNum
        // 3, and nothing is counted. With valid ids, 10 more are added, so a count of 0 becomes 11
        // and the next round marks the failing providers loaded.
        if (failNum > 0 && failNum == uniqueFailNum) {
            this.failureCount++;
            if (checkVersionChange() != 0) {
                this.failureCount += 10;
            }
        }
        // Only after a complete load are observers for this aid given the device id from
        // SdkSettings, the install id and the ssid.
        if (this.loaded) {
            IdObservers.forAid(getAid()).onIdsLoaded(SdkSettings.forAid(this.config.getAid()).getDeviceId(),
                    this.header.optString("install_id", ""), getSsid());
        }
        return this.loaded;
    }

    /**
     * Returns 0 when neither device_id nor bd_did is valid, or when install_id is not valid.
     * Otherwise it returns 1 if the stored version_code matches the header's and 2 if not; absent
     * in both, the defaults 0 and -1 differ, giving 2.
     */
    public int checkVersionChange() {
        String deviceId = this.header.optString("device_id", "");
        String installId = this.header.optString("install_id", "");
        String bdDid = this.header.optString("bd_did", "");
        if (!CommonUtils.isValidId(deviceId) && !CommonUtils.isValidId(bdDid)) {
            return 0;
        }
        if (!CommonUtils.isValidId(installId)) {
            return 0;
        }
        return this.prefs.getInt("version_code", 0) == this.header.optInt("version_code", -1) ? 1 : 2;
    }

    /**
     * Before loading, reads the custom preference store, which can return null; after loading, an
     * absent key gives an empty string.
     */
    public String getUserUniqueId() {
        if (this.loaded) {
            return this.header.optString("user_unique_id", "");
        }
        if (this.config != null) {
            return this.config.customPrefs.getString("user_unique_id", null);
        }
        return "";
    }
}
