package app.chat3

import android.view.ViewGroup
import app.chat.image.RedPacketItem3

/**
 * Red-packet row that always reports isHost as false to its base item.
 */
class NoActionMessageHolder(parent: ViewGroup, viewType: Int) : RedPacketItem3(parent, viewType) {
    override fun isHost(): Boolean {
        return false
    }
}
