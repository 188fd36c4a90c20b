/*
 * Binds to remote services by action name and records each connected remote in a ProcessState
 * bridge. The bridge holds per-action connect flags, a map of action to remote interface, and a
 * map of action to the key set the remote reports. bindService reads or creates the action's flag
 * and binds only while that flag is false. The ServiceConnector it passes sets the flag, fills
 * both maps and refreshes active names on connect. It clears those entries on disconnect or binder
 * death.
 */
package app.mmkv.sync;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.obratec.ting.android.xmutil.Logger;

import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.atomic.AtomicBoolean;

import app.mmkv.MmkvUtils;
import app.mmkv2.ValueOperation;
import app.state.ProcessState;

/**
 * 内部类
 * 用于连接远程服务
 */
public class ServiceBinder {

    /**
     * Static: each constructor call replaces it, so every instance and every connector reads the
     * bridge passed to the most recent constructor.
     */
    private static ProcessState sharedBridge;
    private final Object lock = new Object();


    public ServiceBinder(ProcessState sharedBridge) {
        ServiceBinder.sharedBridge = sharedBridge;
    }

    static ProcessState getBridge(){
        return sharedBridge;
    }

    /**
     * 连接标识
     */
    private AtomicBoolean getConnectFlag(String action) {
        AtomicBoolean flag;
        // Without an action or a bridge, a fresh true flag is returned, which makes bindService
        // skip binding and report true.
        if (action == null || sharedBridge == null) {
            return new AtomicBoolean(true);
        }
        // Check-then-put under the lock, so two callers for the same action get the same
        // AtomicBoolean from the bridge's flag map.
        synchronized (lock) {
            if (!sharedBridge.getFlags().containsKey(action)) {
                sharedBridge.getFlags().put(action, new AtomicBoolean(false));
            }
            flag = sharedBridge.getFlags().get(action);
        }

        return flag;
    }

    /**
     * 连接远程服务
     */
    public boolean bindService(Context context, String action) {
        // Only the application context itself is accepted; for example, passing an Activity
        // returns false.
        if (context == null || context != context.getApplicationContext()) {
            return false;
        }

        if (action == null) {
            return false;
        }

        boolean result = true;

        // 避免重复连接
        AtomicBoolean connectFlag = getConnectFlag(action);
        // The flag turns true only in onServiceConnected. While it is true, the call returns true
        // without binding.
        if (!connectFlag.get()) {
            Intent intent = new Intent();
            intent.setClass(context, MmkvUtils.loadValueInfoClass(action));
            result = context.bindService(intent, new ServiceConnector(connectFlag, action), Context.BIND_AUTO_CREATE);
        }

        return result;
    }

    public class ServiceConnector implements ServiceConnection {
        private AtomicBoolean connectFlag;
        private String serviceKey;

        public ServiceConnector(AtomicBoolean connectFlag, String action) {
            this.connectFlag = connectFlag;
            this.serviceKey = action;
        }

        String getServiceKey(ServiceConnector connector) {
            return connector.serviceKey;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // compareAndSet lets only the first connection for this flag register the remote; a
            // repeat callback while the flag is true does nothing.
            if (connectFlag != null && connectFlag.compareAndSet(false, true)) {

                final ValueOperation remote = ValueOperation.Stub.asInterface(service);

                if (getBridge() != null) {
                    getBridge().getRecords().put(serviceKey, remote);

                    Set<String> keys = new ConcurrentSkipListSet<>();
                    // If fetching the keys fails, an empty set is still stored for the action and
                    // active names are not refreshed.
                    try {
                        keys.addAll(remote.getAllKeys());
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.e(e);
                    }
                    getBridge().getGroups().put(serviceKey, keys);
                    if (keys.size() != 0) {
                        getBridge().refreshActiveNames();
                    }
                }

                //监听死亡通知
                try {
                    // When the remote process dies, this action's remote and key set are removed
                    // from the bridge.
                    service.linkToDeath(new IBinder.DeathRecipient() {
                        @Override
                        public void binderDied() {
                            if (getBridge() != null) {
                                getBridge().getRecords().remove(getServiceKey(ServiceConnector.this));
                                getBridge().getGroups().remove(getServiceKey(ServiceConnector.this));
                            }
                        }
                    }, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e(e);
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // A disconnect after a registered connection clears the action's entries and refreshes
            // active names. Otherwise the flag is just reset to false, so a later bindService can
            // bind again.
            if (connectFlag != null && connectFlag.compareAndSet(true, false)) {
                //移除绑定信息
                if (getBridge() != null) {
                    getBridge().getRecords().remove(serviceKey);
                    getBridge().getGroups().remove(serviceKey);
                    getBridge().refreshActiveNames();
                }
            } else if (connectFlag != null) {
                connectFlag.set(false);
            }
        }
    }
}
