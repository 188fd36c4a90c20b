/*
 * Assembles a bottom-sheet deep link for a room, always ending with the extraUrl taken from
 * LiveUrls.
 */
package app.chat.link

import app.liveurl.LiveUrls

class RoomLinkFactory {
    companion object {

        @JvmStatic
        fun createRoomLink(roomId: Long?, anchorId: Long?): String {
            val sb = StringBuilder()
            sb.append("iting://open?msg_type=184&showClose=0&position=bottom&height=454&width=375&animationFrom=bottom&corner=12")
            // A null roomId or anchorId drops that parameter entirely rather than writing the text
            // null.
            roomId?.let {
                sb.append("&roomId=${it}")
            }
            anchorId?.let {
                sb.append("&anchorId=${it}")
            }
            sb.append("&extraUrl=${LiveUrls.sharedInstance().consumeReminderUrl()}")
            return sb.toString()
        }
    }
}
