/*
 * Reports Bluetooth devices as analytics events. scheduleScan posts a one-shot delayed task on the
 * main thread. That task asks the adapter, at most once every five minutes, for the devices on a
 * connected A2DP, headset or health profile. Connected devices are posted with isConnect set; when
 * none can be read, the adapter is off, the query fails or the three-second timeout fires, the
 * bonded devices are posted instead. Both paths end in buildAndPostDevices, which turns up to 20
 * devices into XdcsEvent records and hands them to the routed IXdcsPost service.
 */
package app.support2;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.opensdk.model.xdcs.XdcsEvent;
import com.obratec.ting.android.opensdk.model.xdcs.XdcsRecord;
import com.obratec.ting.android.routeservice.service.xdcs.IXdcsPost;

import app.async.TaskScheduler;
import app.routing.ServiceRouter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BluetoothReporter {
    /**
     * One shared instance, so scheduleScan can remove a pending copy by identity before posting it
     * again.
     */
    private static final Runnable scanRunnable = new Runnable() {
        public void run() {
            runScheduledScan();
        }
    };
    /**
     * Wall-clock millis of the last scan that passed the five-minute gate. It starts at 0, so the
     * first scan always runs.
     */
    private static long lastScanTime;
    /**
     * This private flag is only ever set to true, so after the first scheduleScan every later call
     * posts nothing.
     */
    private static boolean scheduled;

    /**
     * Reads the devices on one connected audio or health profile and answers through callback,
     * either at once or later from the profile proxy listener. A null callback means results are
     * dropped.
     */
    private static void queryConnectedDevices(Context context, final ResultCallback callback) {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // A null default adapter means the device has no Bluetooth, so unavailable is reported
            // immediately.
            if (adapter == null) {
                if (callback != null) {
                    callback.onUnavailable();
                }
                return;
            }

            boolean enabled;
            try {
                // isEnabled can throw SecurityException when the app lacks Bluetooth permission;
                // that case is handled the same as having no adapter.
                enabled = adapter.isEnabled();
            } catch (SecurityException e) {
                if (callback != null) {
                    callback.onUnavailable();
                }
                return;
            }

            if (enabled) {
                int a2dpState = adapter.getProfileConnectionState(BluetoothProfile.A2DP);
                int headsetState = adapter.getProfileConnectionState(BluetoothProfile.HEADSET);
                int healthState = adapter.getProfileConnectionState(BluetoothProfile.HEALTH);
                // Profiles are checked in a fixed priority: A2DP, then headset, then health. Only
                // the first connected one is queried, so devices on lower profiles are not listed
                // when a higher one is connected. The value -1 means none is connected.
                int targetProfile = -1;
                if (a2dpState == BluetoothProfile.STATE_CONNECTED) {
                    targetProfile = BluetoothProfile.A2DP;
                } else if (headsetState == BluetoothProfile.STATE_CONNECTED) {
                    targetProfile = BluetoothProfile.HEADSET;
                } else if (healthState == BluetoothProfile.STATE_CONNECTED) {
                    targetProfile = BluetoothProfile.HEALTH;
                }

                // Reports unavailable if the proxy has not answered before the delay posted below.
                final Runnable timeoutRunnable = new Runnable() {
                    public void run() {
                        if (callback != null) {
                            callback.onUnavailable();
                        }
                    }
                };
                // The handler uses the main looper, so the timeout runs on the main thread
                // whatever thread called in.
                final Handler handler = new Handler(Looper.getMainLooper());

                if (targetProfile != -1) {
                    adapter.getProfileProxy(context, new BluetoothProfile.ServiceListener() {
                        public void onServiceConnected(int profile, BluetoothProfile proxy) {
                            // Removing the timeout here keeps a pending timeout from also
                            // reporting unavailable after devices arrive.
                            handler.removeCallbacks(timeoutRunnable);
                            try {
                                List devices = proxy.getConnectedDevices();
                                // A null or empty device list counts as unavailable, which for
                                // runDeviceScan's callback means the bonded-device fallback.
                                if (!CommonUtils.isCollectionEmpty(devices)) {
                                    if (callback != null) {
                                        // Copying the list into a HashSet also drops duplicate
                                        // entries.
                                        callback.onDevices(new HashSet<>(devices));
                                    }
                                } else if (callback != null) {
                                    callback.onUnavailable();
                                }
                                // Releases the profile proxy once its device list has been read.
                                adapter.closeProfileProxy(profile, proxy);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        public void onServiceDisconnected(int profile) {
                        }
                    }, targetProfile);
                }
                // The timeout is posted in every enabled case. When no profile is connected, no
                // proxy is requested, so this timeout is what reports unavailable after 3000 ms.
                handler.postDelayed(timeoutRunnable, 3000);
            } else if (callback != null) {
                callback.onUnavailable();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onUnavailable();
            }
        }
    }

    /**
     * Result channel of queryConnectedDevices. onDevices only ever receives a non-empty set, and
     * onUnavailable covers every other outcome.
     */
    private interface ResultCallback {
        void onDevices(Set<BluetoothDevice> bluetoothDevices);

        void onUnavailable();
    }

    /**
     * Used by the connected-device callback. Each event gets isConnect when hasConnectState is
     * true.
     */
    static void sendDevices(Set<BluetoothDevice> devices, boolean hasConnectState) {
        buildAndPostDevices(devices, hasConnectState);
    }

    /**
     * Used when connected devices cannot be read. It reports paired devices without any connect
     * state.
     */
    static void fallbackReport() {
        reportBondedDevices();
    }

    /**
     * Maps a BluetoothClass device-class value to a fixed label for the report. Unlisted values
     * return null, so the caller writes the raw number instead.
     */
    private static String getDeviceTypeName(int majorDeviceClass) {
        switch (majorDeviceClass) {
            case 256:
                return "未知的电脑设备";
            case 260:
                return "电脑桌面";
            case 264:
                return "电脑服务";
            case 268:
                return "便携式电脑";
            case 272:
                return "手提电脑或Pad";
            case 276:
                return "微型电脑";
            case 280:
                return "可穿戴的电脑";
            case 512:
                return "未知手机";
            case 516:
                return "手机";
            case 520:
                return "无线电设备";
            case 524:
                return "手机卫星";
            case 528:
                return "手机调节器";
            case 532:
                return "手机服务数据网";
            case 1024:
                return "未知的";
            case 1028:
                return "可穿戴设备";
            case 1032:
                return "蓝牙耳机";
            case 1040:
                return "麦克风";
            case 1044:
                return "扬声器";
            case 1052:
                return "打印机";
            case 1056:
                return "车载设备";
            case 1060:
                return "BOX";
            case 1068:
                return "录像机";
            case 1072:
                return "照相机录像机";
            case 1076:
                return "录像机";
            case 1080:
                return "显示器";
            case 1084:
                return "显示器和扬声器";
            case 1088:
                return "conferencing";
            case 1096:
                return "游戏";
            case 1792:
                return "未知的可穿戴设备";
            case 1796:
                return "手腕监听设备";
            case 1800:
                return "客串点寻呼机";
            case 1804:
                return "可穿戴上衣";
            case 1808:
                return "可穿戴头盔";
            case 1812:
                return "可穿戴眼睛";
            case 2048:
                return "玩具未知设备";
            case 2052:
                return "玩具遥控器";
            case 2056:
                return "vehicle";
            case 2060:
                return "玩具doll_action_figure";
            case 2064:
                return "可穿戴设备";
            case 2068:
                return "游戏";
            case 2304:
                return "未知健康状态设备";
            case 2308:
                return "健康状态-血压";
            case 2312:
                return "健康状态体温计";
            case 2316:
                return "健康状态体重";
            case 2320:
                return "健康状态葡萄糖";
            case 2324:
                return "健康状态脉搏血氧计";
            case 2328:
                return "健康状态脉搏速率";
            case 2332:
                return "健康状态数据";
            default:
                return null;
        }
    }

    /**
     * Builds one event per non-null device, up to 20, and posts them together as one record. A
     * null or empty set posts nothing.
     */
    private static void buildAndPostDevices(Set<BluetoothDevice> devices, boolean hasConnectState) {
        if (!CommonUtils.isCollectionEmpty(devices)) {
            List<XdcsEvent> events = new ArrayList<>();
            int i = 0;
            for (BluetoothDevice device : devices) {
                if (device == null) {
                    continue;
                }
                // The cap is checked before counting, so null entries do not use up the 20 slots.
                // A set of 25 devices yields events for the first 20 in the set's iteration order.
                if (i >= 20) {
                    break;
                }
                i++;
                XdcsEvent event = new XdcsEvent();
                event.getProps().put("appName", "bluetooth");
                event.getProps().put("serviceId", "iting");
                event.getProps().put("bluetoothName", device.getName());
                // Only the connected-device path sets isConnect. Bonded reports leave the key out
                // rather than writing false.
                if (hasConnectState) {
                    event.getProps().put("isConnect", "true");
                }
                BluetoothClass btClass = device.getBluetoothClass();
                if (btClass != null) {
                    // getDeviceClass gives the full class value that getDeviceTypeName switches
                    // on. A listed value such as 1032 is stored as its label; an unlisted one such
                    // as 1036 is stored as the string "1036".
                    int majorDeviceClass = btClass.getDeviceClass();
                    String typeName = getDeviceTypeName(majorDeviceClass);
                    if (!TextUtils.isEmpty(typeName)) {
                        event.getProps().put("bluetoothType", "" + typeName);
                    } else {
                        event.getProps().put("bluetoothType", "" + majorDeviceClass);
                    }
                }
                // Each event is timestamped when it is built, not when the scan started.
                event.setTs(System.currentTimeMillis());
                events.add(event);
            }
            XdcsRecord record = XdcsRecord.createXdcsRecord(events);
            // If the router returns no IXdcsPost service, the record is built and then dropped.
            IXdcsPost iService = ServiceRouter.getInstance().getService(IXdcsPost.class);
            if (iService != null) {
                iService.postRecord(record, false);
            }
        }
    }

    /**
     * Fallback that reports all paired devices. Any exception, such as a missing permission, is
     * only printed.
     */
    private static void reportBondedDevices() {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null) {
                buildAndPostDevices(adapter.getBondedDevices(), false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the scan 3000 ms later on the main thread. Removing first keeps at most one pending
     * copy of scanRunnable.
     */
    public static void scheduleScan() {
        if (!scheduled) {
            scheduled = true;
            TaskScheduler.removeMain(scanRunnable);
            TaskScheduler.postMainDelayed(scanRunnable, 3000);
        }
    }

    static void runScheduledScan() {
        runDeviceScan();
    }

    private static void runDeviceScan() {
        // Five-minute gate (300000 ms). lastScanTime is updated before the query, so a query that
        // fails still counts as a scan.
        if (System.currentTimeMillis() - lastScanTime >= 300000) {
            lastScanTime = System.currentTimeMillis();
            try {
                // Connected devices are reported with isConnect, and every unavailable outcome
                // falls back to the bonded list.
                queryConnectedDevices(CommonUtils.getAppContext(), new ResultCallback() {
                    public void onUnavailable() {
                        BluetoothReporter.fallbackReport();
                    }

                    public void onDevices(Set<BluetoothDevice> devices) {
                        BluetoothReporter.sendDevices(devices, true);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
