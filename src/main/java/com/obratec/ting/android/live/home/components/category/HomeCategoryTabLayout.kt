/*
 * A horizontal category tab strip for the live home screen: it inflates a layout that holds a tab
 * RecyclerView, an arrow button and an attention entry to the left of the list. Hiding or showing
 * the attention entry moves the RecyclerView's left margin by the entry's measured width, with or
 * without animation, while the entry's label fades and slides vertically. After each hide or show,
 * setCategoryExpanded restyles one tab name, but only while the darkStyle flag is set. Arrow and
 * attention clicks go to an ArrowClickListener, and setRecommendStyle and setAttentionTextDark
 * swap the colors and drawables of the attention label and arrow.
 */
package com.obratec.ting.android.live.home.components.category

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import app.live.res4.ColorResources
import app.live.res4.LiveDrawableIds
import app.live.res4.LiveViewIds
import app.room.trace.LiveRoomTrace
import app.stats2.DensityUtils
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.activity.BaseFragmentActivity
import com.obratec.ting.android.live.home.R
import com.obratec.ting.android.live.host.scrollroom.model.feed.FeedModuleInfo
import com.obratec.ting.android.calravio.adapter.home.HomeCenterLayoutManager

class HomeCategoryTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), PopupWindow.OnDismissListener {
    /**
     * Supplies the selected text color that setCategoryExpanded applies when it restyles the
     * matching tab in its expand branch; the collapse branch skips every child while this is null.
     */
    var tabAdapter: HomeChannelTabAdapter? = null

    /**
     * Receives both callbacks: the arrow button and its parent call onArrowClicked, and the
     * attention entry calls onAttentionClicked.
     */
    var arrowClickListener: ArrowClickListener? = null

    /**
     * Used for the collapsed first tab name and set on the attention label at the end of init,
     * replacing the color applied just before it.
     */
    private var defaultTextColor = Color.WHITE

    /**
     * Resolved once, from the application context, when the view is constructed; later theme
     * changes do not update it unless it is reassigned.
     */
    var recommendStyleUnSelectColor: Int = ContextCompat.getColor(
        BaseApplication.getMyApplicationContext(),
        ColorResources.livehome_color_home_channel_name_recommend_unselect_color
    )

    /**
     * Used only for the attention label when the light style is chosen outside the app-wide dark
     * mode.
     */
    private var gridStyleUnSelectColor: Int = ContextCompat.getColor(
        BaseApplication.getMyApplicationContext(),
        ColorResources.livehome_color_home_channel_name_grid_unselect_color
    )

    var recyclerView: HomeTabGradientRecyclerView? = null
    var arrowIcon: ImageView? = null
    var arrowIconParent: View? = null
    var attentionIcon: ImageView? = null
    var attentionName: TextView? = null
    var attentionLayout: FrameLayout? = null
    /**
     * Gates setCategoryExpanded: while false, that method changes nothing. init sets it to true,
     * and setDarkStyle and setRecommendStyle overwrite it.
     */
    private var darkStyle: Boolean = false

