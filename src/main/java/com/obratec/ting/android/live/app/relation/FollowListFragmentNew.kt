/*
 * Shows one paged list of anchors for a user: type 0 is the "关注" list and type 1 is the "粉丝" list,
 * with pull-to-refresh and load-more. initUi reads uid, type and from from the arguments, builds
 * the adapter, and adds a no-follow header and a filter-tip footer. loadData, onRefresh and n0 all
 * go through loadPage, which checks the shared loading flag and then calls requestMemberList. Each
 * reply goes to onDataLoaded; on page 1 it clears the adapter and chooses between the list, the
 * no-follow header and the empty view, then it appends rows and updates the load-more and footer
 * state. A goto-top listener is registered on resume or when the tab becomes visible, and removed
 * on pause.
 */
package com.obratec.ting.android.live.app.relation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import callback.ResultCallback
import app.live.res3.LiveViewIds
import app.stats2.DensityUtils
import app.stats2.ToastUtil
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.fragment.BaseFragment
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.model.anchor.Anchor
import com.obratec.ting.android.host.model.base.ListModeBase
import com.obratec.ting.android.host.util.XmRequestPage
import com.obratec.ting.android.xmliveappmyspace.R
import login.UserInfoManager
import app.chat.message.StatefulClickHost
import app.pay.PayRequest

import java.util.HashMap

class FollowListFragmentNew : BaseFragment2(false, null), PullToRefreshRecyclerView.b_2, View.OnClickListener {
    private var emptyViewStub: ViewStub? = null
    private var emptyView: View? = null
    private var listView: PullToRefreshRecyclerView? = null
    private var adapter: AttentionMemberAdapterNew? = null
    private var noFollowLayout: LinearLayout? = null
    private var footerView: View? = null
    private var filterTipView: View? = null

    /**
     * uid, type and from are filled in readArguments; a uid of 0 makes isOwnerPage false.
     */
    private var uid: Long = 0L
    private var type = 0
    private var from = 0
    /**
     * Set by loadPage and cleared when a reply is handled; while it is true, loadData, onRefresh,
     * n0 and loadPage all return at once, so only one request runs at a time.
     */
    private var loading = false
    private var defaultPaddingPx = 0
    /**
     * Page number sent with each request; 1 means a fresh list, which makes onDataLoaded clear the
     * adapter and check the empty state again.
     */
    private var pageId = 1
    private var needRefresh = true
    private var pageVisible = true
    private var tabTitle = ""
    private var firstLoad = true
    /**
     * Kept in a field so that onPause removes the same listener instance that registerGotoTop
     * added.
     */
    private val gotoTopClickListener = StatefulClickHost.ClickListener { view -> scrollListToTop(view) }

    private fun setAdapterData(
        anchorFollowMemberAdapterNew: AttentionMemberAdapterNew,
        list: List<Anchor>?,
        memberType: Int,
        totalCount: Int
    ) {
        // The count header is added only for types 0 and 1, for a logged-in user, with a non-empty
        // page and a positive total, and not when the adapter's item at position 0 is already an
        // Int.
        if (!list.isNullOrEmpty() && anchorFollowMemberAdapterNew.getItem(0) !is Int && totalCount > 0 && (type == 1 || type == 0) && UserInfoManager.isLoggedIn()) {
            anchorFollowMemberAdapterNew.addCountHeader(totalCount)
        }
        anchorFollowMemberAdapterNew.addItems(list, memberType)
    }

    private fun updateLoadMoreState(data: ListModeBase<Anchor>?) {
        // A null reply counts as having no more pages.
        val isLoadMore = data?.isHasMore ?: false
        // The filter tip is only ever turned on here; nothing on this path hides it again.
        if (data != null && data.isHasFilteredUser) {
            if (filterTipView?.visibility != View.VISIBLE) {
                updateFilterTipVisibility(filterTipView, View.VISIBLE)
            }
        }
        // For type 0 only the load-more flag is set; other types also show the end footer once the last page
        // is reached.
        if (type == 0) {
            listView?.s(isLoadMore)
        } else {
            listView?.apply {
                s(isLoadMore)
                if (!isLoadMore) {
                    showFooterEnd()
                }
            }
        }
    }

    /**
     * Example: on the owner's type 0 list with totalCount 0, the first branch shows the no-follow
     * header and keeps the list, while another user's empty list falls through to the bottom and
     * shows the empty view; visibility 0 and 8 are View.VISIBLE and View.GONE.
     */
    private fun updateEmptyState(totalCount: Int) {
        if (totalCount != 0 || isSelfFollowingEmpty()) {
            // Reaching this point as a non-owner means totalCount is non-zero, so the list is
            // shown.
            if (!isOwnerPage()) {
                listView?.setVisibility(0)
                noFollowLayout?.setVisibility(8)
                return
            }
            when (type) {
                0 -> {
                    noFollowLayout?.setVisibility(
                        if (totalCount == 0) 0 else 8
                    )
                }
                1 -> {
                    noFollowLayout?.setVisibility(8)
                }
                else -> showEmptyView()
            }
            return
        }
        // With nothing to list, load-more stops, the loading state ends and the empty view
        // replaces the list.
        listView?.s(false)
        onPageLoadingCompleted(BaseFragment.PageState2.OK)
        showEmptyView()
    }

