/*
 * Keeps process-wide player settings in static fields that other code reads directly.
 * applyConfigValue matches a key against fixed strings and writes the parsed value into the
 * matching field. The two identifier getters fill their fields from the secondary key-value store
 * on first use, but a value set through applyConfigValue wins because the store is only read while
 * the field is null. Nothing is synchronized, so each field holds whichever write came last.
 */
package app.player.support;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.storage2.MmkvUtil;
import app.util3.TimeHolder;

public class ConfigStore {

    private static String oaid;
    private static String encryptedOaid;

    /**
     * Stays null until key_child_protect_is_open is applied, so callers can tell "never
     * configured" apart from true or false.
     */
    @Nullable
    public static Boolean childProtectOpen;
    public static String childProtectAgeRange;

    /**
     * Boxed Boolean that defaults to true and is rewritten only by key_set_use_wakelock_config.
     */
    public static Boolean wakelockConfig = true;

    public static boolean playErrRetry = true;

    /**
     * Defaults to 10000 (10 * 1000) and is replaced only by a parsable
     * key_listen_task_interval_time value.
     */
    public static int listenTaskIntervalTime = 10 * 1000;
    public static int listenTaskIntervalTimeNew = 40 * 1000;

    public static boolean adMarkTargetUser = false;

    public static boolean unusedFlag;

    public static long mainSessionId = 0;

    public static String thirdUidAppKey = "";
    public static String thirdUidValue = "";

    public static String getEncryptedOaid() {
        // Lazy load: the store is read only while the field is null, and the result is cached for
        // later calls.
        if (encryptedOaid == null) {
            encryptedOaid = MmkvUtil.getSecondaryStore().getString("key_ad_oaid_encrypt_value", "");
        }
        return encryptedOaid;
    }

    public static String getOaid() {
        // Same lazy pattern as getEncryptedOaid, but it reads a different store key from the one
        // applyConfigValue matches on ("key_oaid").
        if (oaid == null) {
            oaid = MmkvUtil.getSecondaryStore().getString("key_ad_oaid_value", "");
        }
        return oaid;
    }

    // Stores a config value by its key; empty keys or values are ignored.
    public static void applyConfigValue(Context context, String configKey, String configValue) {
        if (TextUtils.isEmpty(configKey) || TextUtils.isEmpty(configValue)) {
            return;
        }
        if ("key_oaid".equals(configKey)) {
            oaid = configValue;
            return;
        } else if ("key_encrypt_oaid".equals(configKey)) {
            encryptedOaid = configValue;
            return;
        } else if ("key_child_protect_is_open".equals(configKey)) {
            try {
                // Boolean.valueOf yields TRUE only for "true" in any letter case; "1" or "yes"
                // give FALSE rather than an exception.
                childProtectOpen = Boolean.valueOf(configValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        } else if ("key_child_protect_age_range".equals(configKey)) {

            childProtectAgeRange = configValue;

            return;
        } else if ("key_set_use_wakelock_config".equals(configKey)) {
            try {
                // parseBoolean maps "TRUE" to true and any other text, such as "on", to false.
                wakelockConfig = Boolean.parseBoolean(configValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        } else if ("key_set_play_err_retry".equals(configKey)) {
            try {
                playErrRetry = Boolean.parseBoolean(configValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        } else if ("key_listen_task_interval_time".equals(configKey)) {
            try {
                // A value like "10s" makes parseInt throw NumberFormatException, which is caught,
                // so the previous interval (e.g. 10000) is kept.
                listenTaskIntervalTime = Integer.parseInt(configValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        } else if ("AdMarkTargetUser".equals(configKey)) {
            try {
                adMarkTargetUser = Boolean.parseBoolean(configValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        } else if ("key_listen_task_interval_time_new".equals(configKey)) {
            try {
                listenTaskIntervalTimeNew = Integer.parseInt(configValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("mainSessionId".equals(configKey)) {
            try {
                // Goes through setMainSessionId so that TimeHolder.elapsedTime is updated along
                // with the field; an unparsable value leaves both unchanged.
                setMainSessionId(Long.parseLong(configValue));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("third_uid_appkey".equals(configKey)) {
            thirdUidAppKey = configValue;
        } else if ("third_uid_third_uid_value".equals(configKey)) {
            thirdUidValue = configValue;
        }
    }

    public static void setMainSessionId(long id) {
        // Both writes together keep mainSessionId and TimeHolder.elapsedTime holding the same id.
        mainSessionId = id;
        TimeHolder.elapsedTime = id;
    }
}
