/*
 * Shows a swipeable stack of character cards with a matching horizontal thumbnail strip, tag
 * labels, voice preview and a match button that starts a voice call with the top card. Card lists
 * come from the fragment arguments or from VoiceCallViewModel.loadCharacterCards, and each list
 * goes through setCards. The current card is not stored anywhere: it is derived from
 * dismissedPositions, which the card stack layout manager reads. Swipes, thumbnail taps and resets
 * all change that set, call requestUpdateCardStack and then updateCurrentCard. The ViewModel flows
 * cardList, freeTimes, match and playState are collected in lifecycleScope and drive the UI.
 */
package com.obratec.live.velralix.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import live.signal.RalteRiaCallManager
import app.player.LiveCallChecker
import app.resource.ColorIds
import app.resource.LiveViewIds
import app.live.room.RoomCoreManager
import login.UserInfoManager
import app.stats2.DensityUtils
import app.stats2.ToastUtil
import app.live.voicecall.VoiceCallViewModel
import com.obratec.live.R
import com.obratec.live.velralix.adapter.CardAdapter
import com.obratec.live.velralix.adapter.ThumbnailAdapter
import com.obratec.live.velralix.model.Live1v1RoomSourceType
import com.obratec.live.velralix.view.CardStackLayoutManager
import com.obratec.live.velralix.view.CardSwipeCallback
import com.obratec.live.velralix.view.SlideToggleView
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.floatscreen.FloatBallServiceManager
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment
import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveAppFragmentAction
import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFunctionAction
import com.obratec.ting.android.live.common.lib.utils.GiftRedPointHelper
import com.obratec.ting.android.live.common.lib.utils.LiveRouterUtil
import com.obratec.ting.android.live.common.lib.utils.ViewUtils2
import com.obratec.ting.android.live.host.data.live1v1voiceconnection.CharacterCardModel
import com.obratec.ting.android.live.host.viewmodel.Live1v1RoleCardSharedViewModel
import com.obratec.ting.android.zalvidor.ZalviDorManager
import kotlinx.coroutines.launch

/**
 * Live 1V1 首页 Fragment
 *
 * 职责：
 *  1. 展示可滑动的角色卡片堆（ItemTouchHelper 交互）；
 *  2. 缩略图列表用于快速切换当前角色卡片；
 *  3. 支持按性别切换角色列表；
 *  4. 可预览角色语音，点击匹配按钮发起语音连线；
 *  5. 支持手动刷新和免费次数提示。
 */
class Live1V1HomePageFragment : BaseFragment2(false, null) {

    // ── UI 控件 ───────────────────────────────────────────────────
    private lateinit var backBtn: ImageView                   // 返回按钮
    /**
     * LEFT maps to gender 2 and RIGHT maps to gender 1, both in the state-change listener and in
     * the rollback after a failed load.
     */
    private lateinit var switchToggle: SlideToggleView        // 性别切换开关
    private lateinit var infoIcon: ImageView                  // 信息说明图标，点击打开说明页面
    private lateinit var cardRecyclerView: RecyclerView       // 角色卡片 RecyclerView
    /**
     * updateTags fills these three views; any view whose index is beyond the card's tag count is
     * emptied and set to GONE.
     */
    private lateinit var tag1: TextView                       // 角色标签1，最多显示3个标签
    private lateinit var tag2: TextView                       // 角色标签2
    private lateinit var tag3: TextView                       // 角色标签3
    private lateinit var thumbnailList: RecyclerView          // 底部缩略图列表，点击可切换当前卡片
    private lateinit var matchBtn: Button                     // 匹配按钮
    private lateinit var refreshView: View                    // 刷新容器
    private lateinit var refreshIcon: ImageView               // 刷新图标，刷新时旋转
    private lateinit var tipText: TextView                    // 提示文案（免费次数提示）

