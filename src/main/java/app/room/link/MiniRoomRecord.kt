/*
 * Holds a mutable summary of a small room entry: its virtual-room and detail objects plus flat
 * display fields such as id, name, cover, label list, title lines, timestamp, tagline and source.
 * Each field is written only through its own setter, and within the class only toString reads them
 * back.
 */
package app.room.link

import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail
import live.mic.BaseVirtualRoom

class MiniRoomRecord {
    private var virtualRoom: BaseVirtualRoom? = null
    private var detail: BaseRoomDetail? = null

    private var roomId: Long = 0
    private var roomName: String? = null
    private var cover: String? = null
    private var redPack: Boolean = false
    private var luckBag: Boolean = false
    /**
     * setBadges replaces the whole list reference; null means no labels were given.
     */
    private var badges: List<RoomLabel>? = null
    private var title: String? = null
    private var subtitle: String? = null
    /**
     * Stays 0 until setTimestamp runs; the class does not interpret its unit.
     */
    private var timestamp: Long = 0L
    private var tagline: String = ""
    private var source: String = ""

    fun setVirtualRoom(virtualRoom: BaseVirtualRoom?) {
        this.virtualRoom = virtualRoom
    }

    fun setDetail(detail: BaseRoomDetail?) {
        this.detail = detail
    }

    fun setRoomId(roomId: Long) {
        this.roomId = roomId
    }

    fun setRoomName(roomName: String?) {
        this.roomName = roomName
    }

    fun setCover(cover: String?) {
        this.cover = cover
    }

    fun setBadges(badges: List<RoomLabel>?) {
        this.badges = badges
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun setSubtitle(subtitle: String?) {
        this.subtitle = subtitle
    }

    fun setTimestamp(timestamp: Long) {
        this.timestamp = timestamp
    }

    fun setTagline(tagline: String) {
        this.tagline = tagline
    }

    fun setSource(source: String) {
        this.source = source
    }

    /**
     * Prints detail, virtualRoom, id, name, cover and the two flags only; badges, title, subtitle,
     * timestamp, tagline and source are not in the output.
     */
    override fun toString(): String {
        return "MiniRoomRecord(detail=$detail, virtualRoom=$virtualRoom, roomId=$roomId, roomName=$roomName, cover=$cover,  redPack=$redPack, luckBag=$luckBag)"
    }
}
