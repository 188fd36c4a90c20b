/*
 * Defines the newcomer say-hi guide. Building its view records a trace event and binds the host
 * uid, or 0 when the room detail is missing, together with a greeting. A click tells the
 * ChatSayHiView component the greeting was sent, records a click event and dismisses the guide.
 */
package app.selvaro

import android.view.View
import com.obratec.ting.android.live.common.chatlist.view.guide.SelvaRoSayHiView
import live.guide.AbstractGuide
import live.guide2.ChatSayHiView
import app.chatlist.guide.ChatListGuideComponent as LiveGuideFragment
import jx.LiveRoomTrace

class SayHiGuide(guideComponent: LiveGuideFragment) : AbstractGuide(guideComponent) {
    override fun getGuideKey(): String = "guide_say_hi"
    override fun getActionName(): String = "新人打招呼引导"
    override fun createView(): View {
        LiveRoomTrace.trackRoomShareSlip()
        return SelvaRoSayHiView(guideComponent.context).apply {
            //绑定数据
            bind(guideComponent.liveDetail?.hostUid ?: 0L, "欢迎来到我的直播间") { v: View? ->
                //点击事件
                guideComponent.getComponent(ChatSayHiView::class.java)?.onSayHiSent()
                LiveRoomTrace.trackRoomShareClick()
                dismiss()
            }
        }
    }
}
