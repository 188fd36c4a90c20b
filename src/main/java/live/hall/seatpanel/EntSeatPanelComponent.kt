/*
 * Runs the seat panel of a live hall room. It picks one of four seat containers by room mode:
 * love, PK, game, or the ordinary seat container for every other mode. It puts that container into
 * the layout in place of the view holding getContainerId(). A lazily created EntSeatPanelPresenter
 * holds the seat state and reports changes back through the EntSeatPanelCallback overrides here,
 * which pass them on to the containers. Taps on the containers go the other way, becoming
 * presenter requests or room fragment actions. After any mode switch only one container field is
 * non-null, so the update methods call all four with safe calls and only the live one acts. Top
 * margins follow the container type and header height, and the side margins of the red-pack parent
 * view are recomputed whenever a container is attached and when the preside seat's mute state
 * changes.
 */
package live.hall.seatpanel

import android.graphics.Rect
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.async.TaskScheduler
import app.config3.SchemeConfig
import app.gift.show.GiftShowTask
import app.live.game.GameComponentApi
import app.live.hall.LiveHallRequests
import app.live.pk2.PkAnimationManager
import app.live.position.LiveViewPositionManager
import app.livesettings.LiveAreaConfigListBean
import app.livesettings.ThemeType
import app.log2.EntLogger
import app.log2.Log2
import app.playback.NetworkUtils2
import app.resources7.LiveViewIds
import app.obvaria.ObvaRiaManager
import app.stats2.DensityUtils
import app.stats2.ToastUtil
import app.welcome.WelcomeResLoader
import chatroom.ChatRoomConnectionManager
import chatroom.message.ChatMessageListView
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.lib.entity.LiveViewPositionInfo
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader
import com.obratec.ting.android.live.hall.R
import com.obratec.ting.android.live.hall.entity.PgcRoomDetail
import com.obratec.ting.android.live.hall.entity.proto.CommonEntBattleResultMessage
import com.obratec.ting.android.live.hall.entity.proto.CommonEntHatUserMessage
import com.obratec.ting.android.live.hall.entity.proto.CommonEntUserInfo
import com.obratec.ting.android.live.hall.entity.seat.EntBattleInfo
import com.obratec.ting.android.live.hall.entity.seat.EntSeatInfo
import com.obratec.ting.android.live.hall.fragment.EntHallSeatView
import com.obratec.ting.android.live.hall.fragment.LivePGCRoomFragment
import com.obratec.ting.android.live.hall.view.gift.HallGiftLoader
import com.obratec.ting.android.live.hall.view.seat.GameSeatViewContainer
import com.obratec.ting.android.live.hall.view.seat.LoveSeatViewContainer
import com.obratec.ting.android.live.hall.view.seat.PKSeatViewContainer
import com.obratec.ting.android.live.hall.view.seat.SeatViewContainer
import com.obratec.ting.android.live.host.fragment.room.BaseRoomFragment
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp
import com.obratec.ting.android.live.lib.chatroom.entity.CommonStreamSdkInfo
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntBattleInfoMessage
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntBattleTimeMessage
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntLoveInfoMessage
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntOnlineUserRsp
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntUserStatusSynRsp
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatGameMessage
import com.obratec.ting.android.live.lib.livetopic.bean.LiveAreaConfigBean
import com.obratec.ting.android.live.lifecycle.ViewStub2
import com.obratec.ting.android.xmutil.Logger
import vellerio.EmptySimpleConfirmListener
import vellerio.SimpleConfirmDialog
import vellerio.SimpleConfirmParams
import live.chatroom.mic.EntSeatPanelPresenter
import live.hall.pgc.BaseLiveComponent
import live.room.ui.LiveRoomMessageListener
import login.UserInfoManager

/**
 * Implements EntSeatPanelCallback so the presenter can push seat data back, and PositionListener
 * so a change in the full header position can move the game panel.
 */
class EntSeatPanelComponent : BaseLiveComponent(), EntSeatPanelCallback, LiveViewPositionManager.PositionListener {
    companion object {}

    /**
     * The presenter is built on first use and receives this component as its callback. Every seat
     * query in this class goes through getSeatManagerInstance(), so all of them share this one
     * instance.
     */
    private val seatManagerLazy: Lazy<SeatPanelListener<EntSeatInfo>> = lazy { EntSeatPanelPresenter(this) }

    private fun getSeatManagerInstance() = seatManagerLazy.value

    /**
     * Pixel sizes computed once from the application context. leftSpacing is the left margin of
     * the red-pack parent outside love mode, and the gap added after the preside seat's width in
     * love mode.
     */
    private val leftSpacing = DensityUtils.dpToPx(BaseApplication.mAppInstance, 12)
    /**
     * Right margin of the red-pack parent in love mode.
     */
    private val rightSpacing = DensityUtils.dpToPx(BaseApplication.mAppInstance, 102)
    /**
     * Added to half the screen width to give the red-pack parent's right margin outside love mode.
     */
    private val rightMarginBase = DensityUtils.dpToPx(BaseApplication.mAppInstance, 39)

    /**
     * The container now in the layout. It is registered with LiveViewPositionManager under
     * "type_play_mode", and isLoveMode compares it with loveContainer.
     */
    private var panelView: View? = null
    private var seatContainer: SeatViewContainer? = null
    private var pkContainer: PKSeatViewContainer? = null
    private var loveContainer: LoveSeatViewContainer? = null
    private var gameContainer: GameSeatViewContainer? = null
    /**
     * Taken from the room fragment's services in onCreate. While it is null the PK battle start,
     * end and add-time taps send nothing.
     */
    private var messageManager: LiveHallRequests? = null
    private var roomId: Long = 0L
    /**
     * Chooses what an empty-seat tap does for a listener: 0 opens a seat selector or picker, 1
     * asks the presenter for a fast connect. Any other value does nothing.
     */
    private var micType: Int = 0
    /**
     * Starts at 0, so createComponentView builds the ordinary seat container unless a mode was
     * applied first.
     */
    private var roomMode: Int = 0
    /**
     * Set by onStreamRoleChanged. Love mode only lets the phase advance when it equals 2.
     */
    private var userRole: Int = -1001
    /**
     * Used only for the debug log of the time between seat list updates.
     */
    private var lastUpdateTime: Long = 0
    /**
     * Battle results whose timestamp is not greater than this value are dropped, so repeated or
     * out-of-order results are ignored.
     */
    private var lastBattleTime: Long = 0
    /**
     * Passed to the seat container on the first seat update after creation, a real mode change, a
     * room switch or view destruction, and cleared right after that update.
     */
    private var firstSeatLoad = true
    /**
     * Last open game message. It is kept so a game container built later can show its status and
     * start the game, and it is cleared when a message with isOpen 0 arrives.
     */
    private var gameMessage: CommonChatGameMessage? = null
    /**
     * Cache of the red-pack parent lookup, filled by getPanelParentView.
     */
    private var redParentView: View? = null
    private var marginScheduled = false
    /**
     * Compared by mute state in onPresideSeatChanged to decide whether the red-pack margins need
     * recomputing.
     */
    private var lastPresideSeat: EntSeatInfo? = null

