/*
 * Process-wide singleton that registers a DozeReceiver for device idle-mode changes and later
 * unregisters it. register and unregister are paired through the registered flag and the stored
 * context, so repeated calls are no-ops and unregistering uses the same context that registered.
 */
package app.player.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.os.PowerManager;


import com.obratec.ting.android.opensdk.player.service.DozeReceiver;

/**
 * 监听设备低功耗(Doze)模式
 */
@SuppressLint("WrongConstant")
public class DozeMonitor {

    private Context appContext;
    private DozeReceiver receiver;
    private boolean registered;

    /**
     * The holder class creates the instance through class initialization on the first getInstance
     * call.
     */
    private static class InstanceHolder {
        private static final DozeMonitor instance = new DozeMonitor();

        static DozeMonitor get() {
            return instance;
        }
    }

    public static DozeMonitor getInstance() {
        return InstanceHolder.get();
    }

    protected DozeMonitor() {
    }

    public void register(Context context) {
        try {
            if (registered) {
                return;
            }
            receiver = new DozeReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED);
            // If registration throws, the error is printed and the fields stay unset, so a later
            // call tries again; context and flag are stored only after success.
            context.registerReceiver(receiver, intentFilter, 2);
            appContext = context;
            registered = true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void unregister(Context con) {
        try {
            if (!registered) {
                return;
            }
            // The argument is not used; the context saved at registration does the unregistering.
            if (receiver != null && appContext != null) {
                appContext.unregisterReceiver(receiver);
                receiver = null;
                appContext = null;
                registered = false;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
