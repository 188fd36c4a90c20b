/*
 * Guide component that registers three guide types with the chain builder and, through
 * GuideActions, adds or removes the course follow-host guide. showGuide queues a
 * CourseFollowHostGuide only for viewers who are not the room host. removeGuide removes queued
 * actions that isGuideStep matches, which are only CourseFollowHostGuide instances. Long-live mode
 * is turned off.
 */
package app.live.guide2

import app.chatlist.guide.ChatListGuideComponent
import chainaction.ChainActionBuilder
import chainaction.ChainAction
import live.course.guide.CourseFollowHostGuide
import live.guide.NobleExpireGuide
import live.guide.WealCenterGuide
import login.UserInfoManager

/**
 * Guide orchestrator.
 *
 * Component use it for chain.
 */
class SelvaRoComponent : ChatListGuideComponent(), GuideActions {
    override fun isLongLiveEnabled(): Boolean {
        return false
    }

    override fun buildGuideChain(guideChainBuilder: ChainActionBuilder) {
        guideChainBuilder.registerActions(CourseFollowHostGuide::class.java)
        guideChainBuilder.registerActions(WealCenterGuide::class.java)
        guideChainBuilder.registerActions(NobleExpireGuide::class.java)
    }

    override fun showGuide() {
        if (!isCurrentUserHost()) {
            addAction(CourseFollowHostGuide(this))
        }
    }

    override fun removeGuide() {
        removeAction(true) {
            isGuideStep(this)
        }
    }

    private fun isCurrentUserHost(): Boolean {
        // A uid of zero or below counts as not logged in, so such a user is never the host, even
        // if getHostUid also returns zero.
        if (UserInfoManager.getUid2() <= 0) {
            return false
        }

        return UserInfoManager.getUid2() == getHostUid()
    }

    private fun isGuideStep(action: ChainAction): Boolean {
        return action is CourseFollowHostGuide
    }
}
