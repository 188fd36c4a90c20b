package device;

import android.app.ActivityManager;
import android.content.Context;

/**
 * The device's "year class" from its total memory (BitmapBackgroundUtil decodes large
 * backgrounds at half size and 16-bit colour on devices older than 2013): up to 1 GB counts
 * as 2012, up to 1.5 GB as 2013, up to 2 GB as 2014, up to 3 GB as 2015, more as 2016.
 */
public class BaseStore {
    private static final long MB = 1024L * 1024L;
    private static volatile int deviceYear;

    public static int getDeviceYear(Context context) {
        if (deviceYear == 0 && context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
                am.getMemoryInfo(info);
                long total = info.totalMem;
                if (total <= 1024 * MB) {
                    deviceYear = 2012;
                } else if (total <= 1536 * MB) {
                    deviceYear = 2013;
                } else if (total <= 2048 * MB) {
                    deviceYear = 2014;
                } else if (total <= 3072 * MB) {
                    deviceYear = 2015;
                } else {
                    deviceYear = 2016;
                }
            }
        }
        return deviceYear;
    }
}
