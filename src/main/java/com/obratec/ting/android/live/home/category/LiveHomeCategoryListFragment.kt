/*
 * Shows a vertical list of live home categories on its own page, with a title bar whose back
 * button closes the fragment. initUi builds the list with an empty adapter and sends a page-view
 * trace. loadData then requests a category batch, and on success showCategoryBatch passes the
 * batch and its channel views to the adapter. Empty data leads to the no-content page state and an
 * error to the network-error state. onDestroyView sends the matching page-exit trace.
 */
package com.obratec.ting.android.live.home.category

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obratec.ting.android.framework.fragment.BaseFragment.PageState2
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.live.common.lib.utils.trace.LiveTrace
import com.obratec.ting.android.live.home.R
import app.net.callback2.RequestCallback
import live.home.request.LiveHomeRequest

open class LiveHomeCategoryListFragment : BaseFragment2() {
    private var adapter: LiveHomeCategoryBatchListAdapter? =
        null
    /**
     * The lookup runs on first access, so this must not be read before the layout exists; initUi
     * is the first place that touches it.
     */
    private val recyclerView by lazy {
        findViewById(R.id.live_home_category_recycle_view) as RecyclerView
    }

    override fun getContainerLayoutId(): Int {
        return R.layout.livehome_fra_live_category_list
    }

    override fun initUi(savedInstanceState: Bundle?) {
        // 标题
        (findViewById(R.id.live_title) as TextView).text = "更多"
        findViewById<View>(R.id.live_btn_right).visibility = View.INVISIBLE
        findViewById<View>(R.id.live_back_btn).setOnClickListener { finishFragment() }
        recyclerView.layoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.VERTICAL
        }
        // The adapter starts with no rows and is filled only by showCategoryBatch; until initUi
        // runs it stays null.
        adapter = LiveHomeCategoryBatchListAdapter(context, ArrayList())
        recyclerView.adapter = adapter
        LiveTrace()
            .pageView(46697, "liveMoreHulu")
            .put("currPage", "liveMoreHulu")
            .createTrace()
    }

    override fun isShowPlayButton(): Boolean {
        return false
    }

    override fun loadData() {
        createDataRequest().requestHomeCategoryBatch(object :
            RequestCallback<LiveHomeCategoryBatch?> {
            override fun onSuccess(data: LiveHomeCategoryBatch?) {
                // The response can arrive after the fragment has left the screen, so each callback
                // returns early instead of touching views.
                if (!canUpdateUi()) {
                    return
                }
                // A null batch and a null or empty liveChannelViews list are handled alike: the
                // adapter is left as it was and the no-content state is shown.
                if (data == null || data.liveChannelViews.isNullOrEmpty()) {
                    onPageLoadingCompleted(PageState2.NOCONTENT)
                    return
                }
                showCategoryBatch(data)
            }

            override fun onError(code: Int, message: String?) {
                if (!canUpdateUi()) {
                    return
                }
                onPageLoadingCompleted(PageState2.NETWOEKERROR)
            }
        })
    }

    fun showCategoryBatch(categoryBatch: LiveHomeCategoryBatch) {
        // If initUi has not run yet, adapter is null and this call does nothing.
        adapter?.apply {
            setBatch(categoryBatch)
            setItems(categoryBatch.liveChannelViews)
        }
    }

    override fun getPageLogicName(): String {
        return "LiveHomeCategoryListFragment"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This closes the page-view trace sent from initUi; it runs each time the view is
        // destroyed, after the base class's own teardown.
        LiveTrace().pageExit2(46698).createTrace()
    }

    protected fun createDataRequest(): LiveHomeRequest {
        // A new request object is created for every load.
        return LiveHomeRequest()
    }
}
