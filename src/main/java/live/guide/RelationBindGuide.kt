/*
 * Shows a relation-binding notice from the bind message. No click handler is attached here, so it
 * leaves only through the stay-time timeout, dismiss or stop.
 */
package live.guide

import android.view.View
import app.chatlist.guide.ChatListGuideComponent
import com.obratec.ting.android.live.common.chatlist.view.guide.LiveRelationUserBindView
import com.obratec.ting.android.live.common.lib.entity.LiveRelationBindUserMsg

/**
 * 亲密关系绑定
 *
 */
class RelationBindGuide(
    guideComponent: ChatListGuideComponent,
    private val bindMsg: LiveRelationBindUserMsg,
) : AbstractGuide(guideComponent) {

    override fun getActionName(): String {
        return "用户亲密关系绑定"
    }

    override fun createView(): View {
        val context = getGuideComponent().activityContext!!
        return LiveRelationUserBindView(context).apply {
            setData(bindMsg)
        }
    }

    override fun getGuideKey(): String {
        return "relation_user_bind"
    }
}