    init {
        // Attaches the inflated layout to this view, so the findViewById lookups below can resolve
        // its children.
        LayoutInflater.from(context)
            .inflate(R.layout.livehome_home_category_tab_fl, this, true)

        recyclerView =
            findViewById(LiveViewIds.live_home_channle_rvv)
        recyclerView?.apply {
            // With no item animator, adapter changes apply at once and no change animations run
            // over the tabs.
            itemAnimator = null
        }
        recyclerView?.apply {
            val layoutManager = HomeCenterLayoutManager(context)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            this.layoutManager = layoutManager
        }

        arrowIconParent = findViewById(LiveViewIds.live_home_channle_arrow)
        arrowIcon = findViewById(LiveViewIds.live_home_channle_arrow_icon)

        // One listener is shared by the arrow icon and its parent, so a tap on either one reaches
        // onArrowClicked once.
        val clickListeners = View.OnClickListener { view -> onArrowClick(view) }
        arrowIconParent?.setOnClickListener(clickListeners)
        arrowIcon?.setOnClickListener(clickListeners)

        attentionLayout = findViewById(LiveViewIds.live_home_channel_attention_layout)
        attentionIcon = findViewById(LiveViewIds.live_home_channel_new_icon)
        // Looked up inside attentionLayout, not the whole view, so the label must be a descendant
        // of that layout.
        attentionName = attentionLayout?.findViewById(LiveViewIds.live_home_channel_attention)
        attentionName?.setTextColor(recommendStyleUnSelectColor)

        attentionLayout?.setOnClickListener { onAttentionClick(it) }

        arrowIcon?.setBackgroundResource(LiveDrawableIds.livehome_new_category_tab_un_select_recommend)
        // Overrides the color set a few lines above, so the attention label starts white.
        attentionName?.setTextColor(defaultTextColor)

        darkStyle = true
    }

    private fun onArrowClick(view: View) {
        arrowClickListener?.onArrowClicked()
    }

    private fun onAttentionClick(view: View) {
        arrowClickListener?.onAttentionClicked()
        // The trace is recorded after the listener runs, and it is recorded even when no listener
        // is set.
        LiveRoomTrace.trackAttentionClick()
    }

    /**
     * The animator runs from 0 to the entry width, so the margin goes from 0 to -width and the
     * list slides left over the entry. Alpha is 1 - 2f, so it reaches 0 at fraction 0.5 and keeps
     * falling after that. Example: width 120 and fraction 0.25 give margin -30, alpha 0.5 and a
     * lift of one eighth of the label height.
     */
    private fun updateHideFrame(params: ViewGroup.MarginLayoutParams, v: ValueAnimator) {
        params.leftMargin = -(v.animatedValue as Int)
        recyclerView?.layoutParams = params
        attentionName?.translationY = -0.5F * (attentionName?.measuredHeight ?: 0) * v.animatedFraction
        attentionName?.alpha = (1 - v.animatedFraction * 2)
    }

    /**
     * The animator runs from -width to 0, which brings the margin back to 0. Alpha is 2f, so it
     * reaches 1 at fraction 0.5. The label moves from half its height above its place back down to
     * 0.
     */
    private fun updateShowFrame(params: ViewGroup.MarginLayoutParams, v: ValueAnimator) {
        params.leftMargin = (v.animatedValue as Int)
        recyclerView?.layoutParams = params
        attentionName?.alpha = v.animatedFraction * 2
        attentionName?.translationY = -0.5F * (attentionName?.measuredHeight ?: 0) * (1 - v.animatedFraction)
    }

    /**
     * Does nothing unless attentionLayout is already VISIBLE, so setAttentionVisible(true) has to
     * come first. Each call that passes this check records a show trace.
     */
    fun showAttentionLayout(animation: Boolean = true) {
        if (attentionLayout?.visibility != View.VISIBLE) {
            return
        }

        LiveRoomTrace.trackAttentionShow()

        (recyclerView?.layoutParams as? ViewGroup.MarginLayoutParams)?.let { layoutParams ->
            if (attentionLayout!!.measuredWidth <= 0) {
                attentionName?.alpha = 1f
                attentionName?.translationY = 0f
                layoutParams.leftMargin = 0
                recyclerView?.layoutParams = layoutParams
            } else {
                if (animation) {
                    ValueAnimator.ofInt(-attentionLayout!!.measuredWidth, 0).also {
                        it.duration = 300
                        it.addUpdateListener { animator ->
                            updateShowFrame(
                                layoutParams,
                                animator
                            )
                        }
                    }
                        .start()
                } else {
                    layoutParams.leftMargin = 0
                    attentionName?.alpha = 1f
                    attentionName?.translationY = 0f
                    recyclerView?.layoutParams = layoutParams
                }
            }
            // Runs as soon as the animation starts, not when it ends, so the tab restyle happens
            // before the list finishes sliding.
            setCategoryExpanded(false, true)
        }
    }

