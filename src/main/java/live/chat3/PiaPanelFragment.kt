/*
 * Runs a script-interaction panel inside a live room component. A LiveData mode switch drives it:
 * when the mode turns on, it builds a PiaPanelPresenter, attaches it to the panel container,
 * requests a position and applies cached audio effects; when the mode turns off, it destroys the
 * panel and restores default audio. A PiaStatusListener registered with ChatRoomManager feeds each
 * status response into applyPiaStatus, which switches drama, collapses the panel on the first
 * status, and updates progress and drama status. Chat messages, warnings and user joins become a
 * short hint, shown only in pia mode while the panel is expanded and the input is hidden. Panel
 * events go to the PiaStatusView component, which is looked up on each use.
 */
package live.chat3

import ENT.Base.PiaStatus
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.chat.tag.ChatTextSpans
import app.chatlist.model.MessageType2
import app.chatroom.request.DramaRequest
import com.obratec.ting.android.live.R.dimen as DimenIds
import app.live.mode.RoomModeManager
import app.live.pia.PiaPanel
import app.live.pia.PiaPanelEventHandler
import app.live.pia.PiaPanelPresenter
import app.livechat.ChatRoomManager
import app.livechat.LoveModeManager
import app.lifecycle.ReverbPreset
import app.lifecycle.VoiceChangerPreset
import app.resources4.LiveViewIds
import app.stats2.ToastUtil
import app.storage2.MmkvUtil
import text.StringUtils
import chatroom.ChatRoomConnectionManager
import com.obratec.ting.android.host.activity.MainActivity
import com.obratec.ting.android.live.R
import com.obratec.ting.android.live.biz.pia.entity.CommonPiaStatusRsp
import com.obratec.ting.android.live.biz.pia.entity.PiaDramaDetail
import com.obratec.ting.android.live.biz.pia.entity.PiaDramaModel
import com.obratec.ting.android.live.common.lib.utils.ViewUtils2
import com.obratec.ting.android.live.common.sound.effect.pia.PiaEffectPresets
import com.obratec.ting.android.live.common.sound.effect.pia.PiaVolumeInfo
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUserJoinMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomWarningMessage
import com.obratec.ting.android.xmutil.Logger
import callback.ResultCallback
import live.person.detail.PersonLiveDetailComponent
import live.pia.bgm.PiaBgmPlayer
import live.audience.tracking.ResultCallback as StateCallback
import login.UserInfoManager
import java.lang.ref.WeakReference
import stream.StreamStateManager

/**
 * 剧本互动
 */
class PiaPanelFragment : PersonLiveDetailComponent(), ChatRoomListener, piamode.IPiaModeComponent {

    /**
     * Bound to the main looper, so hideHintTask always runs on the UI thread; it is used only to
     * schedule and cancel that hide.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    //剧本互动 UI
    private var panelController: PiaPanel? = null
    /**
     * Set in onViewCreated; showPiaPanel attaches the controller only if this is non-null by then.
     */
    private var panelContainer: ViewGroup? = null //剧本互动面板的容器

    /**
     * Filled lazily by ensureMessageHint; while it or messageHintText is null, handleChatMessage
     * and showHintText do nothing.
     */
    private var messageHintLayout: ViewGroup? = null

    private var messageHintText: TextView? = null

