/*
 * Shows or dismisses a user by uid and looks a user up by name.
 */
package roomuser

import app.live.base.PlayerCallback

interface RoomUserPanel {
    fun showUserCard(uid: Long, isFromGiftPanel: Boolean)

    fun dismissUser(uid: Long)

    fun getUserByName(name: String?): PlayerCallback?
}
