/*
 * Shared base for dynamic-feed card adapters. It holds the optional click and action callbacks
 * that a hosting page assigns, plus a set of dynamic ids and the RecyclerView this adapter is
 * currently attached to, both for subclasses to use. Subclasses supply list replacement, lookup of
 * a position by dynamic id and praise-state updates.
 */
package com.obratec.ting.android.dynamic.adapter

import dynamic.album.CommentCountListener

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.obratec.ting.android.dynamic.model.DynamicNode
import com.obratec.ting.android.dynamic.model.LamiaDynamicListItem

/**
 * 动态卡片公用适配器。
 */
abstract class BaseDynamicListAdapter(
        val isShowChatIcon: Boolean,
        val isShowCommentLikeEntrance: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), CommentCountListener {

    abstract fun updateList(newList: MutableList<LamiaDynamicListItem>)
    abstract fun findPositionById(
            dynamicId: Long
    ): Int

    var onItemPositionClick: ((LamiaDynamicListItem, Int) -> Unit)? = null
    var onItemClick: ((LamiaDynamicListItem) -> Unit)? = null
    var onItemPositionLongClick: ((LamiaDynamicListItem, Int) -> Unit)? = null
    var onItemLongClick: ((LamiaDynamicListItem) -> Unit)? = null
    var onItemViewClick: ((LamiaDynamicListItem, Int, View) -> Unit)? = null
    var onItemCommentClick: ((LamiaDynamicListItem) -> Unit)? = null
        /**
         * The setter is private, so code outside this class assigns the comment callback only
         * through setCommentClickListener, while reading it stays public.
         */
        private set
    /** Lets the list page set the comment click, which only this class may assign directly. */
    fun setCommentClickListener(listener: ((LamiaDynamicListItem) -> Unit)?) {
        onItemCommentClick = listener
    }

    var onItemExtraAction: ((Int, String, MutableList<String>?) -> Unit)? = null
    var onVideoNodeClick: ((DynamicNode.VideoNode) -> Unit)? = null

    /**
     * A set, so each dynamic id is held at most once; only subclasses read or change it.
     */
    protected val dynamicIds = mutableSetOf<Long>()
    /**
     * Non-null only between onAttachedToRecyclerView and onDetachedFromRecyclerView, so subclasses
     * must null-check it before use.
     */
    protected var recyclerView: RecyclerView? = null
        private set

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Clearing on detach keeps the adapter from holding a RecyclerView that no longer shows
        // it.
        this.recyclerView = null
    }

    /**
     * Subclasses receive both the id and a position, plus playAnim to choose whether the change is
     * animated.
     */
    abstract fun updatePraiseState(
            dynamicId: Long, isPraised: Boolean, praiseCount: Int,
            position: Int, playAnim: Boolean
    )
}
