/*
 * Builds the first follow-host guide, which also offers a say-hi action. createView reads the
 * pending say-hi message from the ChatSayHiView component. It binds that message into a
 * SayHiCallback and passes the callback to the view with the host uid and the viewer's nickname.
 * Showing this guide asks the chat-list component to schedule the first follow guide.
 */
package app.selvaro

import android.view.View
import com.obratec.ting.android.live.common.chatlist.view.guide.SelvaRoFollowHostWithSayHiView
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage
import component.GuideComponent
import jx.LiveRoomTrace
import live.guide.AbstractGuide
import live.guide2.ChatSayHiView
import app.chatlist.guide.ChatListGuideComponent as LiveGuideFragment
import login.UserInfoManager

/**
 * 关注主播引导视图（带 SayHi）。
 * 引导用户关注房间主播，并支持 SayHi 互动。
 *
 *   - guideKey = "guide_follow_user"
 */
class FollowHostSayHiGuide(guideComponent: LiveGuideFragment) : AbstractGuide(guideComponent) {

    override fun getGuideKey(): String = "guide_follow_user"

    override fun getGuideName(): String = "关注主播引导1"

    override fun onShown() {
        val selvaRoFragment = guideComponent as? LiveGuideFragment
        // The cast is checked, so if guideComponent is not a ChatListGuideComponent, nothing is
        // scheduled.
        selvaRoFragment?.scheduleFirstGuide()
    }

    override fun createView(): View {
        LiveRoomTrace.trackDialogShowView(1)
        val chatSayHiView = guideComponent.getComponent(ChatSayHiView::class.java)
        val message = chatSayHiView?.getSayHiMessage()
        // True only when a message exists and its custom action is not yet consumed. A missing
        // component or message gives false.
        val isEnabled = message?.isCustomActionConsumed() == false

        val selvaRoFollowHostWithSayHiView = SelvaRoFollowHostWithSayHiView(guideComponent.context)
        val baseRoomDetail = guideComponent.liveDetail as BaseRoomDetail?
        val nickname = UserInfoManager.getCurrentInstance().awaitLoginInfo()?.nickname ?: "你"
        // The message captured now is the one SayHiCallback will show later. The view is not
        // refreshed if that message changes afterwards.
        selvaRoFollowHostWithSayHiView.bind(
            baseRoomDetail?.hostUid ?: 0L,
            nickname,
            isEnabled,
            SayHiCallback(guideComponent, message)
        )
        return selvaRoFollowHostWithSayHiView
    }

    /**
     * 引导视图按钮回调。
     *   - onFollowLaterClick() 直接关闭引导
     *   - onResponseClick() 调用 onRoomTabChanged(3)，埋点 trackLiveRoomFollow
     *   - onSayHiClick() 调用 ChatSayHiView.showSayHi，埋点 trackShowNumClick
     */
    inner class SayHiCallback(
        private val guideComponent: GuideComponent,
        private val sayHiMessage: CommonChatMessage?
    ) : SelvaRoFollowHostWithSayHiView.HostActionListener {

        override fun onFollowLaterClick(view: View) {
            dismiss()
        }

        override fun onResponseClick(view: View) {
            val roomComponentContract = guideComponent.roomComponentInterface
            // Switches the room to tab 3 before tracing and dismissing. A missing room component
            // skips only the tab switch.
            roomComponentContract?.onRoomTabChanged(3)
            LiveRoomTrace.trackLiveRoomFollow(1)
            dismiss()
        }

        override fun onSayHiClick(view: View) {
            // With no say-hi message, the click does nothing and the guide stays open.
            if (sayHiMessage != null) {
                val chatSayHiView = guideComponent.getComponent(ChatSayHiView::class.java)
                // If the ChatSayHiView component is gone by now, only the trace and the dismiss
                // run.
                chatSayHiView?.showSayHi(sayHiMessage)
                LiveRoomTrace.trackShowNumClick()
                dismiss()
            }
        }
    }
}
