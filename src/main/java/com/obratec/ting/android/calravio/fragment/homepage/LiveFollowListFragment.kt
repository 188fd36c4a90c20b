/*
 * Shows the live rooms a user follows as one scrolling list, with a status header above it and a
 * "more" footer below it. loadData fetches a LiveFollowListContent and stores it in content.
 * updateHeaderFooter then picks the header panel and footer state, and buildItems flattens the
 * three record lists into typed rows for LiveHomeFollowListAdapter. A reload starts from
 * pull-to-refresh, from loaded login info or from each sortResult of the FollowSortViewModel.
 * checkTask runs traceExposure after a load or once scrolling stops, and any pending run is
 * cancelled while the list is still moving.
 */
package com.obratec.ting.android.calravio.fragment.homepage

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.async.TaskScheduler
import app.chat.message.LoginCallback
import app.priletec.FollowSortViewModel
import app.listview.CountDownHelper
import app.navigation.LiveUrlUtils
import app.resources4.LiveViewIds
import broadcast.LocalBroadcastHelper
import callback.ResultCallback
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView
import com.obratec.ting.android.framework.fragment.BaseFragment
import com.obratec.ting.android.host.HostResourceIds
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew
import com.obratec.ting.android.host.util.common.CommonUtils
import com.obratec.ting.android.live.R
import com.obratec.ting.android.live.common.lib.utils.TraceProps
import com.obratec.ting.android.calravio.data.model.LiveFollowItemModel
import com.obratec.ting.android.calravio.data.model.LiveFollowListContent
import com.obratec.ting.android.calravio.data.request.CommonRequestForLive
import com.obratec.ting.android.zalvidor.ZalviDorManager
import login.UserInfoManager
import text.span.LiveTraceLogger

/**
 * Registers itself with UserInfoManager in initViews so onLoginInfoLoaded can reload the list, and
 * unregisters in onDestroy.
 */
class LiveFollowListFragment : BaseFragment2(), LoginCallback, PullToRefreshRecyclerView.b_2 {

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: LiveHomeFollowListAdapter

    /**
     * Resolved on first use in initViews, so the lookup happens only after the container layout
     * has been inflated.
     */
    private val pullRefreshView: PullToRefreshRecyclerView by lazy {
        findViewById(LiveViewIds.live_rv)
    }

    private lateinit var headerView: View
    private lateinit var footerView: View
    private lateinit var rightTitleView: TextView
    /**
     * Last response passed to onSuccess, and null before that. updateHeaderFooter, buildItems,
     * both click handlers and traceExposure read it. onError leaves it unchanged.
     */
    private var content: LiveFollowListContent? = null

    private var items = mutableListOf<LiveFollowItemModel>()
    private lateinit var sortViewModel: FollowSortViewModel

    companion object {}

    override fun getContainerLayoutId(): Int {
        return R.layout.liveaudie_homepage_follow_list
    }

    override fun getPageLogicName(): String {
        return "直播首页动态"
    }

    override fun initUi(savedInstanceState: Bundle?) {
        setTitle("关注直播")
        rightTitleView = findViewById(HostResourceIds.tv_title_right)
        rightTitleView.text = "全部关注"
        rightTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        rightTitleView.typeface = Typeface.DEFAULT
        rightTitleView.visibility = View.VISIBLE
        initViews()
        onPageLoadingCompleted(BaseFragment.PageState2.LOADING)

        ZalviDorManager.TraceBuilder().pageView(44100, "liveFollowList")
            .put("currPage", "liveFollowList").createTrace()
    }

