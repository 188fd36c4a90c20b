/*
 * Singleton that decides whether a named store may be bound and forwards storage operations on it
 * to other processes. One ProcessState is shared by a ServiceBinder for permission checks and a
 * ValueInfoSender for dispatch, and both are created on first use. dispatch sends only for keys in
 * the state's active-name set, unless forced. registerControlReceiver must run for the state's
 * ready flag to be set; only the first call that finds the flag false registers the receiver and
 * announces itself.
 */
package mmkv.control;

import android.content.Context;
import android.content.IntentFilter;

import com.obratec.ting.android.xmlymmkv.component.MmkvControlBroadCastReceiver;

import app.state.ProcessState;
import app.storage.ops.StorageOperation;
import app.mmkv.sync.ServiceBinder;
import app.mmkv.sync.ValueInfoSender;

import java.util.List;

public class MmkvControlManager {

    private ServiceBinder checker;
    private ValueInfoSender dispatcher;
    /**
     * Shared by the binder and the sender, so whitelist updates and the ready flag are seen by
     * both.
     */
    private ProcessState settings = new ProcessState();

    private ServiceBinder getChecker() {
        if (checker == null) {
            checker = new ServiceBinder(settings);
        }
        return checker;
    }

    /**
     * Holder idiom: the JVM builds the instance only when getInstance first touches this class,
     * and class initialisation makes that build happen once.
     */
    private static class InstanceHolder {
        private static final MmkvControlManager instance = new MmkvControlManager();

        static MmkvControlManager getInstance() {
            return InstanceHolder.instance;
        }
    }

    public static MmkvControlManager getInstance() {
        return InstanceHolder.getInstance();
    }

    private MmkvControlManager() {
    }

    private ValueInfoSender getDispatcher() {
        if (dispatcher == null) {
            dispatcher = new ValueInfoSender(settings);
        }
        return dispatcher;
    }

    /**
     * Only the application context itself passes, so an Activity or Service context returns false
     * without binding.
     */
    public boolean isPermitted(Context context, String mmkvId) {
        if (context != null && context == context.getApplicationContext() && mmkvId != null) {
            return getChecker().bindService(context, mmkvId);
        }
        return false;
    }

    /**
     * Never forced: a caller missing from the active names is dropped silently.
     */
    public void dispatchIfTracked(String mmkvId, String caller, StorageOperation op) {
        if (settings.getActiveNames().contains(caller)) {
            dispatch(mmkvId, caller, op, false);
        }
    }

    /**
     * A null key always returns false, even with force. Otherwise force skips the active-name
     * check, and true means the operation was handed to the sender.
     */
    public boolean dispatch(String mmkvId, String key, StorageOperation op, boolean force) {
        if (key != null && (force || settings.getActiveNames().contains(key))) {
            getDispatcher().send(mmkvId, key, op, force);
            return true;
        }
        return false;
    }

    public void registerControlReceiver(Context context) {
        if (context != null && context == context.getApplicationContext()) {
            // compareAndSet makes only one thread, on the first successful call, do the
            // registration and broadcast; later calls do nothing.
            if (settings.getReady().compareAndSet(false, true)) {
                IntentFilter intentFilter = MmkvControlBroadCastReceiver.buildIntentFilter(context);
                if (intentFilter != null) {
                    // Flag 4 (RECEIVER_NOT_EXPORTED) is passed through to registerReceiver.
                    context.registerReceiver(new MmkvControlBroadCastReceiver(), intentFilter, 4);
                }

                // Sent even when no filter was built and nothing was registered.
                MmkvControlBroadCastReceiver.sendIntroductionBroadcast(context);
            }
        }
    }

    /**
     * Changes the shared state, so later dispatch checks use the new group list.
     */
    public void updateWhitelist(String scene, List<String> groups) {
        settings.updateGroup(scene, groups);
    }
}
