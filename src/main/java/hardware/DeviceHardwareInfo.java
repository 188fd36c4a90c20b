package hardware;

import android.app.ActivityManager;
import android.content.Context;

import com.obratec.ting.android.xmutil.CpuUtils;

/**
 * Device facts sent with the IM join request: total memory and the CPU's top frequency.
 */
public class DeviceHardwareInfo {

    /** Total memory in bytes; 0 when it cannot be read. */
    public static long getTotalMemory(Context context) {
        if (context == null) {
            return 0;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return 0;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.totalMem;
    }

    public static long toMegabytes(long bytes) {
        return bytes / (1024L * 1024L);
    }

    /** The CPU's highest frequency in Hz (CpuUtils reads it in kHz); negative when unknown. */
    public static long getCpuMaxFreq() {
        return CpuUtils.getCpuMaxFreqKhz() * 1000L;
    }

    /** The number of processor cores the runtime sees (at least 1). */
    public static int getCpuCoreCount() {
        return Math.max(1, Runtime.getRuntime().availableProcessors());
    }

    /** A byte count as megabytes with two decimals, e.g. "12.34MB". */
    public static String formatBytes(long bytes) {
        return String.format(java.util.Locale.US, "%.2fMB", bytes / (1024f * 1024f));
    }

    /** A PSS value, which Debug.MemoryInfo gives in kilobytes, as megabytes with two decimals. */
    public static String formatPssKb(int pssKb) {
        return String.format(java.util.Locale.US, "%.2fMB", pssKb / 1024f);
    }
}
