/*
 * Shows one dynamic post with its like and comment counts. When the comment switch read from the
 * arguments is on, it also shows a paged comment list and an input panel for top-level comments
 * and replies. loadData reads the id and flags from the arguments and asks DynamicDetailViewModel
 * to load. After that the fragment reacts to the view model's LiveData: it binds the post, applies
 * list events to DynamicDetailCommentAdapter, and maps load states onto the page and the refresh
 * footer. Likes, comments and replies go back through the view model, while delete, pin and unpin
 * go through DynamicRequest, and a successful delete is broadcast with DynamicEventManager before
 * the page closes. Collapsing the app bar fades in a compact title, and separate drafts are kept
 * for the top-level comment and for one reply target.
 */
package com.obratec.ting.android.dynamic.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.support.rastermill.FrameSequenceDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.async.TaskScheduler
import app.chat.message.LoginCallback
import live.comment.config.DynamicCommentSwitch
import app.dynamic.time.DynamicTimeFormatter
import app.dynamic.time.DynamicTrace
import app.gif.GifFrameDrawable
import app.live.confirm.ConfirmEventAdapter
import app.live.confirm.SimpleConfirmDialog
import app.live.confirm.SimpleConfirmParams
import app.live.model.MediaType2
import app.live.res7.ColorIds
import app.live.res7.DrawableIds
import app.live.res7.LiveViewIds
import app.playback.NetworkUtils2
import callback.ResultCallback
import app.stats2.DensityUtils
import app.stats2.ToastUtil
import login.UserInfoManager
import app.support2.DebugInfoCollector
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.obratec.ting.android.R
import com.obratec.ting.android.dynamic.adapter.DynamicDetailCommentAdapter
import com.obratec.ting.android.dynamic.event.DynamicEvent
import com.obratec.ting.android.dynamic.event.DynamicEventManager
import com.obratec.ting.android.dynamic.model.DynamicNode
import com.obratec.ting.android.dynamic.model.LamiaDynamicListItem
import com.obratec.ting.android.dynamic.model.comment.DynamicCommentLine
import com.obratec.ting.android.dynamic.view.CommentInputLayout
import com.obratec.ting.android.dynamic.view.DynamicContentView
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.ViewIds
import com.obratec.ting.android.framework.fragment.BaseFragment
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.host.activity.MainActivity
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew
import com.obratec.ting.android.host.manager.request.CommonRequestM
import com.obratec.ting.android.host.view.ViewVisibility
import com.obratec.ting.android.host.view.XmLottieAnimationView
import com.obratec.ting.android.host.view.dialog.BottomMenuClickDialogV2
import com.obratec.ting.android.host.view.other.EmotionSelector
import com.obratec.ting.android.live.common.lib.utils.GifLoadUtil
import com.obratec.ting.android.live.common.lib.utils.LiveRouterUtil
import com.obratec.ting.android.live.common.lib.utils.ViewUtils2 as StatusBarUtils
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.lib.liveroomalbum.LiveMediaPreviewFragment
import com.obratec.ting.android.live.lib.liveroomalbum.bean.MediaPreviewData
import com.obratec.ting.android.xmutil.Logger
import dynamic.DynamicRequest
import dynamic.album.PraiseViewBinder
import dynamic2.CommentListEvent
import dynamic2.DynamicDetailViewModel
import dynamic2.LoadState
import dynamic2.NoticeLoadState
import org.json.JSONObject
import kotlin.math.abs

/**
 * 动态详情 Fragment。
 */
