/*
 * Renders a feed of dynamic posts, each row showing an avatar, nickname, time, content and like
 * and comment counts, and forwards taps to nullable callback properties. updateList replaces the
 * whole list and redraws it. updatePraiseState and onCommentCountChanged change one item in place
 * and refresh only the holder currently shown at that position. Callers can get that position from
 * findPositionById. The items list, the dynamicIds collection and the moreHidden flag are shared
 * by the adapter and its holders.
 */
package com.obratec.ting.android.dynamic.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import app.dynamic.time.DynamicTimeFormatter
import app.live.res7.DrawableIds
import app.live.res7.LiveViewIds
import com.obratec.ting.android.R
import dynamic.album.PraiseViewBinder
import com.obratec.ting.android.dynamic.model.LamiaDynamicListItem
import com.obratec.ting.android.dynamic.view.DynamicContentView
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.host.view.XmLottieAnimationView
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import login.UserInfoManager

class CommonDynamicListAdapter(
    showChatIcon: Boolean = true,
    showCommentLikeEntrance: Boolean = true
) : BaseDynamicListAdapter(showChatIcon, showCommentLikeEntrance) {
    /**
     * updateList copies the element references into this list, so later changes to the caller's
     * list do not alter the rows. The item objects themselves are shared, so the in-place edits
     * below also show through any other reference to them.
     */
    private val items = mutableListOf<LamiaDynamicListItem>()

    // When true, the "more" button of each item is hidden
    var moreHidden = false

    override fun updateList(newList: MutableList<LamiaDynamicListItem>) {
        items.clear()
        items.addAll(newList)
        notifyDataSetChanged()
    }

    override fun updatePraiseState(id: Long, isPraised: Boolean, newPraiseCount: Int, position: Int, playAnimation: Boolean) {
        // Both guards must pass: the position must be valid and must still hold this id. For
        // example, if position 3 now holds id 20 and the call asks for id 17, nothing changes, so
        // a stale position never edits the wrong post.
        if (position !in items.indices) {
            return
        }
        val item = items[position]
        if (item.dynamicId != id) {
            return
        }
        item.like = isPraised
        item.likeCount = newPraiseCount
        // findViewHolderForAdapterPosition gives null for rows that are not laid out. In that case
        // only the model changes, and the new values appear the next time the row is bound.
        val holder = recyclerView?.findViewHolderForAdapterPosition(position) as? DynamicViewHolder
        holder?.updateLikeState(item, playAnimation)
    }

    /**
     * Uses the same position and id guards as updatePraiseState before touching the comment count.
     */
    override fun onCommentCountChanged(id: Long, newCommentCount: Int, position: Int) {
        if (position !in items.indices) {
            return
        }
        val item = items[position]
        if (item.dynamicId != id) {
            return
        }
        item.commentCount = newCommentCount
        val holder = recyclerView?.findViewHolderForAdapterPosition(position) as? DynamicViewHolder
        holder?.updateCommentCount(newCommentCount)
    }

    /**
     * A linear scan that returns the first matching index, or -1 when no item matches or the list
     * is empty.
     */
    override fun findPositionById(dynamicId: Long): Int {
        items.forEachIndexed { index, item ->
            if (item.dynamicId == dynamicId) {
                return index
            }
        }
        return -1
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.live_layout_item_dynamic, parent, false)
        return DynamicViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getOrNull makes a position past the end of the list bind nothing instead of throwing.
        val item = items.getOrNull(position) ?: return
        (holder as DynamicViewHolder).bind(item, position)
    }

    inner class DynamicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val livingLottieView: XmLottieAnimationView = itemView.findViewById(LiveViewIds.live_dynamic_living_lottie_head)
        private val liveCircleView: View = itemView.findViewById(LiveViewIds.live_dynamic_v_live_circle)
        private val liveTextView: android.widget.TextView = itemView.findViewById(LiveViewIds.live_dynamic_in_living_tv)
        private val avatarView: ImageView = itemView.findViewById(LiveViewIds.live_dynamic_avatar)
        private val nicknameView: android.widget.TextView = itemView.findViewById(LiveViewIds.live_dynamic_nickname)
        private val pinTopBadgeView: android.widget.TextView = itemView.findViewById(LiveViewIds.live_dynamic_pin_top_badge)
        private val timeView: android.widget.TextView = itemView.findViewById(LiveViewIds.live_dynamic_time)
        private val contentView: DynamicContentView = itemView.findViewById(LiveViewIds.live_dynamic_content_view)
        private val likeIconView: ImageView = itemView.findViewById(LiveViewIds.live_dynamic_iv_like)
        private val likeCountView: android.widget.TextView = itemView.findViewById(LiveViewIds.live_dynamic_btn_like_count)
        private val commentCountView: android.widget.TextView = itemView.findViewById(LiveViewIds.live_dynamic_btn_comment)
        private val moreView: ImageView = itemView.findViewById(LiveViewIds.live_dynamic_more)

        fun bind(dynamic: LamiaDynamicListItem, position: Int) {
            ImageManager.getInstance(itemView.context).displayImageSimple(
                avatarView,
                dynamic.userInfo?.avatar,
                DrawableIds.host_common_default_avatar_gray,
                false
            )
            nicknameView.text = dynamic.userInfo?.nickname.orEmpty()
            // The pin-top badge is only shown on the current user's own pinned dynamics
            pinTopBadgeView.isVisible = dynamic.userInfo?.uid != null &&
                dynamic.userInfo?.uid == UserInfoManager.getUid2() &&
                dynamic.pinTop == true
            // A null createAt gives empty text; otherwise the value is converted to Long before
            // formatting.
            timeView.text = dynamic.createAt?.let { DynamicTimeFormatter.formatCreateTime(it.toLong()) }.orEmpty()
            contentView.bindListItem(dynamic)
            likeCountView.text = DynamicTimeFormatter.formatCount(dynamic.likeCount, "\u8d5e")
            commentCountView.text = DynamicTimeFormatter.formatCount(dynamic.commentCount, "\u8bc4\u8bba")

            // The ids of liked items are recorded in dynamicIds before bindPraiseIcon receives
            // that collection as animatedIds. This method only adds ids and never removes them.
            if (dynamic.like) {
                dynamicIds.add(dynamic.dynamicId)
            }
            PraiseViewBinder.bindPraiseIcon(likeIconView, dynamic, animatedIds = dynamicIds)
            PraiseViewBinder.setPraiseTextColor(likeCountView, dynamic.like)

            // Listeners are rebound on every bind so each lambda captures the current item and
            // position.
            bindClickListeners(dynamic, position)
            // Applied after the listeners are set, so hidden like and comment views still keep
            // listeners that cannot be reached while hidden.
            ViewUtils.setViewsVisibleOrGone(
                isShowCommentLikeEntrance,
                likeCountView,
                likeIconView,
                commentCountView
            )
        }

        private fun bindClickListeners(dynamic: LamiaDynamicListItem, position: Int) {
            // Row taps, taps on the more-images area and taps outside the images all go to
            // onItemPositionClick. Avatar and nickname taps go to onItemClick, and taps on the
            // like count and like icon go to onItemPositionLongClick.
            itemView.setOnClickListener { onItemPositionClick?.invoke(dynamic, position) }
            avatarView.setOnClickListener { onItemClick?.invoke(dynamic) }
            nicknameView.setOnClickListener { onItemClick?.invoke(dynamic) }
            likeCountView.setOnClickListener { onItemPositionLongClick?.invoke(dynamic, position) }
            likeIconView.setOnClickListener { onItemPositionLongClick?.invoke(dynamic, position) }
            commentCountView.setOnClickListener { onItemCommentClick?.invoke(dynamic) }
            // moreHidden is read only here at bind time, so changing it affects only rows bound
            // afterwards.
            moreView.isVisible = !moreHidden
            moreView.setOnClickListener { onItemViewClick?.invoke(dynamic, position, moreView) }
            contentView.setOnImageClickListener(object : DynamicContentView.ImageClickListener {
                override fun onImageClick(index: Int, imageUrl: String, imageUrls: List<String>) {
                    // The image list is passed to the callback as a new mutable copy.
                    onItemExtraAction?.invoke(index, imageUrl, imageUrls.toMutableList())
                }
            })
            contentView.setOnVideoClickListener { node -> onVideoNodeClick?.invoke(node) }
            contentView.setOnMoreImagesClickListener { onItemPositionClick?.invoke(dynamic, position) }
            contentView.setOnOutsideImagesClickListener { onItemPositionClick?.invoke(dynamic, position) }
        }

        /**
         * Called by updatePraiseState for a partial refresh without a full rebind. The count
         * lambda converts the count with toInt before formatting it the same way bind does.
         */
        fun updateLikeState(item: LamiaDynamicListItem, playAnimation: Boolean) {
            PraiseViewBinder.bindPraise(
                likeIconView,
                likeCountView,
                item,
                playAnimation,
                dynamicIds
            ) { count -> DynamicTimeFormatter.formatCount(count.toInt(), "\u8d5e") }
            PraiseViewBinder.setPraiseTextColor(likeCountView, item.like)
        }

        fun updateCommentCount(newCommentCount: Int) {
            // Formats the count the same way bind does, so a partial refresh and a full bind show
            // the same text.
            commentCountView.text = DynamicTimeFormatter.formatCount(newCommentCount, "\u8bc4\u8bba")
        }
    }
}
