/*
 * Shows interaction notices from the first page of ten, and from each row opens the related
 * dynamic's detail page or a user's profile. initUi wires the adapter callbacks, sets up the
 * refresh layout and starts loadData; a pull-to-refresh calls loadData again. Each load sets the
 * page state and closes the refresh header. On success it also replaces the adapter items and
 * marks that no more data exists, so load-more never fetches a second page. Loading also marks the
 * notices read through a chat client kept in loadHandle after its first use.
 */
package com.obratec.ting.android.dynamic.fragment

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.live.res7.DrawableIds
import app.live.res7.LiveViewIds
import app.router.BundleRouter
import app.stats2.ToastUtil
import app.chat.bridge.SingleChatManager
import app.mediapath.ManageFragmentHelper
import chatclient.ChatMessageManager
import callback.ResultCallback
import app.util3.AppForegroundUtil
import app.dynamic.time.DynamicTrace
import dynamic.NoticeRequest
import com.obratec.ting.android.R
import com.obratec.ting.android.dynamic.adapter.InteractionNoticeAdapter
import com.obratec.ting.android.dynamic.model.notification.InteractionNoticeItem
import com.obratec.ting.android.dynamic.model.notification.InteractionNoticeResponse
import com.obratec.ting.android.framework.fragment.BaseFragment
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveAppFragmentAction
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter
import com.obratec.ting.android.xmutil.Logger

/**
 * 新的互动通知页面
 */
class InteractionNoticeFragment : BaseFragment2(),com.scwang.smart.refresh.layout.listener.OnRefreshListener ,com.scwang.smart.refresh.layout.listener.OnLoadMoreListener{
    private lateinit var recyclerView: RecyclerView
    private lateinit var refreshLayout: SmartRefreshLayout
    /**
     * Its items are replaced as a whole on each successful load with a non-empty list; nothing
     * appends to them.
     */
    private val adapter = InteractionNoticeAdapter()
    private val noticeApi = NoticeRequest()
    /**
     * Null until markNoticesRead first obtains a client; kept for reuse afterwards.
     */
    private var loadHandle: ChatMessageManager?=null

    /**
     * The fragment registers itself as the refresh layout's listeners, which routes pulls to
     * onRefresh and onLoadMore.
     */
    private fun initRefreshLayout() {
        refreshLayout = findViewById(LiveViewIds.notice_refresh_layout)
        // 配置刷新控件并注册本页面的回调
        refreshLayout.setOnRefreshListener(this)
        // Load-more is on, but the success path sets no-more-data, so the footer stops loading
        // after the first successful load.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(this);
    }
    override fun getContainerLayoutId(): Int {
        return R.layout.live_fra_interaction_notice
    }
    override fun getPageLogicName(): String? {
        return InteractionNoticeFragment::class.java.simpleName
    }
    override fun initUi(savedInstanceState: Bundle?) {
        findViewById<TextView>(LiveViewIds.title_tv).text = "互动通知"

        // 初始化RecyclerView
        recyclerView = findViewById(LiveViewIds.notice_rv_interaction)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        adapter.itemClickCallback = { item ->
            navigateToDynamicDetail(item)
        }
        adapter.uidCallback = { uid ->
            openUserSpace(uid)
        }
        // The row's alternate tap goes to the same detail page as a normal tap.
        adapter.itemAltCallback = { item ->
            navigateToDynamicDetail(item)
        }

        // 初始化刷新控件
        initRefreshLayout()
        // Must come after initRefreshLayout, because the callbacks touch refreshLayout, a lateinit
        // field that throws if still unset.
        loadData()
        setNoContentImageView(DrawableIds.live_common_icon_base_empty_xiaoya)
        setNoContentTitle("暂未收到互动通知")
    }

