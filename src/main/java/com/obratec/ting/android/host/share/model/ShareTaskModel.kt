/*
 * Share task data: rule text, titles, the list of ShareVipTask entries and the current one, which
 * may be null.
 */
package com.obratec.ting.android.host.share.model

data class ShareTaskModel(
    var actRule: String = "",
    var title: String = "",
    var subTitle: String = "",
    var subTitle2: String = "",
    var commActItemDTO: MutableList<ShareVipTask> = ArrayList(),
    var currentAct: ShareVipTask? = null,
) {
    /**
     * String task-type keys and Long status codes, held as compile-time constants.
     */
    companion object {
        const val TASK_FIRST_SHARE = "firstShare"
        const val TASK_STREAM_SHARE = "streamShare"
        const val TASK_STATUS_DOING = 0L
        const val TASK_STATUS_COMPLETED_PENDING = 1L
        const val TASK_STATUS_RECEIVED = 2L
    }
}
