/*
 * Shows a video-room PK panel. The init block inflates one layout, binds its children into local
 * fields and into fields inherited from BasePkPanelView, then stacks the container, progress bar,
 * contribution bar and control row vertically, starting from the screen height. Placement runs
 * through one running total, mPkVideoPanelViewHeight, so the adjust methods must run in the order
 * the init block calls them. After that, the base class drives the panel through state callbacks
 * (matching, match failed, connecting, in progress, ended) and sync callbacks. These toggle
 * visibility, text and images and forward data to child views, while
 * liveNewPkPresenter.canStartPk() picks between the two roles.
 */
package com.obratec.ting.android.calravio.view.pk.newpk

import PK.Draberex.MediaType
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.live.res.DrawableIds
import app.priletec.ui.PrileTecPropAdapter
import app.log2.Log2
import app.resources4.LiveViewIds
import app.stats2.DensityUtils
import anim.preload.LiveTemplateManager
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.live.R
import com.obratec.ting.android.live.common.lib.utils.FontUtils
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.common.view.widget.LiveDefaultSoundWaveView
import com.obratec.ting.android.live.host.view.LiveFollowView
import com.obratec.ting.android.calravio.entity.proto.pk.CommonPkPropPanelNotifyV2
import com.obratec.ting.android.calravio.view.pk.PkRankContributeView
import live.pk.PrileTecHelper
import login.UserInfoManager
import live.pk.entity.CommonPkAnchorInfo
import live.pk.entity.CommonPkDetail
import live.pk.entity.CommonPkPanelSyncRsp

/**
 * Every non-private method here overrides a BasePkPanelView hook; the private methods serve the
 * init chain and those hooks.
 */
class PrileTecVideoPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BasePkPanelView(context, attrs, defStyleAttr) {

    private var voiceIv: ImageView? = null
    private var pkDownTimeLayout: LinearLayout? = null
    private var liveControlLayout: LinearLayout? = null
    private var quickPkTv: TextView? = null
    private var repeatMatchTv: TextView? = null
    private var pkRankContributeView: PkRankContributeView? = null
    private var followLl: LinearLayout? = null
    private var matchUsernameTv: TextView? = null
    private var followView: LiveFollowView? = null
    /**
     * Held for the follow click, which does nothing until setFragment has supplied a fragment.
     */
    private var fragment: BaseFragment2? = null
    private var leftSuccessBg: View? = null
    private var rightSuccessBg: View? = null
    private var hostResultTagIv: ImageView? = null
    private var matchResultTagIv: ImageView? = null
    private var pkProgressCl: ConstraintLayout? = null
    private var pkContainerCl: ConstraintLayout? = null
    private var pkTagIv: ImageView? = null
    
    // 保存PK面板视图的高度
    private var mPkVideoPanelViewHeight: Int = 0