    /**
     * Item view types that are never shown as hints for text messages (msgType 0); image messages
     * (msgType 1) are not checked against this list.
     */
    private val hintExcludedTypes: MutableList<MessageType2> = mutableListOf(
        MessageType2.TYPE_COMMON_SYSTEM_HINT,  // 系统提示
        MessageType2.TYPE_COMMON_SYSTEM_CALL_TO_ACTION,  // 主播快速行动消息
        MessageType2.TYPE_COMMON_SYSTEM_NOTICE,  // 系统通知
        MessageType2.TYPE_COMMON_OLD_SYSTEM_NOTICE,  // 老的系统通知
        MessageType2.TYPE_COMMON_SYSTEM_WARNING,  // 管理员警告
        MessageType2.TYPE_COMMON_GIFT,  // 礼物
        MessageType2.TYPE_COMMON_ANCHOR_AUTO_SPEAK,  //自动推送消息
        MessageType2.TYPE_COMMON_AUDIENCE_AUTO_SPEAK,  // 被聆听者自动推送消息
        MessageType2.TYPE_COMMON_ADMIN_CHANGE,  //管理员变化
        MessageType2.TYPE_COMMON_REQUEST_MIC,  // 排麦
        MessageType2.TYPE_COMMON_WELCOME,  //进入房间
        MessageType2.TYPE_COMMON_TOPIC,  //话题消息
        MessageType2.TYPE_PERSONAL_REWARD_HOST,  // 赞赏主播
        MessageType2.TYPE_PERSONAL_JOIN_FANS_CLUB_GUIDE,  // 加入粉丝团引导
        MessageType2.TYPE_COMMON_FOLLOW_HOST  //关注主播
    )

    //剧本互动
    private var latestPiaStatus: CommonPiaStatusRsp? = null

    //是否展开了剧本互动面板
    private var panelExpanded: Boolean = false
    /**
     * Mirrors onInputShowChanged; while true, hints are suppressed and the panel is hidden.
     */
    private var inputting: Boolean = false

    /**
     * The mode value the observer last acted on, compared with each new emission to skip repeats.
     */
    private var piaEnabled: Boolean = false

    /**
     * A single Runnable instance, so removeCallbacks can cancel a pending hide before a new one is
     * scheduled.
     */
    private val hideHintTask = Runnable {
        hideMessageHint()
    }


    /**
     * Read from MMKV at construction. The menu toggle, resetPia and the mode-off path all change
     * it, and isChatVisible reports it.
     */
    private var shieldEffectEnabled: Boolean = readShieldEffectSetting() //小剧场屏蔽特效  默认不屏蔽

    /**
     * Looked up on every access and may be null, so every call through it uses a safe call.
     */
    private val piaPresenter: PiaStatusView?
        get() = getComponentOrNull(PiaStatusView::class.java)

    private val voiceEffectManager: StreamStateManager
        get() = StreamStateManager.getInstance(context)

    /**
     * 显示剧本互动区域
     */
    private fun showPiaPanel() {
        // The hint views are inflated before the controller exists, so hints can show as soon as
        // panel events arrive.
        prepareAnimPlay()
        ensureMessageHint()
        val controller = PiaPanelPresenter(
            context = context,
            fragment = (activity as? MainActivity)?.manageFragment,
            sourceType = 1
        )
        controller.setShieldEffectKey("live_audio_pia_shield_effect")
        // The hostUid > 0 check keeps an unset hostUid of 0 from matching a current uid of 0.
        val isHost = hostUid > 0 && hostUid == UserInfoManager.getUid2()

        // Throws if the component has no fragment yet.
        controller.bindFragmentManager(fragment!!.childFragmentManager, isHost)
        controller.setInteractListener(object : PiaPanelEventHandler() {
            override fun setPanelExpanded(expanded: Boolean) {
                // Records the panel's own expand state; this flag gates hint display and
                // isPiaActive.
                panelExpanded = expanded
            }

            override fun onMenuToggle(menuName: String, active: Boolean) {
                // Menu names must match exactly; any other name is ignored.
                when (menuName) {
                    "BGM" -> {
                        piaPresenter?.onPiaCancel()
                    }

                    "\u8c03\u97f3" -> {
                        piaPresenter?.onPiaReady()
                    }

                    "\u540c\u6b65" -> {
                        piaPresenter?.onPiaEnd()
                    }

                    "\u8bbe\u7f6e" -> {
                        piaPresenter?.onPiaResume()
                    }

                    "\u5c4f\u853d\n\u7279\u6548" -> {
                        // Only this menu entry stores the toggle state, then forwards the event
                        // like the others.
                        shieldEffectEnabled = active
                        piaPresenter?.onPiaRetry()
                    }
                }
            }

            override fun onProgressChanged(position: Float) {
                piaPresenter?.onPiaProgress(position)
            }

            override fun onSettingsClick() {
                piaPresenter?.onPiaError()
            }

            override fun onBgmClick() {
                // Hides the hint at once; a hide that is already scheduled still runs later, which
                // makes no difference.
                messageHintLayout?.let { ViewUtils2.gone(it) }
                piaPresenter?.onPiaPause()
            }

            override fun onCloseClick() {
                piaPresenter?.onPiaShow()
            }
        })
        // With no container, the controller is still kept but is never attached.
        panelContainer?.let {
            controller.attachTo(it)
        }

        panelController = controller
    }


