/*
 * Shows a ranked-match variant of the video PK panel. It hides several views of the base panel and
 * sends scores, PK status, revenge text and prop panel data to a PkRankContributeView. initViews
 * finds the child views, moves the contribute view based on mPkVideoPanelViewHeight, and starts
 * fetching the buff and prop catalog. It also binds two reverse-layout RecyclerViews to
 * BuffAdapters. Each applyPkStatus call rebuilds the user and opponent buff lists by looking up
 * ids from the notification in that catalog. While the catalog is still null, each call starts a
 * new fetch and hands the adapters their previous contents.
 */
package com.obratec.ting.android.calravio.view.pk.video

import PK.Draberex.PropStatus

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.util.ListUtils

import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.live.R
import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.calravio.adapter.pk.BuffAdapter
import com.obratec.ting.android.calravio.data.model.pk.PkBuffAndPropInfo
import com.obratec.ting.android.calravio.data.model.pk.PkBuffInfo
import com.obratec.ting.android.calravio.data.request.CommonRequestForLive
import com.obratec.ting.android.calravio.entity.proto.pk.CommonPkPredictInfo
import com.obratec.ting.android.calravio.entity.proto.pk.CommonPkPropPanelNotify
import com.obratec.ting.android.calravio.view.pk.PkPanelView
import com.obratec.ting.android.calravio.view.pk.PkRankContributeView

import app.stats2.DensityUtils
import app.stats2.ToastUtil

import app.log2.Log2

import live.pk.PrileTecManager

import app.resources4.LiveViewIds

import callback.ResultCallback

import live.pk.entity.CommonPkDetail
import live.pk.entity.CommonPkPanelSyncRsp

class PKVideoRankView(context: Context) : PkVideoPanelView(context) {

    private var downTimeLayout: LinearLayout? = null
    private var contributeView2: PkRankContributeView? = null
    private var userBuffRecyclerView: RecyclerView? = null
    private var matchBuffRecyclerView: RecyclerView? = null
    private var userBuffAdapter: BuffAdapter? = null
    private var matchBuffAdapter: BuffAdapter? = null
    /**
     * Null until a request succeeds, and a successful response may itself be null. fillBuffList
     * reads this value and starts a new request whenever it is null.
     */
    private var buffAndPropInfo: PkBuffAndPropInfo? = null
    /**
     * Each adapter is built on one of these two lists. fillBuffList clears and refills the same
     * list instance in place, then passes it to setData.
     */
    private val userBuffList = ArrayList<PkBuffInfo>()
    private val matchBuffList = ArrayList<PkBuffInfo>()

    companion object {
        private val collectStatuses = listOf(
            PropStatus.PROP_STATUS_TASK_COLLECT.value,
            PropStatus.PROP_STATUS_EGG_COLLECT.value,
        )
    }


    override fun hideRevengeHint() {
        contributeView2?.resetRankContent()
    }


    override fun getLayoutId(): Int {
        return R.layout.calravio_view_room_pk_video_rank_panel
    }

    override fun initViews(context: Context?) {
        super.initViews(context)


        downTimeLayout = findViewById(LiveViewIds.pk_down_time_layout)

        // Gives the contribute view a reference back to this panel.
        contributeView2 = findViewById<PkRankContributeView>(LiveViewIds.live_view_pk_rank_contribute)?.apply {
            setPkPanelView(this@PKVideoRankView)
        }
        userBuffRecyclerView = findViewById(LiveViewIds.user_buffer_rv)
        matchBuffRecyclerView = findViewById(LiveViewIds.match_buffer_rv)

        // Must run after contributeView2 is found, because it rewrites that view's layout params
        // and the shared mPkVideoPanelViewHeight.
        adjustContributeViewMargin()
        // The callback only stores the catalog and refreshes nothing. The lists fill on a later
        // applyPkStatus.
        requestBuffAndPropInfo()
        userBuffAdapter = BuffAdapter(userBuffList, context)
        matchBuffAdapter = BuffAdapter(matchBuffList, context)
        // The layout must contain both RecyclerView ids, or these non-null assertions throw.
        initBuffRecyclerView(userBuffRecyclerView!!, userBuffAdapter!!)
        initBuffRecyclerView(matchBuffRecyclerView!!, matchBuffAdapter!!)

        registerProgressBarListener()
        bgView.visibility = View.GONE
    }

