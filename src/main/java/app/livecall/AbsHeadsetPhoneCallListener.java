/*
 * Watches phone call state and headset connection, and reports each change to a subclass through
 * two abstract callbacks. start stores the context and, below API 31, creates a legacy
 * PhoneStateListener. It then starts a background thread that attaches call-state listeners to the
 * default TelephonyManager and two per-slot TelephonyManagers. It also registers receivers for
 * outgoing calls, phone-state changes, wired plugs and Bluetooth headset connections. stop undoes
 * the same registrations and clears the stored references, so each start must be paired with stop.
 * The registration and removal methods are synchronized on the instance, and initThread lets a
 * background thread that starts late see that stop already ran.
 */
package app.livecall;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import app.core2.LogHelper2;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

public abstract class AbsHeadsetPhoneCallListener {

    /**
     * Last known headset state. start sets it from isBluetoothHeadsetConnected, and
     * headsetReceiver updates it on each plug or Bluetooth event. Wired and Bluetooth events share
     * this one flag, so the latest event of either kind wins.
     */
    protected boolean headsetConnected;
    /**
     * Held strongly. Both receivers are registered and unregistered on this same object.
     */
    private Context appContext;
    /**
     * Makes start and stop no-ops when repeated: a second start before stop, or a stop without
     * start, returns at once.
     */
    private boolean started;
    /**
     * Weak handle read by the background init thread. stop clears it, so an init that runs late
     * finds no context and returns.
     */
    private WeakReference<Context> contextRef;
    /**
     * Set only below API 31. It stays null on newer releases, where TelephonyCallback is used
     * instead.
     */
    private WeakReference<PhoneStateListener> phoneListenerRef;
    // Strong reference that keeps the call-state listener alive while started.
    private PhoneStateListener phoneListener;
    /**
     * Volatile, so the background thread sees the value that start or stop wrote. Init proceeds
     * only while this still equals the running thread.
     */
    private volatile Thread initThread;
    /**
     * Becomes true only after registration succeeds, so a failed register leaves unregister as a
     * no-op.
     */
    private boolean headsetReceiverRegistered;
    /**
     * The three managers are obtained during init and reused by unregisterPhoneListener. Each one
     * stays null if its lookup returned null or threw.
     */
    private TelephonyManager defaultTelephonyManager;
    private TelephonyManager slot1TelephonyManager;
    private TelephonyManager slot2TelephonyManager;
    /**
     * A single API 31+ callback registered with all three managers. It is set to null after
     * unregistration, so a second unregister returns early.
     */
    private TelephonyCallback telephonyCallback;
    /**
     * Log tag passed to LogHelper2.
     */
    public final String tag = "AbsNetworkHeadSetAndPhoneCallListener";

    /**
     * Routes the API 31+ call-state callback into handleCallState. It is registered with the main
     * executor, so callbacks arrive on the main thread.
     */
    @RequiresApi(api = Build.VERSION_CODES.S)
    private final class CallStateCallback extends TelephonyCallback implements TelephonyCallback.CallStateListener {
        @Override
        public void onCallStateChanged(int state) {
            handleCallState(state);
        }
    }

    /**
     * OFFHOOK or RINGING reports true and IDLE reports false. Any other value is ignored and no
     * callback fires.
     */
    private void handleCallState(int state) {
        switch (state) {
            case TelephonyManager.CALL_STATE_OFFHOOK:
            case TelephonyManager.CALL_STATE_RINGING:
                onPhoneCallStateChanged(true);
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                onPhoneCallStateChanged(false);
                break;
        }
    }


    /**
     * Callers check this before BluetoothAdapter profile queries, which on API 31+ can throw
     * SecurityException without BLUETOOTH_CONNECT.
     */
    public static boolean hasBluetoothPermission(Context context) {
        if (context == null) {
            return false;
        }

        if (Build.VERSION.SDK_INT >= 31) {
            return context.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
        }

        // API < 31：老手机通常不需要 BLUETOOTH_CONNECT
        return true;
    }

