/*
 * Base class for chat-area guides, each run as one step of a chain. start either ends the step at
 * once through onDismiss, when the frequency cap is hit or another guide is visible, or queues
 * showGuide with ChainManager together with the three state checkers. showGuide builds and shows
 * the view, then posts showAction for the stay time. pause hides the guide, calls onShown and
 * posts dismissAction after the common gap, and onDismiss then calls proceed to hand control back
 * to the chain. stop cancels both timers, removes the queued entry, calls onHidden and hides the
 * guide at once.
 */
package live.guide

import android.view.View
import androidx.annotation.CallSuper
import app.async.TaskScheduler
import app.chatlist.guide.ChatListGuideComponent
import app.log2.BaseXmLogger
import chat.list.ChatListBiz
import chainaction.ChainAction
import live.chain.manager.ChainManager
import app.liveevent.LiveEventCenter
import app.mainarea.MainAreaAnimConfig
import live.host.state.LiveRoomComponentCondition
import live.room.state.LandscapeChecker
import live.room.state.PlayingStateChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * C 区引导的抽象类，通过 {@link ChatListGuideComponent} 控制 C 区引导的展示和隐藏
 *
 * @property guideComponent C 区引导
 */
abstract class AbstractGuide(@get:JvmName("guideComponentProperty") protected val guideComponent: ChatListGuideComponent) : ChainAction() {
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private var visible = false // 是否正在展示
    private var guideView: View? = null // 引导 View
    /**
     * Makes pause run at most once. It is also set on both early-exit paths of start, so any later
     * pause or dismiss call does nothing.
     */
    private var started = false // 是否已经执行过消失流程
    /**
     * Stay-time timeout posted by showGuide. When it fires it calls pause, which starts the
     * hide-then-gap sequence.
     */
    private val showAction = Runnable { pause() }
    /**
     * Posted by pause after the common gap. It runs onDismiss, so the next guide in the chain only
     * starts once the gap has passed.
     */
    private val dismissAction = Runnable { onDismiss() }
    private val strategies = arrayOf(
        PlayingStateChecker(guideComponent.getComponentHost()),
        LandscapeChecker(guideComponent.getComponentHost()),
        LiveRoomComponentCondition(guideComponent.getComponentHost())
    )

    override fun start() {
        // 首先查看是否命中频控，如果命中，则不展示
        if (!shouldShowByFrequency()) {
            ChatListBiz.log("ChatList_Guide", "普通引导展示(${hashCode()}): doAction() -> 被频控规则限时，直接跳过，展示下一个引导")
            // The step completes without any delay, and because started is set, the guide can
            // never be shown later.
            started = true
            // 被频控的引导，就不延时展示了，直接告诉调用方已经执行成功，可以去展示下一个引导
            onDismiss()
            return
        }
        ChatListBiz.log("ChatList_Guide", "普通引导展示(${hashCode()}): doAction() -> 弹窗避让判断，可能延后展示")
        // 首先查看 C 区是否还有引导 View 展示
        if (guideComponent.hasVisibleGuide()) {
            ChatListBiz.log("ChatList_Guide", "普通引导展示(${hashCode()}): doAction() -> 此时有上下滑引导正在展示，放弃这次C区引导")
            started = true
            onDismiss()
        } else {
            // Posts a main-area animation only for the follow, say-hi and fans-club keys. Any
            // other key posts nothing.
            trackGuideType()
            // The guide name is the queue key, and stop uses the same key to remove this entry.
            ChainManager.getInstance().enqueue({ showGuide(this) }, getGuideName(), true, *strategies)
        }
    }

    private fun trackGuideType() {
        when (getGuideKey()) {
            // 关注的引导
            "guide_follow_user" -> {
                LiveEventCenter.postMainAreaAnim(MainAreaAnimConfig.createFollow())
            }
            // 打招呼的引导
            "guide_say_hi" -> {
                LiveEventCenter.postMainAreaAnim(MainAreaAnimConfig.createWelcome())
            }
            // 灯牌的引导
            "guide_fans_club" -> {
                LiveEventCenter.postMainAreaAnim(MainAreaAnimConfig.createFansClub())
            }
            else -> {}
        }
    }

    /**
     * The attach listener is registered before showGuideView so that visible follows the view's
     * window attachment. The stay-time timer starts right after the view is shown.
     */
    private fun showGuide(action: AbstractGuide) {
        ChatListBiz.log("ChatList_Guide", "普通引导展示(${action.hashCode()}): doAction() -> ${action.getGuideKey()}, ${action.stayTimeMillis()} 毫秒后消失")
        val component = action.guideComponent
        val view = action.createView()
        view.addOnAttachStateChangeListener(attachListener)
        guideView = view
        // 展示
        component.showGuideView(view)
        // 展示时长结束后执行自动消失
        TaskScheduler.postMainDelayed(showAction, action.stayTimeMillis())
    }

