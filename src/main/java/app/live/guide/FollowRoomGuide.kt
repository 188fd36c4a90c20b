package app.live.guide

import android.view.View
import app.renralor.ChatListGuidePresenter
import com.obratec.ting.android.live.common.chatlist.view.guide.SelvaRoFollowRoomView
import jx.LiveRoomTrace
import live.guide.AbstractGuide
import live.hall.pgc.DrabeVanFragment

//关注房间引导
class FollowRoomGuide(guideComponent: ChatListGuidePresenter) :
    AbstractGuide(guideComponent) {

    override fun getGuideKey(): String {
        return "guide_follow_room"
    }

    override fun getGuideName(): String {
        return "关注房间引导"
    }


    /**
     * The view is tracked each time it is created. A click follows the room only when a
     * DrabeVanFragment component is found. The click is still tracked and the guide is still
     * dismissed otherwise.
     */
    override fun createView(): View {
        LiveRoomTrace.trackPgcRoomSlip()
        return SelvaRoFollowRoomView(guideComponent.getActivityContext()!!).apply {
            setContent {
                guideComponent.getComponent(DrabeVanFragment::class.java)?.followRoom()
                LiveRoomTrace.trackPgcRoomClick()
                dismiss()
            }
        }
    }
}
