/*
 * Shows who gave gifts in one live session, with a header of giver count and total income. initUi
 * binds the views, wires this list into a sliding parent, creates a fragment-scoped
 * GalvoVioViewModel and observes its rank and error LiveData. loadData sends the request; results
 * come back only through those observers, which switch the page state and refill the adapter.
 * initUi has to run before loadData or reload, because the view model is created there.
 */
package com.obratec.ting.android.calravio.fragment.income

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.handmark.pulltorefresh.library.PullToRefreshBase
import com.obratec.ting.android.framework.fragment.BaseFragment.PageState2
import com.obratec.ting.android.framework.view.refreshload.RefreshLoadMoreListView
import com.obratec.ting.android.host.HostResourceIds
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.fragment.BaseVerticalSlideContentFragment
import com.obratec.ting.android.live.R
import com.obratec.ting.android.live.common.lib.entity.GalvoVioList
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.host.liverouter.LiveRouter
import com.obratec.ting.android.calravio.adapter.DrabeVanIncomeAdapter
import app.live.res.ViewIds
import app.resources4.LiveViewIds
import app.stats2.ToastUtil
import galvovio.GalvoVioViewModel
import java.text.DecimalFormat

/**
 * Income list for one live session, filled from GalvoVioViewModel and re-fetched through
 * reload when the parent asks.
 */
class DrabeVanFavoriteValueFragment : BaseFragment2(), DrabeVanIncomeRecordFragment.Reloadable {

    private var listView: RefreshLoadMoreListView? = null
    private var rewardCountView: TextView? = null
    private var incomeView: TextView? = null
    private var viewModel: GalvoVioViewModel? = null

    /**
     * The key is set by createFragment; with no arguments the id is 0, and Bundle.getLong also
     * returns 0 for a missing key.
     */
    private val anchorUid: Long by lazy { arguments?.getLong("anchorUid") ?: 0L }
    private val liveId: Long by lazy { arguments?.getLong("liveId") ?: 0L }
    /**
     * Always page 1; with pageSize 200 in loadData, one request fetches at most the first 200
     * entries.
     */
    private val pageId = 1


    /**
     * Holds the last non-empty result. It is handed to the adapter cast to MutableList, so it
     * stays null until the first non-empty response.
     */
    private var rankList: GalvoVioList? = null
    private var adapter: DrabeVanIncomeAdapter? = null


    /**
     * liveId and anchorUid go into the arguments, so a system-recreated fragment sends the same
     * ids.
     */
    companion object {
        /**
         * Lets Java callers write DrabeVanFavoriteValueFragment.createFragment(...) without going
         * through Companion.
         */
        @JvmStatic
        fun createFragment(liveId: Long, uid: Long): DrabeVanFavoriteValueFragment {
            return DrabeVanFavoriteValueFragment().apply {
                arguments = Bundle().apply {
                    putLong("liveId", liveId)
                    putLong("anchorUid", uid)
                }
            }
        }
    }

    /**
     * The ListView inside the pull-to-refresh wrapper, or null before initUi has found the
     * wrapper.
     */
    val listView1: ListView?
        get() = listView?.refreshableView

    /**
     * Re-runs the full request. The list only changes once the view model's rank LiveData
     * delivers.
     */
    override fun reload() {
        loadData()
    }

    override fun filtStatusBarSet(): Boolean {
        return true
    }

    override fun getContainerLayoutId(): Int {
        return R.layout.calravio_fra_host_favorite_value
    }

    /**
     * super must return a view here, because of the !!; only its no-network icon is hidden and the
     * rest of the error view is kept.
     */
    override fun getNetworkErrorView(): View? {
        val networkErrorView: View? = super.getNetworkErrorView()
        ViewUtils.hideViews(
            networkErrorView!!.findViewById(ViewIds.host_no_net_iv)
        )
        return networkErrorView
    }

    /**
     * Same pattern as the error view: the base no-content view is reused with its image hidden.
     */
    override fun getNoContentView(): View? {
        val networkErrorView: View? = super.getNoContentView()
        ViewUtils.hideViews(
            networkErrorView!!.findViewById(HostResourceIds.image_no_content)
        )
        return networkErrorView
    }

    override fun getPageLogicName(): String {
        return "DrabeVanFavoriteValueFragment"
    }