    /**
     * Both branches reset the list margin to 0 pixels, so any partial hide or show offset is
     * cleared. Showing also returns the label to full opacity and its resting position.
     */
    fun setAttentionVisible(show: Boolean) {
        if (show) {
            LiveRoomTrace.trackAttentionShow()

            attentionLayout?.visibility = View.VISIBLE
            attentionName?.translationY = 0f
            attentionName?.alpha = 1f
            val params = recyclerView?.layoutParams as? ViewGroup.MarginLayoutParams
            params?.let {
                it.leftMargin = DensityUtils.dpToPx(BaseApplication.mAppInstance, 0)
                recyclerView?.layoutParams = it
            }
        } else {
            attentionLayout?.visibility = View.GONE
            val params = recyclerView?.layoutParams as? ViewGroup.MarginLayoutParams
            params?.let {
                it.leftMargin = DensityUtils.dpToPx(BaseApplication.mAppInstance, 0)
                recyclerView?.layoutParams = it
            }
        }
    }

    /**
     * Animation is off by default here, while showAttentionLayout animates by default. Like show,
     * it returns early unless the entry is visible.
     */
    fun hideAttentionLayout(animation: Boolean = false) {
        if (this.attentionLayout?.visibility != View.VISIBLE) {
            return
        }

        val params = recyclerView?.layoutParams as? ViewGroup.MarginLayoutParams
        params?.let { layoutParams ->
            if (attentionLayout?.measuredWidth!! <= 0) {
                attentionName?.alpha = 0f
                attentionName?.translationY = -0.5F * (attentionName?.measuredHeight ?: 0)
                layoutParams.leftMargin = -(attentionLayout?.measuredWidth ?: 0)
                recyclerView?.layoutParams = layoutParams
            } else {
                if (animation) {
                    // The animation lasts 200 ms, which is shorter than the 300 ms show animation.
                    ValueAnimator.ofInt(0, attentionLayout!!.measuredWidth).also {
                        it.duration = 200
                        it.addUpdateListener { animator ->
                            updateHideFrame(
                                layoutParams,
                                animator
                            )
                        }
                    }
                    .start()

                } else {
                    attentionName?.alpha = 0f
                    attentionName?.translationY = -0.5F * (attentionName?.measuredHeight ?: 0)
                    layoutParams.leftMargin = -(attentionLayout?.measuredWidth!!)
                    recyclerView?.layoutParams = layoutParams
                }
            }
            // Restyling is requested in the expanded mode, with animation on, so the expand branch
            // runs and does not return early.
            setCategoryExpanded(true, true)
        }
    }

    // Restyles the first tab name: the recommend tab when expanded, otherwise the first name found
    fun setCategoryExpanded(expand: Boolean, animation: Boolean) {
        if (darkStyle == true) {
            // Only the children attached to the RecyclerView right now are searched. A matching
            // tab that is scrolled off screen is not restyled.
            if (expand) {
                if(!animation){
                    return
                }
                recyclerView?.apply {
                    children.forEach {
                        val indexNameView = it.findViewById<TextView>(LiveViewIds.live_home_channel_new_name)
                        // Matching compares the tab's text to a fixed literal, so a relabelled tab
                        // would no longer match.
                        if(indexNameView != null && indexNameView.text=="推荐"){
                            indexNameView.setTextColor(
                                tabAdapter!!.selectedTextColor()
                            )
                            indexNameView.setTypeface(Typeface.DEFAULT_BOLD)
                            indexNameView.setBackgroundResource(
                                LiveDrawableIds.livehome_new_category_tab_select
                            )
                            // forEach is inline, so this return leaves setCategoryExpanded
                            // completely. Only the first match is restyled.
                            return
                        }
                    }
                }
            } else {
                recyclerView?.apply {
                    children.forEach {
                        val indexNameView = it.findViewById<TextView>(LiveViewIds.live_home_channel_new_name)
                            // The first attached child that has a name view gets the collapsed
                            // style, and then the method returns. No other tabs are touched.
                            if(indexNameView != null && tabAdapter!=null){
                                indexNameView.setTextColor(defaultTextColor)
                                indexNameView.setTypeface(Typeface.DEFAULT_BOLD)

                                indexNameView.setBackgroundResource(
                                    LiveDrawableIds.livehome_new_category_tab_select_recommend
                                )
                            return
                            }
                    }
                }
            }
        }
    }


