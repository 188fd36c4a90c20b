/*
 * Course-room view contract extending MicController with visibility control, refresh and a
 * playback-entitlement check.
 */
package live.course.room

import live.course.MicController

interface ToggleableView : MicController {
    /**
     * 设置可见性
     */
    fun setVisibility(visibility: Int)

    /**
     * 刷新当前视图
     */
    fun refresh()

    /**
     * 是否有观看本场回放的权益
     */
    fun hasPlaybackRight(): Boolean
}
