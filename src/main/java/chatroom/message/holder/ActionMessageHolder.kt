/*
 * Reuses EnterRoomHolder's binding unchanged, only reporting isActionable as true.
 */
package chatroom.message.holder

import android.view.ViewGroup

import app.chat.image.EnterRoomHolder

class ActionMessageHolder(parent: ViewGroup, viewType: Int) : EnterRoomHolder(parent, viewType) {
    override fun isActionable(): Boolean = true
}
