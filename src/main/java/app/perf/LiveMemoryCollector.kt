/*
 * Takes one snapshot of memory figures and packs them into a LiveMemoryData. It reads the Java
 * heap limit and use from Runtime, native heap size, native allocation and PSS totals from Debug,
 * and system memory from ActivityManager.
 */
package app.perf

import android.app.ActivityManager
import android.os.Debug
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.xmutil.SystemServiceManager

internal object LiveMemoryCollector {

    fun snapshot(): LiveMemoryData {
        val maxMemory = Runtime.getRuntime().maxMemory()
        // Used heap is the heap the runtime currently holds minus its free part, so it counts both
        // live objects and objects not yet collected.
        val usedMemory = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()
        val memoryInfo = Debug.MemoryInfo()
        Debug.getMemoryInfo(memoryInfo)
        val nativeMaxMemory = Debug.getNativeHeapSize()
        val nativeUsedMemory = Debug.getNativeHeapAllocatedSize()
        val mi = ActivityManager.MemoryInfo()
        // Example: a threshold of 200000000 and availMem of 350000000 are stored as 200 and 350.
        // The flag is true because 400000000 > 350000000.
        SystemServiceManager.getActivityManager(BaseApplication.getMyApplicationContext()).getMemoryInfo(mi)
        // threshold 和 availMem 以 1000000 为单位记录，低内存判断使用原始值
        return LiveMemoryData(
            maxMemory,
            usedMemory,
            nativeMaxMemory,
            nativeUsedMemory,
            memoryInfo.totalPss,
            memoryInfo.nativePss,
            memoryInfo.dalvikPss,
            mi.threshold / 1000000,
            mi.availMem / 1000000,
            2 * mi.threshold > mi.availMem
        )
    }
}
