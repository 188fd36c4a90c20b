/*
 * Watches phone call state, wired and Bluetooth headset connections and network type, and reports
 * each change to a PhoneStateListener2 callback as booleans. registerReceiver builds a call-state
 * listener, registers it on up to three TelephonyManagers on a background thread, registers one
 * broadcast receiver for call and headset actions, and subscribes to network changes with the
 * current type as a baseline. unregisterReceiver undoes these steps, and the registered flag makes
 * repeated register or unregister calls do nothing. Call state reaches the callback through both
 * the listener and the broadcast receiver, so the same state can be reported more than once.
 */
package com.obratec.ting.android.live.common.lib.utils.monitor;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.pubsubsdk.util.NetWorkChangeReceiver;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.NetworkType;
import com.obratec.ting.android.xmutil.SystemServiceManager;

import app.util3.BackgroundExecutor;

import state.PhoneStateListener2;
import state.StateMonitor;

import java.lang.ref.WeakReference;

/**
 * @description 电话、网络和耳机状态监听器，用于处理 与网络和耳机 相关的状态，
 * 如切网切耳机。处理直播时发生的电话、网络和耳机事件。
 */
@SuppressLint("WrongConstant")
public class PhoneCallNetworkAndHeadSetStateMonitor implements StateMonitor {
    /**
     * May be null; every dispatch below checks it before calling, so a null callback silently
     * drops events.
     */
    private final PhoneStateListener2 callback;
    private boolean registered;
    /**
     * Weak reference to the call-state listener; if it has been cleared,
     * listenOnTelephonyManagers and unlistenPhoneState both return without doing anything.
     */
    private WeakReference<PhoneStateListener> phoneStateListenerRef;
    // Strong reference that keeps the call-state listener alive while registered.
    private PhoneStateListener phoneStateListener;

    //当前的网络类型
    private volatile NetworkType.NetWorkType netWorkType;

    /**
     * Set by listenOnTelephonyManagers on the background thread and read by unlistenPhoneState;
     * any of the three stays null when its service lookup returns nothing.
     */
    private TelephonyManager telephonyManager;
    private TelephonyManager phone1TelephonyManager;
    private TelephonyManager phone2TelephonyManager;

    /**
     * Only stores the callback; nothing is listened to until registerReceiver runs.
     */
    public PhoneCallNetworkAndHeadSetStateMonitor(PhoneStateListener2 callback) {
        this.callback = callback;
    }