    // ── 刷新动画 ─────────────────────────────────────────────────
    private var refreshAnimator: ObjectAnimator? = null      // 刷新旋转动画实例
    /**
     * allowRefresh sets this when a card load finishes. The repeat listener in
     * startRefreshAnimation reads it, so the icon always completes its current turn before it is
     * reset to 0 degrees.
     */
    private var refreshPaused = false                         // 置 true 后动画在下一次重复时停止
    /**
     * This value is only compared with 0. A match success sets it and onMyResume resets it, so
     * each successful match causes one card reload.
     */
    private var lastMatchTime = 0L                            // 上一次匹配时间戳，用于 onMyResume 中判断是否刷新卡片

    // ── 数据 ─────────────────────────────────────────────────────
    private lateinit var cardAdapter: CardAdapter             // 卡片列表适配器
    private lateinit var thumbnailAdapter: ThumbnailAdapter   // 缩略图列表适配器
    private lateinit var cardStackLayoutManager: CardStackLayoutManager // 卡片堆布局管理器
    private lateinit var touchHelper: ItemTouchHelper         // 卡片滑动手势处理器
    /**
     * The same list instance is passed to both adapters. For that reason setCards clears and
     * refills it in place and then notifies both adapters.
     */
    private val cards = mutableListOf<CharacterCardModel>()  // 角色卡片数据源
    /**
     * Holds indices into cards and is read by the layout manager's lambda. The swipe callback
     * computes the remaining count as cards.size minus the size of this set.
     */
    private val dismissedPositions = mutableSetOf<Int>()      // 被滑走的卡片位置集合

    /**
     * Every loadCharacterCards call passes this value. bindViews overwrites it from the arguments.
     */
    private var gender: Int = 2          // 性别参数，默认 2
    /**
     * The state-change listener sets this. It is cleared whenever a cardList state reports
     * isLoading == false, so only the load that follows a toggle can be rolled back.
     */
    private var userToggled = false       // 标记是否由用户手动切换性别（加载失败时回滚）

    // ── ViewModel ─────────────────────────────────────────────────
    private lateinit var viewModel: VoiceCallViewModel

    override fun getContainerLayoutId(): Int = R.layout.live_fra_1v1_home

    override fun getPageLogicName(): String? = Live1V1HomePageFragment::class.java.simpleName

    /**
     * The order matters. viewModel must exist before the observers and click handlers use it, and
     * the adapters must exist before initCardStack attaches cardAdapter.
     */
    override fun initUi(savedInstanceState: Bundle?) {
        initViewModel()
        bindViews()
        initAdapters()
        initCardStack()
        setupThumbnailList()
        bindClickListeners()
        observePlayState()
        observeCards()
        observeFreeTimes()
        observeMatchResult()
    }

    /**
     * When a list is passed in, the position argument decides how many leading cards start
     * dismissed. For example, position 3 marks cards 0, 1 and 2. Free times are loaded in both
     * cases.
     */
    override fun loadData() {
        // 优先使用调用方传入的卡片列表
        val list = arguments?.getParcelableArrayList<CharacterCardModel>(KEY_LIST)
        if (list != null) {
            // If KEY_POSITION is missing, Bundle.getInt returns 0, so no card starts dismissed.
            setCards(list, arguments?.getInt(KEY_POSITION) ?: 0)
        } else {
            // 没有外部数据时主动从服务端加载角色卡片
            viewModel.loadCharacterCards(gender)
        }
        viewModel.loadFreeTimes()
    }

    /**
     * The list is copied into a new ArrayList, so a later clear of cards does not empty the shared
     * data. The top position is clamped with coerceIn because getTopCardPosition can be negative
     * or out of range. For example, -1 becomes 0.
     */
    override fun onBackPressed(): Boolean {
        // 返回时把当前卡片列表和选中位置写入共享 ViewModel
        if (cards.isNotEmpty()) {
            activity?.let { activity ->
                val viewModel = ViewModelProvider(activity).get(Live1v1RoleCardSharedViewModel::class.java)
                viewModel.setReturnedRoleCardData(
                    list = ArrayList(cards),
                    gender = gender, position = cardStackLayoutManager.getTopCardPosition().coerceIn(0, cards.size - 1)
                )
            }
        }
        return super.onBackPressed()
    }

