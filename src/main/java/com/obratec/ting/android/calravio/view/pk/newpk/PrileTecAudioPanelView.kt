/*
 * Builds the audio PK panel: it inflates the layout, binds its own views and the view fields it
 * inherits from BasePkPanelView, and forwards clicks and PK events to liveNewPkPresenter. Panel
 * sync data comes in through the overridden hooks, and most of them call super before updating
 * this panel's contribute view, content view, rank icon and the two host user views. Inside init,
 * initRecycleView has to create the prop adapter before bindListeners attaches its listener.
 * Clicks and rank updates read inherited state such as mMatchedUserInfo, mPanelSyncRsp and
 * mRoomInfo.
 */
package com.obratec.ting.android.calravio.view.pk.newpk

import PK.Draberex.MediaType
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.guard.MedalManager
import app.live.res.DrawableIds
import app.log2.Log2
import app.priletec.ui.PrileTecPropAdapter
import app.resources4.LiveViewIds
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.live.common.lib.entity.LiveNewPkAnimMessage
import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail
import com.obratec.ting.android.live.common.lib.icons.model.PkGradeInfoList
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.common.lib.utils.FontUtils
import com.obratec.ting.android.live.common.view.widget.LiveDefaultSoundWaveView
import com.obratec.ting.android.calravio.entity.proto.pk.CommonPkPropPanelNotifyV2
import com.obratec.ting.android.calravio.view.dialog.PrileTecPropIntroDialog
import com.obratec.ting.android.calravio.view.mode.LiveRoomInfo
import com.obratec.ting.android.calravio.view.pk.LiveNewPkContentView
import com.obratec.ting.android.calravio.view.pk.PkContributeView
import live.pk.PrileTecHelper
import live.pk.PrileTecManager
import login.UserInfoManager
import live.pk.entity.CommonPkAnchorInfo
import live.pk.entity.CommonPkDetail
import live.pk.entity.CommonPkPanelSyncRsp
import live.pk.entity.CommonPkRoomInfo

/**
 * 音频pk面板
 */
class PrileTecAudioPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BasePkPanelView(context, attrs, defStyle), View.OnClickListener {
    private var pkInfoView: ImageView? = null
    private var rankIconView: ImageView? = null//等级icon
    private var contributeView: PkContributeView? = null
    private var pkContentView: LiveNewPkContentView? = null
    private var propLayout: LinearLayout? = null
    private var bgBlurView: ImageView? = null
    private var bgView: View? = null
    /**
     * Built on the first info-icon click and set back to null on detach, so a reattached panel
     * builds a fresh dialog.
     */
    private var pkDialog: PrileTecPropIntroDialog? = null

    init {
        // Passing this as the root attaches the layout straight to this panel, so
        // view.findViewById and this.findViewById below search the same tree.
        val view = LayoutInflater.from(context)
            .inflate(com.obratec.ting.android.live.R.layout.calravio_layout_audio_new_pk, this)
        mPrileTecTitleView = view.findViewById(LiveViewIds.live_pk_title_view)
        mHostUserView = view.findViewById(LiveViewIds.live_pk_host)
        mMatchedHostUserView = view.findViewById(LiveViewIds.live_pk_matched_host)
        mMatchingCountDownTv = view.findViewById(LiveViewIds.live_pk_matching_count_down)
        pkInfoView = view.findViewById(LiveViewIds.live_pk_info)
        mPkControlView = view.findViewById(LiveViewIds.live_pk_host_control_view)
        rankIconView = findViewById(LiveViewIds.live_iv_pk_rank_icon)

        contributeView = view.findViewById(LiveViewIds.live_view_pk_contribute)
        contributeView?.setRemoveChairView(true)

        mPbPkProgressBar = view.findViewById(LiveViewIds.live_pk_progress)
        pkContentView = view.findViewById(LiveViewIds.live_pk_content_view)
        mSvgaView = view.findViewById(LiveViewIds.svga_view)
        mPkStartSVGAView = findViewById(LiveViewIds.live_pk_start_svga)

        mMp4ViewFrameLayout = findViewById(LiveViewIds.mp4_view)
        mPropShowViewFrameLayout = findViewById(LiveViewIds.prop_show_view)
        propSizeTv = findViewById(LiveViewIds.prop_size_tv)
        mPropRecyclerView = findViewById(LiveViewIds.prop_rv)
        propLayout = findViewById(LiveViewIds.prop_ll)
        mFrogShowViewFrameLayout = findViewById(LiveViewIds.frog_show_view)

        bgBlurView = findViewById(LiveViewIds.live_pk_bg_blur)
        bgView = findViewById(LiveViewIds.live_pk_bg)
        // pk连胜文本、图标
        mPKWinNumberLayout = findViewById(LiveViewIds.live_anim_win_number_layout)
        mPKWinNumberTv = findViewById(LiveViewIds.live_anim_win_number_tv)
        mPKWinNumberIv = findViewById(LiveViewIds.live_anim_win_number_iv)

        // Uses the bundled number font for the win-streak count text.
        FontUtils.setTypefaceFromAsset(mPKWinNumberTv, "LiveNumber-Bold.ttf");

        initRecycleView()
        showProgressBar()
        bindListeners()
        initUserViews()
    }

