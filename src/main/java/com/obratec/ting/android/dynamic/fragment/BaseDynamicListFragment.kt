package com.obratec.ting.android.dynamic.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.event.AttachListener
import app.event.UpdateListener
import app.router.BundleRouter
import app.stats2.ToastUtil
import com.obratec.ting.android.R
import com.obratec.ting.android.dynamic.adapter.BaseDynamicListAdapter
import com.obratec.ting.android.dynamic.event.DynamicEvent
import com.obratec.ting.android.dynamic.event.DynamicEventManager
import com.obratec.ting.android.dynamic.model.LamiaDynamicListItem
import com.obratec.ting.android.framework.fragment.BaseFragment
import broadcast.LocalBroadcastHelper
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveAppFragmentAction
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import dynamic2.DynamicListViewModel
import ui.refresh.api.RefreshLayout

/**
 * 动态列表页的公共部分：下拉刷新、上拉加载、点赞、进入详情。
 *
 * A subclass sets [viewModel] in initExtraViews (which runs first in initUi) and gives the
 * adapter in createAdapter; the list then follows the view model's items and states.
 */
abstract class BaseDynamicListFragment : BaseFragment2(), UpdateListener, AttachListener {

    protected lateinit var viewModel: DynamicListViewModel
    protected lateinit var recyclerView: RecyclerView
    protected lateinit var refreshLayout: SmartRefreshLayout
    protected var adapter: BaseDynamicListAdapter? = null

    /** Whether list cards show the chat button; arguments may turn it off. */
    protected val isChatIconEnabled: Boolean
        get() = arguments?.getBoolean(KEY_SHOW_CHAT_ICON, true) ?: true

    /** Whether list cards show the like and comment entries; arguments may turn them off. */
    protected val isCommentLikeEnabled: Boolean
        get() = arguments?.getBoolean(KEY_SHOW_COMMENT_LIKE, true) ?: true

    private val eventReceiver = DynamicEventManager.createReceiver { event -> onDynamicEvent(event) }

    protected abstract fun createAdapter(): BaseDynamicListAdapter

    /** Sets the view model; runs before the list is built. */
    protected abstract fun initExtraViews()

    override fun getContainerLayoutId(): Int = R.layout.live_fra_dynamic_list

    override fun getPageLogicName(): String = javaClass.simpleName

    override fun initUi(savedInstanceState: Bundle?) {
        initExtraViews()
        initRefreshLayout()
        initRecyclerView()
        observeViewModel()
        LocalBroadcastHelper.getInstance(mContext)
            .registerReceiver(eventReceiver, DynamicEventManager.getEventFilter())
    }

    override fun onDestroyView() {
        LocalBroadcastHelper.getInstance(mContext).unregisterReceiver(eventReceiver)
        super.onDestroyView()
    }

    /**
     * The first load shows the loading view and starts again from page one.
     */
    override fun loadData() {
        if (adapter?.itemCount ?: 0 == 0) {
            onPageLoadingCompleted(BaseFragment.PageState2.LOADING)
        }
        viewModel.refresh()
    }

    protected open fun initRefreshLayout() {
        refreshLayout = findViewById(R.id.live_dynamic_refreshLayout)
        refreshLayout.setOnRefreshListener { viewModel.refresh() }
        refreshLayout.setOnLoadMoreListener { loadMore() }
    }

    /** Pull-to-refresh: starts again from page one. */
    override fun onUpdated(refreshLayout: RefreshLayout) {
        viewModel.refresh()
    }

    /** Pull-up: the next page, or the end mark when there is none. */
    override fun onChanged(refreshLayout: RefreshLayout) {
        loadMore()
    }

    private fun loadMore() {
        if (viewModel.canLoadMore) {
            viewModel.loadMore()
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    protected open fun initRecyclerView() {
        recyclerView = findViewById(R.id.live_dynamic_list_rv)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        val listAdapter = createAdapter()
        listAdapter.onItemPositionClick = { dynamic, _ -> handleDynamicClick(dynamic) }
        listAdapter.onItemPositionLongClick = { dynamic, position -> praiseDynamic(dynamic, position) }
        listAdapter.setCommentClickListener { dynamic -> handleDynamicClick(dynamic) }
        listAdapter.onItemClick = { dynamic -> openUserSpace(dynamic.userInfo?.uid ?: 0L) }
        adapter = listAdapter
        recyclerView.adapter = listAdapter
    }

    private fun observeViewModel() {
        viewModel.items.observe(viewLifecycleOwner) { list ->
            adapter?.updateList(list.toMutableList())
        }
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                DynamicListViewModel.RefreshState.REFRESH_SUCCESS,
                DynamicListViewModel.RefreshState.LOAD_SUCCESS,
                DynamicListViewModel.RefreshState.LOAD_MORE_SUCCESS -> {
                    refreshLayout.finishRefresh()
                    if (viewModel.hasMore) refreshLayout.finishLoadMore() else refreshLayout.finishLoadMoreWithNoMoreData()
                    onPageLoadingCompleted(
                        if (viewModel.items.value.isNullOrEmpty()) BaseFragment.PageState2.NOCONTENT
                        else BaseFragment.PageState2.OK
                    )
                }
                DynamicListViewModel.RefreshState.REFRESH_ERROR,
                DynamicListViewModel.RefreshState.LOAD_ERROR -> {
                    refreshLayout.finishRefresh(false)
                    // A failed load over an empty list shows the network error; over a filled
                    // list the items stay and only a toast is shown.
                    if (viewModel.items.value.isNullOrEmpty()) {
                        onPageLoadingCompleted(BaseFragment.PageState2.NETWOEKERROR)
                    } else {
                        ToastUtil.showFailToast(viewModel.error.value)
                    }
                }
                DynamicListViewModel.RefreshState.LOAD_MORE_ERROR -> refreshLayout.finishLoadMore(false)
                else -> {
                }
            }
        }
    }

