package live.preload

/**
 * Read-only view of one live room, as produced by LiveRoomInfoBuilder.
 */
interface LiveRoomInfo {
    val anchorName: String?
    val coverUrl: String?
    val liveId: Long
    val playUrl: String?
    val relativeRoomId: Long
    val roomId: Long
    val title: String?
    val type: Int
    val isHorizontal : Boolean
}
