/*
 * Shows saved search keywords as tappable tags in a FlowLayout that starts capped at two lines,
 * with an expand icon that raises the cap to ten. The in-memory list searchHistory is persisted
 * through SearchHistoryStore, and addSearchHistory, clearSearchHistory and setSearchHistory all
 * end by rebuilding every tag through refreshHistoryViews, which hides the whole view when the
 * list is empty. When the FlowLayout reports its line limit, onLineLimitReached inserts the expand
 * icon at that slot; if the icon does not fit on the line, placeView removes earlier tags one at a
 * time until it does. Taps on tags and on the delete icon go to listeners set from outside.
 */
package com.obratec.ting.android.live.app.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.util.common.CommonUtils
import com.obratec.ting.android.host.view.layout.FlowLayout
import com.obratec.ting.android.live.common.R
import history.SearchHistoryStore
import app.live.res6.LiveDrawableIds
import app.live.res6.LiveResourceIds
import app.stats2.DensityUtils

class SearchHistoryView : FrameLayout {

    /**
     * 删除点击回调，由外部注入
     */
    private var deleteClickListener: (() -> Unit)? = null

    /**
     * 历史词点击回调
     */
    private var historyItemClickListener: ((String) -> Unit)? = null

    /**
     * Assigned in initViews during construction, so it is ready before any public method runs.
     */
    private lateinit var searchTagLayout: FlowLayout
    /**
     * Newest keyword first; addSearchHistory dedupes and trims it to 10 and may replace the list
     * object, while setSearchHistory copies entries in without either step.
     */
    private var searchHistory: MutableList<String> = mutableListOf()
    /**
     * Collects tag views that placeView detaches to make room for the expand icon; created on
     * first need in onLineLimitReached.
     */
    private var removedViews: MutableList<View>? = null
    //搜索历史更多图标
    private var expandView: ImageView? = null
    //搜索历史删除图标
    private var deleteView: ImageView? = null


    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Both shorter constructors delegate here, so initViews runs exactly once per instance.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    /**
     * 当前行放不下 child 时，从 preX 位置向前逐个移除子 View，直到能放下 child
     */
    private fun placeView(preX: Int, flowLayout: FlowLayout, child: View, removedViews: MutableList<View>, line: FlowLayout.Line) {
        // getChildAt returns null for an index outside the children, in which case nothing is
        // detached or recorded.
        val view = flowLayout.getChildAt(preX)
        var removeChild = view
        if (removeChild != null) {
            if (removeChild.parent != null && removeChild.parent is ViewGroup) {
                (removeChild.parent as ViewGroup).removeView(removeChild)
            }
            removedViews.add(removeChild)
        }
        // Drops the line's last entry from its own bookkeeping so canFit is re-checked with one
        // view fewer, e.g. a line of 4 tags is tested again with 3.
        val index = line.getViews().size - 1
        line.removeViewAt(index)
        // child is expandView in the only call shown, so the sizing below applies to the view
        // being placed.
        val canAddView = line.canFit(child)
        if (canAddView) {
            val configuration = line.getConfig()
            val params = FlowLayout.LayoutParams(
                -2,
                -2
            )
            val height = DensityUtils.dp2px(
                BaseApplication.mAppInstance,
                32f
            )
            params.height = height
            params.width = height
            // rightMargin fills what remains of the line after the icon, e.g. 200px left,
            // leftMargin 0 and a 48px icon give 152px; a wider icon clamps it to 0.
            val maxMargin = line.getSpaceLeft() - params.leftMargin
            params.rightMargin = Math.max(
                maxMargin - expandView!!.measuredWidth,
                0
            )
            expandView!!.layoutParams = params
            params.setPosition(configuration.getOrientation(), expandView)
            // The icon takes the index of the tag just removed, so it sits where that tag was.
            flowLayout.addView(child, preX)
        } else {
            // Steps one slot further back; each call removes one more view from both the layout
            // and the line until the icon fits.
            placeView(preX - 1, flowLayout, child, removedViews, line)
        }
    }

