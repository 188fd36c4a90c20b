/*
 * Shows a list of newbie users, backed by one of two view models picked by the source type passed
 * to newInstance. initUi sets up the views, then collects the view model's state flow and effect
 * flow in lifecycleScope. Each state closes the refresh spinner, tells the listener about remain
 * times and jump URLs, and switches between the list and the empty view. Pull-to-refresh and the
 * list's load callbacks send Refresh or Retry intents. A say-hi success or chat click goes to a
 * parent LiveNewbieFragment, and closing the guide bar is saved in PreferenceStore.
 */
package com.obratec.ting.android.live.common.lib.chat

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.chat.newbie.LiveNewbieUiState
import app.chat.newbie.NewbieAction
import app.chat.newbie.NewbieEffect
import app.chat.newbie.NewbieSquareViewModel2
import app.chat.newbie.NewbieSquareViewModel
import app.resources2.ViewIds
import app.stats2.DensityUtils
import app.stats2.ToastUtil
import store.PreferenceStore
import com.handmark.pulltorefresh.library.PullToRefreshBase
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.view.TingListLoadMoreRecyclerView
import com.obratec.ting.android.host.view.rvlayoutmanager.LinearLayoutManagerWrapper
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.base.mvi.MviViewModel
import com.obratec.ting.android.live.common.lib.chat.adapter.LiveNewbieListAdapter
import com.obratec.ting.android.live.common.lib.chat.model.NewbieUserItem
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class LiveNewbieListFragment : BaseFragment2() {

    /**
     * Called from renderState. Remain times are reported only for source type 0, and a jump URL
     * whenever the state carries a non-empty one.
     */
    interface NewbieListener {
        fun onRemainTimesChanged(remain: Int)

        fun onJumpUrl(url: String)
    }

    /**
     * Read from the arguments set by newInstance. Missing arguments or a missing key give 0.
     */
    private val mSourceType by lazy { arguments?.getInt("data_source_type", 0) ?: 0 }
    private var mListener: NewbieListener? = null
    /**
     * Lazy, so the view model is built from the source type on first use. Type 1 gives
     * NewbieSquareViewModel and any other value gives NewbieSquareViewModel2. The instance lives
     * as long as the fragment object, so a recreated view reuses it.
     */
    private val mViewModel by lazy { createViewModel() }
    private var mGuideBar: View? = null
    /**
     * Set by loadData. setUserVisibleHint only sends an extra Refresh once this is true.
     */
    private var hasLoadData = false

    private fun createViewModel(): MviViewModel<LiveNewbieUiState, NewbieEffect> =
            when (mSourceType) { 1 -> NewbieSquareViewModel() else -> NewbieSquareViewModel2() }

    private lateinit var mUserRefreshView: TingListLoadMoreRecyclerView
    private lateinit var mNullView: LinearLayout
    private lateinit var mUserNullTv: TextView
    private lateinit var mInnerRecyclerView: RecyclerView
    private lateinit var mAdapter: LiveNewbieListAdapter

    fun setListener(l: NewbieListener?) {
        mListener = l
    }

    /**
     * Does nothing before initUi has bound the view. Enabling is queued with post, while disabling
     * takes effect at once.
     */
    fun setRefreshEnabled(enable: Boolean) {
        if (!::mUserRefreshView.isInitialized) return
        if (enable) {
            mUserRefreshView.post { enableRefresh() }
        } else {
            mUserRefreshView.setEnableRefresh(false)
        }
    }

    override fun getContainerLayoutId() = R.layout.live_chat_newbie_list_layout

    /**
     * Appends the source type, for example "LiveNewbieListFragment_1".
     */
    override fun getPageLogicName() = LiveNewbieListFragment::class.java.simpleName + "_" + mSourceType

    override fun initUi(savedInstanceState: Bundle?) {
        mUserRefreshView = findViewById(ViewIds.live_newbie_list_view)
        mNullView = findViewById(ViewIds.live_newbie_null_ll)
        mUserNullTv = findViewById(ViewIds.live_newbie_null_tips_tv)
        if (mSourceType == 1) {
            mUserNullTv.text = "暂无回复 \n快去和用户打招呼吧~"
        }
        val fragment = parentFragment
        val isFromMessage = when (fragment) { is LiveNewbieFragment -> fragment.isFromMessageTab() else -> false }
        // Margin in dp is 160 when the parent says it comes from the message tab, else 80,
        // including when the parent is not a LiveNewbieFragment. It is converted to px and applied
        // only if the params are FrameLayout.LayoutParams.
        val topMargin = if (isFromMessage) 160 else 80
        (mNullView.layoutParams as? FrameLayout.LayoutParams)?.let {
            it.topMargin = DensityUtils.dp2px(BaseApplication.mAppInstance, topMargin)
            mNullView.layoutParams = it
        }
        initGuideBar()
        initRecyclerView()
        // The views and adapter are set up before collecting starts. renderState also drops any
        // state that arrives while mAdapter is unset.
        observeStates()
        observeEffects()
    }

    override fun loadData() {
        // The flag is set before the first Refresh so later visibility changes refresh again.
        hasLoadData = true
        mViewModel.dispatchIntent(NewbieAction.Refresh)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mViewModel.onDestroy()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // Read before the super call. Becoming visible refreshes only if loadData had already run,
        // and the first load is left to loadData.
        val push = hasLoadData
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && push) {
            mViewModel.dispatchIntent(NewbieAction.Refresh)
        }
    }

    //region render
    private fun renderState(state: LiveNewbieUiState) {
        // States may arrive before the list has been set up
        if (!::mAdapter.isInitialized) return
        // Every state, including failures or empty lists, ends a running pull or load animation.
        mUserRefreshView.onRefreshComplete()
        if (mSourceType == 0) {
            mListener?.onRemainTimesChanged(state.remainTimes)
        }
        if (state.jumpUrl.isNotEmpty()) {
            mListener?.onJumpUrl(state.jumpUrl)
        }
        // With an empty list the empty view replaces the list, and the has-more flag is left
        // unchanged.
        if (state.userList.isNotEmpty()) {
            mUserRefreshView.visibility = View.VISIBLE
            mNullView.visibility = View.GONE
            mAdapter.setItems(state.userList)
            // On the last page, further loads are turned off and the no-more-data footer is shown.
            if (state.isLastPage) {
                mUserRefreshView.setHasMore(false)
                mUserRefreshView.showNoMoreData()
            } else {
                mUserRefreshView.setHasMore(true)
            }
        } else {
            mUserRefreshView.visibility = View.GONE
            mNullView.visibility = View.VISIBLE
        }
    }

    private fun handleEffect(e: NewbieEffect) {
        when (e) {
            is NewbieEffect.ShowToast -> ToastUtil.showToast(e.message)
            is NewbieEffect.SayHiSuccess -> forwardItemClick(e.newbieUser)
            is NewbieEffect.SayHiFailed -> ToastUtil.showToast(e.message)
        }
    }
    //endregion

    //region actions
    private fun initRecyclerView() {
        mInnerRecyclerView = mUserRefreshView.getRefreshableView()
        mAdapter = LiveNewbieListAdapter(mContext, mSourceType)
        // The adapter reports clicks back here. Say-hi goes through the remain-times check in
        // sayHi, while chat goes straight to the parent.
        mAdapter.sayHiClickListener = { pos, item -> sayHi(pos, item) }
        mAdapter.chatClickListener = { _, item -> forwardItemClick(item) }
        // Only pulling from the top starts a refresh.
        mUserRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START)
        mInnerRecyclerView.layoutManager = LinearLayoutManagerWrapper(mContext, RecyclerView.VERTICAL, false)
        mInnerRecyclerView.setHasFixedSize(true)
        mInnerRecyclerView.isNestedScrollingEnabled = true
        mUserRefreshView.adapter = mAdapter
        mUserRefreshView.setRealAdapter(mAdapter)
        mUserRefreshView.setOnRefreshLoadMoreListener(object : PullToRefreshRecyclerView.b_2 {
            override fun onRefresh() {
                val fragment = parentFragment
                // When the parent reports it is not at the top, the pull is closed at once and no
                // intent is sent.
                if (fragment is LiveNewbieFragment && !fragment.isAtTop()) {
                    mUserRefreshView.onRefreshComplete()
                    return
                }
                mViewModel.dispatchIntent(NewbieAction.Refresh)
            }

            override fun n0() {
                // On the last page no request is made, and the spinner is closed after a 300 ms
                // delay. Otherwise a Retry intent is sent.
                if (mViewModel.state.value.isLastPage) {
                    mUserRefreshView.postDelayed({ completeRefresh(this@LiveNewbieListFragment) }, 300)
                    return
                }
                mViewModel.dispatchIntent(NewbieAction.Retry)
            }

            private fun completeRefresh(fragment: LiveNewbieListFragment) {
                fragment.mUserRefreshView.onRefreshComplete()
            }
        })
    }

    private fun sayHi(position: Int, newbieUser: NewbieUserItem) {
        // Users already greeted are ignored. With 0 or fewer remaining tries a fail toast is shown
        // and no intent is sent, otherwise SayHi carries the item's position.
        if (newbieUser.hasSaidHi) return
        if (mViewModel.state.value.remainTimes <= 0) {
            ToastUtil.showFailToast("打招呼次数已用完，获取更多打招呼机会吧~")
        } else {
            mViewModel.dispatchIntent(NewbieAction.SayHi(position, newbieUser))
        }
    }

    private fun forwardItemClick(newbieUser: NewbieUserItem) {
        val fragment = parentFragment
        if (fragment != null && fragment is LiveNewbieFragment) {
            fragment.onUserGreeted(newbieUser)
        }
    }

    private fun observeEffects() {
        // Plain collect, so each one-off effect is handled in order.
        lifecycleScope.launch { mViewModel.effects.collect { handleEffect(it) } }
    }

    private fun observeStates() {
        // collectLatest, so a newer state cancels work still running for an older one.
        lifecycleScope.launch { mViewModel.state.collectLatest { renderState(it) } }
    }

    private fun enableRefresh() {
        if (::mUserRefreshView.isInitialized) {
            mUserRefreshView.setEnableRefresh(true)
        }
    }

    private fun initGuideBar() {
        mGuideBar = findViewById(ViewIds.live_newbie_guide_bar)
        // The guide bar is shown only for source type 0.
        if (mSourceType != 0) {
            mGuideBar?.visibility = View.GONE
            return
        }
        val dataStore = PreferenceStore.getInstance(mContext)
        // A null store counts as not dismissed, so the bar is shown.
        if (dataStore?.getBooleanWithDefault(
                        "live_newbie_square_guide_bar_dismissed", false) == true) {
            mGuideBar?.visibility = View.GONE
        } else {
            mGuideBar?.visibility = View.VISIBLE
            findViewById<View>(ViewIds.live_newbie_guide_bar_close)?.setOnClickListener {
                dismissGuideBar(it)
            }
        }
    }

    private fun dismissGuideBar(view: View) {
        mGuideBar?.visibility = View.GONE
        val dataStore = PreferenceStore.getInstance(mContext)
        // Saving the flag makes initGuideBar hide the bar on later views.
        dataStore?.putBoolean("live_newbie_square_guide_bar_dismissed", true)
    }
    //endregion

    companion object {
        fun newInstance(type: Int): LiveNewbieListFragment {
            return LiveNewbieListFragment().apply {
                // Uses the same key that mSourceType reads.
                arguments = Bundle().apply { putInt("data_source_type", type) }
            }
        }
    }
}
