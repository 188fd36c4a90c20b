/*
 * Lets a refresh listener also report its card position for exposure tracking.
 */
package live.trace

import live.home.feed.RefreshListener

interface RoomCardHost : RefreshListener {
    fun getCardPosition(): Int
}
