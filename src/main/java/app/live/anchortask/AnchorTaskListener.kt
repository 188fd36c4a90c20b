/*
 * Callbacks for an anchor task feature: online-state changes, task updates and task messages,
 * where each message may be null.
 */
package app.live.anchortask

import com.obratec.ting.android.live.common.lib.entity.LiveAnchorTaskMessage

interface AnchorTaskListener {
    fun onOnlineStateChanged(isOnline: Boolean)

    fun onTaskUpdated(message: LiveAnchorTaskMessage?)

    fun onTaskMessage(message: LiveAnchorTaskMessage?)
}
