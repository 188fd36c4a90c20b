/*
 * Shows one tab of a live-room list as a two-column grid with pull-to-refresh and paging, filled
 * from LiveRoomApi.getLiveTabRooms for the channel passed in the arguments. initUi reads the
 * arguments and then builds the list. loadData fetches a page, and on success buildItems turns the
 * response into typed LiveMoreLiveItemModel rows before updateHeaderFooterViews sets the header
 * and footer from the same response. The follow tab (followTabId) is handled separately: it needs
 * a logged-in user, it builds grouped sections, and it reacts to login callbacks. Exposure traces
 * run from a delayed runnable that is posted or cancelled by scroll state, refresh and visibility,
 * and clicks send a separate trace.
 */
package com.obratec.ting.android.live.host.fragment.morelive

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.handmark.pulltorefresh.library.PullToRefreshBase
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView
import com.obratec.ting.android.framework.fragment.BaseFragment
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew
import com.obratec.ting.android.host.util.common.CommonUtils
import com.obratec.ting.android.live.common.lib.gift.panel.view.LivePullToRefreshRecyclerView
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2
import com.obratec.ting.android.live.common.lib.utils.LiveWebUtil
import com.obratec.ting.android.live.common.lib.utils.TraceProps
import com.obratec.ting.android.live.host.R
import com.obratec.ting.android.live.host.data.LiveFollowListContent
import com.obratec.ting.android.live.host.data.LiveMoreLiveItemModel
import com.obratec.ting.android.live.host.data.LiveTabRoomInfo
import com.obratec.ting.android.live.host.data.MoreLiveChannel
import com.obratec.ting.android.live.host.data.MoreLiveRoom
import com.obratec.ting.android.live.host.data.UnLivingRoom
import com.obratec.ting.android.zalvidor.ZalviDorManager
import com.obratec.ting.android.xmutil.Logger

import app.chat.message.LoginCallback
import app.async.TaskScheduler
import callback.ResultCallback
import login.UserInfoManager
import app.navigation.LiveUrlUtils
import live.request.LiveRoomApi
import app.live.res.ColorIds
import app.live.res.ViewIds
import app.toast.ToastManager2
import text.span.LiveTraceLogger

/**
 * 更多直播的分类Tab页面
 */
public class MoreLiveTabFragment : BaseFragment2(), LoginCallback, PullToRefreshRecyclerView.b_2 {

    /**
     * roomId, bizType, anchorId, recRoomId and recBizType come from readArguments and go unchanged
     * into every getLiveTabRooms request.
     */
    private var roomId = 0L // 直播roomId
    private var videoId = 0L //  直播videoId
    private var bizType = 0 // 直播类型

    private var recRoomId = 0L
    private var recBizType = 0

    private var channelId = 0L
    private var anchorId = 0L
    /**
     * The channel parcelable from the arguments; its id becomes channelId, and its name is used in
     * item models and trace tabName.
     */
    private var channel: MoreLiveChannel? = null
    private lateinit var mRecyclerView: RecyclerView
    /**
     * Set by the first success or the first error, so only the first load result reaches
     * LiveTraceLogger.
     */
    private var hasLoaded: Boolean = false

    // 列表项或底部点击后回调
    var clickListener: View.OnClickListener? = null
        set(value) {
            // The adapter may not exist yet when this is assigned; initList copies the current
            // value into the adapter as well, so the listener takes effect whichever happens
            // first.
            field = value
            if (::mAdapter.isInitialized) {
                mAdapter.clickListener = field
            }
        }
    /**
     * The last state from onScrollStateChanged; onScrolled reads it to cancel a pending exposure
     * report while the list is still moving.
     */
    private var scrollState: Int = 0

    private val followTabId = 10200L //关注Tab的Id
    private val recommendTabId = 10100

    /**
     * Resolved lazily on first use, so it must not be touched before the fragment's view exists;
     * initList is its first user in initUi.
     */
    private val recyclerContainer: LivePullToRefreshRecyclerView by lazy {
        findViewById<LivePullToRefreshRecyclerView>(ViewIds.live_more_live_recyclerview)
    }

