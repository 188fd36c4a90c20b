/*
 * Shows a paged list of contacts filtered by mutual, following or follower relation, driven by the
 * state flows of ContactFriendViewModel. initUi creates the view model and then binds views, which
 * builds the adapter. loadData then subscribes to the flows and requests the first page, so the
 * adapter must exist before observeViewModel runs. Each flow emission pushes data, button
 * highlight, refresh completion or errors into the views, and updateContentVisibility switches
 * between the list and the empty view from the view model's current values. Chat and search taps
 * are forwarded to a ChatVoiceCallback set from outside.
 */
package com.obratec.ting.android.live.common.lib.chat

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contact.ContactFriendViewModel
import app.contact.ContactFriendViewModel.FilterType
import app.stats2.ToastUtil
import com.handmark.pulltorefresh.library.PullToRefreshBase
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.manager.bundleframework.route.action.chat.IChatFunctionAction
import com.obratec.ting.android.host.view.TingListLoadMoreRecyclerView
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.chat.adapter.ContactFriendAdapter
import com.obratec.ting.android.live.common.lib.chat.model.ContactUserInfo
import com.obratec.ting.android.live.common.lib.utils.LiveRouterUtil
import com.obratec.ting.android.xmutil.Logger
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import login.UserInfoManager

/**
 * 联系人列表Fragment（基于MVVM架构）
 */
class ContactFriendListFragment : BaseFragment2() {

    /**
     * Assigned in initUi; every other method reads it, so none of them may run before initUi.
     */
    private lateinit var viewModel: ContactFriendViewModel
    /**
     * Built in bindViews but attached to the list only later in a posted setupAdapter; the
     * observers in loadData call it directly, whether or not it is attached yet.
     */
    private lateinit var adapter: ContactFriendAdapter

    // UI 组件
    private lateinit var pullToRefreshRecyclerView: TingListLoadMoreRecyclerView
    private lateinit var recyclerView: RecyclerView
    private lateinit var btnMutualFollow: TextView
    private lateinit var btnFollowing: TextView
    private lateinit var btnFollower: TextView

    // 空内容视图
    private var noContentView: View? = null
    private var loginTextView: TextView? = null
    private var contentTitleView: TextView? = null

    /**
     * Stays null until setListener is called; every use goes through ?., so search and chat taps
     * do nothing while it is unset.
     */
    private var listener: IChatFunctionAction.ChatVoiceCallback? = null

    companion object {
        private const val TAG = "ContactFriendListFragment"

        fun newInstance(): ContactFriendListFragment {
            return ContactFriendListFragment()
        }
    }

    override fun getPageLogicName(): String {
        return "ContactFriendListFragment"
    }

    override fun getContainerLayoutId(): Int {
        return R.layout.live_fragment_related_session_list
    }

    /**
     * The view model must be created before bindViews, because bindViews reads
     * filterTypeFlow.value for the adapter and updateContentVisibility reads the contacts and
     * loading values.
     */
    override fun initUi(savedInstanceState: Bundle?) {
        // 创建ViewModel
        viewModel = ContactFriendViewModel()

        // 绑定视图
        bindViews()
    }

    /**
     * Collectors run in viewLifecycleOwner.lifecycleScope, so they stop when the view is
     * destroyed.
     */
    override fun loadData() {
        // 订阅ViewModel数据
        observeViewModel()

        // 首次加载数据
        viewModel.loadFirstPage()
    }

    override fun onResume() {
        super.onResume()
        Logger.d(TAG, "onResume")
        // Re-evaluated on every resume because updateEmptyText reads the login state, which can
        // change while this page is not in front.
        updateContentVisibility()
    }

    /**
     * 绑定视图
     */
    private fun bindViews() {
        // 绑定筛选按钮
        btnMutualFollow = findViewById(R.id.btn_mutual_follow)
        btnFollowing = findViewById(R.id.btn_following)
        btnFollower = findViewById(R.id.btn_follower)

        // 初始化按钮状态
        selectButton(btnMutualFollow)

        // 设置筛选按钮点击事件
        btnMutualFollow.setOnClickListener {
            selectFilter(FilterType.MUTUAL)
        }

        btnFollowing.setOnClickListener {
            selectFilter(FilterType.FOLLOWING)
        }

        btnFollower.setOnClickListener {
            selectFilter(FilterType.FOLLOWER)
        }

        // 绑定搜索按钮
        findViewById<ImageView>(R.id.btn_search).setOnClickListener {
            // A logged-out user is sent to login instead of the callback; a logged-in user
            // triggers the callback's onFinish.
            if (!UserInfoManager.isLoggedIn()) {
                UserInfoManager.loginWithDefault(requireContext())
            } else {
                listener?.onFinish()
            }
        }

        // 绑定下拉刷新列表
        pullToRefreshRecyclerView = findViewById(R.id.recycler_view)

        // 仅支持下拉刷新
        pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START)

