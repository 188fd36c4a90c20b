/*
 * Drives the interactive play area of a live room: it owns one container view, and each room mode
 * (friend, PK, mic, game, theme card and others) is shown by a play block fetched lazily from
 * RoomBlockManager by string key, with that container as parent. Mode changes travel as intents
 * into GaldaRaViewModel, and its state flow comes back through applyModeState, which leaves the
 * previous mode before entering the current one. Room, PK, mic, gift and fans messages arriving
 * through LiveRoomCallback are forwarded to the matching blocks with null-safe calls, so an absent
 * block simply skips the message. Game mode adds a 60-second polling chain and caches the latest
 * game message and online user list to build the game seats. The expected order is onCreate (flow
 * collectors and global listener), then createComponentView (container), then onViewCreated
 * (position listeners, then blocks), with onSwitchRoom, onDetachRoom and onDestroyView tearing the
 * work down.
 */
package galdara

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.live.common.lib.base.bean.SyreDorResp
import com.obratec.ting.android.live.common.lib.entity.LiveFansClubStatusModel
import com.obratec.ting.android.live.common.lib.entity.LiveNewPkAnimMessage
import com.obratec.ting.android.live.common.lib.entity.LiveViewPositionInfo
import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail
import com.obratec.ting.android.live.common.lib.manager.LiveGlobalDispatcher
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.live.host.data.LiveMediaSideInfo
import com.obratec.ting.android.live.host.fragment.room.BaseRoomFragment
import com.obratec.ting.android.live.host.manager.minimize.mode.SeatInfo
import com.obratec.ting.android.live.host.manager.minimize.mode.SeatUserInfo
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp
import com.obratec.ting.android.live.lib.chatroom.entity.CommonCdnStatusMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGiftComboOverMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGiftMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatGameMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomStatusChangeMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonFansGroupMsg
import com.obratec.ting.android.live.lib.stream.medainfo.data.Anchor
import com.obratec.ting.android.calravio.components.galdara.block.game.GameBlockController
import com.obratec.ting.android.calravio.data.model.friends.SeatStateModel
import com.obratec.ting.android.calravio.data.model.pk.PkBuffAndPropInfo
import com.obratec.ting.android.calravio.fragment.love.BaseLoveSeatListener
import com.obratec.ting.android.calravio.fragment.room.CalraVioRoomFragment
import com.obratec.ting.android.calravio.view.mic.host.JoinHostMicUserInfo
import com.obratec.ting.android.calravio.view.mode.RoomModeHelper
import com.obratec.ting.android.calravio.view.mode.LiveRoomInfo
import com.obratec.ting.android.live.host.components.LiveRoomComponentHost
import com.obratec.ting.android.live.host.components.FragmentHostComponent
import com.obratec.ting.android.calravio.view.mode.RoomModeCallback
import com.obratec.ting.android.calravio.view.mode.RoomModeContainerLayout
import com.obratec.ting.android.calravio.view.pk.PkPanelControlView
import com.obratec.ting.android.calravio.view.pk.PkPanelView
import com.obratec.ting.android.liveim.mic.api.IXmMicService
import com.obratec.ting.android.liveim.micmessage.entity.GroupOnlineUserListSyncResult
import com.obratec.ting.android.liveim.micmessage.entity.OnlineUser
import com.obratec.ting.android.liveim.micmessage.entity.OnlineUserListSyncResult
import com.obratec.ting.android.xmutil.Logger
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import app.stats2.DensityUtils
import app.stats2.ToastUtil
import chatguide.GuideView
import app.chat.ChatRoomCallback
import clearscreen.ClearScreenBlock
import app.config3.SchemeConfig
import app.live.room.RoomCoreLogger
import vellerio.SimpleConfirmDialog
import vellerio.SimpleConfirmListener
import vellerio.SimpleConfirmParams
import app.liveevent.LiveEventCenter
import app.mainarea.AnimType
import app.calravio.FriendModeView
import app.mediapath.GameIconHelper
import gamecomponent.GameChatExpandState
import app.live.game.GameComponentApi
import app.livesettings.LiveAreaConfigListBean
import live.person.detail.PersonLiveDetailComponent
import app.log2.Log2
import app.chatroom3.UserListRsp
import app.chatroom3.RankData
import app.chatroom3.MemberListRsp
import app.chatroom3.ChatUserInfo
import micgame.MicComponent
import app.live.fansclub.FansClubView
import live.pk.play.PkPanelViewCallback
import live.pk.play.MelviRenView
import live.pk.PrileTecHelper
import live.pk.PrileTecManager
import live.pk.entity.CommonMicPkPanelScore
import live.pk.entity.CommonMicPkPanelSyncRsp
import live.pk.entity.CommonPkAnchorInfo
import live.pk.entity.CommonPkDetail
import live.pk.entity.CommonPkPanelSyncRsp
import live.pk.entity.CommonPkRoomInfo
import live.pk.entity.CommonPkResultNotify
import live.pk.entity.CommonPkTimeRsp
import live.bgsound.player.RoomModeBlock
import live.bgsound.player.RoomBlockManager
import live.bgsound.player.RoomContext
import app.live.radiostation.RadioStationPlayBlock
import app.liveurl.LiveRequestApi
import callback.ResultCallback
import live.chat3.LiveRoomCallback
import live.chat3.LiveRoomControl
import app.live.mode.RoomModeManager
import app.async.TaskScheduler
import app.live.theme.SyreDorCardBlock
import app.live.themeguide.ThemeGuideBlock
import login.UserInfoManager
import videopkbg.VideoPkBgBlock
import live.videostatus.StatusContainerHost
import app.live.position.AVPlayBizConfig
import app.live.position.LiveViewPositionManager

/**
 * 直播间互动播放组件（房间模式总控）
 *
 * 负责管理直播间所有互动模式的切换与行为
 * 继承自 PersonLiveDetailComponent
 *
 * 支持的互动模式：
 * - friend（交友）
 * - pk（对战）
 * - newRankPk（新对战）
 * - radioStation（电台）
 * - mic（连麦）
 * - micPk（连麦PK）
 * - game（小游戏）
 * - videoStatus（视频状态）
 * - clearScreen（清屏）
 * - themeCard（主题卡片）
 * - themeGuide（主题引导）
 * - official（官方直播）
 *
 * 职责：
 * - 模式状态管理与切换
 * - 通过 RoomModeHelper 分发回调给各 Block
 * - 处理麦位同步、游戏逻辑、心动时间
 */
