/*
 * Reuses FollowMessageHolder's binding unchanged, only reporting isActionable as true.
 */
package chatroom.message.holder

import android.view.ViewGroup

import app.chat.image.FollowMessageHolder

class StatusMessageHolder(parent: ViewGroup, viewType: Int) : FollowMessageHolder(parent, viewType) {
    override fun isActionable(): Boolean = true
}
