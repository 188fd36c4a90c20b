/*
 * Gives typed reads and writes to a fixed set of named key-value files and refuses any other file
 * name. openStore checks the name against the allow-list, initializes the storage layer and opens
 * the file. putValue picks the setter from the value's runtime type, and getValue picks the getter
 * from the default value's type. Any refusal or missing input means no write, or the default is
 * returned.
 */
package app.support2;

import android.content.Context;
import android.util.Log;

import app.storage2.MmkvUtilBase;

import java.util.HashSet;
import java.util.Set;

public class MmkvUtil {
    private static final String TAG = "a0";
    /**
     * Only these four file names can be opened; any other name makes openStore return null.
     */
    private static final Set<String> allowedFiles = new HashSet<>();

    static {
        allowedFiles.add("HOST_MMKV_FILE_COMMON");
        allowedFiles.add("HOST_MMKV_FILE_FESTIVAL");
        allowedFiles.add("HOST_MMKV_FILE_FREQUENCY");
        allowedFiles.add("MAIN_MMKV_FILE_FOOTPRINT");
    }

    /**
     * Initialization runs on every call before the file is opened; a null context is logged and
     * yields null.
     */
    private static app.storage2.MmkvUtil openStore(Context context, String fileName) {
        if (fileName != null && allowedFiles.contains(fileName)) {
            if (context != null) {
                app.storage2.MmkvUtil.initialize(context);
                return app.storage2.MmkvUtil.getStoreNoKey(fileName);
            } else {
                Log.e(TAG, "Method: initeMMKV, Parameter is null");
            }
        }
        return null;
    }

    /**
     * 保存数据到MMKV
     *
     * @param key   要保存的键
     * @param value 要保存的值
     */
    public static void putValue(Context context, String fileName, String key,
                                Object value) {
        // Null keys or values are ignored, and so are values that are not Integer, Long, Boolean
        // or String, such as a Float.
        if (key != null && value != null) {
            MmkvUtilBase store = openStore(context, fileName);
            if (store != null) {
                //保存int类型
                if (value instanceof Integer) {
                    store.putInt(key, (Integer) value);
                }
                //保存long类型
                if (value instanceof Long) {
                    store.putLong(key, (Long) value);
                }
                //保存boolean类型
                if (value instanceof Boolean) {
                    store.putBoolean(key, (Boolean) value);
                }
                //保存String类型
                if (value instanceof String) {
                    store.putString(key, (String) value);
                }
            }
        }
    }

    /**
     * 从MMKV中取数据
     *
     * @param key          要读取的键
     * @param defaultValue 默认值，同时作为取值类型的决策信号
     * @param <T>          取值类型
     * @return 取到的值
     */
    @SuppressWarnings("unchecked")
    public static <T> T getValue(Context context, String fileName,
                                 String key, T defaultValue) {
        if (key != null) {
            MmkvUtilBase store = openStore(context, fileName);
            if (store != null) {
                // The default's type selects the getter, so a null default matches no branch and
                // null comes back.
                if (defaultValue instanceof Boolean) {
                    return (T) (Boolean) store.getBoolean(key, (Boolean) defaultValue);
                }
                if (defaultValue instanceof String) {
                    return (T) store.getString(key, (String) defaultValue);
                }
                if (defaultValue instanceof Integer) {
                    //先用long类型查看key长度判断是否在int范围之内，再用int读取，避免强转出错问题
                    long lValue = store.getLong(key, (Integer) defaultValue);
                    if (lValue >= Integer.MIN_VALUE && lValue <= Integer.MAX_VALUE) {
                        return (T) (Integer) store.getInt(key, (Integer) defaultValue);
                    } else {
                        Log.e(TAG, "The type of defaultValue in MainBundleMmkvUtil.getDefaultStore() should be long" +
                                " when key is \"" + key + "\".\n使用MainBundleMmkvUtil.getDefaultStore()方法时，当键值key为\"" + key +
                                "\"时应该使用long类型的defaultValue才能获取正确的保存结果");
                        return defaultValue;
                    }
                }
                if (defaultValue instanceof Long) {
                    return (T) (Long) store.getLong(key, (Long) defaultValue);
                }
            }
        }
        return defaultValue;
    }
}