    /**
     * 创建历史词卡片，并绑定点击回调
     */
    private fun createHistoryItem(searchHistory: String): View {
        // Passing searchTagLayout with attachToRoot false gives the item FlowLayout layout params
        // without adding it; the caller adds it.
        val layoutInflater = LayoutInflater.from(this.context)
        val inflate = layoutInflater.inflate(
            R.layout.live_search_history_item,
            searchTagLayout,
            false
        )
        val tvKeyword = inflate.findViewById<TextView>(LiveResourceIds.tv_search_history_keyword)
        tvKeyword.text = searchHistory
        // The lambda captures this keyword, so a tap reports the text the tag was built with even
        // if the list changes afterwards.
        inflate.setOnClickListener { historyItemClickListener?.invoke(searchHistory) }
        return inflate
    }

    /**
     * 创建展开按钮，点击后将标签容器(searchTagLayout)最大行数设为10并刷新，以此达到展开效果
     * */
    private fun createExpandView() {
        // 避免重复创建
        if (expandView == null) {
            // A 32dp square with 8dp padding on every side, leaving 16dp for the icon drawable.
            expandView = ImageView(context)
            expandView!!.setImageResource(LiveDrawableIds.live_ic_expand_search)
            expandView!!.setBackgroundResource(LiveDrawableIds.live_search_history_keyword_bg)
            expandView!!.layoutParams = ViewGroup.LayoutParams(
                DensityUtils.dp2px(BaseApplication.mAppInstance, 32f),
                DensityUtils.dp2px(BaseApplication.mAppInstance, 32f)
            )
            expandView!!.setPadding(
                DensityUtils.dp2px(BaseApplication.mAppInstance, 8f),
                DensityUtils.dp2px(BaseApplication.mAppInstance, 8f),
                DensityUtils.dp2px(BaseApplication.mAppInstance, 8f),
                DensityUtils.dp2px(BaseApplication.mAppInstance, 8f)
            )

            expandView!!.setOnClickListener(View.OnClickListener {
                //可伸缩标签容器展开时最多显示10行
                searchTagLayout.setLine(10)
                // Rebuilding clears every child, including this icon and any tags placeView took
                // out, then lays the whole list out again under the new cap.
                refreshHistoryViews()
            })
        }
    }


    /**
     * 绑定删除按钮事件到外部回调
     */
    private fun bindDeleteListener() {
        deleteView?.setOnClickListener {
            // The listener is read at click time, so one set after initViews still takes effect.
            deleteClickListener?.invoke()
        }
    }

    /**
     * 初始化布局与 FlowLayout 监听
     */
    private fun initViews() {
        // Inflates directly into this FrameLayout, so the findViewById calls below search the
        // inflated layout.
        LayoutInflater.from(this.context)
            .inflate(R.layout.live_search_history_view, this, true)
        deleteView = findViewById(LiveResourceIds.live_iv_search_history_delete)
        searchTagLayout = findViewById(LiveResourceIds.live_search_history_layout)
        //可折叠标签容器默认显示2行
        searchTagLayout.setLine(2)
        searchTagLayout.setFLowListener(object : FlowLayout.OnFlowListener {

            override fun onNewLine(newLineIndex: Int, newLine: FlowLayout.Line?, index: Int): Boolean {
                return false;
            }

            // index is used as the insertion slot for the icon; line is the line that hit the cap.
            override fun onLineLimitReached(index: Int, child: View?, line: FlowLayout.Line?) {
                // 创建并设置 ImageView
                if (expandView == null) {
                    createExpandView()
                    // Both specs are 0, i.e. UNSPECIFIED, so measuredWidth is the icon's natural
                    // width (padding plus drawable), needed for the margin math before any layout
                    // pass.
                    expandView!!.measure(0, 0)
                }

                val canAddView: Boolean

                val views = line?.getViews()
                // Returns early for an empty line or one that already holds the icon, so repeated
                // limit callbacks never add a second copy.
                if (CommonUtils.isCollectionEmpty(views) ||
                    views!!.contains(expandView)
                ) {
                    return
                }


                //处理expandView产生的影响
                if (expandView != null && expandView!!.parent != null && expandView!!.parent is ViewGroup) {
                    (expandView!!.parent as ViewGroup).removeView(expandView)
                }


                // The icon is detached first because addView throws for a child that still has a
                // parent; canFit then tests it against this line's remaining space.
                canAddView = line!!.canFit(expandView)
                if (canAddView) {
                    val configuration = line.getConfig()

                    val params = FlowLayout.LayoutParams(
                        -2,
                        -2
                    )
                    val height = DensityUtils.dp2px(
                        BaseApplication.mAppInstance,
                        32f
                    )
                    params.height = height
                    params.width = height
                    // Same margin rule as in placeView: the icon plus rightMargin take up the rest
                    // of the line, never going below 0.
                    val maxMargin = line.getSpaceLeft() - params.leftMargin
                    params.rightMargin = Math.max(
                        maxMargin - expandView!!.measuredWidth,
                        0
                    )
                    expandView!!.layoutParams = params


                    params.setPosition(configuration.getOrientation(), expandView!!)
                    // Inserted at the slot where the overflowing tag would have gone, so it ends
                    // the last visible line.
                    searchTagLayout.addView(expandView, index)
                } else {
                    if (removedViews == null) {
                        removedViews = ArrayList()
                    }
                    // Starts from the tag just before the limit slot and works backwards until the
                    // icon fits.
                    placeView(index - 1, searchTagLayout, expandView!!, removedViews!!, line)
                }


            }

        })
        bindDeleteListener()
    }