    /**
     * Last value passed to setVoiceStatus; when true, voiceIv stays visible in the connecting and
     * in-progress states even if canStartPk() is true.
     */
    private var voiceOpen: Boolean = false

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.calravio_layout_video_new_pk, this)
        
        // Some lookups go through view and some through this; both search the same tree, because
        // inflate with a non-null root attaches the layout to this view and returns this view.
        voiceIv = findViewById(LiveViewIds.live_iv_pk_voice)
        mMatchedHostUserView = view.findViewById(LiveViewIds.live_pk_matched_host)
        mMatchingCountDownTv = view.findViewById(LiveViewIds.live_pk_matching_count_down)
        pkDownTimeLayout = findViewById(LiveViewIds.pk_down_time_layout)
        mPrileTecTitleView = view.findViewById(LiveViewIds.live_pk_title_view)
        liveControlLayout = view.findViewById(LiveViewIds.live_control_ll)
        quickPkTv = view.findViewById(LiveViewIds.live_quick_pk)
        repeatMatchTv = view.findViewById(LiveViewIds.live_repeat_match)
        mPbPkProgressBar = view.findViewById(LiveViewIds.live_pk_progress)
        pkRankContributeView = findViewById(LiveViewIds.live_view_pk_rank_contribute)
        followLl = findViewById(LiveViewIds.follow_ll)
        matchUsernameTv = findViewById(LiveViewIds.live_match_username_tv)
        followView = findViewById(LiveViewIds.follow_svga)
        rightSuccessBg = findViewById(LiveViewIds.right_success_bg)
        leftSuccessBg = findViewById(LiveViewIds.left_success_bg)
        hostResultTagIv = findViewById(LiveViewIds.live_host_result_tag_iv)
        matchResultTagIv = findViewById(LiveViewIds.live_match_result_tag_iv)
        mSvgaView = view.findViewById(LiveViewIds.svga_view)
        mPkStartSVGAView = findViewById(LiveViewIds.live_pk_start_svga)
        mMp4ViewFrameLayout = findViewById(LiveViewIds.mp4_view)
        pkProgressCl = findViewById(LiveViewIds.pk_progress_cl)
        pkContainerCl = findViewById(LiveViewIds.live_cl_pk_container)
        mPropRecyclerView = findViewById(LiveViewIds.prop_rv)
        pkTagIv = findViewById(LiveViewIds.live_pk_tag_iv)
        mPKWinNumberLayout = findViewById(LiveViewIds.live_anim_win_number_layout)
        mPKWinNumberTv = findViewById(LiveViewIds.live_anim_win_number_tv)
        mPKWinNumberIv = findViewById(LiveViewIds.live_anim_win_number_iv)
        // The win-count number uses a bundled asset font, set once at construction.
        FontUtils.setTypefaceFromAsset(mPKWinNumberTv, "LiveNumber-Bold.ttf")
        
        // initRecycleView must run before bindClickListeners, because the prop listener is
        // attached through mPrileTecPropAdapter?.setListener and would be skipped silently while
        // the adapter is still null.
        initRecycleView()
        initViews()
        
        // 初始化完成后调整布局
        adjustPkContainerLayout()
        // Each adjust step reads mPkVideoPanelViewHeight as the bottom edge left by the previous
        // step, and the container, progress and contribution steps overwrite it, so reordering
        // these calls misplaces every later row. Example at 1920 px screen height and density 3:
        // container 1280 + 9 = 1289; progress topMargin 1289 − 72 = 1217, and with a height of 120
        // the total becomes 1337; contribution topMargin 1337 − 60 = 1277, and with a height of
        // 150 the total becomes 1427; control topMargin 1427 + 30 = 1457.
        adjustPkProgressLayout()
        adjustContributeViewMargin()
        adjustLiveControlLayout()
        
        // The progress bar's action views start hidden, and nothing in this class shows them
        // again.
        mPbPkProgressBar?.let {
            it.hideActionViews()
        }
        initMatchedHostView()
        bindClickListeners()
    }

    private fun initViews() {
        propSizeTv = findViewById(LiveViewIds.prop_size_tv)
        mPropShowViewFrameLayout = findViewById(LiveViewIds.prop_show_view)
        mFrogShowViewFrameLayout = findViewById(LiveViewIds.frog_show_view)
    }

    /**
     * 绑定所有交互监听事件
     * 主要处理：PK控制、用户交互、面板显示切换等
     */
    private fun bindClickListeners() {
        // 主播语音控制
        voiceIv?.setOnClickListener {
            toggleMatchedHostMute()
        }

        // 快速PK功能
        quickPkTv?.setOnClickListener {
            // The label doubles as state. onPkMatching sets the cancel-match text, while
            // onPkInProgress and onPkMatchFailed set the exit text, so the same button cancels
            // matching or leaves the PK depending on the last state callback; any other text makes
            // the click a no-op.
            val currentText = quickPkTv?.text.toString()
            when {
                currentText == context.getString(R.string.liveaudi_cancel_match_string) -> {
                    mPkControlViewClick.onCancelMatch() // 取消匹配
                }
                currentText == context.getText(R.string.liveaudi_pk_exit_string) -> {
                    mPkControlViewClick.onPkExit() // 退出PK
                }
            }
        }

        // 重新匹配功能
        repeatMatchTv?.setOnClickListener {
            mPkControlViewClick.onRepeatMatch()
        }

        // PK进度条交互
        mPbPkProgressBar?.setPrileTecProgressBarListener {
            // Tapping the progress bar opens the PK panel through the presenter; with no presenter
            // the tap does nothing.
            liveNewPkPresenter?.openPkPanel()
        }

        // 匹配用户信息交互
        matchUsernameTv?.setOnClickListener {
            // Passes the current matched anchor, which may still be null before any match info has
            // arrived.
            liveNewPkPresenter?.onMatched(mMatchedUserInfo)
        }

        // 关注功能交互
        followView?.setOnClickListener {
            followView?.let { follow ->
                fragment?.let { fragment ->
                    follow.followAnchor(fragment, mMatchedUserInfo?.mUid ?: 0L)
                }
            }
        }

        // 道具列表交互
        mPrileTecPropAdapter?.setListener(object : PrileTecPropAdapter.PropListener {
            override fun onPropShow(propInfo: CommonPkPropPanelNotifyV2.PropUsed) {
                // 道具展示时的处理
            }

            override fun onPropClick(position: Int) {
                // Any prop tap opens the whole prop panel; the tapped position is not used.
                openPropsPanel()

            }

            override fun onCountdownFinished() {
                // A countdown ending inside the adapter is forwarded to hidePanel.
                hidePanel()
            }
        })

        // PK贡献区域H5交互
        pkRankContributeView?.setIPkContributeH5Interface(object : PkRankContributeView.PkContributeH5Callback {
            override fun onVisitorContributeClick() {
                // false selects the visitor side and true the home side, matching the two
                // contribution callbacks.
                openRankPanel(false)
            }

            override fun onHomeContributeClick() {
                openRankPanel(true)
            }
        })
    }

    // 切换匹配主播的静音状态，观众不可操作
    private fun toggleMatchedHostMute() {
        // Returns when canStartPk() is true, the same value setContributeView passes as the
        // audience flag. Otherwise the new mute state is the inverse of the matched anchor's
        // current mute field, and a missing anchor aborts the toggle.
        if (liveNewPkPresenter?.canStartPk() == true) return
        val matchedUserInfo = mMatchedUserInfo ?: return
        liveNewPkPresenter?.setMute(!matchedUserInfo.mute)
    }

    private fun initRecycleView() {
        mPropRecyclerView?.apply {
            // Horizontal layout whose canScrollHorizontally always returns false, so the user
            // cannot drag the prop row.
            layoutManager = object : LinearLayoutManager(this@PrileTecVideoPanelView.context) {
                override fun canScrollHorizontally(): Boolean {
                    // 不可以水平滑动
                    return false
                }
            }.apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
        }
        mPrileTecPropAdapter = PrileTecPropAdapter(mPropUsedList, context)
        mPropRecyclerView?.adapter = mPrileTecPropAdapter
    }

    /**
     * The prop and frog layers cover the same height as the PK container (screen height × 2/3 + 3
     * dp), shifted down by half the progress bar's height; a 120 px bar gives a 60 px top margin.
     */
    private fun setFrogAnimParams(pkProgressClHeight: Int) {
        val propShowView = mPropShowViewFrameLayout ?: return
        propShowView.layoutParams = (propShowView.layoutParams as FrameLayout.LayoutParams).apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            // 动画的高度为聊天室的上半部分加横幅
            height = DensityUtils.getScreenHeight(context) * 2 / 3 + DensityUtils.dpToPx(context, 3f)
            topMargin = pkProgressClHeight / 2
            Log2.info("BasePkPanelView", "setFrogAnimParams: $topMargin")
        }

        // The frog layer receives the same params object just set on the prop layer, so the two
        // layers share width, height and margin.
        mFrogShowViewFrameLayout?.layoutParams = propShowView.layoutParams
    }

    // 设置胜利背景和图片资源
    private fun setSuccessBgAndImageResource(commonPkPanelSyncRsp: CommonPkPanelSyncRsp) {
        // A missing anchor on either side leaves its result at 0, which getPkTagResId maps to 0
        // and setResultTag turns into a hidden tag.
        var hostPkResult = 0
        var matchPkResult = 0
        if (commonPkPanelSyncRsp.homeAnchorInfo != null) {
            hostPkResult = commonPkPanelSyncRsp.homeAnchorInfo!!.pkResult
        }

        if (commonPkPanelSyncRsp.visitorAnchorInfo != null) {
            matchPkResult = commonPkPanelSyncRsp.visitorAnchorInfo!!.pkResult
        }

        // 根据结果设置背景视图
        setSuccessBgView(hostPkResult)

        // 设置PK结果标签
        setResultTag(getPkTagResId(hostPkResult), hostResultTagIv)
        setResultTag(getPkTagResId(matchPkResult), matchResultTagIv)
    }

    // 设置成功背景视图
    private fun setSuccessBgView(hostPkResult: Int) {
        // 1 shows the left background and 2 the right one; 3 and every other value hide both.
        when (hostPkResult) {
            3 -> {
                leftSuccessBg?.visibility = GONE
                rightSuccessBg?.visibility = GONE
            }

            1 -> {
                leftSuccessBg?.visibility = View.VISIBLE
                rightSuccessBg?.visibility = GONE
            }

            2 -> {
                leftSuccessBg?.visibility = GONE
                rightSuccessBg?.visibility = View.VISIBLE
            }

            else -> {
                leftSuccessBg?.visibility = GONE
                rightSuccessBg?.visibility = GONE
            }
        }
    }

    private fun initMatchedHostView() {
        // 匹配主播视频通话展示View
        mMatchedHostUserView?.let {
            it.setSoundWaveColor(LiveDefaultSoundWaveView.WaveColor.BLUE)
            it.setDirection(false)
            it.setAvatarClickListener(it)
            it.setMuteVoiceClickListener(it)
        }
    }

    private fun adjustPkContainerLayout() {
        val pkContainerLayout = pkContainerCl ?: return
        // The cast requires the container to carry FrameLayout.LayoutParams; any other params type
        // throws ClassCastException during construction.
        pkContainerLayout.layoutParams = (pkContainerLayout.layoutParams as FrameLayout.LayoutParams).apply {
            width = LinearLayout.LayoutParams.MATCH_PARENT
            // pk面板的高度为聊天室的上半部分加横幅
            height = DensityUtils.getScreenHeight(context) * 2 / 3 + DensityUtils.dpToPx(context, 3f)
            // Seeds the running height with the container's height, and every later adjust step
            // builds on this value.
            mPkVideoPanelViewHeight = height
            Log2.info("BasePkPanelView", "pkPanel组件height: $mPkVideoPanelViewHeight")
        }
    }

    private fun adjustContributeViewMargin() {
        // 设置贡献栏位于进度条下方，重叠 20dp
        val contributeLayout = pkRankContributeView ?: return
        contributeLayout.layoutParams =
            (contributeLayout.layoutParams as FrameLayout.LayoutParams).apply {
                // Starts the contribution bar 20 dp above the current bottom so it overlaps the
                // progress bar. It then extends the running total by its own declared LayoutParams
                // height, which is not a measured size.
                topMargin = mPkVideoPanelViewHeight - DensityUtils.dpToPx(context, 20f)
                mPkVideoPanelViewHeight = topMargin + height
                Log2.info("BasePkPanelView", "mPkContributeView组件height: $height, mPkVideoPanelViewHeight: $mPkVideoPanelViewHeight")
            }
    }

    /**
     * 1 maps to win, 2 to lose and 3 to tie; anything else returns 0, which setResultTag treats as
     * no tag.
     */
    private fun getPkTagResId(pkResult: Int): Int {
        return when (pkResult) {
            1 -> DrawableIds.live_img_pk_tag_win
            3 -> DrawableIds.live_img_pk_tag_tie
            2 -> DrawableIds.live_img_pk_tag_lose
            else -> {
                0
            }
        }
    }

    /**
     * 设置视觉元素图片资源和状态
     * @param resID 资源ID
     * @param view 目标视图
     */
    // 设置图片资源，如果资源ID为0则隐藏视图
    private fun setResultTag(resID: Int, view: ImageView?) {
        // A non-zero ID only swaps the image and leaves visibility unchanged; onPkEnded and
        // onPkConnecting show both tag views before calling in here.
        if (resID == 0) {
            view?.visibility = GONE
        } else {
            ViewUtils.setImagesResource(resID, view)
        }
    }

    private fun adjustLiveControlLayout() {
        // 重新设置 liveControlLayout 的 topMargin，调整上边距
        val returnLayout = liveControlLayout ?: return

        returnLayout.layoutParams = (returnLayout.layoutParams as FrameLayout.LayoutParams).apply {
            width = LinearLayout.LayoutParams.MATCH_PARENT
            // Placed 10 dp below the final running total; this step reads mPkVideoPanelViewHeight
            // but does not change it.
            topMargin = mPkVideoPanelViewHeight + DensityUtils.dpToPx(context, 10f) // 设置新的上边距
            Log2.info("BasePkPanelView", "setLiveControlLayout: $height, mPkVideoPanelViewHeight:" + (topMargin + height))
        }
    }

    private fun adjustPkProgressLayout() {
        // 重新设置 pkProgressCl 的 topMargin
        val progressLayout = pkProgressCl ?: return
        progressLayout.layoutParams = (progressLayout.layoutParams as FrameLayout.LayoutParams).apply {
            // Pulled 24 dp up into the container, after which the running total becomes this bar's
            // bottom edge. The bar's height also sets the animation layers' offset.
            topMargin = mPkVideoPanelViewHeight - DensityUtils.dpToPx(context, 24f)

            mPkVideoPanelViewHeight = topMargin + height
            Log2.info(
                "BasePkPanelView",
                "setPKProgressClParams组件height: $height, mPkVideoPanelViewHeight:${mPkVideoPanelViewHeight}"
            )
            // 调整动画布局
            setFrogAnimParams(height)
        }
    }

    /**
     * 处理PK是否结束的视图变动
     */
    override fun onPkEnded(panel: CommonPkPanelSyncRsp?) {
        super.onPkEnded(panel)
        // The base handling runs even for a null panel; only the tags and backgrounds below need
        // the data.
        if (panel == null) return

        ViewUtils.showViews(hostResultTagIv, matchResultTagIv, pkDownTimeLayout)
        setSuccessBgAndImageResource(panel)
    }

    override fun onPkInProgress(panel: CommonPkPanelSyncRsp?) {
        super.onPkInProgress(panel)
        // For a video-type match the avatar-and-wave view is hidden and reset with onPkReset; any
        // other media type keeps it visible and calls onResetView.
        if (matchUserMediaType == MediaType.MediaType_Video.value) {
            ViewUtils.hideViews(mMatchedHostUserView)
            mMatchedHostUserView?.onPkReset()
        } else {
            ViewUtils.showViews(mMatchedHostUserView)

            // 设置静音状态为真实的状态
            mMatchedHostUserView?.onResetView()
        }
        // voiceIv is hidden only when canStartPk() is true and voice is not open; with no
        // presenter the condition is false and the icon shows.
        if (liveNewPkPresenter?.canStartPk() == true && !voiceOpen) {
            ViewUtils.hideViews(voiceIv)
        } else {
            ViewUtils.showViews(voiceIv)
        }
        // 无论何种类型的pk，都需要显示关注
        ViewUtils.showViews(pkDownTimeLayout, followLl)
        // Result tags and the rematch button belong to the ended or failed states, so they are
        // hidden while the PK runs, and the quick button gets the exit label its click handler
        // checks.
        ViewUtils.hideViews(hostResultTagIv, matchResultTagIv, repeatMatchTv)
        quickPkTv?.text = context.getText(R.string.liveaudi_pk_exit_string) //退出pk
    }

    override fun onPkConnecting(panel: CommonPkPanelSyncRsp?) {
        super.onPkConnecting(panel)
        // Unlike onPkInProgress, this returns early on null after the base call, because it also
        // redraws the tags and backgrounds from the panel.
        if (panel == null) return

        if (matchUserMediaType == MediaType.MediaType_Video.value) {
            ViewUtils.hideViews(mMatchedHostUserView)
            mMatchedHostUserView?.onPkReset()
        } else {
            ViewUtils.showViews(mMatchedHostUserView)

            // 设置静音状态为真实的状态
            mMatchedHostUserView?.onResetView()
        }
        if (liveNewPkPresenter?.canStartPk() == true && !voiceOpen) {
            ViewUtils.hideViews(voiceIv)
        } else {
            ViewUtils.showViews(voiceIv)
        }
        // The result tags are made visible here before setSuccessBgAndImageResource fills them,
        // since setResultTag itself never shows a view.
        ViewUtils.showViews(followLl, hostResultTagIv, matchResultTagIv, pkDownTimeLayout)
        ViewUtils.hideViews(repeatMatchTv)
        setSuccessBgAndImageResource(panel)
    }

    override fun updateControlVisibility() {
        // 如果是主播的话，一直显示
        if (!(liveNewPkPresenter?.canStartPk() ?: true)) {
            ViewUtils.showViews(liveControlLayout)
        }
    }

    override fun onPanelSync(panelSyncRsp: CommonPkPanelSyncRsp) {
        super.onPanelSync(panelSyncRsp)
        // 进度条同步
        mPbPkProgressBar?.setRankInfo(panelSyncRsp)

        // 同步对方主播名字
        matchUsernameTv?.text =panelSyncRsp.visitorAnchorInfo?.mNickname?:""

        // 更新PK标签图片
        updatePkTagTemplate(panelSyncRsp)
    }

    private fun updatePkTagTemplate(panelSyncRsp: CommonPkPanelSyncRsp) {
        // The template ID comes only from the home anchor; a missing or non-positive ID hides the
        // tag.
        val templateId = panelSyncRsp.homeAnchorInfo?.pkTagTemplateId?.toLong() ?: 0L
        Log2.info("BasePkPanelView", "pkTagTemplateId: $templateId")
        if (templateId <= 0L) {
            ViewUtils.hideViews(pkTagIv)
            return
        }
        // When the template is unknown or has an empty background path, pkTagIv keeps whatever
        // visibility and image it had before.
        val detail = LiveTemplateManager.getInstance().getTemplateByLongId(templateId)
        if (detail != null) {
            val bgImagePath = detail.bgImagePath
            Log2.info("BasePkPanelView", "bgImagePath: $bgImagePath")
            if (!TextUtils.isEmpty(bgImagePath)) {
                ViewUtils.showViews(pkTagIv)
                ImageManager.getInstance(context).displayImageDefault(pkTagIv, bgImagePath, -1)
            }
        }
    }

    /**
     * 设置贡献榜视图的PK数据
     * @param panelRsp PK面板同步响应数据
     */
    override fun setContributeView(panelRsp: CommonPkPanelSyncRsp) {
        pkRankContributeView?.apply {
            setPkId(panelRsp.pkId)
            // The anonymous flag comes from isInteractionOpen() and is false without a presenter,
            // while the audience flag defaults to true.
            setAnonymousRoomFlag(liveNewPkPresenter?.isInteractionOpen() ?: false)
            setAudience(liveNewPkPresenter?.canStartPk() ?: true)
            setPkStatus(panelRsp.pkStatus)
            setHostUid(panelRsp.homeAnchorInfo?.mUid ?: 0L)
            // A missing anchor on either side passes uid 0L.
            setMatchHostUid(panelRsp.visitorAnchorInfo?.mUid ?: 0L)
        }
    }

    override fun setFragment(fragment: BaseFragment2?) {
        super.setFragment(fragment)
        // Stored for the follow click and also handed to the contribution bar.
        this.fragment = fragment
        pkRankContributeView?.setFragment(fragment)
    }

    /**
     * 与主播前的关系检查
     */
    override fun setMatchHostFollowInfo(matchedUserInfo: CommonPkAnchorInfo) {
        super.setMatchHostFollowInfo(matchedUserInfo)
        // isPkPaused() picks the path: when it is true, the follow view is marked as coming from
        // the host fragment and receives true without any network check.
        val isFriendHost = liveNewPkPresenter?.isPkPaused() ?: false

        followView?.setFromHostFragment(isFriendHost)
        followView?.setUid(matchedUserInfo.mUid)

        if (isFriendHost) {
            followView?.onFollowChanged(matchedUserInfo.mUid, true)
            return
        }

        // 检查关注状态
        if (UserInfoManager.isLoggedIn()) {
            // Asynchronous lookup; the callback uses the uid captured for this call and passes the
            // inverse of isFollowed.
            PrileTecHelper.getInstance().checkFollowStatus(matchedUserInfo.mUid) { isFollowed ->
                Log2.info("BasePkPanelView", "请求与主播关系列表是否关注: $isFollowed")
                followView?.onFollowChanged(matchedUserInfo.mUid, !isFollowed)
            }
        } else {
            // 未登录时默认显示关注按钮
            followView?.onFollowChanged(matchedUserInfo.mUid, false)
        }
    }

    // 设置PK分数信息
    override fun setPkScoreInfo(panelScore: CommonPkDetail) {
        super.setPkScoreInfo(panelScore)
        // Score data goes to both the base class and the contribution bar.
        pkRankContributeView?.setPkScoreInfo(panelScore)
    }

    // 设置道具面板信息
    override fun setPropPanelInfo(panelSyncRsp: CommonPkPanelSyncRsp) {
        super.setPropPanelInfo(panelSyncRsp)
        pkRankContributeView?.setPropPanelInfoV2(panelSyncRsp)
    }

    // 设置语音状态
    override fun setVoiceStatus(isOpen: Boolean) {
        // Stored before the icon swap so the next connecting or in-progress callback can read it
        // when deciding voiceIv's visibility.
        voiceOpen = isOpen
        if (voiceOpen) {
            voiceIv?.let { iv ->
                iv.setImageResource(DrawableIds.live_ic_pk_mute)
            }
        } else {
            voiceIv?.let { iv ->
                iv.setImageResource(DrawableIds.live_ic_pk_voice)
            }
        }
    }

    /**
     * 配对失败动作
     */
    override fun onPkMatchFailed(panel: CommonPkPanelSyncRsp?) {
        super.onPkMatchFailed(panel)

        // The failed and matching states share this reset layout. Failure shows repeatMatchTv and
        // labels the quick button with the exit text, while matching hides repeatMatchTv and uses
        // the cancel text.
        setProgressVisible(true)
        ViewUtils.showViews(mMatchedHostUserView, repeatMatchTv)
        ViewUtils.hideViews(pkDownTimeLayout, voiceIv, followLl, hostResultTagIv, matchResultTagIv)

        mMatchedHostUserView?.onResetView()
        quickPkTv?.text = context.getText(R.string.liveaudi_pk_exit_string)
    }

    override fun onPkMatching(panel: CommonPkPanelSyncRsp?) {
        super.onPkMatching(panel)

        setProgressVisible(true)
        ViewUtils.showViews(mMatchedHostUserView)
        ViewUtils.hideViews(
            pkDownTimeLayout,
            voiceIv,
            followLl,
            hostResultTagIv,
            matchResultTagIv,
            repeatMatchTv
        )

        mMatchedHostUserView?.onResetView()
        // This label makes the quick button's click handler call onCancelMatch.
        quickPkTv?.text = context.getText(R.string.liveaudi_cancel_match_string) //取消匹配
    }
}