    override fun refreshAudienceMode() {
        super.refreshAudienceMode()
        contributeView2?.audience = isRoomModeLayout
    }

    /**
     * Always hides the base contribute view and gives contributeView2 the inverse alpha. For
     * example, alpha 0 gives opacity 1, and 0.25 gives 0.75.
     */
    override fun applyContributeAlpha(alpha: Float) {
        ViewUtils.hideViews(contributeView)
        contributeView2?.alpha = (1 - alpha)
    }

    override fun updateContributeLayout() {

    }

    /**
     * Always reports the panel as hidden, whatever the state.
     */
    override fun isPanelHidden(): Boolean {
        return true
    }

    override fun showMessage(message: String?) {
        ViewUtils.hideViews(revengeHintView)
        contributeView2?.setPkRevengeText(message)
    }

    override fun updateHostPkResult(panelInfo: CommonPkPanelSyncRsp, pkStatus: Int) {
        super.updateHostPkResult(panelInfo, pkStatus)
        // Defaults to 0 when home anchor info is missing. The result reaches the contribute view
        // only at status 200.
        val result = panelInfo.homeAnchorInfo?.pkResult ?: 0

        if (pkStatus == 200) {
            contributeView2?.setPkResult(result)
        }
    }

    override fun applyPkStatus(pkStatus: Int, propPanel: CommonPkPropPanelNotify?) {
        super.applyPkStatus(pkStatus, propPanel)
        // Status 1 hides the countdown layout. Status 2 shows the no-opponent text and hides it.
        // Status 3 shows it. Status 200 shows the follow layout and the end state. Any other value
        // skips these view changes, but the steps after this block still run.
        when (pkStatus) {
            1 -> ViewUtils.hideViews(downTimeLayout)
            2 -> {
                ViewUtils.setTextSafely(matchCountDownView, "暂未匹配到合适对手")
                ViewUtils.hideViews(downTimeLayout)
            }

            3 -> {
                ViewUtils.showViews(downTimeLayout)
            }

            200 -> {
                mFollowLl?.visibility = View.VISIBLE
                showPkEndState()
                ViewUtils.showViews(downTimeLayout)
            }
        }
        // Passing 0 leaves contributeView2 fully opaque after every status change.
        applyContributeAlpha(0f)
        contributeView2?.setPkStatus(pkStatus)

        fillBuffList(
            propPanel?.buffList,
            propPanel?.propUsedList,
            userBuffList,
            userBuffAdapter,
            isUser = true
        )
        // The opponent's prop list goes through ListUtils.copyList, while the user's list is
        // passed as given. Opponent props are not filtered by room.
        fillBuffList(
            propPanel?.visitorBuffList,
            propPanel?.visitorPropUsedList?.let { ListUtils.copyList(it) },
            matchBuffList,
            matchBuffAdapter,
            isUser = false
        )
        bgView.visibility = View.GONE
    }

    override fun setPkScoreInfo(panelScore: CommonPkDetail?) {
        super.setPkScoreInfo(panelScore)
        // Copies ids into the contribute view before forwarding the scores. A missing host or
        // match user sends uid 0.
        contributeView2?.pkId = pkId
        contributeView2?.setAnonymousRoomFlag(anonymousRoom)
        contributeView2?.hostUid = hostUser?.mUid ?: 0
        contributeView2?.matchHostUid = matchUser?.mUid ?: 0
        contributeView2?.setPkScoreInfo(panelScore)
    }

