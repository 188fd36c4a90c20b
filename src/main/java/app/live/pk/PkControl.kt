/*
 * Controls for one PK side: volume per uid, host and match seat users, reset and an integer PK
 * mode.
 */
package app.live.pk

import app.room.user.SeatUser

interface PkControl {
    fun setVolume(uid: Long, volume: Double)

    fun setHostInfo(userInfo: SeatUser)

    fun setMatchUserInfo(userInfo: SeatUser)

    fun reset()

    /**
     * 设置PK模式
     */
    fun setPkMode(mode: Int)
}
