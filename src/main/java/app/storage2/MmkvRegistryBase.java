/*
 * Keeps a process-wide cache of MmkvStore objects keyed by store name and links their writes to
 * MmkvControlManager. registerStore builds a store whose writer reports each store call as SAVE
 * and each update call as DELETE. Only the store name, key and operation reach the manager's
 * dispatchIfTracked. Subclass instances register the manager's control receiver only when given
 * the application context itself.
 */
package app.storage2;

import android.content.Context;

import app.mmkv2.MmkvStore;
import app.storage.ops.StorageOperation;
import app.storage.ops.StorageWriter;

import mmkv.control.MmkvControlManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class MmkvRegistryBase extends MmkvUtilBase {
    protected static Map<String, MmkvStore> mmkvCache = new ConcurrentHashMap<>();

    private MmkvControlManager mmkvManager = MmkvControlManager.getInstance();

    /**
     * 构造函数，仅在传入应用上下文时向控制管理器注册
     */
    public MmkvRegistryBase(Context context) {
        // Any other context, such as an Activity, skips registration.
        if (context.equals(context.getApplicationContext())) {
            bindContext(context);
        }
    }

    private void bindContext(Context context) {
        if (context == null) {
            return;
        }
        mmkvManager.registerControlReceiver(context);
    }

    static void dispatchChange(Context context, StorageOperation operation, String mmkvName, String keyAction,
                                Object dispatchValue) {
        applyChange(context, operation, mmkvName, keyAction, dispatchValue);
    }

    protected static void registerStore(Context context, String mmkvName, String keyName) {
        // put replaces any store already cached under this name.
        mmkvCache.put(mmkvName, new MmkvStore(context, mmkvName, keyName, new StorageWriter() {
            @Override
            public void store(String key, Object v) {
                dispatchChange(context, StorageOperation.SAVE, mmkvName, key, v);
            }

            @Override
            public void update(String key, Object v) {
                dispatchChange(context, StorageOperation.DELETE, mmkvName, key, v);
            }
        }));
    }

    private static void applyChange(Context context, StorageOperation operation, String mmkvName, String keyAction,
                                    Object dispatchValue) {
        MmkvControlManager.getInstance().dispatchIfTracked(mmkvName, keyAction, operation);
    }
}