    /**
     * Uses roomInfo.nickname as the icon source first. Only when that is empty and createTime
     * after toInt() is positive does it look up MedalManager's grade info by that value and take
     * its icon, if that icon is non-empty. Any remaining empty or null value goes to
     * displayImageDefault, which has live_ic_pk_rank_default as its default.
     */
    private fun loadRankIcon(roomInfo: LiveRoomInfo) {
        var icon: String? = roomInfo.nickname
        val createTime = roomInfo.createTime.toInt()
        if (TextUtils.isEmpty(icon) && createTime > 0) {
            val pkGradeInfo: PkGradeInfoList.PkGradeInfo? =
                MedalManager.getInstance().getPkGradeInfo(createTime)
            if (pkGradeInfo != null && !pkGradeInfo.icon.isNullOrEmpty()) {
                icon = pkGradeInfo.icon
            }

        }
        ImageManager.getInstance(context).displayImageDefault(
            rankIconView,
            icon, DrawableIds.live_ic_pk_rank_default
        )
    }

    private fun bindListeners() {
        rankIconView?.setOnClickListener(this)
        pkInfoView?.setOnClickListener(this)
        contributeView?.apply {
            // A contribute tap opens the gift panel through dispatchContribute.
            setPkContributeViewListener(PkContributeView.ContributeListener {
                dispatchContribute(this@PrileTecAudioPanelView)
            })
            // The left side opens the rank panel with true and the right side with false.
            setIPkContributeH5Interface(object : PkContributeView.PkContributeH5Callback {
                override fun onLeftClick() {
                    openRankPanel(true)
                }

                override fun onRightClick() {
                    openRankPanel(false)
                }
            })
        }

        propLayout?.setOnClickListener(this)
        // This runs after initRecycleView, so mPrileTecPropAdapter already exists here. If the order
        // of calls in init is swapped, the listener is silently skipped through the safe call.
        mPrileTecPropAdapter?.setListener(object : PrileTecPropAdapter.PropListener {

            override fun onPropShow(showProp: CommonPkPropPanelNotifyV2.PropUsed) {
                val propInfo = showProp
                val id = propInfo.propId
                // Prop ids of zero or below are dropped, so no animation message is built for
                // them.
                if (id <= 0) {
                    return
                }
                // id + 0L widens the int prop id to the Long that the message constructor takes.
                val msg: LiveNewPkAnimMessage =
                    LiveNewPkAnimMessage(id + 0L, 2, propInfo.quantity, propInfo.propType)
                this@PrileTecAudioPanelView.onPkAnimMessage(msg)
            }

            override fun onPropClick(position: Int) {
                openPropsPanel()
            }

            // When the adapter's countdown ends, the whole panel is hidden.
            override fun onCountdownFinished() {
                hidePanel()
            }

        })

        mPrileTecTitleView?.setOnClickListener(this)
    }

    /**
     * Every call here is a safe call, so nothing happens when the view or its presenter is null.
     */
    private fun dispatchContribute(v: PrileTecAudioPanelView?) {
        v?.liveNewPkPresenter?.openGiftPanel()
    }

    private fun initRecycleView() {
        // This manager refuses horizontal scrolling, so the prop row cannot be swiped even though
        // it is laid out horizontally.
        val linearLayoutManager: LinearLayoutManager = object : LinearLayoutManager(
            context
        ) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        // 0 is LinearLayoutManager.HORIZONTAL.
        linearLayoutManager.orientation = 0
        mPropRecyclerView?.layoutManager = linearLayoutManager
        // The adapter is built over the base class's mPropUsedList, so the prop row shows whatever
        // that list holds.
        mPrileTecPropAdapter = PrileTecPropAdapter(mPropUsedList, context)
        mPropRecyclerView?.adapter = mPrileTecPropAdapter
    }

