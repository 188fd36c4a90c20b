/*
 * Reuses WarningMessageHolder's binding unchanged, only reporting isActionable as true.
 */
package chatroom.message.holder

import android.view.ViewGroup

import app.chat.image.WarningMessageHolder

class JoinMessageHolder(parent: ViewGroup, viewType: Int) : WarningMessageHolder(parent, viewType) {
    override fun isActionable(): Boolean = true
}