    /**
     * Clearing latestPiaStatus makes the next status count as the first, so it triggers the drama
     * switch and the collapse check again.
     */
    private fun resetPia() {
        destroyPanelController()
        unregisterPiaStatusListener()
        shieldEffectEnabled = false
        panelExpanded = false
        latestPiaStatus = null
    }

    private fun destroyPanelController() {
        panelController?.destroy()
        panelController = null
    }


    /**
     * Returns false when the key has never been stored.
     */
    private fun readShieldEffectSetting(): Boolean {
        return MmkvUtil.getDefaultStore()
            .getBoolean("live_audio_pia_shield_effect", false)
    }


    /**
     * 初始化剧本互动通知view
     */
    private fun ensureMessageHint() {
        // The layout is inflated only once. If the presenter or its container is missing, nothing
        // is inflated, and the next showPiaPanel tries again.
        if (messageHintLayout == null) {
            piaPresenter?.getPiaContainer()?.let { container ->
                layoutInflater?.inflate(
                    R.layout.calravio_layout_room_content_pia,
                    container,
                    true
                )
                messageHintLayout = container.findViewById(LiveViewIds.live_room_ll_pia_new_message_hint)
                messageHintText = container.findViewById(LiveViewIds.live_room_tv_pia_new_message_hint)
            }
        }
    }

    /**
     * 同步语音特效
     */
    private fun syncAudioEffects() {
        // Does nothing while the manager is disabled. Cached percentages are scaled by 200, for
        // example a vocal percent of 0.5 gives 100 and a bgm percent of 0.3 gives 60.
        if (voiceEffectManager.isEnabled) {
            val volumeInfo = PiaVolumeInfo.getFromCache()
            voiceEffectManager.setVocalVolume((volumeInfo.vocalVolumePercent * 200).toInt())
            PiaBgmPlayer.getInstance().setVolume((volumeInfo.bgmVolumePercent * 200).toInt())

            // A missing reverb preset turns reverb off instead of leaving the previous effect in
            // place.
            if (PiaEffectPresets.currentReverbEffect == null) {
                voiceEffectManager.setReverb(ReverbPreset.OFF)
            } else {
                PiaEffectPresets.currentReverbEffect?.run {
                    voiceEffectManager.setReverb(reverbEffect)
                }
            }

            // Likewise, a missing voice preset turns the voice changer off.
            if (PiaEffectPresets.currentVoiceEffect == null) {
                voiceEffectManager.setVoiceChanger(VoiceChangerPreset.CHANGER_OFF)
            } else {
                PiaEffectPresets.currentVoiceEffect?.run {
                    voiceEffectManager.setVoiceChanger(voiceEffect)
                }
            }
        }
    }


