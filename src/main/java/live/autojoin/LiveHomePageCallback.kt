/*
 * Gives AutoJoinRoomHelper its one action, joinRoom, called when auto-join checks pass.
 */
package live.autojoin

interface LiveHomePageCallback {
    fun joinRoom()
}