    /**
     * 点赞或取消点赞；成功后只刷新这一行。
     */
    protected open fun praiseDynamic(dynamic: LamiaDynamicListItem, position: Int) {
        val toLike = !dynamic.like
        viewModel.togglePraise(dynamic.dynamicId, toLike, {
            if (canUpdateUi()) {
                adapter?.updatePraiseState(dynamic.dynamicId, dynamic.like, dynamic.likeCount, position, toLike)
            }
        }, { message -> ToastUtil.showFailToast(message) })
    }

    /**
     * 打开动态详情页
     */
    protected open fun handleDynamicClick(dynamic: LamiaDynamicListItem) {
        try {
            val fragment = (BundleRouter.getActionRouter<LiveActionRouter>("live")!!
                .fragmentAction as ILiveAppFragmentAction)
                .newDynamicDetailFragment(dynamic.dynamicId, 0L, 0L)
            startFragment(fragment)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openUserSpace(uid: Long) {
        if (uid <= 0L) return
        try {
            val fragment = (BundleRouter.getActionRouter<LiveActionRouter>("live")!!
                .fragmentAction as ILiveAppFragmentAction)
                .newUserSpaceFragment(uid)
            startFragment(fragment)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Likes, comments and deletions made on other pages (the detail page) reach this list here.
     */
    private fun onDynamicEvent(event: DynamicEvent) {
        val listAdapter = adapter ?: return
        when (event) {
            is DynamicEvent.LikeUpdated -> {
                val item = viewModel.items.value?.firstOrNull { it.dynamicId == event.dynamicId } ?: return
                item.like = event.isLike
                item.likeCount = event.likeCount
                val position = listAdapter.findPositionById(event.dynamicId)
                if (position >= 0) {
                    listAdapter.updatePraiseState(event.dynamicId, event.isLike, event.likeCount, position, false)
                }
            }
            is DynamicEvent.CommentCountUpdated -> {
                val position = listAdapter.findPositionById(event.dynamicId)
                if (position >= 0) {
                    listAdapter.onCommentCountChanged(event.dynamicId, event.commentCount, position)
                }
            }
            is DynamicEvent.DynamicDeleted -> viewModel.removeItem(event.dynamicId)
        }
    }

    /** Where the loading view sits in the page; centred by default. */
    protected open fun getLoadingViewLayoutParams(): ViewGroup.LayoutParams? {
        return FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER
        )
    }

    /** Where the no-content view sits in the page; centred by default. */
    protected open fun getNoConentViewLayoutParams(): ViewGroup.LayoutParams? {
        return FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER
        )
    }

    /**
     * The base adds the state view full size; its place is then set from the layout params above.
     */
    override fun onPageLoadingCompleted(loadCompleteType: BaseFragment.PageState2?) {
        val holder = getStateViewHolder()
        val before = holder?.let { h -> (0 until h.childCount).map { h.getChildAt(it) } }.orEmpty()
        super.onPageLoadingCompleted(loadCompleteType)
        val params = when (loadCompleteType) {
            BaseFragment.PageState2.LOADING -> getLoadingViewLayoutParams()
            BaseFragment.PageState2.NOCONTENT -> getNoConentViewLayoutParams()
            else -> null
        } ?: return
        holder ?: return
        // Only the view the base has just added is moved; the page itself is left alone.
        val added = (0 until holder.childCount).map { holder.getChildAt(it) }.firstOrNull { it !in before }
        added?.layoutParams = params
    }

    companion object {
        const val KEY_SHOW_CHAT_ICON = "key_show_chat_icon"
        const val KEY_SHOW_COMMENT_LIKE = "key_show_comment_like"
    }
}
