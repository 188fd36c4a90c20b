/*
 * Implemented by RoomCoreService, which stores ids in onEnterRoom and leaves most other callbacks
 * empty or logging only.
 */
package live.roomcore

/**
 * 房间服务的生命周期方法
 */
interface RoomLifecycle {
    fun onReenterRoom(bizType: Int, roomId: Long, liveId: Long, enterType: Int)
    fun onDetach()
    fun onEnterRoom(bizType: Int, roomId: Long, liveId: Long, enterType: Int)
    fun getLogTag(): String
    fun onPause()
    fun onResume()
    fun onStart()
    fun onExitRoom()
}
