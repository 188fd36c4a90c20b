/*
 * Inflates a right-hand layout holding a scrollable text area, a media grid and an edit button,
 * hands it to the inherited setRightContent and wires its click handlers during construction.
 * setContent passes a response's text and media list to applyThemeContent, which picks one of
 * three layouts: media only, text beside media, or text only. Because the same views are reused,
 * each branch rewrites their ConstraintLayout constraints, widths and margins. Clicks pass through
 * ClickDebouncer before reaching the inherited main area listener or a tracking call, edit clicks
 * go to a callback supplied later, and interceptEvent lets callers make the card take every touch
 * away from its children.
 */
package com.obratec.ting.android.live.host.view.mainarea.theme

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.lib.base.bean.SyreDorResp
import com.obratec.ting.android.live.host.R
import com.obratec.ting.android.live.host.view.mainarea.LiveMainAreaContainerView
import com.obratec.ting.android.live.lib.livetopic.bean.JalvaTraModel
import com.obratec.ting.android.live.lib.livetopic.bean.MediaInfo
import live.media.upload.AlbumMapper
import app.live.res.ViewIds
import live.track.LiveEntryTrack
import unnamed.ThemeMediaAdapter
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils

open class SyreDorCardView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LiveMainAreaContainerView(context, attrs, defStyleAttr) {

    // ==== 变量 ====
    internal var rightContentView = LayoutInflater.from(context).inflate(R.layout.drabevan_theme_card_right_item, null) as ConstraintLayout?
    private var contentTextView = rightContentView?.findViewById<TextView>(ViewIds.live_theme_content_tv)
    private var scrollView = rightContentView?.findViewById<NestedScrollView>(ViewIds.live_theme_scrollview)
    private var mediaRecyclerView = rightContentView?.findViewById<RecyclerView>(ViewIds.live_theme_media_rv)
    private var editButton = rightContentView?.findViewById<TextView>(ViewIds.live_theme_edit_btn)
    /**
     * Created and attached to the media grid in init; applyThemeContent fills it and
     * setMediaClickListener forwards its item handler to it.
     */
    internal var mediaAdapter: ThemeMediaAdapter? = null
    /**
     * When true, onInterceptTouchEvent claims every touch, so the avatar, text, edit button and
     * media grid get no touches until it is set back to false.
     */
    var interceptEvent = false

    // ==== 函数 ====
    init {
        // 主题适配器
        mediaAdapter = ThemeMediaAdapter()
        // Only the adapter is attached here; each content branch in applyThemeContent installs its
        // own GridLayoutManager.
        mediaRecyclerView?.adapter = mediaAdapter

        // 设置右侧内容布局并绑定点击事件
        rightContentView?.let {
            // Hands the inflated layout to the inherited setRightContent, then binds listeners on
            // that same instance; nothing happens if inflation gave null.
            setRightContent(it)
            setupClickListeners(it)
        }
    }

    /**
     * A null response and a null or empty content string both lead to the media-only branch, even
     * when the media list is null too.
     */
    fun setContent(themeResp: SyreDorResp?) {
        applyThemeContent(themeResp?.content, themeResp?.mediaInfos)
    }