    override fun loadData() {
        onPageLoadingCompleted(BaseFragment.PageState2.LOADING);
        // 1. 从服务器加载数据
        noticeApi.getInteractionNotices(1, 10, object : ResultCallback<InteractionNoticeResponse> {
            // Null or empty data both give NOCONTENT and leave the adapter's previous items in
            // place.
            override fun onSuccess(data: InteractionNoticeResponse?) {
                if (data?.data != null && data.data.isNotEmpty()) {
                    // 数据加载成功并且data.data列表中有至少一条数据
                    adapter.replaceItems(data.data)
                    onPageLoadingCompleted(BaseFragment.PageState2.OK);
                } else {
                    // 数据为空或data.data列表为空
                    // 执行相应的操作，例如显示空状态视图等
                    onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT);
                }
                // 更新刷新控件状态
                refreshLayout.finishRefresh(true);
                // Set on every success, empty or not; nothing in this page clears it again.
                refreshLayout.setNoMoreData(true)
            }

            override fun onError(code: Int, message: String?) {
                // 加载数据失败code: 错误码message: 错误消息
                onPageLoadingCompleted(BaseFragment.PageState2.NETWOEKERROR);
                // Passing false marks the refresh as failed; no-more-data is not changed on this
                // path.
                refreshLayout.finishRefresh(false);
            }
        })
        // Sent right after the request starts, so notices are marked read whether the load
        // succeeds or fails.
        markNoticesRead()
    }


    private fun markNoticesRead() {
        // 获取消息管理器实例
        if (loadHandle == null) {
            loadHandle = SingleChatManager.getInstance(mContext).obtainClientWithForeground(null, true);
        }
        // If no client was obtained, the call is skipped and retried on the next load.
        loadHandle?.markRead(100,1,null)
    }

    override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // Finishes at once without requesting anything, so load-more never adds items; this
        // parameter shadows the field of the same name.
        refreshLayout.finishLoadMore()

    }
    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        loadData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reported once per fragment creation, not on each refresh.
        DynamicTrace.reportSecondExposure() // 页面加载时上报
    }
    /**
     * 导航到对应的动态详情页面
     * @param item 互动通知项，包含需要跳转的动态数据
     */
    private fun navigateToDynamicDetail(item: InteractionNoticeItem) {
        // Prevents a second detail page from being stacked when one is already the current
        // fragment.
        if (ManageFragmentHelper.getCurrentFragment() is DynamicDetailFragment) {
            Logger.d("TAGFragment2", "navigateToDynamicDetail has already detail exist " +AppForegroundUtil.describeState())
            return
        }
        // 1. 检查动态状态
        val dynamic = item.dynamic
        // A null dynamic also fails this check, since null is not equal to 1, and gets the same
        // toast; past the check, a missing comment or comment id is passed on as 0L.
        if (dynamic?.status != 1) { // 非正常状态
            ToastUtil.showToast("此动态已删除")
            return
        }

        // 2. 获取动态ID
        val dynamicId = dynamic.dynamicId

        // 3. 导航到对应的动态详情页面
        try {
            // 尝试导航到动态详情页面
            val fragment = (BundleRouter.getActionRouter<LiveActionRouter>("live")!!
                .fragmentAction as ILiveAppFragmentAction)
                .newDynamicDetailFragment(
                    dynamicId,
                    item.comment?.rootCommentId?:0L,
                    item.comment?.id?:0L
                )

            // 启动动态详情Fragment
            this.startFragment(fragment)
        } catch (e: Exception) {
            // A missing live router, a failed cast or any other routing exception is only printed,
            // and no page opens.
            e.printStackTrace()
        }
    }

    /**
     * 打开用户个人空间页面
     * @param uid 用户ID
     */
    private fun openUserSpace(uid: Long) {
        try {
            // 尝试导航到用户个人空间
            val fragment = (BundleRouter.getActionRouter<LiveActionRouter>("live")!!
                .fragmentAction as ILiveAppFragmentAction)
                .newUserSpaceFragment(uid)
            // 启动用户个人空间Fragment
            this.startFragment(fragment)
        } catch (e: Exception) {
            // As in navigateToDynamicDetail, exceptions are printed and the tap has no visible
            // effect.
            e.printStackTrace()
        }
    }
}