    /**
     * sortViewModel must exist before initViews runs, because initViews hands it to the adapter as
     * its listener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sortViewModel = ViewModelProvider(this).get(FollowSortViewModel::class.java)
        // Each sortResult emission sends a local "live_follow_sort_change" broadcast and then
        // reloads the list, so the new order comes from the server.
        sortViewModel.sortResult.observe(this, {
            val intent = Intent("live_follow_sort_change")
            LocalBroadcastHelper.getInstance(mContext).sendBroadcast(intent)
            loadData()
        })
    }

    private fun initViews() {
        recyclerView = pullRefreshView.getRefreshableView()
        // Inflating with recyclerView as parent but without attaching gives the header and footer
        // non-null layoutParams, which updateHeaderFooter reads and rewrites.
        headerView = LayoutInflater.from(mContext)
            .inflate(R.layout.calravio_follow_list_page_head, recyclerView, false)
        footerView = LayoutInflater.from(mContext)
            .inflate(R.layout.calravio_home_follow_list_footer, recyclerView, false)
        adapter = LiveHomeFollowListAdapter(mContext)
        adapter.listener = sortViewModel
        recyclerView.setLayoutManager(LinearLayoutManager(mContext))
        pullRefreshView.setAdapter(adapter)
        pullRefreshView.m(headerView)
        pullRefreshView.l(footerView)
        pullRefreshView.setOnRefreshLoadMoreListener(this)
        UserInfoManager.getCurrentInstance().addListener(this)
        // Exposure is traced only when the list comes to rest. Reaching idle queues checkTask for
        // 500 ms, and any later movement cancels it before it runs.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    TaskScheduler.postMainDelayed(checkTask, 500L)
                }
                // Updated after the post, so onScrolled sees the state that has just been entered.
                scrollState = newState
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    TaskScheduler.removeMain(checkTask)
                }
            }
        })
    }

    override fun isShowPlayButton(): Boolean {
        return false
    }

    override fun loadData() {
        CommonRequestForLive.getLiveHomeMyContent(object :
            ResultCallback<LiveFollowListContent> {

            override fun onSuccess(data: LiveFollowListContent?) {
                CountDownHelper.TraceLogger.log("新关注页", "${data}")
                // Posts null when data is null. The sort view model learns whether sorting is
                // allowed from each response.
                sortViewModel.sortEnabled.postValue(data?.sortSwitch)
                // Must be set before the next two calls, since both read the field rather than
                // data. When data is null, both skip their work and the previous rows stay.
                content = data
                updateHeaderFooter()
                buildItems()
                pullRefreshView.onRefreshComplete()
                // Traces the rows that are already visible after a load without waiting for a
                // scroll.
                TaskScheduler.postMainDelayed(checkTask, 1000L)
                onPageLoadingCompleted(BaseFragment.PageState2.OK)
                // Only the first outcome per fragment instance is traced, whether it is a success
                // or an error; later loads are not.
                if (!dataLoaded) {
                    LiveTraceLogger.traceLoadSuccess("直播动态页", data)
                    dataLoaded = true
                }
            }

            // Clears the rows but keeps content, so the footer and title clicks still route to the
            // previous jumpIting.
            override fun onError(code: Int, message: String?) {
                onPageLoadingCompleted(BaseFragment.PageState2.NETWOEKERROR)
                items.clear()
                adapter.notifyDataSetChanged()
                pullRefreshView.onRefreshComplete()
                if (!dataLoaded) {
                    LiveTraceLogger.traceLoadError("直播动态页", code, message)
                    dataLoaded = true
                }
            }
        })
    }

    private fun updateHeaderFooter() {
        // The header has three panels, and the status decides which one shows. Status 1 shows the
        // login panel and wires its button, 2 shows the "no follows" panel, and 3, 5 and 6 show
        // the "nobody live" panel. Each visible case resets the height to WRAP_CONTENT, so the
        // header comes back after a response that hid it.
        content?.let {
            // 直播状态栏
            when (it.status) {
                1 -> {
                    headerView.visibility = View.VISIBLE
                    headerView.findViewById<View>(LiveViewIds.live_rl_no_login).visibility = View.VISIBLE
                    headerView.findViewById<View>(LiveViewIds.live_rl_no_one_attention).visibility = View.GONE
                    headerView.findViewById<View>(LiveViewIds.live_rl_no_one_in_live).visibility = View.GONE
                    headerView.findViewById<View>(LiveViewIds.live_tv_go_login).setOnClickListener {
                        UserInfoManager.loginWithDefault(mContext)
                    }
                    val layoutParams = headerView.layoutParams
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    headerView.layoutParams = layoutParams
                }
                2 -> {
                    headerView.visibility = View.VISIBLE
                    headerView.findViewById<View>(LiveViewIds.live_rl_no_login).visibility = View.GONE
                    headerView.findViewById<View>(LiveViewIds.live_rl_no_one_attention).visibility = View.VISIBLE
                    headerView.findViewById<View>(LiveViewIds.live_rl_no_one_in_live).visibility = View.GONE
                    val layoutParams = headerView.layoutParams
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    headerView.layoutParams = layoutParams
                }
                3, 5, 6 -> {
                    headerView.visibility = View.VISIBLE
                    headerView.findViewById<View>(LiveViewIds.live_rl_no_login).visibility = View.GONE
                    headerView.findViewById<View>(LiveViewIds.live_rl_no_one_attention).visibility = View.GONE
                    headerView.findViewById<View>(LiveViewIds.live_rl_no_one_in_live).visibility = View.VISIBLE
                    val layoutParams = headerView.layoutParams
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    headerView.layoutParams = layoutParams
                }
                else -> {
                    headerView.visibility = View.GONE
                    val layoutParams = headerView.layoutParams
                    layoutParams.height = 0
                    headerView.layoutParams = layoutParams
                }
            }

            // 底部的关注更多
            if (!TextUtils.isEmpty(it.description)) {
                footerView.visibility = View.VISIBLE
                footerView.findViewById<TextView>(LiveViewIds.live_tv_footer_num).text = it.remainText
                // Reads content at click time, so the route always uses the most recent response.
                footerView.setOnClickListener { _ ->
                    LiveUrlUtils.routeScheme(content?.jumpIting)
                    ZalviDorManager.TraceBuilder().click(44123).put("currPage", "liveFollowList").createTrace()
                }
            } else {
                footerView.visibility = View.GONE
            }
            // This listener is attached only after the first successful load; before that, the
            // title text does nothing when tapped.
            rightTitleView.setOnClickListener { _ ->
                LiveUrlUtils.routeScheme(content?.jumpIting)
            }
        }
    }

    private fun buildItems() {
        // Each non-empty section adds a title row of type 1 and then its records, with rank
        // restarting at 1. The last row of each section gets showLine = false. For example, 2
        // living and 1 recommended record give: title, living rank 1, living rank 2 (no line),
        // title, recommended rank 1 (no line).
        content?.let { c ->
            adapter.content = c
            items.clear()
            var rank = 0
            // 已开播
            if (c.livingRecords.size > 0) {
                // Only the living title carries a count, such as "正在直播(2)", and the response's
                // showSwitch.
                items.add(LiveFollowItemModel(null, 1, "正在直播(${c.livingRecords.size})", 0, false, c.showSwitch))
                rank = 0
                for (record in c.livingRecords) {
                    items.add(LiveFollowItemModel(record, 2, "", ++rank))
                }
                items[items.size - 1].showLine = false
            }

            // 推荐
            if (c.recRecords.size > 0) {
                items.add(LiveFollowItemModel(null, 1, "推荐直播"))
                rank = 0
                for (record in c.recRecords) {
                    items.add(LiveFollowItemModel(record, 3, "", ++rank))
                }
                items[items.size - 1].showLine = false
            }

            // 暂未开播
            if (c.unLivingRecords.size > 0) {
                items.add(LiveFollowItemModel(null, 1, "暂未开播"))
                rank = 0
                // Status 1 becomes type 5 and status 5 becomes type 4, and every other status adds
                // no row. For statuses [1, 3, 5], the rows get positions 1 and 3.
                for (record in c.unLivingRecords) {
                    // the position counts every record, including skipped ones
                    val position = ++rank
                    if (record.status == 1) {
                        items.add(LiveFollowItemModel(record, 5, "", position))
                    } else if (record.status == 5) {
                        items.add(LiveFollowItemModel(record, 4, "", position))
                    }
                }
                // If every record here was skipped, the last row is this section's title, so its
                // line is the one cleared.
                items[items.size - 1].showLine = false
            }
        }
        // The rows are reassigned and redrawn even when content is null.
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    /**
     * Each time login info loads, the whole list is fetched again; onLoginInfoUpdated below does
     * nothing.
     */
    override fun onLoginInfoLoaded(model: LoginInfoModelNew?) {
        loadData()
    }

