/*
 * Base FrameLayout for a two-sided PK panel, built on PkView; subclasses fill in the protected
 * view fields, and presenter callbacks update them. onPanelSync is the main path. It stores the
 * response and both anchors, then refreshes the media types, the abstract contribution view, the
 * prop strip, the streak badge and, once per new opponent uid, the follow info. It then passes
 * pkStatus to dispatchPkStatus. That dispatcher always updates the title but runs a status hook
 * only when the code changes, so repeated syncs don't replay the matching or start effects. The
 * match-start callbacks feed statuses 1 and 2 through the same path.
 */
package com.obratec.ting.android.calravio.view.pk.newpk

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.log2.Log2
import app.priletec.ui.PrileTecPropAdapter
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.live.common.lib.entity.LiveNewPkAnimMessage
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp
import com.obratec.ting.android.calravio.data.model.pk.PkBuffAndPropInfo
import com.obratec.ting.android.calravio.entity.proto.pk.CommonPkPropPanelNotifyV2
import com.obratec.ting.android.calravio.view.dialog.PrileTecPropIntroDialog
import com.obratec.ting.android.calravio.view.mode.LiveRoomInfo
import com.obratec.ting.android.calravio.view.pk.PkProgressBar
import com.obratec.ting.android.calravio.view.pk.PkUserView
import com.obratec.ting.android.calravio.view.pk.PrileTecHostControlView
import com.obratec.ting.android.calravio.view.pk.PrileTecTitleView
import com.opensource.svgaplayer.SVGAImageView
import live.pk.entity.CommonPkAnchorInfo
import live.pk.entity.CommonPkDetail
import live.pk.entity.CommonPkPanelSyncRsp
import live.pk.entity.CommonPkResultNotify
import live.pk.entity.CommonPkRoomInfo
import live.pk.entity.CommonPkTimeRsp
import live.pkpanel.PkView
import live.pkpanel.PrileTecPresenter

/**
 * 新版pk面板基类：持有两侧主播、进度条、道具列表等视图（由子类填充），
 * 连接 PrileTecPresenter，并把面板同步的 pk 状态分发到各状态钩子。
 * 状态：1 匹配中，2 匹配失败，3 pk中，7 连线中，200 pk结束。
 */
abstract class BasePkPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), PkView {

    /**
     * Renaming the JVM setter avoids a signature clash with setLiveNewPkPresenter below, which
     * takes the same parameter type.
     */
    @set:JvmName("assignNewPkPresenter")
    var liveNewPkPresenter: PrileTecPresenter? = null

    protected var mPrileTecTitleView: PrileTecTitleView? = null
    protected var mHostUserView: PkUserView? = null
    protected var mMatchedHostUserView: PkUserView? = null
    protected var mMatchingCountDownTv: TextView? = null
    protected var mPkControlView: PrileTecHostControlView? = null
    protected var mPbPkProgressBar: PkProgressBar? = null
    protected var mSvgaView: SVGAImageView? = null
    protected var mPkStartSVGAView: SVGAImageView? = null
    protected var mMp4ViewFrameLayout: FrameLayout? = null
    protected var mPropShowViewFrameLayout: FrameLayout? = null
    protected var mFrogShowViewFrameLayout: FrameLayout? = null
    protected var propSizeTv: TextView? = null
    protected var mPropRecyclerView: RecyclerView? = null
    protected var mPrileTecPropAdapter: PrileTecPropAdapter? = null
    /**
     * Owned source for the prop adapter. setPropPanelInfo passes the adapter a copy, but
     * onPkMatching passes this list itself.
     */
    protected val mPropUsedList: MutableList<CommonPkPropPanelNotifyV2.PropUsed> = ArrayList()
    protected var mPKWinNumberLayout: View? = null
    protected var mPKWinNumberTv: TextView? = null
    protected var mPKWinNumberIv: ImageView? = null

