/*
 * Immutable snapshot held in the dispatcher's state flow and replaced through copy on each update.
 */
package galdara

data class RoomState(
    val modes: List<Int> = emptyList(),
    val pkSeiVisible: Boolean = false,
    val micSeiVisible: Boolean = false,
    val isAudience: Boolean = false,
    val isVideo: Boolean = false,
    val hasReceivedUserAndMediaType: Boolean = false
)
