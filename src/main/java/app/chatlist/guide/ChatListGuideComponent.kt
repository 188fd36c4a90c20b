/*
 * Turns live-room messages into chat-list guides and runs them one at a time through a lazily
 * built action chain, showing each in a chat-area container made with the component view. Message
 * callbacks build a guide, skip it when one of the same kind is already queued or running, and
 * hand it to addAction, which drops it while the room reports interactive. Attaching to a room
 * starts the chain and registers listeners. Detaching or switching stops the long-lived guide,
 * zeroes every exposure counter and resets the chain. Subclasses supply the chain's contents and
 * decide whether newbie-guide removal is listened for.
 */
package app.chatlist.guide

import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.abtest.ConfigCenterImpl

import chat.list.ChatListBiz

import chainaction.ActionChain
import chainaction.ChainActionBuilder
import chainaction.ChainAction

import com.obratec.ting.android.live.common.chatlist.view.LiveChatAreaCContainer
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail
import com.obratec.ting.android.live.common.lib.entity.LiveCommonActGiftGuideMsg
import com.obratec.ting.android.live.common.lib.entity.LiveNewbieGuideMsg
import com.obratec.ting.android.live.common.lib.entity.LiveNobelBenefitMsg
import com.obratec.ting.android.live.common.lib.entity.LiveNobleExpireNotifyMsg
import com.obratec.ting.android.live.common.lib.entity.LiveSurprisePackModel
import com.obratec.ting.android.live.common.lib.entity.LiveWealCenterModel
import com.obratec.ting.android.live.common.lib.manager.NewbieGuideManager
import com.obratec.ting.android.live.common.lib.utils.showOrGone
import com.obratec.ting.android.live.host.components.RoomDataComponent
import com.obratec.ting.android.live.host.components.guide.chatlist.bean.ChatListGuideOnlineConfig
import com.obratec.ting.android.xmutil.Logger

import events.GuideEvents

import live.guide.AbstractGuide
import live.guide.DailyGiftButtonGuide
import live.guide.DailyGiftNoButtonGuide
import live.guide.NobleBenefitGuide
import live.guide.NobleExpireGuide
import live.guide.SurprisePackGuide
import live.guide.TimeRestrictedGiftGuide
import live.guide.WealCenterGuide

import live.setting.LiveSettingManager