    /**
     * Required by PopupWindow.OnDismissListener. A dismissal changes nothing in this view.
     */
    override fun onDismiss() {

    }

    /**
     * Only stores the flag and restyles nothing. Compare setRecommendStyle, which restyles the
     * views and then stores the same flag.
     */
    fun setDarkStyle(darkStyle: Boolean) {
        this.darkStyle = darkStyle
    }

    /**
     * Only whether item is null matters: the arrow area is shown for a non-null item and hidden
     * for null. No field of the item is read.
     */
    fun setMineData(item: FeedModuleInfo?) {
        if (item == null) {
            arrowIconParent?.visibility = View.GONE
        } else {
            arrowIconParent?.visibility = View.VISIBLE
        }
    }

    /**
     * The dark branch ignores the app-wide dark mode. The light branch checks it to pick the label
     * color and trailing drawable, while both of its sub-branches set the same arrow image.
     */
    fun setRecommendStyle(isDarkStyle: Boolean) {
        if (isDarkStyle) {
            attentionName?.setTextColor(recommendStyleUnSelectColor)
            attentionName?.setBackgroundResource(LiveDrawableIds.livehome_new_category_tab_un_select_recommend)
            attentionName?.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                LiveDrawableIds.livehome_home_tab_attention_arrow_3,
                0
            )
            arrowIcon?.setBackgroundResource(LiveDrawableIds.livehome_new_category_tab_un_select_recommend)
            arrowIcon?.setImageResource(LiveDrawableIds.livehom_home_tab_mine3)
        } else {
            attentionName?.setBackgroundResource(LiveDrawableIds.livehome_new_category_tab_un_select)
            arrowIcon?.setBackgroundResource(LiveDrawableIds.livehome_new_category_tab_un_select)
            if(BaseFragmentActivity.sIsDarkMode == true) {
                attentionName?.setTextColor(recommendStyleUnSelectColor)
                attentionName?.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    LiveDrawableIds.livehome_home_tab_attention_arrow_3,
                    0
                )
                arrowIcon?.setImageResource(LiveDrawableIds.livehome_home_category_tab_mine_dark2)
            }else{
                attentionName?.setTextColor(gridStyleUnSelectColor)
                attentionName?.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    LiveDrawableIds.livehome_home_tab_arrow_down2,
                    0
                )
                arrowIcon?.setImageResource(LiveDrawableIds.livehome_home_category_tab_mine_dark2)
            }
        }
        // Set last, so later calls to setCategoryExpanded follow the style that was just applied.
        darkStyle = isDarkStyle
    }

    /**
     * Changes only the label's text color. The background and compound drawables set by
     * setRecommendStyle stay as they are.
     */
    fun setAttentionTextDark(dark: Boolean) {
        if(dark){
            attentionName?.setTextColor(recommendStyleUnSelectColor)
        }else{
            attentionName?.setTextColor(gridStyleUnSelectColor)
        }
    }

    /**
     * Implemented by the host to react to taps. The attention tap is also traced by this view, and
     * the arrow tap is not.
     */
    interface ArrowClickListener {
        fun onArrowClicked()

        fun onAttentionClicked()
    }
}
