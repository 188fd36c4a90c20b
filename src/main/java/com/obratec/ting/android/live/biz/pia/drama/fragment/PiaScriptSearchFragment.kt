/*
 * Drives a search screen for drama scripts: before any text is typed it shows a recommendation
 * list fetched in loadData, and once the field holds text it hides that list and shows a
 * pull-to-refresh result list filled by search. Room, record, host and source ids arrive as
 * fragment arguments through newInstance, are read in onCreate, and are passed to every detail
 * page opened from either list. Typing clears current results without requesting; a request starts
 * only on the keyboard search action, Enter, or a pull gesture. The page counter and hasMore flag
 * are shared between the refresh and load-more paths of search.
 */
package com.obratec.ting.android.live.biz.pia.drama.fragment

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import callback.ResultCallback
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView
import com.obratec.ting.android.framework.fragment.BaseFragment.PageState2
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.live.biz.pia.drama.adapter.PiaNormalDramaListAdapter
import com.obratec.ting.android.live.biz.pia.drama.adapter.PiaSearchRecommendAdapter
import com.obratec.ting.android.live.biz.pia.entity.PiaDramaList
import com.obratec.ting.android.live.biz.pia.entity.PiaDramaRecommendModel
import com.obratec.ting.android.live.common.biz.R
import com.obratec.ting.android.live.common.lib.utils.gone
import com.obratec.ting.android.live.common.lib.utils.showView
import com.obratec.ting.android.xmutil.SystemServiceManager
import app.chatroom.request.DramaRequest
import app.stats2.ToastUtil

/**
 * Script search page: shows recommended scripts while the keyword is empty,
 * and a paged result list once a keyword is entered.
 */
class PiaScriptSearchFragment : BaseFragment2() {

    companion object {
        /**
         * Arguments enter through here under the keys read back in onCreate.
         */
        fun newInstance(roomId: Long, recordId: Long, hostUid: Long, sourceBizType: Int): PiaScriptSearchFragment {
            return PiaScriptSearchFragment().apply {
                // These keys must match the strings read in onCreate; a fragment built without
                // this factory has no arguments, and requireArguments there throws.
                arguments = Bundle().apply {
                    putLong("room_id", roomId)
                    putLong("record_id", recordId)
                    putLong("host_uid", hostUid)
                    putInt("source_biz_type", sourceBizType)
                }
            }
        }
    }

    /**
     * Filled from the arguments in onCreate and zero until then.
     */
    private var roomId = 0L
    private var recordId = 0L
    private var hostUid = 0L
    private var sourceBizType = 0

    private var inputMethodManager: InputMethodManager? = null
    private var searchEditText: EditText? = null
    private var clearView: View? = null

    private var recommendGroup: Group? = null
    private var recommendList: RecyclerView? = null
    private var recommendAdapter: PiaSearchRecommendAdapter? = null
    /**
     * Last recommendation reply, kept so that emptying the keyword can decide whether there is
     * anything to bring back; null until loadData succeeds.
     */
    private var recommendItems: List<PiaDramaRecommendModel>? = null
    private var refreshList: PullToRefreshRecyclerView? = null
    private var dramaAdapter: PiaNormalDramaListAdapter? = null
    /**
     * Last page merged into the result list; reset to 1 by each refresh and advanced only by a
     * successful load-more.
     */
    private var page = 1
    /**
     * When false, load-more sends no request until the next refresh sets it true again.
     */
    private var hasMore = true

    override fun getContainerLayoutId(): Int = R.layout.live_biz_fra_pia_drama_search

    override fun getPageLogicName(): String = "PiaScriptSearch"