    /**
     * The null check stops the comparison from being true when panelView and loveContainer are
     * both null.
     */
    private fun isLoveMode(): Boolean = panelView != null && panelView == loveContainer

    private fun isPreside(): Boolean = getSeatManagerInstance().isPreside()

    /**
     * Requires a positive uid, so a logged-out uid of 0 or less never matches the room's owner
     * uid.
     */
    private fun isRoomOwner(): Boolean =
        UserInfoManager.getUid2() > 0 && getLiveDetail()?.roomUid == UserInfoManager.getUid2()

    private fun getGameComponentOrNull(): GameComponentApi? =
        (getFragment() as? BaseRoomFragment<*>)?.getComponent("GameComponent") as? GameComponentApi

    /**
     * Starts the cached game on the game component. It returns early unless isOpen is 1, there is
     * a game room id, the game id parses as a Long (for example "abc" gives null and returns) and
     * the fragment has a GameComponent.
     */
    private fun openGameIfReady() {
        val msg = gameMessage ?: return
        if (msg.isOpen != 1) return
        val roomId = msg.gameRoomId ?: return
        val gameId = msg.gameId?.toLongOrNull() ?: return
        val component = getGameComponentOrNull() ?: return
        // The same game already running in the same game room is not switched again, so repeated
        // messages do not restart it.
        if (component.isGameActive() && component.getGameId() == gameId && roomId == component.getGameRoomId()) {
            Log2.info("EntSeatPanelComponent", "同一场游戏")
            return
        }
        // Notice and voice flags are set before switchGame, so the new game starts with them.
        component.setNoticeEnabled(msg.isPublicScreen == 1)
        component.setVoiceGame(msg.isVoice == 1)
        component.switchGame(roomId, gameId)
        Log2.info("EntSeatPanelComponent", "openGameIfReady 开启游戏: $msg")
    }

    private fun setGameComponentEnabled(enabled: Boolean) {
        getGameComponentOrNull()?.setNoticeEnabled(enabled)
    }

    /**
     * The visibility is set on the red-pack parent view, not on the seat panel itself.
     */
    private fun setSeatPanelVisible(visible: Boolean) {
        getPanelParentView()?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Reuses an existing seat container. The click listener and content theme are applied again on
     * every call, and attaching a container that is already in place only refreshes the margins.
     */
    private fun buildSeatContainer() {
        if (seatContainer == null) {
            seatContainer = SeatViewContainer(context)
        }
        setSeatClickListener()
        loadContentTheme()
        attachSeatPanelView(seatContainer)
    }

    /**
     * Each callback first checks login: a logged-out user is sent to login and the tap is dropped.
     * Normal seats go to handleSeatTap, guest seats to handleSeatUpAction and the preside seat to
     * handleSeatLeave. Every long press shows the seated user's nickname.
     */
    private fun setSeatClickListener() {
        seatContainer?.onSeatViewContainerClickListener = (object : SeatViewContainer.SeatClickListener {
            override fun onSeatClick(seatInfo: EntSeatInfo?) {
                if (!UserInfoManager.isLoggedIn()) {
                    UserInfoManager.loginWithDefault(context)
                    return
                }
                handleSeatTap(seatInfo)
            }

            override fun onSeatLongClick(seatInfo: EntSeatInfo?) {
                if (!UserInfoManager.isLoggedIn()) {
                    UserInfoManager.loginWithDefault(context)
                    return
                }
                showSeatNickname(seatInfo)
            }

            override fun onGuestSeatClick(seatInfo: EntSeatInfo?) {
                if (!UserInfoManager.isLoggedIn()) {
                    UserInfoManager.loginWithDefault(context)
                    return
                }
                handleSeatUpAction(seatInfo)
            }

            override fun onGuestSeatLongClick(seatInfo: EntSeatInfo?) {
                if (!UserInfoManager.isLoggedIn()) {
                    UserInfoManager.loginWithDefault(context)
                    return
                }
                showSeatNickname(seatInfo)
            }

            override fun onPresideSeatClick(seatInfo: EntSeatInfo?) {
                if (!UserInfoManager.isLoggedIn()) {
                    UserInfoManager.loginWithDefault(context)
                    return
                }
                handleSeatLeave(seatInfo)
            }

            override fun onPresideSeatLongClick(seatInfo: EntSeatInfo?) {
                if (!UserInfoManager.isLoggedIn()) {
                    UserInfoManager.loginWithDefault(context)
                    return
                }
                showSeatNickname(seatInfo)
            }
        })
    }

    /**
     * Builds a one-entry config list holding the content theme. sendContentTheme passes it to the
     * presenter with the current roomId.
     */
    private fun loadContentTheme() {
        sendContentTheme(
            LiveAreaConfigListBean(mutableListOf(LiveAreaConfigBean(true, ThemeType.CONTENT_THEME.getValue())))
        )
    }

    /**
     * Swaps the view that holds getContainerId() for the given container. It keeps the old child index
     * and layout params, so the new panel takes the same place in the parent. If the container is
     * already in place, only the red-pack margins are refreshed.
     */
    private fun attachSeatPanelView(seatPanelView: View?) {
        if (null == seatPanelView) return
        try {
            // The !! throws when no view has that id. The catch below then shows a fail toast and
            // the layout stays as it was.
            val cvSeatMicContainer: View = findViewById<View>(getContainerId())!!
            // The panel createComponentView made stands inside that view, which is its place too.
            if (cvSeatMicContainer == seatPanelView || seatPanelView.parent == cvSeatMicContainer) {
                updateRedPackMargin()
                return
            }
            // The index is read before removal so the new panel goes back at the same position
            // among its siblings.
            val contentViewBox = cvSeatMicContainer.parent as ViewGroup
            val index = contentViewBox.indexOfChild(cvSeatMicContainer)
            contentViewBox.removeView(cvSeatMicContainer)
            // The old view gives up the id so that findViewById(getContainerId()) can only find the
            // new panel.
            cvSeatMicContainer.id = View.NO_ID
            seatPanelView.id = getContainerId()
            // The old layout params are reused. Only the top margin is replaced, and it follows
            // the type of the incoming container.
            val layoutParams = cvSeatMicContainer.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.topMargin = computeTopMargin(seatPanelView)
            }
            // The layout listener moves from the old panel to the new one, so the position manager
            // only tracks the attached panel.
            LiveViewPositionManager.getInstance().unregisterLayoutListener("type_play_mode", panelView)
            panelView = seatPanelView
            LiveViewPositionManager.getInstance().registerLayoutListener("type_play_mode", panelView)
            contentViewBox.addView(seatPanelView, index, layoutParams)
            updateRedPackMargin()
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.showFailToast("attachOrUpdateSeatPanelView $e")
        }
    }

