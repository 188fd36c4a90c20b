/*
 * Mutable holder for a negative-feedback model with its timing, sort order, position, index, type
 * and status; every field defaults to zero or null.
 */
package app.live.widget

import com.obratec.ting.android.live.common.lib.negativefeedback.LiveNegativeFeedbackModel

/**
 * 反馈数据对象
 */
class FeedbackState {

    var startTime: Long = 0
    var endTime: Long = 0
    var sortOrder: Int = 0
    var position: Int = 0
    var index: Int = 0
    var feedbackModel: LiveNegativeFeedbackModel? = null
    var type: Int = 0
    var status: Int = 0

    constructor()
}
