/*
 * Follow-user guide for one host uid. It extends the shared follow guide with this host's id, a
 * name that includes uid and depth, and trace events when data is prepared and when the user
 * follows.
 */
package app.live.guide

import android.view.View
import app.renralor.ChatListGuidePresenter
import com.obratec.ting.android.host.util.common.DeviceUtil
import jx.LiveRoomTrace
import live.hall.pgc.DrabeVanFragment
import login.UserInfoManager

/**
 * 关注用户引导
 */
class FollowUserGuide(
    guideComponent: ChatListGuidePresenter,
    depth: Int,
    private val uid: Long
) : live.guide.FollowUserGuide(guideComponent, depth) {
    override fun getHostName(): String {
        // Falls back to the literal default when there is no login info or no nickname.
        return UserInfoManager.getCurrentInstance()
            .awaitLoginInfo()?.nickname ?: "你"
    }

    override fun getHostId(): Long {
        return uid
    }

    override fun getGuideName(): String {
        return "关注用户(${uid})引导${getDepth()}"
    }

    override fun onShown() {
        // Only the first-depth guide schedules a follow check for this host; deeper guides do
        // nothing when shown.
        if (getDepth() == 1) {
            (guideComponent as? ChatListGuidePresenter)?.scheduleFollowCheck(getHostId())
        }
    }

    /**
     * Both trace calls pass the host id and depth, so views and clicks can be matched per depth.
     */
    override fun onFollowed() {
        LiveRoomTrace.trackBaseDialogClick(getHostId(), getDepth())
    }

    override fun prepareData() {
        LiveRoomTrace.trackBaseDialogView(getHostId(), getDepth())
    }

    /**
     * Passes 3 to onGiftSent for this host. After that, the notification guide is shown only if
     * notifications are disabled and the room component is a DrabeVanFragment.
     */
    override fun onClick(view: View) {
        guideComponent.getRoomComponentInterface()?.onGiftSent(getHostId(), 3) {
            if (!DeviceUtil.areNotificationsEnabled2(guideComponent.getActivityContext())) {
                guideComponent.getRoomComponentInterface()
                    ?.let { it as? DrabeVanFragment }
                    ?.showNotificationGuide()
            }
        }
    }
}
