/*
 * Lazily creates one shared instance on first request, and its setEnabled and release methods do
 * nothing.
 */
package app.service;

import android.content.Context;

public class ServiceHolder {
    static ServiceHolder instance;

    private ServiceHolder(Context context) {
        // Empty constructor
    }

    /**
     * The lock and the second null check let concurrent first calls build only one instance. The
     * constructor ignores context, so no call's context is kept.
     */
    public static ServiceHolder getInstance(Context context) {
        if (instance == null) {
            synchronized (ServiceHolder.class) {
                if (instance == null) {
                    instance = new ServiceHolder(context);
                }
            }
        }
        return instance;
    }

    public void setEnabled(boolean enabled) {
    }

    public void release() {
    }
}
