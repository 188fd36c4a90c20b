/*
 * Base for PK launch pages that opts out of the status bar setup and hands back the hosting
 * RoomPKLaunchDialog, or null otherwise.
 */
package com.obratec.ting.android.live.hall.fragment.pk

import com.obratec.ting.android.host.fragment.BaseFragment2

abstract class BaseRoomPKLaunchPageFragment : BaseFragment2() {
    override fun filtStatusBarSet(): Boolean {
        return true
    }

    val launchDialog: RoomPKLaunchDialog?
        get() {
            val pardntFragmnt = getParentFragment()
            return if (pardntFragmnt is RoomPKLaunchDialog) {
                pardntFragmnt
            } else null
        }
}