    /**
     * Wires the game panel's close and add-AI buttons. Close is shown only to the preside user,
     * and add-AI only to a preside user in debug mode.
     */
    private fun setupGameCloseListener() {
        gameContainer?.setOnCloseGameClickListener(object : GameSeatViewContainer.OnCloseGameClickListener {
            override fun onCloseGameClick() {
                if (!UserInfoManager.isLoggedIn()) {
                    UserInfoManager.loginWithDefault(context)
                    return
                }
                confirmOrCloseGame()
            }
        })
        gameContainer?.setCloseGameButtonVisible(isPreside())
        gameContainer?.setOnAddGameAIClickListener(object : GameSeatViewContainer.OnAddGameAIClickListener {
            override fun onAddGameAIClick() {
                // Each tap on the add-AI button asks the game component for three AI players.
                getGameComponentOrNull()?.addGameAiPlayers(3)
            }
        })
        gameContainer?.setAddGameAIButtonVisible(SchemeConfig.debugMode && isPreside())
        Log2.info("EntSeatPanelComponent", "setupGameCloseGameListener addAI visible:${(SchemeConfig.debugMode && isPreside())} " +
                "debug:${SchemeConfig.debugMode} preside:${isPreside()}")
    }

    private fun setupGameSeatListener() {
        gameContainer?.setOnSeatViewClickListener(object : GameSeatViewContainer.OnSeatViewClickListener {
            override fun onSeatClick(seatInfo: EntSeatInfo?) {
                if (!UserInfoManager.isLoggedIn()) {
                    UserInfoManager.loginWithDefault(context)
                    return
                }
                handleSeatTap(seatInfo)
            }

            override fun onPresideSeatClick(seatInfo: EntSeatInfo?) {
                if (!UserInfoManager.isLoggedIn()) {
                    UserInfoManager.loginWithDefault(context)
                    return
                }
                handleSeatLeave(seatInfo)
            }
        })
    }

    /**
     * When a game is in progress, a confirm dialog is shown and resetSeatState runs only on
     * confirm. If childFragmentManager is null, nothing happens. With no game in progress, the
     * seats are reset directly.
     */
    private fun confirmOrCloseGame() {
        if (getGameComponentOrNull()?.isGameInProgress() == true) {
            childFragmentManager?.let { fragmentManager ->
                SimpleConfirmDialog.createWithTag(
                    context,
                    fragmentManager,
                    object : EmptySimpleConfirmListener() {
                        override fun onConfirm() {
                            getRoomFragment()?.resetSeatState()
                        }

                        override fun configure(params: SimpleConfirmParams) {
                            params.content = "当前正在小游戏中，关闭将中断对局，是否确认关闭？"
                            params.positiveBtnContent = "确认"
                        }
                    }
                )
            }
        } else {
            getRoomFragment()?.resetSeatState()
        }
    }

    /**
     * Every mode other than 3, 4 and 10060 shares the ordinary seat container; the mode is passed
     * to it so it can adapt. The other containers are dropped and the PK animation state is reset.
     */
    private fun switchSeatContainer(mode: Int) {
        buildSeatContainer()
        seatContainer?.setEntMode(mode)
        pkContainer = null
        gameContainer = null
        PkAnimationManager.reset()
        loveContainer = null
    }

    /**
     * The game container is built before openGameIfReady so the cached message can start the game
     * at once. The chat list is scrolled to the bottom.
     */
    private fun switchToGameMode() {
        buildGameContainer()
        openGameIfReady()
        pauseChatList()
        seatContainer = null
        pkContainer = null
        loveContainer = null
        PkAnimationManager.reset()
    }

    private fun pauseChatList() {
        val view = (getFragment() as? BaseRoomFragment<*>)?.getComponent("ChatListComponent") as? ChatMessageListView
        view?.scrollToBottom(true)
    }

    /**
     * The fragment goes to PkAnimationManager only when the host is a LivePGCRoomFragment. The PK
     * animation state is kept, unlike in the other switches, which reset it.
     */
    private fun switchToPkMode() {
        buildPkContainer()
        (getFragment() as? LivePGCRoomFragment)?.let {
            PkAnimationManager.getInstance().setFragment(it)
        }
        seatContainer = null
        loveContainer = null
        gameContainer = null
    }

    private fun switchToLoveMode() {
        buildLoveContainer()
        seatContainer = null
        pkContainer = null
        gameContainer = null
        PkAnimationManager.reset()
    }

    /**
     * bindData is true only from setHostData. It decides whether an unchanged mode still reloads
     * the content theme.
     */
    private fun applyRoomMode(mode: Int, bindData: Boolean) {
        // When the mode is unchanged and a container exists, nothing is rebuilt. For example,
        // setHostData with roomMode 0 after createComponentView built the seat container returns
        // here, after reloading the theme for mode 0.
        if (roomMode == mode && (seatContainer != null || pkContainer != null || loveContainer != null || gameContainer != null)) {
            if (bindData && mode.let { it == 0 || it == 2 || it == 5 || it == 6 }) {
                loadContentTheme()
            }
            return
        }
        // firstSeatLoad is reset only on a real mode change, so the next seat update counts as the
        // first one for the new container.
        if (roomMode != mode) {
            firstSeatLoad = true
        }
        roomMode = mode
        // ensureViewInflated runs before the switch so the panel views exist before a container
        // replaces them.
        ensureViewInflated()
        // Mode 3 builds the love container, 4 the PK container and 10060 the game container. Every
        // other value, including unknown ones, builds the ordinary seat container.
        when (mode) {
            3 -> switchToLoveMode()
            4 -> switchToPkMode()
            10060 -> switchToGameMode()
            else -> switchSeatContainer(mode)
        }
        // The red-pack parent is hidden only in mode 10060.
        setSeatPanelVisible(mode != 10060)
    }

    /**
     * A seat counts as occupied only when it exists and has a positive user id.
     */
    private fun isSeatOccupied(seatInfo: EntSeatInfo?): Boolean = seatInfo != null && seatInfo.seatUserId > 0

    private fun isSeatLocked(seatInfo: EntSeatInfo?): Boolean = seatInfo?.mIsLocked == true