    private fun applyThemeContent(content: String?, mediaList: List<MediaInfo>?) {
        // Branch choice: empty content shows only media; content plus a non-empty media list shows
        // both side by side; content with a null or empty list shows only text.
        if (content.isNullOrEmpty()) { // 只有媒体
            scrollView?.visibility = View.GONE
            mediaRecyclerView?.let { recyclerView ->
                recyclerView.visibility = View.VISIBLE
                
                // Column count follows list size: 1 item gives 1 column, 2 give 2, and a null,
                // empty or 3+ list gives 3.
                val spanCount = when (mediaList?.size) {
                    1 -> 1
                    2 -> 2
                    else -> 3
                }
                recyclerView.layoutManager = GridLayoutManager(recyclerView.context, spanCount)
                
                (recyclerView.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // The grid is stretched between the parent's edges with width 0 (match
                    // constraint), so its end margin decides how much room it leaves on the right.
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                    // End margin is dp2px(12) minus dp2px(8) for one item, 22 minus 8 for two, and
                    // 17 minus 8 for any other non-null list including an empty one; a null list
                    // keeps whatever margin the grid already had.
                    if(mediaList?.size == 1) {
                        marginEnd = BaseApplication.mAppInstance.let {
                            DensityUtils.dp2px(it, 12) - DensityUtils.dp2px(it, 8)
                        }
                    } else if(mediaList?.size == 2) {
                        marginEnd = BaseApplication.mAppInstance.let {
                            DensityUtils.dp2px(it, 22) - DensityUtils.dp2px(it, 8)
                        }
                    } else if (mediaList != null) {
                        marginEnd = BaseApplication.mAppInstance.let {
                            DensityUtils.dp2px(it, 17) - DensityUtils.dp2px(it, 8)
                        }
                    }
                    // Reassigning the edited params object is what makes the view pick up the new
                    // constraints and request layout.
                    recyclerView.layoutParams = this
                }
            }
            
            // The second argument is false here and true in the text-plus-media branch.
            mediaAdapter?.setItems(AlbumMapper.toAlbumModels(mediaList), false)
        } else if (!mediaList.isNullOrEmpty()) { // 文本和媒体
            // Text takes the start side: its end is bound to the grid's start while the grid's
            // start is bound to its end, forming a horizontal chain between the parent edges.
            scrollView?.let { scrollViewRef ->
                scrollViewRef.visibility = View.VISIBLE
                scrollViewRef.isVerticalScrollBarEnabled = true
                scrollViewRef.overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS
                
                // 动态设置约束布局参数
                (scrollViewRef.layoutParams as ConstraintLayout.LayoutParams).apply {
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToStart = ViewIds.live_theme_media_rv
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    
                    // 设置约束宽度
                    width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                    // A 0.59 width percentage with a 10dp end margin; horizontal bias 0 pulls the
                    // text toward the start edge.
                    matchConstraintPercentWidth = 0.59f
                    marginEnd = BaseApplication.mAppInstance.let {
                        DensityUtils.dp2px(it, 10)
                    }
                    horizontalBias = 0f
                    scrollViewRef.layoutParams = this
                }
            }

            mediaRecyclerView?.let { recyclerView ->
                recyclerView.visibility = View.VISIBLE
                // A single column, so media items stack vertically beside the text.
                val layoutManager = GridLayoutManager(recyclerView.context, 1).apply {
                    orientation = GridLayoutManager.VERTICAL
                }
                recyclerView.layoutManager = layoutManager
                val layoutParams = recyclerView.layoutParams as ConstraintLayout.LayoutParams
                // Cleared because the media-only branch sets startToStart to the parent; leaving
                // both start constraints set would conflict with the chain to the scroll view.
                layoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET
                layoutParams.startToEnd = ViewIds.live_theme_scrollview
                layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                // One item gets a 70dp wide column, more than one a 76dp column; the end margin is
                // 12dp either way.
                if(mediaList?.size == 1) {
                    layoutParams.width = BaseApplication.mAppInstance.let {
                        DensityUtils.dp2px(it, 70)
                    }
                    layoutParams.marginEnd = BaseApplication.mAppInstance.let {
                        DensityUtils.dp2px(it, 12)
                    }
                } else {
                    layoutParams.width = BaseApplication.mAppInstance.let {
                        DensityUtils.dp2px(it, 76)
                    }
                    layoutParams.marginEnd = BaseApplication.mAppInstance.let {
                        DensityUtils.dp2px(it, 12)
                    }
                }

                recyclerView.layoutParams = layoutParams
            }

            // 更新文本样式
            contentTextView?.let { textView ->
                textView.visibility = View.VISIBLE
                textView.text = content
                textView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                
                // 设置文本宽高
                (textView.layoutParams as FrameLayout.LayoutParams).apply {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    textView.layoutParams = this
                }
            }

            mediaAdapter?.setItems(AlbumMapper.toAlbumModels(mediaList), true)
        } else { // 只有文本
            mediaRecyclerView?.visibility = View.GONE
            scrollView?.let { scrollViewRef ->
                scrollViewRef.visibility = View.VISIBLE
                scrollViewRef.isVerticalScrollBarEnabled = true
                scrollViewRef.overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS
                
                // 动态设置约束布局参数
                (scrollViewRef.layoutParams as ConstraintLayout.LayoutParams).apply {
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    // Clears the link to the grid that the text-plus-media branch may have set, so
                    // the text now ends at the parent, with a 0.9 width percentage and a 26dp end
                    // margin.
                    endToStart = ConstraintLayout.LayoutParams.UNSET
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    
                    // 设置约束宽度
                    width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                    matchConstraintPercentWidth = 0.9f
                    marginEnd = BaseApplication.mAppInstance.let {
                        DensityUtils.dp2px(it, 26)
                    }
                    horizontalBias = 0f
                    scrollViewRef.layoutParams = this
                }
            }

            // 更新文本样式
            contentTextView?.let { textView ->
                textView.text = content
                textView.visibility = View.VISIBLE
                textView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                
                // 设置文本宽高
                (textView.layoutParams as FrameLayout.LayoutParams).apply {
                    // Full-width text here, unlike the wrap-content width used beside media.
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    textView.layoutParams = this
                }
            }
        }
    }

