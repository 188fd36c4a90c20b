/*
 * Callback for a tapped feedback option, with its group and the tapped view; each may be null.
 */
package com.obratec.ting.android.live.common.lib.negativefeedback

import android.view.View

interface NegativeFeedbackListener {
    fun onFeedbackClick(
        group: LiveNegativeFeedbackModel.LiveNegativeFeedbackOptionGroup?,
        item: LiveNegativeFeedbackModel.LiveNegativeFeedbackOption?,
        view: View?
    )
}