class GaldaRaComponent :
    PersonLiveDetailComponent(),
    LiveRoomCallback,
    LiveViewPositionManager.PositionListener,
    RoomContext,
    LiveGlobalDispatcher.ActiveCheck {
    // 房间模式回调
    private var modeCallback: RoomModeCallback? = null

    // 统一回调（分发给各 Block）
    private val playBlockCallback: RoomModeHelper = object : RoomModeHelper {
        // This object is what blocks receive from getModeManager; every method forwards either to
        // this component or to the LiveRoomControl looked up at call time, so a missing control
        // turns the control-backed calls into no-ops.
        override fun isAnchor(): Boolean = this@GaldaRaComponent.isAnchor()
        override fun getHostFragment(): BaseFragment2 = fragment as BaseFragment2
        override fun getSeatAdapter(): BaseLoveSeatListener? = this@GaldaRaComponent.loveCallback
        override fun isSeatLocked(): Boolean = this@GaldaRaComponent.canUpdateUi()
        // Only audience members see the toast; refreshSeats passes false and clearSeats passes
        // true, which selects which of the two mode names showPiaModeToast reports.
        override fun refreshSeats() {
            if (!isAnchor()) showPiaModeToast(false)
        }
        override fun clearSeats() {
            if (!isAnchor()) showPiaModeToast(true)
        }
        // Same condition as isHostOnMic: the seats count as open only for the anchor while the
        // room is not closed.
        override fun isSeatOpen(): Boolean = isAnchor() && !isClosed()
        override fun onSeatsReset() { findLiveRoomControl()?.onAnchorChanged() }
        // The PK match details are handed to LiveRoomControl unchanged; nothing is stored here.
        override fun updateSeat(hostUid: Long, isPk: Boolean, roomId: Long, matchedHostUid: Long, matchedHostAppId: Int, matchedHostCoverUrl: String?, matchedHostNickname: String?) { findLiveRoomControl()?.updatePkState(hostUid, isPk, roomId, matchedHostUid, matchedHostAppId, matchedHostCoverUrl, matchedHostNickname) }
        override fun removeSeat(predictId: Long) { findLiveRoomControl()?.kickUser(predictId) }
    }

    // 心动 Block 的操作回调
    private var loveCallback: BaseLoveSeatListener? = null

    // 模式容器布局，作为所有 Play Block 的父容器
    private var modeContainer: RoomModeContainerLayout? = null

    // 游戏模式下的轮询Runnable（60秒间隔）
    private val pollingRunnable = object : Runnable {
        // Each tick first checks that the game mode is still active; if it is not, the flag is
        // cleared and the runnable is not re-posted, which ends the chain without needing an
        // explicit removal.
        override fun run() {
            if (!RoomModeManager.isMode12Active()) {
                pollingActive = false
                return
            }
            // While game mode stays active, one request is sent and the same runnable re-posts
            // itself 60000 ms later, giving one request per minute, for example at 60 s, 120 s and
            // 180 s after startPolling.
            requestOnlineUsers()
            TaskScheduler.postMainDelayed(this, 60000L)
        }
    }
    /**
     * Guards startPolling so that at most one chain of pollingRunnable posts exists; it is cleared
     * by releaseStartPolling or by the runnable itself when game mode has ended.
     */
    private var pollingActive = false

    /**
     * True between enterGameMode and exitGameMode; onSwitchRoom uses it to choose between a full
     * exitGameMode and merely stopping the polling.
     */
    private var gameModeActive = false

    /**
     * Latest game message whose isOpen was not 0; enterGameMode replays it to the game block and
     * openGameIfReady reads it. It is cleared when a game-over message arrives or the room is
     * switched.
     */
    private var gameMessage: CommonChatGameMessage? = null
    /**
     * Last list from onOnlineUsersInfo, never null once a sync has arrived; buildAnchorSeatInfo
     * reads the anchor's nickname and mute type from it.
     */
    private var onlineUsers: List<OnlineUser>? = null
    /**
     * Meaningful only after selfMuteKnown is true; until then the anchor's mute type comes from
     * the online user list instead.
     */
    private var selfMuted: Boolean = false
    private var selfMuteKnown: Boolean = false
    /**
     * Maps user id to nickname for every positive id seen in cacheGameSeatUserInfo, the anchor
     * included; it is emptied on game over and on room switch.
     */
    private val seatNicknameCache = mutableMapOf<Long, String>()

    /**
     * Looked up anew on each call, so every caller uses a safe call and does nothing while the
     * component is absent.
     */
    private fun findLiveRoomControl(): LiveRoomControl? = getComponentOrNull(LiveRoomControl::class.java)

    /**
     * The view model is created from the class returned by getViewModelClass; a null result makes
     * every intent below a no-op.
     */
    private fun getViewModel(): GaldaRaViewModel? = getComponentViewModel() as GaldaRaViewModel?

    // 初始化好友与 PK 相关 Block
    private fun initBlocks() {
        // One PrileTecManager is created, started and given its PK listener before being shared by
        // both the PK block and the new PK block; it holds the mode view only weakly.
        getFriendBlock()?.bindView()
        val pkModeListener = PrileTecManager(WeakReference(findLiveRoomControl()?.getModeView()))
        pkModeListener.onStart()
        pkModeListener.addPkListener()
        getPkBlock()?.showPkResult(pkModeListener)
        getNewPkBlock()?.setPrileTecManager(pkModeListener)
    }

    /**
     * modeCallback is captured once here; the flow collectors and mode observer are started before
     * the view exists, and the ActiveCheck registration is undone in onDestroyView.
     */
    override fun onCreate() {
        super.onCreate()
        val logger = AVPlayBizConfig
        logger.initLogFile()
        logger.logWithModule("onCreate()", "GaldaRaComponent")
        modeCallback = findLiveRoomControl()?.getModeView()

        /**
         * 【收集者】观察 ViewModel 中的状态流（StateFlow）
         */
        collectStatusFlow()
        collectChatFlow()
        observeModeChange()
        collectPkFlow()
        setupEventCollector()
        LiveGlobalDispatcher.getInstance().addListenerByClass(LiveGlobalDispatcher.ActiveCheck::class.java, this)
    }

    /**
     * 处理全局事件并路由到主题卡片 Block
     */
    private fun setupEventCollector() {
        Logger.e("GaldaRaComponent", "setupEventCollector")
        // Observation is tied to the fragment's view lifecycle, so events stop arriving when the
        // view is destroyed; with no fragment nothing is observed.
        val owner = fragment?.viewLifecycleOwner ?: return
        LiveEventCenter.events.observe(owner) { event ->
            when (event?.config?.type) {
                AnimType.SOUND_EFFECT -> {
                    val sound = event?.sound
                    if (sound != null) {
                        getThemeCardBlock()?.playSound(sound)
                    }
                }
                AnimType.WELCOME,
                AnimType.FOLLOW,
                AnimType.GIFT,
                AnimType.FANS_CLUB,
                AnimType.CUSTOM -> {
                    getThemeCardBlock()?.playAnimation(event!!.config)
                }
                else -> {}
            }
        }
    }


    private fun observeModeChange() {
        // Each emission of the mode list refreshes the friend block's mic state and becomes an
        // UpdateRoomModes intent; the resulting state reaches applyModeState through
        // collectStatusFlow.
        val owner = fragment ?: return
        RoomModeManager.getInstance().getModeListLiveData().observe(owner) { value ->
            getFriendBlock()?.refreshMicState()
            // 记录日志
            RoomCoreLogger.logDefault("ChatRoom 模式切换，开始页面更新, modeList = ${RoomModeManager.getInstance().getCurrentModeList()}")
            getViewModel()?.handleIntent(InteractiveAction.UpdateRoomModes(value.getModeList()))
        }
    }

    /** 收集页面状态变化，驱动UI更新 */
    private fun collectStatusFlow() {
        val owner = fragment ?: return
        // The coroutine lives in the fragment's lifecycleScope; if the view model is null when it
        // starts, the safe call skips collection entirely and it is not retried.
        owner.lifecycleScope.launch {
            getViewModel()?.state?.collect {
                applyModeState(it)
            }
        }
    }

    /**
     * 收集 PK 状态并交给各 PK Block
     */
    private fun collectPkFlow() {
        val owner = fragment ?: return
        owner.lifecycleScope.launch {
            // Every PK UI state goes to all three PK blocks, so each block must ignore states that
            // do not concern it.
            getViewModel()?.uiStates?.collect { pkState ->
                getPkBlock()?.onEvent(pkState)
                getNewPkBlock()?.onEvent(pkState)
                getMicPkBlock()?.onEvent(pkState)
            }
        }
    }

    /** 收集一次性事件 */
    private fun collectChatFlow() {
        val owner = fragment ?: return
        owner.lifecycleScope.launch {
            // One-off effects are separated from the state flow so they are handled once rather
            // than replayed with the latest state.
            getViewModel()?.effects?.collect {
                onEffectReceived(it)
            }
        }
    }

    /** 接收直播间详情并刷新UI */
    override fun setHostData(detail: PersonLiveDetail) {
        // 调用父类绑定直播数据
        super.setHostData(detail)
        // Three intents are sent in order: the room data, the official live status using the
        // detail's media type, and an area info request whose anchor uid falls back to 0 when the
        // detail has no anchor info.
        getViewModel()?.handleIntent(InteractiveAction.UpdateRoomData(detail, isClosed(), getLiveType()))
        getViewModel()?.handleIntent(InteractiveAction.UpdateOfficialLiveStatus(isLiving(), detail.mediaType))
        getViewModel()?.handleIntent(
            InteractiveAction.RequestAreaInfo(
                context,
                isClosed(),
                detail.liveAnchorInfo?.uid ?: 0L,
                detail.roomId,
                isClosed(),
                detail.status
            )
        )
    }

    override fun createComponentView(inflater: LayoutInflater, attrs: AttributeSet?, container: ViewGroup?): View? {
        // The container created here becomes the parent of every play block through getPlayBlock,
        // so blocks should only be created after this runs.
        return RoomModeContainerLayout(context).also {
            modeContainer = it
        }
    }

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        // Listeners are registered before initBlocks, so the container is already tracked for
        // position updates when the first blocks are created.
        registerLayoutListeners()
        initBlocks()
    }

    private fun registerLayoutListeners() {
        // Listens to four position types and also registers the container itself under
        // "type_play_mode" so other views can track it; onDestroyView removes the same four types.
        LiveViewPositionManager.getInstance().addListener(this, "type_video_player", "type_full_header", "type_subscribe_panel", "type_play_mode")
        LiveViewPositionManager.getInstance().registerLayoutListener("type_play_mode", modeContainer)
    }

    /** 进入普通模式 */
    private fun enterNormalMode() {
        // Normal mode has no block of its own; entering it only hides the room control's panel.
        findLiveRoomControl()?.hidePanel()
    }

    /** 进入官方直播模式 */
    private fun enterOfficialMode() {
        getOfficialBlock()?.onLiveDetailLoaded()
    }

    /** 进入 PK 模式 */
    private fun enterPkMode() {
        getPkBlock()?.dismissPkPanel()
    }

    /** 进入游戏模式：开启轮询并配置游戏 Block */
    private fun enterGameMode() {
        // Order matters here: the flag and polling start first, the chat area is collapsed, both
        // mic components switch to game mode, the game block is wired and shown, and the cached
        // gameMessage (possibly null) is replayed before chat list, bottom bar and the game itself
        // are updated.
        gameModeActive = true
        startPolling()
        GameChatExpandState.setExpanded(false)
        getHostMicComponent()?.setGameMode(true)
        getAudienceMicComponent()?.setGameMode(true)
        getGameBlock()?.apply {
            // Only the anchor gets the close button; its listener goes through handleGameToggle,
            // which may ask for confirmation.
            setCloseGameButtonVisible(this@GaldaRaComponent.isAnchor())
            setCloseGameListener {
                handleGameToggle()
            }
            // Seat clicks are resolved by onGameSeatChanged, which either removes the seated user
            // or opens the audience panel.
            setSeatClickListener {
                onGameSeatChanged(it)
            }
            // The add-AI button needs both the scheme debug flag and the anchor role; pressing it
            // adds three AI players through onGameBackClick.
            setAddAiButtonVisible(SchemeConfig.debugMode && this@GaldaRaComponent.isAnchor())
            setAddAiListener {
                onGameBackClick()
            }
            show()
            onGameMessage(gameMessage)
        }
        setChatListGameMode(true)
        setBottomBarGameMode(true)
        // Opens the game right away when a cached message already says the game is open; otherwise
        // a later onGameMessage does it.
        openGameIfReady()
    }

    /** 进入视频状态模式 */
    private fun enterVideoStatusMode() {
        getVideoStatusBlock()?.showStatusView()
    }

    /** 进入好友模式 */
    private fun enterFriendMode() {
        getFriendBlock()?.onEnterRoom()
    }

    /** 进入连麦 PK 模式 */
    private fun enterMicPkMode() {
        // Mic PK attaches the container, enables PK and reloads the panel; plain mic mode below
        // does the same without enabling PK.
        getMicPkBlock()?.attachPkContainer()
        getMicPkBlock()?.setPkEnabled(true)
        getMicPkBlock()?.reloadPkPanel()
    }

    /** 进入连麦模式 */
    private fun enterMicMode() {
        getMicPkBlock()?.attachPkContainer()
        getMicPkBlock()?.reloadPkPanel()
    }

    /** 离开连麦 PK 模式 */
    private fun leaveMicPkMode() {
        // Stops the PK on the room control, hides the panel and clears PrileTecHelper's shared
        // data, so a later mic PK session does not start from stale data.
        findLiveRoomControl()?.stopPk()
        getMicPkBlock()?.hidePkPanel()
        PrileTecHelper.getInstance().clearData()
    }

    /** 进入新对战模式 */
    private fun enterNewRankPkMode() {
        getNewPkBlock()?.showPkModeUI()
    }

    /** 进入主题卡片模式 */
    private fun enterThemeCardMode(themeResp: SyreDorResp?) {
        // Exceptions from the theme card block are caught and printed so that a failing theme does
        // not abort the mode switch.
        try {
            getThemeCardBlock()?.reset()
            getThemeCardBlock()?.setThemeInfo(themeResp)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** 进入主题引导 */
    private fun enterThemeGuideMode() {
        getThemeGuideBlock()?.showThemeGuide()
    }

    /** 离开好友模式 */
    private fun leaveFriendMode(needTips: Boolean) {
        getFriendBlock()?.onSeatReleased(needTips)
    }

    /** 离开 PK 模式 */
    private fun leavePkMode() {
        getPkBlock()?.refreshPkPanel()
    }

    /** 离开新对战模式 */
    private fun leaveNewRankPkMode() {
        getNewPkBlock()?.releasePkModeUI()
    }

    /** 离开电台模式 */
    private fun leaveRadioStationMode() {
        getRadioStationBlock()?.hideRadioStationMode()
    }

    /** 离开连麦模式 */
    private fun leaveMicMode() {
        getMicPkBlock()?.pausePkView()
    }

    /** 离开官方直播模式 */
    private fun leaveOfficialMode() {
        getOfficialBlock()?.onHideCard()
    }

    /** 离开游戏模式：停止轮询并销毁游戏 */
    private fun exitGameMode() {
        // Mirrors enterGameMode in reverse: the flag and polling stop first, the layout state
        // returns to normal, and the game itself is destroyed last through the game component.
        gameModeActive = false
        releaseStartPolling()
        GameChatExpandState.setExpanded(false)
        getHostMicComponent()?.setGameMode(false)
        getAudienceMicComponent()?.setGameMode(false)
        getGameBlock()?.release()
        setChatListGameMode(false)
        setBottomBarGameMode(false)
        getGameComponent()?.destroyMG()
    }

    /** 离开视频状态模式 */
    private fun leaveVideoStatusMode() {
        getVideoStatusBlock()?.hideStatusView()
    }

    private fun releaseThemeCard() {
        getThemeCardBlock()?.release()
    }

    /** 离开清屏 */
    private fun leaveClearScreenMode() {
        getClearScreenBlock()?.onLeaveMode()
    }

    private fun releaseThemeGuide() {
        getThemeGuideBlock()?.release()
    }

    /**
     * A refresh only reloads the official block; other blocks are refreshed through mode state and
     * messages.
     */
    override fun refreshView() {
        getOfficialBlock()?.onLiveDetailLoaded()
    }

    /** 打开输入状态时 */
    override fun onInputShowChanged(isInput: Boolean) {
        super.onInputShowChanged(isInput)
        // Reads the current state snapshot, treating a missing state as normal mode; friend and
        // official mode ignore input changes, and the other listed modes show or hide their
        // block's overlay while input is open.
        val state = getViewModel()?.state?.value
        when ((state?.currentMode ?: UiMode.UI_MODE_NORMAL).code) {
            UiMode.UI_MODE_FRIEND.code,
            UiMode.UI_MODE_OFFICIAL.code -> {
            }
            UiMode.UI_MODE_PK.code -> {
                getPkBlock()?.setOverlayVisible(isInput)
            }
            UiMode.UI_MODE_NEW_RANK_PK.code -> {
                getNewPkBlock()?.setOverlayVisible(isInput)
            }
            UiMode.UI_MODE_MIC.code,
            UiMode.UI_MODE_MIC_PK.code -> {
                getMicPkBlock()?.setOverlayVisible(isInput)
            }
            UiMode.UI_MODE_THEME_CARD.code ->  {
                getThemeCardBlock()?.setOverlayVisible(isInput)
            }
            UiMode.UI_MODE_THEME_GUIDE.code -> {
                getThemeGuideBlock()?.setOverlayVisible(isInput)
            }
        }
    }

    /**
     * The members below implement RoomContext, which blocks use to reach back into this component.
     */
    override fun getModeManager(): RoomModeHelper  = playBlockCallback
    override fun isLoggedIn(): Boolean = UserInfoManager.isLoggedIn()
    override fun getComponentHost2(): LiveRoomComponentHost<out FragmentHostComponent>? = getComponentHost()
    /**
     * A new WeakLiveDetail wrapping this component is created on every call.
     */
    override fun getModeState(): LiveRoomInfo = WeakLiveDetail(this)
    override fun onToast(msg: String?) { ToastUtil.showToast(msg) }
    /**
     * Reports false whenever LiveRoomControl is absent.
     */
    override fun isAnchor(): Boolean =  findLiveRoomControl()?.isAnchor() ?: false

    /**
     * True only when the control exists, reports the anchor role and the room is not closed.
     */
    override fun isHostOnMic(): Boolean {
        if (findLiveRoomControl() != null) {
            if (findLiveRoomControl()!!.isAnchor()) {
                if (!isClosed()) {
                    return true
                }
            }
        }
        return false
    }

    override fun isPlayMode(): Boolean = findLiveRoomControl()?.isPlaying() ?: false

    /**
     * The status change is fanned out to all three PK blocks.
     */
    override fun onRoomStatusChanged(message: CommonChatRoomStatusChangeMessage?) {
        getPkBlock()?.onRoomStatusChanged(message)
        getNewPkBlock()?.onChatStatusChanged(message)
        getMicPkBlock()?.onRoomStatusChanged(message)
    }

    override fun onMicStateToggled(visible: Boolean) {
        getViewModel()?.handleIntent(InteractiveAction.UpdatePkSeiInfo(visible))
    }

    /**
     * After the superclass reloads, the current detail is sent again so the view model rebuilds
     * its room data.
     */
    override fun reloadContent() {
        super.reloadContent()
        getViewModel()?.handleIntent(InteractiveAction.UpdateRoomData(getLiveDetail(), isClosed(), getLiveType()))
    }

    /**
     * A null detail is ignored and the previous room data stays in the view model.
     */
    override fun updateLiveDetail(roomDetail: PersonLiveDetail?) {
        if (roomDetail != null) {
            getViewModel()?.handleIntent(InteractiveAction.UpdateRoomData(roomDetail, isClosed(), getLiveType()))
        }
    }

    override fun onHostChanged() {
        // Recomputes the official live status from isLiving and the live type whenever the host
        // changes.
        getViewModel()?.handleIntent(InteractiveAction.UpdateOfficialLiveStatus(isLiving(), getLiveType()))
    }

    fun notifyOfficialStatus() {
        getViewModel()?.handleIntent(InteractiveAction.UpdateOfficialLiveStatus(isLiving(), getLiveType()))
    }

    override fun onLiveStart() {
        super.onLiveStart()
        // Runs after the superclass has handled the start, so isLiving reflects the new state.
        getViewModel()?.handleIntent(InteractiveAction.UpdateOfficialLiveStatus(isLiving(), getLiveType()))
    }

    override fun onRoomClosed() {
        // Closing the room only stops the mic PK session; other blocks are handled by the mode
        // changes that follow.
        getMicPkBlock()?.stopPkSession()
    }

    /**
     * Panel sync data goes to both the new PK block and the PK block.
     */
    override fun onAnnouncement(panelSyncRsp: CommonPkPanelSyncRsp) {
        getNewPkBlock()?.onPanelSync(panelSyncRsp)
        getPkBlock()?.onPkSync(panelSyncRsp)
    }

    override fun onMicSeatChanged(
        micPkPanelSyncRsp: CommonMicPkPanelSyncRsp?,
        anchorMicPkStatus: Int,
        micPkPanelScoreInfo: CommonMicPkPanelScore?
    ) {
        getMicPkBlock()?.updatePkState(micPkPanelSyncRsp, anchorMicPkStatus, micPkPanelScoreInfo)
    }

    fun onMainColorChanged(mainColor: Int) {
        setMainColor(mainColor)
        getOfficialBlock()?.setMainColor2(mainColor)
    }

    fun onMainDarkColorChanged(mainDarkColor: Int) {
        setMainDarkColor(mainDarkColor)
        getOfficialBlock()?.setMainDarkColor2(mainDarkColor)
    }

    override fun isPkRunning(): Boolean {
        // Both PK checks report false when the PK block is absent.
        return getPkBlock()?.isPkRunning() ?: false
    }

    override fun isPanelEnabled(): Boolean {
        return getPkBlock()?.isPkEnabled() ?: false
    }

    fun setPkBackground(bgUrl: String?) {
        // The same background URL is given to both PK blocks.
        getPkBlock()?.showPkTip(bgUrl)
        getNewPkBlock()?.setBackgroundUrl(bgUrl)
    }

    override fun getPkPanelView(): PkPanelView? {
        return getPkBlock()?.getPkPanelView()
    }

    override fun getAnchors(): List<Anchor>? {
        return getPkBlock()?.getAnchorList()
    }

    override fun getPkControlView(): PkPanelControlView? {
        return getPkBlock()?.getPkPanelControlView()
    }

    override fun onPkInvite(panelScore: CommonPkDetail?) {
        // Null PK messages here and in the two methods below are dropped without reaching the new
        // PK block.
        panelScore?.let {
            getNewPkBlock()?.onPanelScore(it)
        }
    }

    override fun onPkStatus(pkResult: CommonPkResultNotify?) {
        pkResult?.let {
            getNewPkBlock()?.onPkResult(pkResult)
        }
    }

    override fun onPkProgressUpdate(pkRankChange: CommonPkRoomInfo?) {
        pkRankChange?.also {
            getNewPkBlock()?.onPkRankChange(it)
        }
    }

    /**
     * 音量变化，分发给各 Block
     */
    override fun onScoreChanged(uid: Long, roomId: Long, volume: Double) {
        // One volume update is fanned out to six blocks; each receives the user id and volume, and
        // the PK block also receives the room id.
        getPkBlock()?.updatePkScore(uid, roomId, volume)
        getNewPkBlock()?.onVolumeChanged(uid, volume)
        getOfficialBlock()?.onFansRankUpdate(uid, volume, isLiving())
        getMicPkBlock()?.updatePkScore(uid, volume)
        getThemeCardBlock()?.setVolume(uid, volume)
        getGameBlock()?.updateGameState(uid, volume)
    }

    override fun getSeatCount(): Int {
        // Returns -1 when the new PK block is absent.
        return getNewPkBlock()?.getPkStatus() ?: -1
    }

    fun onStartMatchResult(isSuccess: Boolean, startMatchRsp: CommonPkTimeRsp?) {
        getNewPkBlock()?.onStartMatchResult(isSuccess, startMatchRsp)
    }

    override fun playPkAnimation(msg: LiveNewPkAnimMessage) {
        getNewPkBlock()?.onPkAnimMessage(msg)
    }

    override fun release() {
        // Only the video PK background block is reset here.
        getVideoPkBgBlock()?.reset()
    }

    override fun onPlayStateChangedForPk(mVisitorUid: Long) {
        getVideoPkBgBlock()?.setVisitorUid(mVisitorUid)
    }

    override fun onStatusUpdated(isVisible: Boolean, isAvPk: Boolean) {
        getVideoPkBgBlock()?.setVisible(isVisible, isAvPk)
    }

    override fun onRoomInfo(loveTimeStatusSyncRsp: RankData?) {
        getFriendBlock()?.onAudienceChanged(loveTimeStatusSyncRsp)
    }

    fun toggleGameChatExpand() {
        // Flips the shared expanded flag, then lets the game block and the game view resize to it;
        // for example a collapsed chat becomes expanded and the game area shrinks accordingly.
        val expanded = !GameChatExpandState.isExpanded()
        GameChatExpandState.setExpanded(expanded)
        getGameBlock()?.refreshGameAreaLayout()
        getGameComponent()?.refreshGameViewSize()
        Log2.info("GaldaRaComponent", "toggleGameChatExpand expanded:$expanded")
    }

    override fun onPositionChanged(info: LiveViewPositionInfo?) {
        Log2.info("GaldaRaComponent", "onLayoutChange(): info = ${info}")
        // The current mode decides how the container is placed; a missing state counts as normal
        // mode, which leaves the layout unchanged.
        val status = getViewModel()?.state?.value
        Log2.info("GaldaRaComponent", "status:${status}")
        val currentMode = getViewModel()?.state?.value?.currentMode ?: UiMode.UI_MODE_NORMAL
        Log2.info("GaldaRaComponent", "当前的UI模式是：$currentMode")
        when (currentMode.code) {
            UiMode.UI_MODE_FRIEND.code,
            UiMode.UI_MODE_OFFICIAL.code ->{
                // Friend and official mode sit 15 dp below the full header.
                updateModeTopMargin(15)
            }
            UiMode.UI_MODE_NEW_RANK_PK.code,
            UiMode.UI_MODE_PK.code ->{
                // Live type 1 places PK mode below the header; any other live type aligns the
                // container with the video player's top.
                if (getLiveType() == 1) {
                    updateModeTopMargin(15)
                } else {
                    alignVideoPlayerTop()
                }
            }
            UiMode.UI_MODE_MIC.code,
            UiMode.UI_MODE_MIC_PK.code -> {
                // A closed room uses the header margin; otherwise the container aligns with the
                // video player and the mic PK block also receives the player's position.
                if (isClosed()) {
                    updateModeTopMargin(15)
                } else {
                    alignVideoPlayerTop()
                    getMicPkBlock()?.updateViewPosition(LiveViewPositionManager.getInstance().getPositionInfo("type_video_player"))
                }
            }
        }
    }


    override fun setPkPanelVisible(visible: Boolean) {
        // The panel flag goes both to the mic PK block and to the view model's mic SEI info.
        getMicPkBlock()?.setPkEnabled(visible)
        getViewModel()?.handleIntent(InteractiveAction.UpdateMicSeiInfo(visible))
    }

    override fun setMuted(mute: Boolean) {
        getNewPkBlock()?.onMuteChanged(mute)
    }

    override fun onPanelHidden() {
        // Hiding the panel clears the mic SEI flag in the view model.
        getViewModel()?.handleIntent(InteractiveAction.UpdateMicSeiInfo(false))
    }

    /**
     * Both checks report false when the mic PK block is absent.
     */
    override fun isInRoomMode(): Boolean = getMicPkBlock()?.isPkContainerShowing() ?: false
    override fun isTeamMode(): Boolean{
        return getMicPkBlock()?.isPkEnabled() ?: false
    }
    override fun setMicEnabled(isAudio: Boolean) {
        getPkBlock()?.setControlVisible(isAudio)
    }

    override fun onMicStateChanged(micPkPanelSyncRsp: CommonMicPkPanelSyncRsp?, micPkPanelScoreInfo: CommonMicPkPanelScore?) {
        getMicPkBlock()?.syncMicPkPanel(micPkPanelSyncRsp, micPkPanelScoreInfo)
    }

    override fun onGroupOnlineUsersSynced(
        groupOnlineUserListSyncResult: GroupOnlineUserListSyncResult?,
        visible: Boolean
    ) {
        getMicPkBlock()?.syncOnlineUsers(groupOnlineUserListSyncResult, visible)
    }

    //--------------------------------Game---------------------------------------
    override fun showLoveEffect(actionCallback: BaseLoveSeatListener?)  {
        // The stored listener is handed out both through getSeatAdapter in playBlockCallback and
        // through getLoveFragment.
        loveCallback = actionCallback
    }

    fun onClearScreenChanged(enterClear: Boolean) {
        // The intent also carries whether the subscribe panel is currently visible, taken from
        // LiveViewPositionManager.
        getViewModel()?.handleIntent(InteractiveAction.UpdateClearScreenStatus(enterClear, isSubscribePanelVisible()))
        getThemeCardBlock()?.setEnterClearVisible(enterClear)
    }

    private fun showLoveHostAudience() {
        // Only a CalraVioRoomFragment can show the panel; for any other fragment this does
        // nothing.
        val roomFragment = fragment as? CalraVioRoomFragment ?: return
        roomFragment.showLoveHostAudience()
    }

    fun onMatchOperationResult(isSuccess: Boolean, commonChatRsp: BaseCommonChatRsp) {
        // Both the success flag and the response go to the new PK block.
        getNewPkBlock()?.onCancelMatchResult(isSuccess, commonChatRsp)
    }

    /**
     * Always returns true.
     */
    fun isNeedLayout(): Boolean = true


    /**
     * Returns an empty list when the new PK block is absent.
     */
    override fun getSeatIndexes(): List<Int> = getNewPkBlock()?.getPkPanelIds() ?: emptyList()

    override fun onPkBuffIconChanged(pkProgressIconModel: PkBuffAndPropInfo.PkProgressIconModel?) {
        getMicPkBlock()?.setProgressIcon(pkProgressIconModel)
    }

    override fun onMicUserUpdated(micPkPanelScore: CommonMicPkPanelScore?, anchorStatus: Int) {
        getMicPkBlock()?.updatePkResultState(micPkPanelScore, anchorStatus)
    }

    override fun onMicUserJoined(micPkPanelScore: CommonMicPkPanelScore?) {
        // The joined user's score is passed to the mic PK block's onPkUserRemoved.
        getMicPkBlock()?.onPkUserRemoved(micPkPanelScore)
    }

    override fun onGuestUsers(waitUserList: List<ChatUserInfo>?) {
        getFriendBlock()?.onMicUsersUpdated(waitUserList)
    }

    override fun onPlayerStatus(onlineUserRsp: UserListRsp?) {
        getFriendBlock()?.onRoomModeChanged(onlineUserRsp)
    }

    override fun onGuestListChanged(anchorInfos: List<CommonPkAnchorInfo>?) {
        getMicPkBlock()?.updateRankList(anchorInfos)
    }

    override fun onAnchorListChanged(micPkAnchors: List<Anchor>?, hostUid: Long, liveMediaType: Int) {
        getMicPkBlock()?.setAnchorList(micPkAnchors, hostUid, liveMediaType)
    }

    override fun onHostMicLinked(
        micNum: Int,
        joinHostMicUserInfoList: List<JoinHostMicUserInfo>,
        mXmMicService: IXmMicService,
        videoMediaType: Boolean,
        context: Context
    ) {
        getMicPkBlock()?.updateMicUsers(micNum, joinHostMicUserInfoList, mXmMicService, videoMediaType, context)
    }

    override fun onGiftReceived(giftMsg: CommonChatGiftMessage?) {
        getFriendBlock()?.onGiftReceived(giftMsg)
    }

    /**
     * Tells the base component which view model to create; getViewModel casts to the same class.
     */
    override fun getViewModelClass(): Class<*> = GaldaRaViewModel::class.java

    override fun onLiveDetailLoaded(personLiveDetail: PersonLiveDetail?) {
        // Media type defaults to 1 when the detail is null.
        getViewModel()?.handleIntent(InteractiveAction.UpdateOfficialLiveStatus(isLiving(), personLiveDetail?.mediaType ?: 1))
        getPkBlock()?.updateLiveDetail(personLiveDetail)
    }

    override fun onFansGroupMsg(msg: CommonFansGroupMsg?) {
        getOfficialBlock()?.onFansGroupMessage(msg)
    }

    override fun onFansClubStatus(message: LiveFansClubStatusModel?) {
        getOfficialBlock()?.onFansClubStatus(message)
    }

    override fun onCdnStatus(message: CommonCdnStatusMessage?) {
        getOfficialBlock()?.onCdnStatus(message)
    }

    override fun onPkScoreUpdate(intimacy: Double, endTime: Long, bizType: Int, isSystem: Boolean) {
        getOfficialBlock()?.updateProgress(intimacy, endTime, bizType, isSystem)
    }

    override fun onGroupUserListUpdated(groupOnlineUserListSyncResult: GroupOnlineUserListSyncResult?) {
        getMicPkBlock()?.setOnlineUsers(groupOnlineUserListSyncResult)
    }

    override fun getBlockData(): GaldaRaViewModel? = getViewModel()

    fun getRoomModeCallback(): RoomModeCallback? = modeCallback

    override fun onGiftComboOver(giftComboOver: CommonChatGiftComboOverMessage?) {
        // Combo-over messages go to the same gift handler of the friend block as single gifts.
        getFriendBlock()?.onGiftReceived(giftComboOver)
    }

    override fun getLoveFragment(): BaseLoveSeatListener? = loveCallback

    override fun onGiftPanel(bean: LiveAreaConfigListBean?) {
        // Needs both a bean and a loaded detail; the anchor uid falls back to 0 when the detail
        // has no anchor info.
        if (bean != null && getLiveDetail() != null) {
            val anchorUid = getLiveDetail()?.liveAnchorInfo?.uid ?: 0L
            getViewModel()?.handleIntent(
                InteractiveAction.UpdateAreaConfig(roomBizType, bean, anchorUid, isClosed(), getRoomStatus())
            )
        }
    }

    override fun onMediaSideInfo(volumeSEI: LiveMediaSideInfo.MediaSideInfoContent?) {
        getFriendBlock()?.onMediaSideInfo(volumeSEI)
    }

    override fun onMicUsersUpdated(join: Boolean, waitUser: ChatUserInfo?) {
        getFriendBlock()?.onMicStateChanged(join, waitUser)
    }

    override fun onMemberListUpdated(voiceAnimNotify: MemberListRsp?) {
        getFriendBlock()?.onFriendUpdate(voiceAnimNotify)
    }

    override fun getSeatStates(): List<SeatStateModel>? = getFriendBlock()?.getSeatList()

    override fun onAnchorSpeaking(uid: Long, follow: Boolean) {
        val detail = getLiveDetail()
        // The followed flag on the detail changes only when the uid is the anchor's, while the
        // official block is updated for any uid.
        if (detail?.liveAnchorInfo != null && detail.liveAnchorInfo?.uid == uid) {
            detail.setFollowed(follow)
        }
        getOfficialBlock()?.setFollowed(follow)
    }

    override fun onSeatStateChanged(loverInfo: SeatStateModel?) {
        getFriendBlock()?.onSeatStateChanged(loverInfo)
    }


    /**
     * A null class gives null without a lookup.
     */
    override fun <I> findBlock(interactionClass: Class<I>?): I? = interactionClass?.let { getComponentOrNull(it) }

    /**
     * True when the container has no children or does not exist yet.
     */
    fun isModeContentEmpty(): Boolean = modeContainer?.childCount?.equals(0) ?: true

    override fun onSwitchRoom(newRoomId: Long, newArgs: Bundle?) {
        // The superclass switches first; then game work stops, the game caches are cleared so the
        // new room starts without the old seats, all blocks restart for the new room, and the
        // container's views are removed.
        super.onSwitchRoom(newRoomId, newArgs)
        if (gameModeActive) {
            exitGameMode()
        } else {
            releaseStartPolling()
        }
        seatNicknameCache.clear()
        gameMessage = null
        onlineUsers = null
        RoomBlockManager.getInstance().startAll(newRoomId, newArgs)
        modeContainer?.removeAllViews()
    }

    override fun onDetachRoom() {
        super.onDetachRoom()
        // Blocks are paused rather than destroyed, so they can be restarted later.
        RoomBlockManager.getInstance().pauseAll()
    }

    override fun onDestroyView() {
        // The global listener is removed before the superclass tears down; then polling stops, the
        // same four position types are unregistered and all blocks are destroyed.
        LiveGlobalDispatcher.getInstance().removeListenerByClass(LiveGlobalDispatcher.ActiveCheck::class.java, this)
        super.onDestroyView()
        releaseStartPolling()
        LiveViewPositionManager.getInstance().removeListener(this, "type_video_player", "type_subscribe_panel", "type_full_header", "type_play_mode")
        LiveViewPositionManager.getInstance().unregisterLayoutListener("type_play_mode", modeContainer)
        RoomBlockManager.getInstance().destroyAll()
    }

    private fun startPolling() {
        // A second call while a chain is active is ignored; otherwise the first request goes out
        // at once and the runnable continues every 60 s.
        if (pollingActive) return
        pollingActive = true
        requestOnlineUsers()
        TaskScheduler.postMainDelayed(pollingRunnable, 60000L)
    }

    /**
     * The runnable was posted to the main queue, so it is removed from there; no poll runs after
     * this and a later startPolling begins a single new chain.
     */
    private fun releaseStartPolling() {
        pollingActive = false
        TaskScheduler.removeMain(pollingRunnable)
    }

    fun updateGameSeat(seatInfo: SeatInfo?) {
        // Sets the presiding seat, which this component only fills with the anchor.
        getGameBlock()?.setPresideSeat(seatInfo)
    }

    fun updateGameSeatList(seatInfoList: List<SeatInfo>?) {
        getGameBlock()?.setSeatList(seatInfoList)
    }

    override fun onGameMessage(msg: CommonChatGameMessage?) {
        // A null message is ignored; isOpen 0 means the game ended, so caches, both seat displays
        // and the game notice are cleared.
        if (msg == null) return
        if (msg.isOpen == 0) {
            Log2.info("GaldaRaComponent", "onReceiveGameMsg 游戏结束了")
            gameMessage = null
            onlineUsers = null
            seatNicknameCache.clear()
            updateGameSeatList(emptyList())
            updateGameSeat(null)
            getGameBlock()?.onGameMessage(null)
            getGameComponent()?.setNoticeEnabled(false)
        } else {
            // Any other isOpen value is cached and shown, and the anchor seat is rebuilt; the
            // audience seats are rebuilt only when isOpen is 1.
            gameMessage = msg
            getGameBlock()?.onGameMessage(msg)
            updateGameSeat(buildAnchorSeatInfo())
            if (msg.isOpen == 1) {
                cacheGameSeatUserInfo(onlineUsers)
            }
            Log2.info("GaldaRaComponent", "onReceiveGameMsg 缓存游戏数据: $msg")
            // The game opens only while game mode is active; otherwise enterGameMode opens it
            // later from the cached message. For example an isOpen of 2 is cached but
            // openGameIfReady returns early.
            if (RoomModeManager.isMode12Active()) {
                openGameIfReady()
            }
        }
    }

    override fun onOnlineUsersInfo(onlineUserListSyncResult: OnlineUserListSyncResult?) {
        // The list is copied, and a null result becomes an empty list, so onlineUsers is never
        // null after a sync.
        val list: List<OnlineUser> = onlineUserListSyncResult?.mOnlineUsers?.toMutableList() ?: ArrayList()
        Log2.info("GaldaRaComponent", "连麦数据更新: serverSize=${onlineUserListSyncResult?.mOnlineUsers?.size}")
        onlineUsers = list
        // Both the anchor seat and the audience seats are rebuilt from the new list.
        updateGameSeat(buildAnchorSeatInfo())
        cacheGameSeatUserInfo(onlineUsers)
    }

    override fun onSeatChanged(uid: Long) {
        Log2.info("GaldaRaComponent", "onUserJoinMic uid: $uid")
    }

    override fun onAnchorLeft(uid: Long) {
        Log2.info("GaldaRaComponent", "onUserLeaveMic uid: $uid")
    }

    private fun openGameIfReady() {
        // Each guard returns quietly: no message, isOpen other than 1, missing room id or game id,
        // or a game id that does not parse as a Long, as in "12" becoming 12L.
        val message = gameMessage ?: return
        if (message.isOpen != 1) return
        val gameRoomId = message.gameRoomId ?: return
        val gameId = message.gameId ?: return
        val gameIdValue = gameId.toLongOrNull() ?: return
        val component = getGameComponent()?: return
        // If the same game id and room id are already active, a repeated message does not restart
        // the game.
        if (component.isGameActive() && component.getGameId() == gameIdValue && gameRoomId == component.getGameRoomId()) {
            Log2.info("GaldaRaComponent", "同一场游戏")
            return
        }
        // Notice and voice flags are set before switchGame: isPublicScreen 1 turns notices on and
        // isVoice 1 marks a voice game.
        component.setNoticeEnabled(message.isPublicScreen == 1)
        component.setVoiceGame(message.isVoice == 1)
        component.switchGame(gameRoomId, gameIdValue)
        Log2.info("GaldaRaComponent", "openGameIfReady 开启游戏: $message")
    }

    private fun buildAnchorSeatInfo(): SeatInfo? {
        // The anchor uid comes from the detail, or else from LiveRoomInfoManager; a value of 0 or
        // less yields no seat.
        val anchorUid = getLiveDetail()?.liveAnchorInfo?.uid ?: LiveRoomInfoManager.getInstance().getAnchorId()
        if (anchorUid <= 0) return null
        val onlineUser = onlineUsers?.firstOrNull { it.userId == anchorUid }
        val userInfo = SeatUserInfo().apply {
            mUid = anchorUid
            // The nickname prefers the detail, then the online user entry, then an empty string.
            mNickname = getLiveDetail()?.liveAnchorInfo?.nickname ?: onlineUser?.nickname ?: ""
            // When the anchor is the current user and the self mute state is known, that state
            // wins (1 muted, 0 not); otherwise the online user's mute type is used, and 0 when
            // neither is available.
            mMuteType = when {
                anchorUid == UserInfoManager.getUid2() && selfMuteKnown -> {
                    if (selfMuted) 1 else 0
                }
                onlineUser != null -> {
                    onlineUser.muteType?.getValue() ?: 0
                }
                else -> 0
            }
        }
        return SeatInfo().apply {
            mUid = anchorUid
            mSeatUser = userInfo
        }
    }

    private fun cacheGameSeatUserInfo(onlineUserList: List<OnlineUser>?) {
        // Work continues when either the game mode is active or the cached game is open; only when
        // both are false is the list skipped.
        val isGameMode = RoomModeManager.isMode12Active()
        val gameOpen = gameMessage?.isOpen == 1
        if (!isGameMode && !gameOpen) {
            Log2.info("GaldaRaComponent", "cacheGameSeatUserInfo 跳过：不在游戏模式")
            return
        }
        // A null or empty list clears the audience seats.
        if (onlineUserList.isNullOrEmpty()) {
            Log2.info("GaldaRaComponent", "cacheGameSeatUserInfo onlineUserList 为空，清空座位")
            updateGameSeatList(emptyList())
            return
        }
        val anchorUid = getLiveDetail()?.liveAnchorInfo?.uid ?: LiveRoomInfoManager.getInstance().getAnchorId()
        val seatList = mutableListOf<SeatInfo>()
        for (onlineUser in onlineUserList) {
            // Null entries and ids of 0 or less are skipped; every other id, the anchor included,
            // has its nickname cached before the anchor is left out of the seats.
            if (onlineUser == null) continue
            if (onlineUser.userId <= 0) continue
            seatNicknameCache[onlineUser.userId] = onlineUser.nickname ?: ""
            if (onlineUser.userId == anchorUid) {
                Log2.info("GaldaRaComponent", "cacheGameSeatUserInfo 跳过主播 uid=$anchorUid")
                continue
            }
            seatList.add(SeatInfo().apply {
                mUid = onlineUser.userId
                mSeatUser = SeatUserInfo().apply {
                    mUid = onlineUser.userId
                    mNickname = onlineUser.nickname ?: ""
                    mMuteType = onlineUser.muteType?.getValue() ?: 0
                }
            })
            // 座位最多 6 个观众
            if (seatList.size >= 6) break
        }
        Log2.info("GaldaRaComponent", "cacheGameSeatUserInfo, anchorUid=$anchorUid, cacheSize=${seatNicknameCache.size}, onlineCount=${onlineUserList.size}, audienceCount=${seatList.size}")
        // If any audience member is present the seats are updated; a list containing only the
        // anchor keeps the current seats so a partial sync does not empty them; a list with no
        // positive ids updates with the empty list.
        if (seatList.isNotEmpty() || onlineUserList.any { it.userId > 0 && it.userId != anchorUid }) {
            updateGameSeatList(seatList)
        } else if (onlineUserList.any { it.userId == anchorUid }) {
            Log2.info("GaldaRaComponent", "cacheGameSeatUserInfo 仅含主播，跳过清空座位，等待完整同步")
        } else {
            updateGameSeatList(seatList)
        }
    }

    // 游戏模式下每分钟请求一次
    private fun requestOnlineUsers() {
        // Sends a room business action for the current roomId and roomBizType; it is called from
        // startPolling and from each pollingRunnable tick.
        LiveRequestApi.postRoomBizAction(roomId, roomBizType, object : ResultCallback<Boolean?> {
            override fun onSuccess(data: Boolean?) {
            }

            override fun onError(code: Int, message: String?) {
            }
        })
    }

    private fun onGameSeatChanged(seatInfo: SeatInfo?) {
        // A seat with a positive user id has that user removed through the room control; an empty
        // seat opens the audience panel, but only for a non-anchor outside the base room's game
        // mode.
        val targetUid = seatInfo?.seatUserId ?: 0L
        if (targetUid > 0) {
            findLiveRoomControl()?.removeSeat(targetUid)
        } else {
            if (!isAnchor() && !isBaseRoomGameMode()) {
                showLoveHostAudience()
            }
        }
    }

    private fun isBaseRoomGameMode(): Boolean = (fragment as? BaseRoomFragment<*>)?.isGameMode() == true

    private fun onGameBackClick() {
        // Always adds three AI players to the current game.
        getGameComponent()?.addGameAiPlayers(3)
    }

    /**
     * Returns null when the fragment is not a BaseRoomFragment or the found component does not
     * implement GameComponentApi.
     */
    private fun getGameComponent(): GameComponentApi? = (fragment as? BaseRoomFragment<*>)
        ?.findComponent("GameComponent") as? GameComponentApi

    // 通知聊天列表及其引导进入/退出游戏模式
    private fun setChatListGameMode(isGame: Boolean) {
        val roomFragment = fragment as? BaseRoomFragment<*>
        val chatList =
            roomFragment?.findComponent("ChatListComponent") as? ChatRoomCallback
        Log2.info("GaldaRaComponent", "chatList:$chatList")
        // The big margin is only turned on when entering game mode; leaving game mode does not
        // reset it.
        chatList?.setGameMode(isGame)
        if (isGame) {
            chatList?.setBigMargin(true)
        }
        val guideView =
            roomFragment?.findComponent("ChatListGuideComponent") as? GuideView
        guideView?.setGameMode(isGame)
    }

    private fun setBottomBarGameMode(isGame: Boolean) {
        // The bottom bar is found by name and switched only when it implements ChatRoomCallback.
        val roomFragment = fragment as? BaseRoomFragment<*>
        (roomFragment?.findComponent("BottomBarComponent") as? ChatRoomCallback)
            ?.setGameMode(isGame)
    }

    override fun onRoomReset() {
        getMicPkBlock()?.reset()
    }

    /** 关闭游戏 */
    private fun closeGame() {
        // The game id falls back to 0 when no game component is found.
        val gameId = getGameComponent()?.getGameId() ?: 0L
        GameIconHelper.closeMiniGame(roomId, roomBizType, gameId)
        Log2.info("GaldaRaComponent", "关闭游戏")
    }

    private fun handleGameToggle() {
        // A user who is not logged in is sent to login and nothing is closed; a game in progress
        // asks for confirmation first, and any other case closes at once.
        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithDefault(context)
            return
        }
        if (isGameRunning()) {
            // Without a fragment there is no child fragment manager, so the dialog cannot be shown
            // and the game stays open.
            val fm = fragment?.childFragmentManager ?: return
            SimpleConfirmDialog.create(context, fm, object : SimpleConfirmListener {
                override fun onConfirm() {
                    closeGame()
                }

                override fun configure(params: SimpleConfirmParams) {
                    params.content = "当前正在小游戏中，关闭将中断对局，是否确认关闭？"
                    params.positiveBtnContent = "确认"
                }

                override fun onCancel() {}

                override fun onDestroy() {}
            }).show()
            return
        }
        closeGame()
    }

    private fun isGameRunning(): Boolean = getGameComponent()?.isGameInProgress() == true

    private fun isGameMusicPlaying(): Boolean = getGameComponent()?.isPlayerInGame() == true

    override fun onVoiceChanged(mute: Boolean) {
        Log2.info("GaldaRaComponent", "onSelfMuteChanged mute: $mute")
        // Repeats are skipped only once the state is known, so the first call always records the
        // value and rebuilds the anchor seat.
        if (selfMuted == mute && selfMuteKnown) return
        selfMuted = mute
        selfMuteKnown = true
        updateGameSeat(buildAnchorSeatInfo())
    }

    private fun showPiaModeToast(isPiaMode: Boolean) {
        // No toast is shown while the switch value is null; true reports the mode as opened and
        // false as closed, and isPiaMode picks which of the two modes is named.
        if (RoomModeManager.getInstance().getModeSwitchValue() == null) return
        val msg = if (RoomModeManager.getInstance().getModeSwitchValue() == true) {
            if (isPiaMode) "主播已开启Pia戏模式" else "主播已开启交友模式"
        } else {
            if (isPiaMode) "主播已关闭Pia戏模式" else "主播已关闭交友模式"
        }
        ToastUtil.showToast(msg)
    }

    override fun canHandleBack(): Boolean {
        // Back is consumed only when a game is in progress, the user is playing in it, no dialog
        // or panel is showing and the room fragment is not busy.
        if (isGameRunning() && isGameMusicPlaying()) {
            if (!isBackBlockedByOverlay()) {
                if (!isRoomFragmentBusy()) {
                    Log2.info("GaldaRaComponent", "backPressed: 游戏中屏蔽返回，避免误触退出")
                    return true
                }
            }
        }
        return false
    }

    private fun isBackBlockedByOverlay(): Boolean {
        val roomFragment = fragment as? BaseRoomFragment<*>
        // Because && binds tighter than ||, this is true when the fragment exists and either a
        // dialog or a panel is showing.
        return roomFragment != null && roomFragment.isDialogShowing() || roomFragment != null && roomFragment.isPanelShowing()
    }

    private fun isRoomFragmentBusy(): Boolean {
        val roomFragment = fragment as? BaseRoomFragment<*> ?: return false
        return roomFragment.isBusy()
    }

    private fun isSubscribePanelVisible(): Boolean {
        // Reports false when no subscribe panel position is known.
        val position = LiveViewPositionManager.getInstance().getPositionInfo("type_subscribe_panel")
        return position?.isVisible ?: false
    }

    private fun alignVideoPlayerTop() {
        val position = LiveViewPositionManager.getInstance().getPositionInfo("type_video_player")
        AVPlayBizConfig.logWithModule("alignVideoPlayerTop(): mModeContainerLayout = $modeContainer  videoPlayerPositionInfo =  $position", "GaldaRaComponent")
        // Only FrameLayout params are changed; the top margin becomes the player's top in pixels,
        // and the params are set again so the view lays out anew.
        if (modeContainer != null && position != null && modeContainer?.layoutParams is FrameLayout.LayoutParams) {
            val layoutParams = modeContainer?.layoutParams as FrameLayout.LayoutParams
            layoutParams.topMargin = position.top
            modeContainer?.layoutParams = layoutParams
        }
    }

    private fun updateModeTopMargin(marginDp: Int) {
        if (modeContainer != null) {
            val headerPosition = LiveViewPositionManager.getInstance().getPositionInfo("type_full_header")
            // Without a header position the margin falls back to 173 dp; otherwise it is the given
            // dp plus the header's bottom, for example 15 dp at density 3 gives 45 px plus a
            // bottom of 300 px, or 345 px.
            val topPx = if (headerPosition == null) {
                DensityUtils.dp2px(context, 173f)
            } else {
                DensityUtils.dp2px(context, marginDp.toFloat()) + headerPosition.bottom
            }
            Log2.info("GaldaRaComponent", "topMargin: $topPx")
            if (modeContainer?.layoutParams is FrameLayout.LayoutParams) {
                val layoutParams = modeContainer?.layoutParams as FrameLayout.LayoutParams
                layoutParams.topMargin = topPx
                modeContainer?.layoutParams = layoutParams
            }
        }
    }

    /**
     * Blocks are created on first use with the container as parent and this component as
     * RoomContext; each getter casts with as?, so a block of another type reads as null.
     */
    private fun getPlayBlock(blockKey: String): RoomModeBlock? =
        RoomBlockManager.getInstance().getOrCreateBlock(blockKey, modeContainer, context, this)

    private fun getGameBlock(): GameBlockController? = getPlayBlock("play_block_game") as? GameBlockController

    private fun getRadioStationBlock(): RadioStationPlayBlock? = getPlayBlock("play_block_radio_station") as? RadioStationPlayBlock

    /** 进入电台模式 */
    private fun enterRadioStationMode() {
        getRadioStationBlock()?.showRadioStationMode()
    }

    internal fun getPkBlock(): PkPanelViewCallback? = getPlayBlock("play_block_pk") as? PkPanelViewCallback

    internal fun getNewPkBlock(): MelviRenView? = getPlayBlock("play_block_new_pk") as? MelviRenView

    private fun getOfficialBlock(): FansClubView? = getPlayBlock("play_block_official") as? FansClubView

    private fun getThemeCardBlock(): SyreDorCardBlock? = getPlayBlock("play_block_theme_card") as? SyreDorCardBlock

    private fun getThemeGuideBlock(): ThemeGuideBlock? = getPlayBlock("play_block_theme_guide_card") as? ThemeGuideBlock

    private fun getFriendBlock(): FriendModeView? = getPlayBlock("play_block_friend") as? FriendModeView

    private fun getVideoStatusBlock(): StatusContainerHost? = getPlayBlock("play_block_video_status") as? StatusContainerHost

    /**
     * The mic PK block uses a MelviRenView type from a different package than the one returned by
     * getNewPkBlock.
     */
    internal fun getMicPkBlock(): melviren.MelviRenView? = getPlayBlock("play_block_mic_pk") as? melviren.MelviRenView

    private fun getAudienceMicComponent(): MicComponent? {
        val roomFragment = fragment as? BaseRoomFragment<*>
        // The audience mic component is found with findComponent while the room is not closed and
        // with findAttachedComponent otherwise; the host lookup below uses the opposite choice.
        return (if (!isClosed()) roomFragment?.findComponent("AudienceMicComponent")
            else roomFragment?.findAttachedComponent("AudienceMicComponent")) as? MicComponent
    }

    private fun getHostMicComponent(): MicComponent? {
        val roomFragment = fragment as? BaseRoomFragment<*>
        return (if (isClosed()) roomFragment?.findComponent("HostMicComponent")
            else roomFragment?.findAttachedComponent("HostMicComponent")) as? MicComponent
    }

    private fun getClearScreenBlock(): ClearScreenBlock? = getPlayBlock("play_block_clear_screen") as? ClearScreenBlock

    private fun getVideoPkBgBlock(): VideoPkBgBlock? = getPlayBlock("play_block_video_pk_bg") as? VideoPkBgBlock

    /**
     * Every emitted state runs both steps, so when lastMode and currentMode name the same mode,
     * that block is left and then entered again.
     */
    internal fun applyModeState(state: GaldaRaUiState) {
        // 退出上一个模式的UI
        leaveMode(state.lastMode, state.needTips)
        // 进入当前模式
        enterMode(state.currentMode, state)
    }

    internal fun onEffectReceived(effect: InteractiveEffect) {

    }

    // 根据上一个模式释放对应的 Block
    private fun leaveMode(lastMode: UiMode, needTips: Boolean) {
        Log2.info("GaldaRaComponent", "将要移除的lastMode: $lastMode")
        // Normal mode has no leave step, and codes without a branch do nothing; theme card and
        // theme guide release their blocks rather than hiding them.
        when (lastMode.code) {
            UiMode.UI_MODE_FRIEND.code -> {
                leaveFriendMode(needTips)
            }
            UiMode.UI_MODE_PK.code -> {
                leavePkMode()
            }
            UiMode.UI_MODE_NEW_RANK_PK.code -> {
                leaveNewRankPkMode()
            }
            UiMode.UI_MODE_VIDEO_STATUS.code -> {
                leaveVideoStatusMode()
            }
            UiMode.UI_MODE_MIC.code -> {
                leaveMicMode()
            }
            UiMode.UI_MODE_RADIO_STATION.code -> {
                leaveRadioStationMode()
            }
            UiMode.UI_MODE_MIC_PK.code -> {
                leaveMicPkMode()
            }
            UiMode.UI_MODE_THEME_CARD.code -> {
                releaseThemeCard()
            }
            UiMode.UI_MODE_THEME_GUIDE.code -> {
                releaseThemeGuide()
            }
            UiMode.UI_MODE_OFFICIAL.code -> {
                leaveOfficialMode()
            }
            UiMode.UI_MODE_GAME.code -> {
                exitGameMode()
            }
            UiMode.UI_MODE_CLEAR_SCREEN.code -> {
                leaveClearScreenMode()
            }
        }

    }

    /** 进入清屏模式 */
    private fun enterClearScreenMode() {
        getClearScreenBlock()?.onEnterMode()
    }

    // 根据新模式展示对应的 Block（好友房/PK/小游戏等）
    private fun enterMode(currentMode: UiMode, state: GaldaRaUiState) {
        Log2.info("GaldaRaComponent", "将要展示的的currentMode: $currentMode")
        // Only theme card mode reads extra data from the state, its themeResp; codes without a
        // branch change nothing.
        when (currentMode.code) {
            UiMode.UI_MODE_FRIEND.code -> {
                enterFriendMode()
            }
            UiMode.UI_MODE_NORMAL.code -> {
                enterNormalMode()
            }
            UiMode.UI_MODE_PK.code -> {
                enterPkMode()
            }
            UiMode.UI_MODE_NEW_RANK_PK.code -> {
                enterNewRankPkMode()
            }
            UiMode.UI_MODE_VIDEO_STATUS.code -> {
                enterVideoStatusMode()
            }
            UiMode.UI_MODE_MIC.code -> {
                enterMicMode()
            }
            UiMode.UI_MODE_RADIO_STATION.code -> {
                enterRadioStationMode()
            }
            UiMode.UI_MODE_MIC_PK.code -> {
                enterMicPkMode()
            }
            UiMode.UI_MODE_OFFICIAL.code -> {
                enterOfficialMode()
            }
            UiMode.UI_MODE_GAME.code -> {
                enterGameMode()
            }
            UiMode.UI_MODE_CLEAR_SCREEN.code -> {
                enterClearScreenMode()
            }
            UiMode.UI_MODE_THEME_CARD.code -> {
                enterThemeCardMode(state.themeResp)
            }
            UiMode.UI_MODE_THEME_GUIDE.code -> {
                enterThemeGuideMode()
            }
        }
    }

    companion object
}
