/*
 * Extends the red-pack guide condition so it also returns true when the room has a
 * ZenmeRelComponent whose vote condition is not met.
 */
package room.vote

import app.live.giftguide.RedPackGuideCondition
import com.obratec.ting.android.live.host.fragment.room.BaseRoomFragment
import live.overlay.ZenmeRelComponent

class VoteComponentCheck(private val room: BaseRoomFragment<*>?) : RedPackGuideCondition(room) {
    override fun isChecked(): Boolean {
        // 调用父类的检查逻辑
        val superChecked = super.isChecked()
        
        // 额外检查投票组件是否存在
        val hasVoteComponent = room?.findComponent("ZenmeRelComponent") as ZenmeRelComponent?
        val voteConditionFailed = if (hasVoteComponent != null) {
            !hasVoteComponent.isVoteConditionMet()
        } else {
            // With no room or no component, the parent's result alone decides.
            false
        }
        
        // 返回原有条件或投票相关条件
        return superChecked || voteConditionFailed
    }
}