abstract class ChatListGuideComponent : RoomDataComponent<BaseRoomDetail>(),
    ChatListGuideCallback,
    GuideEvents.Listener {

    companion object

    /**
     * Set only by createComponentView; every show, hide and visibility call goes through it and
     * does nothing while it is null.
     */
    private var chatAreaContainer: LiveChatAreaCContainer? = null
    /**
     * Long-lived guide kept outside the chain: started after a chat guide hides, stopped and
     * cleared on detach and switch, and read by isLongSelvaRoShowing.
     */
    private var currentGuide: AbstractGuide? = null

    /**
     * Built on first access, normally in onAttachRoom; buildGuideChain runs once here so the
     * subclass adds its actions before commit, and the listener logs the chain state on each
     * notification.
     */
    private val guideChain: ActionChain by lazy {
        val delay = LiveSettingManager.getRoomDelayShowPopMillis()
        val chain = ActionChain.create(delay)
        val builder = ChainActionBuilder(chain)
        buildGuideChain(builder)
        builder.commit()
        chain.setListener {
            ChatListBiz.log(chain.toString(), "ChatList_Guide_Chain")
        }
        chain
    }

    /**
     * Read from the config center once and cached for the component's life, so later config
     * changes are not picked up.
     */
    private val guideConfig: ChatListGuideOnlineConfig by lazy {
        val json = ConfigCenterImpl.getInstance()
            .getStringOrDefault("live", "live_chat_guide_config", "")
        ChatListGuideOnlineConfig.parse(json)
    }

    /**
     * Exposure counters keyed by config key; entries stay for the component's life and only their
     * values are zeroed on detach and switch.
     */
    private val exposeTracks: MutableMap<String, ExposeTrack> = mutableMapOf()

    private val removalListener by lazy {
        GuideRemovalListener(this)
    }

    abstract fun isLongLiveEnabled(): Boolean

    abstract fun buildGuideChain(guideChainBuilder: ChainActionBuilder)

    override fun onAttachRoom() {
        super.onAttachRoom()
        // Removal on detach and switch is guarded by the same check.
        if (isLongLiveEnabled()) {
            NewbieGuideManager.addListener(removalListener)
        }
        guideChain.scheduleLazyProceed()
        GuideEvents.instance().addListener(this)
    }

    /**
     * Stops the long-lived guide before the chain is reset, and unregisters both listeners before
     * the base class detaches.
     */
    override fun onDetachRoom() {
        currentGuide?.stop()
        currentGuide = null
        for ((_, track) in exposeTracks) {
            track.reset()
        }
        guideChain.reset(false)
        if (isLongLiveEnabled()) {
            NewbieGuideManager.removeListener(removalListener)
        }
        GuideEvents.instance().removeListener(this)
        super.onDetachRoom()
    }

    /**
     * Unlike onDetachRoom, it resets the chain with true and leaves the GuideEvents listener
     * registered, so event callbacks keep arriving across the switch.
     */
    override fun onSwitchRoom2(newRoomId: Long, newArgs: Bundle?) {
        currentGuide?.stop()
        currentGuide = null
        for ((_, track) in exposeTracks) {
            track.reset()
        }
        guideChain.reset(true)
        if (isLongLiveEnabled()) {
            NewbieGuideManager.removeListener(removalListener)
        }
        super.onSwitchRoom2(newRoomId, newArgs)
    }

    /**
     * With no roomComponentInterface the room counts as not interactive and the guide is queued;
     * when it reports interactive the guide is only logged and dropped, and prepareAnimPlay has
     * run either way.
     */
    open fun addAction(action: AbstractGuide) {
        prepareAnimPlay()
        val intercept = roomComponentInterface?.isRoomInteractive ?: false
        ChatListBiz.log(
            "插入普通引导(${action.hashCode()}): addAction() 是否拦截($intercept) -> ${action.getGuideKey()}," +
            " 当前执行情况: $guideChain",
            "ChatList_Guide",
        )
        if (!intercept) {
            guideChain.addAction(action)
        }
    }

    override fun onNobleExpire(expireInfo: LiveNobleExpireNotifyMsg?) {
        // Null messages are ignored; any other message queues a new guide without a duplicate
        // check.
        if (expireInfo == null) return
        addAction(NobleExpireGuide(this, expireInfo))
    }

    /**
     * No duplicate check: each received pack queues its own guide.
     */
    override fun onSurprisePackReceived(msg: LiveSurprisePackModel) {
        addAction(SurprisePackGuide(this, msg))
    }

    override fun dismissCurrentGuide() {
        // Returns quietly when nothing runs. The match compares class names, so a subclass of
        // either daily gift guide has a different name and is not paused.
        val current = guideChain.getCurrent() ?: return
        // Only daily gift guides are paused here
        val guideClass = listOf(
            DailyGiftButtonGuide::class.java,
            DailyGiftNoButtonGuide::class.java
        ).find {
            it.name == current::class.java.name
        }
        if (guideClass != null) {
            current.pause()
        }
    }

    override fun onOrientationChanged2(orientation: Int, isSameOrientation: Boolean) {
        super.onOrientationChanged2(orientation, isSameOrientation)
        // The container is hidden in landscape and shown in portrait.
        chatAreaContainer?.showOrGone(!isLandscape())
    }

    override fun onInputShowChanged(isInput: Boolean) {
        super.onInputShowChanged(isInput)
        // Shown only when the input is closed and the screen is in portrait.
        chatAreaContainer?.showOrGone(!isInput && !isLandscape())
    }

    open fun getOnlineConfig(): ChatListGuideOnlineConfig {
        return guideConfig
    }

    protected fun getRepeatFollowGuideGapMs(): Long {
        // Converts the configured gap from seconds to milliseconds and clamps it at zero: 3 gives
        // 3000, and a negative value gives 0.
        val sec = getOnlineConfig().repeatFollowUserGuideGap
        return (
            sec * 1000
        ).toLong().coerceAtLeast(0L)
    }

    fun hasVisibleGuide(): Boolean {
        // Reports the room's message-enabled flag, and false when there is no room interface.
        return roomComponentInterface?.isMessageEnabled ?: false
    }

    protected fun hasGuide(
        executingIncluded: Boolean,
        actionClasses: List<Class<out ChainAction>>
    ): Boolean {
        return guideChain.containsAction(executingIncluded, actionClasses)
    }

    protected fun isExistAction(
        executingIncluded: Boolean,
        filterCondition: ChainAction.() -> Boolean
    ): Boolean {
        return guideChain.anyMatch(executingIncluded, filterCondition)
    }

    /**
     * Creates and stores a zeroed track on the first request for a key, then returns that same
     * instance, so callers update the shared counters in place.
     */
    open fun getExposeTrack(configKey: String): ExposeTrack {
        var track = exposeTracks[configKey]
        if (track == null) {
            track = ExposeTrack()
            exposeTracks[configKey] = track
        }
        return track
    }

    override fun removeActions(includeExecuting: Boolean) {
        // The always-true filter matches every action; the running one is included only on
        // request, and it is not aborted.
        guideChain.removeActions(includeExecuting, false) {
            true
        }
    }

    override fun removeGuideType(guideType: Int) {
        // Includes the running guide; only TimeRestrictedGiftGuide instances of that type match.
        removeAction(true) {
            this is TimeRestrictedGiftGuide && this.guideType == guideType
        }
    }

    override fun hasActiveGuide(): Boolean {
        // True when either the chain's current guide or the long-lived guide is visible.
        return isCurrentActionLongLive() || isLongSelvaRoShowing()
    }

    override fun onNewbieGuide(guideInfo: LiveNewbieGuideMsg.GuideModel) {
        // Keeps one TimeRestrictedGiftGuide per newbie type: if one with this type is queued or
        // running, the message is dropped.
        val has = isExistAction(true) {
            this is TimeRestrictedGiftGuide && guideType == guideInfo.type
        }
        if (has) return
        addAction(TimeRestrictedGiftGuide(this, guideInfo))
    }

    override fun onActGiftGuide(guideMsg: LiveCommonActGiftGuideMsg) {
        val has: Boolean
        // Type 1 is checked against button guides and every other type against no-button guides,
        // so one of each can be queued at once; the when below picks the class by the same rule.
        if (guideMsg.type == 1) {
            has = hasGuide(true, listOf(DailyGiftButtonGuide::class.java))
        } else {
            has = hasGuide(true, listOf(DailyGiftNoButtonGuide::class.java))
        }
        ChatListBiz.log(
            "每日任务引导尝试展示，当前存在同类引导(${has}): 消息内容 $guideMsg",
            "ChatList_Guide",
        )
        if (has) return
        val guide =
            when (guideMsg.type) {
                1 -> {
                    DailyGiftButtonGuide(this, guideMsg)
                }

                else -> {
                    DailyGiftNoButtonGuide(this, guideMsg)
                }
            }
        addAction(guide)
    }

    override fun onSlideMoreSelvaRoVisibleChanged(visible: Boolean) {
        super.onSlideMoreSelvaRoVisibleChanged(visible)
        // Only logs the change; no guide is removed here.
        Logger.d(
            "Live_Component",
            "onSlideMoreSelvaRoVisibleChanged visible $visible clearAllGuide "
        )
    }

    override fun onNobelBenefit(msg: LiveNobelBenefitMsg?) {
        if (msg == null) return
        addAction(NobleBenefitGuide(this, msg))
    }

    override fun onWealCenterMsg(msg: LiveWealCenterModel?) {
        if (msg == null) return
        addAction(WealCenterGuide(this, msg))
    }

    override fun createComponentView(
        inflater: LayoutInflater,
        attrs: AttributeSet?,
        container: ViewGroup?
    ): View {
        val viewContainer =
            LiveChatAreaCContainer(context)
        // Clipping is off so guide views may draw outside the container's bounds.
        viewContainer.setClipChildren(false)
        chatAreaContainer = viewContainer
        return viewContainer
    }

    open fun showGuideView(guideView: View) {
        // Deferred until the guide view is inflated, since chatAreaContainer is set only in
        // createComponentView.
        runAfterInflate {
            chatAreaContainer?.show(guideView)
        }
    }

    open fun setGuideVisible(show: Boolean) {
        // Deferred the same way as showGuideView.
        runAfterInflate {
            chatAreaContainer?.showOrGone(show)
        }
    }

    open fun isLongSelvaRoShowing(): Boolean {
        return currentGuide?.isVisible() ?: false
    }

    open fun isCurrentActionLongLive(): Boolean {
        // No current action, or one that is not an AbstractGuide, counts as not long-live.
        return (guideChain.getCurrent() as? AbstractGuide)?.isVisible() ?: false
    }

    protected fun removeAction(
        executingIncluded: Boolean,
        executingAbort: Boolean = false,
        filterCondition: ChainAction.() -> Boolean
    ): Boolean {
        // executingAbort defaults to false, and the result comes straight from the chain.
        return guideChain.removeActions(executingIncluded, executingAbort, filterCondition)
    }

    override fun hideGuide(withAnimation: Boolean, activateLongSelvaRo: Boolean) {
        // Logs the current chain guide and the long-lived guide first; with no container, neither
        // the hide nor its completion callback runs.
        ChatListBiz.log(
            "普通引导隐藏(${guideChain.getCurrent()?.hashCode()} 带动画: ${withAnimation}" +
                ")，尝试展示常驻引导(${activateLongSelvaRo}): 常驻引导(${currentGuide?.hashCode()})",
            "ChatList_Guide"
        )
        // The long-live guide is shown only after the hide finishes, so the two never animate
        // at once.
        chatAreaContainer?.hide(withAnimation) {
            if (activateLongSelvaRo) {
                currentGuide?.start()
            }
        }
    }

    /**
     * Per-key exposure record holding the first exposure time and a count, both zero when new or
     * after reset. Its fields are mutable, so the instance from getExposeTrack is updated in
     * place.
     */
    data class ExposeTrack(
        var firstExposeTs: Long = 0L,
        var exposeCount: Int = 0
    ) {
        override fun toString() =
            "Track(firstExposeTs: $firstExposeTs, exposeCount: $exposeCount)"

        fun reset() {
            firstExposeTs = 0L
            exposeCount = 0
        }
    }

    /**
     * Registered with NewbieGuideManager only when long-live mode is on. For type 1 or 2 it drops
     * queued TimeRestrictedGiftGuides of that type and leaves a running one in place; other types
     * are ignored.
     */
    private class GuideRemovalListener(
        private val component: ChatListGuideComponent
    ) : NewbieGuideManager.GuideListener {
        override fun onGuideTypeChanged(guideType: Int) {
            when (guideType) {
                1 -> {
                    component.removeAction(false) {
                        val guide = this as? TimeRestrictedGiftGuide
                        guide != null && guide.guideType == 1
                    }
                }

                2 -> {
                    component.removeAction(false) {
                        val guide = this as? TimeRestrictedGiftGuide
                        guide != null && guide.guideType == 2
                    }
                }
            }
        }
    }

}