    /**
     * 注册系统电话状态监听器以及电话、耳机广播接收者
     */
    private void registerPhoneAndHeadSetReceiver() {
        //异步线程里面进行
        BackgroundExecutor.execute(() -> listenOnTelephonyManagers());

        // The telephony listening above is queued and may finish after this method returns, while
        // the broadcast receiver below is registered at once.
        IntentFilter filter = new IntentFilter();
        //接收拨出电话广播
        filter.addAction("android.intent.action.NEW_OUTGOING_CALL");
        //接收任何电话情况时的广播
        filter.addAction("android.intent.action.PHONE_STATE");
        //接收耳机插入拔出的广播
        filter.addAction("android.intent.action.HEADSET_PLUG");
        //蓝牙耳机事件
        filter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");

        // A registration failure is only printed, so registerReceiver still goes on to start
        // network monitoring.
        try {
            BaseApplication.getMyApplicationContext().registerReceiver(
                    phoneAndHeadSetReceiver, filter, Context.RECEIVER_EXPORTED);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops call-state delivery by passing LISTEN_NONE to each manager that was obtained; the two
     * extra managers each sit in their own try so a failure on one does not skip the other.
     */
    private void unlistenPhoneState() {
        if (phoneStateListenerRef == null || phoneStateListenerRef.get() == null) {
            return;
        }

        PhoneStateListener listener = phoneStateListenerRef.get();

        if (telephonyManager != null) {
            telephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);
        }

        try {
            if (phone1TelephonyManager != null) {
                phone1TelephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (phone2TelephonyManager != null) {
                phone2TelephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注销网络监听器
     */
    private void unregisterNetWorkReceiver() {
        // Detaches the same listener instance that startNetWorkMonitoring added.
        NetWorkChangeReceiver.Companion.removeListener(netWorkChangeListener);
    }

    /**
     * 注销电话状态监听器和广播接收者
     */
    private void unregisterPhoneAndHeadSetReceiver() {
        // The call-state listener is detached before the receiver is unregistered; an exception
        // from unregisterReceiver, such as when the earlier registration failed, is printed and
        // ignored.
        unlistenPhoneState();

        try {
            BaseApplication.getMyApplicationContext().unregisterReceiver(phoneAndHeadSetReceiver);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册系统电话状态监听器
     */
    @SuppressLint("WrongConstant")
    private void listenOnTelephonyManagers() {
        // Returns early when the listener is gone, which happens when unregisterReceiver cleared
        // the reference before this queued task ran.
        if (phoneStateListenerRef == null || phoneStateListenerRef.get() == null) {
            return;
        }

        Context context = BaseApplication.getMyApplicationContext();
        PhoneStateListener listener = phoneStateListenerRef.get();

        try {
            // Each manager is fetched and subscribed inside its own try, so a failed lookup of one
            // does not stop the others; the fields are overwritten on every registration.
            telephonyManager = SystemServiceManager.getTelephonyManager(context);
            if (telephonyManager != null) {
                telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The extra managers are looked up by the service names "phone1" and "phone2" and cast
            // to TelephonyManager.
            phone1TelephonyManager = (TelephonyManager)SystemServiceManager.getSystemService(context,"phone1");
            if (phone1TelephonyManager != null) {
                phone1TelephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            phone2TelephonyManager = (TelephonyManager)SystemServiceManager.getSystemService(context,"phone2");
            if (phone2TelephonyManager != null) {
                phone2TelephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取耳机当前状态
     *
     * @param context 环境上下文
     * @return 耳机连接返回 true，没连接返回 false
     */
    public static boolean isHeadsetConnected(Context context) {
        // Reports true if a wired headset is on, otherwise checks Bluetooth; a null context,
        // missing AudioManager, missing or disabled adapter, or any exception during the Bluetooth
        // checks gives false.
        if (context == null) {
            return false;
        }
        AudioManager manager = SystemServiceManager.getAudioManager(context);
        if (manager == null) {
            return false;
        }
        if (manager.isWiredHeadsetOn()) {
            return true;
        }
        try {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter == null) {
                return false;
            }
            // 检查各种类型的蓝牙设备连接状态
            if (bluetoothAdapter.isEnabled()) {
                // All three profile states are read before testing; any one equal to
                // STATE_CONNECTED returns true. Example: wired off, adapter enabled, A2DP
                // connected, returns true at the first test.
                int connectedHeaderSet = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP);
                int connected = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
                int handsFree = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEALTH);
                if (connectedHeaderSet == BluetoothProfile.STATE_CONNECTED) {
                    return true;
                } else if (connected == BluetoothProfile.STATE_CONNECTED) {
                    return true;
                } else if (handsFree == BluetoothProfile.STATE_CONNECTED) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 电话、网络和耳机状态变化广播接收者
     */
    private final BroadcastReceiver phoneAndHeadSetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each action is handled by one branch that returns, so at most one callback method
            // runs per broadcast; unknown actions fall through with no callback.
            String action = intent.getAction();
            Logger.i("PhoneCallNetworkAndHeadSetStateMonitor", "mPhoneAndHeadSetBroadcastReceiver, action = " + action);
            TelephonyManager mTelephonyMgr;
            // An outgoing call is reported as in call right away, without reading the current call
            // state.
            if (TextUtils.equals(action, Intent.ACTION_NEW_OUTGOING_CALL)) {
                //外拨电话状态
                if (callback != null) {
                    callback.onPhoneCallStateChanged(true);
                }
                return;
            } else if (TextUtils.equals(action, TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
                //电话状态发生变化
                mTelephonyMgr = SystemServiceManager.getTelephonyManager(context);
                if (mTelephonyMgr != null) {
                    int callState = mTelephonyMgr.getCallState();
                    switch (callState) {
                        case TelephonyManager.CALL_STATE_IDLE: //空闲状态
                            if (callback != null) {
                                callback.onPhoneCallStateChanged(false);
                            }
                            break;
                        case TelephonyManager.CALL_STATE_OFFHOOK: //通话接通状态
                        case TelephonyManager.CALL_STATE_RINGING: //电话响铃状态
                            if (callback != null) {
                                callback.onPhoneCallStateChanged(true);
                            }
                            break;
                        default:
                            break;
                    }
                }
                return;
            }
            if (TextUtils.equals(action, Intent.ACTION_HEADSET_PLUG)) {
                // 耳机变化， 有线耳机
                if (intent.hasExtra("state")) {
                    int state = intent.getIntExtra("state", 0);
                    if (state == 0) {
                        //没有插入耳机
                        if (callback != null) {
                            callback.onHeadsetStateChanged(false);
                        }
                    } else if (state == 1) {
                        //插入了耳机
                        if (callback != null) {
                            callback.onHeadsetStateChanged(true);
                        }
                    }
                }
                return;
            }
            if (TextUtils.equals(action, BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) {
                //蓝牙连接状态的变化广播
                try {
                    // Only the HEADSET profile is checked here, unlike isHeadsetConnected which
                    // also checks A2DP; a missing adapter counts as disconnected and an exception
                    // suppresses the callback.
                    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                    boolean headIsOn = false;
                    if (adapter != null) {
                        headIsOn = BluetoothHeadset.STATE_CONNECTED == adapter.getProfileConnectionState
                                (BluetoothHeadset.HEADSET);
                    }

                    if (headIsOn) {
                        //插入了耳机
                        if (callback != null) {
                            callback.onHeadsetStateChanged(true);
                        }
                    } else {
                        if (callback != null) {
                            callback.onHeadsetStateChanged(false);
                        }
                    }
                } catch (Exception e) {
                }
                return;
            }
        }
    };

    /**
     * Maps each network type to onNetworkChanged flags: the first is false only for
     * NETWORKTYPE_INVALID and the second is true only for NETWORKTYPE_WIFI.
     */
    private final NetWorkChangeReceiver.OnNetworkChangeListener netWorkChangeListener = new NetWorkChangeReceiver.OnNetworkChangeListener() {
        @Override
        public void onNetworkChanged(Context context, Intent intent) {
            final NetworkType.NetWorkType currentType = NetworkType.getNetWorkType(context);
            Logger.i("PhoneCallNetworkAndHeadSetStateMonitor", "NetWork onReceive: " + currentType.name());
            // Repeated notifications for the type already stored are dropped. Example: stored
            // WIFI, event WIFI returns here; event 4G stores 4G and calls onNetworkChanged(true,
            // false).
            if (PhoneCallNetworkAndHeadSetStateMonitor.this.netWorkType == currentType) {
                //保证没有相同网络的切换
                return;
            }
            PhoneCallNetworkAndHeadSetStateMonitor.this.netWorkType = currentType;
            if (currentType == NetworkType.NetWorkType.NETWORKTYPE_INVALID) {
                if (callback != null) {
                    callback.onNetworkChanged(false, false);
                }
                Logger.i("PhoneCallNetworkAndHeadSetStateMonitor", "NetWork : NETWORKTYPE_INVALID");
            } else if (currentType == NetworkType.NetWorkType.NETWORKTYPE_WIFI) {
                //WiFi
                if (callback != null) {
                    callback.onNetworkChanged(true, true);
                }
                Logger.i("PhoneCallNetworkAndHeadSetStateMonitor", "NetWork : NETWORKTYPE_WIFI");
            } else if (currentType == NetworkType.NetWorkType.NETWORKTYPE_WAP
                    || currentType == NetworkType.NetWorkType.NETWORKTYPE_2G
                    || currentType == NetworkType.NetWorkType.NETWORKTYPE_3G
                    || currentType == NetworkType.NetWorkType.NETWORKTYPE_4G
                    || currentType == NetworkType.NetWorkType.NETWORKTYPE_5G) {
                //移动网络
                if (callback != null) {
                    callback.onNetworkChanged(true, false);
                }
                Logger.i("PhoneCallNetworkAndHeadSetStateMonitor", "NetWork : MOBILE");
            } else {
                if (callback != null) {
                    callback.onNetworkChanged(true, false);
                }
                Logger.i("PhoneCallNetworkAndHeadSetStateMonitor", "NetWork : OTHERS");
            }
        }
    };

    /**
     * Seeds netWorkType with the current type so the first event that reports the same type is
     * suppressed as a non-change.
     */
    private void startNetWorkMonitoring() {
        NetWorkChangeReceiver.Companion.addListener(netWorkChangeListener);
        this.netWorkType = NetworkType.getNetWorkType(BaseApplication.getMyApplicationContext());
    }

    @Override
    public void registerReceiver() {
        // Guards against double registration, which would add a second receiver registration and a
        // second network listener.
        if (registered) {
            return;
        }
        registered = true;
        // The listener object is also held by a strong field, so it survives until the background
        // registration runs and for as long as the monitor stays registered.
        phoneStateListenerRef = new WeakReference<>(phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                super.onCallStateChanged(state, incomingNumber);
                // Uses the same mapping as the PHONE_STATE broadcast branch: IDLE gives false,
                // OFFHOOK and RINGING give true, other states are ignored.
                switch (state) {
                    case TelephonyManager.CALL_STATE_IDLE: //空闲状态
                        if (PhoneCallNetworkAndHeadSetStateMonitor.this.callback != null) {
                            PhoneCallNetworkAndHeadSetStateMonitor.this.callback.onPhoneCallStateChanged(false);
                        }
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK: //通话接通状态
                    case TelephonyManager.CALL_STATE_RINGING: //电话响铃状态
                        if (PhoneCallNetworkAndHeadSetStateMonitor.this.callback != null) {
                            PhoneCallNetworkAndHeadSetStateMonitor.this.callback.onPhoneCallStateChanged(true);
                        }
                        break;
                    default:
                        break;
                }

            }
        });
        //注册电话和耳机监听器
        registerPhoneAndHeadSetReceiver();
        //注册网络监听器
        startNetWorkMonitoring();
    }

    @Override
    public void unregisterReceiver() {
        // Returns when not registered, so an unmatched or repeated unregister does not try to
        // unregister the receiver again.
        if (!registered) {
            return;
        }
        registered = false;
        //先注销电话和耳机监听器
        unregisterPhoneAndHeadSetReceiver();
        //再消除网络监听
        unregisterNetWorkReceiver();
        // Clearing and nulling the reference makes a still-pending listenOnTelephonyManagers
        // return without subscribing, and a later unlistenPhoneState return at once.
        if (phoneStateListenerRef != null) {
            phoneStateListenerRef.clear();
            phoneStateListenerRef = null;
        }
        // Drops the last strong reference so the listener can be collected; a new listener is
        // created on the next registerReceiver.
        phoneStateListener = null;
    }
}