        // 配置RecyclerView
        recyclerView = pullToRefreshRecyclerView.refreshableView as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // 创建Adapter
        adapter = ContactFriendAdapter(
            context = requireContext(),
            filterType = viewModel.filterTypeFlow.value,
            onItemClick = { openProfile(it) },
            onChatClick = { openChat(it) },
            onFollowClick = { followUser(it) }
        )
        // 延后设置Adapter
        recyclerView.post {
            setupAdapter()
        }

        // 绑定空内容视图
        noContentView = findViewById(R.id.no_content_view)
        noContentView?.let {
            it.findViewById<ImageView>(R.id.image_no_content).setImageResource(R.drawable.live_ic_no_chat_msg)
            loginTextView = it.findViewById(R.id.live_tv_login)
            contentTitleView = it.findViewById(R.id.tv_no_content_title)
            loginTextView?.setOnClickListener {
                UserInfoManager.loginWithDefault(requireContext())
            }
        }

        // 初始化空内容视图可见性
        updateContentVisibility()
    }

    /**
     * 设置Adapter
     */
    private fun setupAdapter() {
        // Skips setup if the fragment is no longer attached, since requireContext-based work and
        // listeners would target a dead page.
        if (!isAdded) return

        // The same adapter instance is handed to both setAdapter and setRealAdapter.
        pullToRefreshRecyclerView.setAdapter(adapter)
        pullToRefreshRecyclerView.setRealAdapter(adapter)

        // 设置刷新监听
        pullToRefreshRecyclerView.setOnRefreshLoadMoreListener(object :
            PullToRefreshRecyclerView.b_2 {
            override fun onRefresh() {
                Logger.d(TAG, "下拉刷新")
                viewModel.refresh()
            }

            // When hasMore is true, the next page is requested. Otherwise no request is made, and
            // onRefreshComplete is posted after 300 ms so the pending indicator is still cleared.
            override fun n0() {
                if (viewModel.hasMore.value) {
                    Logger.d(TAG, "加载更多")
                    viewModel.loadNextPage()
                } else {
                    Logger.d(TAG, "没有更多数据")
                    pullToRefreshRecyclerView.postDelayed({
                        pullToRefreshRecyclerView.onRefreshComplete()
                    }, 300)
                }
            }
        })
    }

    /**
     * 观察ViewModel数据
     */
    private fun observeViewModel() {
        // 观察联系人列表变化
        viewModel.contacts
            .onEach { contacts ->
                Logger.d(TAG, "联系人列表更新，共 ${contacts.size} 条")
                // The list is replaced first, so updateContentVisibility then sees the new
                // contacts value.
                adapter.setData(contacts)
                updateContentVisibility()
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // 观察筛选类型变化
        viewModel.filterTypeFlow
            .onEach { filterType ->
                Logger.d(TAG, "筛选类型变化: ${filterType.label}")
                // Keeps the button highlight and the adapter's per-item rendering in step with the
                // same filter value.
                updateFilterButtons(filterType)
                // 更新Adapter的筛选类型
                adapter.setFilterType(filterType)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // 观察加载状态
        viewModel.loading
            .onEach { isLoading ->
                Logger.d(TAG, "加载状态: $isLoading")
                // Only the end of loading is handled: while loading, updateContentVisibility keeps
                // the list visible anyway.
                if (!isLoading) {
                    updateContentVisibility()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // 观察下拉刷新状态
        viewModel.refreshing
            .onEach { isRefreshing ->
                if (!isRefreshing) {
                    // The end of a pull-to-refresh resets the pull header.
                    pullToRefreshRecyclerView.onRefreshComplete()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // 观察加载更多状态
        viewModel.loadingMore
            .onEach { isLoadingMore ->
                if (!isLoadingMore) {
                    // The end of a page load calls the same completion as refresh, which resets
                    // the footer state.
                    pullToRefreshRecyclerView.onRefreshComplete()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // 观察错误信息
        viewModel.errorMessage
            .onEach { errorMessage ->
                if (!errorMessage.isNullOrEmpty()) {
                    // Null or empty messages are ignored, so a cleared error shows no toast.
                    Logger.d(TAG, "错误信息: $errorMessage")
                    ToastUtil.showFailToast(errorMessage)
                    updateContentVisibility()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // 观察是否有更多数据
        viewModel.hasMore
            .onEach { hasMore ->
                pullToRefreshRecyclerView.setHasMore(hasMore)
                // setHasMore is updated on every emission; the end footer is shown only when no
                // more pages remain.
                if (!hasMore) {
                    pullToRefreshRecyclerView.showFooterEnd()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * 打开聊天
     */
    private fun openChat(contactUserInfo: ContactUserInfo) {
        Logger.d(TAG,
            "点击联系人: uid=${contactUserInfo.uid}, nickname=${contactUserInfo.nickname}"
        )

        // Keys read by the chat receiver; a null logoPic is sent as an empty string, and the
        // conversation is marked as a non-official account.
        val bundle = Bundle().apply {
            putLong("toUid", contactUserInfo.uid)
            putString("title", contactUserInfo.nickname)
            putString("avatar_url", contactUserInfo.logoPic ?: "")
            // 标记为普通用户私聊
            putBoolean("isOfficialAccount", false)
        }

        listener?.onReceive(bundle)
    }

    /**
     * 选择筛选类型
     */
    private fun selectFilter(filterType: FilterType) {
        // 如果点击已选中的按钮，忽略
        if (viewModel.filterTypeFlow.value == filterType) {
            // A repeat tap on the active filter makes no setFilterType call.
            Logger.d(TAG, "点击已选中按钮: ${filterType.label}，忽略")
            return
        }

        // 切换筛选
        viewModel.setFilterType(filterType)
    }

    /**
     * 设置监听器
     */
    fun setListener(callback: IChatFunctionAction.ChatVoiceCallback?) {
        listener = callback
    }

    /**
     * 关注联系人用户
     */
    private fun followUser(contactUserInfo: ContactUserInfo) {
        // The hosting activity is passed to the view model along with the uid.
        Logger.d(TAG, "关注用户: uid=${contactUserInfo.uid}, nickname=${contactUserInfo.nickname}")
        viewModel.followUser(requireActivity(), contactUserInfo.uid)
    }

    /**
     * 点击联系人卡片进入个人空间页
     */
    private fun openProfile(contactUserInfo: ContactUserInfo) {
        Logger.d(TAG, "点击 item 跳转个人页: uid=${contactUserInfo.uid}")
        // Contacts whose relation is DELETE do not open a profile page.
        if (contactUserInfo.relationType == ContactUserInfo.RelationType.DELETE) {
            return
        }
        // Opens the anchor space page for this uid.
        startFragment(LiveRouterUtil.getAnchorSpaceFragment(contactUserInfo.uid, 0))
    }

    /**
     * 更新筛选按钮状态
     */
    private fun updateFilterButtons(filterType: FilterType) {
        // 先取消所有按钮的选中状态
        unselectButton(btnMutualFollow)
        // Clears all three buttons and then selects exactly one; the when covers all three filter
        // values, so one button is always highlighted afterwards.
        unselectButton(btnFollowing)
        unselectButton(btnFollower)

        // 选中当前按钮
        when (filterType) {
            FilterType.MUTUAL -> selectButton(btnMutualFollow)
            FilterType.FOLLOWING -> selectButton(btnFollowing)
            FilterType.FOLLOWER -> selectButton(btnFollower)
        }
    }

    /**
     * 更新内容可见性
     */
    private fun updateContentVisibility() {
        // Example: with empty contacts and loading true, the list stays visible; with empty
        // contacts and loading false, the empty view is shown and its text refreshed.
        val hasData = viewModel.contacts.value.isNotEmpty()
        val isLoading = viewModel.loading.value

        if (hasData || isLoading) {
            pullToRefreshRecyclerView.visibility = View.VISIBLE
            noContentView?.visibility = View.GONE
        } else {
            pullToRefreshRecyclerView.visibility = View.GONE
            noContentView?.visibility = View.VISIBLE
            updateEmptyText()
        }
    }

    /**
     * 更新空内容文本
     */
    private fun updateEmptyText() {
        // Returns early if the empty view or either text view was not found.
        val loginView = loginTextView ?: return
        val titleView = contentTitleView ?: return

        val isLoggedIn = UserInfoManager.isLoggedIn()

        // A logged-in user gets a message matched to the current filter, with the login link
        // hidden; a logged-out user gets the login prompt with the link shown.
        if (isLoggedIn) {
            loginView.visibility = View.GONE
            val filterType = viewModel.filterTypeFlow.value
            val text = when (filterType) {
                FilterType.MUTUAL -> "暂无互关好友"
                FilterType.FOLLOWING -> "暂未关注其他用户"
                FilterType.FOLLOWER -> "暂无粉丝"
            }
            titleView.setText(text)
        } else {
            loginView.visibility = View.VISIBLE
            titleView.setText("登录后查看联系人")
        }
    }

    /**
     * 设置按钮选中样式
     */
    private fun selectButton(button: TextView) {
        // Selection is shown through both isSelected (for any selector drawable) and an explicit
        // text color; unselectButton reverses both.
        button.isSelected = true
        button.setTextColor(ContextCompat.getColor(requireContext(), R.color.live_color_ff4477))
    }

    /**
     * 取消按钮选中样式
     */
    private fun unselectButton(button: TextView) {
        button.isSelected = false
        button.setTextColor(ContextCompat.getColor(requireContext(), R.color.live_color_444444))
    }
}
