/*
 * Keeps a list of top-view models and rebuilds this vertical layout's children from it so they
 * appear in ascending order. addTopView ignores an exact duplicate, replaces an entry that has the
 * same order but a different child, then re-sorts and re-adds every child. The two remove methods
 * take out one child view and its model directly, without rebuilding, since the remaining children
 * keep their relative order. The model list and the child views must stay in step, and clearAll
 * empties both.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import com.obratec.ting.android.live.common.lib.gift.panel.model.LiveGiftTopViewModel
import app.log2.Log2

/**
 * Stacks the top views vertically, sorted by order, keeping one view per order.
 */
class LiveGiftTopView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    /**
     * Source of truth for the children; addTopView keeps at most one entry per order value.
     */
    private val viewModels = mutableListOf<LiveGiftTopViewModel>()

    init {
        orientation = VERTICAL
    }

    fun addTopView(topViewModel: LiveGiftTopViewModel) {
        val ite = viewModels.iterator()
        while (ite.hasNext()) {
            val item = ite.next()
            // Same order and same child is an exact duplicate, so neither the list nor the layout
            // changes.
            if (item.order == topViewModel.order && item.child == topViewModel.child) {
                Log2.warn(TAG, "addView: 已经添加过了")
                return
            } else if (item.order == topViewModel.order) {
                // 去掉旧的，保留新的
                Log2.info(TAG, "addView: 去掉旧的，保留新的")
                // Same order but a different child drops the old model; stopping at the first
                // match is enough because only one entry per order can exist.
                ite.remove()
                break
            }
        }
        viewModels.add(topViewModel)
        if (viewModels.size > 1) {
            // Example: entries with orders 3 and 1, then adding 2, gives the order 1, 2, 3.
            viewModels.sortWith(OrderComparator())
        }
        // Removing every child and re-adding from the sorted list takes a replaced child off
        // screen and puts the new one at its sorted position.
        this.removeAllViews()
        viewModels.forEach {
            addView(it.child)
        }


        Log2.info(TAG, "addView: $viewModels")
    }

    fun containsView(view: ViewGroup): Boolean {
        return viewModels.any {
            it.child == view
        }
    }

    fun clearAll() {
        this.removeAllViews()
        viewModels.clear()
    }

    /**
     * Removes only when both order and child match; a model with a matching order but another
     * child is left alone.
     */
    fun removeTopView(topViewModel: LiveGiftTopViewModel) {
        val ite = viewModels.iterator()
        while (ite.hasNext()) {
            val item = ite.next()
            if (item.order == topViewModel.order && item.child == topViewModel.child) {
                this.removeView(item.child)
                ite.remove()
                Log2.info(TAG, "removeView: $viewModels")
                break
            }
        }
    }

    /**
     * Removes the first entry with this order, whatever its child.
     */
    fun removeTopViewAt(order: Int) {
        val ite = viewModels.iterator()
        while (ite.hasNext()) {
            val item = ite.next()
            if (item.order == order) {
                this.removeView(item.child)
                ite.remove()
                Log2.info(TAG, "removeViewByItem: $viewModels")
                break
            }
        }
    }

    class OrderComparator : Comparator<LiveGiftTopViewModel> {
        override fun compare(p0: LiveGiftTopViewModel, p1: LiveGiftTopViewModel): Int {
            return compareValues(p0.order, p1.order)
        }
    }

    companion object {
        private const val TAG = "LiveGiftTopView"
    }
}
