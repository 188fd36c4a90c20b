/*
 * Reuses AdminChangeItemView's binding unchanged, only reporting isActionable as true.
 */
package chatroom.message.holder

import android.view.ViewGroup

import app.chat.image.AdminChangeItemView

class NoticeMessageHolder(parent: ViewGroup, viewType: Int) : AdminChangeItemView(parent, viewType) {
    override fun isActionable(): Boolean = true
}
