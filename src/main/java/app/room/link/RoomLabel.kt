/*
 * One label entry for MiniRoomRecord badge lists; each field starts at zero or empty until its
 * setter runs.
 */
package app.room.link

class RoomLabel {
    private var id: Long = 0L
    private var name: String = ""
    private var type: Int = 0
    private var level: Int = 0

    fun setId(id: Long) {
        this.id = id
    }

    fun setName(name: String) {
        this.name = name
    }

    fun setType(type: Int) {
        this.type = type
    }

    fun setLevel(level: Int) {
        this.level = level
    }

}