    override fun darkStatusBar(): Boolean = false

    /**
     * Free times are reloaded on every resume. Cards are reloaded only when observeMatchResult
     * recorded a match since the last resume.
     */
    override fun onMyResume() {
        super.onMyResume()
        viewModel.loadFreeTimes()
        // 刚发生过匹配时刷新卡片列表
        if (lastMatchTime > 0) {
            lastMatchTime = 0L
            viewModel.loadCharacterCards(gender)
        }
    }

    /**
     * Cancelling here stops the rotation and its repeat listener after the view is gone.
     */
    override fun onDestroy() {
        refreshAnimator?.cancel()
        refreshAnimator = null
        super.onDestroy()
    }

    private fun initViewModel() {
        // This ViewModel is scoped to this fragment. The role-card ViewModel used in onBackPressed
        // is scoped to the activity so that the data can reach another screen.
        viewModel = ViewModelProvider(this)[VoiceCallViewModel::class.java]
    }

    private fun bindViews() {
        backBtn = findViewById(LiveViewIds.velralix_back_btn)
        switchToggle = findViewById(LiveViewIds.velralix_switch)
        infoIcon = findViewById(LiveViewIds.velralix_info_icon)
        cardRecyclerView = findViewById(LiveViewIds.velralix_card_recyclerview)
        tag1 = findViewById(LiveViewIds.velralix_tag_1)
        tag2 = findViewById(LiveViewIds.velralix_tag_2)
        tag3 = findViewById(LiveViewIds.velralix_tag_3)
        thumbnailList = findViewById(LiveViewIds.velralix_thumbnail_list)
        matchBtn = findViewById(LiveViewIds.velralix_match_btn)
        refreshView = findViewById(LiveViewIds.velralix_refresh_ll)
        refreshIcon = findViewById(LiveViewIds.velralix_refresh_icon)
        tipText = findViewById(LiveViewIds.velralix_tip_text)

        val headerLayout = findViewById<View>(LiveViewIds.velralix_header_layout)
        ViewUtils2.applyStatusBarPadding(headerLayout)

        // This runs before loadData, so the first loadCharacterCards uses this gender. newInstance
        // sets no arguments for an empty list, and then the null arguments fall back to 2.
        gender = arguments?.getInt(KEY_GENDER) ?: 2  // 从启动参数读取性别

        // 布局完成后再设置开关的初始状态
        switchToggle.post {
            switchToggle.setState(
                if (gender == 2) SlideToggleView.ToggleState.LEFT else SlideToggleView.ToggleState.RIGHT,
                animate = false,isClick = false
            )
        }

    }

    private fun initAdapters() {
        // The click callback ignores the position and passes only the profile, which playCardAudio
        // toggles between playing and stopped.
        cardAdapter = CardAdapter(cards) { profile, position -> playCardAudio(profile) }
        // A tap on a thumbnail jumps the stack to that card through scrollToCard.
        thumbnailAdapter = ThumbnailAdapter(cards) { position -> scrollToCard(position) }
    }

    private fun initCardStack() {
        // The layout manager asks this lambda whether a position is dismissed. Any change to
        // dismissedPositions therefore takes effect only after requestUpdateCardStack.
        cardStackLayoutManager = CardStackLayoutManager { position ->
            dismissedPositions.contains(position)
        }
        cardRecyclerView.layoutManager = cardStackLayoutManager
        cardRecyclerView.adapter = cardAdapter
        // With no item animator, the notifyItemChanged calls with the playing_state payload redraw
        // cards without the default change animation.
        cardRecyclerView.itemAnimator = null

        // CardSwipeCallback 负责处理滑动手势逻辑，
        // 此处通过 lambda 注入各种回调与判断因子，保持手势处理逻辑与 Fragment 解耦
        val callback = CardSwipeCallback(
            onSwipeLeft = { position ->
                dismissedPositions.add(position)
                cardStackLayoutManager.requestUpdateCardStack()
                viewModel.stopPlayer()
                updateCurrentCard()
            },
            onSwipeRight = { position ->
                dismissedPositions.add(position)
                cardStackLayoutManager.requestUpdateCardStack()
                viewModel.stopPlayer()
                updateCurrentCard()},onSwipeCancel = {}, // 不做任何处理
            getTopCardPosition = { cardStackLayoutManager.getTopCardPosition() },
            getRemainingCardCount = { cards.size - dismissedPositions.size },
            showLastCardToast = {
                // 没有更多卡片时给用户提示
                ToastUtil.showToast("已经是最后一张了")
            },
            onLastCardSwipeToCycle = {
                // 重置卡片堆，让被滑走的卡片重新出现在列表里
                dismissedPositions.clear()
                cardStackLayoutManager.requestUpdateCardStack()
                cardRecyclerView.post { updateCurrentCard() }
            }
        )

        touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(cardRecyclerView)
    }