    /**
     * Runs after the stub inflates. It sets the panel to wrap its content unless the view is
     * missing or already wraps its content.
     */
    private fun resetPanelHeight() {
        val seatMicContainerView: View? = findViewById(getContainerId())
        if (seatMicContainerView == null || seatMicContainerView.layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return
        }
        val layoutParams = seatMicContainerView.layoutParams
        if (layoutParams != null) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            seatMicContainerView.layoutParams = layoutParams
        }
    }

    /**
     * Shows the seated user's nickname as the room notice. Nothing happens for an empty seat or
     * when there is no room fragment.
     */
    private fun showSeatNickname(seatInfo: EntSeatInfo?) {
        if (seatInfo?.mSeatUser != null && getRoomFragment() != null) {
            getRoomFragment()?.setNoticeText(seatInfo.mSeatUser.mNickname)
        }
    }

    /**
     * Falls back to 90 dp when the position manager has no info for the top two-row header.
     */
    private fun getTopHeaderHeight(): Int {
        val header = LiveViewPositionManager.getInstance().getPositionInfo("type_top_two_header")
        return if (header != null) header.height
        else DensityUtils.dpToPx(context, 90f)
    }

    private fun getPanelParentView(): View? {
        if (redParentView == null) {
            redParentView = findViewById(LiveViewIds.live_ent_red_parent_hs)
        }
        return redParentView
    }

    /**
     * Checks the network first and shows an error toast when it is down. userType is 0 for a
     * normal seat tap and 1 for a guest seat tap.
     */
    private fun requestMicSeat(micNo: Int, userType: Int) {
        val host = getRoomFragment()
        if (!NetworkUtils2.isNetworkAvailable(host?.getActivity())) {
            ToastUtil.showToast(R.string.host_network_error)
            return
        }
        getSeatManagerInstance().requestFastConnect(micNo, userType)
    }

    /**
     * Sets the red-pack parent's side margins for the current container. The delayed clipping step
     * at the end runs in every mode.
     */
    private fun updateRedPackMargin() {
        Logger.d("EntSeatPanelComponent", "updateRedPackContainerLayoutMargin 1 isLoveModeh ${isLoveMode()}")
        if (isLoveMode()) {
            loveContainer?.getSvPresideSeatView()?.let { presideSeatView ->
                presideSeatView.postDelayed({
                    Logger.d("EntSeatPanelComponent", "updateRedPackContainerLayoutMargin 2 isLoveModeh ${isLoveMode()}")
                    if (isLoveMode()) {
                        getPanelParentView()?.layoutParams?.let { params ->
                            if (params is ViewGroup.MarginLayoutParams) {
                                Logger.d("EntSeatPanelComponent", "updateRedPackContainerLayoutMargin sear width ${presideSeatView.measuredWidth}")
                                // The margin is the preside seat width plus leftSpacing; for
                                // example, 300 px plus 36 px (12 dp at density 3) gives 336 px.
                                // Params are reassigned only when that value changes, which avoids
                                // extra layout passes.
                                if (params.leftMargin != presideSeatView.measuredWidth + leftSpacing) {
                                    params.leftMargin = presideSeatView.measuredWidth + leftSpacing
                                    params.rightMargin = rightSpacing
                                    getPanelParentView()?.layoutParams = params
                                }
                            }
                        }
                    }
                }, 500)
            }
        } else {
            getPanelParentView()?.layoutParams?.let {
                if (it is ViewGroup.MarginLayoutParams) {
                    if (it.leftMargin != leftSpacing) {
                        it.leftMargin = leftSpacing
                        // With a 1080 px screen at density 3, the right margin is 540 + 117 = 657
                        // px. As above, params are reassigned only when the left margin changes.
                        it.rightMargin = (DensityUtils.getScreenWidth(context) * 0.5f).toInt() + rightMarginBase
                        getPanelParentView()?.layoutParams = it
                    }
                }
            }
        }

        if (!marginScheduled) {
            // One second later, clipping is turned on up the parent chain from the red-pack
            // parent.
            TaskScheduler.postMainDelayed({
                enableParentClipping(getPanelParentView())
            }, 1000)
            marginScheduled = false
        }
    }

    /**
     * Walks up from v and turns clipChildren on for each ViewGroup that has it off. It stops at
     * the view with id live_ent_root_view, leaving that view unchanged, or when the parent is not
     * a View, as at the top of the hierarchy.
     */
    private fun enableParentClipping(v: View?) {
        if (v != null && v.parent != null) {
            if (v.id == LiveViewIds.live_ent_root_view) {
                return
            }
            if (v is ViewGroup && !v.clipChildren) {
                v.clipChildren = true
            }
            if (v.parent is View) {
                enableParentClipping(v.parent as View)
            }
        }
    }

    /**
     * Reuses an existing game container, wires its listeners and attaches it. If a game message is
     * cached, the status shows immediately.
     */
    private fun buildGameContainer() {
        if (gameContainer == null) {
            gameContainer = GameSeatViewContainer(context)
        }
        setupGameSeatListener()
        setupGameCloseListener()
        attachSeatPanelView(gameContainer)
        gameMessage?.let { gameContainer?.updateGameStatus(it) }
    }

    private fun buildLoveContainer() {
        if (loveContainer == null) {
            loveContainer = LoveSeatViewContainer(context)
        }
        loveContainer?.setOnSeatViewContainerClickListener(object : LoveSeatViewContainer.SeatViewContainerClickListener {

            // The description and logo taps both show the enter-room tip. A panel tap clears the
            // seats, and a lover check sends the seat number and the choice to the presenter.
            override fun onLoveDescClick() {
                refreshPresideOps()
            }

            override fun onLoveLogoClick() {
                refreshPresideOpsAgain()
            }

            override fun onLovePanelClick() {
                openPresideApply()
            }

            override fun onPhaseNextClick(nextStep: Int) {
                if (!UserInfoManager.isLoggedIn()) {
                    UserInfoManager.loginWithDefault(context)
                    return
                }

                // Only a user whose stream role is 2 may move the love phase on. Everyone else
                // gets a fail toast.
                if (userRole != 2) {
                    ToastUtil.showFailToast("请上主持位操作!")
                } else {
                    advanceStep(nextStep)
                }
            }

            override fun onSeatClick(seatInfo: EntSeatInfo?) {
                if (!UserInfoManager.isLoggedIn()) {
                    UserInfoManager.loginWithDefault(context)
                    return
                }
                handleSeatTap(seatInfo)
            }

            override fun onSeatLongClick(seatInfo: EntSeatInfo?) {
                if (!UserInfoManager.isLoggedIn()) {
                    UserInfoManager.loginWithDefault(context)
                    return
                }
                showSeatNickname(seatInfo)
            }

            override fun onPresideSeatClick(seatInfo: EntSeatInfo?) {
                if (!UserInfoManager.isLoggedIn()) {
                    UserInfoManager.loginWithDefault(context)
                    return
                }
                handleSeatLeave(seatInfo)
            }

            override fun onPresideSeatLongClick(seatInfo: EntSeatInfo?) {
                if (!UserInfoManager.isLoggedIn()) {
                    UserInfoManager.loginWithDefault(context)
                    return
                }
                showSeatNickname(seatInfo)
            }

            override fun onLoverChecked(seatInfo: EntSeatInfo, choose: Boolean) {
                getSeatManagerInstance().chooseLover(choose, seatInfo.mSeatNo)
            }
        })
        attachSeatPanelView(loveContainer)
    }

    private fun openPresideApply() {
        getRoomFragment()?.clearSeats()
    }

    private fun refreshPresideOpsAgain() {
        getRoomFragment()?.showEnterRoomTip()
    }

    private fun refreshPresideOps() {
        getRoomFragment()?.showEnterRoomTip()
    }

    /**
     * Reuses an existing PK container and gives it the child fragment manager. Battle start calls
     * refreshHall, battle end calls resetEnt and add-time calls startEnt.
     */
    private fun buildPkContainer() {
        if (pkContainer == null) {
            pkContainer = PKSeatViewContainer(context)
        }
        pkContainer?.setFragmentManager(childFragmentManager)
        pkContainer?.setEventListener(object : PKSeatViewContainer.SeatActionListener {

            override fun onSeatClick(seatInfo: EntSeatInfo?) {
                if (!UserInfoManager.isLoggedIn()) {
                    UserInfoManager.loginWithDefault(context)
                    return
                }
                handleSeatTap(seatInfo)
            }

            override fun onPresideClick(seatInfo: EntSeatInfo?) {
                if (!UserInfoManager.isLoggedIn()) {
                    UserInfoManager.loginWithDefault(context)
                    return
                }
                handleSeatLeave(seatInfo)
            }

            override fun onSeatLongClick(seatInfo: EntSeatInfo?) {
                if (!UserInfoManager.isLoggedIn()) {
                    UserInfoManager.loginWithDefault(context)
                    return
                }
                showSeatNickname(seatInfo)
            }

            override fun onPresideLongClick(seatInfo: EntSeatInfo?) {
                if (!UserInfoManager.isLoggedIn()) {
                    UserInfoManager.loginWithDefault(context)
                    return
                }
                showSeatNickname(seatInfo)
            }

            override fun onBattleStart() {
                messageManager?.refreshHall(object : ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp?> {
                    override fun onSuccess(baseCommonEntRsp: BaseCommonChatRsp?) {
                        // A success toast appears only when the response reports success. A failed
                        // response with no error callback shows nothing.
                        if (baseCommonEntRsp?.isSuccess() == true) {
                            ToastUtil.showSuccessToast("开启团战成功")
                        }
                    }

                    override fun onError(errCode: Int, msg: String) {
                        // The server message is shown when it has text; a blank message falls back
                        // to a fixed text.
                        ToastUtil.showFailToast(if (msg.isBlank()) "开启团战失败，请稍后重试" else msg)
                    }
                })
            }

            override fun onBattleEnd() {
                messageManager?.resetEnt(object : ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp?> {
                    override fun onSuccess(baseCommonEntRsp: BaseCommonChatRsp?) {
                        if (baseCommonEntRsp?.isSuccess() == true) {
                            ToastUtil.showSuccessToast("关闭团战成功")
                        }
                    }

                    override fun onError(errCode: Int, msg: String) {
                        ToastUtil.showFailToast(if (msg.isBlank()) "关闭团战失败，请稍后重试" else msg)
                    }
                })
            }

            override fun onRulesClick() {
                // Opens the rules page in a bottom web dialog; the second argument is passed as
                // 460.
                getRoomFragment()?.openBottomWebDialog("https://pages.example/mkt/act/1e3fafd1d606a343", 460)
            }

            override fun onAddTimeConfirmed() {
                messageManager?.startEnt(object : ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp?> {
                    override fun onSuccess(baseCommonEntRsp: BaseCommonChatRsp?) {
                        if (baseCommonEntRsp?.isSuccess() == true) {
                            ToastUtil.showSuccessToast("已为当前团战增加10分钟")
                        }
                    }

                    override fun onError(errCode: Int, msg: String) {
                        ToastUtil.showFailToast(if (msg.isBlank()) "加时失败，请稍后重试" else msg)
                    }
                })
            }

            // The loaded background url goes to the room fragment's showMessage.
            override fun onBgUrlLoaded(bgUrl: String) {
                getRoomFragment()?.showMessage(bgUrl)
            }
        })
        attachSeatPanelView(pkContainer)
    }

    private fun advanceStep(nextStep: Int) {
        getSeatManagerInstance().switchLoveStep(nextStep)
    }

    /**
     * For the preside user, an occupied seat gives updateSeat code 5, a locked empty seat code 2
     * and an open empty seat code 1. For everyone else, an occupied seat opens that user through
     * onUidChanged.
     */
    private fun handleSeatTap(seatInfo: EntSeatInfo?) {
        val occupied = isSeatOccupied(seatInfo)
        if (isPreside()) {
            if (occupied) {
                getRoomFragment()?.updateSeat(seatInfo, 5)
            } else if (isSeatLocked(seatInfo)) {
                getRoomFragment()?.updateSeat(seatInfo, 2)
            } else {
                getRoomFragment()?.updateSeat(seatInfo, 1)
            }
        } else {
            if (occupied) {
                // occupied is true only for a non-null seat, so the !! holds here.
                getRoomFragment()?.onUidChanged(seatInfo!!.mUid)
            } else {
                // 如果在麦上，点击不要掉麦的
                val isOnMic = isOnMic()
                // 排麦队列中也不需要排麦了
                val isInMicQueue = isInMicQueue()
                // A listener who is already on a mic or waiting in the mic queue is not moved by
                // tapping an empty seat. A locked seat is ignored as well.
                if (isSeatLocked(seatInfo) || isOnMic || isInMicQueue) {
                    return
                }
                when (micType) {
                    0 -> openSeatNoSelector(seatInfo)
                    1 -> requestMicSeat(seatInfo?.mSeatNo ?: 0, 0)
                }
            }
        }
    }

    /**
     * Works like handleSeatTap for guest seats, but the preside codes are 5, 4 and 3, micType 0
     * shows the seat picker instead of the selector, and a fast connect uses userType 1.
     */
    private fun handleSeatUpAction(seatInfo: EntSeatInfo?) {
        val occupied = isSeatOccupied(seatInfo)
        if (isPreside()) {
            if (occupied) {
                getRoomFragment()?.updateSeat(seatInfo, 5)
            } else if (isSeatLocked(seatInfo)) {
                getRoomFragment()?.updateSeat(seatInfo, 4)
            } else {
                getRoomFragment()?.updateSeat(seatInfo, 3)
            }
        } else {
            if (occupied) {
                getRoomFragment()?.onUidChanged(seatInfo!!.mUid)
            } else {
                val isOnMic = isOnMic()
                val isInMicQueue = isInMicQueue()
                if (isSeatLocked(seatInfo) || isOnMic || isInMicQueue) {
                    return
                }
                when (micType) {
                    0 -> showSeatPicker()
                    1 -> requestMicSeat(seatInfo?.mSeatNo ?: 0, 1)
                }
            }
        }
    }

    private fun showSeatPicker() {
        getRoomFragment()?.onSeatsRefreshed()
    }

    private fun openSeatNoSelector(seatInfo: EntSeatInfo?) {
        getRoomFragment()?.onSeatStateChanged(seatInfo?.mSeatNo ?: 0)
    }

    /**
     * For the preside user, an empty preside seat requests the preside seat and an occupied one
     * gives updateSeat code 5. For others, an occupied seat opens its user and an empty one
     * requests the preside seat and passes roomId to the fragment's presenter.
     */
    private fun handleSeatLeave(seatInfo: EntSeatInfo?) {
        val occupied = isSeatOccupied(seatInfo)
        if (isPreside()) {
            if (!occupied) {
                getSeatManagerInstance().requestPreside()
            } else {
                getRoomFragment()?.updateSeat(seatInfo, 5)
            }
        } else {
            if (occupied) {
                // occupied implies a non-null seat here, so the -1 fallback is not reached.
                getRoomFragment()?.onUidChanged(seatInfo?.mUid ?: -1L)
            } else {
                getSeatManagerInstance().requestPreside()
                getRoomFragment()?.presenter?.setRoomId(roomId)
            }
        }
    }

    /**
     * The preside user steps down. Anyone else leaves only when on a mic or in the mic queue;
     * otherwise the tap does nothing.
     */
    fun onGameActionTapped() {
        if (isPresideUser()) {
            getSeatManagerInstance().requestStepDown()
        } else {
            if (!isOnMic() && !isInMicQueue()) {
                return
            }
            getSeatManagerInstance().requestLeave()
        }
    }

    /**
     * A null message is ignored. isOpen 0 clears the cache, clears the game panel and turns the
     * game component's notices off. Any other value is cached and shown.
     */
    fun onReceiveGameMsg(msg: CommonChatGameMessage?) {
        if (msg != null) {
            if (msg.isOpen == 0) {
                Log2.info("EntSeatPanelComponent", "onReceiveGameMsg 游戏结束了")
                gameMessage = null
                gameContainer?.updateGameStatus(null)
                setGameComponentEnabled(false)
            } else {
                // 缓存游戏数据
                gameMessage = msg
                gameContainer?.updateGameStatus(msg)
                Log2.info("EntSeatPanelComponent", "onReceiveGameMsg 缓存游戏数据: $msg")
                // Outside mode 10060 the game is not started yet; switchToGameMode starts it later
                // from the cache. openGameIfReady still needs isOpen equal to 1, so a message with
                // isOpen 2 is cached but starts nothing.
                if (roomMode == 10060) {
                    openGameIfReady()
                }
            }
        }
    }

    /**
     * Returns the seat cover's bounds in screen coordinates, or null when there is no such view.
     * In mode 10060 the seat container is null, so every lookup returns null.
     */
    private fun getSeatRect(seatNo: Int): Rect? {
        val view = when (roomMode) {
            3 -> loveContainer?.getSeatCoverViewByIndex(seatNo)
            4 -> pkContainer?.getSeatCoverBySeatNo(seatNo)
            else -> seatContainer?.getSeatCoverView(seatNo)
        } ?: return null
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return Rect(
            location[0],
            location[1],
            location[0] + view.width,
            location[1] + view.height
        )
    }

    /**
     * Maps each seated user id to the screen rect of their seat. Seat number -1 stands for the
     * user from getSeatUid() and -2 for the preside seat user. Seats with no view are left out,
     * and a later seat with the same uid replaces the earlier rect.
     */
    fun getAllSeatRects(): MutableMap<Long, Rect> {
        val map = mutableMapOf<Long, Rect>()
        if (getSeatManagerInstance().getSeatUid() > 0) {
            val rect = getSeatRect(-1)
            if (rect != null) map[getSeatManagerInstance().getSeatUid()] = rect
        }
        val presideSeat = getSeatManagerInstance().getPresideSeat()
        if (presideSeat != null && presideSeat.seatUserId > 0) {
            val rect = getSeatRect(-2)
            if (rect != null) map[presideSeat.seatUserId] = rect
        }
        getSeatManagerInstance().getSeatList().forEach { seat ->
            if (seat.seatUserId > 0) {
                val rect = getSeatRect(seat.mSeatNo)
                if (rect != null) {
                    map[seat.seatUserId] = rect
                }
            }
        }
        return map
    }

    /**
     * Gives an empty string when the presenter has no notice.
     */
    fun getNoticeText(): String =
        getSeatManagerInstance().getRoomNotice() ?: ""

    override fun isMicEnabled(): Boolean = getSeatManagerInstance().isMicEnabled()

    override fun getPresideSeat(): EntSeatInfo? =
        getSeatManagerInstance().getPresideSeat()

    override fun isPresideUser(): Boolean =
        getSeatManagerInstance().isPreside()

    override fun getPresideUserId(): Long =
        getSeatManagerInstance().getSeatUid()

    /**
     * An empty config list is ignored. Otherwise the list goes to the presenter with the roomId
     * held now, so setRoomId should come first.
     */
    fun sendContentTheme(msg: LiveAreaConfigListBean) {
        if (msg.list.isEmpty()) return
        getSeatManagerInstance().onLiveAreaConfig(msg, roomId)
    }

    fun onReceiveLoveInfo(loveInfoMessage: CommonEntLoveInfoMessage) {
        getSeatManagerInstance().onLoveInfo(loveInfoMessage)
    }

    /**
     * Records the start time for the debug interval log. If the container is still a ViewStub2,
     * its height is reset once it inflates. The full header listener added here is removed in
     * onDestroyView.
     */
    override fun onCreate() {
        super.onCreate()
        messageManager = getRoomFragment()?.getService("EntMessageManager") as? LiveHallRequests
        lastUpdateTime = System.currentTimeMillis()

        val seatMicContainerView: View? = findViewById(getContainerId())
        if (seatMicContainerView is ViewStub2) {
            seatMicContainerView.addCallback { stub, inflated, view -> resetPanelHeight() }
        }
        LiveViewPositionManager.getInstance().addListener(this, "type_full_header")
    }

    /**
     * Keeps the field and the presenter on the same room id.
     */
    override fun setRoomId(roomId: Long) {
        this.roomId = roomId
        getSeatManagerInstance().setRoomId(roomId)
    }

    override fun setMicType(micType: Int) {
        this.micType = micType
    }

    /**
     * Resets first-load state, stops each container's running work, destroys the presenter's state
     * and removes both position listeners.
     */
    override fun onDestroyView() {
        firstSeatLoad = true
        super.onDestroyView()
        seatContainer?.reset()
        pkContainer?.markBattleEnded()
        loveContainer?.releaseAnimator()
        getSeatManagerInstance().onDestroy()
        LiveViewPositionManager.getInstance().unregisterLayoutListener("type_play_mode", panelView)
        LiveViewPositionManager.getInstance().removeListener(this, "type_full_header")
    }

    /**
     * Clears the seat data in every container and in the presenter. lastPresideSeat is forgotten
     * so the first preside update in the new room always refreshes the margins.
     */
    override fun onSwitchRoom(newRoomId: Long, newArgs: Bundle) {
        firstSeatLoad = true
        super.onSwitchRoom(newRoomId, newArgs)
        seatContainer?.clearAll()
        pkContainer?.clearSeatData()
        loveContainer?.clearSeatData()
        getSeatManagerInstance().clearData()
        lastPresideSeat = null
    }

    /**
     * Mode 10060 falls into the else branch, where the seat container is null, so the result is
     * null.
     */
    override fun findSeatViewById(anchorId: Long): View? {
        return when (roomMode) {
            3 -> loveContainer?.getSeatViewByUserId(anchorId)
            4 -> pkContainer?.getSeatCoverByAnchorId(anchorId)
            else -> seatContainer?.getSeatCoverViewByAnchorId(anchorId)
        }
    }

    override fun onRoomModeChanged(mode: Int) {
        applyRoomMode(mode, false)
    }

    /**
     * The list goes to every container, and only the live one is non-null. Love mode also learns
     * whether the current user is preside or on a mic before it gets the data.
     */
    override fun onSeatListUpdated(seatInfoList: List<EntSeatInfo>) {
        ensureViewInflated()
        seatContainer?.updateSeatList(seatInfoList, firstSeatLoad)
        firstSeatLoad = false
        // PK数据刷新
        pkContainer?.setSeatData(seatInfoList)
        // 连麦模式数据刷新
        loveContainer?.setCurrentLoginUserPreside(isPresideUser())
        loveContainer?.setCurrentLoginUserOnMic(isOnMic())
        loveContainer?.setSeatData(seatInfoList)

        if (SchemeConfig.debugMode) {
            Log.e("qmc_seat", "setSeatDataList time +${System.currentTimeMillis() - lastUpdateTime}")
        }

        // 游戏数据刷新
        gameContainer?.setSeatData(seatInfoList)
        lastUpdateTime = System.currentTimeMillis()
    }

    /**
     * Passes a single seat change on to the same containers as a full list update does, and also
     * clears firstSeatLoad.
     */
    override fun onSeatUpdated(seatInfo: EntSeatInfo) {
        ensureViewInflated()
        seatContainer?.updateSeat(seatInfo, firstSeatLoad)
        firstSeatLoad = false
        pkContainer?.setSeatData(seatInfo)
        loveContainer?.setSeatData(seatInfo)
        gameContainer?.setSeatData(seatInfo)
    }

    /**
     * Sends the preside seat to all containers and updates who may close the game or add AI
     * players. The fragment gets the seat user id, or -1 when the seat is null.
     */
    override fun onPresideSeatChanged(seatInfo: EntSeatInfo?) {
        ensureViewInflated()
        seatContainer?.setPresideSeatData(seatInfo)
        pkContainer?.setPresideSeatData(seatInfo)
        loveContainer?.setPresideSeatData(seatInfo)

        // 主持位刷新主题词配置
        if (roomMode.let { it == 0 || it == 2 || it == 5 || it == 6 }) {
            if (seatInfo != null && (isPreside() || isRoomOwner())) {
                getSeatManagerInstance().onRoomIdUpdated(getRoomId())
            } else if (seatInfo == null && !isRoomOwner()) {
                seatContainer?.dismissThemeCard(false)
            }
        }
        gameContainer?.setPresideSeatData(seatInfo)
        // 主持位为本人才可关闭游戏
        gameContainer?.setCloseGameButtonVisible(isPreside())
        gameContainer?.setAddGameAIButtonVisible(SchemeConfig.debugMode && isPreside())
        Log2.info("EntSeatPanelComponent", "setPresideSeatData addAI visible:${(SchemeConfig.debugMode && isPreside())} " +
                "debug:${SchemeConfig.debugMode} preside:${isPreside()} seatUserId:${seatInfo?.seatUserId}")
        getRoomFragment()?.onUserLeft(seatInfo?.seatUserId ?: -1L)
        // Margins are recomputed the first time and whenever the mute state differs. A null new
        // seat compares null with the previous Boolean, so it also counts as a change; for
        // example, previously muted true, now null, gives a refresh.
        if (lastPresideSeat == null || lastPresideSeat!!.isMute() != seatInfo?.isMute()) {
            updateRedPackMargin()
        }
        lastPresideSeat = seatInfo
    }

    override fun onGuestSeatChanged(seatInfo: EntSeatInfo?) {
        ensureViewInflated()
        seatContainer?.setGuestSeatData(seatInfo)
    }

    override fun onHatUsersUpdated(message: CommonEntHatUserMessage) {
        getSeatManagerInstance().onHatUsers(message.hatUsers)
    }

    override fun onBattleInfoMessage(battleInfoMessage: CommonEntBattleInfoMessage) {
        Logger.i("EntSeatPanelComponent", "onReceiveBattleInfoMessage, CommonEntBattleInfoMessage: $battleInfoMessage")
        ensureViewInflated()
        pkContainer?.setPkData(EntBattleInfo.convert(battleInfoMessage))
    }

    override fun onPkInfoUpdated(pkInfo: EntBattleInfo) {
        ensureViewInflated()
        pkContainer?.setPkData(pkInfo)
    }

    /**
     * A null message is ignored. Timestamps must increase: with lastBattleTime 1000, a result
     * stamped 1000 is dropped and one stamped 1200 stops the countdown and shows the result.
     */
    override fun onBattleResult(battleResultMessage: CommonEntBattleResultMessage?) {
        Logger.i("EntSeatPanelComponent", "onReceiveBattleResultMessage, CommonEntBattleResultMessage: $battleResultMessage")
        battleResultMessage?.also { bean ->
            if (bean.mTimestamp > lastBattleTime) {
                lastBattleTime = bean.mTimestamp
                ensureViewInflated()
                pkContainer?.stopCountdown()
                pkContainer?.reportBattleResult(bean.mBattleResultType)
            }
        }
    }

    override fun onBattleTimeSync(battleTimeMessage: CommonEntBattleTimeMessage) {
        Logger.i("EntSeatPanelComponent", "onReceiveBattleTimeSyncMessage, CommonEntBattleTimeMessage: $battleTimeMessage")
        ensureViewInflated()
        pkContainer?.setBattleTime(battleTimeMessage)
    }

    override fun onLoveStepChanged(loveStep: Int) {
        ensureViewInflated()
        loveContainer?.setCurrentLoginUserPreside(isPresideUser())
        loveContainer?.setCurrentLoginUserOnMic(isOnMic())
        loveContainer?.setLoveInfoMessage(loveStep)
    }

    override fun onUserStatusSynced(userStatusSynRsp: CommonEntUserStatusSynRsp) {
        getSeatManagerInstance().onUserStatusNotify(userStatusSynRsp)
    }

    override fun onSeatStateRefreshed() {
        getSeatManagerInstance().clearPresideState()
    }

    /**
     * Runs only while the seat container is live. After the welcome resources preload, the seats
     * shift forward only if the hall view can update its UI. The callback reads seatContainer
     * again, so a mode switch in between makes it do nothing.
     */
    override fun showFullMicWelcome() {
        if (seatContainer != null) {
            EntLogger.log("FullMicWelcome", "showFullMicWelcome() preloadRes")
            WelcomeResLoader.preloadWelcomeRes {
                val host = getHallSeatView()
                if (host != null && host.canUpdateMyUi()) {
                    EntLogger.log("FullMicWelcome", "showFullMicWelcome() -> showFullMicWelcome()")
                    seatContainer?.shiftSeatsForward()
                }
            }
        }
    }

    /**
     * Loads the gift through the hall gift panel loader and lets ObvaRiaManager show it.
     */
    override fun onGiftShow(giftShowTask: GiftShowTask) {
        ensureViewInflated()
        val giftPanel = GiftPanelLoader.getInstance(HallGiftLoader::class.java)
        ObvaRiaManager.getInstance().loadGiftAndNotify(giftShowTask, giftPanel)
    }

    override fun onStreamInfoReceived(sdkInfo: CommonStreamSdkInfo) {
        getSeatManagerInstance().setStreamSdkInfo(sdkInfo)
    }

    /**
     * Once the view exists, the current panel's top margin is recomputed for its container type.
     * Panels without margin params are left as they are.
     */
    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        val panel = panelView
        if (panel != null) {
            val params = panel.layoutParams as? ViewGroup.MarginLayoutParams
            if (params != null) {
                params.topMargin = computeTopMargin(panelView)
                panel.layoutParams = params
            }
        }
    }

    /**
     * Status bar height plus the header height and 6 dp for the game panel, or plus 80 dp for
     * every other container. For example, a 72 px status bar at density 3 gives 72 + 240 = 312 px,
     * and with a 270 px header the game panel gets 72 + 270 + 18 = 360 px.
     */
    private fun computeTopMargin(seatPanelView: View?): Int {
        var r = DensityUtils.getStatusBarHeight(context)
        r += if (seatPanelView is GameSeatViewContainer) {
            // 小游戏
            getTopHeaderHeight() + DensityUtils.dpToPx(BaseApplication.mAppInstance, 6)
        } else {
            DensityUtils.dpToPx(BaseApplication.mAppInstance, 80)
        }
        return r
    }

    override fun setUserMicStatus(roomId: Long, speaking: Boolean) {
        getRoomFragment()?.setUserMicStatus(roomId, speaking)
    }

    override fun getSeatStore(): SeatPanelListener<EntSeatInfo> = getSeatManagerInstance()

    override fun getSeatList(): List<EntSeatInfo> = getSeatManagerInstance().getSeatList()

    override fun getHallSeatView(): EntHallSeatView? =
        getRoomFragment()

    override fun createComponentView(
        inflater: LayoutInflater,
        attrs: AttributeSet?,
        container: ViewGroup?
    ): View? {
        // The container made here follows roomMode at the time the view is created. applyRoomMode
        // later swaps in another container when the mode changes (for the same mode it keeps this
        // one, so the seat container gets its click listener here).
        val panel = when (roomMode) {
            3 -> LoveSeatViewContainer(context).also { loveContainer = it }
            4 -> PKSeatViewContainer(context).also { pkContainer = it }
            10060 -> GameSeatViewContainer(context).also { gameContainer = it }
            else -> SeatViewContainer(context).also { seatContainer = it; setSeatClickListener() }
        }
        // This first panel is registered here, and attachSeatPanelView unregisters it when another
        // container replaces it.
        panelView = panel
        LiveViewPositionManager.getInstance().registerLayoutListener("type_play_mode", panelView)
        return panelView
    }

    /**
     * Takes the room id from the host data, then applies the current mode with bindData set, so an
     * unchanged mode still reloads the content theme.
     */
    override fun setHostData(hostData: PgcRoomDetail) {
        super.setHostData(hostData)
        setRoomId(getRoomId())
        applyRoomMode(roomMode, true)
    }

    /**
     * The on-mic state is read from the presenter's online list.
     */
    override fun isOnMic(): Boolean =
        getSeatManagerInstance().isInOnlineList()

    override fun isInMicQueue(): Boolean =
        getSeatManagerInstance().isInMicQueue()

    override fun showRoomNotice(message: String) {
        getRoomFragment()?.onVerifyLimit(message)
    }

    override fun setReceiverList(receiverList: List<CommonEntUserInfo>?) {
        getSeatManagerInstance().onUserInfoUpdated(receiverList)
    }

    /**
     * Stored for the love phase check and sent to the seat, PK and love containers. The game
     * container does not get it.
     */
    override fun onStreamRoleChanged(userType: Int) {
        this.userRole = userType
        seatContainer?.setStreamRoleType(userType)
        pkContainer?.setStreamRoleType(userType)
        loveContainer?.setStreamRoleType(userType)
    }

    override fun onOnlineUsersReceived(onlineUserRsp: CommonEntOnlineUserRsp) {
        getSeatManagerInstance().onOnlineUserNotify(onlineUserRsp)
    }

    /**
     * Reacts only to full header changes, and only for the game panel, whose top margin includes
     * the header height. Panels without margin params are skipped.
     */
    override fun onPositionChanged(info: LiveViewPositionInfo?) {
        if (info?.type == "type_full_header") {
            val panel = panelView
            if (panel is GameSeatViewContainer) {
                if (panel != null) {
                    val params = panel.layoutParams as? ViewGroup.MarginLayoutParams ?: return
                    val top = computeTopMargin(panel)
                    params.topMargin = top
                    panel.layoutParams = params
                }
            }
        }
    }

    /**
     * Does nothing before the live detail is loaded or while the UI cannot be updated. The theme
     * edit field is shown only on a visible seat container, and only to the preside user or the
     * room owner.
     */
    override fun refreshThemeEditVisible() {
        if (getLiveDetail() == null || !canUpdateUi()) return
        seatContainer?.takeIf { it.visibility == View.VISIBLE }?.let {
            it.setThemeEditTvVisible(isPreside() || isRoomOwner())
        }
    }
}
