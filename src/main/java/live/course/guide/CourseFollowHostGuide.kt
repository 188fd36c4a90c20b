/*
 * Shows a follow-the-host guide in the course chat list and handles its click. createView reports
 * a view event, then builds the guide view bound to the host uid and attaches the inner click
 * listener. A click reports the event and sends a logged-out user to login. Otherwise it calls the
 * room component interface for the host with a source code and a callback that notifies
 * GuideDismissListener.
 */
package live.course.guide

import android.view.View
import app.chatlist.guide.ChatListGuideComponent
import app.live.guide2.GuideDismissListener
import app.live.tracking.traceFinishDialogClick
import app.live.tracking.traceFinishDialogView
import com.obratec.ting.android.live.common.chatlist.view.guide.CourseGuideFollowHostView
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail
import live.guide.AbstractGuide
import login.UserInfoManager

class CourseFollowHostGuide(guideComponent: ChatListGuideComponent) :
    AbstractGuide(guideComponent) {

    override fun getGuideKey(): String = "guide_course_follow_host"

    override fun getActionName(): String = "课程直播关注主播引导"

    override fun createView(): View {
        traceFinishDialogView(isLiveStarted)
        val view = CourseGuideFollowHostView(guideComponent.getContext())
        view.bindHost(getHostUid(), FollowHostClickListener())
        return view
    }

    private fun refreshFollowState() {
        guideComponent.getComponent(GuideDismissListener::class.java)?.onGuideDismissed()
    }

    private fun getHostUid(): Long {
        val detail: BaseRoomDetail? = guideComponent.liveDetail
        // A missing room detail gives 0.
        return detail?.hostUid ?: 0L
    }

    inner class FollowHostClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            val isLive = isLiveStarted
            traceFinishDialogClick(isLive)
            
            if (!UserInfoManager.isLoggedIn()) {
                UserInfoManager.loginWithDefault(guideComponent.getContext())
                // A logged-out user gets the login flow, and the guide closes without calling the
                // room interface.
                dismiss()
                return
            }
            
            // Live here means room status 1.
            val source = if (isLive) 6 else 3
            guideComponent.getRoomComponentInterface()?.onGiftSent(getHostUid(), source) { refreshFollowState() }
            dismiss()
        }
    }

    private val isLiveStarted: Boolean get() {
        val detail: BaseRoomDetail? = guideComponent.liveDetail
        // A null detail is not equal to 1, so it counts as not live.
        return detail?.status == 1
    }
}