    private val attachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            setAttached(true)
        }

        // On detach the listener clears visible, unregisters itself and drops the view reference,
        // so a detached view is not kept.
        override fun onViewDetachedFromWindow(v: View) {
            setAttached(false)
            guideView?.removeOnAttachStateChangeListener(this)
            guideView = null
        }
    }

    protected fun setAttached(attached: Boolean) {
        visible = attached
    }

    /**
     * 停止，不管这个引导是否展示了
     */
    final override fun stop() {
        // 移除待执行的任务
        TaskScheduler.removeMain(showAction)
        TaskScheduler.removeMain(dismissAction)
        ChainManager.getInstance().remove(getGuideName())
        // onHidden runs before the view is hidden. The scope is then cancelled, so stop ends this
        // guide's lifecycle.
        onHidden()
        // 移除可能存在的 View
        guideComponent.hideGuide(false, false)
        // 取消协程作用域
        scope.cancel()
    }

    /**
     * 暂停当前引导展示，切换到消失状态
     */
    final override fun pause() {
        // 如果已经触发了，这里直接忽略
        if (started) return
        // 记录是否触发
        started = true
        // Unlike stop, this hide is followed by onShown and a delayed onDismiss, so the chain
        // moves on only after commonGapMillis.
        guideComponent.hideGuide(true, false)
        onShown()
        // 延时关闭
        TaskScheduler.postMainDelayed(dismissAction, commonGapMillis())
    }

    /**
     * Dismisses the shown guide at once (e.g. after a click on it), the same way its stay time
     * ending does.
     */
    fun dismiss() {
        // Removing the stay-time timer keeps it from firing later. If dismissal has already
        // started, the following pause does nothing.
        TaskScheduler.removeMain(showAction)
        pause()
    }

    /**
     * 展示引导的具体实现
     */
    abstract fun createView(): View

    /**
     * 当这个引导完成时调用
     */
    @CallSuper
    protected open fun onDismiss() {
        // Hands control back to the chain so the next action can run. Overrides must call super or
        // the chain stalls.
        proceed()
    }

    protected open fun onShown() {}

    protected open fun onHidden() {}

    // --------- 一些判断 -------

    /**
     * 受消失的频控限制
     */
    private fun shouldShowByFrequency(): Boolean {
        // An empty key and the follow key are always allowed and never counted. For example, with
        // gap 3600 and count 2, the first call outside the window resets the timestamp and sets
        // the count to 1. A second call within the hour raises the count to 2, and a third returns
        // false. With the default gap of 0, nearly every call falls outside the window and resets
        // it. The counters are updated in start, before the guide is actually shown.
        val guideKey = getGuideKey()
        // 首先判断下当前这个引导的展示频次
        if (guideKey.isEmpty() || guideKey == "guide_follow_user") {
            // 安全校验，如果是空，没必要统计期
            // 关注可以无限弹出，不记录次数
            return true
        }
        val currentTime = System.currentTimeMillis()
        val config = readFrequencyConfig()
        val configGap = config.first
        val configCount = config.second

        val exposeTrack = guideComponent.getExposeTrack(guideKey)
        val gap = currentTime - exposeTrack.firstExposeTs
        ChatListBiz.log("ChatList_Guide", "判断普通引导频控是否可曝光(${hashCode()}): $exposeTrack, configGap: ${configGap * 1000L}, configCount: $configCount, gap: $gap")
        // 窗口期外，我就重新记录一个时间和家计数就好了
        if (gap > configGap * 1000L) {
            exposeTrack.firstExposeTs = currentTime
            exposeTrack.exposeCount = 1
            return true
        }
        // 窗口期内，看看是否达到了 count
        // 曝光数没达到配置数，允许执行展示
        if (exposeTrack.exposeCount < configCount) {
            exposeTrack.exposeCount += 1
            return true
        }
        // 窗口期内，曝光数达到了配置数，不允许执行展示
        return false
    }

    //----------- 工具相关 -------------

    /**
     * 当前引导类型
     */
    abstract fun getGuideKey(): String

    protected fun getGuideComponent() = guideComponent

    /**
     * Guides of the same class share this name and therefore share one queue key.
     */
    protected open fun getGuideName(): String = javaClass.simpleName

    protected fun getGuideView() = guideView

    protected fun setGuideView(view: View?) {
        guideView = view
    }

    /**
     * Follows window attachment only, not the started flag.
     */
    fun isVisible() = visible

    /**
     * 读取频控配置
     *
     * @return fir： 频控窗口期，秒为单位；sec： 频控窗口期内的展示次数
     */
    private fun readFrequencyConfig(): Pair<Int, Int> {
        // 首先查看频控配置
        val onlineConfig = guideComponent.getOnlineConfig()
        // Missing entries default to a gap of 0 seconds and a count of 1. Float values are
        // truncated, so 2.9 becomes 2.
        val gap = (onlineConfig.guideFrequency["${getGuideKey()}_gap"] ?: 0f).toInt()
        val count = (onlineConfig.guideFrequency["${getGuideKey()}_count"] ?: 1f).toInt()
        return Pair(gap, count)
    }

    // 读取普通引导的间隔，一个引导展示，多久后展示另外一个引导
    private fun commonGapMillis(): Long {
        val onlineConfig = guideComponent.getOnlineConfig()
        // The gap is converted from seconds to milliseconds, so 1.5 gives 1500. Negative values
        // are clamped to 0.
        return (onlineConfig.commonGuideGap * 1000).toLong().coerceAtLeast(0)
    }

    /**
     * 配置的引导展示时长
     */
    private fun stayTimeMillis(): Long {
        val onlineConfig = guideComponent.getOnlineConfig()
        val time = onlineConfig.guideStayTime[getGuideKey()]
        // 默认 5 秒
        return if (time != null) (time * 1000).toLong() else 5000L
    }
}