    /**
     * 刷新历史词区域显示，空时隐藏
     */
    private fun refreshHistoryViews() {
        // Empty history hides the whole view, including the delete icon, and leaves any old tags
        // in place until the next non-empty refresh.
        if (searchHistory.isEmpty()) {
            this.visibility = View.GONE
            return
        }

        this.visibility = View.VISIBLE
        // Clears every child, which also drops the expand icon and restores tags that placeView
        // had removed.
        searchTagLayout.removeAllViews()
        for (item in searchHistory) {
            searchTagLayout.addView(createHistoryItem(item))
        }
    }



    /**
     * 当前内存中的历史词列表
     */
    val searchHistoryList: List<String>
        get() = searchHistory.toList()

    /**
     * 添加一条历史并保存到本地
     */
    fun addSearchHistory(keyword: String) {
        // Persists first, then mirrors the same change in memory so the view matches the store
        // without reloading.
        SearchHistoryStore.add(this.getContext(), keyword)
        // 去重并将最新的放在最前面
        searchHistory.remove(keyword)
        searchHistory.add(0, keyword)
        // 限制历史词数量
        if (searchHistory.size > 10) {
            // Keeps the 10 newest, e.g. 11 entries lose the oldest; also trims a longer list given
            // to setSearchHistory.
            searchHistory = searchHistory.take(10).toMutableList()
        }
        refreshHistoryViews()
    }

    /**
     * 清空历史
     */
    fun clearSearchHistory() {
        // Clears both the store and memory; the refresh then hides the view because the list is
        // empty.
        SearchHistoryStore.clear(this.getContext())
        searchHistory.clear()
        refreshHistoryViews()
    }

    /**
     * 隐藏历史区域（加载中、无历史或加载失败时），历史词保持不变
     */
    fun hideHistory() {
        // Only changes visibility; the next refresh shows the view again if the list is non-empty.
        this.visibility = View.GONE
    }

    fun setOnDeleteClickListener(listener: () -> Unit) {
        deleteClickListener = listener
    }

    fun setOnHistoryItemClickListener(listener: (String) -> Unit) {
        historyItemClickListener = listener
    }

    /**
     * 重新设置历史词列表
     */
    fun setSearchHistory(historyList: List<String>) {
        // Copies the entries, so later changes to historyList do not reach this view; no dedupe or
        // size cap is applied here.
        searchHistory.clear()
        searchHistory.addAll(historyList)
        refreshHistoryViews()
    }

    /**
     * 从本地加载历史
     */
    fun loadSearchHistory() {
        // Replaces the in-memory list with what the store returns and refreshes in one step.
        val list = SearchHistoryStore.load(this.getContext())
        setSearchHistory(list)
    }

}