    private fun applyPiaStatus(piaStatusRsp: CommonPiaStatusRsp?) {
        // A null status is ignored and leaves latestPiaStatus unchanged.
        if (piaStatusRsp == null) {
            return
        }
        // Switches drama only for a positive id that differs from the last one. For example, a
        // last id of 12 and a new id of 15 switch to 15; a second status with 15 is skipped, and
        // an id of 0 never switches.
        if (piaStatusRsp.dramaId > 0 && (latestPiaStatus == null || latestPiaStatus!!.dramaId != piaStatusRsp.dramaId)) {
            //第一次，或者剧目变化
            panelController?.setPlayProgress(piaStatusRsp.position)
            switchDrama(piaStatusRsp.dramaId)
        }

        val presenter = piaPresenter
        // Runs only before any status is stored. It has to come before the assignment below, or it
        // would never see a null latestPiaStatus.
        if (presenter != null && !presenter.isPiaShowing() && latestPiaStatus == null) {
            val isHost = UserInfoManager.getUid2() > 0
                    && UserInfoManager.getUid2() == hostUid
            val hasDrama = piaStatusRsp.dramaId > 0
            if (isHost || hasDrama) {
                //首次收到状态时自动折叠
                panelController?.collapse(withAnimate = false)
            }
        }

        latestPiaStatus = piaStatusRsp
        // Scroll progress moves only while the status equals the started value; the drama status
        // is passed on in every case.
        if (piaStatusRsp.piaStatus == PiaStatus.PIA_STATUS_STARTED.value) {
            panelController?.setScrollProgress(piaStatusRsp.position)
        }
        panelController?.setDramaStatus(piaStatusRsp.piaStatus)
    }