    override fun setPkPredictInfo(predictInfo: CommonPkPredictInfo?) {
        ViewUtils.hideViews(predictLayout)
    }

    override fun setPkPanelInfo(panelInfo: CommonPkPanelSyncRsp?) {
        super.setPkPanelInfo(panelInfo)
        // A null panel still reaches the base class, but then skips the rank updates here.
        if (panelInfo == null) return
        progressBar?.hideActionViews()

        progressBar?.setRankInfo(panelInfo)

        bgView.visibility = View.GONE

    }

    override fun setPropPanelInfo(propPanel: CommonPkPropPanelNotify?) {

        val panelNotify = propPanel ?: return
        contributeView2?.setPropPanelInfo(panelNotify)
    }

    /**
     * 初始化列表
     */
    private fun initBuffRecyclerView(
        recyclerView: RecyclerView,
        buffAdapter: BuffAdapter
    ) {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        // With reverseLayout on, the first item sits at the bottom and later items stack upward.
        layoutManager.reverseLayout = true
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = buffAdapter
    }

    /**
     * 获取道具等信息
     */
    private fun requestBuffAndPropInfo() {
        CommonRequestForLive.getPkBuffedAndPropInfo(
            LiveCommonUtils2.createNoCacheParams(),
            object : ResultCallback<PkBuffAndPropInfo?> {

                override fun onSuccess(response: PkBuffAndPropInfo?) {

                    buffAndPropInfo = response
                }


                override fun onError(code: Int, message: String) {
                    // On failure the catalog stays null, so the next fillBuffList call requests it
                    // again.
                    ToastUtil.showToast("getPkBuffedAndPropInfo:$message")
                }
            })
    }

    private fun registerProgressBarListener() {
        // The click is forwarded only when a listener is set. Otherwise it is ignored.
        progressBar.setPrileTecProgressBarListener { listener?.onProgressBarClick() }
    }

    private fun showPkEndState() {
        ViewUtils.hideViews(pkIconView, timeView)
        statusView?.text = "PK结束"
    }

    override fun updateViewsForInfo(panelInfo: CommonPkPanelSyncRsp?) {
        super.updateViewsForInfo(panelInfo)
        // A missing anchor or score counts as 0 for that side.
        val homeScore = panelInfo?.homeAnchorInfo?.score ?: 0L
        val visitorScore = panelInfo?.visitorAnchorInfo?.score ?: 0L
        contributeView2?.updateScores(homeScore, visitorScore)
        ViewUtils.hideViews(infoView)
    }

    override fun isStartingStatus(pkStatus: Int): Boolean {
        // Only statuses 1 and 2 count as starting. Statuses 3 and 200 do not.
        return pkStatus == 1 || pkStatus == 2
    }
    /**
     * 填充道具列表
     */
    private fun fillBuffList(
        buffs: List<CommonPkPropPanelNotify.Buff2>?,
        props: List<CommonPkPropPanelNotify.PropUsed2>?,
        targetList: ArrayList<PkBuffInfo>,
        adapter: BuffAdapter?,
        isUser: Boolean
    ) {
        // Each call made while the catalog is missing issues another request. This call itself
        // still runs without the catalog.
        if (buffAndPropInfo == null) {
            requestBuffAndPropInfo()
        }

        val deductionInfo = buffAndPropInfo
        // Without the catalog, targetList is not cleared, so the adapter gets whatever it held
        // before.
        if (deductionInfo != null) {
            targetList.clear()

            if (buffs != null) {
                for (buffListBean in buffs) {
                    // Buff entries come first, in notification order, followed by the prop
                    // entries.
                    val buffInfo = deductionInfo.getBuffInfoById(buffListBean.buffId.toLong())
                    targetList.add(buffInfo)
                }
            }

            if (isUser) {
                Log2.info("PKRankVideoView","it.mHomeRoomId: ${props?.toString()}, mHostRoomId: $hostRoomId" )
                // On the user side, only props whose homeRoomId equals hostRoomId are kept. For
                // example, props from rooms A and B with hostRoomId A keep only A's entries.
                val anchorProps = props?.filter { it.homeRoomId == hostRoomId }
                anchorProps?.forEach {
                    val propInfo = deductionInfo.getPropInfoById(it.propId.toLong())
                    // The looked-up prop may be null. The safe calls skip setting its fields, but
                    // the null entry is still added to the list.
                    propInfo?.isTimeLimit = it.timeLimited
                    propInfo?.timeCalibration = it.timeCalibration
                    targetList.add(propInfo)
                }
            } else {
                props?.forEach {
                    val propInfo = deductionInfo.getPropInfoById(it.propId.toLong())
                    propInfo?.isTimeLimit = it.timeLimited
                    propInfo?.timeCalibration = it.timeCalibration
                    targetList.add(propInfo)
                }
            }
        }
        // Called on every path, so the adapter refreshes even when the list was not rebuilt.
        adapter?.setData(targetList)
    }

