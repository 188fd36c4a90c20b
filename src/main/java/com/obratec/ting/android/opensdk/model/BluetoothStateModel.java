package com.obratec.ting.android.opensdk.model;

/**
 * The last car bluetooth state seen: the state type (1 device connected, 2 disconnected, 3 adapter
 * off, 4 adapter on, else the raw adapter state), the device's bluetooth type and name, and when it
 * was seen (ms). Sent with play errors as JSON.
 */
public class BluetoothStateModel {
    public int type;
    public String bluetoothType;
    public String deviceName;
    public long time;

    @Override
    public String toString() {
        return "BluetoothStateModel{type=" + type + ", bluetoothType=" + bluetoothType + ", deviceName=" + deviceName
                + ", time=" + time + "}";
    }
}
