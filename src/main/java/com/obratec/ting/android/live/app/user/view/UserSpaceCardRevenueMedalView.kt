/*
 * Shows revenue medals as a horizontal row of equally wide cards, with the width worked out from
 * this view's content width and the number of medals. setContent fills the inner adapter's list,
 * recomputes the width and refreshes the list. onLayout recomputes the width once the view has a
 * real size and posts a refresh if it changed. The adapter writes that width into each card on
 * bind, and SpaceItemDecoration puts an 8dp gap after every card but the last, matching the gaps
 * subtracted in the width formula.
 */
package com.obratec.ting.android.live.app.user.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.live.net.model.RevenueMedalInfoBean
import com.obratec.ting.android.live.common.lib.userprofilecard.view.LiveUserCardRevenueMedalItemView
import app.stats2.DensityUtils

/**
 * 个人资料 - 支出收入装饰卡-头部展示勋章墙
 */
class UserSpaceCardRevenueMedalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : RecyclerView(context, attrs, defStyle) {

    private val medalAdapter = MedalAdapter()
    /**
     * Width in px given to every card on bind; stays 0 until the view has been laid out with a
     * positive width.
     */
    private var itemWidth = 0
    /**
     * Lets onLayout recompute the width; setContent raises it again whenever the medal count
     * changes.
     */
    private var widthDirty = true

    interface MedalClickListener {
        fun onMedalClick(medal: RevenueMedalInfoBean?)
    }

    init {
        layoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        clipToPadding = false
        // This 8dp gap is the same amount computeItemWidth subtracts per gap, so the cards plus
        // gaps add up to the content width.
        val itemSpace = DensityUtils.dpToPx(BaseApplication.mAppInstance, 8f)
        addItemDecoration(SpaceItemDecoration(itemSpace))
        this.adapter = medalAdapter
    }

    var onUserSpaceMedalCardClickListener: MedalClickListener? = null

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Also runs when itemWidth is still 0, so data set before the first layout gets sized as
        // soon as a width exists.
        if ((changed || itemWidth == 0) && widthDirty) {
            val oldItemWidth = itemWidth
            computeItemWidth()
            if (itemWidth != oldItemWidth) {
                // Posted rather than called directly, so the refresh and the rebinds it triggers
                // run after the current layout pass.
                post { medalAdapter.notifyDataSetChanged() }
            }
        }
    }

    private fun computeItemWidth() {
        // Before layout the width is 0; the old itemWidth is kept, and onLayout fills it in later.
        if (width <= 0) {
            return
        }
        val contentWidth = width - paddingLeft - paddingRight
        // Example at 360px content width with 8dp = 24px: up to three medals give (360 - 48) / 3 =
        // 104px; four or more give (360 - 72) / 4 = 72px, so four fit and any more scroll.
        itemWidth = when {
            // 不超过2个时显示三分之一
            medalAdapter.itemCount <= 2 -> {
                (contentWidth - DensityUtils.dpToPx(BaseApplication.mAppInstance, 8f) * 2) / 3
            }

            // 3个时显示三分之一
            medalAdapter.itemCount <= 3 -> {
                (contentWidth - DensityUtils.dpToPx(BaseApplication.mAppInstance, 8f) * 2) / 3
            }

            // 4个及以上时显示四分之一
            else -> {
                (contentWidth - DensityUtils.dpToPx(BaseApplication.mAppInstance, 8f) * 3) / 4
            }
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    fun setContent(revenueMedal: List<RevenueMedalInfoBean>?) {
        // A null list is ignored and the current medals stay; an empty list clears them.
        if (revenueMedal == null) {
            return
        }

        // 更新数据
        if (revenueMedal.size != medalAdapter.items.size) {
            widthDirty = true
        }
        medalAdapter.items.clear()
        medalAdapter.items.addAll(revenueMedal)
        // Computed before notifying so the rebinds already use the width for the new count.
        computeItemWidth()
        medalAdapter.notifyDataSetChanged()
    }


    inner class MedalAdapter : RecyclerView.Adapter<Holder>() {
        var items: MutableList<RevenueMedalInfoBean> = ArrayList()
            private set

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val view = LiveUserCardRevenueMedalItemView(parent.context)
            return Holder(view)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // A position past the list yields null; the card still gets its width but keeps its
            // old data.
            val medal = items.getOrNull(position)

            // 更新宽度
            holder.cardView.getLayoutParams().width = itemWidth

            // 更新UI
            medal?.let {
                holder.cardView.bindData(it, items.size)
            }
            holder.itemView.setOnClickListener {
                // Looks up the position captured at bind in the list as it is at click time,
                // passing null if it has since shrunk.
                onUserSpaceMedalCardClickListener?.onMedalClick(items.getOrNull(position))
            }
        }

    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The cast holds because onCreateViewHolder only ever creates this card type.
         */
        val cardView = itemView as LiveUserCardRevenueMedalItemView
    }


    class SpaceItemDecoration(private val space: Int) : ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: State
        ) {
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION) {
                return
            }
            // Only the right side gets space, and the item at state.itemCount - 1 gets none, so no
            // gap trails the row.
            outRect.set(0, 0, if (position < state.itemCount - 1) space else 0, 0)
        }
    }
}