    @SuppressLint("SetTextI18n")
    override fun initUi(savedInstanceState: Bundle?) {
        // DecimalFormat(",###") groups thousands with no decimals: an income of 1234567 becomes
        // "1,234,567".
        listView = findViewById(LiveViewIds.live_list_view) as RefreshLoadMoreListView?
        rewardCountView = findViewById(LiveViewIds.live_reward_count_tv) as TextView?
        incomeView = findViewById(LiveViewIds.live_income_tv) as TextView?
        val format = DecimalFormat(",###")


        // Pull-to-refresh is off; reloads come only through loadData or reload.
        listView?.mode = PullToRefreshBase.Mode.DISABLED
        val fragment = parentFragment
        // Only a BaseVerticalSlideContentFragment parent gets the inner ListView; under any other
        // parent nothing is bound.
        if (fragment is BaseVerticalSlideContentFragment) {
            fragment.bindSubScrollerView(listView?.refreshableView)
        }

        // ViewModelProvider(this) scopes the view model to this fragment, so the parent and
        // sibling fragments get their own instances.
        viewModel = ViewModelProvider(this).get(GalvoVioViewModel::class.java)

        // 观察数据变化
        viewModel?.getRankList()?.observe(this) { rank ->
            if (canUpdateUi()) {
                // A null or empty result shows the no-content page and leaves rankList and the
                // adapter's old data as they were.
                if (rank == null || rank.isEmpty()) {
                    onPageLoadingCompleted(PageState2.NOCONTENT)
                } else {
                    onPageLoadingCompleted(PageState2.OK)
                    // When incomeInfo is null, both header values fall back to 0.
                    rewardCountView?.text = "打赏人数: " + (rank.incomeInfo?.liveIncomePeople ?: 0)
                    incomeView?.text = "收入：${format.format(rank.incomeInfo?.liveIncomeNum ?: 0L)}喜爱值"
                    rankList = rank
                    @Suppress("UNCHECKED_CAST")
                    adapter?.setData(rankList as MutableList<Any>?)
                    // setData swaps the list and notifyDataSetChanged redraws it; without the
                    // notify the ListView would keep its old rows.
                    adapter?.notifyDataSetChanged()
                }
            }
        }

        // 观察错误信息
        viewModel?.getErrorMessage()?.observe(this) { error ->
            if (!canUpdateUi()) return@observe
            // Every error message leads to the network-error page, whatever its cause, and is also
            // shown as a toast.
            onPageLoadingCompleted(PageState2.NETWOEKERROR)
            ToastUtil.showToast(error)
        }

        // 初始化适配器
        @Suppress("UNCHECKED_CAST")
        adapter = DrabeVanIncomeAdapter(context, rankList as MutableList<Any>?) { openUserSpace(it) }
        // rankList is usually still null here, so the adapter starts empty until the observer
        // calls setData. Row clicks go to openUserSpace with the clicked uid.
        listView?.setAdapter(adapter)
    }


    override fun loadData() {
        // Starts from the no-cache parameter map, then adds the ids, page and page size as
        // strings.
        val params: MutableMap<String, String> = LiveCommonUtils2.createNoCacheParams()
        params["anchorUid"] = anchorUid.toString()
        params["liveId"] = liveId.toString()
        params["pageId"] = pageId.toString()
        params["pageSize"] = 200.toString()
        // LOADING is shown before the request, and the observers replace it with OK, NOCONTENT or
        // NETWOEKERROR.
        onPageLoadingCompleted(PageState2.LOADING)

        // 调用ViewModel的方法
        viewModel?.loadFavoriteList(params)
    }

    /**
     * Opens the user's space only when the host activity is MainActivity; otherwise it returns
     * quietly. Exceptions are printed, not rethrown.
     */
    private fun openUserSpace(uid: Long) {
        try {
            val mainActivity = activity as? com.obratec.ting.android.host.activity.MainActivity ?: return
            com.obratec.ting.android.live.common.lib.utils.LiveRouterUtil.startAnchorSpace(mainActivity, uid, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * The title must be set before the base class prepares the no-content view.
     */
    override fun onPrepareNoContentView(): Boolean {
        setNoContentTitle("本场还没有人送礼")
        return super.onPrepareNoContentView()
    }
}
