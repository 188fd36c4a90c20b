/*
 * Registers and unregisters the app's broadcast receivers for connectivity, shutdown, Bluetooth,
 * volume changes and, when AppHub enables it, ClAndSm. Each instance is kept in a field so the
 * same object can later be handed to unregisterReceiver. unregisterReceivers works only on the
 * instances the register calls stored. The single manager comes from a holder class.
 */
package app.startup2;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;


import com.obratec.ting.android.host.activity.VolumeChangeReceiver;
import com.obratec.ting.android.host.receiver.BluetoothStateBroadcastReceiver;
import com.obratec.ting.android.host.receiver.BootBroadCastReceiver;
import com.obratec.ting.android.host.receiver.ClAndSmReceiver;
import com.obratec.pubsubsdk.util.NetWorkChangeReceiver;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.NetworkType;

import app.util3.AppHub;

/**
 * Flag 2 passed to registerReceiver is Context.RECEIVER_EXPORTED; the literal triggers this
 * lint warning.
 */
@SuppressLint("WrongConstant")
public class ReceiverManager {

    public static ReceiverManager getInstance() {
        return InstanceHolder.getInstance();
    }
    /**
     * Class initialization creates INSTANCE exactly once, lazily, on the first getInstance call.
     */
    private static final class InstanceHolder {
        private static final ReceiverManager INSTANCE = new ReceiverManager();
        static ReceiverManager getInstance() {
            return INSTANCE;
        }
    }

    private NetWorkChangeReceiver networkReceiver;
    private BootBroadCastReceiver bootReceiver;
    private BluetoothStateBroadcastReceiver bluetoothReceiver;
    private ClAndSmReceiver clAndSmReceiver;
    private VolumeChangeReceiver volumeReceiver;

    /**
     * An existing bluetoothReceiver is reused, so repeated calls register the same object again
     * rather than a new one. With a null context the receiver is created but not registered.
     */
    private void registerBluetoothReceiver(Context context) {
        if (bluetoothReceiver == null) {
            bluetoothReceiver = new BluetoothStateBroadcastReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        intentFilter.addAction("android.bluetooth.BluetoothAdapter.STATE_OFF");
        intentFilter.addAction("android.bluetooth.BluetoothAdapter.STATE_ON");
        if (context != null) {
            context.registerReceiver(bluetoothReceiver, intentFilter, 2);
        }
    }

    /**
     * Like the Bluetooth receiver, the volume receiver is created once and reused, and a null
     * context skips registration.
     */
    private void registerVolumeReceiver(Context context) {
        if (volumeReceiver == null) {
            volumeReceiver = new VolumeChangeReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");//音量调整动作
        if (context != null) {
            context.registerReceiver(volumeReceiver, intentFilter, 2);
        }
    }

    /**
     * Receivers register in the order network, shutdown, Bluetooth, ClAndSm, volume. No step here
     * catches, so an exception from one stops the ones after it.
     */
    public void registerReceivers(Context context) {
        Logger.i("ReceiverManager", "ReceiverManager doRegisterReceiver --- start");
        registerNetworkReceiver(context);
        registerBootReceiver(context);
        registerBluetoothReceiver(context);
        registerClAndSmReceiver(context);
        registerVolumeReceiver(context);
        Logger.i("ReceiverManager", "ReceiverManager doRegisterReceiver --- success");
    }

    public void unregisterReceivers(Context context) {
        Logger.i("ReceiverManager", "ReceiverManager doUnRegisterReceiver --- start");
        // All unregistrations share one try block. The first failure, such as unregistering a
        // receiver never registered on this context, skips every later step and is only logged.
        // The network and shutdown receivers are not null-checked first.
        try {
            context.unregisterReceiver(networkReceiver);
            NetworkType.unregisterReceiver(context);
            context.unregisterReceiver(bootReceiver);
            // The remaining three receivers are copied into locals and null-checked, so one that
            // was never created is skipped.
            BluetoothStateBroadcastReceiver bluetoothStateBroadcastReceiver = bluetoothReceiver;
            if (bluetoothStateBroadcastReceiver != null) {
                context.unregisterReceiver(bluetoothStateBroadcastReceiver);
            }

            ClAndSmReceiver clAndSmReceiver = this.clAndSmReceiver;
            if (clAndSmReceiver != null) {
                context.unregisterReceiver(clAndSmReceiver);
            }
            VolumeChangeReceiver volumeChangeReceiver = volumeReceiver;
            if (volumeChangeReceiver != null) {
                context.unregisterReceiver(volumeChangeReceiver);
            }
            Logger.i("ReceiverManager", "ReceiverManager doUnRegisterReceiver --- success");
        }catch (Exception e){
            Logger.i("ReceiverManager", "ReceiverManager doUnRegisterReceiver --- error");
            e.printStackTrace();
        }
    }

    /**
     * 注册系统广播接收器
     */
    public void registerBootReceiver(Context context) {
        // Each call replaces the field with a new shutdown receiver, so only the latest instance
        // can be unregistered later.
        bootReceiver =new BootBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_SHUTDOWN);
        context.registerReceiver(bootReceiver, intentFilter, 2);
    }

    public void registerClAndSmReceiver(Context context) {
        // The receiver is created and registered only when AppHub enables ClAndSm for this
        // context. Otherwise the field keeps its previous value, which may be null.
        if (AppHub.isClAndSmEnabled(context)) {
            clAndSmReceiver = new ClAndSmReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
            intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
            intentFilter.addAction("com.smartdevicelink.USB_ACCESSORY_ATTACHED");
            context.registerReceiver(clAndSmReceiver, intentFilter, 2);
        }
    }

    public void registerNetworkReceiver(Context context) {
        networkReceiver =new NetWorkChangeReceiver();
        // Like the shutdown receiver, the connectivity receiver is recreated on every call.
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(networkReceiver, intentFilter, 2);
    }
}