    /**
     * The returned position reaches the panel as volume progress only for the host; errors are
     * ignored.
     */
    private fun requestPiaPosition() {
        LoveModeManager.getInstance()
            .requestPiaStatus(object : ChatRoomConnectionManager.ResultCallback<CommonPiaStatusRsp> {
                override fun onSuccess(result: CommonPiaStatusRsp?) {
                    if (hostUid > 0 && UserInfoManager.getUid2() == hostUid && result != null) {
                        val progress = result.position.toFloat()
                        panelController?.setVolumeProgress(progress)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                }
            })
    }

    private fun registerPiaStatusListener() {
        // Each call installs a new listener and replaces the previous one in ChatRoomManager.
        ChatRoomManager.getInstance().setPiaStatusCallback(PiaStatusListener(this))
    }

    private fun loadDramaDetail(dramaId: Long) {
        DramaRequest.requestDramaDetail(dramaId.toInt(), object :
            ResultCallback<PiaDramaDetail> {
            override fun onSuccess(detail: PiaDramaDetail?) {
                // Results that arrive when the component can no longer update its UI are dropped.
                if (!canUpdateUi()) {
                    return
                }
                // A null detail, a failed request and an empty bgm list all clear the bgm list;
                // only the first two also clear the script id.
                if (detail == null) {
                    PiaBgmPlayer.getInstance().updateBgmInfo(null, null)
                } else {
                    if (detail.bgmList == null || detail.bgmList.isEmpty()) {
                        PiaBgmPlayer.getInstance().updateBgmInfo(detail.scriptId, null)
                    } else {
                        PiaBgmPlayer.getInstance().updateBgmInfo(detail.scriptId, detail.bgmList)
                    }
                }
            }

            override fun onError(code: Int, message: String) {
                Logger.d("LivePiaBgm", "获取剧本 bgm 信息失败($code): $message")
                PiaBgmPlayer.getInstance().updateBgmInfo(null, null)
            }
        })
    }

    /**
     * Applies fixed defaults of 100 for vocal and 60 for bgm, and turns both presets off, only
     * while the manager is enabled.
     */
    private fun resetAudioEffects() {
        if (voiceEffectManager.isEnabled) {
            voiceEffectManager.setVocalVolume(100)
            PiaBgmPlayer.getInstance().setVolume(60)

            voiceEffectManager.setReverb(ReverbPreset.OFF)
            voiceEffectManager.setVoiceChanger(VoiceChangerPreset.CHANGER_OFF)
        }
    }

    /**
     * The panel gets the new id before the detail request, whose result arrives asynchronously.
     */
    private fun switchDrama(dramaId: Long) {
        panelController?.setDramaId(dramaId)
        loadDramaDetail(dramaId)
    }

    private fun handleChatMessage(newMessage: CommonChatMessage) {
        // Messages are ignored outside pia mode.
        if (!isPiaMode()) {
            return
        }

        if (!inputting && messageHintLayout != null && messageHintText != null) {
            val senderUid = newMessage.senderUid
            // Messages from the current user are skipped; a sender uid of 0 or below is never
            // treated as the current user.
            if ((senderUid <= 0 || senderUid != UserInfoManager.getUid2()) && panelExpanded) {
                when (newMessage.msgType) {
                    0 -> {
                        if (!hintExcludedTypes.contains(newMessage.itemViewType)
                            && newMessage.mMsgContent != null
                            && !StringUtils.isBlank(newMessage.mMsgContent)
                        ) {
                            val hint =
                                ChatTextSpans.replaceEmoji(context, newMessage.mMsgContent)
                            // The text is checked again after emoji replacement, so content that
                            // turns blank produces no hint.
                            if (!StringUtils.isBlank(hint)) {
                                showHintText(hint)
                            }
                        }
                    }

                    // Image messages show a fixed text; other message types produce no hint.
                    1 -> {
                        showHintText("[图片消息]")
                    }
                }
            }
        }
    }

    override fun onChatMessage(chatMessage: CommonChatMessage) {
        handleChatMessage(chatMessage)
    }

    override fun onSystemChatMessage(chatMessage: CommonChatMessage) {
        handleChatMessage(chatMessage)
    }

    override fun onRoomWarning(warningMessage: CommonChatRoomWarningMessage) {
        // Goes straight to showHintText, so the same mode, input and expand checks apply.
        showHintText(warningMessage.txt)
    }

    override fun isChatMuted(): Boolean {
        // False until a status has arrived; after that it is true for any status other than 2.
        return latestPiaStatus != null && latestPiaStatus!!.piaStatus != 2
    }

    override fun onUserJoin(userJoinMessage: CommonChatUserJoinMessage) {
        showHintText(userJoinMessage.nickname() + " 进入直播间")
    }

    override fun onRoleChanged(roleType: Int) {
        panelController?.setRoleType(roleType)
    }

    override fun onChatRefresh() {
        panelController?.resetPanel()
    }

    /**
     * Each call replaces the text and restarts the 3000 ms timer, so hints 1 s apart stay visible
     * until 3 s after the last one.
     */
    private fun showHintText(content: CharSequence) {
        if (!isPiaMode()) {
            return
        }

        if (!inputting && messageHintLayout != null && messageHintText != null) {
            if (panelExpanded) {
                messageHintText?.text = content
                messageHintLayout?.let { ViewUtils2.showView(it) }
                mainHandler.removeCallbacks(hideHintTask)
                mainHandler.postDelayed(hideHintTask, 3000)
            }
        }
    }

    /**
     * 隐藏剧本互动消息提醒
     */
    private fun hideMessageHint() {
        messageHintLayout?.let { ViewUtils2.gone(it) }
    }

    private fun unregisterPiaStatusListener() {
        // Passing null removes the listener, so later statuses no longer reach this component.
        ChatRoomManager.getInstance().setPiaStatusCallback(null)
    }


    /**
     * 更新剧本互动面板
     */
    private fun updatePanelOffset(show: Boolean) {
        context?.let {
            val panelHeight = it.resources.getDimension(DimenIds.live_biz_pia_panel_bar_height)
            piaPresenter?.setPiaTopMargin(if (show) panelHeight.toInt() else 0)
        }
    }


    override fun onAttachRoom() {
        super.onAttachRoom()

        fragment?.let {
            // The observer is tied to the fragment's lifecycle; the status listener is registered
            // after it, outside the let block, even when fragment is null.
            RoomModeManager.getInstance().getModeSwitchLiveData().observe(it) { on ->
                if (!canUpdateUi()) {
                    return@observe
                }
                // The observer can fire again with an unchanged mode, for instance on
                // re-subscription; comparing with piaEnabled keeps the panel from being built
                // twice or torn down when it was never shown. A panel destroyed by resetPia is
                // built again when the mode is still on.
                if (on == piaEnabled && (!on || panelController != null)) {
                    return@observe
                }

                piaEnabled = RoomModeManager.isMode2SwitchOn()
                // On: build the panel, reload the stored shield setting, request a position,
                // notify the presenter, and apply cached audio effects.
                if (on) {
                    // show
                    showPiaPanel()
                    shieldEffectEnabled = readShieldEffectSetting()
                    requestPiaPosition()
                    piaPresenter?.onPiaHide()
                    syncAudioEffects()
                } else {
                    // dismiss
                    destroyPanelController()
                    resetAudioEffects()
                    shieldEffectEnabled = false
                    panelExpanded = false
                    piaPresenter?.onPiaStopped()
                }
                // The offset follows the new mode in both branches.
                updatePanelOffset(on)
            }
        }

        registerPiaStatusListener()
    }


    override fun onPiaStart() {}

    override fun onDetachRoom() {
        super.onDetachRoom()
        // The status listener is cleared here and is not registered again until the next attach or
        // room switch.
        resetPia()
    }

    override fun onSwitchRoom2(newRoomId: Long, newArgs: Bundle?) {
        super.onSwitchRoom2(newRoomId, newArgs)
        // The listener is registered again after the reset, so statuses for the new room still
        // arrive.
        resetPia()
        registerPiaStatusListener()
    }

    override fun createComponentView(
        inflater: LayoutInflater,
        attrs: AttributeSet?,
        container: ViewGroup?
    ): View {
        // An empty FrameLayout is returned; the panel container is looked up separately in
        // onViewCreated.
        return FrameLayout(context)
    }

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        panelContainer = findViewById(LiveViewIds.live_room_pia_panel_container) as ViewGroup?
    }

