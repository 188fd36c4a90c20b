// Stand-in for the entry of Tencent's RFix hot-fix SDK, which no registry serves: without the SDK no patch config can be fetched, so the listener hears a failed config.
package com.tencent.rfix.lib;

import com.tencent.rfix.entry.DefaultRFixApplicationLike;

public final class RFixInitializer {
    /** The error code of a config request that could not be made. */
    private static final int ERROR_NO_SDK = -1;

    private RFixInitializer() {
    }

    public static void initialize(DefaultRFixApplicationLike applicationLike, RFixParams params, RFixListener listener) {
        if (listener != null) {
            listener.onConfig(false, ERROR_NO_SDK, null);
        }
    }
}
