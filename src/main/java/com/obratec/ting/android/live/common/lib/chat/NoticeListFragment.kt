/*
 * Shows a list of notice sessions: the view model's sessions flow fills a RecyclerView adapter and
 * switches between the list and an empty view that carries a login hint. A tap on a session that
 * SessionFilter marks as system opens a fragment from the chat router, a tap on id 100, 101 or 102
 * opens a fragment from the live router, and any other tap does nothing. A long press opens a
 * one-item menu whose delete either removes that one session or, for system sessions, deletes a
 * fixed set of child ids and reports once every callback has returned. initUi creates the view
 * model and session manager before the views are built and observed, and onDestroyView releases
 * the manager and resets the version marker.
 */
package com.obratec.ting.android.live.common.lib.chat

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.chat.bridge.PrivateSessionManager
import app.chat.bridge.SingleChatManager
import app.chat.callback.ChatContactManager
import app.chat.util.SessionFilter
import app.contact.ChatSessionListViewModel2
import app.fragment.FragmentActionProvider
import app.resources2.DrawableIds
import app.resources2.ViewIds
import app.router.BundleRouter
import app.stats2.ToastUtil
import com.handmark.pulltorefresh.library.PullToRefreshBase
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView
import com.obratec.ting.android.framework.view.dialog.MenuDialog
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.manager.bundleframework.route.action.chat.IChatFragmentAction
import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveAppFragmentAction
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter
import com.obratec.ting.android.host.dramero.model.session.IMChatSession
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.xmutil.Logger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import login.UserInfoManager
import callback.ResultCallback
import chatclient.ChatMessageManager

/**
 * 通知列表Fragment
 */
class NoticeListFragment : BaseFragment2() {

    companion object {
        fun createFragment(): NoticeListFragment {
            return NoticeListFragment()
        }
    }

    /**
     * Set in initUi. It must exist before observeSessions, which reads its sessions flow.
     */
    private lateinit var viewModel: ChatSessionListViewModel2
    private lateinit var pullToRefreshRecyclerView: PullToRefreshRecyclerView
    private lateinit var adapter: SessionRecyclerAdapter
    private var noContentView: View? = null
    private var loginTextView: TextView? = null
    private var titleTextView: TextView? = null
    private var sessionManager: ChatMessageManager? = null
    private var menuDialog: MenuDialog? = null
    /**
     * Holds the version of the last applied sessions snapshot, not a session id. Zero means
     * nothing has been applied yet.
     */
    private var currentSessionId: Long = 0

    override fun getPageLogicName(): String = "NoticeListFragment"

    override fun getContainerLayoutId(): Int = R.layout.live_fragment_notice_list

    /**
     * Left empty because data arrives only through the flow collected in observeSessions.
     */
    override fun loadData() {}

    override fun initUi(savedInstanceState: Bundle?) {
        viewModel = ChatSessionListViewModel2(requireContext())
        // Delete actions need this manager: while it is null, deleteSession returns without doing
        // anything.
        sessionManager = SingleChatManager.getInstance(requireContext()).obtainClientWithForeground(null, false)

        // initViews runs first because the collector writes to adapter and
        // pullToRefreshRecyclerView, which are lateinit and only assigned there.
        initViews()
        observeSessions()
    }

