/*
 * Contract for a room loading UI: loading, error and failure display, plus CDN and room status
 * updates.
 */
package app.live.room2

interface RoomLoadView {
    fun removeLoadingView()
    fun showError(vararg arguments: String)
    fun hideLoading()
    fun onCdnStatusChanged(cdnStatus: Int)
    fun showLoadFail(vararg arguments: String)
    fun onRoomStatusChanged(roomStatus: Int)
}
