/*
 * Shows one list of new-follower notices, taken from the first page of ten, and lets the user open
 * a follower's profile, start a private chat or follow back from each row. initUi wires the
 * adapter's row callbacks, sets up the refresh layout and calls loadData. loadData swaps the
 * adapter contents and sets the page state from the response. Each load also marks the notices
 * read through a chat client that is obtained once and then kept in loadHandle. A successful
 * follow change and the fragment-pop hook both reload the whole list rather than editing one row.
 */
package com.obratec.ting.android.dynamic.fragment

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.live.res7.DrawableIds
import app.live.res7.LiveViewIds
import app.router.BundleRouter
import app.stats2.ToastUtil
import app.chat.bridge.SingleChatManager
import chatclient.ChatMessageManager
import callback.ResultCallback
import app.dynamic.time.DynamicTrace
import dynamic.NoticeRequest
import com.obratec.ting.android.R
import com.obratec.ting.android.dynamic.adapter.FansNoticeAdapter
import com.obratec.ting.android.dynamic.model.notification.FansNoticeItem
import com.obratec.ting.android.dynamic.model.notification.FansNoticeResponse
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.fragment.BaseFragment
import com.obratec.ting.android.host.activity.MainActivity
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.manager.account.AnchorFollowManage
import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveAppFragmentAction
import com.obratec.ting.android.host.manager.bundleframework.route.router.ChatActionRouter
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter

/**
 * 新的粉丝页面
 */