    private fun setupThumbnailList() {
        thumbnailList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        thumbnailList.adapter = thumbnailAdapter
    }

    private fun bindClickListeners() {
        // The back button goes through the activity's back handling instead of finishing the
        // fragment directly.
        backBtn.setOnClickListener { v: View -> activity?.onBackPressed() }
        // Opens the info page in a hybrid web fragment.
        infoIcon.setOnClickListener { view ->
            startFragment(
                NativeHybridFragment.newInstance(
                    "https://mlive.example/gatekeeper/tmagic-runtime-pages/353yY2GghW_TGk6YM9eV8",
                    true
                )
            )
        }

        /** 匹配按钮点击逻辑：先根据免费次数决定行为，再申请录音权限 */
        matchBtn.setOnClickListener { view ->
            if (viewModel.freeTimes.value.isSuccess == true) {
                // The zero-free-times exit applies only when the last free-times load succeeded.
                // If that load failed or has not returned, the click goes on to the permission
                // request. A successful state with null freeTimes counts as 0 and closes the page.
                // This matches the button text that updateMatchHint sets for 0.
                val freeTimes = viewModel.freeTimes.value.freeTimes ?: 0
                if (freeTimes <= 0) {
                    // 没有免费次数，关闭当前页面
                    finishFragment()
                    return@setOnClickListener
                }
            }
            // startCallWithTopCard runs only when the recording permission is granted, and then
            // only through the callback of LiveCallChecker.checkLiveCalling.
            GiftRedPointHelper.requestPermission(object : IMainFunctionAction.PermissionCallback {
                override fun onGranted() {
                    LiveCallChecker.checkLiveCalling(BaseApplication.getMainActivity()) { this@Live1V1HomePageFragment.startCallWithTopCard() }
                }

                override fun onDenied(noRejectPermiss: MutableMap<String, Int>?) {
                    ToastUtil.showToast("未获取到录音权限，无法进行心动交友连线")
                }
            })
        }

        // 性别切换回调：用户滑动切换性别后保存状态并重新加载卡片列表
        switchToggle.setOnStateChangeListener { state ->
            userToggled = true
            // Each state change starts a load for the new gender. userToggled is set first so that
            // a failure can move the switch back.
            when (state) {
                SlideToggleView.ToggleState.LEFT -> {
                    gender = 2
                    viewModel.loadCharacterCards(gender)
                }
                SlideToggleView.ToggleState.RIGHT -> {
                    gender = 1
                    viewModel.loadCharacterCards(gender)
                }
            }
        }

        /** 点击刷新按钮：触发重新加载角色卡片、播放动画、埋点 */
        refreshView.setOnClickListener {v: View ->
            // 播放刷新图标旋转动画作为视觉反馈，表示正在刷新
            startRefreshAnimation()
            // The rotation stops after cardList emits isLoading == false, which calls
            // allowRefresh.
            viewModel.loadCharacterCards(gender)
            ZalviDorManager.TraceBuilder()
                .setMetaId(100007)
                .setServiceId("click")
                .createTrace()
        }
    }

