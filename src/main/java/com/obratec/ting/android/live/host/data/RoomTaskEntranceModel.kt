/*
 * Holds data for the room-entry task popup; its fields default to zero, an empty string or an
 * empty list.
 */
package com.obratec.ting.android.live.host.data

import androidx.annotation.Keep

import java.util.ArrayList

/**
 * 进入房间任务弹窗
 */
@Keep
class RoomTaskEntranceModel {
    var type = 0
    var tasks: MutableList<AnchorTask> = ArrayList<AnchorTask>()
    var url: String = ""
    var level = 0
    var xmRequestId: String = ""
    var localName: String? = ""

    /**
     * Prints only the number of tasks, not the tasks themselves.
     */
    override fun toString(): String {
        return "RoomTaskEntranceModel( localName=$localName) type=$type, \n tasks=${tasks.size}, \nurl='$url', \n level=$level, xmRequestId='$xmRequestId', "
    }


    /**
     * 是否需要上报
     */
    var uploadTrace = false
}
