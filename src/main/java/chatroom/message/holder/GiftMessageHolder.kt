/*
 * Reuses GiftItem's binding unchanged, only reporting isActionable as true.
 */
package chatroom.message.holder

import android.view.ViewGroup

import app.chat.image.GiftItem

class GiftMessageHolder(parent: ViewGroup, viewType: Int) : GiftItem(parent, viewType) {
    override fun isActionable(): Boolean = true
}
