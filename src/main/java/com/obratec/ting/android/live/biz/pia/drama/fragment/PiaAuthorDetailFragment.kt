/*
 * Shows one author's dramas as a paged list with pull-to-refresh and load-more, and opens a
 * drama's detail screen when a row is tapped. newInstance puts the author uid in the arguments,
 * onCreate reads it back, initUi binds the views and listeners, and loadData starts the first
 * refresh. Refresh and load-more both go through requestDramas and share the page and hasMore
 * fields. A refresh resets them to page 1 and replaces the items, while load-more appends the next
 * page and leaves the title alone.
 */
package com.obratec.ting.android.live.biz.pia.drama.fragment

import android.os.Bundle
import android.widget.TextView
import callback.ResultCallback
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView
import com.obratec.ting.android.framework.fragment.BaseFragment.PageState2
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.live.biz.pia.drama.adapter.PiaAuthorDramaListAdapter
import com.obratec.ting.android.live.biz.pia.entity.PiaDramaList
import com.obratec.ting.android.live.common.biz.R
import app.ids.LiveViewIds
import app.chatroom.request.DramaRequest
import app.stats2.ToastUtil

/**
 * 作者详情（作者的剧本列表，支持下拉刷新与上拉加载）
 */
class PiaAuthorDetailFragment : BaseFragment2() {

    companion object {
        @JvmStatic
        fun newInstance(authorUid: Long): PiaAuthorDetailFragment {
            return PiaAuthorDetailFragment().apply {
                arguments = Bundle().apply { putLong("authorUid", authorUid) }
            }
        }
    }

    /**
     * Any value of zero or below makes requestDramas show the empty state instead of requesting.
     */
    private var authorUid: Long = 0L
    private var titleView: TextView? = null
    private var dramaList: PullToRefreshRecyclerView? = null
    private var adapter: PiaAuthorDramaListAdapter? = null
    /**
     * Number of the last page loaded so far; load-more requests page + 1.
     */
    private var page = 1
    /**
     * While false, load-more ends without a network call.
     */
    private var hasMore = true

    override fun getContainerLayoutId(): Int = R.layout.live_biz_fra_pia_author_detail

    override fun getPageLogicName(): String = "作者剧本列表详情页"

    override fun canRepeatInActivity(): Boolean = true

    override fun isShowPlayButton(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments this stays 0, which requestDramas rejects as an unknown author.
        authorUid = arguments?.getLong("authorUid") ?: 0L
    }

    override fun initUi(savedInstanceState: Bundle?) {
        findViewById<android.view.View>(LiveViewIds.live_pia_author_back_btn)?.setOnClickListener {
            finishFragment()
        }
        titleView = findViewById(LiveViewIds.live_pia_author_title) as TextView?
        dramaList = findViewById(LiveViewIds.live_pia_author_drama_list) as PullToRefreshRecyclerView?
        setupList()
    }

    override fun loadData() {
        onPageLoadingCompleted(PageState2.LOADING)
        requestDramas(refresh = true)
    }

    private fun setupList() {
        // The adapter starts with no items; requestDramas fills or replaces them once responses
        // arrive.
        adapter = PiaAuthorDramaListAdapter(mContext, null).also {
            dramaList?.setAdapter(it)
            it.setOnItemClickListener { _, _, model, _ ->
                startFragment(PiaDetailFragment.newInstance(model.id))
            }
        }
        // Pull-to-refresh reloads from page 1, and the second callback asks for the next page.
        dramaList?.setOnRefreshLoadMoreListener(object : PullToRefreshRecyclerView.b_2 {
            override fun onRefresh() {
                requestDramas(refresh = true)
            }

            override fun n0() {
                requestDramas(refresh = false)
            }
        })
    }

    private fun requestDramas(refresh: Boolean) {
        // With no valid author, nothing is requested; the list is cleared and the page shows no
        // content.
        if (authorUid <= 0) {
            ToastUtil.showToast("未知作者信息")
            dramaList?.s(false)
            onPageLoadingCompleted(PageState2.NOCONTENT)
            adapter?.setItems(emptyList())
            return
        }

        // The counters are reset before the request is sent, so a later load-more continues from
        // page 1.
        if (refresh) {
            page = 1
            hasMore = true
            DramaRequest.requestDramasByAuthor(page, authorUid, object : ResultCallback<PiaDramaList> {
                override fun onSuccess(data: PiaDramaList?) {
                    if (!canUpdateUi()) return
                    // A null response and an empty row list are handled the same way: the
                    // no-content state with an emptied list.
                    if (data == null || data.rows.isNullOrEmpty()) {
                        dramaList?.s(false)
                        onPageLoadingCompleted(PageState2.NOCONTENT)
                        adapter?.setItems(emptyList())
                    } else {
                        // The title shows the server's total, not the row count; for example,
                        // totalSize 12 gives "TA的作品（12）" even when the first page holds fewer
                        // rows.
                        titleView?.text = "TA的作品（${data.totalSize}）"
                        hasMore = data.hasMore
                        dramaList?.s(data.hasMore)
                        onPageLoadingCompleted(PageState2.OK)
                        adapter?.setItems(data.rows)
                    }
                }

                override fun onError(code: Int, message: String?) {
                    if (!canUpdateUi()) return
                    // A failed refresh shows the network error state and leaves the current items
                    // as they are.
                    dramaList?.s(true)
                    onPageLoadingCompleted(PageState2.NETWOEKERROR)
                }
            })
        } else {
            if (!hasMore) {
                dramaList?.o()
                return
            }
            // With page at 1, this asks for page 2.
            DramaRequest.requestDramasByAuthor(page + 1, authorUid, object : ResultCallback<PiaDramaList> {
                override fun onSuccess(data: PiaDramaList?) {
                    if (!canUpdateUi()) return
                    if (data == null || data.rows.isNullOrEmpty()) {
                        // An empty next page is taken as the end of the list, so later load-more
                        // calls stop at the hasMore check.
                        hasMore = false
                        dramaList?.setHasMore(false)
                        dramaList?.o()
                        onPageLoadingCompleted(PageState2.OK)
                    } else {
                        hasMore = data.hasMore
                        dramaList?.setHasMore(hasMore)
                        dramaList?.o()
                        // The page counter advances only after a non-empty load-more result, so a
                        // failed request retries the same next page; e.g. with page 2
                        // loaded, the next call asks for page 3 until that succeeds.
                        page += 1
                        onPageLoadingCompleted(PageState2.OK)
                        adapter?.addItems(data.rows)
                    }
                }

                // A failed load-more keeps the page in the OK state, so rows that are already
                // shown stay visible.
                override fun onError(code: Int, message: String?) {
                    if (!canUpdateUi()) return
                    dramaList?.o()
                    onPageLoadingCompleted(PageState2.OK)
                }
            })
        }
    }
}
