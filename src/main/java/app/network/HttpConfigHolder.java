/*
 * Keeps one process-wide Config in a public static field.
 */
package app.network;

import com.obratec.ting.android.opensdk.httputil.Config;

public class HttpConfigHolder {
    public static Config config;

    public HttpConfigHolder() {
    }
}
