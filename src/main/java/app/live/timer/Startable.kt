/*
 * Declares the start and stop pair that RoomTimer uses to begin and end its ticking.
 */
package app.live.timer

interface Startable {
    fun start()

    fun stop()
}
