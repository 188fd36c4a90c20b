/*
 * Declares the live-module operations the host calls: seat decoration URL lookup, a grouped
 * local-debug check, room-fragment detection and mini-room clicks.
 */
package com.obratec.ting.android.host.manager.bundleframework.route.action.live

import androidx.fragment.app.Fragment

interface ILiveAppFunctionAction : ILiveFunctionAction {
    fun getSeatDecorateUrlBySeatId(id: Int, callback: (String) -> Unit): String?

    fun isLocalDebug(key: String, group: String = "default"): Boolean

    fun isRoomFragment(fragment: Fragment): Boolean

    fun handleClickMiniRoom()
}
