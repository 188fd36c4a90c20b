/*
 * Supplies trace hooks, host data and click handling to FollowUserGuide for a follow-host guide.
 * depth chooses the trace type and decides whether showing this guide schedules another one.
 */
package app.selvaro

import android.view.View
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail
import jx.LiveRoomTrace
import guide.FollowUserGuide
import app.chatlist.guide.ChatListGuideComponent as LiveGuideFragment
import login.UserInfoManager

/**
 * 关注主播引导视图。
 * depth 区分第几次引导，埋点类型随 depth 变化；
 * depth 为 1 时，展示后安排下一次引导。
 */
class FollowHostGuide(guideComponent: LiveGuideFragment, depth: Int) : FollowUserGuide(guideComponent, depth) {

    override fun onFollowed() {
        // depth 1 reports trace type 2, and any other depth reports 3; onExposure maps depth the
        // same way.
        LiveRoomTrace.trackLiveRoomFollow(if (depth == 1) 2 else 3)
    }

    override fun onExposure() {
        LiveRoomTrace.trackDialogShowView(if (depth == 1) 2 else 3)
    }

    override fun onClick(view: View) {
        val roomComponentContract = guideComponent.roomComponentInterface
        roomComponentContract?.onRoomTabChanged(3)
    }

    override fun onShown() {
        // Only the depth-1 guide schedules the second guide, so the chain stops there. The cast is
        // checked, so a different component type simply skips scheduling.
        if (depth == 1) {
            val selvaRoFragment = guideComponent as? LiveGuideFragment
            selvaRoFragment?.scheduleSecondGuide()
        }
    }

    override fun getHostName(): String {
        val loginInfo = UserInfoManager.getCurrentInstance().awaitLoginInfo()
        // Uses "你" when no login info or nickname is available.
        return loginInfo?.nickname ?: "你"
    }

    override fun getHostId(): Long {
        val baseRoomDetail = guideComponent.liveDetail as BaseRoomDetail?
        return baseRoomDetail?.hostUid ?: 0L
    }

    /**
     * The name is offset by one, so depth 1 yields "关注主播引导2". FollowHostSayHiGuide uses the "1"
     * name.
     */
    override fun getGuideName(): String = "关注主播引导${depth + 1}"
}
