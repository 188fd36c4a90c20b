/*
 * Rates a device 1, 2 or 3 from total memory and maximum CPU frequency, and either factor at tier
 * 1 forces tier 1.
 */
package app.perf;

import android.content.Context;

import hardware.DeviceHardwareInfo;

public class DeviceTier {

	public static int getDeviceTier(Context context) {
		int memoryTier = getMemoryTier(context);
		int cpuTier = getCpuTier();
		if (memoryTier == 1 || cpuTier == 1) {
			return 1;
		} else if (memoryTier == 2 && cpuTier >= 2) {
			return 2;
		} else if (memoryTier > 2) {
			// Memory above 8000 MB with CPU tier 2 gives 2, and with CPU tier 3 gives 3.
			return cpuTier > 2 ? 3 : 2;
		} else {
			return -1;
		}
	}

	/**
	 * 获取内存分级
	 */
	private static int getMemoryTier(Context context) {

		long memory = DeviceHardwareInfo.getTotalMemory(context);
		// For example, 8,589,934,592 divided by 1024 twice gives 8192, which is above 8000, so
		// tier 3.
		long mbMemory = memory / 1024 / 1024;
		if (mbMemory <= 6000) {
			return 1;
		} else if (mbMemory <= 8000) {
			return 2;
		} else {
			return 3;
		}
	}

	/**
	 * 直接按CPU最大频率分级
	 */
	private static int getCpuTier() {

		// For example, 2,400,000,000 divided by 1000 twice gives 2400, which is tier 2.
		int maxFrq = (int) (DeviceHardwareInfo.getCpuMaxFreq() / 1000) / 1000;

		if (maxFrq <= 2000) {
			return 1;
		} else if (maxFrq <= 2500) {
			return 2;
		} else {
			return 3;
		}

	}

}
