/*
 * Describes negative-feedback choices as groups that carry a name and day and night icons, each
 * group holding sub-options with their own toast text.
 */
package com.obratec.ting.android.live.common.lib.negativefeedback

import androidx.annotation.Keep

@Keep
class LiveNegativeFeedbackModel {

    /**
     * This stays null when no groups are present, and each group's subOptions can be null too.
     */
    var data: List<LiveNegativeFeedbackOptionGroup>? = null

    @Keep
    class LiveNegativeFeedbackOptionGroup {
        var id: Long = 0
        var name: String = ""
        var iconDay: String = ""
        var iconNight: String = ""
        var subOptions: List<LiveNegativeFeedbackOption>? = null
    }
    @Keep
    class LiveNegativeFeedbackOption {
        var id: Long = 0
        var name: String = ""
        var toast: String = ""
    }
}
