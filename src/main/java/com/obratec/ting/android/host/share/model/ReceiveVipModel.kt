/*
 * Holds a result code, which stays -1 until set, along with its message and back content.
 */
package com.obratec.ting.android.host.share.model

data class ReceiveVipModel(
    var activityErrorCode: Int = -1,
    var activityErrorMsg: String = "",
    var backContent: String = "",
) {
    /**
     * Known activityErrorCode values, of which only 0 is named as success.
     */
    companion object {
        const val CODE_SUCCESS = 0
        const val CODE_TASK_DONE = 1002
        const val CODE_TASK_NOT_REACHED = 1003
        const val CODE_TASK_FINISHED = 1004
        const val CODE_NEED_LOGIN = 1005
        const val CODE_OTHER_ERROR = 1006
    }
}