class FansNoticeFragment:BaseFragment2(),com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    // API请求
    private val noticeApi = NoticeRequest()
    /**
     * Null until the first markNoticesRead call fills it; later loads reuse the same client.
     */
    private var loadHandle: ChatMessageManager?=null

    // 成员变量
    private lateinit var recyclerView: RecyclerView
    private lateinit var refreshLayout: SmartRefreshLayout
    /**
     * Holds the only copy of the shown list; each successful load replaces all of its items at
     * once.
     */
    private val adapter = FansNoticeAdapter()

    /**
     * This page registers no listeners on the refresh layout, so onRefresh is never wired up here.
     */
    private fun initRefreshLayout() {
        refreshLayout = findViewById(LiveViewIds.notice_refresh_layout)
        // 配置刷新控件
        refreshLayout.setEnableLoadMore(false);
        // With both pulls turned off, the list changes only through loadData calls made in code.
        refreshLayout.setEnableRefresh(false);
    }

    override fun getContainerLayoutId(): Int {
        return R.layout.live_fra_fans_notice
    }
    override fun getPageLogicName(): String? {
        return FansNoticeFragment::class.java.simpleName
    }

    override fun initUi(savedInstanceState: Bundle?) {
        // 初始化UI组件
        // 初始化标题
        findViewById<TextView>(LiveViewIds.title_tv).text = "新的粉丝"

        // 初始化RecyclerView
        recyclerView = findViewById(LiveViewIds.notice_rv_fans)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        // 初始化回调
        adapter.uidCallback = { uid ->
            openUserSpace(uid)
        }
        adapter.chatCallback = { item ->
            openChat(item)
        }
        adapter.followClickCallback = { item ->
            toggleFollow(item)
        }
        // Tapping a row and tapping its avatar both lead to the same profile page.
        adapter.itemClickCallback = { item ->
            openUserSpace(item.uid)
        }
        setNoContentImageView(DrawableIds.live_common_icon_base_empty_xiaoya)
        setNoContentTitle("暂无人关注")
        // 初始化刷新控件
        initRefreshLayout()

        // 加载数据
        loadData()
    }

    /**
     * Always requests page 1 with size 10, so only what the server returns for that first page is
     * ever shown.
     */
    override fun loadData() {
        onPageLoadingCompleted(BaseFragment.PageState2.LOADING);
        // 加载数据逻辑
        noticeApi.getFansNotices(1, 10, object : ResultCallback<FansNoticeResponse> {
            // A null response, a null list and an empty list all end in NOCONTENT, and in those
            // cases the adapter keeps the items it showed before.
            override fun onSuccess(data: FansNoticeResponse?) {
                // 成功加载数据
                if (data?.data != null && data.data.isNotEmpty()) {
                    // 数据加载成功并且data.data列表中有至少一条数据
                    adapter.replaceItems(data.data)
                    onPageLoadingCompleted(BaseFragment.PageState2.OK);
                } else {
                    // 数据为空或data.data列表为空
                    // 执行相应的操作，例如显示空状态视图等
                    onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT);
                }
            }

            // Any error code gives NETWOEKERROR, and the adapter items are left as they were.
            override fun onError(code: Int, message: String?) {
                // 加载数据失败
                // code: 错误码
                // message: 错误信息
                onPageLoadingCompleted(BaseFragment.PageState2.NETWOEKERROR);
            }
        })
        // Called right after the request is sent, not inside its callbacks, so notices are marked
        // read even when the load fails.
        markNoticesRead()
    }

    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        loadData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reported once per fragment creation, not on each reload.
        DynamicTrace.reportThirdExposure() // 页面加载时上报
    }

    /**
     * 处理关注/取关逻辑
     * @param item 通知项数据
     */
    private fun toggleFollow(item: FansNoticeItem) {
        // 关注类型为1或2时传入true
        val isFollowed = when (item.followType) {
            // Example: followType 2 gives true, while 0 or any value other than 1 and 2 gives
            // false; that flag is passed to followAnchor as isFollowed.
            1, 2 -> true
            else -> false
        }

        AnchorFollowManage.followAnchor(
            activity,
            item.uid,
            isFollowed,
            12,
            0,
            object : ResultCallback<Boolean> {
                override fun onSuccess(result: Boolean?) {
                    // Skips the reload if the fragment can no longer update its views by the time
                    // the result arrives.
                    if (canUpdateUi()) {
                        val follow = (result == true)
                        // Only a result of true maps to 1; false and null both map to 0, though
                        // the reload ignores both arguments.
                        onFollowStateChanged(item.uid, if (follow) 1 else 0)
                    }
                }

                // Falls back to fixed text when the error carries no message; the list is not
                // reloaded on this path.
                override fun onError(code: Int, message: String?) {
                    // 显示错误提示
                    ToastUtil.showToast(message?: "操作失败")
                }
            },
            false
        )
    }

    /**
     * 关注状态改变时的回调
     * @param uid 用户ID
     * @param newFollowType 新的关注类型：0-未关注，1-已关注
     */
    private fun onFollowStateChanged(uid: Long, newFollowType: Int) {
        // 重新加载列表
        loadData()
    }
    /**
     * 打开用户个人空间页面
     * @param uid 用户ID
     */
    private fun openUserSpace(uid: Long) {
        // If the live router is absent, the !! throws; that, a failed cast or any other exception
        // is caught and only printed, so the tap shows nothing.
        try {
            // 尝试导航到用户个人空间
            val fragment = (BundleRouter.getActionRouter<LiveActionRouter>("live")!!
                .fragmentAction as ILiveAppFragmentAction)
                .newUserSpaceFragment(uid)

            // 启动用户个人空间Fragment
            this.startFragment(fragment)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 打开私信页面
     * @param item 通知项数据
     */
    private fun openChat(item: FansNoticeItem) {
        try {
            // Unlike openUserSpace, this uses safe calls, so a missing chat router leaves fragment
            // null and nothing opens.
            val chatFragmentAction = BundleRouter.getActionRouter<ChatActionRouter>("chat")?.fragmentAction
            val fragment = chatFragmentAction?.newTalkViewFragment(item.uid, item.nickname, "")
            if (fragment != null) {
                // Prefers the hosting activity and falls back to the application's main activity;
                // if neither is a MainActivity, the chat is not opened.
                val activity = this.activity as? MainActivity
                    ?: (BaseApplication.getMainActivity() as? MainActivity)
                activity?.startFragment(fragment)
            }
        } catch (e: Exception) {
           // Any exception during routing shows a fixed toast instead of a printed stack trace.
           ToastUtil.showToast("打开私信失败")
        }
    }

    /**
     * 标记接收到的消息为已读状态
     */
    private fun markNoticesRead() {
        // 获取消息管理器实例
        if (loadHandle == null) {
            // Fetched lazily on first use, then shared by every later call.
            loadHandle = SingleChatManager.getInstance(mContext).obtainClientWithForeground(null, true);
        }
        // If obtaining the client gave null, marking is skipped, and it is tried again on the next
        // load because loadHandle stays null.
        loadHandle?.markRead(101,1,null)
    }

    override fun onPreFragmentPopFromStack(lastFragment: Fragment?) {
        super.onPreFragmentPopFromStack(lastFragment)
        // Runs after the base handling and reloads the list, which also marks the notices read
        // again.
        loadData()
    }
}