    /**
     * The host gets a red wave and the whole host view is clickable. The matched host gets a blue
     * wave and starts fully transparent. Its avatar and mute clicks both come back to onClick.
     */
    private fun initUserViews() {
        mHostUserView?.apply {
            setSoundWaveColor(LiveDefaultSoundWaveView.WaveColor.RED)
            setOnClickListener(this@PrileTecAudioPanelView)
        }
        mMatchedHostUserView?.apply {
            setSoundWaveColor(LiveDefaultSoundWaveView.WaveColor.BLUE)
            alpha = 0f
            setDirection(false)
            setAvatarClickListener(this@PrileTecAudioPanelView)
            setMuteVoiceClickListener(this@PrileTecAudioPanelView)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            LiveViewIds.live_pk_host -> {
                liveNewPkPresenter?.onHostMatched(mHostUserInfo)
            }
            // Avatar and nickname taps on the matched host are handled the same way: both pass
            // mMatchedUserInfo to onMatched.
            LiveViewIds.live_iv_pk_avatar,
            LiveViewIds.live_tv_nickname -> {
                liveNewPkPresenter?.onMatched(mMatchedUserInfo)
            }
            LiveViewIds.live_rl_pk_mute -> {
                toggleMatchedVoice()
            }
            LiveViewIds.live_pk_info -> {
                // The dialog takes the mode from the last sync response, or 0 when there is none,
                // and keeps that mode until detach clears it. If the presenter or its activity is
                // null, pkDialog stays null, show is skipped, and the next click tries again.
                if (pkDialog == null) {
                    pkDialog = liveNewPkPresenter?.getActivity()?.let {
                        PrileTecPropIntroDialog(
                            it,
                            mPanelSyncRsp?.mode ?: 0
                        )
                    }
                }
                pkDialog?.show()
                liveNewPkPresenter?.traceRankClick()
            }

            LiveViewIds.live_iv_pk_rank_icon,
            LiveViewIds.live_pk_title_view -> {
                liveNewPkPresenter?.openPkPanel()
            }

            LiveViewIds.prop_ll -> {
                openPropsPanel()
            }

            else -> {}
        }
    }

