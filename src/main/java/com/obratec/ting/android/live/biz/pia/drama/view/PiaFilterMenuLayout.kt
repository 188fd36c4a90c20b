/*
 * Shows a filter bar above a pull-to-refresh drama list, with a sort dropdown, a BGM toggle and a
 * "more" panel holding category, tag, role-count and word-count sections. loadFilters fetches the
 * server options once, and bindFilterItems loads them into the adapters; the sort and more bars
 * ignore taps until that has happened. Sort and BGM changes write filterSetting directly and
 * notify the listener right away. Edits in the more panel go into moreSetting and reach
 * filterSetting only when confirm is pressed. Reopening the panel copies filterSetting back over
 * moreSetting, so unconfirmed edits are lost. Opening either panel hides the other, and both share
 * one cover view.
 */
package com.obratec.ting.android.live.biz.pia.drama.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.ResultCallback
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.fragment.BaseFragment.PageState2
import com.obratec.ting.android.host.R
import com.obratec.ting.android.live.biz.pia.drama.adapter.PiaFilterCommonItemAdapter
import com.obratec.ting.android.live.biz.pia.drama.adapter.PiaFilterSortAdapter
import com.obratec.ting.android.live.biz.pia.entity.PiaDramaFilterItems
import com.obratec.ting.android.live.biz.pia.entity.PiaDramaFilterItems.PiaFilterBase
import com.obratec.ting.android.live.biz.pia.entity.PiaDramaFilterItems.PiaFilterSort
import com.obratec.ting.android.live.biz.pia.entity.PiaDramaFilterItems.PiaFilterWord
import com.obratec.ting.android.live.common.lib.utils.clearDrawables
import com.obratec.ting.android.live.common.lib.utils.gone
import androidx.core.view.isVisible
import com.obratec.ting.android.live.common.lib.utils.setLeftDrawable
import com.obratec.ting.android.live.common.lib.utils.setRightDrawable
import com.obratec.ting.android.live.common.lib.utils.showView
import com.obratec.ting.android.zalvidor.ZalviDorManager
import com.obratec.ting.android.xmutil.SystemServiceManager
import uihelper.GradientDrawableFactory
import kotlin.jvm.JvmOverloads
import app.chatroom.request.DramaRequest
import app.ids.AnimRes
import app.ids.DrawableResources
import app.ids.LiveViewIds
import app.stats2.DensityUtils
import app.stats2.ToastUtil