    /**
     * 初始化视图
     */
    private fun initViews() {
        pullToRefreshRecyclerView = findViewById(ViewIds.recycler_view) as PullToRefreshRecyclerView
        // Pull-to-refresh is turned off, so the list changes only when the flow emits.
        pullToRefreshRecyclerView.mode = PullToRefreshBase.Mode.DISABLED

        adapter = SessionRecyclerAdapter(requireContext(),
            { session ->
                Logger.d("NoticeListFragment", "通知点击: sessionId=${session.sessionId}")
                // The system check runs before the id switch, so it decides the route for every id
                // it matches.
                if (SessionFilter.isSystemSessionId(session.sessionId)) {
                    try {
                        val router = BundleRouter.getActionRouter<FragmentActionProvider>("chat")!!
                        val chatFragment = (router.fragmentAction as IChatFragmentAction).newFragmentByFid(2014)
                        startFragment(chatFragment)
                    } catch (e: Exception) { e.printStackTrace() }
                } else {
                    // 直播相关的通知会话
                    val targetFragment = when (session.sessionId) {
                        // Ids other than these three fall to else, giving null, and the tap is
                        // ignored.
                        100L -> {
                            (BundleRouter.getActionRouter<LiveActionRouter>("live")!!
                                .fragmentAction as ILiveAppFragmentAction).newInteractionNoticeFragment()
                        }
                        101L -> {
                            (BundleRouter.getActionRouter<LiveActionRouter>("live")!!
                                .fragmentAction as ILiveAppFragmentAction).newFansNoticeFragment()
                        }
                        102L -> {
                            (BundleRouter.getActionRouter<LiveActionRouter>("live")!!
                                .fragmentAction as ILiveAppFragmentAction).newDynamicNoticeFragment()
                        }
                        else -> null
                    }

                    targetFragment?.let { startFragment(it) }
                }
            },
            { session, position ->
                onSessionLongPressed(session, position)
                true
            },
            false
        )

        pullToRefreshRecyclerView.setAdapter(adapter)

        noContentView = findViewById(ViewIds.no_content_view)
        // If the layout has no empty view, the login and title views stay null and updateLoginHint
        // returns early.
        noContentView?.let { view ->
            val imageNoContent: ImageView = view.findViewById(ViewIds.image_no_content)
            imageNoContent.setImageResource(DrawableIds.live_ic_no_chat_msg)

            loginTextView = view.findViewById(ViewIds.live_tv_login)
            titleTextView = view.findViewById(ViewIds.tv_no_content_title)

            loginTextView?.setOnClickListener { UserInfoManager.loginWithDefault(requireContext()) }
        }
    }

