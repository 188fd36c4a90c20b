/*
 * Holds one LiveMemoryCollector snapshot; each field keeps the units of the source that fills it.
 */
package app.perf

internal data class LiveMemoryData(
    val maxMemory: Long,
    val usedMemory: Long,
    val nativeMaxMemory: Long,
    val nativeUsedMemory: Long,
    val totalPss: Int,
    val nativePss: Int,
    val dalvikPss: Int,
    val thresold: Long,
    val availMem: Long,
    val isLowMem: Boolean
)
