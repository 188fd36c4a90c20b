/*
 * Shows a list of verification tags, each an icon with text, laid out by a ConstraintLayout Flow
 * helper that wraps items into rows. By default, setVerifyInfo builds one Flow that shows every
 * valid item. After enableFold, it passes the list to a FoldController instead. That controller
 * shows one row of items plus a toggle icon, and a click expands it to all rows. The gap,
 * alignment and toggle margin values are read when a Flow or the toggle is created, so they must
 * be set before setVerifyInfo. Each non-empty call removes all children and rebuilds them.
 */
package com.obratec.ting.android.live.common.lib.userprofilecard.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo
import com.obratec.ting.android.live.common.lib.utils.ViewUtils2
import app.resources2.DrawableIds
import app.stats2.DensityUtils

/**
 * 认证标签列表自适应二级列表
 */
class LiveUserCardVerifyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    /**
     * 开启折叠能力，如果不设置，认证列表会完全展开
     */

    private var foldEnabled: Boolean = false

    /**
     * 小图标跟上个标签的间距
     */
    var toggleLeftMargin = 0

    /**
     * Given in dp and converted to pixels in createFlow. setVerticalGap updates it together with
     * verticalGap.
     */
    private var horizontalGap = 8

    private var verticalGap = 12

    /**
     * left = 0; right = 1; center = 2;
     */
    var horizontalAlign = 2

    /**
     * Defaults to full width and content height. A parent that adds this view with explicit params
     * replaces these.
     */
    init {
        layoutParams =
            ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    private fun addFlow(flow: Flow) {
        // A zero width with both start and end tied to the parent makes the Flow span the full
        // width, which is the width FoldController later measures.
        val params = LayoutParams(0, LayoutParams.WRAP_CONTENT)
        params.startToStart = LayoutParams.PARENT_ID
        params.endToEnd = LayoutParams.PARENT_ID
        params.topToTop = LayoutParams.PARENT_ID
        params.bottomToBottom = LayoutParams.PARENT_ID

        addView(flow, params)
    }

    /**
     * Each call makes a new Flow with its own generated id, so gap or alignment changes made later
     * do not reach a Flow already added.
     */
    private fun createFlow(): Flow {
        val flow = Flow(context)
        flow.id = generateViewId()
        flow.setHorizontalGap(DensityUtils.dp2px(BaseApplication.mAppInstance, horizontalGap))
        flow.setVerticalGap(DensityUtils.dp2px(BaseApplication.mAppInstance, verticalGap))
        flow.setWrapMode(Flow.WRAP_CHAIN)
        flow.setHorizontalStyle(Flow.CHAIN_PACKED)
        // The bias places the packed chain: 0 for horizontalAlign 0, 1 for 1, and the centre for
        // any other value.
        flow.setHorizontalBias(
            when (horizontalAlign) {
                0 -> 0f
                1 -> 1f
                else -> 0.5f
            }
        )

        return flow
    }

    private fun createItemView(bean: LiveUserInfo.VerifyInfoBean): LiveUserCardVerifyItemView {
        val itemView = LiveUserCardVerifyItemView(context)
        itemView.id = generateViewId()
        // A null message is shown as empty text.
        itemView.bindIconAndDesc(bean.icon, bean.msg ?: "")

        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // Lets a wrap_content item be limited to the width its constraints allow instead of
        // running past the edge.
        params.constrainedWidth = true
        itemView.layoutParams = params
        return itemView
    }

    fun enableFold() {
        foldEnabled = true
    }

    /**
     * Sets both gaps in dp, despite the name. It only affects Flows created after the call.
     */
    fun setVerticalGap(horizontalGap: Int, verticalGap: Int) {
        this.horizontalGap = horizontalGap
        this.verticalGap = verticalGap
    }

    fun setVerifyInfo(verifyList: List<LiveUserInfo.VerifyInfoBean>?) {
        // A null or empty list returns at once and leaves the current children untouched.
        if (verifyList.isNullOrEmpty()) return

        if (foldEnabled) {
            FoldController(verifyList).setup()
            return
        }

        removeAllViews()
        val flow = createFlow()
        addFlow(flow)

        val idList = mutableListOf<Int>()

        // Only valid entries are shown. The order of idList is the order in which the Flow lays
        // the items out.
        verifyList.filter { it.isValid() }.forEach {
            val item = createItemView(it)
            addView(item)
            idList.add(item.id)
        }

        flow.referencedIds = idList.toIntArray()
        requestLayout()
    }

    /**
     * Folds one list into a single row. setup adds the items hidden and waits for the first global
     * layout to learn the Flow width. It then counts how many items fit beside the toggle icon and
     * shows only those until a click expands the list.
     */
    inner class FoldController(private val verifyInfos: List<LiveUserInfo.VerifyInfoBean>) {
        private val itemViews = ArrayList<LiveUserCardVerifyItemView>()
        private val toggleIcon: ImageView
        private val flow: Flow

        private var visibleCount = 0 //除开小图标外，可以展示的认证标签数量
        /**
         * Flipped by each click on the outer view; the list starts collapsed.
         */
        private var expanded = false

        init {
            toggleIcon = createToggleIcon()
            flow = createFlow()
        }

        private fun createToggleIcon(): ImageView {
            val iv = ImageView(context)
            iv.id = generateViewId()
            iv.setImageResource(DrawableIds.live_ic_dynamic_expand_comment)
            // toggleLeftMargin is read once here, when the controller is built.
            val leftMargin = toggleLeftMargin
            val layoutParams = LayoutParams(
                DensityUtils.dp2px(BaseApplication.mAppInstance, 14f),
                DensityUtils.dp2px(BaseApplication.mAppInstance, 14f)
            )
            layoutParams.leftMargin = leftMargin
            iv.layoutParams = layoutParams
            iv.imageTintList = ColorStateList.valueOf(Color.parseColor("#8D8D91"))

            return iv
        }

        private fun measureView(view: View) {
            // UNSPECIFIED specs give each view its natural size whatever the available width.
            val widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            val heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            view.measure(widthSpec, heightSpec)
        }

        private fun updateVisibleCount() {
            // Example: flow width 300px with no padding, an icon of 42px and an hGap of 24px give
            // a widthLimit of 234. Items of 100px each make usedWidth 100, then 224, then 348,
            // which breaks, so visibleCount is 2.
            var widthLimit = flow.measuredWidth - flow.paddingLeft - flow.paddingRight //最大宽度
            val hGap = DensityUtils.dp2px(BaseApplication.mAppInstance, horizontalGap)

            measureView(toggleIcon)
            //其中  +hGap 是因为 flow 存在水平间隙
            widthLimit -= (toggleIcon.measuredWidth + hGap)

            var count = 0
            var usedWidth = 0
            for (vItem in itemViews) {
                measureView(vItem)
                //+hGap 是因为 flow 存在水平间隙
                usedWidth += (vItem.measuredWidth + if (count > 0) hGap else 0)
                if (usedWidth > widthLimit) break
                count++
            }
            // At least one item is always shown, even when the first alone is wider than the
            // limit.
            visibleCount = count.coerceAtLeast(1)
        }

        private fun updateVisibility() {
            // With zero or one item there is nothing to fold, so the toggle is hidden and the item
            // is shown with wrapping.
            if (itemViews.size <= 1) {
                itemViews.forEach { it.visibility = View.VISIBLE }
                toggleIcon.visibility = View.GONE
                flow.setWrapMode(Flow.WRAP_CHAIN)

                flow.referencedIds = itemViews.map { it.id }.toIntArray()
                parent.requestLayout()
                return
            }

            // Items past the visible count are set GONE, so the Flow skips them.
            val visibleList = if (expanded) itemViews else itemViews.take(visibleCount)
            visibleList.forEach { it.visibility = View.VISIBLE }
            itemViews.drop(visibleList.size).forEach { it.visibility = View.GONE }
            toggleIcon.setImageResource(
                if (expanded) {
                    DrawableIds.live_ic_dynamic_shrink_comment
                } else {
                    DrawableIds.live_ic_dynamic_expand_comment
                }
            )
            // 展开时允许换行，收起时只显示一行
            flow.setWrapMode(if (expanded) Flow.WRAP_CHAIN else Flow.WRAP_NONE)

            val idList = visibleList.map { it.id }.toMutableList()
            // Keeping the toggle id last puts the icon after the visible tags on the row.
            idList.add(toggleIcon.id)  //一定要放在最后
            flow.referencedIds = idList.toIntArray()
            // This is the parent of the outer view, since the inner class reads the outer
            // property.
            parent.requestLayout()
        }

        fun setup() {
            // Removes existing children, including any Flow from an earlier call, before adding
            // the new ones.
            removeAllViews()
            addFlow(flow)

            verifyInfos.forEach {
                val item = createItemView(it)
                addView(item)
                // Items start hidden, so nothing shows until the fold count is known.
                ViewUtils2.gone(item)
                itemViews.add(item)
            }

            addView(toggleIcon)

            //只能在布局完成后获取到正确的 flow 宽度
            flow.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener is removed at once, so the count is computed only on the first
                    // layout; later width changes do not recompute it.
                    flow.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    updateVisibleCount()
                    updateVisibility()
                }
            })

            // The listener is set on the whole outer view, so a tap anywhere on it switches
            // between one row and all rows.
            setOnClickListener {
                expanded = !expanded
                updateVisibility()
            }
        }
    }
}
