// Stand-in for the Shuzilm device-ID SDK (cn.shuzilm.core, served by no registry): it has no device-ID service behind it.
package cn.shuzilm.core;

import android.content.Context;

/**
 * The SDK's entry point. With no device-ID service there is nothing for init and setConfig to
 * set up, and getQueryID produces no query id: its listener is never called.
 */
public final class Main {

    private Main() {
    }

    public static void init(Context context, String key, boolean debug) {
        // Nothing to set up.
    }

    public static void setConfig(String name, String value) {
        // No SDK settings to apply.
    }

    public static void getQueryID(Context context, String channel, String message, int type, Listener listener) {
        // No device-ID service: nothing to report to the listener.
    }
}
