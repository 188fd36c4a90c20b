/*
 * Holds one debug entry: a key, a description and an empty iting value.
 */
package app.live.debug

enum class DebugOpenRoomFlag(
    val key: String,
    private val des: String,
    private val iting: String
) {
    OPEN_ROOM("open_room_id_biz", "根据id打开直播间", "");
}
