/*
 * Lets red packet result code ask whether its host is destroyed and attach a GrabRedPacketFragment
 * dialog.
 */
package com.obratec.ting.android.live.lib.redenvelope.dialog

interface IRedPacketResultParent {
    fun isParentDestroy(): Boolean

    /**
     * 弹出抢红包Dialog
     */
    fun attachNewDialog(fragment: GrabRedPacketFragment)
}