// 剧本列表的排序、BGM与筛选菜单
class PiaFilterMenuLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    // 标签组件与适配器
    private var tagBar: TextView? = null // 展开/收起控制条
    private var tagList: RecyclerView? = null // 标签列表
    /**
     * The tag and category adapters restrict each other: the checked item's selectIds decide which
     * items of the other adapter stay enabled, both on user selection and in applyUiSetting.
     */
    private var tagAdapter: PiaFilterCommonItemAdapter? = null

    // 分配人数组件
    private var countBar: TextView? = null // 展开/收起控制条
    private var countAssigned: TextView? = null // 分配人数按钮
    /**
     * Visible only while countAssigned is selected; setCountSelected(false) hides it and empties
     * both inputs.
     */
    private var countAssignedContent: Group? = null // 分配人数内容分组
    private var manCountEt: EditText? = null // 男性人数输入
    private var womanCountEt: EditText? = null // 女性人数输入

    // 字数组件与适配器
    private var wordsPart: Group? = null
    private var wordsBar: TextView? = null // 展开/收起控制条
    private var wordsList: RecyclerView? = null // 字数列表
    private var wordAdapter: PiaFilterCommonItemAdapter? = null

    // 当前筛选服务端数据
    private var currentFilterItems: PiaDramaFilterItems? = null
    // 筛选项变化外部回调
    private var filterMenuListener: FilterMenuListener? = null
    // 是否已挂载
    private var attached = false
    // 输入法管理器
    private var inputMethodManager: InputMethodManager? = null

    /** 列表容器 */
    var listView: PullToRefreshRecyclerView? = null
        /**
         * Assigned once in initViews from the inflated layout and read-only outside; this class
         * never puts data into it.
         */
        private set
    // 内容提示容器
    private var contentContainer: FrameLayout? = null
    /**
     * One dim layer shared by the sort and more panels, so hiding either panel hides it. Tapping
     * it runs hideAllPanels.
     */
    private var coverView: View? = null

    // 综合排序相关状态
    // 面板展开状态
    private var sortExpanded = false
    // 综合排序条
    private var sortModeBar: TextView? = null
    // 综合排序面板
    private var sortModePanel: ViewGroup? = null
    // 综合排序列表
    private var sortList: RecyclerView? = null
    // 综合排序适配器
    private var sortAdapter: PiaFilterSortAdapter? = null
    // BGM条
    private var bgmBar: TextView? = null

    // 筛选相关状态
    // 面板展开状态
    private var moreExpanded = false
    // 筛选条
    private var moreBar: TextView? = null
    // 筛选条激活提示
    private var moreHint: TextView? = null
    // 筛选面板
    private var morePanel: ViewGroup? = null
    // 重置按钮
    private var resetBar: TextView? = null
    // 确认按钮
    private var confirmBar: TextView? = null

    // 筛选面板分类组件与适配器
    private var categoryPart: Group? = null
    private var categoryBar: TextView? = null
    private var categoryList: RecyclerView? = null
    /**
     * Its checked item feeds moreSetting.selectedCategoryId on tap, and buildFilterSetting later
     * copies that id into filterSetting.categoryId.
     */
    private var categoryAdapter: PiaFilterCommonItemAdapter? = null

    // 筛选面板标签组件
    private var tagPart: Group? = null

    /** 空内容视图 */
    private val noContentView: View by lazy {
        // Inflated on the first NOCONTENT state and reused afterwards. setPageStatus calls
        // removeAllViews before each addView, which detaches this same instance from the container
        // first, so re-adding it does not hit a view that already has a parent.
        View.inflate(context, R.layout.host_no_content_layout, null)
    }

    /** 网络异常视图 */
    private val netErrorView: View by lazy {
        // Same lazy reuse as noContentView, used for the NETWOEKERROR state.
        View.inflate(context, R.layout.host_no_net_layout, null)
    }

    /** 列表内容布局参数 */
    private val contentLayoutParams: FrameLayout.LayoutParams by lazy {
        // Both hint views share this wrap-content, centered parameter object inside
        // contentContainer.
        FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER
        }
    }

    // 是否是第一次展开筛选面板, 第一次展开时折叠所有长列表组件
    private var firstOpen = true

    // 各分组的展开状态
    private var categoryExpanded = true
    /**
     * These flags start true. An overflowing section forces its flag to false, and each adapter's
     * onExpandChanged keeps its flag current. applyUiSetting reads them when needFold is null.
     */
    private var tagExpanded = true
    private var countExpanded = true
    /**
     * countExpanded has no adapter, so the countBar click handler flips it directly.
     */
    private var wordsExpanded = true

    // 筛选面板的界面设置
    data class FilterMoreUISetting(
        // 为空表示未选中
        var selectedCategoryId: Int? = null,
        var selectedTagId: Int? = null,
        var selectedCount: Boolean = false,
        var manCount: Int? = null,
        var womanCount: Int? = null,
        var selectedWordId: Int? = null,
    )

    // 对外发送的筛选设置
    data class FilterSetting(
        var sortMode: Int? = null,
        var hasBgm: Boolean = false,
        var categoryId: Int? = null,
        var tagId: Int? = null,
        var manCount: Int? = null,
        var womanCount: Int? = null,
        var wordId: Int? = null,
        // 由当前选中的字数项拆出的区间
        var minWordCount: Int? = null,
        var maxWordCount: Int? = null,
    )

    // 当前筛选设置
    var filterSetting = FilterSetting()
        /**
         * notifyListener always passes this same instance, and nothing here ever reassigns it;
         * later changes mutate it in place, so a listener that keeps the reference sees them.
         */
        private set

    // 筛选面板的筛选配置
    private var moreSetting = FilterMoreUISetting()

    // 未选中时文字颜色
    private val unselectedTextColor = Color.parseColor("#666666")
    // 选中时文字颜色
    private val selectedTextColor = Color.parseColor("#FF005B")

    /**
     * Kotlin runs property initializers and init blocks in source order, so filterSetting,
     * moreSetting and the colors above already exist when initViews runs. Moving this block above
     * them would let updateBgmColor inside initViews read an uninitialized filterSetting.
     */
    init {
        initViews()
    }

    // 由筛选面板的选择生成对外的筛选设置
    private fun buildFilterSetting() {
        // 筛选面板分类
        filterSetting.categoryId = moreSetting.selectedCategoryId
        // 筛选面板标签
        filterSetting.tagId = moreSetting.selectedTagId
        // 筛选面板角色数
        filterSetting.manCount = moreSetting.manCount
        // Either count may be null on its own when only one input was filled in.
        filterSetting.womanCount = moreSetting.womanCount
        // 筛选面板字数
        filterSetting.wordId = moreSetting.selectedWordId
        // 筛选面板字数区间
        val word = wordAdapter?.getCheckedItem() as? PiaFilterWord
        // The word range comes from the adapter's checked item, not from selectedWordId. If
        // nothing is checked, or the item is not a PiaFilterWord, both bounds become null. For
        // example, a checked word item with min 1000 and max 5000 gives minWordCount 1000 and
        // maxWordCount 5000.
        filterSetting.minWordCount = word?.min
        filterSetting.maxWordCount = word?.max
    }

    // 打开筛选面板时, 将当前筛选设置同步到面板
    private fun applyFilterSetting() {
        // Overwrites any unconfirmed panel edits with the last confirmed filterSetting, so closing
        // the panel without confirm and reopening it shows the confirmed state again.
        moreSetting.selectedCategoryId = filterSetting.categoryId
        // 筛选面板标签
        moreSetting.selectedTagId = filterSetting.tagId
        // 筛选面板角色数
        moreSetting.selectedCount = filterSetting.manCount != null || filterSetting.womanCount != null
        moreSetting.manCount = filterSetting.manCount
        moreSetting.womanCount = filterSetting.womanCount
        // 筛选面板字数
        moreSetting.selectedWordId = filterSetting.wordId

        // 第一次展开时折叠所有分组, 之后按各自的展开状态
        if (firstOpen) {
            // needFold true makes each adapter reset collapsed regardless of its expanded flag.
            applyUiSetting(moreSetting, true)
            firstOpen = false
        } else {
            // null lets each adapter fold according to its own section flag, so expansions the
            // user made last time are kept.
            applyUiSetting(moreSetting, null)
        }
    }

    // 打开筛选面板
    private fun showMorePanel() {
        // Closing the sort panel first also hides the shared cover, which is shown again just
        // below.
        hideSortPanel()
        // Runs before the visibility check, so the bar turns highlighted even when the panel was
        // already open.
        updateMoreIcon(true)
        morePanel?.let {
            // The guard keeps repeated calls from replaying the animation or re-copying
            // filterSetting over edits in progress.
            if (!it.isVisible) {
                it.showView()
                it.animation = AnimationUtils.loadAnimation(context, AnimRes.live_biz_ic_pia_filter_menu_in)
                coverView?.showView()
                coverView?.animation = AnimationUtils.loadAnimation(context, AnimRes.live_biz_ic_pia_filter_menu_cover_in)
                // Syncs the panel only on a real open, after the panel is visible.
                applyFilterSetting()
                moreExpanded = true
            }
        }
    }

    // 关闭筛选面板
    private fun hideMorePanel() {
        morePanel?.let {
            if (it.isVisible) {
                // After closing, the bar stays highlighted only while the count hint is showing,
                // meaning some confirmed group is active.
                if (moreHint?.isVisible == true) updateMoreIcon(true) else updateMoreIcon(false)
                morePanel?.gone()
                // The exit animation is attached after gone() and the cover fades out the same
                // way.
                morePanel?.animation = AnimationUtils.loadAnimation(context, AnimRes.live_biz_ic_pia_filter_menu_out)
                coverView?.gone()
                coverView?.animation = AnimationUtils.loadAnimation(context, AnimRes.live_biz_ic_pia_filter_menu_cover_out)
                moreExpanded = false
            }
        }
    }

    // 通知筛选设置变更
    private fun notifyListener() {
        // Skipped silently when no listener is set, including after detach, which clears it.
        filterMenuListener?.onFilterChanged(filterSetting)
    }

    // 统计点击事件
    private fun reportClick(data: String) {
        // Every bar and button in this class reports through this one event id; only the Item
        // value differs, and it is the label passed in by the caller.
        ZalviDorManager.TraceBuilder()
            .click(36475)
            .put("Item", data)
            .put("currPage", "dramaList")
            .createTrace()
    }

    // ---------------------- 综合排序面板逻辑 ----------------------
    private fun updateBgmColor() {
        // Red when BGM is on, gray otherwise; called at init and after each toggle.
        bgmBar?.setTextColor(
            if (filterSetting.hasBgm) {
                Color.parseColor("#FF005B")
            } else {
                Color.parseColor("#666666")
            }
        )
    }

    // 绑定服务端返回的筛选项
    private fun bindFilterItems(filterItems: PiaDramaFilterItems) {
        // Storing this enables the sort and more bar clicks and makes later loadFilters calls do
        // nothing.
        currentFilterItems = filterItems
        // 排序条显示第一个排序项的名称
        filterItems.sort.firstOrNull()?.let { selectedSort ->
            selectedSort.name?.let {
                sortModeBar?.text = it
            }
        }
        sortAdapter?.setSortItems(filterItems.sort)

        // 刷新筛选面板分类选项
        filterItems.category?.takeIf { it.isNotEmpty() }?.let { category ->
            val overflow = category.size > 12
            categoryAdapter?.setItems(category)
            updateCategoryOverflow(overflow)
        } ?: run {
            // A null or empty list hides the whole category group.
            categoryPart?.gone()
        }

        // 刷新筛选面板标签选项
        filterItems.tag?.takeIf { it.isNotEmpty() }?.let { tag ->
            val overflow = tag.size > 12
            tagAdapter?.setItems(tag)
            updateTagOverflow(overflow)
        } ?: run {
            tagPart?.gone()
        }

        // 刷新筛选面板字数选项
        filterItems.wordNum?.takeIf { it.isNotEmpty() }?.let { wordNum ->
            val overflow = wordNum.size > 9
            wordAdapter?.setItems(wordNum)
            updateWordsOverflow(overflow)
        } ?: run {
            // A null or empty word list hides the word group, and buildFilterSetting then finds no
            // checked word, leaving both bounds null.
            wordsPart?.gone()
        }
    }

    // 关闭综合排序面板
    private fun hideSortPanel() {
        // Besides hiding the panel and cover, this resets the arrow to down while keeping the
        // highlight if a non-default sort is chosen.
        sortModePanel?.let {
            if (it.isVisible) {
                sortModePanel?.gone()
                sortModePanel?.animation = AnimationUtils.loadAnimation(context, AnimRes.live_biz_ic_pia_filter_menu_out)
                coverView?.gone()
                coverView?.animation = AnimationUtils.loadAnimation(context, AnimRes.live_biz_ic_pia_filter_menu_cover_out)
                sortExpanded = false
                updateSortArrow(false)
            }
        }
    }

    // 打开综合排序面板
    private fun showSortPanel() {
        // Closing the more panel first keeps at most one panel open.
        hideMorePanel()
        sortModePanel?.let {
            if (!it.isVisible) {
                it.showView()
                it.animation = AnimationUtils.loadAnimation(context, AnimRes.live_biz_ic_pia_filter_menu_in)
                coverView?.showView()
                coverView?.animation = AnimationUtils.loadAnimation(context, AnimRes.live_biz_ic_pia_filter_menu_cover_in)
                sortExpanded = true
                // Opening always shows the highlighted up arrow, even for the default sort;
                // updateSortArrow(false) on close turns it back to gray when isSelected is false.
                sortModeBar?.setTextColor(selectedTextColor)
                sortModeBar?.let { bar ->
                    setRightDrawable(
                        bar,
                        DrawableResources.live_biz_ic_pia_nav_arrow_up_selected,
                        DensityUtils.dp2px(BaseApplication.mAppInstance, 12f),
                        DensityUtils.dp2px(BaseApplication.mAppInstance, 7f)
                    )
                }
            }
        }
    }

    // 按是否选中非默认排序和展开状态更新排序条的颜色与箭头
    private fun updateSortArrow(expand: Boolean) {
        // isSelected on the bar is used as a "non-default sort chosen" flag, set in
        // onSortSelected. Its two values with the expand state pick one of four looks: highlighted
        // or gray text, with an up or down arrow.
        val sortSelected = sortModeBar?.isSelected == true
        if (sortSelected) {
            sortModeBar?.setTextColor(selectedTextColor)
            if (expand) {
                sortModeBar?.let {
                    setRightDrawable(
                        it,
                        DrawableResources.live_biz_ic_pia_nav_arrow_up_selected,
                        DensityUtils.dp2px(BaseApplication.mAppInstance, 12f),
                        DensityUtils.dp2px(BaseApplication.mAppInstance, 7f)
                    )
                }
            } else {
                sortModeBar?.let {
                    setRightDrawable(
                        it,
                        DrawableResources.live_biz_ic_pia_nav_arrow_down_selected,
                        DensityUtils.dp2px(BaseApplication.mAppInstance, 12f),
                        DensityUtils.dp2px(BaseApplication.mAppInstance, 7f)
                    )
                }
            }
        } else {
            sortModeBar?.setTextColor(unselectedTextColor)
            if (expand) {
                sortModeBar?.let {
                    setRightDrawable(
                        it,
                        DrawableResources.live_biz_ic_pia_nav_arrow_up,
                        DensityUtils.dp2px(BaseApplication.mAppInstance, 12f),
                        DensityUtils.dp2px(BaseApplication.mAppInstance, 7f)
                    )
                }
            } else {
                sortModeBar?.let {
                    setRightDrawable(
                        it,
                        DrawableResources.live_biz_ic_pia_nav_arrow_down,
                        DensityUtils.dp2px(BaseApplication.mAppInstance, 12f),
                        DensityUtils.dp2px(BaseApplication.mAppInstance, 7f)
                    )
                }
            }
        }
    }

    // ---------------- 筛选条激活计数 ----------------

    // 统计已选中的筛选分组数并更新提示
    private fun updateFilterCount() {
        // Counts how many of the four groups have a choice, reading adapter and button state
        // rather than filterSetting. For example, a checked category and a checked word range with
        // count unselected shows "2".
        val hintCount = listOf(
            categoryAdapter?.hasCheckedItem() == true,
            tagAdapter?.hasCheckedItem() == true,
            countAssigned?.isSelected == true,
            wordAdapter?.hasCheckedItem() == true
        ).count { it }
        // Hiding the hint before updateMoreIcon matters, because the icon position depends on
        // whether the hint is visible.
        if (hintCount == 0) {
            moreHint?.gone()
            updateMoreIcon(false)
        } else {
            moreHint?.text = hintCount.toString()
            moreHint?.showView()
            updateMoreIcon(true)
        }
    }

    // 更新筛选图标, 有计数提示时图标在右侧, 否则在左侧
    private fun updateMoreIcon(selected: Boolean) {
        // With the hint visible, the icon moves to the right at 12dp; without it, it sits on the
        // left at 22dp. Selected uses red text, otherwise dark gray.
        if (selected) {
            moreBar?.setTextColor(Color.parseColor("#FF005B"))
            if (moreHint?.isVisible == true) {
                moreBar?.let {
                    setRightDrawable(
                        it,
                        DrawableResources.live_biz_ic_pia_nav_filter_selected,
                        DensityUtils.dp2px(BaseApplication.mAppInstance, 12f),
                        DensityUtils.dp2px(BaseApplication.mAppInstance, 12f)
                    )
                }
            } else {
                moreBar?.let {
                    setLeftDrawable(
                        it,
                        DrawableResources.live_biz_ic_pia_nav_filter_selected,
                        DensityUtils.dp2px(BaseApplication.mAppInstance, 22f),
                        DensityUtils.dp2px(BaseApplication.mAppInstance, 22f)
                    )
                }
            }
        } else {
            moreBar?.setTextColor(Color.parseColor("#333333"))
            if (moreHint?.isVisible == true) {
                moreBar?.let {
                    setRightDrawable(
                        it,
                        DrawableResources.live_biz_ic_pia_nav_filter,
                        DensityUtils.dp2px(BaseApplication.mAppInstance, 12f),
                        DensityUtils.dp2px(BaseApplication.mAppInstance, 12f)
                    )
                }
            } else {
                moreBar?.let {
                    setLeftDrawable(
                        it,
                        DrawableResources.live_biz_ic_pia_nav_filter,
                        DensityUtils.dp2px(BaseApplication.mAppInstance, 22f),
                        DensityUtils.dp2px(BaseApplication.mAppInstance, 22f)
                    )
                }
            }
        }
    }

    // 将界面设置应用到筛选面板各组件, needFold为空时按各分组当前展开状态
    private fun applyUiSetting(
        uiSetting: FilterMoreUISetting,
        needFold: Boolean?
    ) {
        // needFold ?: !expanded picks the fold state. For example, needFold null with
        // categoryExpanded false gives reset(true), so the category grid collapses; needFold false
        // expands all three.
        categoryAdapter?.reset(needFold ?: !categoryExpanded)
        tagAdapter?.reset(needFold ?: !tagExpanded)
        wordAdapter?.reset(needFold ?: !wordsExpanded)
        // 分类与标签互相限定可选项
        categoryAdapter?.checkItem(uiSetting.selectedCategoryId)?.let { selectedCategory ->
            tagAdapter?.setEnabledItems(selectedCategory.selectIds)
        }
        tagAdapter?.checkItem(uiSetting.selectedTagId)?.let { selectedTag ->
            categoryAdapter?.setEnabledItems(selectedTag.selectIds)
        }

        // 刷新人数
        setCountSelected(uiSetting.selectedCount)
        if (uiSetting.selectedCount) {
            manCountEt?.setText(uiSetting.manCount?.toString() ?: "")
            womanCountEt?.setText(uiSetting.womanCount?.toString() ?: "")
        }

        // 刷新字数
        wordAdapter?.checkItem(uiSetting.selectedWordId)
    }

    // 设置分配人数的选中状态
    private fun setCountSelected(selected: Boolean) {
        // Selecting highlights the button and shows the inputs. Deselecting restores normal style,
        // hides the inputs and clears them.
        if (selected) {
            countAssigned?.isSelected = true
            countAssigned?.setBackgroundResource(DrawableResources.live_biz_ic_pia_bg_filter_item_selected)
            countAssigned?.setTextColor(Color.parseColor("#FF005B"))
            countAssigned?.setTypeface(null, Typeface.BOLD)
            countAssignedContent?.showView()
        } else {
            countAssigned?.isSelected = false
            countAssigned?.setBackgroundResource(DrawableResources.live_biz_ic_pia_bg_filter_item_normal)
            countAssigned?.setTextColor(Color.parseColor("#333333"))
            countAssigned?.setTypeface(null, Typeface.NORMAL)
            countAssignedContent?.gone()
            // Focus is cleared and the keyboard hidden before the fields are emptied, so no hidden
            // field keeps the soft keyboard up.
            clearEditFocus(manCountEt)
            clearEditFocus(womanCountEt)
            manCountEt?.setText("")
            womanCountEt?.setText("")
        }
    }

    /**
     * In this class it is only called with false from initMoreViews. The count section then
     * follows countExpanded, which starts true, and its bar is disabled with the arrow removed.
     */
    private fun updateCountOverflow(overflow: Boolean) {
        if (overflow) {
            countExpanded = false
            updateCountSection(false)
            return
        }
        updateCountSection(countExpanded)
        countBar?.isEnabled = false
        countBar?.clearDrawables()
    }

    /**
     * Expanding shows the button, and shows the inputs only when it is selected. Collapsing hides
     * both without changing the selection.
     */
    private fun updateCountSection(expand: Boolean) {
        if (expand) {
            countBar?.let {
                setRightDrawable(
                    it,
                    DrawableResources.live_biz_ic_pia_nav_arrow_up,
                    DensityUtils.dp2px(BaseApplication.mAppInstance, 12f),
                    DensityUtils.dp2px(BaseApplication.mAppInstance, 7f)
                )
            }
            countAssigned?.showView()
            if (countAssigned?.isSelected == true) {
                countAssignedContent?.showView()
            }
        } else {
            countBar?.let {
                setRightDrawable(
                    it,
                    DrawableResources.live_biz_ic_pia_nav_arrow_down,
                    DensityUtils.dp2px(BaseApplication.mAppInstance, 12f),
                    DensityUtils.dp2px(BaseApplication.mAppInstance, 7f)
                )
            }
            countAssigned?.gone()
            countAssignedContent?.gone()
        }
    }

    // 清除输入框焦点
    private fun clearEditFocus(et: EditText?) {
        // A null field is ignored. The keyboard is hidden through the field's window token with no
        // flags, then focus is dropped.
        et ?: return
        inputMethodManager?.hideSoftInputFromWindow(et.windowToken, 0)
        et.clearFocus()
    }

    // 选项超出时折叠分类, 否则禁用展开条
    private fun updateCategoryOverflow(overflow: Boolean) {
        // The flag is set false before collapsing, so a later applyUiSetting with needFold null
        // keeps the section folded.
        if (overflow) {
            categoryExpanded = false
            setCategoryExpanded(false)
            return
        }
        // With no overflow, the bar is disabled so its click handler ignores taps. Its drawables
        // are cleared, and onExpandChanged also clears them while the bar is disabled.
        setCategoryExpanded(categoryExpanded)
        categoryBar?.isEnabled = false
        categoryBar?.clearDrawables()
    }

    // 设置分类展开/收起
    private fun setCategoryExpanded(expand: Boolean) {
        // The flag and arrow are not updated here; they change in the adapter's onExpandChanged
        // callback set up in initMoreViews.
        if (expand) {
            categoryAdapter?.expand()
        } else {
            categoryAdapter?.collapse()
        }
    }

    // 选项超出时折叠标签, 否则禁用展开条
    private fun updateTagOverflow(overflow: Boolean) {
        // Same pattern as categories, applied to the tag section and tagExpanded.
        if (overflow) {
            tagExpanded = false
            setTagExpanded(false)
            return
        }
        setTagExpanded(tagExpanded)
        tagBar?.isEnabled = false
        tagBar?.clearDrawables()
    }

    // 设置标签展开/收起
    private fun setTagExpanded(expand: Boolean) {
        if (expand) {
            tagAdapter?.expand()
        } else {
            tagAdapter?.collapse()
        }
    }

    // 选项超出时折叠字数段, 否则禁用展开条
    private fun updateWordsOverflow(overflow: Boolean) {
        // Same overflow pattern for the word grid. With no overflow, only the bar is disabled and
        // stripped of its arrow.
        if (overflow) {
            wordsExpanded = false
            setWordsExpanded(false)
            return
        }
        wordsBar?.isEnabled = false
        wordsBar?.clearDrawables()
    }

    // 设置字数段展开/收起
    private fun setWordsExpanded(expand: Boolean) {
        if (expand) {
            wordAdapter?.expand()
        } else {
            wordAdapter?.collapse()
        }
    }

    // 初始化控件
    private fun initViews() {
        // The input method manager is fetched first because clearEditFocus needs it. The inflated
        // layout is attached to this view, so the findViewById calls below search it.
        inputMethodManager = SystemServiceManager.getInputMethodManager(context)
        LayoutInflater.from(context)
            .inflate(com.obratec.ting.android.live.common.biz.R.layout.live_biz_layout_pia_filter_list, this, true)

        listView = findViewById(LiveViewIds.live_biz_pia_script_search_list)
        contentContainer = findViewById(LiveViewIds.live_biz_pia_script_content_hint)

        // Tapping the dim area closes whichever panel is open and reports the panel as hidden.
        coverView = findViewById<View>(LiveViewIds.live_biz_pia_filter_cover)?.apply {
            setOnClickListener {
                // 隐藏所有面板
                hideAllPanels()
            }
        }

        // 初始化综合排序选项
        sortModeBar = findViewById<TextView>(LiveViewIds.live_biz_pia_filter_sort_mode)?.apply {
            // Starts with the gray down arrow; updateSortArrow and showSortPanel replace it later.
            setRightDrawable(
                this,
                DrawableResources.live_biz_ic_pia_nav_arrow_down,
                DensityUtils.dp2px(BaseApplication.mAppInstance, 12f),
                DensityUtils.dp2px(BaseApplication.mAppInstance, 7f)
            )
            setOnClickListener {
                // Taps are ignored until bindFilterItems has stored server options.
                currentFilterItems ?: return@setOnClickListener
                if (sortExpanded) hideSortPanel() else showSortPanel()
                // Reports the state after the toggle, so true means the sort panel just opened.
                filterMenuListener?.onPanelVisibilityChanged(sortExpanded)
                reportClick("人气")
            }
        }
        sortModePanel = findViewById(LiveViewIds.live_biz_pia_sort_mode_panel)
        sortList = findViewById<RecyclerView>(LiveViewIds.live_biz_pia_sort_mode_list)?.apply {
            sortAdapter = PiaFilterSortAdapter().also { adapter ->
                this.adapter = adapter
                adapter.setListener(object : PiaFilterSortAdapter.OnSortSelectListener {
                    override fun onSortSelected(sortItem: PiaFilterSort, didSelect: Boolean, isDefault: Boolean) {
                        // sortMode, label and highlight update on every callback. The arrow is
                        // redrawn, then hideAllPanels closes the panel. The listener is notified
                        // only when didSelect is true, so a callback with false closes the panel
                        // without a reload.
                        filterSetting.sortMode = sortItem.id
                        sortModeBar?.text = sortItem.name
                        // 非默认排序时排序条高亮
                        sortModeBar?.isSelected = !isDefault
                        // hideSortPanel, called through hideAllPanels, redraws the arrow again as
                        // down if the panel was open.
                        updateSortArrow(sortExpanded)
                        // 隐藏所有面板
                        hideAllPanels()
                        if (didSelect) notifyListener()
                    }
                })
            }
        }

        // 初始化BGM选项
        bgmBar = findViewById<TextView>(LiveViewIds.live_biz_pia_filter_bgm)?.apply {
            setOnClickListener {
                // BGM takes effect immediately without confirm, unlike the more panel, and also
                // closes any open panel.
                filterSetting.hasBgm = !filterSetting.hasBgm
                updateBgmColor()
                // 隐藏所有面板
                hideAllPanels()
                // 通知页面刷新剧本
                notifyListener()
                reportClick("BGM")
            }
        }
        // hasBgm starts false, so the bar starts gray.
        updateBgmColor()

        // 初始化筛选项
        moreBar = findViewById<TextView>(LiveViewIds.live_biz_pia_filter_more)?.apply {
            // Initial gray filter icon on the left, since no count hint is showing yet.
            setLeftDrawable(
                this,
                DrawableResources.live_biz_ic_pia_nav_filter,
                DensityUtils.dp2px(BaseApplication.mAppInstance, 22f),
                DensityUtils.dp2px(BaseApplication.mAppInstance, 22f)
            )
            setOnClickListener {
                // 没有筛选项时不响应
                currentFilterItems ?: return@setOnClickListener
                // Like the sort bar, this is ignored until options are bound, and it reports the
                // new visibility.
                if (moreExpanded) hideMorePanel() else showMorePanel()
                // 通知外界
                filterMenuListener?.onPanelVisibilityChanged(moreExpanded)
                reportClick("筛选")
            }
        }
        moreHint = findViewById(LiveViewIds.live_biz_pia_filter_more_hint)
        // 初始化筛选面板
        initMoreViews()
        // The panel reference is looked up after initMoreViews builds the section views;
        // showMorePanel and hideMorePanel only reach it through this field.
        morePanel = findViewById(LiveViewIds.live_biz_pia_more_panel)

        // 初始化重置按钮
        resetBar = findViewById<TextView>(LiveViewIds.live_biz_pia_more_reset)?.apply {
            setOnClickListener {
                // 重置当前moreSetting选项
                moreSetting = FilterMoreUISetting()
                applyUiSetting(moreSetting, false)
                reportClick("重置")
            }
        }
        // 初始化确认按钮
        confirmBar = findViewById<TextView>(LiveViewIds.live_biz_pia_more_confirm)?.apply {
            // The confirm button gets a left-to-right gradient built in code instead of a drawable
            // resource.
            background = GradientDrawableFactory.createLeftRightGradient(
                intArrayOf(
                    Color.parseColor("#FF0037"),
                    Color.parseColor("#FF008B")
                ),
                0
            )
            setOnClickListener {
                // 选中分配人数时至少要填一个人数
                if (!validateMoreInput()) return@setOnClickListener
                // Order matters: build, notify, hide, then updateFilterCount. hideMorePanel sets
                // the icon from the old hint visibility, and updateFilterCount then corrects the
                // hint and icon from the new selection.
                buildFilterSetting()
                // 通知页面刷新剧本
                notifyListener()
                // 隐藏筛选项面板
                hideMorePanel()
                updateFilterCount()
                // 通知外界
                filterMenuListener?.onPanelVisibilityChanged(false)
                reportClick("确定")
            }
        }
    }

    // 读取人数输入, 选中分配人数但都未填写时提示并返回false
    private fun validateMoreInput(): Boolean {
        // toIntOrNull turns blank or non-numeric text into null. For example, man "2" and woman ""
        // give manCount 2 and womanCount null and pass; both blank shows a toast and returns
        // false.
        if (countAssigned?.isSelected == true) {
            moreSetting.manCount = manCountEt?.text?.toString()?.toIntOrNull()
            moreSetting.womanCount = womanCountEt?.text?.toString()?.toIntOrNull()
            if (moreSetting.manCount == null && moreSetting.womanCount == null) {
                ToastUtil.showToast("请输入角色数量")
                return false
            }
            return true
        }
        // 未选中分配人数时清空人数
        moreSetting.manCount = null
        moreSetting.womanCount = null
        return true
    }

    // 初始化筛选面板控件
    private fun initMoreViews() {
        // 分类
        categoryPart = findViewById(LiveViewIds.live_biz_pia_filter_more_category_part)
        categoryBar = findViewById<TextView>(LiveViewIds.live_biz_pia_filter_more_category_bar)?.apply {
            // The bar is disabled when categories do not overflow, so taps toggle the grid only in
            // the collapsed-list case.
            setOnClickListener { view ->
                if (view.isEnabled) {
                    setCategoryExpanded(!categoryExpanded)
                }
            }
        }
        categoryList = findViewById<RecyclerView>(LiveViewIds.live_biz_pia_filter_more_category_list)?.apply {
            // Category and tag grids use 4 columns, and the decoration gets the same column count
            // plus two spacings.
            layoutManager = GridLayoutManager(this@PiaFilterMenuLayout.context, 4)
            addItemDecoration(
                PiaFilterCommonItemAdapter.SpacingItemDecoration(
                    4,
                    DensityUtils.dp2px(BaseApplication.mAppInstance, 14f),
                    DensityUtils.dp2px(BaseApplication.mAppInstance, 10f)
                )
            )
            categoryAdapter = PiaFilterCommonItemAdapter(4).also {
                this.adapter = it
                it.setListener(object : PiaFilterCommonItemAdapter.Listener {
                    override fun onExpandChanged(expanded: Boolean) {
                        // Keeps categoryExpanded in sync with the adapter. The arrow follows the
                        // state only while the bar is enabled; a disabled bar is kept icon-free.
                        categoryExpanded = expanded
                        if (categoryBar?.isEnabled == true) {
                            // 根据展开状态决定箭头方向
                            if (expanded) {
                                categoryBar?.let {
                                    setRightDrawable(
                                        it,
                                        DrawableResources.live_biz_ic_pia_nav_arrow_up,
                                        DensityUtils.dp2px(BaseApplication.mAppInstance, 12f),
                                        DensityUtils.dp2px(BaseApplication.mAppInstance, 7f)
                                    )
                                }
                            } else {
                                categoryBar?.let {
                                    setRightDrawable(
                                        it,
                                        DrawableResources.live_biz_ic_pia_nav_arrow_down,
                                        DensityUtils.dp2px(BaseApplication.mAppInstance, 12f),
                                        DensityUtils.dp2px(BaseApplication.mAppInstance, 7f)
                                    )
                                }
                            }
                        } else {
                            categoryBar?.clearDrawables()
                        }
                    }

                    override fun onItemSelected(selected: PiaFilterBase?) {
                        // Writes only moreSetting; filterSetting changes on confirm.
                        moreSetting.selectedCategoryId = selected?.id
                        // 选中分类时只允许其下属标签, 取消时恢复全部标签
                        if (selected == null) {
                            tagAdapter?.enableAll()
                        } else {
                            tagAdapter?.setEnabledItems((selected.selectIds ?: emptyList()).toMutableList())
                        }
                    }
                })
            }
        }
        // 标签
        tagPart = findViewById(LiveViewIds.live_biz_pia_filter_more_tag_part)
        tagBar = findViewById<TextView>(LiveViewIds.live_biz_Pia_filter_more_tag_bar)?.apply {
            // Same disabled-bar rule as the category bar, applied to the tag grid.
            setOnClickListener { view ->
                if (view.isEnabled) {
                    setTagExpanded(!tagExpanded)
                }
            }
        }
        tagList = findViewById<RecyclerView>(LiveViewIds.live_biz_pia_filter_more_tag_list)?.apply {
            layoutManager = GridLayoutManager(this@PiaFilterMenuLayout.context, 4)
            addItemDecoration(
                PiaFilterCommonItemAdapter.SpacingItemDecoration(
                    4,
                    DensityUtils.dp2px(BaseApplication.mAppInstance, 14f),
                    DensityUtils.dp2px(BaseApplication.mAppInstance, 10f)
                )
            )
            tagAdapter = PiaFilterCommonItemAdapter(4).also {
                this.adapter = it
                it.setListener(object : PiaFilterCommonItemAdapter.Listener {
                    override fun onExpandChanged(expanded: Boolean) {
                        // Mirrors the category callback for tagExpanded and the tag bar arrow.
                        tagExpanded = expanded
                        if (tagBar?.isEnabled == true) {
                            if (expanded) {
                                tagBar?.let {
                                    setRightDrawable(
                                        it,
                                        DrawableResources.live_biz_ic_pia_nav_arrow_up,
                                        DensityUtils.dp2px(BaseApplication.mAppInstance, 12f),
                                        DensityUtils.dp2px(BaseApplication.mAppInstance, 7f)
                                    )
                                }
                            } else {
                                tagBar?.let {
                                    setRightDrawable(
                                        it,
                                        DrawableResources.live_biz_ic_pia_nav_arrow_down,
                                        DensityUtils.dp2px(BaseApplication.mAppInstance, 12f),
                                        DensityUtils.dp2px(BaseApplication.mAppInstance, 7f)
                                    )
                                }
                            }
                        } else {
                            tagBar?.clearDrawables()
                        }
                    }

                    override fun onItemSelected(selected: PiaFilterBase?) {
                        // The symmetric rule: a chosen tag narrows the enabled categories, and
                        // clearing it enables all.
                        moreSetting.selectedTagId = selected?.id
                        if (selected == null) {
                            categoryAdapter?.enableAll()
                        } else {
                            categoryAdapter?.setEnabledItems((selected.selectIds ?: emptyList()).toMutableList())
                        }
                    }
                })
            }
        }
        // 分配人数
        countBar = findViewById<TextView>(LiveViewIds.live_biz_Pia_filter_more_count_bar)?.apply {
            setOnClickListener { view ->
                if (view.isEnabled) {
                    // With no adapter behind it, the flag is flipped here and the section redrawn
                    // directly.
                    countExpanded = !countExpanded
                    updateCountSection(countExpanded)
                }
            }
        }
        countAssigned = findViewById<TextView>(LiveViewIds.live_biz_pia_filter_more_count_assigned)?.apply {
            setOnClickListener { view ->
                // 切换分配人数选中状态
                setCountSelected(!view.isSelected)
                moreSetting.selectedCount = countAssigned?.isSelected ?: false
            }
        }
        countAssignedContent = findViewById(LiveViewIds.live_biz_pia_filter_more_count_assigned_content)
        // 男生人数
        manCountEt = findViewById<EditText>(LiveViewIds.live_biz_pia_filter_more_count_man_et)?.apply {
            addTextChangedListener(ManCountWatcher())
        }
        // 女生人数
        womanCountEt = findViewById<EditText>(LiveViewIds.live_biz_pia_filter_more_count_woman_et)?.apply {
            addTextChangedListener(WomanCountWatcher())
        }
        // Starts unselected with empty inputs, and the count section expanded with its bar
        // disabled.
        setCountSelected(false)
        updateCountOverflow(false)

        // 字数段
        wordsPart = findViewById(LiveViewIds.live_biz_pia_filter_more_words_part)
        wordsBar = findViewById<TextView>(LiveViewIds.live_biz_Pia_filter_more_words_bar)?.apply {
            setOnClickListener { view ->
                if (view.isEnabled) {
                    setWordsExpanded(!wordsExpanded)
                }
            }
        }
        wordsList = findViewById<RecyclerView>(LiveViewIds.live_biz_pia_filter_more_words_list)?.apply {
            // Word ranges use a 3-column grid with wider horizontal spacing than the other grids.
            layoutManager = GridLayoutManager(this@PiaFilterMenuLayout.context, 3)
            addItemDecoration(
                PiaFilterCommonItemAdapter.SpacingItemDecoration(
                    3,
                    DensityUtils.dp2px(BaseApplication.mAppInstance, 18f),
                    DensityUtils.dp2px(BaseApplication.mAppInstance, 10f)
                )
            )
            wordAdapter = PiaFilterCommonItemAdapter(3).also {
                this.adapter = it
                it.setListener(object : PiaFilterCommonItemAdapter.Listener {
                    override fun onExpandChanged(expanded: Boolean) {
                        // Mirrors the category callback for wordsExpanded and the word bar arrow.
                        wordsExpanded = expanded
                        if (wordsBar?.isEnabled == true) {
                            if (expanded) {
                                wordsBar?.let {
                                    setRightDrawable(
                                        it,
                                        DrawableResources.live_biz_ic_pia_nav_arrow_up,
                                        DensityUtils.dp2px(BaseApplication.mAppInstance, 12f),
                                        DensityUtils.dp2px(BaseApplication.mAppInstance, 7f)
                                    )
                                }
                            } else {
                                wordsBar?.let {
                                    setRightDrawable(
                                        it,
                                        DrawableResources.live_biz_ic_pia_nav_arrow_down,
                                        DensityUtils.dp2px(BaseApplication.mAppInstance, 12f),
                                        DensityUtils.dp2px(BaseApplication.mAppInstance, 7f)
                                    )
                                }
                            }
                        } else {
                            wordsBar?.clearDrawables()
                        }
                    }

                    override fun onItemSelected(selected: PiaFilterBase?) {
                        // Only PiaFilterWord selections keep an id; anything else, or a cleared
                        // selection, stores null.
                        moreSetting.selectedWordId = (selected as? PiaFilterWord)?.id
                    }
                })
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Read by the loadFilters callback to drop results that arrive while detached.
        attached = true
    }

    override fun onDetachedFromWindow() {
        attached = false
        // The listener is dropped on detach, so after re-attaching the host must call
        // setFilterMenuListener again to get callbacks.
        filterMenuListener = null
        super.onDetachedFromWindow()
    }

    // ---------------- 对外交互入口 ----------------

    // 点击返回时调用，若有面板展开，则先收起面板
    fun closeOpenPanel(): Boolean {
        // Sort is checked before more and at most one panel closes per call. A true result means
        // the back press was consumed. This path does not call onPanelVisibilityChanged.
        if (sortModePanel?.isVisible == true) {
            hideSortPanel()
            return true
        }
        if (morePanel?.isVisible == true) {
            hideMorePanel()
            return true
        }
        return false
    }

    // 隐藏所有面板
    fun hideAllPanels() {
        // Reports false to the listener even when no panel was open.
        hideSortPanel()
        hideMorePanel()
        filterMenuListener?.onPanelVisibilityChanged(false)
    }

    // 设置筛选状态监听
    fun setFilterMenuListener(listener: FilterMenuListener) {
        filterMenuListener = listener
    }

    // 控制内容展示状态
    fun setPageStatus(status: PageState2) {
        // OK and LOADING only clear the hint container; the list view itself is not shown or
        // hidden here.
        when (status) {
            PageState2.OK -> contentContainer?.removeAllViews()
            PageState2.LOADING -> contentContainer?.removeAllViews()
            PageState2.NOCONTENT -> {
                contentContainer?.removeAllViews()
                contentContainer?.addView(noContentView, contentLayoutParams)
            }
            PageState2.NETWOEKERROR -> {
                contentContainer?.removeAllViews()
                contentContainer?.addView(netErrorView, contentLayoutParams)
            }
        }
    }

    // 尚未获取筛选项时请求筛选配置
    fun loadFilters() {
        // Once options are bound, calls do nothing. A failed or dropped response leaves
        // currentFilterItems null, so calling again requests again.
        if (currentFilterItems == null) {
            DramaRequest.requestFilterItems(object : ResultCallback<PiaDramaFilterItems> {
                override fun onSuccess(filterItems: PiaDramaFilterItems?) {
                    // A response that arrives while not attached, including before the first
                    // attach, is dropped, and the bars keep ignoring taps.
                    if (attached && filterItems != null) {
                        bindFilterItems(filterItems)
                    }
                }

                override fun onError(code: Int, message: String?) {
                    // Failures only show a toast with the code and message; the bars stay
                    // inactive.
                    ToastUtil.showToast("获取筛选配置失败($code): $message")
                }
            })
        }
    }

    // 男生人数输入监听
    private class ManCountWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {}
    }

    // 女生人数输入监听
    private class WomanCountWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {}
    }

    // 筛选状态回调
    interface FilterMenuListener {
        // 筛选结果变化时回调
        fun onFilterChanged(currentConfig: FilterSetting)
        // 筛选面板展开或收起时回调
        fun onPanelVisibilityChanged(isVisible: Boolean)
    }
}