    override fun initUi(savedInstanceState: Bundle?) {
        inputMethodManager = SystemServiceManager.getInputMethodManager(mContext)
        searchEditText = (findViewById(R.id.live_biz_pia_search_et) as EditText?)?.apply {
            // Changes only the type reported to the keyboard, so a numeric keypad is asked for
            // while the field's key listener stays as it was.
            setRawInputType(InputType.TYPE_CLASS_NUMBER)
            // The event is null for keyboard actions, hence the safe call; returning true consumes
            // the action so the field does not handle Enter a second time.
            setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                    hideKeyboard(this)
                    search(v.text.toString(), true)
                    return@setOnEditorActionListener true
                }
                false
            }
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                // Every change, even one character, empties the result list without searching, so
                // results stay on screen only until the submitted keyword is edited.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if ((s?.length ?: 0) > 0) {
                        recommendGroup?.gone()
                        refreshList?.showView()
                        clearView?.showView()
                    } else {
                        // Recommendations come back only if loadData got a non-empty list;
                        // otherwise both lists stay hidden while the field is empty.
                        if (!recommendItems.isNullOrEmpty()) {
                            onPageLoadingCompleted(PageState2.OK)
                            recommendGroup?.showView()
                        }
                        refreshList?.gone()
                        clearView?.gone()
                    }
                    dramaAdapter?.clearItems()
                }
            })
        }
        clearView = findViewById<View>(R.id.live_biz_pia_search_et_clear)?.apply {
            setOnClickListener {
                // setText fires onTextChanged with empty text, which toggles the views; the next
                // lines also clear the adapter and reset the page state to OK.
                searchEditText?.setText("")
                dramaAdapter?.clearItems()
                onPageLoadingCompleted(PageState2.OK)
            }
        }
        findViewById<View>(R.id.live_biz_pia_search_cancel)?.apply {
            setOnClickListener {
                hideKeyboard(searchEditText)
                finishFragment()
            }
        }

        recommendGroup = findViewById(R.id.live_pia_script_search_recommend_group) as Group?
        recommendList = (findViewById(R.id.live_pia_script_search_recommend_list) as RecyclerView?)?.apply {
            recommendAdapter = PiaSearchRecommendAdapter().apply {
                adapter = this
                setListener(object : PiaSearchRecommendAdapter.OnRecommendSelectListener {
                    override fun onRecommendSelected(dramaId: Long) {
                        hideKeyboard(searchEditText)
                        startFragment(PiaDetailFragment.newInstanceWithArgs(dramaId, roomId, recordId, hostUid, sourceBizType))
                    }
                })
            }
        }
        refreshList = (findViewById(R.id.live_pia_script_search_list) as PullToRefreshRecyclerView?)?.apply {

            dramaAdapter = PiaNormalDramaListAdapter(mContext, null).apply {
                authorId = roomId
                collectionId = hostUid
                adapter = this

                setOnItemClickListener { _, _, item, _ ->
                    startFragment(PiaDetailFragment.newInstanceWithArgs(item.id, roomId, recordId, hostUid, sourceBizType))
                }
            }
            setOnRefreshLoadMoreListener(object : PullToRefreshRecyclerView.b_2 {
                // n0 continues the current keyword from the next page, while onRefresh restarts it
                // from page 1.
                override fun n0() {
                    search(searchEditText?.text?.toString() ?: "", false)
                }

                override fun onRefresh() {
                    search(searchEditText?.text?.toString() ?: "", true)
                }
            })
            // Hidden until the first character is typed; onTextChanged shows it.
            gone()
        }
    }

    override fun isShowPlayButton(): Boolean = false

    override fun loadData() {
        DramaRequest.requestRecommendList(object : ResultCallback<List<PiaDramaRecommendModel>> {
            override fun onSuccess(result: List<PiaDramaRecommendModel>?) {
                // Replies are dropped when canUpdateUi is false, as in every callback below.
                if (!canUpdateUi()) return
                // The group is shown first; showRecommendList hides it again when the reply is
                // null or empty.
                recommendGroup?.showView()
                showRecommendList(result)
            }

            override fun onError(code: Int, message: String?) {
                if (!canUpdateUi()) return
                recommendGroup?.gone()
                ToastUtil.showToast("获取推荐列表失败($code): $message")
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when the fragment was created without arguments.
        roomId = requireArguments().getLong("room_id")
        recordId = requireArguments().getLong("record_id")
        hostUid = requireArguments().getLong("host_uid")
        sourceBizType = requireArguments().getInt("source_biz_type", 0)
    }

    private fun hideKeyboard(et: EditText?) {
        // A null field makes this a no-op.
        et ?: return
        inputMethodManager?.hideSoftInputFromWindow(et.windowToken, 0)
        et.clearFocus()
    }

    private fun showRecommendList(recommends: List<PiaDramaRecommendModel>?) {
        recommendItems = recommends
        if (recommends.isNullOrEmpty()) {
            recommendGroup?.gone()
        } else {
            recommendAdapter?.setItems(recommends)
        }
    }

    private fun search(keyword: String, refresh: Boolean) {
        val items = dramaAdapter?.items
        // LOADING is shown only over an existing, empty list; with rows already visible the pull
        // indicator stands alone, and a null adapter skips it.
        if (items?.isEmpty() == true) {
            onPageLoadingCompleted(PageState2.LOADING)
        }
        if (refresh) {
            // Reset before the request, so even a failed refresh leaves load-more starting again
            // from page 2.
            page = 1
            hasMore = true
            DramaRequest.requestDramaList(
                page, keyword = keyword, callback = object : ResultCallback<PiaDramaList> {
                    override fun onSuccess(result: PiaDramaList?) {
                        if (!canUpdateUi()) return
                        // Null or empty rows show NOCONTENT and replace the list with an empty
                        // one.
                        if (result == null || result.rows.isNullOrEmpty()) {
                            refreshList?.s(false)
                            onPageLoadingCompleted(PageState2.NOCONTENT)
                            dramaAdapter?.setItems(ArrayList())
                        } else {
                            hasMore = result.hasMore
                            refreshList?.s(result.hasMore)
                            onPageLoadingCompleted(PageState2.OK)
                            dramaAdapter?.setItems(result.rows)
                        }
                    }

                    override fun onError(code: Int, message: String?) {
                        if (!canUpdateUi()) return
                        // On failure the current rows are left in place.
                        refreshList?.s(true)
                        onPageLoadingCompleted(PageState2.NETWOEKERROR)
                    }
                })
        } else {
            if (!hasMore) {
                // No request is sent once hasMore is false.
                refreshList?.o()
                return
            }
            // Asks for page + 1 without changing page first; after a refresh page is 1, so this
            // requests 2, a non-empty reply moves page to 2, and the next call requests 3.
            DramaRequest.requestDramaList(
                page + 1, keyword = keyword, callback = object : ResultCallback<PiaDramaList> {
                    override fun onSuccess(result: PiaDramaList?) {
                        if (!canUpdateUi()) return
                        if (result == null || result.rows.isNullOrEmpty()) {
                            // An empty page ends paging even if an earlier reply claimed more.
                            hasMore = false
                            refreshList?.setHasMore(false)
                            refreshList?.o()
                            onPageLoadingCompleted(PageState2.OK)
                        } else {
                            hasMore = result.hasMore
                            refreshList?.setHasMore(hasMore)
                            refreshList?.o()
                            // page advances only after a non-empty load-more reply, so a failed
                            // reply leaves the next attempt asking for the same page again.
                            page++
                            onPageLoadingCompleted(PageState2.OK)
                            // Appends, unlike the refresh path's setItems, so rows from earlier
                            // pages stay.
                            dramaAdapter?.addItems(result.rows)
                        }
                    }

                    override fun onError(code: Int, message: String?) {
                        if (!canUpdateUi()) return
                        // Rows, page and hasMore are all left unchanged, and the page state
                        // returns to OK rather than an error.
                        refreshList?.o()
                        onPageLoadingCompleted(PageState2.OK)
                    }
                })
        }
    }

}
