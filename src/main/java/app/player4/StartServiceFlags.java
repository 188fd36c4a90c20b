/*
 * Decides whether the player service should be started with startService rather than
 * startForegroundService. Two per-version stored switches must both be on, and then at least one
 * flag recorded through setFlag must be true.
 */
package app.player4;

import android.content.Context;
import android.text.TextUtils;

import app.util3.AppForegroundUtil;
import app.util3.TingDataStore;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class StartServiceFlags {

    /**
     * Keys are caller-chosen names; a later setFlag for the same key replaces the earlier value,
     * and false entries never make the check pass.
     */
    private static Map<String, Boolean> flagCache = new HashMap<>();

    /**
     * 是与不是用startService替代startForegroundService，需要同时满足配置要求
     */
    public static boolean isStartServiceInsteadForeground(Context context) {
        int version = AppForegroundUtil.getAppVersion();
        // 总开关
        boolean globalSwitch = readBooleanConfig(context, "key_if_use_start_service_instead_foreground", version);
        if (!globalSwitch) return false;
        if (!readBooleanConfig(context, "if_use_start_service_instead_foreground", version)) {
            return false;
        }
        if (flagCache != null && flagCache.size() > 0) {
            Set<String> keySet = flagCache.keySet();
            if (keySet != null && keySet.size() > 0) {
                for (String key : keySet) {
                    if (!TextUtils.isEmpty(key) && flagCache.get(key) != null && flagCache.get(key)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }



    private static boolean readBooleanConfig(Context context, String key, int version) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        if (version == 0) return false;
        // The stored map is keyed by app version as a string. For example, version 123 with
        // {"123":"True"} yields true, because parseBoolean ignores case, while "yes", a missing
        // entry or version 0 yields false.
        Map<String, String> map = TingDataStore.getInstance(context).getMap(key);
        if (map != null && map.size() > 0) {
            Object objStr = map.get(String.valueOf(version));
            if (objStr != null && objStr instanceof String) {
                String boolValue = (String) objStr;
                if (TextUtils.isEmpty(boolValue)) return false;
                try {
                    return Boolean.parseBoolean(boolValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    public static void setFlag(String key, boolean flag) {
        // Empty or null keys are ignored, so they can never enable the switch.
        if (TextUtils.isEmpty(key)) return;
        flagCache.put(key, flag);
    }

}