    private fun onDataLoaded(data: ListModeBase<Anchor>?) {
        if (pageId == 1) {
            adapter?.clearItems()
            val totalCount = data?.totalCount ?: 0
            updateEmptyState(totalCount)
            // The owner's type 0 page continues even with a total of 0, so the list and its
            // no-follow header stay on screen.
            if (totalCount == 0 && !isSelfFollowingEmpty()) {
                return
            }
        }
        // Rows are appended on every page; only on page 1 were the old rows cleared first.
        adapter?.let { setAdapterData(it, data?.list, type, data?.totalCount ?: 0) }
        onPageLoadingCompleted(BaseFragment.PageState2.OK)
        updateLoadMoreState(data)
        listView?.setVisibility(0)
        emptyView?.setVisibility(8)
    }


    private fun shouldShowNoFollow(): Boolean {
        return isSelfFollowingEmpty()
    }

    private fun addFilterTipFooter() {
        // The footer is wrapped in a container with a minimum height of 1, and the container is
        // what goes to the list, so footerView can be set to GONE while the container stays
        // attached.
        val container = RelativeLayout(mContext).apply { setMinimumHeight(1) }
        footerView = LayoutInflater.from(mContext).inflate(
            R.layout.live_layout_follow_list_footer,
            container,
            false
        )
        filterTipView = footerView?.findViewById(LiveViewIds.main_ll_filter_tip)
        container.addView(footerView)
        listView?.l(container)
    }

    private fun addNoFollowHeader() {
        // Inflated with the list as the parent for layout params but not attached; noFollowLayout
        // is kept so updateEmptyState can toggle it.
        val header = LayoutInflater.from(mContext).inflate(
            R.layout.live_layout_follow_list_header,
            listView,
            false
        )
        noFollowLayout = header.findViewById(LiveViewIds.main_lay_no_follow)
        listView?.m(header)
    }

    private fun isSelfFollowingEmpty(): Boolean {
        // Depends only on ownership and type, not on whether any data has loaded.
        return isOwnerPage() && type == 0
    }

    private fun requestMemberList() {
        val params = HashMap<String, String>()
        params["toUid"] = uid.toString()
        params["pageId"] = pageId.toString()
        params["pageSize"] = "100"
        params["device"] = "android"
        PayRequest.getFollowList(params, object : ResultCallback<ListModeBase<Anchor>> {
            override fun onSuccess(data: ListModeBase<Anchor>?) {
                // If the fragment can no longer update its UI, the reply is dropped.
                if (!canUpdateUi()) {
                    return
                }
                if (pageId == 1) {
                    // On page 1 the request id is reset, using one value for type 1 and another
                    // for every other type.
                    XmRequestPage.resetRequestId(if (type == 1) 3001 else 3002)
                }
                // loading stays true until the deferred block runs, so a refresh or load-more
                // during the animation is still rejected.
                doAfterAnimation {
                    loading = false
                    onDataLoaded(data)
                }
            }

            override fun onError(code: Int, message: String) {
                // Cleared before the UI check, so a failed request does not leave loading set.
                loading = false
                if (!canUpdateUi()) {
                    return
                }

                // Code 92 keeps the list on screen, stops load-more and shows the server message
                // as a toast; any other code hides the list and shows the network-error page
                // state.
                if (code == 92) {
                    listView?.s(false)
                    onPageLoadingCompleted(BaseFragment.PageState2.OK)
                    ToastUtil.showToast(message)
                } else {
                    listView?.setVisibility(8)
                    onPageLoadingCompleted(BaseFragment.PageState2.NETWOEKERROR)
                }
            }
        }, type, from)
    }

    // 轻点回到顶部
    private fun scrollListToTop(view: View?) {
        // Jumps straight to position 0 without animating.
        listView?.getRefreshableView()?.scrollToPosition(0)
    }

    private fun loadPage() {
        if (loading) {
            return
        }

        // The LOADING page state appears only while the adapter is empty, so a load-more or
        // refresh with rows already on screen keeps the list visible.
        if (adapter?.getItemCount() ?: 0 == 0) {
            onPageLoadingCompleted(BaseFragment.PageState2.LOADING)
        }
        loading = true
        requestMemberList()
    }

    private fun isOwnerPage(): Boolean {
        // True only when uid is non-zero, a user is logged in, and uid equals the logged-in user's
        // id.
        return uid != 0L && UserInfoManager.isLoggedIn() && uid == UserInfoManager.getUid2()
    }

    private fun registerGotoTop() {
        getiGotoTop()?.addOnClickListener(gotoTopClickListener)
    }

    override fun onClick(v: View?) {

    }

    override fun getContainerLayoutId(): Int {
        return R.layout.live_fra_follow_list_new
    }

    override fun getPageLogicName(): String {
        return "FollowListFragmentNew"
    }

