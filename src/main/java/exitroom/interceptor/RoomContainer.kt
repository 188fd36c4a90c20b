/*
 * Room-side interface that the interceptors read room ids, types and playback state from, and call
 * to switch the main page's tabs through the open*Tab methods.
 */
package exitroom.interceptor

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import live.mic.BaseVirtualRoom

interface RoomContainer {
    fun getRoomId(): Long
    fun getLiveId(): Long
    fun getHostUid(): Long
    fun getRoomBizType(): Int
    fun getLiveType(): Int
    fun getPlaySource(): Int
    fun getRoomCore(): BaseVirtualRoom?
    fun getFragment(): Fragment?
    fun getChildFragmentManager(): FragmentManager?
    fun openHomeTab()
    fun openFollowTab()
    fun openLiveTab()
    fun isPlaying(): Boolean
}