    /**
     * Handles both actions added in registerCallReceiver. An outgoing-call broadcast always
     * reports true. A phone-state broadcast re-reads the live call state from TelephonyManager
     * rather than the intent extras. Because this receiver and the telephony listeners both
     * report, a subclass can receive the same value more than once.
     */
    private final BroadcastReceiver outgoingCallReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), Intent.ACTION_NEW_OUTGOING_CALL)) {
                onPhoneCallStateChanged(true);
            } else {
                // Uses the receiver's own context argument, not appContext.
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    switch (tm.getCallState()) {
                        case TelephonyManager.CALL_STATE_OFFHOOK:
                        case TelephonyManager.CALL_STATE_RINGING:
                            onPhoneCallStateChanged(true);
                            break;
                        case TelephonyManager.CALL_STATE_IDLE:
                            onPhoneCallStateChanged(false);
                            break;
                    }
                }
            }
        }
    };

    /**
     * Runs on the thread started by registerCallReceiver. On API 31+ it creates one
     * CallStateCallback and registers it with each manager on the main executor. Below 31 it
     * attaches the legacy listener with LISTEN_CALL_STATE, and returns without logging if that
     * listener is gone. Each manager has its own try block, so a failure on one slot does not stop
     * the others. The lint suppression covers the literal service names.
     */
    @SuppressLint("WrongConstant")
    private synchronized void initTelephonyManager() {
        // Runs on a background thread, so stop may already have run or the context may already be
        // gone by the time this starts.
        if (Thread.currentThread() != initThread || contextRef == null || contextRef.get() == null) {
            return;
        }
        Context context = contextRef.get();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Executor mainExecutor = context.getMainExecutor();
            telephonyCallback = new CallStateCallback();
            try {
                defaultTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (defaultTelephonyManager != null) {
                    defaultTelephonyManager.registerTelephonyCallback(mainExecutor, telephonyCallback);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                slot1TelephonyManager = (TelephonyManager) context.getSystemService("phone1");
                if (slot1TelephonyManager != null) {
                    slot1TelephonyManager.registerTelephonyCallback(mainExecutor, telephonyCallback);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                slot2TelephonyManager = (TelephonyManager) context.getSystemService("phone2");
                if (slot2TelephonyManager != null) {
                    slot2TelephonyManager.registerTelephonyCallback(mainExecutor, telephonyCallback);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (phoneListenerRef != null && phoneListenerRef.get() != null) {
            PhoneStateListener listener = phoneListenerRef.get();
            try {
                defaultTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (defaultTelephonyManager != null) {
                    defaultTelephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                slot1TelephonyManager = (TelephonyManager) context.getSystemService("phone1");
                if (slot1TelephonyManager != null) {
                    slot1TelephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                slot2TelephonyManager = (TelephonyManager) context.getSystemService("phone2");
                if (slot2TelephonyManager != null) {
                    slot2TelephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            return;
        }

        // Logs three concatenated booleans. For example, "truefalsefalse" means only the default
        // manager was found.
        LogHelper2.logTagged(tag, "initTelephonyManager " + (defaultTelephonyManager != null) + (slot1TelephonyManager != null) + (slot2TelephonyManager != null));
    }


    /**
     * Despite the name, it first returns true for a wired or USB headset output found through
     * AudioManager. Only after that does it fall back to Bluetooth profile states. It returns
     * false for a null context, a missing AudioManager, a missing permission, no adapter, a
     * disabled adapter, or a SecurityException.
     */
    public static boolean isBluetoothHeadsetConnected(Context context) {
        if (context == null) {
            return false;
        }

        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am == null) {
            return false;
        }

        // ========================
        // 1️⃣ 优先：按音频输出设备判断
        // ========================
        if (hasHeadsetDevice(am)) {
            return true;
        }

        // ========================
        // 2️⃣ 兜底：老 API（只判断“是否已连接”，不判断是否正在出声）
        // ========================
        if (!hasBluetoothPermission(context)) {
            return false;
        }
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter == null || !adapter.isEnabled()) {
                return false;
            }

            // 经典蓝牙电话
            int hfp = adapter.getProfileConnectionState(BluetoothProfile.HEADSET);
            // 经典耳机
            int a2dp = adapter.getProfileConnectionState(BluetoothProfile.A2DP);
            // 健康设备
            int health = adapter.getProfileConnectionState(BluetoothProfile.HEALTH);

            // One connected profile is enough. For example, a connected A2DP device with HFP
            // disconnected still returns true.
            return hfp == BluetoothProfile.STATE_CONNECTED
                    || a2dp == BluetoothProfile.STATE_CONNECTED
                    || health == BluetoothProfile.STATE_CONNECTED;

        } catch (SecurityException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reports AudioManager's speakerphone flag, and false when the context or AudioManager is
     * null.
     */
    public static boolean isSpeakerOn(Context context) {
        if (context == null) return false;

        AudioManager am =
                (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am == null) return false;

        return am.isSpeakerphoneOn();
    }

    /**
     * -----------------------------
     * 内部工具：判断是否存在有线耳机或 USB 耳机输出设备
     * -----------------------------
     */
    private static boolean hasHeadsetDevice(AudioManager am) {
        // Scans the current output devices and returns on the first matching type. Bluetooth
        // output types are not among those checked here.
        AudioDeviceInfo[] devices =
                am.getDevices(AudioManager.GET_DEVICES_OUTPUTS);

        if (devices == null) return false;

        for (AudioDeviceInfo d : devices) {
            int type = d.getType();

            // 有线耳机（带麦克风）
            if (type == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
                return true;
            }

            // 有线耳机（无麦克风）
            if (type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES) {
                return true;
            }

            // USB 耳机
            if (type == AudioDeviceInfo.TYPE_USB_HEADSET) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes headsetConnected before calling onHeadsetStateChanged, so the subclass already sees
     * the new value inside the callback.
     */
    private final BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();


            // 有线耳机插拔
            if (TextUtils.equals(action, Intent.ACTION_HEADSET_PLUG)) {
                // Requiring the extra keeps an intent without it from defaulting to 0 and
                // reporting a false disconnect. State values other than 0 and 1 are ignored.
                if (intent.hasExtra("state")) {
                    int state = intent.getIntExtra("state", 0);
                    if (state == 0) {
                        headsetConnected = false;
                        onHeadsetStateChanged(false);
                    } else if (state == 1) {
                        headsetConnected = true;
                        onHeadsetStateChanged(true);
                    }
                }
            }
            // 蓝牙耳机
            else if (TextUtils
                    .equals(action, BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) {
                // Any state other than STATE_CONNECTED counts as disconnected, including
                // connecting states and the default 0 when the extra is missing.
                int state =
                        intent.getIntExtra(BluetoothHeadset.EXTRA_STATE,
                                0);
                final boolean connected =
                        state == BluetoothHeadset.STATE_CONNECTED;
                if (connected) {
                    headsetConnected = true;
                    onHeadsetStateChanged(true);
                } else {
                    headsetConnected = false;
                    onHeadsetStateChanged(false);
                }
            }
        }
    };

    private void registerCallReceiver() {
        Thread thread = new Thread(this::initTelephonyManager);
        // Assigned before thread.start(). Otherwise the new thread could read the old value, fail
        // its identity check, and register nothing.
        initThread = thread;
        thread.start();
        /*
        监听拨打电话
         */
        try {
            if (appContext != null) {
                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
                filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
                // No flag records this registration. If it threw, the later unregisterReceiver
                // call throws and that exception is caught in unregisterCallReceiver.
                registerReceiverCompat(appContext, outgoingCallReceiver, filter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册广播：Android 13+ 以 NOT_EXPORTED 注册（不接收外部应用发的广播）。
     */
    private static void registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // Any null argument makes this a no-op, with nothing registered.
        if (context == null || receiver == null || filter == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    private void registerHeadsetReceiver() {
        // Guards against double registration while the flag is true.
        if (headsetReceiverRegistered) return;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        try {
            registerReceiverCompat(appContext, headsetReceiver, filter);
            headsetReceiverRegistered = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from headsetReceiver, and only after headsetConnected already holds the new value.
     */
    public abstract void onHeadsetStateChanged(boolean isHeadsetConnected);

    /**
     * true means ringing or off-hook and false means idle. Several sources report, so the same
     * value can repeat.
     */
    public abstract void onPhoneCallStateChanged(boolean isInCallOrRinging);

    /**
     * Mirrors initTelephonyManager and shares its lock, so removal cannot interleave with
     * registration. If stop runs before init has started, telephonyCallback is still null and this
     * returns; init then sees initThread is null and registers nothing.
     */
    private synchronized void unregisterPhoneListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (telephonyCallback == null) return;
            try {
                if (defaultTelephonyManager != null) {
                    defaultTelephonyManager.unregisterTelephonyCallback(telephonyCallback);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (slot1TelephonyManager != null) {
                    slot1TelephonyManager.unregisterTelephonyCallback(telephonyCallback);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (slot2TelephonyManager != null) {
                    slot2TelephonyManager.unregisterTelephonyCallback(telephonyCallback);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            telephonyCallback = null;
        } else if (phoneListenerRef != null && phoneListenerRef.get() != null) {
            PhoneStateListener listener = phoneListenerRef.get();
            try {
                if (defaultTelephonyManager != null) {
                    defaultTelephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (slot1TelephonyManager != null) {
                    slot1TelephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (slot2TelephonyManager != null) {
                    slot2TelephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void unregisterCallReceiver() {
        // The telephony listeners are removed first, then the outgoing-call receiver.
        unregisterPhoneListener();
        try {
            if (appContext != null) {
                appContext.unregisterReceiver(outgoingCallReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregisterHeadsetReceiver() {
        // Skips unregistering when registration never succeeded.
        if (!headsetReceiverRegistered) return;
        try {
            appContext.unregisterReceiver(headsetReceiver);
            headsetReceiverRegistered = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始监听电话与耳机状态（幂等）。
     *
     * <p><strong>使用约束：</strong>必须成对调用 {@link #stop()}，否则可能造成
     * Broadcast/TelephonyCallback 未注销导致的泄漏与不必要的后台开销。</p>
     */
    public void start(Context context) {
        // Every repeat start is ignored until stop resets the flag.
        if (started) return;
        started = true;
        appContext = context;
        contextRef = new WeakReference<>(context);
        // The listener is also held by a strong field, so it stays reachable for as long as call
        // state is being watched.
        if (Build.VERSION.SDK_INT < 31) {
            // 仅在 API < 31 时需要 PhoneStateListener（API 31+ 使用 TelephonyCallback）
            phoneListenerRef = new WeakReference<>(phoneListener = new PhoneStateListener() {
                @Override
                public void onCallStateChanged(int state, String phoneNumber) {
                    super.onCallStateChanged(state, phoneNumber);
                    handleCallState(state);
                }
            });
        } else {
            phoneListenerRef = null;
        }

        // Order: the call listeners and background thread come first, then the headset receiver,
        // then an initial headset reading.
        registerCallReceiver();
        registerHeadsetReceiver();
        // Sets the initial value without calling onHeadsetStateChanged. It counts wired, USB and
        // Bluetooth-profile connections.
        headsetConnected = isBluetoothHeadsetConnected(context.getApplicationContext());
    }

    public void stop() {
        if (!started) return;
        started = false;
        // Cleared first, so a background init that has not yet taken the lock returns without
        // registering.
        initThread = null;

        unregisterCallReceiver();
        unregisterHeadsetReceiver();

        if (contextRef != null) {
            contextRef.clear();
            contextRef = null;
        }

        if (phoneListenerRef != null) {
            phoneListenerRef.clear();
            phoneListenerRef = null;
        }
        // Dropping the strong field lets the legacy listener be collected once the weak reference
        // is also cleared.
        phoneListener = null;

    }


}