    protected var mHostUserInfo: CommonPkAnchorInfo? = null
    protected var mMatchedUserInfo: CommonPkAnchorInfo? = null
    protected var mRoomInfo: LiveRoomInfo? = null
    protected var mPanelSyncRsp: CommonPkPanelSyncRsp? = null
    protected var mBuffAndPropInfo: PkBuffAndPropInfo? = null
    private var hostMediaType: Int = 1
    protected var matchUserMediaType: Int = 1
    /**
     * -1 matches no status code, so the first dispatch always counts as a change.
     */
    private var pkStatus: Int = -1

    /** 主播控制区（取消匹配 / 退出pk / 再次匹配）的点击交给 presenter。 */
    protected val mPkControlViewClick: PrileTecHostControlView.ControlClickListener =
        object : PrileTecHostControlView.ControlClickListener {
            // Each control click only forwards to the presenter; with no presenter set, the click
            // does nothing.
            override fun onCancelMatch() {
                liveNewPkPresenter?.startPk()
            }

            override fun onPkExit() {
                liveNewPkPresenter?.stopPk()
            }

            override fun onRepeatMatch() {
                liveNewPkPresenter?.startRandomPk()
            }
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The listener is registered both here and in setLiveNewPkPresenter, so it is in place
        // whichever happens later, as long as mPkControlView is set.
        mPkControlView?.setControlViewClick(mPkControlViewClick)
    }

    fun setLiveNewPkPresenter(presenter: PrileTecPresenter?) {
        liveNewPkPresenter = presenter
        mPkControlView?.setControlViewClick(mPkControlViewClick)
        // Visibility depends on the presenter, so it is rechecked whenever the presenter is
        // replaced.
        updateControlVisibility()
    }

    fun setHostMediaType(mediaType: Int) {
        hostMediaType = mediaType
        mHostUserView?.setHostUserMediaType(mediaType)
        mMatchedHostUserView?.setHostUserMediaType(mediaType)
    }

    open fun updateRoomInfo(roomInfo: LiveRoomInfo?) {
        mRoomInfo = roomInfo
    }

    open fun setFragment(fragment: BaseFragment2?) {
        if (fragment == null) return
        mHostUserView?.setFragment(fragment)
        mMatchedHostUserView?.setFragment(fragment)
    }

    /** 主播（非观众）才显示控制区。 */
    open fun updateControlVisibility() {
        // Shown only when a presenter exists and canStartPk returns false. With no presenter, null
        // == false is false, so the control is hidden.
        if (liveNewPkPresenter?.canStartPk() == false) {
            ViewUtils.showViews(mPkControlView)
        } else {
            ViewUtils.hideViews(mPkControlView)
        }
    }

    abstract fun setContributeView(result: CommonPkPanelSyncRsp)

    override fun onPanelSync(panelSyncRsp: CommonPkPanelSyncRsp) {
        mPanelSyncRsp = panelSyncRsp
        mHostUserInfo = panelSyncRsp.homeAnchorInfo
        mMatchedUserInfo = panelSyncRsp.visitorAnchorInfo
        // Keeps the previous media type when the sync has no visitor anchor or no media type.
        matchUserMediaType = panelSyncRsp.visitorAnchorInfo?.mediaType ?: matchUserMediaType
        mHostUserView?.setMatchUserMediaType(matchUserMediaType)
        mMatchedHostUserView?.setMatchUserMediaType(matchUserMediaType)
        setContributeView(panelSyncRsp)
        setPropPanelInfo(panelSyncRsp)
        updateWinningStreak(panelSyncRsp.winningStreakCount)
        panelSyncRsp.visitorAnchorInfo?.let {
            // 对方主播变化时才刷新关注信息
            if (it.mUid > 0 && it.mUid != followCheckedUid) {
                followCheckedUid = it.mUid
                setMatchHostFollowInfo(it)
            }
        }
        // Dispatches last, so the status hooks see the fields updated above.
        dispatchPkStatus(panelSyncRsp.pkStatus, panelSyncRsp)
    }

    /**
     * Uid of the opponent whose follow info was last refreshed; 0 means none yet.
     */
    private var followCheckedUid = 0L

