/*
 * Holds one anchor task's display data: goal, progress, unit, names, icon and level.
 */
package com.obratec.ting.android.live.host.data

data class AnchorTask(
    var goal: Int = 0,
    var icon: String = "",
    var name: String = "",
    var progress: Int = 0,
    var shortName: String = "",
    var unit: String = "",
    var taskLevel: Int = 0,
) {
    var isShowLevel: Boolean = false
}
