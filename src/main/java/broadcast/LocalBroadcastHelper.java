/*
 * Wraps one androidx LocalBroadcastManager tied to the application context. Receivers registered
 * here get only intents sent through this same manager, within this process. getInstance builds
 * the instance on first use with double-checked locking.
 */
package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * In-process broadcasts of the app: one instance per process, over androidx LocalBroadcastManager.
 */
public class LocalBroadcastHelper {

    /**
     * Volatile, so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile LocalBroadcastHelper sInstance;

    private final LocalBroadcastManager mManager;

    private LocalBroadcastHelper(Context context) {
        // Taking the application context means the process-wide instance does not hold on to an
        // activity passed in.
        mManager = LocalBroadcastManager.getInstance(context.getApplicationContext());
    }

    public static LocalBroadcastHelper getInstance(Context context) {
        // Only the first call's context is used; later calls get the same instance whatever
        // context they pass.
        if (sInstance == null) {
            synchronized (LocalBroadcastHelper.class) {
                if (sInstance == null) {
                    sInstance = new LocalBroadcastHelper(context);
                }
            }
        }
        return sInstance;
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        mManager.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        mManager.unregisterReceiver(receiver);
    }

    /**
     * True when at least one registered receiver matched the intent.
     */
    public boolean sendBroadcast(Intent intent) {
        return mManager.sendBroadcast(intent);
    }

    public boolean send(Intent intent) {
        return sendBroadcast(intent);
    }
}