    private lateinit var mAdapter: LiveMoreAdapter

    /**
     * The follow-tab part of the last response; it drives the follow sections, the header and
     * footer, and the slip-page trace in reportExposure.
     */
    private var followContent: LiveFollowListContent? = null
    private var roomInfo: LiveTabRoomInfo? = null

    private lateinit var mHeaderView:View
    private lateinit var mFooterView:View

    private lateinit var mNoContentView: View


    private val noLoginLayout: RelativeLayout by lazy {
        findViewById<RelativeLayout>(ViewIds.live_rl_no_login)
    }
    private val loginTextView: TextView by lazy {
        findViewById<TextView>(ViewIds.live_tv_login)
    }
    /**
     * The one backing list for the adapter and for the span lookup; page 1 clears it and later
     * pages append to it.
     */
    private var items: MutableList<LiveMoreLiveItemModel> = mutableListOf<LiveMoreLiveItemModel>()
    /**
     * The page to request. Refresh and readArguments set it back to 1, and n0 increments it before
     * loading.
     */
    private var pageId = 1

    override fun getContainerLayoutId(): Int {
        return R.layout.drabevan_fra_tab_more_live
    }


    /**
     * The retry button shows the loading state and then reloads the current pageId. The base view
     * is returned only when no inflater is available.
     */
    override fun getNetworkErrorView(): View {
        val factory = LayoutInflater.from(context)
        factory?.let {
            val networkErrorView =
                it.inflate(R.layout.drabevan_more_live_no_net_layout_on_dark, recyclerContainer, false)
            networkErrorView?.let {
                val netButton = it.findViewById<View>(ViewIds.btn_no_net) as TextView
                netButton.visibility = View.VISIBLE
                netButton.setOnClickListener {
                    this@MoreLiveTabFragment.onPageLoadingCompleted(BaseFragment.PageState2.LOADING)
                    loadData()
                }
                return it
            }
        }
        return super.getNetworkErrorView()
    }

    override fun getNoContentView(): View {
        // Inflated once and cached, so every no-content state shows the same view instance.
        if (!::mNoContentView.isInitialized) {
            val inflate =
                LayoutInflater.from(context).inflate(R.layout.drabevan_more_live_no_content_layout, recyclerContainer, false)
            mNoContentView = inflate
        }

        return mNoContentView
    }

    override fun getPageLogicName(): String {
        return "更多直播分类页"
    }

    override fun initUi(savedInstanceState: Bundle?) {
        // The arguments must be read first, because the login check below compares channelId with
        // followTabId.
        readArguments()
        // A logged-out user on the follow tab sees only the login prompt, with no loading state,
        // since loadData will return early for this tab.
        if (!UserInfoManager.isLoggedIn() && channelId == followTabId) {
            noLoginLayout.visibility = View.VISIBLE
        } else {
            noLoginLayout.visibility = View.GONE
            onPageLoadingCompleted(BaseFragment.PageState2.LOADING)
        }
        loginTextView.setOnClickListener {
            UserInfoManager.loginWithDefault(mContext)
        }
        // initList also registers this fragment as a login listener, so a later login triggers
        // onLoginInfoLoaded and loads the data.
        initList()
    }