    private fun observeCards() {
        // Each collector checks canUpdateUi first, so emissions after the view is gone are
        // dropped.
        lifecycleScope.launch {
            viewModel.cardList.collect { state ->
                if (!canUpdateUi()) return@collect
                // isSuccess has three states: true is success, false is failure and null means no
                // result yet, in which case neither branch runs.
                if (state.isSuccess == true) {
                    // ===== 卡片列表加载成功 =====
                    state.list?.let { setCards(it.toList(), 0) }
                } else if (state.isSuccess != null) {
                    // ===== 卡片列表加载失败 =====
                    // 若是用户手动切换性别触发的加载，回滚到切换前的性别状态
                    if (userToggled) {
                        // The switch has already moved to the new side, so flipping it restores
                        // the previous side. For example, LEFT→RIGHT sets gender to 1. If that
                        // load fails, the switch goes back to LEFT and gender back to 2.
                        val currentState = switchToggle.getCurrentState()
                        val newState = if (currentState == SlideToggleView.ToggleState.LEFT) SlideToggleView.ToggleState.RIGHT else SlideToggleView.ToggleState.LEFT
                        // isClick = false stops the state-change listener from running.
                        // Otherwise it would set userToggled again and trigger another load for
                        // the gender that just failed.
                        switchToggle.setState(newState, animate = true, isClick = false)
                        gender = if (newState == SlideToggleView.ToggleState.LEFT) 2 else 1
                    }
                    state.message?.let { ToastUtil.showToast(it) }
                }
                // A finished load ends both the rollback window and the refresh rotation, whether
                // it succeeded or failed.
                if (state.isLoading == false) {
                    userToggled = false
                    allowRefresh()
                }
            }
        }
    }

    private fun observeFreeTimes() {
        lifecycleScope.launch {
            viewModel.freeTimes.collect { state ->
                if (!canUpdateUi()) return@collect
                if (state.isSuccess == true) {
                    // Only a successful result updates the button and tip. A failure shows just
                    // the message.
                    state.freeTimes?.let { updateMatchHint(it) }
                } else if (state.isSuccess != null) {
                    state.message?.let { ToastUtil.showToast(it) }
                }
            }
        }

    }

    private fun observeMatchResult() {
        lifecycleScope.launch {
            viewModel.match.collect { state ->
                if (!canUpdateUi()) return@collect
                if (state.isSuccess == true) {
                    // The timestamp makes the next onMyResume reload the cards once the user
                    // returns from the room.
                    lastMatchTime = System.currentTimeMillis()
                    RalteRiaCallManager.getInstance().log("Live1V1HomePageFragment match success, open 1v1 room page uid=${UserInfoManager.getUid2()}")
                    LiveRouterUtil.startFragmentOnMain((LiveRouterUtil.getLiveActionRouter().getFragmentAction() as ILiveAppFragmentAction).new1v1RoomFragment(false,false,0,0,Live1v1RoomSourceType.UNKNOWN.value,null))
                } else if (state.isSuccess == false) {
                    state.message?.let { ToastUtil.showToast(it) }
                }
            }
        }
    }

