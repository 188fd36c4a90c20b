/*
 * A single shared instance applies a configuration to the application context's resources. It
 * keeps their current display metrics, so later lookups through the app context follow that
 * configuration.
 */
package com.obratec.ting.android.host.util.common;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.obratec.ting.android.framework.BaseApplication;

/**
 * Brings the application context's resources in line with a configuration that an activity got.
 */
public final class CommonUtilHolder {

    public static final CommonUtilHolder INSTANCE = new CommonUtilHolder();

    private CommonUtilHolder() {
    }

    public void adjustConfiguration(Configuration configuration) {
        Context context = BaseApplication.getMyApplicationContext();
        // Before the application context exists, or with no configuration given, the call does
        // nothing.
        if (context == null || configuration == null) {
            return;
        }
        Resources resources = context.getResources();
        if (resources != null) {
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }
}
