/*
 * Resolves named boolean switches through a fixed chain: in debug mode a system property override,
 * then an in-process cache, then the config center under the "android" group, and finally a value
 * stored in MMKV. Each value found in the config center or MMKV is cached for the life of the
 * process, since nothing here removes cache entries. Keys the config center does not have are
 * added, without duplicates, to a list stored under one fixed MMKV key, and a lock serializes that
 * read-modify-write.
 */
package app.util3;

import android.text.TextUtils;

import app.config3.SchemeConfig;
import app.storage2.MmkvUtil;
import com.obratec.ting.android.xmutil.Logger;
import app.abtest.ConfigCenterImpl;
import app.error.ConfigException2;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BooleanConfig {

    private static final Object lock = new Object();
    private static final Map<String, Boolean> switchCache = new ConcurrentHashMap<>();

    /**
     * Returns the same list key whatever platform value is passed.
     */
    private static String needConfigKey(int platform) {
        String KEY_NEED_GET_FROM_CONFIGURE = "BOOLEAN_KEY_NEED_GET_FROM_CONFIGURE";
        return KEY_NEED_GET_FROM_CONFIGURE;
    }

    public static String getSystemProperty(String string, String str) {
        try {
            // Calls android.os.SystemProperties.get(key, default) by reflection; any failure, such
            // as the class or method being absent, is logged and yields the default.
            return (String) Class.forName("android.os.SystemProperties").getMethod("get", new Class[]{String.class, String.class}).invoke(null, string, str);
        } catch (Exception e) {
            Logger.e(e);
            return str;
        }
    }

    private static String debugHandled(String str) {
        Object[] objArr = new Object[2];
        StringBuilder sb = new StringBuilder();
        sb.append("debug.xima.");
        // Uses at most the first ten characters and never the last one: "abc" gives
        // "debug.xima.ab", and a 14-character key gives its first 10 characters.
        sb.append(str.substring(0, Math.min(10, str.length() - 1)));
        String sb2 = sb.toString();
        objArr[0] = sb2;
        // "-1" means no override property is set.
        String systemProperty = getSystemProperty(sb2, "-1");
        objArr[1] = systemProperty;
        Logger.d("EasyConfigure", String.format("debugHandled, getBoolean key: %s, value: %s", objArr));
        return systemProperty;
    }

    public static boolean getBoolean(String str, boolean z) {
        if (TextUtils.isEmpty(str)) {
            return z;
        }
        StringBuilder sb = new StringBuilder();
        if (SchemeConfig.debugMode) {
            String debugHandled = debugHandled(str);
            // An override of "1" forces true, and any other value except "-1" forces false.
            if (!"-1".equals(debugHandled)) {
                return TextUtils.equals("1", debugHandled);
            }
        }
        Boolean bool = switchCache.get(str);
        if (bool != null) {
            sb.append("getBoolean from sKeySwitchMap: ");
            sb.append(bool);
            Logger.d("EasyConfigure", sb.toString());
            return bool.booleanValue();
        }
        try {
            z = ConfigCenterImpl.getInstance().getBool("android", str);
            sb.append("getBoolean from ConfigureCenter: ");
            sb.append(z);
            Logger.d("EasyConfigure", sb.toString());
            switchCache.put(str, Boolean.valueOf(z));
            return z;
        } catch (ConfigException2 e) {
            Logger.e("EasyConfigure", "not found from ConfigureCenter: " + str);
            saveNeedGetFromConfigureCenter(str, 1);
            boolean booleanWithDefault = MmkvUtil.getDefaultStore().getBoolean(str, z);
            sb.append("getBoolean from MMKV: ");
            sb.append(booleanWithDefault);
            Logger.d("EasyConfigure", sb.toString());
            switchCache.put(str, Boolean.valueOf(booleanWithDefault));
            return booleanWithDefault;
        }
    }

    private static void saveNeedGetFromConfigureCenter(String str, int i) {
        // Without the lock, two threads could each read the list, add different keys and write it
        // back, losing one of the keys.
        synchronized (lock) {
            String needConfigKey = needConfigKey(i);
            StringBuilder sb = new StringBuilder();
            ArrayList stringList = MmkvUtil.getDefaultStore().getArrayList(needConfigKey);
            ArrayList arrayList = stringList == null ? new ArrayList() : stringList;
            if (!arrayList.contains(str)) {
                arrayList.add(str);
                MmkvUtil.getDefaultStore().putArrayList(needConfigKey, arrayList);
                sb.append("saveNeedGetFromConfigureCenter: ");
                sb.append(str);
                sb.append(", list size: ");
                sb.append(arrayList.size());
                Logger.d("EasyConfigure", sb.toString());
            }
        }
    }

}