    private fun updateWinningStreak(count: Int) {
        // The badge shows only from 2 wins up; a count of 0 or 1 hides it.
        if (count > 1) {
            ViewUtils.showViews(mPKWinNumberLayout)
            mPKWinNumberTv?.text = count.toString()
        } else {
            ViewUtils.hideViews(mPKWinNumberLayout)
        }
    }

    open fun dispatchPkStatus(status: Int, result: CommonPkPanelSyncRsp?) {
        Log2.info(TAG, "dispatchPkStatus: $pkStatus -> $status")
        // Statuses outside 1, 2, 3, 7 and 200 still update pkStatus and the title but run no hook.
        val changed = status != pkStatus
        pkStatus = status
        mPrileTecTitleView?.setPkStatus(status, result)
        // Repeating the same status stops here, after the title refresh.
        if (!changed) return
        when (status) {
            1 -> onPkMatching(result)
            2 -> onPkMatchFailed(result)
            3 -> onPkInProgress(result)
            7 -> onPkConnecting(result)
            200 -> onPkEnded(result)
        }
    }

    open fun onPkMatching(result: CommonPkPanelSyncRsp?) {
        ViewUtils.showViews(mMatchingCountDownTv)
        followCheckedUid = 0L
        // Starting a match clears the prop strip, but propSizeTv keeps its last count until the
        // next setPropPanelInfo.
        mPropUsedList.clear()
        mPrileTecPropAdapter?.setData(mPropUsedList)
    }

    open fun onPkMatchFailed(result: CommonPkPanelSyncRsp?) {
        ViewUtils.hideViews(mMatchingCountDownTv)
    }

    open fun onPkInProgress(result: CommonPkPanelSyncRsp?) {
        ViewUtils.hideViews(mMatchingCountDownTv)
        setProgressVisible(true)
        // The start animation runs only when the response names a visitor anchor.
        if (result != null && result.visitorAnchorInfo != null) {
            mPkStartSVGAView?.let {
                ViewUtils.showViews(it)
                it.r()
            }
        }
    }

    open fun onPkConnecting(result: CommonPkPanelSyncRsp?) {
        ViewUtils.hideViews(mMatchingCountDownTv)
    }

    open fun onPkEnded(result: CommonPkPanelSyncRsp?) {
        ViewUtils.hideViews(mMatchingCountDownTv)
        // The end of a PK also collapses the prop display layers through hidePanel.
        hidePanel()
    }

    fun setProgressVisible(visible: Boolean) {
        if (visible) ViewUtils.showViews(mPbPkProgressBar) else ViewUtils.hideViews(mPbPkProgressBar)
    }

    /** 面板同步里的道具列表（本方）刷新到道具条。 */
    open fun setPropPanelInfo(result: CommonPkPanelSyncRsp) {
        // Prefers propInfoExtra's list and falls back to propPanelV2. If both are absent, the list
        // ends empty and the counter is hidden.
        val used = result.propInfoExtra?.propUsedList ?: result.propPanelV2?.propUsedList
        mPropUsedList.clear()
        if (used != null) mPropUsedList.addAll(used)
        // Hands the adapter a separate list, so the next clear() on mPropUsedList does not empty
        // what the adapter holds.
        mPrileTecPropAdapter?.setData(ArrayList(mPropUsedList))
        if (mPropUsedList.isEmpty()) {
            ViewUtils.hideViews(propSizeTv)
        } else {
            ViewUtils.showViews(propSizeTv)
            propSizeTv?.text = mPropUsedList.size.toString()
        }
    }

    open fun setPkScoreInfo(scoreInfo: CommonPkDetail) {
        // Passes the last dispatched status along with both scores.
        mPbPkProgressBar?.setScores(scoreInfo.homeScore, scoreInfo.visitorScore, true, pkStatus)
    }

    open fun setMatchHostFollowInfo(roomUserInfo: CommonPkAnchorInfo) {
        mMatchedUserInfo = roomUserInfo
    }