    /**
     * 开启/关闭麦位
     */
    private fun toggleMatchedVoice() {
        // When canStartPk is true, the mute tap acts like an avatar tap. Otherwise it asks the
        // presenter to set the opposite of mMatchedUserInfo.mute, and it does nothing when that
        // info is null. The local flag is written only in setVoiceStatus.
        if (liveNewPkPresenter?.canStartPk() == true) {
            liveNewPkPresenter?.onMatched(mMatchedUserInfo)
        } else {
            mMatchedUserInfo?.let { liveNewPkPresenter?.setMute(!it.mute) }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pkDialog = null
    }

    /**
     * Missing anchor info gives uid 0. A missing presenter makes the room non-anonymous and the
     * viewer an audience member.
     */
    override fun setContributeView(result: CommonPkPanelSyncRsp) {
        contributeView?.let {
            it.setPkMode(result.mode)
            it.setPkId(result.pkId)
            it.setHostUid(result.homeAnchorInfo?.mUid ?: 0)
            it.setMatchHostUid(result.visitorAnchorInfo?.mUid ?: 0)
            it.setAnonymousRoom(liveNewPkPresenter?.isInteractionOpen() ?: false)
            it.setAudience(liveNewPkPresenter?.canStartPk() ?: true)
        }
    }

    override fun setPropPanelInfo(result: CommonPkPanelSyncRsp) {
        super.setPropPanelInfo(result)
        val propPanelInfo = result.propInfoExtra
        Log2.info("BasePkPanelView", "setPropPanelInfo: $propPanelInfo")
        // A null propInfoExtra hides the content view. Otherwise the content view is shown and
        // gets the whole response, not just the extra.
        if (propPanelInfo == null) {
            ViewUtils.hideViews(pkContentView)
        } else {
            ViewUtils.showViews(pkContentView)
            pkContentView?.setPropPanelInfo(result)
        }
    }

    override fun dispatchPkStatus(status: Int, result: CommonPkPanelSyncRsp?) {
        super.dispatchPkStatus(status, result)
        mHostUserView?.setPkStatus(status)
        mPkControlView?.setPkState(status)
        // 设置当前Pk状态
        contributeView?.onPkStateChange(status, mHostUserInfo?.mediaType ?: MediaType.MediaType_Audio.value)
    }

    override fun onPkMatching(result: CommonPkPanelSyncRsp?) {
        super.onPkMatching(result)
        Log2.info("PrileTecAudioPanelView", "匹配中状态")
        // Matching hides the info and rank icons, which onPkInProgress shows again. The matched
        // host view is dismissed and reset, so the previous opponent no longer shows.
        ViewUtils.hideViews(pkInfoView, rankIconView)
        mMatchedHostUserView?.dismiss()
        mMatchedHostUserView?.reset()
    }

    override fun onPkInProgress(result: CommonPkPanelSyncRsp?) {
        super.onPkInProgress(result)
        ViewUtils.showViews(pkInfoView, rankIconView)
        mHostUserView?.setAvatarStokeVisible(View.VISIBLE)
        mMatchedHostUserView?.setAvatarStokeVisible(View.VISIBLE)

    }

    override fun onPkMatchFailed(result: CommonPkPanelSyncRsp?) {
        super.onPkMatchFailed(result)
        // Unlike onPkMatching, a failed match only dismisses the matched host view and does not
        // reset it.
        mMatchedHostUserView?.dismiss()
    }

    override fun onPkConnecting(result: CommonPkPanelSyncRsp?) {
        super.onPkConnecting(result)
        mHostUserView?.setAvatarStokeVisible(View.VISIBLE)
        mMatchedHostUserView?.setAvatarStokeVisible(View.VISIBLE)
    }

    override fun setPkScoreInfo(scoreInfo: CommonPkDetail) {
        super.setPkScoreInfo(scoreInfo)
        contributeView?.updateScores(
            scoreInfo.homeUserScores,
            scoreInfo.visitorUserScores,
            scoreInfo.homeScoreInfo,
            scoreInfo.visitorScoreInfo
        )
        pkContentView?.setPkScoreInfo(scoreInfo)
    }

    override fun onPkRankChanged(rankInfo: CommonPkRoomInfo) {
        super.onPkRankChanged(rankInfo)
        val anchorId = rankInfo.anchorId
        // With no room info the host id is 0. For example, anchorId 1001 with room uid 1001 loads
        // a new icon from status, while anchorId 2002 returns early.
        val hostId = mRoomInfo?.uid ?: 0L
        // 非主播排位更新
        if (hostId != anchorId) {
            return
        }
        val rank = rankInfo.status
        // This writes to the same rankIconView as loadRankIcon, so whichever of the two runs last
        // decides the icon.
        PrileTecManager.loadRankIcon(context, PersonLiveDetail.PKRankInfo(rank, null), rankIconView)
    }

    override fun setMatchHostFollowInfo(roomUserInfo: CommonPkAnchorInfo) {
        super.setMatchHostFollowInfo(roomUserInfo)
        // Without a presenter the PK counts as not paused. The matched view shows its loading
        // state only while paused.
        val isPaused = liveNewPkPresenter?.isPkPaused() ?: false
        mMatchedHostUserView?.setLoading(isPaused)
        // While paused, the countdown is set with true and follow status is not checked. When
        // logged in, the follow check runs with a callback, and a following user ends up with
        // false and a non-following user with true. When logged out, false is passed.
        when {
            isPaused -> {
                mMatchedHostUserView?.setCountdown(roomUserInfo.mUid, true)
            }
            UserInfoManager.isLoggedIn() -> {
                PrileTecHelper.getInstance()
                    .checkFollowStatus(roomUserInfo.mUid) { isFollowing: Boolean ->
                        setMatchedAvatar(roomUserInfo, isFollowing)
                    }
            }
            else -> {
                mMatchedHostUserView?.setCountdown(roomUserInfo.mUid, false)
            }
        }

    }

    private fun setMatchedAvatar(matchedUserInfo: CommonPkAnchorInfo, isFollowing: Boolean) {
        mMatchedHostUserView?.setCountdown(matchedUserInfo.mUid, !isFollowing)
    }


    override fun setVoiceStatus(voiceStatus: Boolean) {
        // Nothing is stored on mMatchedUserInfo when it is null. toggleMatchedVoice reads this
        // flag to pick the next mute value.
        mMatchedUserInfo?.mute = voiceStatus
        mMatchedHostUserView?.setVoiceStatus(voiceStatus)
    }

    override fun updateRoomInfo(roomInfo: LiveRoomInfo?) {
        super.updateRoomInfo(roomInfo)
        // A null room info leaves the current rank icon in place.
        if (roomInfo == null) {
            return
        }
        loadRankIcon(roomInfo)
    }

    override fun setFragment(fragment: BaseFragment2?) {
        super.setFragment(fragment)
        // The contribute view only ever receives a non-null fragment.
        fragment?.let {
            contributeView?.setFragment(it)
        }
    }

    private fun showProgressBar() {
        ViewUtils.showViews(mPbPkProgressBar)
    }

    override fun onBackgroundReady(bg: Drawable) {
        // The blurred image replaces the plain background. onBackgroundUnavailable does the
        // reverse, so only one of the two views shows at a time.
        ViewUtils.setViewsVisibleOrInvisible(false, bgView)
        ViewUtils.showViews(bgBlurView)
        bgBlurView?.setImageDrawable(bg)
    }

    override fun onBackgroundUnavailable() {
        ViewUtils.setViewsVisibleOrInvisible(false, bgBlurView)
        ViewUtils.showViews(bgView)
        // Without an image, the plain view gets the default panel drawable.
        bgView?.setBackgroundResource(DrawableIds.live_bg_pk_panel)
    }
}