class DynamicDetailFragment : BaseFragment2(), View.OnClickListener,
    OnLoadMoreListener, LoginCallback {

    /**
     * Owner id passed in the arguments, -1 when absent; it is used only until the loaded post
     * supplies a positive owner uid.
     */
    private val argDynamicUserId: Long by lazy { readDynamicUserIdArg() }

    /**
     * Prefers the loaded post's owner uid when it is positive, otherwise falls back to the
     * argument. For example, before loading with argument 88 this gives 88; after loading a post
     * owned by 91 it gives 91. Callers treat a result of 0 or less as unknown.
     */
    private fun getDynamicUserId(): Long {
        val owner = viewModel.dynamicLive.value?.userInfo?.uid
        return if (owner != null && owner > 0) owner else argDynamicUserId
    }

    private lateinit var titleBarView: ViewGroup
    private lateinit var ivMore: ImageView
    private lateinit var ivBack: ImageView
    private lateinit var ivTitleChat: ImageView
    private lateinit var ivTitleAvatar: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvTitleUsername: TextView

    /**
     * The dialogs are kept so that their item listeners can dismiss the one they belong to after a
     * click.
     */
    private var moreMenuDialog: BottomMenuClickDialogV2? = null
    private var commentMenuDialog: BottomMenuClickDialogV2? = null
    private lateinit var reviewTv: TextView

    private lateinit var scrollableContent: ViewGroup
    private lateinit var ivTitleAvatarAnimator: XmLottieAnimationView
    private lateinit var titleVLiveCircle: View
    private lateinit var tvTitleLiving: TextView
    private lateinit var appBarLayout: AppBarLayout
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var contentLayout: View
    private lateinit var ivAvatar: ImageView
    private lateinit var livingLottieHead: XmLottieAnimationView
    private lateinit var vLiveCircle: View
    private lateinit var tvInLiving: TextView
    private lateinit var tvUsername: TextView
    private lateinit var tvPinTopBadge: TextView
    private lateinit var tvTime: TextView
    private lateinit var lamiaDynamicItemView: DynamicContentView

    private lateinit var ivPraise: ImageView
    private lateinit var likeGif: ImageView
    private lateinit var tvPraiseCount: TextView
    private lateinit var tvCommentCount: TextView
    private lateinit var ivCommentCount: ImageView
    private lateinit var tvCommentTitle: TextView
    private lateinit var rvComments: RecyclerView
    private lateinit var etComment: TextView
    private lateinit var emotionSelector: CommentInputLayout
    private lateinit var ivChat: ImageView

    private lateinit var commentEmptyLayout: View
    private lateinit var gotoCommentTv: TextView
    private lateinit var bottomBar: ViewGroup

    private lateinit var viewModel: DynamicDetailViewModel
    private val dynamicRepository = DynamicRequest()
    private lateinit var commentAdapter: DynamicDetailCommentAdapter
    /**
     * The comment being replied to; null means the input posts a top-level comment.
     */
    private var replyComment: DynamicCommentLine? = null
    /**
     * Unsent top-level comment text, kept while the input switches to a reply and back.
     */
    private var draftText: String? = null
    /**
     * Unsent reply text paired with the id of the comment it answers; only one reply draft is kept
     * at a time.
     */
    private var replyDraft: Pair<Long, String>? = null
    /**
     * Read from the pin argument; when it is positive, the pin menu item carries a note that
     * pinning replaces the current pinned content.
     */
    private var pinId: Long = 0
    /**
     * Set by loadData from the arguments, -1 when none was given; other classes can read it, but
     * only this class writes it.
     */
    var dynamicId: Long = 0
        private set
    /**
     * One-shot flags from the arguments. After loading they make the page collapse the app bar
     * toward the comments when isDeepLink is true, and showCommentNow also opens the input.
     */
    private var showCommentNow = false
    private var showShrinkTitle = false
    /**
     * Last eased alpha applied to the compact title; the offset listener compares against it to
     * skip repeated updates.
     */
    private var titleAlpha = 0f
    /**
     * Comment ids from the arguments, 0 when absent. They are passed with every detail and comment
     * page load, and a positive one forces the scroll to the comments.
     */
    private val rootCommentId by lazy { readRootCommentId() }
    private val replayCommentId by lazy { readReplayCommentId() }
    /**
     * Read from the arguments through DynamicCommentSwitch. When false, the whole comment area is
     * hidden and back presses are not intercepted.
     */
    private val isDeepLink: Boolean by lazy { readDeepLinkFlag() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers for login callbacks so that loadData reruns when the login state changes.
        UserInfoManager.getCurrentInstance().addListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        UserInfoManager.getCurrentInstance().removeListener(this)
    }

    override fun getContainerLayoutId(): Int {
        return R.layout.live_fra_dynamic_detail
    }

    override fun getPageLogicName(): String? {
        return DynamicDetailFragment::class.java.simpleName
    }

    /**
     * The order matters. The views must exist before the adapter is set up, the view model must
     * exist before the adapter reads its list, and the adapter must exist before the observers
     * start, because the observers call into it.
     */
    override fun initUi(savedInstanceState: Bundle?) {
        findViews()
        initViewModel()
        initCommentAdapter()
        bindClickListeners()
        observeViewModel()
        appBarLayout.addOnOffsetChangedListener(offsetChangedListener)
    }

    override fun onMyResume() {
        super.onMyResume()
        // Guarded because onMyResume can run before initUi has bound the views. onPause removes
        // the listener, so offsets are ignored while the page is paused.
        if (::appBarLayout.isInitialized) {
            appBarLayout.addOnOffsetChangedListener(offsetChangedListener)
        }
    }

    override fun onPause() {
        super.onPause()
        if (::appBarLayout.isInitialized) {
            appBarLayout.removeOnOffsetChangedListener(offsetChangedListener)
        }
    }

    /**
     * Fades the compact title in over the first 100dp of collapse, using a smoothstep curve. At a
     * density of 3, 100dp is 300px, so an offset of -150 gives progress 0.5 and alpha 0.5, while
     * an offset of -75 gives progress 0.25 and alpha 0.15625.
     */
    private val offsetChangedListener = AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
        val totalScrollRange = appBarLayout.totalScrollRange
        // With no scroll range yet, the offset cannot be turned into a progress.
        if (totalScrollRange <= 0) {
            return@OnOffsetChangedListener
        }
        // Offsets run from 0 down to -totalScrollRange, so a lower value means the app bar
        // overshot, and a collapse is rescheduled to bring it back into range.
        if (verticalOffset < -totalScrollRange) {
            scheduleAppBarCorrection()
        }
        val maxPx = DensityUtils.dp2px(
            BaseApplication.mAppInstance, 100
        ).toFloat()
        val progress = (abs(verticalOffset) / maxPx).coerceIn(0f, 1f)
        val eased = progress * progress * (3f - 2f * progress)
        if (titleAlpha == eased) return@OnOffsetChangedListener
        titleAlpha = eased
        updateTitleAlpha(eased)
    }

    override fun loadData() {
        // Everything comes from the arguments, so without arguments nothing loads. This can run
        // more than once, because each login callback calls it again.
        arguments?.let { args ->
            pinId = args.getLong("key_dynamic_list_pin_id")
            showCommentNow = args.getBoolean(KEY_SHOW_DYNAMIC_COMMENT_NOW, false)
            showShrinkTitle = args.getBoolean(KEY_SHOW_DYNAMIC_SHRINK_DYNAMIC_TITLE, false)
            // Arriving at a specific comment implies scrolling down to the comment list once the
            // first load succeeds.
            if (rootCommentId > 0 || replayCommentId > 0) {
                showShrinkTitle = true
            }
            // -1 marks a missing id and skips the request entirely.
            dynamicId = args.getLong("key_dynamic_id", -1L)
            if (dynamicId != -1L) {
                viewModel.loadDetail(dynamicId, rootCommentId, replayCommentId)
            }
        }
    }

    /**
     * Pages more top-level comments; the root and reply comment ids go along with each request.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        viewModel.loadMoreComments(rootCommentId, replayCommentId)
    }

    /**
     * Acts only when the comment panel is enabled. The draft is saved before the panel is hidden,
     * and the result of hide() is returned as whether the back press was handled.
     */
    override fun onBackPressed(): Boolean {
        if (!isDeepLink) return false
        saveDraftInput()
        val hide = emotionSelector.hide()
        ViewUtils.hideViews(emotionSelector)
        return hide
    }

    override fun onClick(view: View?) {
        // Until the post has loaded, every click except back is ignored.
        if (viewModel.dynamicLive.value == null) {
            if (view != null && view.id == LiveViewIds.live_dynamic_back) {
                finishFragment()
            }
            return
        }
        when (view?.id) {
            LiveViewIds.live_dynamic_back -> finishFragment()
            LiveViewIds.live_dynamic_more -> showMoreMenu()
            LiveViewIds.live_dynamic_chat_title, LiveViewIds.live_dynamic_chat -> {
                // A private chat needs a login and a positive owner id, and it only opens when the
                // page is hosted in MainActivity.
                if (!UserInfoManager.isLoggedIn()) {
                    UserInfoManager.loginWithDefault(context)
                    return
                }
                val targetUserId = getDynamicUserId()
                if (targetUserId <= 0) {
                    ToastUtil.showToast("暂无法发起私信")
                    return
                }
                val activity = activity
                if (activity is MainActivity) {
                    LiveRouterUtil.startTalkView(
                        activity, targetUserId,
                        viewModel.dynamicLive.value?.userInfo?.nickname, ""
                    )
                }
            }

            LiveViewIds.live_dynamic_iv_like, LiveViewIds.live_dynamic_iv_like_gif -> {
                if (!UserInfoManager.isLoggedIn()) {
                    UserInfoManager.loginWithDefault(context)
                    return
                }
                // The like is reported before the fast-click check, so throttled taps are still
                // traced. The toggle itself goes through the view model, whose LiveData then
                // drives the icon and the count.
                DynamicTrace.reportDynamicLike(dynamicId)
                if (NetworkUtils2.isFastClick()) return
                viewModel.togglePraise()
            }

            LiveViewIds.live_dynamic_btn_comment, LiveViewIds.live_dynamic_btn_comment_iv -> {
                DynamicTrace.reportDynamicDetailClick(dynamicId)
                if (!UserInfoManager.isLoggedIn()) {
                    UserInfoManager.loginWithDefault(context)
                    return
                }
                // Tapping the comment count collapses the header to reveal the list. The input
                // opens only when the comment count is 0 or not yet known.
                appBarLayout.setExpanded(false, true)
                val commentCount = viewModel.commentCountLive.value
                if (commentCount != null && commentCount.toInt() > 0) {
                    return
                }
                // Saving before clearing replyComment stores any typed text under the previous
                // target; the restore afterwards loads the top-level draft.
                saveDraftInput()
                replyComment = null
                emotionSelector.setHint("说点什么")
                restoreDraftInput()
                showCommentInput()
            }

            // The empty-state link and the fake input field always open the input for a top-level
            // comment, whatever the comment count.
            LiveViewIds.live_dynamic_comment_empty_tv, LiveViewIds.live_dynamic_detail_et_comment -> {
                DynamicTrace.reportDynamicDetailClick(dynamicId)
                if (!UserInfoManager.isLoggedIn()) {
                    UserInfoManager.loginWithDefault(context)
                    return
                }
                saveDraftInput()
                replyComment = null
                emotionSelector.setHint("说点什么")
                restoreDraftInput()
                showCommentInput()
            }

            // Both the header avatar and the compact title avatar open the owner's profile, but
            // only when the owner id is known.
            LiveViewIds.live_dynamic_avatar, LiveViewIds.live_dynamic_avatar_title -> {
                val targetUserId = getDynamicUserId()
                if (targetUserId > 0) {
                    openUserProfile(targetUserId)
                }
            }

            // The nicknames behave like the avatars and open the same profile.
            LiveViewIds.live_dynamic_nickname, LiveViewIds.live_dynamic_nickname_title -> {
                val targetUserId = getDynamicUserId()
                if (targetUserId > 0) {
                    openUserProfile(targetUserId)
                }
            }
        }
    }

    override fun finishFragment() {
        super.finishFragment()
    }

    /**
     * Any login change reruns loadData, which reloads the detail using the same arguments.
     */
    override fun onLoginInfoLoaded(model: LoginInfoModelNew?) {
        loadData()
    }

    override fun onLoginInfoUpdated(olderUser: LoginInfoModelNew?) {
        loadData()
    }

    override fun canRepeatInActivity(): Boolean {
        return true
    }

    /**
     * Binds every view and widens the touch areas of the small like and comment icons. It then
     * sets up the refresh layout and the input panel, starts with the compact title hidden, and
     * applies the comment-switch layout.
     */
    private fun findViews() {
        bottomBar  = findViewById(LiveViewIds.live_dynamic_detail_bottom_bar)
        scrollableContent = findViewById(LiveViewIds.live_dynamic_scrollable_content)
        reviewTv = findViewById(LiveViewIds.live_dynamic_review_tv)

        titleBarView = findViewById<ViewGroup>(LiveViewIds.live_dynamic_title_bar).also {
            StatusBarUtils.applyStatusBarPadding(it) }
        ivTitleChat = findViewById(LiveViewIds.live_dynamic_chat_title)
        ivBack = findViewById(LiveViewIds.live_dynamic_back)
        ivMore = findViewById(LiveViewIds.live_dynamic_more)
        ivTitleAvatar = findViewById(LiveViewIds.live_dynamic_avatar_title)
        ivTitleAvatarAnimator = findViewById(LiveViewIds.live_dynamic_living_lottie_head_title)
        titleVLiveCircle = findViewById(LiveViewIds.live_dynamic_v_live_circle_title)
        tvTitleLiving = findViewById(LiveViewIds.live_dynamic_in_living_tv_title)
        tvTitleUsername = findViewById(LiveViewIds.live_dynamic_nickname_title)
        tvTitle = findViewById(LiveViewIds.live_dynamic_detail_title)
        appBarLayout = findViewById(LiveViewIds.live_dynamic_app_bar)
        contentLayout = findViewById(LiveViewIds.live_dynamic_content_layout)
        ivAvatar = findViewById(LiveViewIds.live_dynamic_avatar)
        livingLottieHead = findViewById(LiveViewIds.live_dynamic_living_lottie_head)
        vLiveCircle = findViewById(LiveViewIds.live_dynamic_v_live_circle)
        tvInLiving = findViewById(LiveViewIds.live_dynamic_in_living_tv)
        tvUsername = findViewById(LiveViewIds.live_dynamic_nickname)
        tvPinTopBadge = findViewById(LiveViewIds.live_dynamic_pin_top_badge)
        tvTime = findViewById(LiveViewIds.live_dynamic_time)
        lamiaDynamicItemView = findViewById(LiveViewIds.live_dynamic_content_view)
        ivChat = findViewById(LiveViewIds.live_dynamic_chat)
        ivPraise = findViewById<ImageView>(LiveViewIds.live_dynamic_iv_like).also {
            ViewVisibility.expandTouchArea(it, 40, 40, 40, 40)
        }
        likeGif = findViewById(LiveViewIds.live_dynamic_iv_like_gif)
        tvPraiseCount = findViewById(LiveViewIds.live_dynamic_btn_like_count)
        tvCommentCount = findViewById(LiveViewIds.live_dynamic_btn_comment)
        ivCommentCount = findViewById<ImageView>(LiveViewIds.live_dynamic_btn_comment_iv).also {
            ViewVisibility.expandTouchArea(it, 20, 20, 20, 20)
        }
        tvCommentTitle = findViewById(LiveViewIds.live_dynamic_detail_tv_comment_title)
        // Item animations are turned off, so inserts, removals and reply expansions redraw in
        // place.
        rvComments = findViewById<RecyclerView>(LiveViewIds.live_dynamic_detail_rv_comments).apply {
            itemAnimator = null
        }
        etComment = findViewById(LiveViewIds.live_dynamic_detail_et_comment)
        commentEmptyLayout = findViewById(LiveViewIds.live_dynamic_no_comment_layout)
        gotoCommentTv = findViewById(LiveViewIds.live_dynamic_comment_empty_tv)
        // The refresh layout and the input panel are set up here because applyCommentLayout,
        // below, touches both of them.
        initRefreshLayout()
        initEmotionSelector()

        // Sets titleAlpha and the views together, so the offset listener's equality check starts
        // from 0.
        updateTitleAlpha(0f.also { titleAlpha = it })
        applyCommentLayout()
    }

    private fun initViewModel() {
        // The view model is scoped to this fragment, so the loaded state outlives a recreated view
        // as long as the fragment instance lives.
        viewModel = ViewModelProvider(this).get(DynamicDetailViewModel::class.java)
    }

    private fun initCommentAdapter() {
        // The adapter is built on the current comment list, so that list must be non-null first;
        // the !! below relies on clearComments having provided it.
        if (viewModel.commentsLive.value == null) {
            viewModel.clearComments()
        }
        commentAdapter = DynamicDetailCommentAdapter(
            requireContext(),
            viewModel.commentsLive.value!!
        )
        rvComments.setLayoutManager(LinearLayoutManager(getContext()))
        rvComments.setAdapter(commentAdapter)
        bindCommentAdapterListeners()
    }

    private fun bindCommentAdapterListeners() {
        // Tapping a comment row and tapping its reply button both start a reply to that comment.
        commentAdapter.onItemClickListener = { comment, position ->
            replyToComment(
                comment,
                position
            )
        }
        // A long press opens the comment menu when the viewer may delete the comment.
        commentAdapter.onItemLongClickListener = { comment, position ->
            showCommentMenu(
                comment,
                position
            )
        }
        commentAdapter.onAvatarClickListener = { userId ->
            openUserProfile(userId)
        }
        // Expands more replies under a comment, if it has any left to load.
        commentAdapter.onLoadMoreClickListener = { comment, position ->
            loadMoreReplies(
                comment,
                position
            )
        }
        commentAdapter.onReplyClickListener = { comment, position ->
            replyToComment(
                comment,
                position
            )
        }
        commentAdapter.onPraiseClickListener = { comment, position, view ->
            likeComment(
                comment,
                position,
                view
            )
        }
    }

    /**
     * Pull-to-refresh is off and only footer load-more is used; applyCommentLayout may turn
     * load-more off as well.
     */
    private fun initRefreshLayout() {
        refreshLayout = findViewById(LiveViewIds.live_dynamic_refreshLayout)
        refreshLayout.setOnLoadMoreListener(this)
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(true)
    }

    /**
     * The default hint is for a top-level comment. The send button posts through sendComment, and
     * tapping the mask only hides the panel.
     */
    private fun initEmotionSelector() {
        emotionSelector = findViewById(LiveViewIds.live_dynamic_emotion_selector)
        emotionSelector.setHint("说点什么")
        emotionSelector.onSendClickListener = { sendComment() }
        emotionSelector.maskClickListener = { emotionSelector.hide() }
        object : EmotionSelector.KeyboardStateListener {
            override fun onKeyboardStateChanged(show: Boolean, requestEmotion: Boolean) {
                ViewUtils.setViewsVisibleOrGone(show || requestEmotion, emotionSelector)
            }

            override fun onKeyboardToggled(show: Boolean) {
                ViewUtils.setViewsVisibleOrGone(show, emotionSelector)
                ViewUtils.setViewsVisibleOrGone(!show, bottomBar)
                Logger.d(TAG, "toggle")
            }
        }
    }

    private fun bindClickListeners() {
        ivBack.setOnClickListener(this)
        ivMore.setOnClickListener(this)
        ivTitleChat.setOnClickListener(this)
        ivChat.setOnClickListener(this)
        ivPraise.setOnClickListener(this)
        likeGif.setOnClickListener(this)
        gotoCommentTv.setOnClickListener(this)
        tvCommentCount.setOnClickListener(this)
        ivCommentCount.setOnClickListener(this)
        ivAvatar.setOnClickListener(this)
        tvUsername.setOnClickListener(this)
        ivTitleAvatar.setOnClickListener(this)
        etComment.setOnClickListener(this)
        // Image taps open a preview of every image in the post, starting at the tapped one; each
        // URL serves as both the source and the preview.
        lamiaDynamicItemView.setOnImageClickListener(object : DynamicContentView.ImageClickListener {
            override fun onImageClick(position: Int, imageUrl: String, imageUrls: List<String>) {
                val previews = imageUrls.map { url ->
                    MediaPreviewData(MediaType2.PHOTO, url, url)
                }
                LiveMediaPreviewFragment.createAndShow(
                    childFragmentManager,
                    previews.toMutableList(),
                    position
                )
            }
        })
        // Video taps open a preview only when a non-empty preview list can be built from the
        // video.
        lamiaDynamicItemView.setOnVideoClickListener { video ->
            val previews: List<MediaPreviewData> = DynamicTimeFormatter.buildVideoPreviews(video)
            if (previews.isEmpty()) {
                Logger.d(TAG, "onVideoClick but video url is empty, skip preview")
                return@setOnVideoClickListener
            }
            LiveMediaPreviewFragment.createAndShow(
                childFragmentManager,
                previews.toMutableList()
            )
        }
    }

    /**
     * detailState feeds handleCommentListState, and commentState feeds handleLoadState. Every
     * observer is bound to the view lifecycle, so nothing is delivered after onDestroyView.
     */
    private fun observeViewModel() {
        viewModel.dynamicLive.observe(viewLifecycleOwner) { onDynamicLoaded(it) }
        viewModel.likeCountLive.observe(viewLifecycleOwner) { onPraiseCountChanged(it) }
        viewModel.commentCountLive.observe(viewLifecycleOwner) { onReplyCountChanged(it) }
        viewModel.commentsLive.observe(viewLifecycleOwner) { onCommentListChanged(it) }
        viewModel.eventsLive.observe(viewLifecycleOwner) { onCommentListEvent(it) }
        viewModel.likedLive.observe(viewLifecycleOwner) { onPraiseStateChanged(it) }
        viewModel.detailState.observe(viewLifecycleOwner) { onCommentListStateChanged(it) }
        viewModel.commentState.observe(viewLifecycleOwner) { onPageStateChanged(it) }
        viewModel.toastLive.observe(viewLifecycleOwner) { onToastMessage(it) }
    }

    /**
     * A null value leaves the current views unchanged.
     */
    private fun onDynamicLoaded(dynamic: LamiaDynamicListItem?) {
        if (dynamic == null) {
            return
        }
        bindDynamicItem(dynamic)
    }

    /**
     * Reveals the content area and fills in the header, counts and content. The like icon is first
     * set from likedLive, but updatePraiseState runs after it and sets the icon again from the
     * post's own like flag, without animation.
     */
    private fun bindDynamicItem(dynamic: LamiaDynamicListItem) {
        ViewVisibility.show(findViewById<View>(LiveViewIds.live_dynamic_coordinator))
        updateReviewStatus(dynamic)
        commentAdapter.dynamicListItem = dynamic
        tvUsername.text = dynamic.userInfo?.nickname ?: ""
        tvTitleUsername.text = dynamic.userInfo?.nickname ?: ""
        // createAt is optional; without it the time text stays empty.
        tvTime.text = dynamic.createAt?.let { DynamicTimeFormatter.formatCreateTime(it.toLong()) } ?: ""
        ViewVisibility.show(ivAvatar)
        ImageManager.getInstance(requireContext())
            .displayImageDefault(ivAvatar, dynamic.userInfo?.avatar, DrawableIds.host_common_default_avatar_gray)
        ImageManager.getInstance(requireContext())
            .displayImageDefault(ivTitleAvatar, dynamic.userInfo?.avatar, DrawableIds.host_common_default_avatar_gray)
        updateCounts()
        ivPraise.setImageResource(
            if (viewModel.likedLive.value == true) {
                DrawableIds.live_ic_dynamic_like_dp20
            } else {
                DrawableIds.live_ic_dynamic_unlike_dp18
            }
        )
        updatePraiseState(dynamic.like, false)
        lamiaDynamicItemView.bindListItem(dynamic, 1, Int.MAX_VALUE)
        showContentReady()
    }

    private fun onPraiseCountChanged(count: Int?) {
        updateCounts()
    }

    private fun onReplyCountChanged(count: Int?) {
        updateCounts()
    }

    /**
     * Rows are updated through list events below; a new list only triggers a re-check of the
     * empty-state layout.
     */
    private fun onCommentListChanged(comments: List<DynamicCommentLine>) {
        Logger.d(TAG, "commentList callback size=" + comments.size)
        postAdjustEmptyLayout()
    }

    /**
     * Events are applied to the adapter first, so the posted empty-layout check sees the updated
     * rows.
     */
    private fun onCommentListEvent(event: CommentListEvent) {
        Logger.d(TAG, "commentListEvent callback " + event)

        handleCommentEvent(event)
        postAdjustEmptyLayout()
    }

    /**
     * Posted so the heights it reads have been measured by the current layout pass.
     */
    private fun postAdjustEmptyLayout() {
        commentEmptyLayout.post { adjustEmptyCommentLayout() }
    }

    /**
     * Sizes the empty state to fill the space left under the title bar, the comment heading and
     * the bottom bar. For example, a 2000px root with 200, 100 and 150px bars gives 1550px. A
     * result of 0 or less keeps the old height.
     */
    private fun adjustEmptyCommentLayout() {
        val root = view ?: return
        val availableHeight = root.height - titleBarView.height - tvCommentTitle.height - bottomBar.height
        if (availableHeight > 0) {
            val layoutParams = commentEmptyLayout.layoutParams
            layoutParams.height = availableHeight
            commentEmptyLayout.layoutParams = layoutParams
        }
        val comments = viewModel.commentsLive.value
        // The empty state shows only when the post has loaded and has no comments. Otherwise it is
        // made INVISIBLE, which still keeps its space in the layout.
        if ((comments == null || comments.isEmpty()) && viewModel.dynamicLive.value != null) {
            commentEmptyLayout.visibility = View.VISIBLE
            return
        }
        commentEmptyLayout.visibility = View.INVISIBLE
    }

    private fun onPraiseStateChanged(liked: Boolean) {
        updatePraiseState(liked)
    }

    private fun onCommentListStateChanged(loadState: NoticeLoadState) {
        handleCommentListState(loadState)
    }

    private fun onPageStateChanged(loadState: LoadState) {
        handleLoadState(loadState)
    }

    /**
     * Empty messages are ignored.
     */
    private fun onToastMessage(message: String) {
        if (message.isNotEmpty()) {
            showErrorAndReset(message)
        }
    }

    /**
     * Applies the view model's list changes as targeted adapter updates; Batch recurses, so nested
     * events are applied in their given order.
     */
    private fun handleCommentEvent(event: CommentListEvent) {
        when (event) {
            is CommentListEvent.Replace -> {
                commentAdapter.refreshAll()
            }

            is CommentListEvent.Insert -> {
                // An insert at position 0 also scrolls the list back to the top, so the new first
                // row is visible.
                if (event.position == 0) {
                    commentAdapter.insertItem(0)
                    rvComments.post { scrollCommentsToTop() }
                } else {
                    commentAdapter.insertItem(event.position)
                }
            }

            is CommentListEvent.InsertRange -> {
                commentAdapter.insertItems(event.position, event.comments.toMutableList())
            }

            is CommentListEvent.Remove -> {
                commentAdapter.removeItems(event.position, event.count)
            }

            is CommentListEvent.Change -> {
                commentAdapter.refreshItem(event.position)
            }

            is CommentListEvent.Batch -> {
                for (nestedEvent in event.events) {
                    handleCommentEvent(nestedEvent)
                }
            }
        }
    }

    /**
     * Scrolls now and again 200ms later, to catch layout changes that land after the first pass.
     */
    private fun scrollCommentsToTop() {
        rvComments.post {
            scrollCommentsToTopInternal()
            rvComments.postDelayed({ scrollCommentsToTopInternal() }, 200L)
        }
    }

    private fun scrollCommentsToTopInternal() {
        // Stops any fling and clears translations left on the list and on the load-more footer
        // before jumping to position 0.
        rvComments.stopScroll()
        rvComments.translationY = 0f
        refreshLayout.refreshFooter?.view?.translationY = 0f
        val manager = rvComments.layoutManager
        if (manager is LinearLayoutManager) {
            manager.scrollToPositionWithOffset(0, 0)
        }
    }

    /**
     * Maps the detail load state onto the page. Loading shows the loading page, while success and
     * error both show the content.
     */
    private fun handleCommentListState(loadState: NoticeLoadState) {
        when (loadState) {
            NoticeLoadState.LOADING -> {
                showLoadingState()
            }

            NoticeLoadState.SUCCESS -> {
                showContentReady()
            }

            NoticeLoadState.ERROR -> {
                showContentReady()
                // The error text is toasted once and then cleared in the view model, so a later
                // state does not toast it again.
                val errorMessage = viewModel.errorMessage
                if (errorMessage != null && errorMessage.length > 0) {
                    ToastUtil.showToast(viewModel.errorMessage)
                    viewModel.setErrorMessage("")
                }
                // Error code -1010 closes the page after 500ms, and the code is then reset to 0 so
                // later errors are not handled the same way.
                if (viewModel.errorCode == -1010) {
                    TaskScheduler
                        .postMainDelayed({ this.finishIfAlive() }, 500L)
                    viewModel.setErrorCode(0)
                    return
                }
                // With neither a post nor comments loaded, the full-page network error view
                // replaces the content.
                if (viewModel.dynamicLive.value == null) {
                    val list = viewModel.commentsLive.value
                    if (list == null || list.isEmpty()) {
                        onPageLoadingCompleted(BaseFragment.PageState2.NETWOEKERROR)
                    }
                }
            }

            else -> {
            }
        }
    }

    /**
     * A single runnable lets scheduleAppBarCorrection cancel a pending correction before posting
     * again, so several overshooting offsets in one frame cause only one collapse.
     */
    private val collapseAppBarRunnable = Runnable { correctAppBarOffset() }

    private fun scheduleAppBarCorrection() {
        appBarLayout.removeCallbacks(collapseAppBarRunnable)
        appBarLayout.post(collapseAppBarRunnable)
    }

    /** AppBar 偏移越界时重新收起。 */
    private fun correctAppBarOffset() {
        Logger.d(
            TAG_DETAIL,
            "appbar offset 越界（收合动画终值早于内容高度变化），重新收起纠正：appbarTop="
                    + appBarLayout.top + " range=" + appBarLayout.totalScrollRange
        )
        appBarLayout.setExpanded(false, true)
    }

    /**
     * showLoadingState and showLoading both set LOADING, and showContentReady and showContentOk
     * both set OK; each pair is used by a different state handler.
     */
    private fun showLoadingState() {
        onPageLoadingCompleted(BaseFragment.PageState2.LOADING)
    }

    private fun showContentReady() {
        onPageLoadingCompleted(BaseFragment.PageState2.OK)
    }

    private fun showLoadingMore() {
    }

    private fun showLoading() {
        onPageLoadingCompleted(BaseFragment.PageState2.LOADING)
    }

    private fun showContentOk() {
        onPageLoadingCompleted(BaseFragment.PageState2.OK)
    }

    /**
     * Maps the comment page state onto the refresh layout. After a first load or a further page,
     * the footer's no-more-data flag is set to the opposite of getHasMore.
     */
    private fun handleLoadState(loadState: LoadState) {
        when (loadState) {
            LoadState.LOADING -> {
                showLoading()
                // GONE while loading, so the empty state is not shown before any comments arrive.
                commentEmptyLayout.setVisibility(View.GONE)
            }

            LoadState.LOADING_MORE -> showLoadingMore()
            LoadState.SUCCESS -> {
                refreshLayout.finishRefresh()
                if (viewModel.getHasMore()) {
                    refreshLayout.setNoMoreData(false)
                } else {
                    refreshLayout.setNoMoreData(true)
                }
                showContentOk()
                // showShrinkTitle is cleared here, so the scroll to the comments follows only the
                // first successful load.
                if (showShrinkTitle) {
                    showShrinkTitle = false
                    scrollToCommentsIfNeeded()
                }
                postAdjustEmptyLayout()
            }

            LoadState.MORE_SUCCESS -> {
                refreshLayout.finishLoadMore()
                if (viewModel.getHasMore()) {
                    refreshLayout.setNoMoreData(false)
                } else {
                    refreshLayout.setNoMoreData(true)
                }
                showContentOk()
                // Not cleared here; collapseAppBar clears showCommentNow when it runs, which
                // limits the input to opening once.
                if (showCommentNow) {
                    scrollToCommentsIfNeeded()
                }
            }

            LoadState.REPLY_MORE_SUCCESS -> {
                // After replies expand, the footer's translation is reset so the footer sits
                // directly under the list again.
                refreshLayout.refreshFooter?.view?.translationY = 0f
            }

            LoadState.ERROR -> showContentOk()

            else -> {
            }
        }
    }

    /**
     * Status 3 shows the rejected banner, and status 2 shows the in-review banner and also hides
     * the more button; any other value hides the banner. The two debug switches override the
     * status, and if both are on, the later one, 3, wins.
     */
    private fun updateReviewStatus(dynamic: LamiaDynamicListItem) {
        var status = dynamic.status
        if (DebugInfoCollector.isLiveLocalDebug("动态列表展示审核中", "dynamic")) {
            status = 2
        }
        if (DebugInfoCollector.isLiveLocalDebug("动态列表展示未过审", "dynamic")) {
            status = 3
        }
        when (status) {
            3 -> {
                ViewVisibility.show(reviewTv)
                reviewTv.setText("动态审核未通过")
                reviewTv.setBackgroundColor(Color.parseColor("#1aFF4646"))
                reviewTv.setTextColor(Color.parseColor("#FF4646"))
                reviewTv.setCompoundDrawablesWithIntrinsicBounds(
                    DrawableIds.live_ic_dynamic_review_fail,
                    0,
                    0,
                    0
                )
                ViewVisibility.show(ivMore)
            }

            2 -> {
                ViewVisibility.show(reviewTv)
                reviewTv.setText("动态审核中...")
                reviewTv.setBackgroundColor(Color.parseColor("#26FFC60A"))
                reviewTv.setTextColor(Color.parseColor("#DC9B04"))
                reviewTv.setCompoundDrawablesWithIntrinsicBounds(
                    DrawableIds.live_ic_dynamic_review,
                    0,
                    0,
                    0
                )
                ViewVisibility.hide(ivMore)
            }

            else -> {
                ViewVisibility.hide(reviewTv)
                reviewTv.setText("")
                ViewVisibility.show(ivMore)
            }
        }
    }

    /**
     * Profiles open only from MainActivity; in any other host the tap does nothing.
     */
    private fun openUserProfile(userId: Long) {
        if (activity !is MainActivity) return
        LiveRouterUtil.startAnchorSpace(activity as MainActivity, userId, 0)
    }

    /**
     * Both counts default to 0 until the view model has them, and the like count's colour follows
     * the loaded post's like flag.
     */
    @SuppressLint("SetTextI18n")
    private fun updateCounts() {
        val likes = viewModel.likeCountLive.value ?: 0
        val comments = viewModel.commentCountLive.value ?: 0
        tvPraiseCount.text = DynamicTimeFormatter.formatCount(likes, "赞")

        tvCommentCount.text = DynamicTimeFormatter.formatCount(comments, "评论")

        tvCommentTitle.text = "评论 (" + DynamicTimeFormatter.formatCount(comments, "0") + ")"

        setPraiseTextColor(tvPraiseCount, viewModel.dynamicLive.value?.like ?: false)
    }

    private fun setPraiseTextColor(praiseCountTv: TextView, isPraised: Boolean) {
        if (isPraised) {
            praiseCountTv.setTextColor(PraiseViewBinder.getLikeColor())
        } else {
            praiseCountTv.setTextColor(Color.parseColor("#393942"))
        }
    }

    /**
     * The text colour always follows the loaded post's like flag, while isPraised picks the icon.
     * A liked state with animation plays the like animation once in place of the static icon. If
     * the animation fails to load, it falls back to the static liked icon.
     */
    private fun updatePraiseState(isPraised: Boolean, playAnimation: Boolean = true) {
        val liked = viewModel.dynamicLive.value?.like ?: false
        setPraiseTextColor(tvPraiseCount, liked)
        if (isPraised) {
            if (playAnimation) {
                GifLoadUtil.loadGifFromResource(getResources(),
                    DrawableIds.live_ic_dynamic_like_anim,
                    object : GifLoadUtil.GifLoadCallback {
                        override fun onLoaded(drawable: FrameSequenceDrawable) {
                            if (drawable is GifFrameDrawable) {
                                drawable.setRatio(0.95f)
                            }
                            drawable.stop()
                            drawable.setScaleType(ImageView.ScaleType.CENTER)
                            ViewVisibility.hide(ivPraise)
                            ViewVisibility.show(likeGif)
                            likeGif.setImageDrawable(drawable)
                            drawable.setLoopBehavior(1)
                            drawable.setLoopCount(1)
                            drawable.start()
                            drawable.setHandleSetVisible(false)
                        }

                        override fun onError(errorMsg: String?) {
                            ViewVisibility.hide(likeGif)
                            ivPraise.setImageResource(DrawableIds.live_ic_dynamic_like_dp20)
                        }
                    })
            } else {
                ViewVisibility.show(ivPraise)
                ViewVisibility.hide(likeGif)
                ivPraise.setImageResource(DrawableIds.live_ic_dynamic_like_dp20)
            }
        } else {
            ViewVisibility.show(ivPraise)
            ViewVisibility.hide(likeGif)
            ivPraise.setImageResource(DrawableIds.live_dynamic_comment_unlike)
        }
    }

    /**
     * Delete is offered when the viewer owns the post or wrote the comment; with neither, no menu
     * is shown and false is returned. For example, viewer 10 on a post by 20 gets the delete item
     * on a comment by 10 but no menu on a comment by 30.
     */
    private fun showCommentMenu(comment: DynamicCommentLine, position: Int): Boolean {
        val currentUserId = UserInfoManager.getUid2()
        val dynamicUserId = getDynamicUserId()
        val mine = currentUserId > 0 && dynamicUserId > 0 && currentUserId == dynamicUserId
        val isAuthor = comment.commentNodeUserInfo?.uid == currentUserId
        val canDelete = mine || isAuthor
        val items = ArrayList<BottomMenuClickDialogV2.MenuItem>()
        if (!canDelete) {
            return false
        }
        if (canDelete) {
            items.add(
                BottomMenuClickDialogV2.MenuItem(
                    "删除",
                    ContextCompat.getColor(requireActivity(), ColorIds.host_color_F54A45),
                    16,
                    DrawableIds.live_ic_dynamic_trash,
                    20,
                    17
                )
            )
        } else {
            items.add(
                BottomMenuClickDialogV2.MenuItem(
                    "举报",
                    ContextCompat.getColor(requireActivity(), ColorIds.host_color_393942),
                    16,
                    DrawableIds.live_ic_dynamic_report,
                    20,
                    17
                )
            )
        }
        // The listener matches the clicked item by its label text, so the labels here and in
        // CommentMenuClickListener must stay identical.
        val dialog = BottomMenuClickDialogV2.Builder(requireActivity())
            .setShowClose(true)
            .setItems(items)
            .setListener(CommentMenuClickListener(items, this, comment, position))
            .build()
        commentMenuDialog = dialog
        dialog?.show()
        return true
    }

    /**
     * Needs a login. The tap is traced before the fast-click check, and the view model then
     * toggles the like.
     */
    private fun likeComment(comment: DynamicCommentLine, position: Int, view: View?) {
        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithDefault(context)
            return
        }
        DynamicTrace.reportCommentPrimaryClick(comment.dynamicId, comment.id)
        if (NetworkUtils2.isFastClick()) {
            return
        }
        viewModel.toggleCommentLike(comment) {
            // Refreshes the row only if the clicked view is still tagged with this comment, so a
            // view rebound to another comment while the request was running is left alone.
            if (view?.getTag(ViewIds.framework_view_holder_data) == comment) {
                commentAdapter.updateLikeState(comment, position)
            }
        }
    }

    /**
     * Throttled against fast repeated taps; the deletion itself is left to the view model.
     */
    private fun onDeleteCommentClick(comment: DynamicCommentLine, position: Int) {
        if (NetworkUtils2.isFastClick()) {
            return
        }
        deleteComment(comment, position)
    }

    private fun deleteComment(comment: DynamicCommentLine, position: Int) {
        viewModel.deleteComment(comment)
    }

    private fun onReportCommentClick(comment: DynamicCommentLine, position: Int) {
    }

    /**
     * Ignored when the comment reports that it cannot load more replies.
     */
    private fun loadMoreReplies(comment: DynamicCommentLine, position: Int) {
        if (comment.canLoadMore) {
            viewModel.loadReplies(comment, position)
        }
    }

    /**
     * Switches the input to reply to this comment. The current text is saved under the previous
     * target first. If that target was a different comment, its reply draft is dropped, so only
     * one reply draft survives, while returning to the same comment restores its draft.
     */
    private fun replyToComment(comment: DynamicCommentLine, position: Int) {
        DynamicTrace.reportCommentSecondaryClick(
            comment.dynamicId,
            comment.id
        )
        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithDefault(context)
            return
        }
        saveDraftInput()
        val currentReply = replyComment
        if (currentReply != null && currentReply.id != comment.id) {
            replyDraft = null
        }
        emotionSelector.setHint("回复 " + (comment.commentNodeUserInfo?.nickname ?: "用户"))
        replyComment = comment
        restoreDraftInput()
        showCommentInput()
    }

    /**
     * Shows the input and the keyboard, and sets the update_dynamic_list flag in the arguments.
     */
    private fun showCommentInput() {
        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithDefault(context)
            return
        }
        emotionSelector.setVisibility(View.VISIBLE)
        emotionSelector.showSoftInput()
        setUpdateFlag()
    }

    /**
     * Stores the trimmed text under the current target: the top-level draft when not replying,
     * otherwise a reply draft keyed by the comment id. Empty text clears that draft. For example,
     * the text hi while replying to comment 42 becomes the pair (42, hi).
     */
    private fun saveDraftInput() {
        if (!::emotionSelector.isInitialized) return
        val text = emotionSelector.getText().trim().toString()
        if (replyComment == null) {
            draftText = if (text.isEmpty()) null else text
            return
        }
        replyDraft = if (text.length > 0) Pair(
            replyComment!!.id,
            text
        ) else null
    }

    /**
     * Loads the draft for the current target. A reply draft applies only if its id matches the
     * comment now being answered; for example, a draft for 42 is not restored when replying to 43,
     * and the input is cleared instead.
     */
    private fun restoreDraftInput() {
        if (!::emotionSelector.isInitialized) return
        val restoreText: String?
        if (replyComment == null) {
            restoreText = draftText
        } else {
            val draft = replyDraft
            restoreText = if (draft != null && draft.first == replyComment!!.id) draft.second else null
        }
        if (restoreText == null || restoreText.isEmpty()) {
            emotionSelector.clearText()
        } else {
            emotionSelector.setText(restoreText)
        }
    }

    /**
     * Drops the draft for the target that was just sent to, leaving the other kind of draft as it
     * is.
     */
    private fun clearReplyTarget() {
        if (replyComment == null) {
            draftText = null
            return
        }
        if (replyDraft?.first == replyComment?.id) {
            replyDraft = null
        }
    }

    /**
     * Runs after a successful post. It clears the sent draft and the text, returns to top-level
     * mode, and clears the translation on the list and the footer.
     */
    private fun resetCommentInput() {
        clearReplyTarget()
        emotionSelector.clearText()
        replyComment = null
        emotionSelector.setHint("说点什么")
        rvComments.translationY = 0f
        refreshLayout.refreshFooter?.view?.translationY = 0f
    }

    /**
     * The checks run in this order: empty text, length limit, then the fast-click throttle. Only
     * after all three does it hide the panel and post with the current reply target.
     */
    private fun sendComment() {
        if (!::emotionSelector.isInitialized) return
        val text = emotionSelector.getText().trim().toString()
        if (text.isEmpty()) {
            ToastUtil.showFailToast("请输入评论内容")
            return
        }
        if (emotionSelector.isOverLimit()) {
            ToastUtil.showToast("评论最多500个字")
            return
        }
        if (NetworkUtils2.isFastClick()) {
            return
        }
        emotionSelector.hide()
        // resetCommentInput runs only on success, so after a failure the drafts and the reply
        // target are kept.
        viewModel.postComment(text, replyComment, { this.resetCommentInput() }) { msg
            ->
            showSendError(msg)
        }
    }

    private fun showSendError(msg: String) {
        ToastUtil.showFailToast(msg)
    }

    /**
     * Creates the arguments bundle if it is missing, so the flag always has somewhere to be
     * stored.
     */
    private fun setUpdateFlag() {
        if (arguments == null) {
            arguments = Bundle()
        }
        arguments?.putBoolean("update_dynamic_list", true)
    }

    /**
     * 通知动态列表当前动态已删除。
     */
    private fun requestListUpdate() {
        // Sent through DynamicEventManager, so registered receivers get a DynamicDeleted event for
        // this id.
        DynamicEventManager.sendEvent(DynamicEvent.DynamicDeleted(dynamicId))
    }

    /**
     * Requires a loaded post. The owner sees pin or unpin, which is withheld when the review
     * status is 3, plus delete; anyone else sees report. For example, the owner of an unpinned
     * post with pinId 5 sees pin, with the replacement note, and delete.
     */
    private fun showMoreMenu() {
        val fragmentActivity = activity ?: return
        if (viewModel.dynamicLive.value == null) {
            ToastUtil.showFailToast("动态加载中，请稍候")
            return
        }
        val currentUserId = UserInfoManager.getUid2()
        val dynamicUserId = getDynamicUserId()
        val mine = currentUserId > 0 && dynamicUserId > 0 && currentUserId == dynamicUserId
        val items: ArrayList<BottomMenuClickDialogV2.MenuItem> = ArrayList<BottomMenuClickDialogV2.MenuItem>(3)
        // The same debug switches as in updateReviewStatus override the review status here, and
        // the later one wins when both are on.
        var status = viewModel.dynamicLive.value?.reviewStatus
        if (DebugInfoCollector.isLiveLocalDebug("动态列表展示审核中", "dynamic")) {
            status = 2
        }
        if (DebugInfoCollector.isLiveLocalDebug("动态列表展示未过审", "dynamic")) {
            status = 3
        }
        if (mine) {
            if (status == null || status != 3) {
                val dynamic = viewModel.dynamicLive.value
                if (dynamic?.pinTop == true) {
                    items.add(
                        BottomMenuClickDialogV2.MenuItem(
                            "取消置顶",
                            ContextCompat.getColor(fragmentActivity, ColorIds.host_color_393942),
                            16,
                            DrawableIds.live_ic_dynamic_no_pin_top,
                            24,
                            17
                        )
                    )
                } else {
                    val pinItem = BottomMenuClickDialogV2.MenuItem(
                        "置顶",
                        ContextCompat.getColor(fragmentActivity, ColorIds.host_color_393942),
                        16,
                        DrawableIds.live_ic_dynamic_pin_top,
                        24,
                        17
                    )
                    pinItem.desc = if (pinId > 0) "置顶当前内容后原置顶内容将取消置顶状态" else ""
                    items.add(pinItem)
                }
            }
            items.add(
                BottomMenuClickDialogV2.MenuItem(
                    "删除",
                    ContextCompat.getColor(fragmentActivity, ColorIds.host_color_F54A45),
                    16,
                    DrawableIds.live_ic_dynamic_trash,
                    24,
                    17
                )
            )
        } else {
            items.add(
                BottomMenuClickDialogV2.MenuItem(
                    "举报",
                    ContextCompat.getColor(fragmentActivity, ColorIds.host_color_393942),
                    16,
                    DrawableIds.live_ic_dynamic_report,
                    24,
                    17
                )
            )
        }
        val dialog = BottomMenuClickDialogV2.Builder(fragmentActivity)
            .setShowClose(true)
            .setItems(items)
            .setListener(BottomMenuClickDialogV2.ItemClickListener { _, position ->
                val clickedItem = items.getOrNull(position)
                // Dispatch is by label text, so each string here must match the label of an item
                // built above.
                when (clickedItem?.text) {
                    "举报" -> {
                        reportDynamic()
                    }

                    "删除" -> {
                        deleteDynamic()
                    }

                    "置顶" -> {
                        pinDynamic()
                    }

                    "取消置顶" -> {
                        unpinDynamic()
                    }
                }
                moreMenuDialog?.dismiss()
            })
            .build()
        moreMenuDialog = dialog
        dialog?.show()
    }

    /**
     * The report arguments carry the owner uid (0 when unknown), business type 2, the post id, and
     * the whole post serialized with Gson.
     */
    private fun reportDynamic() {
        val dynamic = viewModel.dynamicLive.value ?: return
        val bundle = Bundle()
        bundle.putLong("reportedAnchorUid", dynamic.userInfo?.uid ?: 0L)
        bundle.putLong("businessType", 2)
        bundle.putLong("businessId", dynamic.dynamicId)
        bundle.putString("reporterData", CommonRequestM.sGson.toJson(dynamic))
        startFragment(
            LiveRouterUtil.getMainActionRouter().getFragmentAction().newReportFragment(bundle)
        )
    }

    /**
     * Asks for confirmation first; only the positive button sends the delete, and DeleteCallback
     * handles the result.
     */
    private fun deleteDynamic() {
        val dynamic = viewModel.dynamicLive.value ?: return
        // The id is taken from the loaded post, not from the dynamicId field.
        val dynamicId = dynamic.dynamicId
        val activity = getActivity() ?: return
        SimpleConfirmDialog.create(
            activity, getChildFragmentManager(),
            object : ConfirmEventAdapter() {
                override fun onPositiveClicked() {
                    dynamicRepository.deleteDynamic(
                        dynamicId,
                        DeleteCallback(this@DynamicDetailFragment)
                    )
                }

                override fun onConfigure(params: SimpleConfirmParams) {
                    params.title = getString(R.string.live_dynamic_delete_confirm_title)
                    params.content = getString(R.string.live_dynamic_delete_confirm_message)
                    params.positiveBtnContent = getString(R.string.live_dynamic_delete_confirm_positive)
                    params.negativeBtnContent = getString(R.string.live_dynamic_delete_confirm_negative)
                    // Tapping outside does not dismiss the confirmation.
                    params.canceledOnTouchOutside = false
                    params.widthPercent = 0.85f
                }
            })
    }

    /**
     * A true result counts as success and leads to updatePinTop, a success toast and the update
     * flag; false or an error shows a failure toast.
     */
    private fun pinDynamic() {
        val dynamic = viewModel.dynamicLive.value ?: return
        val targetDynamicId = dynamic.dynamicId
        dynamicRepository.pinDynamic(
            targetDynamicId,
            object : ResultCallback<Boolean> {
                override fun onSuccess(result: Boolean?) {
                    if (result == true) {
                        updatePinTop(true)
                        ToastUtil.showSuccessToast("置顶成功，可前往个人主页查看")
                        setUpdateFlag()
                        return
                    }
                    ToastUtil.showFailToast("置顶失败")
                }

                override fun onError(code: Int, message: String?) {
                    ToastUtil.showFailToast(message ?: "置顶失败")
                }
            })
    }

    /**
     * Does something only when the arguments carry a content JSON with a dynamicInfos array. It
     * writes the new pinTop into the first item and, if that item parses as a
     * LamiaDynamicListItem, reloads the detail for the current id. A missing first item or a parse
     * error ends in the catch.
     */
    private fun updatePinTop(pin: Boolean) {
        val contentJson = arguments?.getString("key_dynamic_content_json", null)
        if (contentJson == null || contentJson.isBlank()) {
            return
        }
        try {
            val response = JSONObject(contentJson)
            val items = response.optJSONArray("dynamicInfos") ?: return
            val itemJson = items.optJSONObject(0)
            itemJson.put("pinTop", pin)
            val updatedJson = itemJson.toString()
            val itemModel = CommonRequestM.sGson.fromJson(updatedJson, LamiaDynamicListItem::class.java)
            if (itemModel != null) {
                viewModel.loadDetail(dynamicId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Follows the same flow as pinDynamic, with pinTop set to false.
     */
    private fun unpinDynamic() {
        val dynamic = viewModel.dynamicLive.value ?: return
        val targetDynamicId = dynamic.dynamicId
        dynamicRepository.unpinDynamic(
            targetDynamicId,
            object : ResultCallback<Boolean> {
                override fun onSuccess(result: Boolean?) {
                    if (result == true) {
                        updatePinTop(false)
                        ToastUtil.showSuccessToast("取消置顶成功，可前往个人主页查看")
                        setUpdateFlag()
                        return
                    }
                    ToastUtil.showFailToast("置顶失败")
                }

                override fun onError(code: Int, message: String?) {
                    ToastUtil.showFailToast(message ?: "置顶失败")
                }
            })
    }

    /**
     * The compact avatar and name replace the plain title as soon as alpha rises above 0; at
     * exactly 0, only the plain title shows.
     */
    private fun updateTitleAlpha(alpha: Float) {
        ivTitleAvatar.alpha = alpha
        ivTitleAvatarAnimator.alpha = alpha
        tvTitleLiving.alpha = alpha
        tvTitleUsername.alpha = alpha
        ViewUtils.setViewsVisibleOrGone(alpha > 0f, ivTitleAvatar, tvTitleUsername)
        ViewUtils.setViewsVisibleOrGone(alpha <= 0f, tvTitle)
    }

    private fun readDeepLinkFlag(): Boolean {
        return DynamicCommentSwitch.isDynamicCommentLikeEnabled(arguments)
    }

    /**
     * Missing arguments give -1 for the owner id, and 0 for the comment ids read below.
     */
    private fun readDynamicUserIdArg(): Long {
        return arguments?.getLong("key_dynamic_user_id", -1L) ?: -1L
    }

    private fun readRootCommentId(): Long {
        return arguments?.getLong("key_dynamic_root_comment_id", 0L) ?: 0L
    }

    private fun readReplayCommentId(): Long {
        return arguments?.getLong("key_replay_comment_id", 0L) ?: 0L
    }

    private fun showCommentInputLater() {
        showCommentInput()
    }

    /**
     * Collapses the header and, when showCommentNow is set, opens the input 350ms later. Clearing
     * the flag first keeps later calls from opening the input again.
     */
    private fun collapseAppBar() {
        appBarLayout.setExpanded(false, true)
        if (showCommentNow) {
            showCommentNow = false
            appBarLayout.postDelayed({ this.showCommentInputLater() }, 350L)
        }
    }

    /**
     * With the comment switch off, the whole comment area and the input are hidden and load-more
     * is disabled; with it on, the layout is left as inflated.
     */
    private fun applyCommentLayout() {
        if (isDeepLink) {
            return
        }
        ViewUtils.hideViews(
            bottomBar, tvCommentTitle, rvComments, commentEmptyLayout,
            emotionSelector
        )
        refreshLayout.setEnableLoadMore(false)
    }

    /**
     * Does nothing when the comment switch is off; otherwise it posts the collapse so it runs
     * after the current layout pass.
     */
    private fun scrollToCommentsIfNeeded() {
        if (!isDeepLink) {
            return
        }
        appBarLayout.post { this.collapseAppBar() }
    }

    /**
     * After the toast, clearToast is called on the view model, because LiveData hands its latest
     * value to each new observer, such as the one added for a recreated view.
     */
    private fun showErrorAndReset(message: String) {
        ToastUtil.showToast(message)
        viewModel.clearToast()
    }

    /**
     * Guards the delayed finish, since the page may no longer be able to update its UI 500ms
     * later.
     */
    private fun finishIfAlive() {
        if (!canUpdateUi()) {
            return
        }
        finishFragment()
    }

    /**
     * Holds the menu items, the comment and its row position, so a click can be matched by label
     * and routed back to the fragment. After any click it dismisses the fragment's current comment
     * menu.
     */
    private class CommentMenuClickListener(
        private val menuItems: List<BottomMenuClickDialogV2.MenuItem>,
        private val fragment: DynamicDetailFragment,
        private val comment: DynamicCommentLine,
        private val commentPosition: Int,
    ) : BottomMenuClickDialogV2.ItemClickListener {
        override fun onItemClick(view: View?, position: Int) {
            when (menuItems.getOrNull(position)?.text) {
                "删除" -> {
                    fragment.onDeleteCommentClick(comment, commentPosition)
                }

                "举报" -> {
                    fragment.onReportCommentClick(comment, commentPosition)
                }
            }
            fragment.commentMenuDialog?.dismiss()
        }
    }

    /**
     * Receives the result of deleting the post; on failure it shows the server message, or a
     * default failure text when there is none.
     */
    private class DeleteCallback(
        private val fragment: DynamicDetailFragment,
    ) : ResultCallback<Unit> {

        override fun onError(code: Int, message: String?) {
            val msg = message ?: "删除失败"
            ToastUtil.showFailToast(msg)
        }

        /**
         * 动态删除成功回调
         *
         * 提示删除成功，通知动态列表并返回上一页
         *
         * @param result 返回结果（无返回值）
         */
        override fun onSuccess(result: Unit?) {
            ToastUtil.showSuccessToast("删除成功")
            // The update flag is written into the arguments before the broadcast and before the
            // page finishes.
            fragment.setUpdateFlag()

            fragment.requestListUpdate()

            fragment.finishFragment()
        }
    }

    /**
     * The two public keys are argument names that callers use when opening this page.
     */
    companion object {
        private const val TAG = "DynamicDetailPage"
        private const val TAG_DETAIL = "mc_dynamic"
        const val KEY_SHOW_DYNAMIC_COMMENT_NOW: String = "key_show_dynamic_comment_now"
        const val KEY_SHOW_DYNAMIC_SHRINK_DYNAMIC_TITLE: String =
            "key_show_dynamic_shrink_dynamic_title"
    }
}
