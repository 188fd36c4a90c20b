package com.obratec.ting.android.calravio.view.pk

import PK.Draberex.UserScoreInfo

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import login.UserInfoManager

import app.util.ListUtils

import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.live.R
import com.obratec.ting.android.live.common.lib.utils.ActivityContextHelper
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.common.view.clearScreen.LiveClearScreenManager
import com.obratec.ting.android.calravio.adapter.pk.PkRankContributeAdapter
import com.obratec.ting.android.calravio.entity.proto.pk.CommonPkPropPanelNotify
import com.obratec.ting.android.calravio.fragment.pk.PkContributeDialogFragment

import uihelper.GradientDrawableFactory
import uihelper.VerticalSlideHelper

import app.stats2.DensityUtils

import live.pk.entity.CommonPkDetail
import live.pk.entity.CommonPkPanelSyncRsp

/**
 * Shows the two rows of contributor avatars for a PK, home on the left and visitor on the right,
 * and forwards scores, status and prop-panel data to the embedded rank-content views. Tapping an
 * avatar opens the contribution list, either through the H5 callback or as a sliding dialog.
 */
class PkRankContributeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var fragment: BaseFragment2? = null
    private var pkPanelView: PkPanelView? = null
    private var leftAdapter: PkRankContributeAdapter? = null
    private var rightAdapter: PkRankContributeAdapter? = null
    private var anonymousRoomFlag = false
    /**
     * Holds the last sliding dialog built by showContributeDialog; each new call replaces it.
     */
    private var contributeDialog: VerticalSlideHelper.VerticalSlideHandle<*>? = null
    private var contributeListener: PkPanelView.PkPanelListener? = null
    private var h5Callback: PkContributeH5Callback? = null
    /**
     * Gift id passed to the contribution dialog; getCollectGiftId refreshes it just before each
     * dialog is built and sets it to 0 when the rank content is not in the collect-gift state.
     */
    private var collectGiftId: Long? = 0
    var audience: Boolean? = false
    var pkId: Long? = 0
    var hostUid: Long? = 0
    var matchHostUid: Long? = 0
    /**
     * Set only by setPkStatus: statuses 4 and 200 make it true, status 3 makes it false. Its value
     * is passed to the dialog on each open.
     */
    private var pkEnded: Boolean? = false
    /**
     * Home and visitor lists are the data each adapter is built with; setPkScoreInfo replaces
     * these references, so it must call setData to point the adapters at the new lists.
     */
    private var homeUserScores: MutableList<UserScoreInfo> = ArrayList()
    private var visitorUserScores: MutableList<UserScoreInfo> = ArrayList()
    private var leftRecyclerView: RecyclerView? = null
    private var rightRecyclerView: RecyclerView? = null
    /**
     * Both rank-content views are looked up by id in init; the calls below reach them only through
     * safe calls, so a layout without one of them just skips it.
     */
    private var liveVideoRankContent: PkTvView? = null
    private var liveNewVideoRankContent: LiveNewVideoRankContentView? = null
    fun setAnonymousRoomFlag(flag: Boolean) {
        anonymousRoomFlag = flag
    }

    fun setPkResult(pkResult: Int) {
        liveVideoRankContent?.setPkResult(pkResult)
    }

    fun setPkRevengeText(text: String?) {
        liveVideoRankContent?.setPkRevengeText(text)
    }

    /**
     * Null scores are shown as 0, so updateScores(null, 5) shows the home side at 0 and the
     * visitor at 5.
     */
    fun updateScores(homeScore: Long?, visitorScore: Long?) {
        liveVideoRankContent?.updateLeadScore(homeScore ?: 0L, visitorScore ?: 0L)
    }

    private fun getCollectGiftId() {
        collectGiftId = if (liveVideoRankContent?.isCollectGiftState() == true) liveVideoRankContent?.collectGiftId else 0
    }

    /**
     * Called once from init, after the recycler views are looked up; otherwise the safe calls
     * would leave both lists without a layout manager or adapter.
     */
    private fun initRecyclerViews() {
        leftAdapter = PkRankContributeAdapter(context, homeUserScores)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)
        // Reverse layout puts position 0 at the right end of the left list, next to the centre,
        // while the right list keeps position 0 at its left end. The top contributors of both
        // sides therefore meet in the middle.
        layoutManager.setReverseLayout(true)
        leftRecyclerView?.layoutManager = layoutManager
        leftRecyclerView?.adapter = leftAdapter

        leftAdapter?.setOnItemClickListener(object : PkRankContributeAdapter.OnItemClickListener {
            override fun onClick(position: Int) {
                // A logged-out user is sent to login and the tap ends there, so neither the dialog
                // nor contributeListener is triggered.
                if (!UserInfoManager.isLoggedIn()) {
                    UserInfoManager.loginWithDefault(context)
                    return
                }
                // When an H5 callback is set, it replaces the native dialog. The home side opens
                // with isShowMatchHost false and the visitor side with true.
                if (h5Callback != null) {
                    h5Callback?.onHomeContributeClick()
                } else {
                    showContributeDialog(false)
                }
                // Notified after either path, for every tap by a logged-in user.
                contributeListener?.onContributeClick()
            }
        })

        rightAdapter = PkRankContributeAdapter(context, visitorUserScores)
        val layoutManager1 = LinearLayoutManager(context)
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL)
        rightRecyclerView?.layoutManager = layoutManager1
        rightRecyclerView?.adapter = rightAdapter

        rightAdapter?.setOnItemClickListener(object : PkRankContributeAdapter.OnItemClickListener {
            override fun onClick(position: Int) {
                if (!UserInfoManager.isLoggedIn()) {
                    UserInfoManager.loginWithDefault(context)
                    return
                }
                if (h5Callback != null) {
                    h5Callback?.onVisitorContributeClick()
                } else {
                    showContributeDialog(true)
                }
                contributeListener?.onContributeClick()
            }
        })
    }

    fun resetRankContent() {
        liveVideoRankContent?.reset()
    }

    fun setAudience(audience: Boolean) {
        this.audience = audience
        liveVideoRankContent?.setAudience(audience)
    }

    fun setFragment(fragment: BaseFragment2?) {
        this.fragment = fragment
    }

    fun setHostUid(hostUid: Long) {
        this.hostUid = hostUid
    }

    fun setMatchHostUid(matchHostUid: Long) {
        this.matchHostUid = matchHostUid
    }

    fun setPkId(pkId: Long) {
        this.pkId = pkId
    }

    fun setOnContributeClickListener(contributeListener: PkPanelView.PkPanelListener?) {
        this.contributeListener = contributeListener
    }

    fun setIPkContributeH5Interface(iPkContributeH5Interface: PkContributeH5Callback?) {
        h5Callback = iPkContributeH5Interface
    }

    /**
     * isShowMatchHost selects which side's list the dialog opens on. Nothing happens without a
     * fragment that reports canUpdateUi, or while the live clear-screen mode is on.
     */
    fun showContributeDialog(isShowMatchHost: Boolean) {
        if (fragment != null && (fragment == null || fragment!!.canUpdateUi())) {
            // Refreshed here so the dialog gets the current collect-gift state rather than an
            // older value.
            getCollectGiftId()
            // Only the top-left and top-right corners are rounded, by 20dp, matching a sheet that
            // slides up from the bottom.
            val drawable = GradientDrawableFactory.GradientDrawableBuilder()
                .setSolidColor(Color.WHITE)
                .setCornerRadii(
                    DensityUtils.dp2px(context, 20f).toFloat(),
                    0f,
                    DensityUtils.dp2px(context, 20f).toFloat(),
                    0f
                )
                .build()
            if (!LiveClearScreenManager.getInstance().isClear) {
                // pkId, hostUid, matchHostUid and audience default to 0 or false, so a dialog
                // opened before their setters run gets those defaults.
                val dialogFragment = PkContributeDialogFragment.newInstance(
                    pkId!!,
                    hostUid!!,
                    matchHostUid!!,
                    audience!!,
                    isShowMatchHost,
                    collectGiftId ?: 0L,
                    pkEnded!!
                )
                dialogFragment.setRankMode(anonymousRoomFlag)
                val realContext = ActivityContextHelper.getRealContext(context)
                // The dialog's top sits 280dp above the bottom of the screen; for example, a
                // 2000px screen at density 3 gives 2000 - 840 = 1160px.
                val offsetY = DensityUtils.getScreenHeight(realContext) - DensityUtils.dp2px(
                    realContext,
                    280f
                )
                // The sheet cannot be dragged and closes on an outside tap, so its height stays
                // fixed at the 280dp set above.
                contributeDialog = VerticalSlideHelper.wrapFragment(dialogFragment)
                    .setSlideOffset(offsetY)
                    .setBackground(drawable)
                    .setDraggable(false)
                    .setDismissOnTouchOutside(true)
                // Shown in the fragment's child fragment manager, so it is tied to that fragment's
                // lifecycle.
                contributeDialog?.show(fragment?.childFragmentManager, "pk_contribute_list")
            }
        }
    }

    /**
     * A null detail or null lists clear both rows and show both scores as 0.
     */
    fun setPkScoreInfo(panelScore: CommonPkDetail?) {
        // Both fields are reassigned to ListUtils.copyList results and handed to the adapters
        // below.
        homeUserScores = if (panelScore?.homeUserScores == null) {
            ArrayList()
        } else {
            ListUtils.copyList(panelScore.homeUserScores) as MutableList<UserScoreInfo>
        }

        visitorUserScores = if (panelScore?.visitorUserScores == null) {
            ArrayList()
        } else {
            ListUtils.copyList(panelScore.visitorUserScores) as MutableList<UserScoreInfo>
        }
        leftAdapter?.setData(homeUserScores)
        rightAdapter?.setData(visitorUserScores)

        // The same scores go to both rank views; the older one gets 0 for nulls, the newer one
        // receives the nullable values as they are.
        liveVideoRankContent?.updateLeadScore(panelScore?.homeScore ?: 0L, panelScore?.visitorScore ?: 0L)
        liveNewVideoRankContent?.setScores(panelScore?.homeScore, panelScore?.visitorScore)
    }

    /**
     * Unlisted status values, and null, change nothing.
     */
    fun setPkStatus(status: Int?) {
        when (status) {
            // Status 1 empties both lists in place and resets the rank content, so a new PK starts
            // with no contributors.
            1 -> {
                ViewUtils.showViews(this@PkRankContributeView)
                homeUserScores.clear()
                visitorUserScores.clear()
                leftAdapter?.setData(homeUserScores)
                rightAdapter?.setData(visitorUserScores)
                liveVideoRankContent?.reset()
            }

            // Status 2 only resets the rank content and does not change visibility or lists.
            2 -> {
                liveVideoRankContent?.reset()
            }

            // Statuses 3, 4 and 200 make the view visible and set pkEnded, which the next
            // contribution dialog receives; 200 also resets the rank content.
            3 -> {
                ViewUtils.showViews(this@PkRankContributeView)
                pkEnded = false
            }

            4 -> {
                ViewUtils.showViews(this@PkRankContributeView)
                pkEnded = true
            }

            200 -> {
                ViewUtils.showViews(this@PkRankContributeView)
                pkEnded = true
                liveVideoRankContent?.reset()
            }
        }
    }

    fun setPropPanelInfo(propPanel: CommonPkPropPanelNotify) {
        liveVideoRankContent?.handleNotify(propPanel)
    }

    fun setPropPanelInfoV2(panelSyncRsp: CommonPkPanelSyncRsp) {
        liveNewVideoRankContent?.setPropPanelInfo(panelSyncRsp)
    }

    /**
     * The panel is stored here and also handed to the older rank content.
     */
    fun setPkPanelView(pkPanelView: PkPanelView) {
        this.pkPanelView = pkPanelView
        liveVideoRankContent?.setPanelView(pkPanelView)
    }

    /**
     * Set through setIPkContributeH5Interface; when present, avatar taps call these in place of
     * opening the native dialog.
     */
    interface PkContributeH5Callback {
        fun onHomeContributeClick()
        fun onVisitorContributeClick()
    }

    /**
     * Runs after the property initializers above, so the lists already exist when
     * initRecyclerViews builds the adapters on them.
     */
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.calravio_view_rank_pk_contribute, this)
        leftRecyclerView = view.findViewById(R.id.live_rv_pk_contribute_left)
        rightRecyclerView = view.findViewById(R.id.live_rv_pk_contribute_right)
        liveVideoRankContent = findViewById(R.id.rank_content)
        liveNewVideoRankContent = view.findViewById(R.id.new_rank_content)
        initRecyclerViews()
    }
}