    private fun observePlayState() {
        lifecycleScope.launch {
            viewModel.playState.collect { state ->
                if (!canUpdateUi()) return@collect
                // On stop, only the card whose audioUrl equals playUrl is cleared. When playUrl is
                // null, nothing matches and no card changes.
                if (!state.isPlaying) {
                    // 播放停止时，找到播放中的卡片并取消其 UI 标记
                    val playingIndex = cardAdapter.profiles.indexOfFirst { state.playUrl != null && state.playUrl == it.audioUrl }
                    if (playingIndex >= 0) {
                        cardAdapter.profiles[playingIndex].isPlaying = false
                        cardAdapter.notifyItemChanged(playingIndex, "playing_state")
                    }
                } else {
                    // 播放开始时，根据 audioUrl 匹配正在播放的卡片
                    cardAdapter.profiles.forEachIndexed { index, profile ->
                        val playing = state.playUrl != null && state.playUrl == profile.audioUrl
                        if (profile.isPlaying != playing) {
                            profile.isPlaying = playing
                            cardAdapter.notifyItemChanged(index, "playing_state")
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置卡片列表数据（传入的启动数据或加载结果）。
     *
     * @param list 卡片数据列表
     * @param selectedPosition 初始选中位置，位置之前的卡片会被加入 dismissedPositions 集合
     */
    private fun setCards(list: List<CharacterCardModel>, selectedPosition: Int) {
        // The list is refilled in place because both adapters hold this same list instance.
        cards.clear()
        cards.addAll(list)
        cardAdapter.notifyDataSetChanged()
        thumbnailAdapter.notifyDataSetChanged()
        dismissedPositions.clear()
        // selectedPosition 之前的卡片标记为已消失（从卡片堆中移除）
        for (i in 0 until selectedPosition) {
            dismissedPositions.add(i)
        }
        cardStackLayoutManager.requestUpdateCardStack()
        // Posting waits for the relayout from requestUpdateCardStack before the top position is
        // read.
        cardRecyclerView.post {
            updateCurrentCard()
            // 顶部卡片无效时，用第一个未忽略卡片（没有则为 0）更新标签和缩略图
            val topPosition = cardStackLayoutManager.getTopCardPosition()
            // This covers cases that updateCurrentCard leaves alone, such as a top position at or
            // beyond cards.size. It falls back to the first card that is not dismissed, or 0 if
            // there is none. For an empty list 0 < 0 is false, so nothing is updated.
            if (topPosition < 0 || topPosition >= cards.size || dismissedPositions.contains(topPosition)) {
                val firstValidIndex = cards.indices.firstOrNull { !dismissedPositions.contains(it) } ?: 0
                if (firstValidIndex < cards.size) {
                    updateTags(firstValidIndex)
                    thumbnailAdapter.selectedPosition = firstValidIndex
                    trackCardSlide(firstValidIndex)
                }
            }
        }
    }

    /**
     * At zero or fewer free times, the button switches to a prompt to browse live rooms and the
     * tip explains the daily reset.
     */
    private fun updateMatchHint(freeTimes: Int) {
        if (freeTimes <= 0) {
            matchBtn.text = "去直播间逛逛"
            tipText.text = "每日会刷新免费语音匹配次数哦"
            return
        }
        // For 3 free times the text is "每日前3次免费语音连线哦", where "免费" starts at index 5 and the span
        // covers 5 to 7. With 10 free times it starts at index 6.
        val fullText = "每日前${freeTimes}次免费语音连线哦"
        val keyword = "免费"
        val startIndex = fullText.indexOf(keyword)
        if (startIndex >= 0) {
            val spannable = SpannableString(fullText)
            // The application context is used as a fallback when the fragment is detached.
            val color = ContextCompat.getColor(context ?: BaseApplication.getMyApplicationContext(), ColorIds.live_color_ffc248)
            spannable.setSpan(
                ForegroundColorSpan(color),
                startIndex, startIndex + keyword.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tipText.text = spannable
        } else {
            tipText.text = fullText
        }
    }

    /**
     * 更新顶部标签显示（卡片滑动切换时调用）。
     *
     * @param position 当前选中卡片的位置
     */
    private fun updateTags(position: Int) {
        // Out-of-range positions are ignored, so an empty list leaves the previous tags showing.
        if (position < 0 || position >= cards.size) return
        val tags = cards[position].tags
        tag1.text = if (tags.isNotEmpty()) tags[0] else ""
        tag2.text = if (tags.size > 1) tags[1] else ""
        tag3.text = if (tags.size > 2) tags[2] else ""
        tag1.visibility = if (tags.isNotEmpty()) View.VISIBLE else View.GONE
        tag2.visibility = if (tags.size > 1) View.VISIBLE else View.GONE
        tag3.visibility = if (tags.size > 2) View.VISIBLE else View.GONE
    }

    /**
     * 上报卡片切换埋点。
     *
     * @param position 当前切换到的卡片位置
     */
    private fun trackCardSlide(position: Int) {
        if (position < 0 || position >= cards.size) return
        val profile = cards[position]
        ZalviDorManager.TraceBuilder()
            .setMetaId(100004)
            .setServiceId("slipPage")
            .put("anchorId", profile.anchorId.toString())
            .put("cardId", profile.characterId.toString())
            .createTrace()
    }

    /**
     * 核心刷新方法：根据当前选中卡片更新缩略图高亮、标签、埋点。
     *
     * 在卡片滑走、缩略图点击、卡片列表设置或重置后调用。
     */
    private fun updateCurrentCard() {
        val topPosition = cardStackLayoutManager.getTopCardPosition()
        // Two cases are possible here. A negative or dismissed top falls back to the first card
        // that is not dismissed. For example, top -1 with {0} dismissed selects 1. A top position
        // at or beyond cards.size returns with no update.
        if (topPosition < 0 || topPosition >= cards.size || dismissedPositions.contains(topPosition)) {
            // topPosition 为负或指向已忽略卡片时，用第一个未忽略卡片作为 fallback
            if (topPosition < 0 || dismissedPositions.contains(topPosition)) {
                val firstValidIndex = cards.indices.firstOrNull { !dismissedPositions.contains(it) }
                if (firstValidIndex != null && firstValidIndex < cards.size) {
                    thumbnailAdapter.selectedPosition = firstValidIndex
                    centerThumbnail(firstValidIndex)
                    updateTags(firstValidIndex)
                    trackCardSlide(firstValidIndex)
                }
            }
            return
        }

        // 仅当卡片切换时才停止播放（selectedPosition 变化表示切换到新卡片）
        if (thumbnailAdapter.selectedPosition != topPosition) {
            thumbnailAdapter.selectedPosition = topPosition
            viewModel.stopPlayer()
        }

        // Centering, tags and the trace run on every call, even when the card is unchanged.
        centerThumbnail(topPosition)
        updateTags(topPosition)
        trackCardSlide(topPosition)
    }

    /**
     * 启动刷新图标旋转动画。
     * 动画为 0°→360° 循环播放，当调用 allowRefresh 后在下一次重复时停止并归零。
     */
    private fun startRefreshAnimation() {
        // The flag is cleared and any earlier animator is cancelled, so a second tap restarts the
        // rotation from 0 and does not stop at once.
        refreshPaused = false
        refreshAnimator?.cancel()
        // Each turn takes 800 ms and repeats without end until the repeat listener sees
        // refreshPaused. Stopping can therefore wait up to one full turn.
        refreshAnimator = ObjectAnimator.ofFloat(refreshIcon, "rotation", 0f, 360f).apply {
            duration = 800
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationRepeat(animation: Animator) {
                    // The check runs only on a repeat, at the 360° to 0° boundary, so the reset to
                    // 0 does not jump visibly.
                    if (refreshPaused) {
                        animation.cancel()
                        refreshIcon.rotation = 0f
                        refreshAnimator = null
                        refreshPaused = false
                    }
                }
            })
            start()
        }
    }

    /**
     * 停止刷新动画。
     * 调用时不是立即归零，而是置 refreshPaused=true，
     * 动画执行到下一个重复时自动归零并释放动画实例。
     */
    private fun allowRefresh() {
        // Sets the flag only. The animator stops itself at its next repeat.
        refreshPaused = true
    }

    /**
     * 播放/暂停卡片语音。
     *
     * @param profile 当前卡片数据
     * 逻辑：若当前卡片正在播放或没有 audioUrl 则停止，否则播放该卡片的 audioUrl
     */
    private fun playCardAudio(profile: CharacterCardModel) {
        // isPlaying is kept in step by observePlayState. Tapping the card that is playing stops
        // it, and a card without audio also just stops the player.
        if (profile.isPlaying || profile.audioUrl.isNullOrEmpty()) {
            viewModel.stopPlayer()
        } else {
            viewModel.play(profile.audioUrl)
            ZalviDorManager.TraceBuilder()
                .setMetaId(100005)
                .setServiceId("click")
                .put("anchorId", profile.anchorId.toString())
                .put("cardId", profile.characterId.toString())
                .createTrace()
        }
    }

    /**
     * 发起语音连线（录音权限授权后调用）。
     * 流程：取顶部卡片角色 ID → 调用 bindCharacter 发起连线请求 → 停止播放 → 上报埋点；
     * 之后若当前处于保活的直播间中，则强制退出并关闭浮窗。
     */
    private fun startCallWithTopCard() {
        val topPosition = cardStackLayoutManager.getTopCardPosition()
        if (topPosition >= 0 && topPosition < cards.size) {
            val profile = cards[topPosition]
            // The result arrives through viewModel.match, where observeMatchResult opens the 1v1
            // room on success.
            viewModel.bindCharacter(profile.characterId)
            viewModel.stopPlayer()
            ZalviDorManager.TraceBuilder()
                .setMetaId(100006)
                .setServiceId("click")
                .put("anchorId", profile.anchorId.toString())
                .put("cardId", profile.characterId.toString())
                .createTrace()
        }


        //判断当前是否处于在播的直播间中
        val roomCore = RoomCoreManager.instance.findActiveCore()
        // Only a keep-alive room is exited by force, and its floating window is then dismissed.
        if (roomCore != null && roomCore.isKeepAlive) {
            RoomCoreManager.instance.exitLiveRoomForce()
            // 关闭直播的浮窗
            FloatBallServiceManager.dismiss()
        }
    }

    /**
     * 滚动/切换到指定位置的卡片。
     * 通过 dismissedPositions 标记把目标之前的卡片"消失"，达到定位到指定卡片的效果。
     *
     * @param position 目标卡片在 cards 列表中的位置
     */
    private fun scrollToCard(position: Int) {
        // Uses the same marking as setCards. For example, position 3 dismisses cards 0, 1 and 2,
        // so card 3 comes to the top. updateCurrentCard is posted to run after the relayout.
        if (position < 0 || position >= cards.size) return
        dismissedPositions.clear()
        for (i in 0 until position) {
            dismissedPositions.add(i)
        }
        cardStackLayoutManager.requestUpdateCardStack()
        cardRecyclerView.post { updateCurrentCard() }
    }

    /**
     * 将缩略图列表中的当前卡片居中显示。
     * 通过 scrollToPositionWithOffset 计算偏移，使选中缩略图位于屏幕中央。
     *
     * @param position 需要居中的缩略图位置（与 cards 位置对应）
     */
    private fun centerThumbnail(position: Int) {
        val layoutManager = thumbnailList.layoutManager as? LinearLayoutManager ?: return
        // The offset is half of the screen width minus one 65 dp item. For example, a 1080 px
        // screen at density 3 gives (1080 − 195) / 2 = 442 px. The screen width stands in for the
        // list width, so the result is centered when the list spans the screen.
        val itemWidth = DensityUtils.dp2px(BaseApplication.mAppInstance, 65)
        val recyclerViewWidth = DensityUtils.getScreenWidth(requireContext())
        val offset = (recyclerViewWidth - itemWidth) / 2
        layoutManager.scrollToPositionWithOffset(position, offset)
    }

    /**
     * These argument keys are shared by newInstance, bindViews and loadData.
     */
    companion object {
        private const val KEY_GENDER = "LIVE_1V1_GENDER"
        private const val KEY_POSITION = "LIVE_1V1_POSITION"
        private const val KEY_LIST = "LIVE_1V1_LIST"

        /** 创建实例，卡片列表非空时携带性别、位置和列表作为启动参数 */
        @JvmStatic
        fun newInstance(gender: Int, dataList: List<CharacterCardModel>?, position: Int): Live1V1HomePageFragment {
            val fragment = Live1V1HomePageFragment()
            // Arguments are set only for a non-empty list. Otherwise gender and position are
            // dropped, and loadData loads from the server with gender 2.
            if (!dataList.isNullOrEmpty()) {
                val bundle = Bundle()
                bundle.putInt(KEY_GENDER, gender)
                bundle.putInt(KEY_POSITION, position)
                bundle.putParcelableArrayList(KEY_LIST, dataList as ArrayList<CharacterCardModel>)
                fragment.arguments = bundle
            }
            return fragment

        }
    }
}
