package app.util3;

import android.content.Context;

/**
 * Switches ReceiverManager asks before registering optional receivers.
 */
public class AppHub {

    /**
     * The car-link (CarLife / SmartDeviceLink) receiver is off: no car-link SDK is in this build.
     */
    public static boolean isClAndSmEnabled(Context context) {
        return false;
    }
}