    override fun loadData() {
        // The follow tab needs a logged-in user; onLoginInfoLoaded calls this method again after
        // login.
        if (channelId == followTabId && !UserInfoManager.isLoggedIn()) {
            return
        }

        LiveRoomApi.getLiveTabRooms(anchorId, roomId, bizType,recRoomId, recBizType,pageId, channelId,
            object : ResultCallback<LiveTabRoomInfo> {
                override fun onSuccess(info: LiveTabRoomInfo?) {
                    if (info == null) {
                        onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT)
                        return
                    }
                    // An empty first page counts as no content only outside the follow tab; the
                    // follow tab goes on so its header can show its empty-state view.
                    if (channelId != followTabId && pageId == 1 && info.lives.size == 0) {
                        onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT)
                        return
                    }
                    recyclerContainer.s(!info.lastPage)
                    Logger.i("新关注页",info.toString())
                    // roomInfo and followContent must be set before buildItems, which dereferences
                    // roomInfo with !!, and before updateHeaderFooterViews, which reads
                    // followContent.
                    this@MoreLiveTabFragment.roomInfo = info
                    this@MoreLiveTabFragment.followContent = roomInfo?.followContentVo
                    buildItems()
                    updateHeaderFooterViews()
                    if (channelId != followTabId) {
                        // Outside the follow tab, the end-of-list text shows when the server marks
                        // the last page or returns an empty page.
                        if (info.lastPage || info.lives.size == 0 ) {
                            recyclerContainer.footTextView.setText("已经到底了哦~")
                            recyclerContainer.footTextView.visibility = View.VISIBLE
                        }
                    }
                    this@MoreLiveTabFragment.onPageLoadingCompleted(BaseFragment.PageState2.OK)
                    if (!hasLoaded) {
                        LiveTraceLogger.logSuccess("直播间-更多直播", info)
                        hasLoaded = true
                    }
                }

                override fun onError(code: Int, message: String?) {
                    // A first-page failure replaces the page with the network-error view, whose
                    // retry reloads. A later-page failure keeps the rows already loaded and shows
                    // the message as a toast.
                    if (pageId == 1) {
                        onPageLoadingCompleted(BaseFragment.PageState2.NETWOEKERROR)
                    } else {
                        ToastManager2.showSuccess(message)
                    }
                    // The adapter is refreshed and the pull/load indicator is stopped so that the
                    // list does not stay in a loading state after a failure.
                    mAdapter.notifyDataSetChanged()
                    recyclerContainer.onRefreshComplete()
                    if (!hasLoaded) {
                        LiveTraceLogger.logError("直播间-更多直播", code, message)
                        hasLoaded = true
                    }
                }
            })
    }

    /**
     * Asks for the next page. Because buildItems clears items only when pageId is 1, the result is
     * appended to what is already shown.
     */
    override fun n0() {
        pageId++
        loadData()
    }

    /**
     * Rebuilds or extends items from roomInfo and followContent. Each row gets a type (1 section
     * title, 2 live, 3 recommended live, 4 and 5 not-live records, 6 separator), and the span
     * lookup and reportExposure both branch on these types.
     */
    private fun buildItems() {
        if (pageId == 1) {
            items.clear()
        }

        // Uses the page number and size from the response, not the local pageId. For example,
        // pageId 2 with pageSize 20 gives 21, and the first row of that page is traced as position
        // 21.
        val pos = (roomInfo!!.pageId - 1) * roomInfo!!.pageSize + 1 // 本页第一条的序号

        if (channelId == followTabId) { // 关注tab
            if (followContent != null) {
                val followContent = this@MoreLiveTabFragment.followContent!!
                // Live rooms of followed anchors become type-2 cells. The last one has showLine
                // cleared so that no divider is drawn below the section.
                if (followContent.livingLives.size > 0) { //已开播数据
                    var trackPos = 0
                    for (living in followContent.livingLives) {
                        items.add(
                            LiveMoreLiveItemModel(
                                2,
                                "",
                                trackPos + pos,
                                livingRoom = living,
                                channelName = channel?.name ?: "",
                                channelId = channel?.id ?: 0L,
                            ),
                        )
                        trackPos++
                    }
                    val size = items.size
                    items.get(size - 1).showLine = false
                }

                // A type-1 title row comes first and then type-3 cells. trackPos restarts at 0, so
                // these rows reuse the same positions from pos that the live section used.
                if (followContent.recLives.size > 0) { //热门推荐数据
                    items.add(LiveMoreLiveItemModel(1, "热门推荐"))

                    var trackPos = 0
                    for (living in followContent.recLives) {
                        items.add(
                            LiveMoreLiveItemModel(
                                3,
                                "",
                                trackPos + pos,
                                livingRoom = living,
                                channelName = channel?.name ?: "",
                                channelId = channel?.id ?: 0L,
                            ),
                        )
                        trackPos++
                    }
                    val size = items.size
                    items.get(size - 1).showLine = false
                }

                if (followContent.unLivingRecords.size > 0) { //未开播数据
                    // The type-6 separator is added only when live rows come before it, so a tab
                    // that has only not-live records starts without it.
                    if (!followContent.livingLives.isEmpty()) {
                        items.add(LiveMoreLiveItemModel(6, "- 以下关注的人暂未开播 -"))
                    }

                    var trackPos = 0
                    for (room in followContent.unLivingRecords) {
                        // Status 1 gives type 5 and status 5 gives type 4. Any other status adds
                        // no row, but trackPos still advances. For example, statuses [1, 2, 5]
                        // give rows at pos and pos+2.
                        if (room.status == 1) {
                            items.add(
                                LiveMoreLiveItemModel(
                                    5,
                                    "",
                                    trackPos + pos,
                                    unLivingRoom = room,
                                    channelName = channel?.name ?: "",
                                    channelId = channel?.id ?: 0L,
                                ),
                            )
                        } else if (room.status == 5) {
                            items.add(
                                LiveMoreLiveItemModel(
                                    4,
                                    "",
                                    trackPos + pos,
                                    unLivingRoom = room,
                                    channelName = channel?.name ?: "",
                                    channelId = channel?.id ?: 0L,
                                ),
                            )
                        }
                        trackPos++
                    }
                    // If every not-live record had an unhandled status, the last item belongs to
                    // an earlier section, and its line is hidden instead. If items is empty at
                    // that point, no line is hidden.
                    val size = items.size
                    if (size > 0) items.get(size - 1).showLine = false
                }
            }
        } else if (roomInfo != null) {
            // Non-follow tabs show every room as a type-2 cell with sequential positions from pos.
            val lives = roomInfo?.lives
            var trackPos = 0
            lives?.forEach {
                items.add(LiveMoreLiveItemModel(2, "", trackPos + pos, livingRoom = it, channelName = channel?.name?:""))
                LiveCommonUtils2.LiveLog.logInfoWithTag("更多直播：offset-", (trackPos + pos).toString())

                trackPos++
            }

        }

        // The adapter receives the same list object on every call, so the appended rows are what
        // the adapter renders after notifyDataSetChanged.
        mAdapter.items = items
        mAdapter.notifyDataSetChanged()
        LiveCommonUtils2.LiveLog.logInfoWithTag("更多直播：mListData.size-", items.size.toString())

    }

    private fun updateHeaderFooterViews() {
        // Does nothing until a response carrying followContent arrives, so the header and footer
        // keep their inflated state until then.
        followContent?.run {
            when (status) {
                // Status 1 brings the login prompt back, but only on the follow tab; the header is
                // left as it was.
                1 -> {
                    if (channelId == followTabId) {
                        noLoginLayout.visibility = View.VISIBLE
                    }
                }
                // Statuses 2, 3 and 6 each show the header with exactly one of its three child
                // views visible. The height is set to -2, the value of
                // ViewGroup.LayoutParams.WRAP_CONTENT, so the header takes the height of that
                // child.
                2 -> {
                    noLoginLayout.visibility = View.GONE
                    mHeaderView.visibility = View.VISIBLE
                    mHeaderView.findViewById<View>(ViewIds.live_rl_no_one_attention).visibility = View.VISIBLE
                    mHeaderView.findViewById<View>(ViewIds.live_rl_no_one_in_live).visibility = View.GONE
                    mHeaderView.findViewById<View>(ViewIds.live_rl_no_one_have_activity).visibility = View.GONE
                    val layoutParams = mHeaderView.layoutParams
                    layoutParams.height = -2
                    mHeaderView.layoutParams = layoutParams
                }

                3 -> {
                    noLoginLayout.visibility = View.GONE
                    mHeaderView.visibility = View.VISIBLE
                    mHeaderView.findViewById<View>(ViewIds.live_rl_no_one_attention).visibility = View.GONE
                    mHeaderView.findViewById<View>(ViewIds.live_rl_no_one_in_live).visibility = View.GONE
                    mHeaderView.findViewById<View>(ViewIds.live_rl_no_one_have_activity).visibility = View.VISIBLE
                    val layoutParams = mHeaderView.layoutParams
                    layoutParams.height = -2
                    mHeaderView.layoutParams = layoutParams
                }

                6 -> {
                    noLoginLayout.visibility = View.GONE
                    mHeaderView.visibility = View.VISIBLE
                    mHeaderView.findViewById<View>(ViewIds.live_rl_no_one_attention).visibility = View.GONE
                    mHeaderView.findViewById<View>(ViewIds.live_rl_no_one_in_live).visibility = View.VISIBLE
                    mHeaderView.findViewById<View>(ViewIds.live_rl_no_one_have_activity).visibility = View.GONE
                    val layoutParams = mHeaderView.layoutParams
                    layoutParams.height = -2
                    mHeaderView.layoutParams = layoutParams
                }

                else -> {
                    // Any other status hides the header and sets its height to 0, so it takes no
                    // space in the list.
                    noLoginLayout.visibility = View.GONE
                    mHeaderView.visibility = View.GONE
                    val layoutParams = mHeaderView.layoutParams
                    layoutParams.height = 0
                    mHeaderView.layoutParams = layoutParams
                }
            }

            // A non-empty remainText shows the footer with that text. A tap routes to jumpIting,
            // sends a click trace and then passes null to the outer clickListener.
            if (!TextUtils.isEmpty(remainText)) {
                mFooterView.visibility = View.VISIBLE
                val textView = mFooterView.findViewById<TextView>(ViewIds.live_tv_footer_num)
                textView.text = remainText
                mFooterView.setOnClickListener {
                    LiveUrlUtils.routeScheme(followContent?.jumpIting)
                    ZalviDorManager.TraceBuilder()
                        .click(49505)
                        .put("currPage", "liveRoom")
                        .createTrace()
                    clickListener?.onClick(null)
                }
            } else {
                // With no remainText the footer is hidden and its height is set to 1 pixel.
                mFooterView.visibility = View.GONE
                val layoutParams = mFooterView.layoutParams
                layoutParams.height = 1
                mFooterView.layoutParams = layoutParams
            }
        }
    }

    /**
     * Builds the grid, header, footer, adapter and listeners. It must run after readArguments and
     * before any load, because loadData callbacks use mAdapter and buildItems writes into it.
     */
    private fun initList() {
        mRecyclerView = recyclerContainer.refreshableView
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.drabevan_more_live_follow_list_page_head, mRecyclerView, false)
        mFooterView = LayoutInflater.from(mContext).inflate(R.layout.drabevan_more_live_home_follow_list_footer, mRecyclerView, false)
        mAdapter = LiveMoreAdapter(mContext)
        mAdapter.items = items
        recyclerContainer.setMode(PullToRefreshBase.Mode.PULL_FROM_START)

        // Two columns. Live and recommended cells (types 2 and 3) take one span each, and every
        // other row spans both columns.
        val layoutManager = GridLayoutManager(mContext, 2)
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                LiveCommonUtils2.LiveLog.logInfoWithTag("更多直播：position-", position.toString())
                // The lookup treats adapter position 0 as a full-width row that comes before
                // items, so item rows sit one position later. It returns 2 for an empty list and
                // for positions past the end of items.
                if (items.size == 0) return 2
                if (position == 0) {
                    return 2
                }
                if (position > items.size) return 2
                val type = items[position - 1].type
                when (type) {
                    2, 3 -> {
                        return 1
                    }
                    else -> {
                        return 2
                    }
                }
            }
        })
        mRecyclerView.setLayoutManager(layoutManager)
        mAdapter.clickListener = clickListener
        recyclerContainer.setAdapter(mAdapter)
        // A room tap opens the room first, then notifies the outer clickListener with a null view,
        // and finally sends the click trace.
        mAdapter.roomClickListener = object : LiveMoreAdapter.OnRoomClickListener {
            override fun onItemClick(room: MoreLiveRoom, pos: Int, type: Int) {
                playRoom(room)
                if (clickListener != null) {
                    clickListener!!.onClick(null)
                }
                trackRoomClick(room, pos, type)
            }
        }

        recyclerContainer.m(mHeaderView)
        recyclerContainer.l(mFooterView)
        recyclerContainer.setOnRefreshLoadMoreListener(this)
        recyclerContainer.loadingLayoutProxy.setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                ColorIds.live_color_white_70,
            ),
        )
        // Registers the login listener; onDestroy removes it.
        UserInfoManager.getCurrentInstance().addListener(this)

        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int,
            ) {
                // When scrolling stops, an exposure report is scheduled 500 ms later. If scrolling
                // starts again before then, onScrolled cancels it, so only rows that stay still
                // are reported.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    TaskScheduler.postMainDelayed(exposureRunnable, 500) // 停止滚动后统计曝光
                }
                scrollState = newState
            }

            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int,
            ) {
                if (scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    TaskScheduler.removeMain(exposureRunnable)
                }
            }
        })
    }

    /**
     * The one runnable that is posted and removed from every scheduling site, so
     * TaskScheduler.removeMain can cancel whichever report is pending.
     */
    val exposureRunnable = Runnable {
        reportExposure()
    }

    /**
     * Traces every fully visible room row. It first checks that the adapter exists and has items,
     * because visibility and refresh can post this runnable before initList or before any data
     * arrives.
     */
    private fun reportExposure() {
        var position: Int
        if (::mAdapter.isInitialized && !CommonUtils.isCollectionEmpty(mAdapter.items)) {
            val linearLayoutManager =
                mRecyclerView.getLayoutManager() as LinearLayoutManager
            val firstCompletelyVisibleItemPosition =
                linearLayoutManager.findFirstCompletelyVisibleItemPosition()
            val lastCompletelyVisibleItemPosition =
                linearLayoutManager.findLastCompletelyVisibleItemPosition()
            // Starts at 1 at the least, skipping the row at position 0. This also covers -1 from
            // an empty layout; if the last visible position is below 1, the loop body does nothing
            // for that case.
            position = Math.max(firstCompletelyVisibleItemPosition, 1)
            while (position <= lastCompletelyVisibleItemPosition) {
                // Adapter position p maps to items[p - 1]. Types 2 and 3 send live-room exposure,
                // types 4 and 5 send not-live exposure, and titles and separators are skipped.
                if (position - 1 >= 0 && position - 1 < mAdapter.getItemCount()) {
                    val item =
                        mAdapter.items.get(position - 1)
                    val livingRoom: MoreLiveRoom? = item.livingRoom
                    val unLivingRoom: UnLivingRoom? = item.unLivingRoom
                    when (item.type) {
                        2, 3 -> trackLiveRoomExposure(
                            item,
                            livingRoom,
                        )
                        4, 5 -> trackUnLivingRoomExposure(
                            item,
                            unLivingRoom,
                        )

                        else -> {}
                    }
                }
                // The loop ends once the last fully visible position has been handled.
                if (position == lastCompletelyVisibleItemPosition) {
                    break
                }
                ++position
            }
            // The slip-page trace for the footer fires only when the last fully visible position
            // reaches mAdapter.getItemCount() + 2 and followContent has remainText.
            if (lastCompletelyVisibleItemPosition >= (mAdapter.getItemCount() + 2) &&
                !TextUtils.isEmpty(followContent?.remainText)

            ) {
                val map =
                    TraceProps.createSlipPageTraceProps(
                        followContent?.xmRequestId,
                        followContent?.remainText,
                    )
                ZalviDorManager.TraceBuilder()
                    .setMetaId(44124)
                    .setServiceId("slipPage")
                    .put("currPage", "liveRoom")
                    .putAll(map)
                    .createTrace()
            }
        }
    }


    /**
     * Sends one exposure trace for a live cell. It does nothing for a null room, and moduleName
     * tells recommended cells (type 3) apart from live cells of followed anchors.
     */
    private fun trackLiveRoomExposure(
        liveFollowItemModel: LiveMoreLiveItemModel,
        item: MoreLiveRoom?,
    ) {
        if (item == null) return
        var moduleName = "开播中直播"
        if (liveFollowItemModel.type == 3) {
            moduleName = "热门推荐"
        }
        val builder =
            ZalviDorManager.TraceBuilder()
                .setMetaId(33439)
                .setServiceId("slipPage")
                .put(
                    "position",
                    liveFollowItemModel.tracePos.toString() + "",
                )
                .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                .put("recommendLiveId", item.id.toString() + "")
                .put("recommendAnchorId", item.uid.toString() + "")
                .put("currPage", "liveRoom")
                .put("rec_src", item.recSrc)
                .put("rec_track", item.recTrack)
                .put("tabName", channel?.name)
                .put("tabId", channelId.toString() + "")
                .put("moduleName", moduleName)
                .putAll(
                    TraceProps.createSlipPageTraceProps(
                        item.requestId,
                        item.roomId.toString() + "",
                    ),
                )
                .put(
                    "isLiveAnchor",
                    if (LiveRoomInfoManager.getInstance().isAnchor()) "0" else "1",
                )
        builder.createTrace()
    }

    /**
     * Sends one exposure trace for a not-live record; it does nothing for a null record.
     */
    private fun trackUnLivingRoomExposure(
        liveFollowItemModel: LiveMoreLiveItemModel,
        item: UnLivingRoom?,
    ) {
        if (item == null) return
        // description is empty when there is no liveTopic and "公告" when there is one. A non-empty
        // trackUrl overrides both: bizType 1 gives "音频回放" and any other bizType gives "视频回放".
        var description = if (TextUtils.isEmpty(item.liveTopic)) "" else "公告"
        if (!TextUtils.isEmpty(item.trackUrl)) {
            description = if (item.bizType == 1) "音频回放" else "视频回放"
        }
        val builder =
            ZalviDorManager.TraceBuilder()
                .setMetaId(33439)
                .setServiceId("slipPage")
                .put(
                    "position",
                    liveFollowItemModel.tracePos.toString() + "",
                )
                .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                .put("recommendLiveId", item.liveRecordId.toString() + "")
                .put("recommendAnchorId", item.uid.toString() + "")
                .put("currPage", "liveRoom")
                .put("rec_src", item.recSrc)
                .put("rec_track", item.recTrack)
                .put("tabName", channel?.name)
                .put("tabId", channelId.toString() + "")
                .putAll(
                    TraceProps.createSlipPageTraceProps(
                        item.requestId,
                        item.roomId.toString() + "",
                    ),
                )
                .put("description", description)
                .put("moduleName", "未开播直播")
                .put(
                    "isLiveAnchor",
                    if (LiveRoomInfoManager.getInstance().isAnchor()) "0" else "1",
                )
        builder.createTrace()
    }

    /**
     * Sends the click trace for a room cell, using the position and type that the adapter passes;
     * type 3 is labelled as a recommendation.
     */
    private fun trackRoomClick(
        room: MoreLiveRoom,
        pos: Int,
        type: Int,
    ) {
        var moduleName =
            if (type == 3) "热门推荐" else "开播中直播"
        val builder =
            ZalviDorManager.TraceBuilder()
                .setMetaId(33440)
                .setServiceId("dialogClick")
                .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                .put("position", pos.toString() + "")
                .put("rec_src", room.recSrc)
                .put("recommendAnchorId", room.uid.toString() + "")
                .put("recommendLiveId", room.id.toString() + "")
                .put("rec_track", room.recTrack)
                .put("currPage", "liveRoom")
                .put("rec_src", room.recSrc)
                .put("rec_track", room.recTrack)
                .put("tabName", channel?.name)
                .put("tabId", channelId.toString() + "")
                .putAll(TraceProps.createSlipPageTraceProps(room.requestId, room.roomId.toString() + ""))
                .put(
                    "isLiveAnchor",
                    if (LiveRoomInfoManager.getInstance().isAnchor()) "0" else "1",
                ) // 0 是主播，1 是观众
                .put("moduleName", moduleName)

        builder.createTrace()
    }

    /**
     * On the follow tab a logged-in user gets the loading state in place of the login prompt.
     * loadData is called in every case and returns on its own if the follow tab is still logged
     * out. pageId is not reset here.
     */
    override fun onLoginInfoLoaded(model: LoginInfoModelNew?) {
        if (UserInfoManager.isLoggedIn() && channelId == followTabId) {
            noLoginLayout.visibility = View.GONE
            onPageLoadingCompleted(BaseFragment.PageState2.LOADING)
        }
        loadData()
    }

    override fun onLoginInfoUpdated(olderUser: LoginInfoModelNew?) {
    }

    /**
     * Missing arguments leave the numeric fields at 0 and channel at null, and a null channel
     * makes channelId 0. pageId goes back to 1 so that the first load replaces items.
     */
    fun readArguments() {
        roomId = arguments?.getLong("live_video_room_id") ?: 0L
        videoId = arguments?.getLong("live_video_id") ?: 0L
        anchorId = arguments?.getLong("live_anchor_id") ?: 0L
        bizType = arguments?.getInt("live_biz_type") ?: 0

        recRoomId = arguments?.getLong("live_rec_room_id") ?: 0L
        recBizType = arguments?.getInt("live_rec_biz_type") ?: 0

        channel = arguments?.getParcelable<MoreLiveChannel>("CHANNEL")
        channelId = channel?.id ?: 0L
        pageId = 1
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener added in initList, so login events no longer reach this fragment
        // after it is destroyed.
        UserInfoManager.getCurrentInstance().removeListener(this)
    }


    /**
     * A pull from the top reloads page 1, which clears items in buildItems. Exposure is scheduled
     * 1300 ms later to give the new page time to arrive.
     */
    override fun onRefresh() {
        pageId = 1
        loadData()
        TaskScheduler.postMainDelayed(exposureRunnable, 1300)
    }

    /**
     * 点击直播间
     */
    private fun playRoom(room: MoreLiveRoom?) {
        // A null room is treated as roomId 0, so nothing happens. Nothing happens either when the
        // UI cannot be updated or when itingUrl is empty.
        val roomId = if (room == null) 0L else room.roomId
        if (!canUpdateUi() || roomId <= 0) {
        } else if (!TextUtils.isEmpty(room?.itingUrl)) {
            try {
                // categoryType is set to this tab's channelId. For bizType 4, screenSize is also
                // appended before routing. An exception while building or routing the URL is
                // printed and the tap is dropped.
                var url = LiveWebUtil.appendQueryParam(
                    room?.itingUrl,
                    "categoryType=" + channelId,
                )
                if (room != null && room.bizType == 4) {
                    url = LiveWebUtil.appendQueryParam(
                        url,
                        "screenSize=" + room.screenSize,
                    )
                    LiveUrlUtils.routeScheme(url)
                } else {
                    LiveUrlUtils.routeScheme(url)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Each time the tab becomes visible, exposure is scheduled one second later.
        // reportExposure's own checks cover the case where the list is not built yet.
        if (isVisibleToUser) {
            LiveCommonUtils2.LiveLog.logInfoWithTag("MoreLiveTabFragment埋点", channel?.name.toString())
            TaskScheduler.postMainDelayed(exposureRunnable, 1000)
        }
    }

}