    override fun onLoginInfoUpdated(olderUser: LoginInfoModelNew?) {
    }

    /**
     * Pull-to-refresh reload; both callbacks of loadData end the refresh animation with
     * onRefreshComplete.
     */
    override fun onRefresh() {
        loadData()
    }

    override fun n0() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the login callbacks registered in initViews from reaching this destroyed fragment.
        UserInfoManager.getCurrentInstance().removeListener(this)
        ZalviDorManager.TraceBuilder().pageExit2(44101).createTrace()
    }

    private fun traceExposure() {
        // Visible list position p is treated as adapter row p - 1, and position 0 is never traced.
        // For example, visible positions 0..4 trace rows 0..3.
        if (CommonUtils.isCollectionEmpty(adapter.items)) {
            return
        }

        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val first: Int = layoutManager.findFirstVisibleItemPosition().coerceAtLeast(1)
        val last: Int = layoutManager.findLastVisibleItemPosition()
        for (position in first..last) {
            val index = position - 1
            if (index in 0 until adapter.itemCount) {
                val item = adapter.items[index]
                val entity = item.livingRecords
                val type = item.type

                // Title rows are built with a null record, so they never produce a trace.
                if (entity == null) {
                    continue
                }
                var metaId = 0
                val builder = ZalviDorManager.TraceBuilder()
                // Type 2 uses 44112 and type 3 uses 44117, and both add the record's description
                // as recommendReason. Types 4 and 5 use 44121, and any other type keeps metaId 0.
                when (type) {
                    2 -> {
                        metaId = 44112
                        builder.put("recommendReason", entity.description)
                    }
                    3 -> {
                        metaId = 44117
                        builder.put("recommendReason", entity.description)
                    }
                    4, 5 -> {
                        metaId = 44121
                    }
                }
                builder.setMetaId(metaId)
                    .setServiceId("slipPage")
                    .put("currPage", "liveFollowList")
                    .put("liveId", "${entity.liveRecordId}")
                    .put("roomId", "${entity.roomId}")
                    .put("anchorId", "${entity.uid}")
                    .put("LiveBroadcastState", "${entity.status}")
                    .put("positionNew", "${item.tracePos}")
                    .put("liveRoomType", "${entity.bizType}")
                    .put(TraceProps.createSlipPageTraceProps(entity.xmRequestId, "${entity.roomId}"))
                    .createTrace()
            }
        }
        // The footer trace fires only when the last visible position reaches itemCount + 2 and
        // remainText is non-empty. For example, with an itemCount of 10, the last visible position
        // must be at least 12.
        if (last >= adapter.itemCount + 2 && !TextUtils.isEmpty(content?.remainText)) {
            val map = TraceProps.createSlipPageTraceProps(content?.xmRequestId, content?.remainText)
            ZalviDorManager.TraceBuilder()
                .setMetaId(44124)
                .setServiceId("slipPage")
                .put("currPage", "liveFollowList")
                .put(map)
                .createTrace()
        }
    }

    /**
     * Last state from onScrollStateChanged. It starts idle, so onScrolled cancels only during a
     * drag or a fling.
     */
    private var scrollState = RecyclerView.SCROLL_STATE_IDLE
    /**
     * Set by whichever of the two load callbacks fires first, so the load trace is sent only once.
     */
    private var dataLoaded = false
    /**
     * The same Runnable instance is both posted and removed, so removeMain can cancel exactly the
     * run that is waiting.
     */
    val checkTask = Runnable {
        traceExposure()
    }
}
