/*
 * Room preloading contract: a root view, a check whether preloading applies, and the
 * resource-loading trigger.
 */
package app.preload

import android.view.View

interface RoomPreloader<out T> {

    fun getPreloadView():View?

    fun canPreload(): Boolean

    fun preLoadRoomRes()
}