    /**
     * Avatar clicks call the main area's onClickAction, clicks on the rest of the right area call
     * onDismiss, and text clicks only send a tracking event; all three go through ClickDebouncer
     * and are dropped when its onClick returns false.
     */
    private fun setupClickListeners(rightContentView: View) {
        // 头像点击事件
        avatarImageView.setOnClickListener { view ->
            if(ClickDebouncer.getInstance().onClick(view)) {
                mMainAreaClickListener?.onClickAction()
            }
        }

        rightContentView.setOnClickListener { view ->
            if(ClickDebouncer.getInstance().onClick(view)) {
                mMainAreaClickListener?.onDismiss()
            }
        }

        // 编辑按钮点击事件
        editButton?.setOnClickListener {
            // Not debounced, unlike the other three listeners; does nothing until
            // setEditClickListener has been called.
            editClickListener?.invoke()
        }

        // Because the text view has its own click listener, a tap on it is consumed there and does
        // not reach the right area's dismiss listener.
        contentTextView?.setOnClickListener {
            if(ClickDebouncer.getInstance().onClick(it)) {
                LiveEntryTrack.trackAreaClick("文字", "信息卡")
            }
        }
    }

    /**
     * Initialised after init has run, which works because the edit button's lambda reads this
     * field only when clicked.
     */
    private var editClickListener: (() -> Unit)? = null

    fun setEditClickListener(listener: () -> Unit) {
        this.editClickListener = listener
    }

    /**
     * Forwarded straight to the adapter; the listener takes a list of JalvaTraModel and an Int.
     */
    fun setMediaClickListener(listener: ((List<JalvaTraModel>, Int) -> Unit)) {
        mediaAdapter?.setItemClickListener(listener)
    }

    /**
     * true shows the edit button; false removes it from layout with GONE.
     */
    fun setThemeEditTvVisible(visibility: Boolean) {
        editButton?.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    /**
     * Leaves the scroll view's visibility and all layout params as they were; the text view
     * becomes visible again only when setContent takes a branch that shows text.
     */
    open fun clearContent() {
        contentTextView?.text = ""
        contentTextView?.visibility = View.GONE
        mediaRecyclerView?.visibility = View.GONE
    }

    /**
     * Returning true sends the whole gesture to this view's own onTouchEvent instead of its
     * children.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if(interceptEvent) {
            return true
        }
        return super.onInterceptTouchEvent(ev)
    }
}
