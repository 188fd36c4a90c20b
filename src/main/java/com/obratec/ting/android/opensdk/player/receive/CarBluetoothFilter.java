/*
 * Tracks Bluetooth state and decides whether a car audio device is connected, using a device-name
 * list and an interval setting read from a key-value store. A receiver added through
 * registerBluetoothReceiver passes each broadcast into the shared static stateModel. When a listed
 * device makes an ACL connection, it also stamps lastConnectTime, which isControlIntervalElapsed
 * later compares with the current time. checkCarBluetoothConnection works on its own: it picks one
 * connected profile, asks the adapter for that profile's proxy, and answers through the callback,
 * with a 500 ms main-thread timeout as the fallback. All state is static and shared by every
 * caller.
 */
package com.obratec.ting.android.opensdk.player.receive;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.obratec.ting.android.opensdk.model.BluetoothStateModel;
import com.obratec.ting.android.xmutil.Logger;

import java.util.List;

import app.bluetooth.settings.BluetoothConfigKeys;
import app.log8.PlayStateLogger;
import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import app.storage2.MmkvUtil;

/**
 * @用途: 1. 检测车载蓝牙连接状态
 * 2. 蓝牙状态：已连接 / 已断开
 * 3. 时间戳记录 → 用于判断“最近是否连车”
 * 4. 蓝牙状态广播接收器 → 实时更新状态到 stateModel
 * 5. 查询当前 A2DP 等 profile 的连接设备 → 判断是否为车载蓝牙
 */
@SuppressLint("WrongConstant")
public class CarBluetoothFilter {
    /**
     * Epoch milliseconds of the last ACL connection by a listed car device. It stays 0 until one
     * happens, which makes isControlIntervalElapsed report true.
     */
    private static long lastConnectTime = 0;
    /**
     * A single mutable snapshot, overwritten in place by every broadcast. getStateModel hands out
     * this same instance.
     */
    private static BluetoothStateModel stateModel = new BluetoothStateModel();
    /**
     * Non-null from the first registerBluetoothReceiver call until unregisterBluetoothReceiver.
     * The null check keeps registration to one receiver.
     */
    private static BluetoothStateReceiver receiver;

    //获取最近一次连接成功的车载蓝牙设备连接时间（毫秒）
    static long getLastConnectTime() {
        return lastConnectTime;
    }

    /**
     * 设置 最近一次连接成功的车载蓝牙设备连接时间（毫秒）
     *
     * @param lastConnectTime
     */
    static void setLastConnectTime(long lastConnectTime) {
        CarBluetoothFilter.lastConnectTime = lastConnectTime;
    }

    /**
     * 判断是否是车载蓝牙
     *
     * @param deviceName
     * @return
     */
    static boolean isCarDevice(String deviceName) {
        // Only the configured name list decides here; the device class is not checked.
        return isCarBluetoothName(deviceName);
    }

    /**
     * 广播接收入口，更新蓝牙状态
     *
     * @param intent
     */
    static void onIntentReceived(Intent intent) {
        updateBluetoothState(intent);
    }


    /**
     * 距最近一次车载蓝牙连接是否已超过控制间隔
     *
     * @return
     */
    public static boolean isControlIntervalElapsed() {
        // 获取当前时间
        long currentTime = System.currentTimeMillis();
        // 比较当前时间与上一次连接时间的差值
        long fromLastConnectTime = currentTime - getLastConnectTime();
        PlayStateLogger.trace("FilterCarBluetoothDevice_____fromLastConnectTime___" + fromLastConnectTime);
        // The threshold defaults to 3000 ms when unset. For example, a car that connected 2000 ms
        // ago gives 2000 > 3000 = false, and one that connected 4000 ms ago gives true. The
        // comparison is strict, so exactly 3000 ms still gives false.
        return fromLastConnectTime > MmkvUtil.getStoreNoKey("FILENAME_XM_PLAYER_AUDIO_FOCUS_DATA").getInt(BluetoothConfigKeys.CAR_BLUETOOTH_CONTROL_INTERVAL_TIME, 3000);
    }


