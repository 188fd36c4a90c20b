/*
 * Keeps typed listen-task values in one MMKV store named "user_one_date_data", reached through
 * MmkvUtil, with Boolean, String, Integer and Long the only types read or written. Every get and
 * put first initializes MmkvUtil and then runs a one-time migration. The migration moves per-user
 * "listen_task_<id>" entries to "disposed_listen_task_<id>". That migration depends on two pieces
 * of state: the static migrated flag and the store's "key_is_migrationed" marker.
 */
package app.listen;

import android.content.Context;
import android.text.TextUtils;

import app.storage2.MmkvUtil;
import app.support2.EncryptProxy;

/**
 * 收听任务Storage
 */

public class ListenTaskStorage {
    /**
     * Process-wide guard so the migration body runs at most once per process; it is set before the
     * work starts, so a failed attempt is not retried until the next process.
     */
    private static boolean migrated; // 是否迁移过

    /**
     * Reads through get with an empty default, and only for a non-empty value returns it as
     * transformed by EncryptProxy.encryptString; a missing or empty value, or any Throwable from
     * the transform, yields defValue.
     */
    public static String getString(Context context, String key, String defValue) {
        String value = get(context, key, "");
        try {
            if (!TextUtils.isEmpty(value)) {
                return EncryptProxy.encryptString(context, value);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return defValue;
    }

    /**
     * The runtime type of defValue picks the typed getter, so passing 0 instead of 0L reads the
     * entry with getInt; a null context, an absent key, a null defValue or any other type returns
     * defValue unchanged.
     */
    public static <T> T get(Context context, String key, T defValue) {
        if (context != null) {
            MmkvUtil.initialize(context);
            migrate2NewVersion(context);
            if (MmkvUtil.getStoreNoKey("user_one_date_data").contains(key)) {
                if (defValue instanceof Boolean) {
                	final Boolean defaultBool = (Boolean)defValue;
                    return (T) Boolean.valueOf(MmkvUtil.getStoreNoKey("user_one_date_data").getBoolean(key, defaultBool));
                }

                if (defValue instanceof String) {
                	final String defaultString = (String)defValue;
                    return (T) MmkvUtil.getStoreNoKey("user_one_date_data").getString(key, defaultString);
                }

                if (defValue instanceof Integer) {
                	final Integer defaultInteger = (Integer)defValue;
                    return (T) Integer.valueOf(MmkvUtil.getStoreNoKey("user_one_date_data").getInt(key, defaultInteger));
                }

                if (defValue instanceof Long) {
                	final Long defaultLong = (Long)defValue;
                    return (T) Long.valueOf(MmkvUtil.getStoreNoKey("user_one_date_data").getLong(key, defaultLong));
                }
            }
        }

        return defValue;
    }

    private synchronized static void migrate2NewVersion(Context context) {
        if (!migrated) {
            migrated = true;
            try {
                // The persisted marker covers later processes; it is written before any key is
                // moved, so the move is attempted once per store.
                if (!MmkvUtil.getStoreNoKey("user_one_date_data").getBoolean("key_is_migrationed")) {
                    final String[] allKey = MmkvUtil.getStoreNoKey("user_one_date_data").getAllKeys();
                    MmkvUtil.getStoreNoKey("user_one_date_data").putBoolean("key_is_migrationed", true);
                    if (allKey != null && allKey.length > 0) {
                        for (String key : allKey) {
                            // Example: "listen_task_0123" gives suffix "0123", parsed to 123, so
                            // the value moves to "disposed_listen_task_123"; a suffix that is not
                            // a whole long number is logged and that entry stays under its old
                            // key.
                            if (!TextUtils.isEmpty(key) && key.startsWith("listen_task_")) {
                                String userId = key.replace("listen_task_", "");
                                long longUid;
                                try {
                                    longUid = Long.parseLong(userId);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                    continue;
                                }

                                // The old value passes through EncryptProxy.decryptString before
                                // being stored under the new key, and the old key is removed only
                                // after that put.
                                MmkvUtil.getStoreNoKey("user_one_date_data").putString("disposed_listen_task_" + longUid,
                                        EncryptProxy.decryptString(context, MmkvUtil.getStoreNoKey("user_one_date_data").getString(key)));
                                MmkvUtil.getStoreNoKey("user_one_date_data").remove(key);
                            }
                        }
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * Writes by runtime type; a null context, a null object or any type besides the four handled
     * ones writes nothing and reports no error.
     */
    public static void put(Context context, String key, Object object) {
        if (context != null) {
            MmkvUtil.initialize(context);
            migrate2NewVersion(context);
            if (object instanceof Boolean) {
                MmkvUtil.getStoreNoKey("user_one_date_data").putBoolean(key, (Boolean)object);
            } else if (object instanceof String) {
                MmkvUtil.getStoreNoKey("user_one_date_data").putString(key, String.valueOf(object));
            } else if (object instanceof Integer) {
                MmkvUtil.getStoreNoKey("user_one_date_data").putInt(key, (Integer)object);
            } else if (object instanceof Long) {
                MmkvUtil.getStoreNoKey("user_one_date_data").putLong(key, (Long)object);
            }
        }
    }
}
