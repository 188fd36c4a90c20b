package app.config;

import com.obratec.ting.android.xmutil.Logger;

/**
 * Build flags of the app: DEBUG follows the app's debug setting that Logger holds.
 */
public final class BuildConfig {
    public static final boolean DEBUG = Logger.isDebug;
}