    override fun initUi(savedInstanceState: Bundle?) {
        // Arguments must be read first, because the adapter and the owner checks below use uid and
        // type.
        readArguments()
        emptyViewStub = findViewById(LiveViewIds.main_layout_empty) as ViewStub?
        listView =
            findViewById(LiveViewIds.main_list_view) as PullToRefreshRecyclerView?
        listView?.let { listView ->
            listView.getRefreshableView()?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == 0) {
                        this@FollowListFragmentNew.onScrollIdle()
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val firstVisibleItemPosition =
                        (recyclerView.getLayoutManager() as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
                    // Goto-top turns on once the first visible row is at position 12 or later; for
                    // example, position 11 gives false and 12 gives true. Without a
                    // LinearLayoutManager the position is taken as 0.
                    getiGotoTop()?.setState(firstVisibleItemPosition >= 12)
                }
            })

            // Orientation 1 is vertical, not reversed.
            listView.getRefreshableView()?.setLayoutManager(LinearLayoutManager(mContext, 1, false))
            listView.setOnRefreshLoadMoreListener(this)
            // Created only after the list view is found, so the adapter gets the real RecyclerView
            // and the shouldShowNoFollow result for this uid and type.
            adapter = AttentionMemberAdapterNew(this, type, uid, shouldShowNoFollow(), listView.getRefreshableView())
            listView.setAdapter(adapter)
        }
        addNoFollowHeader()
        addFilterTipFooter()
        shouldShowNoFollow()

        defaultPaddingPx = DensityUtils.dpToPx(mContext, 70f)
    }

    override fun loadData() {
        if (loading) {
            return
        }
        needRefresh = true
        // Loads whatever page pageId currently names; onRefresh sets it to 1 first.
        loadPage()
        if (pageId == 1) {
            shouldShowNoFollow()
        }
        if (firstLoad) {
            firstLoad = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the scroll listener added in initUi once the view is gone.
        listView?.getRefreshableView()?.clearOnScrollListeners()
    }

    override fun n0() {
        // A load-more while a page is still loading is dropped before pageId is raised, so no
        // page is skipped.
        if (loading) {
            return
        }
        pageId++
        loadPage()
    }

    override fun onMyResume() {
        tabIdInBugly = 164641
        super.onMyResume()
        // Registered on every resume; onPause removes it.
        registerGotoTop()
    }

    override fun onPause() {
        super.onPause()
        getiGotoTop()?.removeOnClickListener(gotoTopClickListener)
    }

    override fun onRefresh() {
        // Dropped while a page is still loading, so that page's reply is not taken as page 1.
        if (loading) {
            return
        }
        needRefresh = true
        // pageId must be 1 before loadData so that onDataLoaded clears the old rows when the reply
        // arrives.
        pageId = 1
        adapter?.resetCounters()
        loadData()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            registerGotoTop()
        } else {
            // Hiding the tab runs onPause, which also removes the goto-top listener.
            onPause()
        }
    }

    private fun onScrollIdle() {
    }

    private fun readArguments() {
        // Missing arguments or keys give 0, so uid 0 means no user and type 0 is the default list.
        uid = arguments?.getLong("uid") ?: 0L
        type = arguments?.getInt("type") ?: 0
        from = arguments?.getInt("from") ?: 0
        tabTitle = if (type == 1) "粉丝" else "关注"
    }

    private fun updateFilterTipVisibility(view: View?, visibility: Int) {
        view?.setVisibility(visibility)

        // The footer and the bottom padding follow filterTipView's state, not the view argument.
        // When the tip is visible, the footer shows with 0 dp of padding; otherwise the footer is
        // gone and the padding is 70 dp.
        if (filterTipView?.visibility == View.VISIBLE) {
            footerView?.setVisibility(View.VISIBLE)
            listView?.getRefreshableView()?.setPadding(
                0,
                0,
                0,
                DensityUtils.dpToPx(BaseApplication.mAppInstance, 0f)
            )
        } else {
            footerView?.setVisibility(8)
            listView?.getRefreshableView()?.setPadding(
                0,
                0,
                0,
                DensityUtils.dpToPx(BaseApplication.mAppInstance, 70f)
            )
        }
    }

    private fun showEmptyView() {
        // Without a stub, nothing happens.
        val stub = emptyViewStub ?: return
        // A ViewStub can be inflated only once, so the inflated view is kept and reused on later
        // calls.
        if (emptyView == null) {
            emptyView = stub.inflate()
        }

        emptyView?.let { container ->
            val emptyText = container.findViewById<TextView>(LiveViewIds.main_tv_empty_content)
            // Types other than 0 and 1 keep the layout's own text.
            if (type == 0) {
                emptyText?.text = if (isOwnerPage()) "暂无关注" else "Ta很神秘，暂无关注"
            } else if (type == 1) {
                emptyText?.text = if (isOwnerPage()) "暂无粉丝" else "暂无粉丝，快去个人页关注Ta吧"
            }
            listView?.setVisibility(8)
            container.setVisibility(0)
        }
    }
}
