/*
 * Abstract follow-the-host guide whose subclasses supply the host data. createView calls
 * prepareData before getHostId and getHostName, so subclasses can fill those values there. Its key
 * is exempt from frequency capping and triggers the follow animation in the base class.
 */
package live.guide

import android.view.View
import app.chatlist.guide.ChatListGuideComponent
import com.obratec.ting.android.live.common.chatlist.view.guide.SelvaRoFollowHostView

/**
 * 引导关注用户的类
 *
 * @property guideComponent C区引导控制器
 * @constructor
 *
 * @param depth 第几层
 */
abstract class FollowUserGuide(
    guideComponent: ChatListGuideComponent,
    private val depth: Int,
) : AbstractGuide(guideComponent) {
    protected fun getDepth() = depth

    /**
     * 获取动作的名字
     */
    override fun getActionName(): String {
        // The depth is appended to the action name, so depth 2 gives a name ending in 2.
        return "关注用户引导$depth"
    }

    override fun createView(): View {
        // 准备数据，并保存
        prepareData()
        // 创建一个展示类型
        val context = getGuideComponent().activityContext!!
        return SelvaRoFollowHostView(context).apply {
            bindHost(getHostId(), getHostName(), depth > 1) { handleFollowClick(it) }
        }
    }

    /**
     * Order on tap: the subclass click hook, then the follow hook, then pause to hide and move on
     * to the next guide.
     */
    private fun handleFollowClick(view: View) {
        onClick(view)
        // 关注用户
        onFollowed()
        // 展示下一个引导
        pause()
    }

    /**
     * 在引导 View 创建前调用
     */
    abstract fun prepareData()

    /**
     * 在引导展示前会调用，提供被关注的房主 ID
     */
    abstract fun getHostId(): Long

    /**
     * 在引导展示前会调用，提供被关注的房主名字
     */
    abstract fun getHostName(): String

    /**
     * 点击引导后会调用
     *
     * @param view 引导view
     */
    abstract fun onClick(view: View)

    /**
     * 当引导的关注动作执行时会调用
     */
    abstract fun onFollowed()


    override fun getGuideKey(): String {
        return "guide_follow_user"
    }
}
