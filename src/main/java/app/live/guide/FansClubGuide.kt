/*
 * Fan club guide: creating its view records a trace event, and clicking it opens a chat reply,
 * records a click and dismisses the guide.
 */
package app.live.guide

import android.view.View
import app.renralor.ChatListGuidePresenter
import com.obratec.ting.android.live.common.chatlist.view.guide.SelvaRoFansClubView
import com.obratec.ting.android.live.hall.entity.PgcRoomDetail
import jx.LiveRoomTrace
import live.chat.ChatPresenter
import live.guide.AbstractGuide

/**
 * 加入粉丝团引导
 */
class FansClubGuide(guideComponent: ChatListGuidePresenter) :
    AbstractGuide(guideComponent) {

    override fun getGuideKey(): String {
        return "guide_fans_club"
    }


    override fun getGuideName(): String {
        return "加入粉丝团引导"
    }

    override fun createView(): View {
        LiveRoomTrace.trackFanGroupBubbleSlip()
        // Requires a non-null activity context; the !! throws NullPointerException otherwise.
        return SelvaRoFansClubView(guideComponent.getActivityContext()!!).apply {
            // Only a PgcRoomDetail supplies an image, its middleCoverUrl; any other detail, or a
            // null URL, yields an empty string.
            val content = when (val detail = guideComponent.getLiveDetail()) {
                is PgcRoomDetail -> detail.middleCoverUrl ?: ""
                else -> ""
            }
            bindContent(content, "喜欢就加入房间的粉丝团吧~") {
                guideComponent.getComponent(ChatPresenter::class.java)?.onReplyMessage()
                LiveRoomTrace.trackFanGroupBubbleClick()
                dismiss()
            }

        }
    }
}
