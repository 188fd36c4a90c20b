/*
 * Builds the join-fans-club guide bubble. createView records an exposure event, then creates the
 * view bound to the room host's uid. Its click asks the ChatRoomActions component to open a
 * profile and then closes the guide.
 */
package app.selvaro

import android.view.View
import app.chat.ChatRoomActions
import com.obratec.ting.android.live.common.chatlist.view.guide.SelvaRoFansClubView
import jx.LiveRoomTrace
import live.guide.AbstractGuide
import app.chatlist.guide.ChatListGuideComponent as LiveGuideFragment

/**
 * 加入粉丝团引导视图。
 * 点击后打开粉丝团相关页面并关闭引导。
 *
 *   - guideKey = "guide_fans_club"，guideName = "加入粉丝团引导"
 *   - 埋点：LiveRoomTrace.trackFanGroupBubbleSlip
 */
class FansClubGuide(guideComponent: LiveGuideFragment) : AbstractGuide(guideComponent) {

    override fun getGuideKey(): String = "guide_fans_club"

    override fun getGuideName(): String = "加入粉丝团引导"

    override fun createView(): View {
        LiveRoomTrace.trackFanGroupBubbleSlip()
        val selvaRoFansClubView = SelvaRoFansClubView(guideComponent.context)
        val baseRoomDetail = guideComponent.liveDetail
        // Uses uid 0 when the room detail is not loaded yet.
        selvaRoFansClubView.bindUser(
            baseRoomDetail?.hostUid ?: 0L,
            View.OnClickListener { view: View? ->
                val chatRoomActions = guideComponent.getComponent(ChatRoomActions::class.java)
                // ChatRoomActions is looked up on every click. If no such component is found, the
                // click only dismisses the guide.
                chatRoomActions?.openProfile()
                dismiss()
            })
        return selvaRoFansClubView
    }
}
