package state;

/**
 * Told by PhoneCallNetworkAndHeadSetStateMonitor when a phone call starts or ends, a headset is
 * plugged in or out, or the network comes, goes or changes type.
 */
public interface PhoneStateListener2 {

    void onPhoneCallStateChanged(boolean isCalling);

    void onHeadsetStateChanged(boolean isHeadsetOn);

    void onNetworkChanged(boolean hasNet, boolean isWifi);
}