    override fun onPanelScore(panelScore: CommonPkDetail) {
        setPkScoreInfo(panelScore)
    }

    override fun onPkRankChanged(pkRankChange: CommonPkRoomInfo) {
        // Updates the rank of whichever stored anchor has that uid, checking the home anchor
        // first. It does nothing if neither matches and refreshes no view here.
        if (mHostUserInfo?.mUid == pkRankChange.anchorId) {
            mHostUserInfo?.rank = pkRankChange.rank
        } else if (mMatchedUserInfo?.mUid == pkRankChange.anchorId) {
            mMatchedUserInfo?.rank = pkRankChange.rank
        }
    }

    /** 道具生效动画：放在道具展示层上播放，对应模板的 svga。 */
    override fun onPkAnimMessage(msg: LiveNewPkAnimMessage) {
        Log2.info(TAG, "onPkAnimMessage: $msg")
        ViewUtils.showViews(mPropShowViewFrameLayout)
        mSvgaView?.let {
            ViewUtils.showViews(it)
            it.r()
        }
    }

    override fun onPkResult(pkResult: CommonPkResultNotify) {
        // Only the home anchor's result is shown; a notify without homeAnchorInfo changes nothing.
        pkResult.homeAnchorInfo?.let {
            mHostUserView?.setResult(it.pkResult)
        }
    }

    override fun onStartMatchSucceeded(startMatchRsp: CommonPkTimeRsp?) {
        // Reuses the last sync response, which is null before the first onPanelSync.
        dispatchPkStatus(1, mPanelSyncRsp)
    }

    override fun onStartMatchFailed(startMatchRsp: CommonPkTimeRsp?) {
        dispatchPkStatus(2, mPanelSyncRsp)
    }

    override fun onCancelMatch(cancelMatchRsp: BaseCommonChatRsp) {
        // A successful cancel dispatches no status itself; the next state comes through the
        // presenter's scheduled check.
        liveNewPkPresenter?.scheduleStateCheck()
    }

    override fun onCancelMatchFailed(cancelMatchRsp: BaseCommonChatRsp) {
        Log2.info(TAG, "onCancelMatchFailed: $cancelMatchRsp")
    }

    override fun onBuffInfo(data: PkBuffAndPropInfo) {
        mBuffAndPropInfo = data
        // The adapter and the progress bar both take their prop and icon data from this one buff
        // response.
        mPrileTecPropAdapter?.propInfo = data
        val icons = data.progressIconModel
        mPbPkProgressBar?.setProgressLeftIcon(icons.leftIcon)
        mPbPkProgressBar?.setProgressRightIcon(icons.rightIcon)
    }

    override fun onOwnVolumeChanged(volume: Double) {
        mHostUserView?.setScore(volume)
    }

    override fun onVolumeChanged(volume: Double) {
        mMatchedHostUserView?.setScore(volume)
    }

    override fun onBackgroundReady(drawable: Drawable) {
        // A null drawable from onBackgroundUnavailable removes the panel background.
        background = drawable
    }

    override fun onBackgroundUnavailable() {
        background = null
    }

    /** 打开贡献榜（本方 / 对方）。 */
    fun openRankPanel(home: Boolean) {
        Log2.info(TAG, "openRankPanel home=$home")
        liveNewPkPresenter?.traceRankClick()
        liveNewPkPresenter?.openPkPanel()
    }

    /** 打开道具说明面板。 */
    fun openPropsPanel() {
        // Returns silently when there is no presenter or it has no activity.
        val activity = liveNewPkPresenter?.getActivity() ?: return
        // Mode 0 is used until a sync response has arrived.
        PrileTecPropIntroDialog(activity, mPanelSyncRsp?.mode ?: 0).show()
    }

    /** 道具效果结束：收起道具展示层。 */
    fun hidePanel() {
        // Hides both the prop and the frog display layers together.
        ViewUtils.hideViews(mPropShowViewFrameLayout, mFrogShowViewFrameLayout)
        mSvgaView?.t()
    }

    companion object {
        private const val TAG = "BasePkPanelView"
    }
}