    /**
     * 判断当前是否连接车载蓝牙
     *
     * @param callback
     */
    public static void checkCarBluetoothConnection(Context context, final ConnectCheckCallback callback) {
        try {
            // 1. 获取蓝牙适配器
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

            // 2. 基本检查，适配为 null 则直接返回
            if (bluetoothAdapter == null) {
                // The callback may be null, and every exit path checks it before answering.
                if (callback != null) callback.onResult(false);
                return;
            }

            // 3. 检查蓝牙是否开启，抛出 SecurityException 时按未开启处理
            boolean isEnabled;
            try {
                isEnabled = bluetoothAdapter.isEnabled();
            } catch (SecurityException e) {
                isEnabled = false;
            }

            if (!isEnabled) {
                if (callback != null) callback.onResult(false);
                return;
            }

            // 4. 获取 A2DP / HEADSET / HEALTH 的连接状态
            int carState = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP);
            int handsFreeState = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
            int healthState = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEALTH);
            // 最终选中的 profile（BluetoothProfile 常量，如 A2DP、HEADSET、HEALTH）
            int connectState = -1;
            /**
             * 每个能力独立，同一设备可以同时支持多个 profile
             *
             */
            if (carState == BluetoothProfile.STATE_CONNECTED) {//Profile / Service → 定义两个设备之间通信协议能力的“服务能力标签”
                // 通过代理获取连接的 A2DP 设备
                connectState = BluetoothProfile.A2DP;
            } else if (handsFreeState == BluetoothProfile.STATE_CONNECTED) {
                connectState = BluetoothProfile.HEADSET;
            } else if (healthState == BluetoothProfile.STATE_CONNECTED) {
                connectState = BluetoothProfile.HEALTH;
            }
            // 超时检查
            Runnable timeoutRunnable = new Runnable() {
                @Override
                public void run() {
                    // 如果 500ms 后这行代码还没被执行，说明蓝牙代理的异步回调卡住了
                    if (callback != null) callback.onResult(false);
                }
            };
            // 6. 使用代理来查询连接设备
            // 创建 Handler 关联“主线程”的 Looper，, 异步执行任务
            Handler handler = new Handler(Looper.getMainLooper());
            // The proxy is requested only when one of the three profiles reports STATE_CONNECTED,
            // and that profile's id is passed as the profile argument to getProfileProxy;
            // when nothing is connected only the timeout fires, reporting false.
            if (connectState != -1) {
                //getProfileProxy异步 → 系统返回一个 代理对象，允许你 通过代理查询或控制蓝牙服务
                bluetoothAdapter.getProfileProxy(context, new BluetoothProfile.ServiceListener() {
                    @Override
                    public void onServiceConnected(int profile, BluetoothProfile proxy) {
                        // Removing the timeout first stops it from also reporting false after this
                        // listener has answered.
                        handler.removeCallbacks(timeoutRunnable);//  取消超时任务
                        List<BluetoothDevice> deviceList = null;
                        try {
                            deviceList = proxy.getConnectedDevices();// 查询 不同的设备信息
                        } catch (Exception e) {
                            deviceList = null;
                        }
                        // 7. 用完代理后立即关闭
                        bluetoothAdapter.closeProfileProxy(profile, proxy);
                        if (deviceList != null) {
                            try {
                                if (deviceList.size() > 0) {
                                    // Devices are checked in list order and the first decisive one
                                    // wins. A listed name gives true; otherwise a device whose
                                    // class is car audio ends the search with false plus an error
                                    // report. Any other device is skipped.
                                    for (BluetoothDevice bluetoothDevice : deviceList) {
                                        if (bluetoothDevice != null) {
                                            PlayStateLogger.trace("FilterCarBluetoothDevice __deviceList__ " + bluetoothDevice.getName());
                                            if (isCarDevice(bluetoothDevice.getName())) {
                                                if (callback != null) callback.onResult(true);
                                                return;
                                            }
                                            // 车载音频设备但不在车载蓝牙名单中：上报后结束
                                            if (BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO == bluetoothDevice.getBluetoothClass().getDeviceClass()) {
                                                XDCSCollectUtil.statErrorToXDCS("CarBlueCheckError", "deviceName=" + bluetoothDevice.getName());
                                                if (callback != null) callback.onResult(false);
                                                return;
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // Any failure in the loop, such as a failed name or class lookup,
                                // falls through to the false result below.
                                e.printStackTrace();
                            }
                        }
                        // Reached for a null or empty list, or when no device in it was decisive.
                        if (callback != null) callback.onResult(false);
                    }

                    @Override
                    public void onServiceDisconnected(int profile) {
                    }
                }, connectState);
            }
            // 500 毫秒后超时回调 false
            handler.postDelayed(timeoutRunnable, 500);
        } catch (Exception e) {
            // 8. 防止出现任何未知异常导致崩溃
            e.printStackTrace();
            // An exception thrown before postDelayed leaves no timeout pending, so this is the
            // only answer the caller gets.
            if (callback != null) callback.onResult(false);
        }
    }

    /**
     * Returns the shared instance, which later broadcasts keep updating in place.
     */
    public static BluetoothStateModel getStateModel() {
        return stateModel;
    }

    /**
     * Receives the verdict. It is true only when a connected device's name is found in the
     * configured list.
     */
    public interface ConnectCheckCallback {
        void onResult(boolean isConnected);
    }

    /**
     * 设备名是否在配置的车载蓝牙名单中
     *
     * @param deviceName
     * @return
     */
    private static boolean isCarBluetoothName(String deviceName) {
        // Null or empty names never match.
        if (TextUtils.isEmpty(deviceName)) {
            return false;
        }
        String list = MmkvUtil.getStoreNoKey("FILENAME_XM_PLAYER_AUDIO_FOCUS_DATA").getString(BluetoothConfigKeys.CAR_BLUETOOTH_LIST, "");
        // This is a substring test against the whole stored string. For example, the name "Car"
        // matches a stored "MyCar;Van" even though no entry equals it, and an empty stored string
        // matches no non-empty name.
        boolean isCardBluetooth = list != null && list.contains(deviceName);
        PlayStateLogger.trace("FilterCarBluetoothDevice________ : isCardBluetooth " + isCardBluetooth + "   name=" + deviceName);
        return isCardBluetooth;
    }


    /**
     * 注册蓝牙广播接收器
     *
     * @param context
     */
    public static void registerBluetoothReceiver(Context context) {
        // Only the first call registers; later calls do nothing until unregisterBluetoothReceiver
        // clears the field.
        if (receiver == null) {
            receiver = new BluetoothStateReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
            filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
            filter.addAction("android.bluetooth.BluetoothAdapter.STATE_OFF");
            filter.addAction("android.bluetooth.BluetoothAdapter.STATE_ON");
            if (context != null) {
                try {
                    // RECEIVER_EXPORTED lets system Bluetooth broadcasts reach the receiver on
                    // Android versions that require an export flag.
                    context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 注销蓝牙广播接收器
     *
     * @param context
     */
    public static void unregisterBluetoothReceiver(Context context) {
        if (receiver != null) {
            try {
                context.unregisterReceiver(receiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared even if unregistering threw, so a later register call creates a fresh
            // receiver.
            receiver = null;
        }
    }

    /**
     * 更新蓝牙连接的状态和时间信息
     *
     * @param intent
     */
    private static void updateBluetoothState(Intent intent) {
        if (intent == null) return;
        String action = intent.getAction();
        if (action == null) return;
        // Adapter on/off broadcasts carry no device, so name and type stay empty strings for them.
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        String deviceName = "";
        String bluetoothType = "";
        if (device != null) {
            try {
                deviceName = device.getName();
                bluetoothType = device.getType() + "";
            } catch (Exception e) {
                e.printStackTrace();
                Logger.logToFile("FilterCarBluetoothDevice", "FilterCarBluetoothDevice_____蓝牙设备信息获取失败 " + Log.getStackTraceString(e));
            }
        }
        // Name, type and time are written for every action, including actions that leave the type
        // code unchanged. getName may also yield null here.
        stateModel.bluetoothType = bluetoothType;
        stateModel.deviceName = deviceName;
        stateModel.time = System.currentTimeMillis();
        // 2. 根据获取到的蓝牙连接设备 更新蓝牙状态
        switch (action) {
            // 蓝牙适配器状态变化（开 / 关 / 正在打开 / 正在关闭）
            case BluetoothAdapter.ACTION_STATE_CHANGED:
                // The default of 0 matches none of the adapter state constants. A missing extra
                // therefore reaches the default branch and stores 0 as the type.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                switch (state) {
                    // 蓝牙关闭 / 关闭中
                    case BluetoothAdapter.STATE_OFF:
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        stateModel.type = 3;
                        break;

                    // 蓝牙开启 / 打开中
                    case BluetoothAdapter.STATE_TURNING_ON:
                    case BluetoothAdapter.STATE_ON:
                        stateModel.type = 4;
                        break;

                    // 其他状态
                    default:
                        // Codes 1 to 4 are this class's own; in this branch the raw EXTRA_STATE
                        // value is stored instead.
                        stateModel.type = state;
                        break;
                }
                break;
            // 设备连接成功
            case BluetoothDevice.ACTION_ACL_CONNECTED:
                stateModel.type = 1;
                break;

            // 设备断开连接
            case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                stateModel.type = 2;
                break;

            default:
                break;
        }

    }

    /**
     * Every broadcast goes to updateBluetoothState first, whatever its action. After that, only
     * ACL connections that carry a device get further handling.
     */
    private static class BluetoothStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            onIntentReceived(intent);
            String action = intent.getAction();
            if (action == null) return;
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // Adapter state broadcasts carry no device extra, so they stop here once the state
            // model has been updated.
            if (device == null) return;
            // 蓝牙开关状态变化
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
            }
            // 设备连接成功
            else if (action.equals(BluetoothDevice.ACTION_ACL_CONNECTED)) {
                PlayStateLogger.trace("FilterCarBluetoothDevice_____蓝牙设备已连接");
                Logger.logToFile("FilterCarBluetoothDevice_____蓝牙设备已连接");
                try {
                    if (CarBluetoothFilter.isCarDevice(device.getName())) {
                        // Only listed car devices refresh the timestamp that
                        // isControlIntervalElapsed measures from.
                        CarBluetoothFilter.setLastConnectTime(System.currentTimeMillis());
                        PlayStateLogger.trace("FilterCarBluetoothDevice_____蓝牙设备已连接___" + CarBluetoothFilter.getLastConnectTime());
                        Logger.logToFile("FilterCarBluetoothDevice_____蓝牙设备已连接___" + CarBluetoothFilter.getLastConnectTime());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
