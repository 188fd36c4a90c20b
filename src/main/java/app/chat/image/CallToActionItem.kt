/*
 * Binds a chat system-notice row that shows the message text, optionally with a tappable
 * call-to-action label. Each bind logs a trace event and hides the bubble for a null message. It
 * shows plain text when the label left after stripTrailingPunctuation is blank. Otherwise the
 * label gets a click handler that logs a click trace and sends a local broadcast carrying the
 * message's keyBoardText.
 */
package app.chat.image

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.obratec.ting.android.live.common.lib.utils.ViewUtils2
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage
import app.resources2.ColorResources
import jx.LiveAnchorTrace
import broadcast.LocalBroadcastHelper

open class CallToActionItem : SystemNoticeCallToActionHolder {

    private val parentView: ViewGroup

    private val itemViewType: Int

    private val bizType: Int

    constructor(viewGroup: ViewGroup, itemViewType: Int, bizType: Int) : super(viewGroup, itemViewType) {
        this.parentView = viewGroup
        this.itemViewType = itemViewType
        this.bizType = bizType
    }

    override fun bindContent(msg: CommonChatMessage?) {
        // This runs before the null check, so every bind is traced, including binds that end up
        // hiding the bubble.
        LiveAnchorTrace.trackLiveInfoSlip(getTrackingType())
        if (msg == null) {
            bubbleView?.let { ViewUtils2.gone(it) }
            return
        }
        callToActionView?.setTextColor(
            ResourcesCompat.getColor(
                getContext().resources,
                ColorResources.livecomm_chat_system_notice_strong,
                null
            )
        )
        val btnText = stripTrailingPunctuation(msg.mBtnText)
        // A null or blank label means no button: only the content is set, and no click listener is
        // attached.
        if (btnText.isNullOrBlank()) {
            callToActionView?.setText(msg.getMsgContent())
            return
        }
        callToActionView?.setCallToAction(msg.getMsgContent(), btnText, View.OnClickListener {
            LiveAnchorTrace.trackLiveInfoClick(getTrackingType())
            val intent = Intent("com.ximalaya.ting.android.live.CLICK_FREE_DANMAKU_MSG")
            intent.putExtra("com.ximalaya.ting.android.live.KEY_CLICK_FREE_DANMAKU_MSG", msg.keyBoardText)
            LocalBroadcastHelper.getInstance(getContext()).sendBroadcast(intent)
        })
    }

    open fun getTrackingType(): String {
        // Only bizType 1 or 4 maps to "1". Every other value, including 0, maps to "-1".
        return if (bizType != 1 && bizType != 4) "-1" else "1"
    }


}
