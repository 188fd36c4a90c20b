/*
 * Shared base for the Pia script list tabs. It reads the room, host and record ids from the
 * arguments and builds the subclass's list view and adapter in initUi. It then pages drama lists
 * from DramaRequest by the tab type. loadList(true) resets to the first page and replaces the
 * adapter items, while loadList(false) asks for page + 1 and appends, guarded by hasMore. A local
 * broadcast receiver, registered in initUi and removed in onDestroyView, flags a disabled script
 * selection so that the next onMyResume reloads the first page. A click on an item is reported
 * through onDramaClick and then opens PiaDetailFragment.
 */
package com.obratec.ting.android.live.biz.pia.drama.fragment.tab

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView
import com.obratec.ting.android.framework.fragment.BaseFragment
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.live.biz.pia.drama.adapter.PiaDramaListBaseAdapter
import com.obratec.ting.android.live.biz.pia.drama.adapter.PiaDramaListBaseAdapter.PiaListHolder
import com.obratec.ting.android.live.biz.pia.drama.fragment.PiaDetailFragment
import com.obratec.ting.android.live.biz.pia.entity.PiaDramaList
import com.obratec.ting.android.live.biz.pia.entity.PiaDramaModel
import callback.ResultCallback
import broadcast.LocalBroadcastHelper
import app.chatroom.request.DramaRequest

/**
 * Pia剧本列表tab fragment 基类
 */
abstract class PiaDramaListBaseFragment : BaseFragment2() {

    /**
     * Set once by registerLocalReceiver and nulled on unregister; it also stays null if mContext
     * was null when registration was tried.
     */
    private var receiver: LocalBroadcastReceiver? = null

    /**
     * 房间号
     */
    protected var roomId = 0L

    /**
     * 主播uid
     */
    protected var hostUid = 0L

    /**
     * 录制Id
     */
    protected var recordId = 0L

    /**
     * 页面来源
     */
    private var sourceBizType = 0

    /**
     * 刷新列表
     */
    protected var refreshView: PullToRefreshRecyclerView? = null

    /**
     * 适配器
     */
    protected var adapter: PiaDramaListBaseAdapter<PiaDramaModel, PiaListHolder>? = null

    /**
     * 是否收到取消选择剧本广播
     */
    protected var disableBroadcast = false

    /**
     * Called once in initUi; the result gets authorId and collectionId from roomId and hostUid
     * before it is attached to the list.
     */
    abstract fun createAdapter(): PiaDramaListBaseAdapter<PiaDramaModel, PiaListHolder>

    /**
     * 创建这个Tab的刷新列表
     */
    abstract fun createRefreshView(): PullToRefreshRecyclerView?

    /**
     * 获取当前的tabId
     */
    abstract fun getTabType(): Int

    /**
     * 获取tab名字
     */
    abstract fun getTabName(): String

    /**
     * 点击
     */
    abstract fun onDramaClick(dramaModel: PiaDramaModel)
    /**
     * Actions returned here are added to the receiver's filter next to the script-disable action,
     * and any broadcast with them goes to onOtherBroadcast.
     */
    protected open fun getExtraActions(): List<String>? {
        return null
    }

    protected open fun onOtherBroadcast(context: Context, intent: Intent) {}

    /**
     * A null or blank hint keeps the base no-content title.
     */
    protected open fun getNoContentHint(): String? {
        return null
    }

    /**
     * onResumeExtra runs after super.onMyResume and before any pending reload; onDestroyExtra runs
     * after the receiver is removed and super.onDestroyView has run.
     */
    abstract fun onResumeExtra()
    abstract fun onDestroyExtra()

    /**
     * Last page loaded into the adapter, starting at 1; load more requests page + 1.
     */
    protected var page = 1

    /**
     * 是否还有更多
     */
    protected var hasMore = true

