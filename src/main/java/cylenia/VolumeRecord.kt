/*
 * One committed window: its peak level and the millisecond time it was reached.
 */
package cylenia

data class VolumeRecord(
    val volume: Int,
    val time: Long
)