    /**
     * 观察会话列表数据
     */
    private fun observeSessions() {
        // Runs in the view lifecycle scope and skips repeated versions. For example, emissions
        // with versions 3, 3, 4 apply only the first 3 and then 4.
        viewModel.sessions.onEach { data ->
            if (data.version == currentSessionId) return@onEach
            currentSessionId = data.version

            Logger.d("NoticeListFragment", "收到通知列表更新，共 ${data.sessions.size} 个")
            adapter.setData(data.sessions)

            val hasData = data.sessions.isNotEmpty()
            noContentView?.visibility = if (hasData) View.GONE else View.VISIBLE
            // The list and the empty view always get opposite visibility.
            pullToRefreshRecyclerView.visibility = if (hasData) View.VISIBLE else View.GONE

            // The hint is re-evaluated on every applied update because the empty view may have
            // just become visible.
            updateLoginHint()
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * 会话长按
     */
    private fun onSessionLongPressed(session: IMChatSession, position: Int) {
        Logger.d("NoticeListFragment", "长按通知会话: ${session.sessionId}")
        showSessionMenu(session, position)
    }

    /**
     * One dialog is created and reused. Items and listener are reset on every call, so the
     * listener captures the session that was pressed most recently.
     */
    private fun showSessionMenu(sessionInfo: IMChatSession, pos: Int) {
        val menuList = mutableListOf<String>()
        menuList.add("删除")

        if (menuDialog == null) {
            menuDialog = MenuDialog(activity, menuList)
        }
        menuDialog?.setItems(menuList)
        menuDialog?.setOnItemClickListener { view, item, position, id ->
            val title = menuDialog?.items?.get(position)
            if (TextUtils.equals(title, "删除")) {
                deleteSession(sessionInfo, pos)
            }
            menuDialog?.dismiss()
        }
        menuDialog?.show()
    }

    private fun deleteSession(session: IMChatSession, position: Int) {
        if (sessionManager == null) return

        if (SessionFilter.isSystemSessionId(session.sessionId)) {
            // 系统会话需要清除所有对应子会话数据
            deleteSystemSessions(session)
        } else {
            sessionManager?.deleteSession(session.sessionId, session.sessionType, object : ResultCallback<Boolean?> {
                override fun onSuccess(result: Boolean?) {
                    // Results can arrive after the fragment is detached. Without this guard,
                    // requireContext would throw.
                    if (!isAdded) return
                    ToastUtil.showSuccessToast("删除成功")
                    // The contact flag is cleared and the session event is sent only after a
                    // successful delete. A failed delete only shows a toast.
                    ChatContactManager.getInstance(requireContext()).setMyTarget(session.sessionId, false)
                    PrivateSessionManager.getInstance(requireContext()).onSessionEvent(1, session.sessionId, session.sessionType)
                }

                override fun onError(code: Int, message: String?) {
                    if (!isAdded) return
                    ToastUtil.showFailToast("删除失败")
                }
            })
        }
    }

    /**
     * 删除系统通知会话
     */
    private fun deleteSystemSessions(session: IMChatSession) {
        // 系统通知所包含的子会话ID
        val childSessionIds = longArrayOf(1L, 4L, 7L, 10011L)
        // Shared mutable counters that every BatchDeleteCallback updates, so the deletes can
        // report into one place.
        val successCount = Ref.IntRef()
        val doneCount = Ref.IntRef()
        val total = childSessionIds.size

        // Runs once, after the last callback arrives. Any success counts as overall success. For
        // example, with 1 success and 3 errors the success toast shows and events go out for all
        // four ids.
        val onAllDone: () -> Unit = {
            if (isAdded) {
                if (successCount.element > 0) {
                    ToastUtil.showSuccessToast("删除成功")
                    for (id in childSessionIds) {
                        PrivateSessionManager.getInstance(requireContext()).onSessionEvent(1, id, session.sessionType)
                    }
                } else {
                    ToastUtil.showFailToast("删除失败")
                }
            }
        }

        // All deletes are sent at once without waiting. Order does not matter, because whichever
        // callback brings doneCount to total triggers onAllDone.
        for (id in childSessionIds) {
            sessionManager?.deleteSession(id, session.sessionType, BatchDeleteCallback(successCount, doneCount, total, onAllDone, id))
        }
    }

    /**
     * Both paths increment doneCount and compare it with total, so onAllDone fires once if each
     * delete reports exactly once. Only onSuccess adds to successCount.
     */
    private class BatchDeleteCallback(
        private val successCount: Ref.IntRef,
        private val doneCount: Ref.IntRef,
        private val total: Int,
        private val onAllDone: () -> Unit,
        private val sessionId: Long
    ) : ResultCallback<Boolean?> {
        override fun onSuccess(result: Boolean?) {
            successCount.element++
            doneCount.element++
            if (doneCount.element == total) onAllDone()
        }

        override fun onError(code: Int, message: String?) {
            doneCount.element++
            Logger.d("NoticeListFragment", "系统通知子会话删除失败: sessionId=$sessionId, code=$code")
            if (doneCount.element == total) onAllDone()
        }
    }

    private fun updateLoginHint() {
        if (loginTextView == null || titleTextView == null) return

        // Login state decides both the login button's visibility and the empty-state title.
        if (UserInfoManager.isLoggedIn()) {
            loginTextView?.visibility = View.GONE
            if (titleTextView != null) {
                titleTextView?.text = "暂无通知"
            }
        } else {
            loginTextView?.visibility = View.VISIBLE
            if (titleTextView != null) {
                titleTextView?.text = "登录后查看你的通知消息"
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets the marker so that the next view's first emission is applied even when its
        // version is unchanged.
        currentSessionId = 0
        menuDialog?.dismiss()
        menuDialog = null
        // Releases the manager obtained in initUi and sets it to null, which disables deletion
        // until the view is recreated.
        sessionManager?.release(requireContext())
        sessionManager = null
    }

    override fun onMyResume() {
        super.onMyResume()
        // adapter is lateinit, so this check prevents an access error if resume happens before
        // initViews.
        if (::adapter.isInitialized) {
            adapter.refreshTimes()
        }
        // Login can change while the page is away, for example after loginWithDefault, so the hint
        // is refreshed on resume.
        updateLoginHint()
    }
}