    override fun onInputShowChanged(isInputShowing: Boolean) {
        super.onInputShowChanged(isInputShowing)
        inputting = isInputShowing
        // The panel is hidden while the input is showing and shown again when it closes; the same
        // flag also blocks hints.
        if (inputting) {
            panelController?.hide()
        } else {
            panelController?.show()
        }
    }


    override fun onChatClose() {
        panelController?.returnToLiveRoom()
    }

    override fun onPiaDramaUpdate(model: PiaDramaModel) {
        // The drama model's id is sent, and a toast reports either success or the server's error
        // message.
        LoveModeManager.getInstance().queryLoveInfo(model.id,
            object : ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> {
                override fun onSuccess(result: BaseCommonChatRsp?) {
                    ToastUtil.showToast("选本成功")
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    ToastUtil.showToast(errorMsg)
                }

            })
    }

    override fun isChatVisible(): Boolean {
        // Reports the shield setting.
        return shieldEffectEnabled
    }

    override fun isPiaActive(): Boolean {
        // Reports whether the panel is expanded.
        return panelExpanded
    }

    companion object


    /**
     * Holds the fragment through a WeakReference, so registering with the ChatRoomManager
     * singleton does not keep the fragment reachable; once it is collected, results are dropped.
     */
    class PiaStatusListener(component: PiaPanelFragment) :
        StateCallback<CommonPiaStatusRsp?> {
        private val componentRef: WeakReference<PiaPanelFragment> = WeakReference(component)

        override fun onResult(state: CommonPiaStatusRsp?) {
            // Panel state is updated before the presenter is notified. Each get() is checked
            // separately, so either step may be skipped on its own.
            componentRef.get()?.applyPiaStatus(state)
            componentRef.get()?.piaPresenter?.onPiaStatusUpdate(state)
        }
    }
}