    /**
     * 加载列表
     */
    protected open fun loadList(isRefresh: Boolean) {
        //加载第一页
        if (isRefresh) {
            // hasMore is reset before the request so that an earlier end of list does not block a
            // later load more.
            page = 1
            hasMore = true
            DramaRequest.requestDramaList(
                page,
                getTabType(),
                callback = object : ResultCallback<PiaDramaList> {
                    override fun onSuccess(data: PiaDramaList?) {
                        // Responses that arrive after the fragment can no longer update its UI are
                        // dropped.
                        if (!canUpdateUi()) {
                            return
                        }
                        // An empty first page clears the adapter and shows the no-content state,
                        // while hasMore stays true as set above.
                        if (null == data || data.rows.isNullOrEmpty()) {
                            refreshView?.s(false)
                            onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT)
                            adapter?.setItems(emptyList())
                            return
                        }
                        hasMore = data.hasMore
                        refreshView?.s(data.hasMore)
                        onPageLoadingCompleted(BaseFragment.PageState2.OK)
                        adapter?.setItems(data.rows)
                    }

                    // The adapter keeps its old items; only the page state changes to the network
                    // error state.
                    override fun onError(code: Int, message: String) {
                        if (!canUpdateUi()) {
                            return
                        }
                        //请求某一页数据时出错
                        refreshView?.s(true)
                        onPageLoadingCompleted(BaseFragment.PageState2.NETWOEKERROR)
                    }
                }) //非第一页数据
        } else {
            // Once a page has reported no more rows, load more makes no request.
            if (!hasMore) {
                refreshView?.o()
                return
            }
            DramaRequest.requestDramaList(
                page + 1,
                getTabType(),
                callback = object : ResultCallback<PiaDramaList> {
                    override fun onSuccess(data: PiaDramaList?) {
                        if (!canUpdateUi()) {
                            return
                        }
                        // An empty next page ends paging and leaves page unchanged.
                        if (null == data || data.rows.isNullOrEmpty()) {
                            hasMore = false
                            refreshView?.setHasMore(false)
                            refreshView?.o()
                            onPageLoadingCompleted(BaseFragment.PageState2.OK)
                            return
                        }
                        hasMore = data.hasMore
                        refreshView?.setHasMore(hasMore)
                        refreshView?.o()
                        // page advances only on a non-empty success. After a refresh page is 1, so
                        // load more asks for 2, and on success page becomes 2.
                        page++
                        onPageLoadingCompleted(BaseFragment.PageState2.OK)
                        adapter?.addItems(data.rows)
                    }

                    // A failed next page keeps page and the current items, so the next load more
                    // asks for the same page again.
                    override fun onError(code: Int, message: String) {
                        if (!canUpdateUi()) {
                            return
                        }
                        refreshView?.o()
                        onPageLoadingCompleted(BaseFragment.PageState2.OK)
                    }
                })
        }
    }

    override fun isShowPlayButton(): Boolean {
        return false
    }

    override fun getPageLogicName(): String {
        return "Pia戏剧本列表"
    }

    /**
     * Shows the loading state, then fetches the first page.
     */
    override fun loadData() {
        onPageLoadingCompleted(BaseFragment.PageState2.LOADING)
        loadList(true)
    }

    override fun onPrepareNoContentView(): Boolean {
        val hint = getNoContentHint()
        if (null != hint && !hint.isBlank()) {
            setNoContentTitle(getNoContentHint())
        }
        return super.onPrepareNoContentView()
    }

    override fun onMyResume() {
        super.onMyResume()
        onResumeExtra()
        // A script-disable broadcast received while this tab was away triggers one first-page
        // reload here, and then the flag is cleared.
        if (disableBroadcast) {
            loadList(true)
            disableBroadcast = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //获取房间信息
        roomId = arguments?.getLong("room_id") ?: 0L
        hostUid = arguments?.getLong("host_uid") ?: 0L
        recordId = arguments?.getLong("record_id") ?: 0L
        sourceBizType =
            arguments?.getInt("source_biz_type")
                ?: 0
    }

    override fun initUi(savedInstanceState: Bundle?) {
        refreshView = createRefreshView()
        adapter = createAdapter().apply {
            authorId = roomId
            collectionId = hostUid
        }
        refreshView?.setAdapter(adapter)
        // Each click first lets the subclass report it, then opens the detail page with the drama
        // id and the room, record, host and source values from the arguments.
        adapter?.setOnItemClickListener { _, _, item, _ ->
            onDramaClick(item!!)
            startFragment(
                PiaDetailFragment.newInstanceWithArgs(
                    item.id, roomId, recordId, hostUid, sourceBizType
                )
            )
        }
        refreshView?.setOnRefreshLoadMoreListener(object : PullToRefreshRecyclerView.b_2 {
            override fun onRefresh() {
                loadList(true)
            }

            override fun n0() {
                loadList(false)
            }
        })
        // Registered after the list and adapter exist, so the broadcast handlers can rely on them.
        registerLocalReceiver()
    }

    private fun registerLocalReceiver() {
        // The null check keeps a second call from registering a second receiver.
        if (null == receiver) {
            val context = mContext
            if (null != context) {
                receiver = LocalBroadcastReceiver()
                val intentFilter = IntentFilter()
                intentFilter.addAction("com.obratec.ting.android.live.SELECT_PIA_SCRIPT_DISABLE")
                val extraActions = getExtraActions()
                if (null != extraActions) {
                    for (action in extraActions) {
                        intentFilter.addAction(action)
                    }
                }
                LocalBroadcastHelper.getInstance(context)
                    .registerReceiver(receiver, intentFilter)
            }
        }
    }

    private fun unregisterLocalReceiver() {
        if (null != receiver) {
            val context: Context? = mContext
            if (null != context) {
                LocalBroadcastHelper.getInstance(context)
                    .unregisterReceiver(receiver)
            }
            // Cleared even when mContext is null, so a later registerLocalReceiver creates a new
            // receiver.
            receiver = null
        }
    }


    inner class LocalBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent == null) {
                return
            }
            // Only sets the flag; the reload waits for onMyResume.
            if (intent.action == "com.obratec.ting.android.live.SELECT_PIA_SCRIPT_DISABLE") {
                //剧本已失效，取消无效的剧本选择
                disableBroadcast = true
            } else {
                onOtherBroadcast(context, intent)
            }
        }
    }

    /**
     * The receiver is removed before super.onDestroyView, so no broadcast is handled while the
     * view is torn down.
     */
    override fun onDestroyView() {
        unregisterLocalReceiver()
        super.onDestroyView()
        onDestroyExtra()
    }


}