    /**
     * 根据上下控件高度+margin 调整底部PK排位赛PK榜位置
     */
    private fun adjustContributeViewMargin() {
        val rankPanelView = contributeView2
        val originLayoutParams = rankPanelView?.layoutParams
        var newLayoutParams: FrameLayout.LayoutParams? = null
        // FrameLayout params are built only when the view and its params both exist. Otherwise
        // newLayoutParams stays null.
        if (rankPanelView != null && originLayoutParams != null) {
            newLayoutParams = FrameLayout.LayoutParams(originLayoutParams)
        }
        // The contribute view overlaps the content above it by 20dp. For example, a height of
        // 600px at density 3 gives a top margin of 600 − 60 = 540px.
        newLayoutParams?.topMargin =
            mPkVideoPanelViewHeight - DensityUtils.dp2px(context, 20f)
        rankPanelView?.layoutParams = newLayoutParams
        // Moves the shared height to the contribute view's bottom edge. For example, 540 + 200 =
        // 740. If no params were built, it becomes 0.
        mPkVideoPanelViewHeight = (newLayoutParams?.topMargin ?: 0) + (newLayoutParams?.height ?: 0)
        Log2.info(
            "PKRankVideoView",
            "排位PK贡献榜高度动态调整: ${newLayoutParams?.height}, mPkVideoPanelViewHeight: $mPkVideoPanelViewHeight"
        )
    }

    override fun loadPkRankIcon(context: Context?, id: Int, rankIcon: ImageView?) {
        // Ignores the rankIcon argument and always loads into progressBar.userRankIV.
        PrileTecManager.loadRankIcon(
            context,
            PersonLiveDetail.PKRankInfo(id, null),
            progressBar.userRankIV
        )
    }

    override fun onPanelRefreshed() {
        ViewUtils.hideViews(vsView)
    }

    override fun updateRevengeCountdown(countdown: Long) {

        ViewUtils.hideViews(revengeHintView)
        // Revenge text is set only for a positive countdown, such as 5 giving "(5s)". At 0 or
        // below, contributeView2 keeps its previous text.
        if (countdown > 0) {
            val revengeMessage = "对方正准备发起复仇 (${countdown}s)"
            contributeView2?.setPkRevengeText(revengeMessage)
        }
    }

    override fun setOnClickPkPanelViewListener(listener: PkPanelView.PkPanelListener?) {
        super.setOnClickPkPanelViewListener(listener)
        // The contribute view gets the same listener, so clicks on it reach the same
        // PkPanelListener.
        contributeView2?.setOnContributeClickListener(listener)
    }

    override fun setFragment(fragment: BaseFragment2?) {
        super.setFragment(fragment)
        // Forwards the fragment so the contribute view shares the panel's host fragment.
        contributeView2?.setFragment(fragment)
    }


}
