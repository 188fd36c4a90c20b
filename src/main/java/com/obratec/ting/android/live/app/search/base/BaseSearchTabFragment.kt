/*
 * Base for the result tabs of the live search. It reads the keyword and search type from the
 * arguments in onCreate, then in initUi binds the RecyclerView, listeners and views in a fixed
 * order. It also builds the empty-state title: types 1, 2 and 3 each pick a "nothing found"
 * message for anchors, live streams or users, with the quoted keyword highlighted.
 */
package com.obratec.ting.android.live.app.search.base

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obratec.ting.android.framework.activity.BaseFragmentActivity
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.live.common.R

abstract class BaseSearchTabFragment : BaseFragment2() {
    protected lateinit var recyclerView: RecyclerView
    protected var searchKeyword: String = ""
        private set
    protected var searchType: Int = 0
        private set

    companion object {}

    override fun getPageLogicName(): String {
        return javaClass.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading arguments here means searchKeyword and searchType are set before initUi and the
        // empty-state title use them.
        readArguments()
    }

    override fun initUi(savedInstanceState: Bundle?) {
        // Runs first, so overrides of initListeners and initViews can use recyclerView; reading
        // that lateinit field earlier throws.
        initRecyclerView()
        initListeners()
        initViews()
        setNoContentImageView(R.drawable.live_home_ic_search)
    }

    open fun onPrepareData() {}

    private var pageMode = 1
    override fun loadData() {}

    override fun setNoContentTitleLayout(titleView: View?) {
        super.setNoContentTitleLayout(titleView)
        // Any other searchType, including the default 0, keeps the title the superclass set.
        val title = when (searchType) {
            1 -> "未找到与“$searchKeyword”相关的主播"
            2 -> "未找到与“$searchKeyword”相关的直播"
            3 -> "未找到与“$searchKeyword”相关的用户"
            else -> ""
        }
        if (title.isEmpty()) return
        val ss = SpannableString(title)
        val redSpan =
            ForegroundColorSpan(if (BaseFragmentActivity.sIsDarkMode) Color.WHITE else Color.BLACK)
        val boldSpan = StyleSpan(Typeface.NORMAL)
        // The span starts at index 4, just after the four-character prefix, and ends after the
        // closing quote: for keyword abc, that part is 9 characters, so indices 4 to 9 cover
        // “abc”. The colour is white in dark mode, black otherwise.
        ss.setSpan(
            redSpan,
            4,
            "未找到与“$searchKeyword”".length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ss.setSpan(
            boldSpan,
            4,
            "未找到与“$searchKeyword”".length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        (titleView as? TextView)?.setText(ss)
    }

    protected open fun initViews() {

    }

    /**
     * Subclasses return the id of the RecyclerView in their layout.
     */
    abstract fun getRecyclerViewId(): Int

    protected open fun initRecyclerView() {
        recyclerView = findViewById(getRecyclerViewId())
    }

    protected open fun initListeners() {

    }

    protected fun readArguments() {
        // Missing keys give "" and 0; with no arguments at all the fields keep those same
        // defaults.
        arguments?.let {
            searchKeyword = it.getString("search_keyword", "")
            searchType = it.getInt(
                "search_type", 0
            )
        }
    }
}
