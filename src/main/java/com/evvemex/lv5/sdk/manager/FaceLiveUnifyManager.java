/*
 * Base for both managers: three vertical-detection constants (1 keep, 2 front, 3 disable) and
 * fixed build and version strings.
 */
package com.evvemex.lv5.sdk.manager;

public abstract class FaceLiveUnifyManager {
    public static final int DETECT_VERITICAL_KEEP = 1;
    public static final int DETECT_VERITICAL_FRONT = 2;
    public static final int DETECT_VERITICAL_DISABLE = 3;

    public FaceLiveUnifyManager() {
    }

    public String getBuildInfo() {
        return "579cb29a788d559ae9a52f13d17d043cabce3b87,333,20250923204218";
    }

    public String getVersion() {
        return "FaceLiveStill 5.8.10A";
    }

}
