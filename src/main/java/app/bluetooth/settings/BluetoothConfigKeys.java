/*
 * Names the string keys for Bluetooth and car Bluetooth auto-play settings as static fields; the
 * class extends ConfigPlaceholder and adds no methods.
 */
package app.bluetooth.settings;

import app.config3.ConfigPlaceholder;

public class BluetoothConfigKeys extends ConfigPlaceholder {

    public static String FORBID_WIRE_CONTROL_AUTO_PLAY = "forbid_wire_control_auto_play";
    //支持蓝牙控制自动播放
    public static String KEY_BLUETOOTH_CONTROL_AUTO_PLAY = "KEY_BLUETOOTH_CONTROL_AUTO_PLAY";

    //支持车载记忆蓝牙列表自动播放
    public static String FILTER_CAR_BLUETOOTH_TO_PLAY = "filter_car_bluetooth_to_play";

    //车载记忆蓝牙列表
    public static String CAR_BLUETOOTH_LIST = "car_bluetooth_list";

    //车载蓝牙自动播放每个时间段
    public static String CAR_BLUETOOTH_CONTROL_INTERVAL_TIME = "car_bluetooth_control_interval_time";
}
