/*
 * Hosts the live search screen: a text field with back, search and clear controls, a history list
 * loaded from the server, and a child container that holds the result fragment. The keyboard's
 * search action, the search button and a tap on a history entry all lead into search, which
 * records the keyword, hides the keyboard and puts a result fragment tagged "search_result" into
 * the container. Clearing the text or pressing back removes that child, so back first closes the
 * results and only then leaves the screen. Deleting history needs a confirmation, then clears the
 * view before calling the server.
 */
package com.obratec.ting.android.live.app.search.base

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.google.gson.reflect.TypeToken
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.manager.request.CommonRequestM
import com.obratec.ting.android.host.util.constant.ServerUrlConfig
import com.obratec.ting.android.live.app.search.SearchHistoryView
import com.obratec.ting.android.live.app.search.SearchResultFragment
import com.obratec.ting.android.live.common.lib.utils.gone
import com.obratec.ting.android.live.common.lib.utils.showView
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.xmutil.Logger

import vellerio.EmptySimpleConfirmListener
import vellerio.SimpleConfirmDialog
import vellerio.SimpleConfirmParams

import callback.ResultCallback

import org.json.JSONObject

/**
 * Subclasses supply the concrete screen; canSlide is passed to setCanSlided in onCreate.
 */
abstract class BaseSearchFragment(private val canSlide: Boolean = false) : BaseFragment2(),
    View.OnClickListener {
    private lateinit var backIv: ImageView
    private lateinit var searchTv: TextView
    private lateinit var searchEt: EditText
    private lateinit var deleteSearch: ImageView
    private lateinit var inputLayout: LinearLayout

    /**
     * Subclasses can read this but not replace it; every use here goes through a safe call.
     */
    protected var historyView: SearchHistoryView? = null
        private set

    companion object {}

    /**
     * Results live in this child container; dismissSearchResult looks them up by this id, while
     * showSearchResult also uses the tag it sets.
     */
    protected fun getContainerId(): Int {
        return R.id.live_frg_container
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanSlided(canSlide)
    }


    override fun initUi(savedInstanceState: Bundle?) {
        historyView = findViewById(R.id.live_home_search_view)
        historyView?.setOnDeleteClickListener {
            showDeleteHistoryDialog()
        }
        // The lambda reads searchEt, which is assigned further down; this works because clicks
        // only arrive after initUi has returned.
        historyView?.setOnHistoryItemClickListener {
            searchEt.setText(it)
            search(it)
        }
        backIv = findViewById(R.id.live_iv_back)
        searchTv = findViewById(R.id.live_tv_search)
        searchEt = findViewById(R.id.live_home_search_tv)
        deleteSearch = findViewById(R.id.live_delete_search_text)
        // Clearing the text also removes any result shown, so the history list is visible again.
        deleteSearch.setOnClickListener {
            searchEt.setText("")
            dismissSearchResult()
        }
        inputLayout = findViewById(R.id.live_search_ll_input)
        backIv.setOnClickListener(this)
        searchTv.setOnClickListener(this)
        searchEt.setOnClickListener(this)
        searchEt.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                var keyword = ""
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    // The keyword is trimmed, so input made only of spaces reaches search as empty
                    // and only brings up the toast.
                    keyword = searchEt.text.toString().trim()
                    // The unspecified action is only handled when a key event is delivered
                    if (event == null && actionId != EditorInfo.IME_ACTION_SEARCH) return false
                    search(keyword);
                    return true;
                }
                return false;
            }

        })
        searchEt.requestFocus()
        searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // The clear button shows only while the field holds text, for example it
                // disappears after the last character is deleted.
                if (s == null || s.isEmpty()) {
                    deleteSearch.gone()
                } else {
                    deleteSearch.showView()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        // Opens the keyboard as soon as the screen is built.
        focusSearchInput()
    }

    protected fun search(keyword: String) {
        // Callers pass trimmed text; an empty keyword only shows a toast asking for input,
        // otherwise history, keyboard and result pane are updated in this order.
        if (keyword.isNotEmpty()) {
            addHistory(keyword)
            hideSearchInput()
            showSearchResult(keyword)
        } else {
            Toast.makeText(context, "请在输入框内输入查询词后搜索", Toast.LENGTH_SHORT).show()
        }
    }


    override fun loadData() {
        loadSearchHistory()
    }

    override fun onRefresh() {

    }

    override fun onBackPressed(): Boolean {
        // The first back press removes a shown result; only when there is none does the fragment
        // handle back as usual.
        return if (dismissSearchResult()) {
            true
        } else super.onBackPressed()
    }

    /**
     * 加载搜索历史
     */
    private fun loadSearchHistory() {
        // History stays hidden until the response arrives, so an old list is not shown while
        // loading.
        historyView?.hideHistory()
        // The body is turned into a list by SearchHistoryParser; a null or empty list keeps the
        // history hidden.
        CommonRequestM.baseGetRequest(ServerUrlConfig.getInstanse().searchHistoryUrl,
            LinkedHashMap(),
            object : ResultCallback<List<String>> {
                override fun onSuccess(data: List<String>?) {
                    Logger.d(
                        "BaseSearchFragment",
                        "loadSearchHistory data " + data
                    )
                    if (data.isNullOrEmpty()) {
                        historyView?.hideHistory()
                    } else {
                        historyView?.setSearchHistory(data)
                    }
                }

                override fun onError(code: Int, message: String?) {
                    historyView?.hideHistory()
                }

            }
            , SearchHistoryParser()
        )
    }

    /**
     * 删除搜索历史
     */
    protected fun deleteSearchHistory() {
        // The view is cleared before the server answers; on error the history is hidden, not
        // restored.
        historyView?.clearSearchHistory()
        CommonRequestM.baseGetRequest(
            ServerUrlConfig.getInstanse().baseLiveLamiaUrl + "/v1/search/history/delete",
            LinkedHashMap(), object : ResultCallback<String> {
                override fun onSuccess(data: String?) {
                    Logger.d("BaseSearchFragment", "delete search history success")
                }

                override fun onError(code: Int, message: String?) {
                    historyView?.hideHistory()
                }

            }
        ) {
            it
        }
    }

    /**
     * 显示删除搜索历史对话框
     */
    protected fun showDeleteHistoryDialog() {
        // Without a main activity no dialog is shown and nothing is deleted.
        val a = BaseApplication.getMainActivity()?: return
        SimpleConfirmDialog.createWithTag(
            a,
            childFragmentManager,
            object : EmptySimpleConfirmListener() {
                override fun configure(params: SimpleConfirmParams) {
                    params.content = "删除全部搜索历史"
                    params.positiveBtnContent = "删除"
                }

                override fun onConfirm() {
                    // History is deleted only after the user confirms.
                    deleteSearchHistory()
                }

            }
        )
    }


    /**
     * Reads the "data" field of the JSON body and lets Gson turn it into a list of strings; a null
     * body, or a missing or empty "data" field, gives null.
     */
    class SearchHistoryParser : CommonRequestM.ResponseParser<List<String>> {
        override fun success(result: String?): List<String>? {
            if (result == null) {
                return null
            }
            Logger.d("BaseSearchFragment", "loadSearchHistory $result")
            // A body that is not a JSON object makes JSONObject throw a JSONException.
            val obj = JSONObject(result)
            val data = obj.optString("data")
            if (data.isNotEmpty()) {
                return CommonRequestM.sGson.fromJson(data, HistoryListType().getType())
            }
            return null
        }

        /**
         * The TypeToken subclass keeps the generic List<String> type, so Gson knows the elements
         * are strings.
         */
        class HistoryListType : TypeToken<List<String>>()
    }

    private fun dismissSearchResult(): Boolean {
        // Any fragment in the container counts as a result; true is returned only when one was
        // removed, which drives back handling.
        val f = childFragmentManager.findFragmentById(getContainerId())
        if (f != null && f.isAdded) {
            childFragmentManager.beginTransaction().remove(f).commit()
            return true
        }
        return false
    }

    private fun showSearchResult(keyword: String) {
        val f = childFragmentManager.findFragmentByTag("search_result") as? SearchResultFragment
        // If a result is already showing, the new one opens on the tab the user was viewing.
        val result = if (f!=null && f.isAdded) {
            SearchResultFragment.newInstance(keyword, f.currentTab)
        } else {
            SearchResultFragment.newInstance(keyword)
        }
        // Replacing with the tag lets the next search find this fragment again.
        childFragmentManager.beginTransaction().replace(getContainerId(),
            result,"search_result"
        ).commit()
    }


    fun addHistory(keyword: String) {
        historyView?.addSearchHistory(keyword)
    }

    /**
     * 收起键盘
     */
    fun hideSearchInput() {
        val activity = mActivity ?: return
        // Turning off focusability stops the field from taking focus and reopening the keyboard;
        // focusSearchInput turns it back on.
        searchEt.isFocusable = false
        searchEt.isFocusableInTouchMode = false
        searchEt.clearFocus()
        searchEt.isCursorVisible = false
        val imm =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (imm != null && imm.isActive) {
            imm.hideSoftInputFromWindow(searchEt.windowToken, 0)
        }
    }

    /**
     * 获取输入框焦点
     */
    private fun focusSearchInput() {
        // Returns early when canUpdateUi is false or there is no activity to get the input service
        // from.
        if (!canUpdateUi() || mActivity == null) {
            return
        }
        searchEt.isFocusable = true
        searchEt.isFocusableInTouchMode = true
        searchEt.requestFocus()
        searchEt.isCursorVisible = true
        val imm =
            mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(searchEt, 0)
    }


    override fun getContainerLayoutId(): Int {
        return R.layout.live_fra_search
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.live_iv_back -> {
                finishFragment()
            }
            R.id.live_tv_search -> {
                val keyword = searchEt.text.toString().trim()
                search(keyword)
            }
            R.id.live_home_search_tv -> {
                // Needed after a search, because hideSearchInput made the field unfocusable and
                // only this turns focus back on.
                focusSearchInput()
                searchEt.requestFocus()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever the screen is paused.
        hideSearchInput()

    }
}
