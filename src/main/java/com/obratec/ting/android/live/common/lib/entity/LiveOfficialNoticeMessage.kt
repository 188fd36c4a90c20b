/*
 * Carries an official live-room notice: a dialogAction, a nullable title and txt, and a processId
 * that every caller must pass because it has no default.
 */
package com.obratec.ting.android.live.common.lib.entity

import androidx.annotation.Keep

@Keep
data class LiveOfficialNoticeMessage(
    var dialogAction: String = "",
    var title: String? = "",
    var txt: String? = "",
    var processId: Int
) {

    /**
     * These are plain constants, and nothing in this class checks dialogAction or processId
     * against them.
     */
    companion object {
        //1 选择录播与顺延
        const val RESP_CHOOSE_DELAY = 1

        //10 按时上课
        const val RESP_ON_TIME = 10


        //选择录播
        const val FORCE_RECOMMEND = "FORCE_RECOMMEND"

        //选择顺延
        const val FORCE_AHEAD = "FORCE_AHEAD"

        //讲师选择录播与顺延
        const val HOST_CHOOSE = "HOST_CHOOSE"

        //讲师选择按时上课
        const val HOST_ON_TIME = "HOST_ON_TIME"
    }
}
