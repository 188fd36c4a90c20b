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
}
