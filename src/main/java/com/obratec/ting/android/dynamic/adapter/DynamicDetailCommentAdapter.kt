/*
 * Binds a list of comment rows into a RecyclerView using two row layouts: rows whose
 * isRootComment() is true get the first-level layout, and all others get the reply layout. Each
 * bind fills in the nickname, avatar, time and expandable content, and wires clicks to nullable
 * callbacks that the host sets. The host owns and mutates commentList, then calls refreshItem,
 * insertItems, removeItems or refreshAll so the RecyclerView learns of the change. Like state is
 * drawn in bindPraise on every bind. Afterwards updateLikeState redraws it in place and plays the
 * like animation, but only on a holder whose tag still holds the same comment.
 */
package com.obratec.ting.android.dynamic.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.support.rastermill.FrameSequenceDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.dynamic.time.DynamicTimeFormatter
import app.live.res7.DrawableIds
import app.live.res7.LiveViewIds
import app.stats2.DensityUtils

import com.obratec.ting.android.R
import dynamic.album.PraiseViewBinder
import com.obratec.ting.android.dynamic.model.LamiaDynamicListItem
import com.obratec.ting.android.dynamic.model.comment.DynamicCommentLine
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.ViewIds
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.host.socialModule.view.ExpandableTextView
import com.obratec.ting.android.host.view.ViewVisibility
import com.obratec.ting.android.live.common.lib.utils.GifLoadUtil
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.xmutil.Logger

import gif.SpeedGifDrawable

/**
 * Log tag shared by the debug lines in the bind and praise-click paths.
 */
private const val TAG = "mc_dynamic"

/**
 * commentList is kept by reference, so changes the host makes to it are what getItemCount and the
 * binders read; the host must change it before calling the notify helpers.
 */
class DynamicDetailCommentAdapter(private val context: Context, private val commentList: MutableList<DynamicCommentLine>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Every callback is optional and skipped when null; the long-click handlers return false when
     * no listener is set, so the long press is not consumed.
     */
    var onItemClickListener: ((comment: DynamicCommentLine, position: Int) -> Unit)? = null
    var onItemLongClickListener: ((comment: DynamicCommentLine, position: Int) -> Boolean)? = null
    var onPraiseClickListener: ((comment: DynamicCommentLine, position: Int, imageView: View) -> Unit)? = null
    /**
     * Receives only the uid, and fires only when the comment's userInfo and uid are both non-null.
     */
    var onAvatarClickListener: ((uid: Long) -> Unit)? = null
    var onReplyClickListener: ((comment: DynamicCommentLine, position: Int) -> Unit)? = null
    var onLoadMoreClickListener: ((comment: DynamicCommentLine, position: Int) -> Unit)? = null
    /**
     * Its userInfo.uid is the value each row's author tag is compared against; while it is null
     * that value falls back to 0.
     */
    var dynamicListItem: LamiaDynamicListItem? = null

    /**
     * Captured in onAttachedToRecyclerView; until then updateLikeState returns without doing
     * anything.
     */
    private var recyclerView: RecyclerView? = null

    companion object {
        /**
         * Returned by getItemViewType and read back in onCreateViewHolder to pick the layout.
         */
        private const val TYPE_FIRST_CONTENT_COMMENT = 0
        private const val TYPE_SECOND_CONTENT_COMMENT = 1
    }

    /**
     * Holds the first-level row views, looked up once when the holder is created so each bind only
     * sets values.
     */
    class FirstCommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatar: ImageView = itemView.findViewById(LiveViewIds.dynamic_iv_comment_author_avatar) // 头像
        val nickname: TextView = itemView.findViewById(LiveViewIds.dynamic_tv_comment_replay_nickname) // 昵称
        val authorTag: TextView = itemView.findViewById(LiveViewIds.dynamic_tv_comment_is_author) // 是否为楼主的标记
        val time: TextView = itemView.findViewById(LiveViewIds.dynamic_tv_comment_time) // 发表时间
        val content: ExpandableTextView = itemView.findViewById(LiveViewIds.dynamic_comment_content_tv) // 评论内容
        val replyView: TextView = itemView.findViewById(LiveViewIds.dynamic_tv_reply) // 回复评论的按钮
        val replyCountView: TextView = itemView.findViewById(LiveViewIds.dynamic_tv_reply_count) // 二级评论中回复评论的数量
        val divider: View = itemView.findViewById(LiveViewIds.dynamic_divider_view) // 分割线
        val praiseIcon: ImageView = itemView.findViewById(LiveViewIds.dynamic_iv_praise_comment) // 点赞的按钮
        val praiseGif: ImageView = itemView.findViewById(LiveViewIds.dynamic_iv_praise_comment_gif) // 点赞动画
        val praiseCountView: TextView = itemView.findViewById(LiveViewIds.dynamic_iv_praise_comment_count) // 点赞的数量

        init {
            // Widens the praise icon's tap area by 30 on every side, so a small icon stays easy to
            // hit.
            ViewVisibility.expandTouchArea(praiseIcon, 30, 30, 30, 30)
        }
    }

    /**
     * Reply-row holder; beyond the first-level fields it holds the replied-to nickname and that
     * user's author tag.
     */
    class SecondCommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatar: ImageView = itemView.findViewById(LiveViewIds.dynamic_iv_comment_author_avatar) // 头像
        val nickname: TextView = itemView.findViewById(LiveViewIds.dynamic_tv_comment_replay_nickname) // 昵称
        val authorTag: TextView = itemView.findViewById(LiveViewIds.dynamic_tv_comment_is_author) // 楼主标识
        val replyToNickname: TextView =
                itemView.findViewById(LiveViewIds.dynamic_tv_comment_replay_to_nickname) // 回复人的昵称
        val replyAuthorTag: TextView = itemView.findViewById(LiveViewIds.dynamic_tv_comment_replay_is_author) // 回复的楼主标识
        val time: TextView = itemView.findViewById(LiveViewIds.dynamic_tv_comment_time) // 发表时间
        val content: ExpandableTextView = itemView.findViewById(LiveViewIds.dynamic_comment_content_tv) // 评论内容
        val replyView: TextView = itemView.findViewById(LiveViewIds.dynamic_tv_reply) // 回复评论的按钮
        val replyCountView: TextView = itemView.findViewById(LiveViewIds.dynamic_tv_reply_count) // 二级评论中回复评论的数量
        val divider: View = itemView.findViewById(LiveViewIds.dynamic_divider_view) // 分割线
        val praiseIcon: ImageView = itemView.findViewById(LiveViewIds.dynamic_iv_praise_comment) // 点赞的按钮
        val praiseGif: ImageView = itemView.findViewById(LiveViewIds.dynamic_iv_praise_comment_gif) // 点赞的动画
        val praiseCountView: TextView = itemView.findViewById(LiveViewIds.dynamic_iv_praise_comment_count) // 点赞的数量

        init {
            ViewVisibility.expandTouchArea(praiseIcon, 30, 30, 30, 30)
        }
    }

    /**
     * 将第一级评论的数据进行绑定
     */
    private fun bindFirstComment(holder: FirstCommentViewHolder, comment: DynamicCommentLine, position: Int) {
        // The tag shows only when the commenter's uid equals the post's uid, for example both
        // 1001; a null commenter uid never matches.
        ViewVisibility.setVisible(holder.authorTag, ((comment.userInfo?.uid == getCurrentUid()))) // 是否为楼主
        holder.nickname.text = comment.userInfo?.nickname ?: "" // 昵称
        ImageManager.getInstance(context).displayImageDefault(
            holder.avatar, comment.userInfo?.avatar ?: "", DrawableIds.host_common_default_avatar_gray
        ) // 头像

        holder.time.text = DynamicTimeFormatter.formatCreateTime(comment.createdTs) // 时间
        // The comment keeps a Boolean, but updateForRecyclerView takes it as 1 for expanded or 0
        // for collapsed.
        val isExpand = if (comment.isExpand) 1 else 0
        // A hint size of 13dp is converted to pixels against the application context.
        holder.content.setExpandHintTextSize(DensityUtils.dp(BaseApplication.mAppInstance, 13))
        if (comment.content.isNotEmpty()) {
            Logger.d(TAG, "first updateForRecyclerView $isExpand   content ${comment.content}")
            holder.content.visibility = View.VISIBLE
            // The update is posted so the width is read after the view has been laid out; during
            // binding it can still be 0 and give a wrong line split.
            holder.content.post {
                holder.content.updateForRecyclerView(comment.content, holder.content.width, isExpand)
            }
        } else {
            holder.content.visibility = View.GONE
        }
        // Saves the user's expand or collapse back on the model, so a recycled row comes back in
        // the same state on its next bind.
        holder.content.setExpandListener(object : ExpandableTextView.ExpandListener {
            override fun onExpand(tv: ExpandableTextView) {
                comment.isExpand = true
            }

            override fun onCollapse(tv: ExpandableTextView) {
                comment.isExpand = false
            }
        })

        // Both views are reset first, so a recycled holder that last showed a load-more row does
        // not keep them visible.
        ViewUtils.hideViews(holder.replyCountView, holder.divider)
        if (comment.canLoadMore) {
            ViewUtils.showViews(holder.replyCountView, holder.divider)
            // With remainCommentCount 3 the label becomes "展开3条回复"; at 0 or below a generic "展开更多"
            // label is shown.
            if (comment.remainCommentCount > 0) {
                holder.replyCountView.text = "展开${comment.remainCommentCount}条回复"
            } else {
                holder.replyCountView.text = "展开更多"
            }
            holder.replyCountView.setOnClickListener {
                // Like the praise click, this reads the position at click time, so inserts or
                // removes since the last bind still hit the right row.
                onLoadMoreClickListener?.invoke(comment, currentPosition(holder, position))
            }
        } else {
            ViewUtils.hideViews(holder.replyCountView, holder.divider)
        }

        holder.avatar.setOnClickListener {
            // A comment without userInfo or uid makes the avatar tap do nothing.
            comment.userInfo?.uid?.let {
                onAvatarClickListener?.invoke(it)
            }
        }


        var hasLongPressed = false

        // Item clicks resolve the position at click time through currentPosition, not the position
        // captured at bind.
        holder.itemView.setOnClickListener {
            onItemClickListener?.invoke(comment, currentPosition(holder, position))
        }
        holder.itemView.setOnLongClickListener {
            onItemLongClickListener?.invoke(comment, currentPosition(holder, position)) ?: false
        }
        holder.content.setOnLongClickListener {
            hasLongPressed = true
            onItemLongClickListener?.invoke(comment, currentPosition(holder, position)) ?: false
        }
        // The content view is set non-clickable so the row's own click handling is not taken over,
        // while text taps are sent to the same item-click callback.
        holder.content.setClickable(false)
        holder.content.setOnTextClickListener() {
            onItemClickListener?.invoke(comment, currentPosition(holder, position))
        }
        // 回复按钮被点击的之后的回复内容
        holder.replyView.setOnClickListener {
            onReplyClickListener?.invoke(comment, currentPosition(holder, position))
        }
        // 记录绑定的数据，刷新点赞状态时用于校验复用的ViewHolder
        holder.itemView.setTag(ViewIds.framework_view_holder_data, comment)

        // Praise is bound last, using the same comment that was just stored in the row tag.
        bindPraise(holder,
            holder.praiseGif,
            holder.praiseIcon,
            holder.praiseCountView,
            comment)
    }

    private fun getCurrentUid(): Long {
        // Falls back to 0 when the post item or its user is not yet set.
        return (dynamicListItem?.userInfo?.uid) ?: 0
    }

    /**
     * Prefers the live adapter position: a row bound at 5 whose earlier neighbour was removed
     * reports 4; while the position is NO_POSITION (-1), for example during a pending layout, the
     * bound value 5 is used.
     */
    private fun currentPosition(holder: RecyclerView.ViewHolder, bound: Int): Int {
        val real = holder.bindingAdapterPosition
        return if (real == RecyclerView.NO_POSITION) bound else real
    }

    /**
     * 将第二级评论的数据进行绑定
     */
    @SuppressLint("SetTextI18n")
    private fun bindSecondComment(holder: SecondCommentViewHolder, comment: DynamicCommentLine, position: Int) {
        ViewVisibility.setVisible(holder.authorTag, ((comment.userInfo?.uid == getCurrentUid()))) // 是否为楼主
        holder.nickname.text = comment.userInfo?.nickname ?: "" // 昵称

        // A non-empty nickname means replyUserInfo is non-null, so the !! reads in the else branch
        // rely on this check.
        if (comment.replyUserInfo?.nickname.isNullOrEmpty()) {
            ViewVisibility.hide(holder.replyToNickname)
            ViewVisibility.hide(holder.replyAuthorTag)
        } else {
            ViewVisibility.show(holder.replyToNickname)
            holder.replyToNickname.text = comment.replyUserInfo!!.nickname
            // The replied-to user gets the author tag by the same uid comparison as the commenter.
            ViewVisibility.setVisible(holder.replyAuthorTag, ((comment.replyUserInfo!!.uid == getCurrentUid())))
        }

        ImageManager.getInstance(context).displayImageDefault(
            holder.avatar, comment.userInfo?.avatar ?: "", DrawableIds.host_common_default_avatar_gray
        ) // 头像
        holder.time.text = DynamicTimeFormatter.formatCreateTime(comment.createdTs) // 时间

        val isExpand = if (comment.isExpand) 1 else 0
        holder.content.setExpandHintTextSize(DensityUtils.dp(BaseApplication.mAppInstance, 13))
        if (comment.content.isNotEmpty()) {
            Logger.d(TAG, "second updateForRecyclerView $isExpand   content ${comment.content}")
            holder.content.visibility = View.VISIBLE
            holder.content.post {
                holder.content.updateForRecyclerView(comment.content, holder.content.width, isExpand)
            }
        } else {
            holder.content.visibility = View.GONE
        }
        holder.content.setExpandListener(object : ExpandableTextView.ExpandListener {
            override fun onExpand(tv: ExpandableTextView) {
                comment.isExpand = true
            }

            override fun onCollapse(tv: ExpandableTextView) {
                comment.isExpand = false
            }
        })

        // Unlike the first-level binder there is no reset up front; each branch sets both views
        // itself.
        if (comment.canLoadMore) {
            ViewUtils.showViews(holder.replyCountView, holder.divider)
            if (comment.remainCommentCount > 0) {
                holder.replyCountView.text = "展开${comment.remainCommentCount}条回复"
            } else {
                holder.replyCountView.text = "展开更多"
            }
            holder.replyCountView.setOnClickListener {
                onLoadMoreClickListener?.invoke(comment, currentPosition(holder, position))
            }
        } else {
            ViewUtils.hideViews(holder.replyCountView, holder.divider)
        }

        holder.avatar.setOnClickListener {
            comment.userInfo?.uid?.let {
                onAvatarClickListener?.invoke(it)
            }
        }

        var hasLongPressed = false

        holder.itemView.setOnClickListener {
            onItemClickListener?.invoke(comment, currentPosition(holder, position))
        }
        holder.itemView.setOnLongClickListener {
            onItemLongClickListener?.invoke(comment, currentPosition(holder, position)) ?: false
        }
        holder.content.setOnLongClickListener {
            hasLongPressed = true
            onItemLongClickListener?.invoke(comment, currentPosition(holder, position)) ?: false
        }
        holder.content.setClickable(false)
        holder.content.setOnTextClickListener() {
            onItemClickListener?.invoke(comment, currentPosition(holder, position))
        }

        // 回复按钮被点击的之后的内容
        holder.replyView.setOnClickListener {
            onReplyClickListener?.invoke(comment, currentPosition(holder, position))
        }
        // Stores the bound comment so updateLikeState can tell whether this holder was recycled
        // for another comment.
        holder.itemView.setTag(ViewIds.framework_view_holder_data, comment)

        bindPraise(holder,
            holder.praiseGif,
            holder.praiseIcon,
            holder.praiseCountView,
            comment)
    }

    /**
     * 刷新表项的内容
     */
    fun refreshItem(position: Int) {
        // Positions outside the list are ignored rather than passed on to notifyItemChanged.
        if (position in 0 until commentList.size) {
            notifyItemChanged(position)
        }
    }

    /**
     * 刷新整个内容的方法
     */
    fun refreshAll() {
        notifyDataSetChanged()
    }

    /**
     * Only notifies; the caller must already have removed the items from commentList so the new
     * count matches getItemCount.
     */
    fun removeItems(position: Int, itemCount: Int) {
        if (position >= 0 && itemCount > 0) {
            notifyItemRangeRemoved(position, itemCount)
        }
    }

    fun insertItem(position: Int) {
        // No range check here, unlike refreshItem; the caller must already have inserted the item
        // into commentList.
        notifyItemInserted(position)
    }

    /**
     * The items are used only for their count, and an empty list sends no notification.
     */
    fun insertItems(position: Int, items: MutableList<DynamicCommentLine>) {
        if (items.isEmpty()) {
            return
        }
        notifyItemRangeInserted(position, items.size)
    }

    override fun getItemViewType(position: Int): Int {
        // Indexes commentList directly, so the position must be in range.
        return if (commentList[position].isRootComment()) {
            TYPE_FIRST_CONTENT_COMMENT
        } else {
            TYPE_SECOND_CONTENT_COMMENT
        }
    }

    override fun getItemCount(): Int {
        return commentList.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    fun updateLikeState(comment: DynamicCommentLine, position: Int) {
        // Nothing is drawn when the list is not attached or the row is off screen; the next bind
        // draws the like state from the model instead.
        val recyclerView = recyclerView ?: return
        val holder = recyclerView.findViewHolderForAdapterPosition(position) ?: return

        // Equality with the tag stored at bind shows the holder still displays this comment; a
        // holder reused for another row is left alone.
        if (holder.itemView.getTag(ViewIds.framework_view_holder_data) != comment) {
            return
        }
        val ivPraise: ImageView
        val ivGif: ImageView
        val tvPraiseCount: TextView
        val likeCount = comment.likeCount

        // Both holder types expose the same three praise views; any other holder type ends the
        // update.
        when (holder) {
            is FirstCommentViewHolder -> {
                ivPraise = holder.praiseIcon
                ivGif = holder.praiseGif
                tvPraiseCount = holder.praiseCountView
            }

            is SecondCommentViewHolder -> {
                ivPraise = holder.praiseIcon
                ivGif = holder.praiseGif
                tvPraiseCount = holder.praiseCountView
            }

            else -> {
                return
            }
        }
        // The count is shown only above zero, formatted with an empty suffix.
        if (likeCount > 0) {
            ViewUtils.showViews(tvPraiseCount)
            tvPraiseCount.text = DynamicTimeFormatter.formatCount(likeCount, "")
        } else {
            ViewUtils.hideViews(tvPraiseCount)
        }

        // Turning a like on plays the animation; turning it off drops any GIF and shows the static
        // unliked icon at once.
        if (comment.like) {
            playLikeAnimation(holder, ivPraise, ivGif)
        } else {
            ViewVisibility.hide(ivGif)
            ViewVisibility.show(ivPraise)
            ivPraise.setImageResource(DrawableIds.live_ic_dynamic_unlike_dp16)
        }
        // The count colour follows the like flag in both branches.
        PraiseViewBinder.setPraiseTextColor(tvPraiseCount, comment.like)
    }

    private fun playLikeAnimation(viewHolder: RecyclerView.ViewHolder, ivLike: ImageView, gifLike: ImageView) {
        // The GIF is loaded from resources, and the views are swapped only in the callback.
        GifLoadUtil.loadGifFromResource(gifLike.resources,
            DrawableIds.live_ic_dynamic_like_anim,
            object : GifLoadUtil.GifLoadCallback {
                override fun onLoaded(gifDrawable: FrameSequenceDrawable) {
                    // Only a SpeedGifDrawable can be slowed down, here to 0.8 of normal speed.
                    if (gifDrawable is SpeedGifDrawable) {
                        gifDrawable.setSpeed(0.8f)
                    }
                    ViewVisibility.show(gifLike)
                    ViewVisibility.hide(ivLike)
                    // Playback is stopped while scale and loop settings are applied, then
                    // restarted so it plays a single time.
                    gifDrawable.stop()
                    gifDrawable.setScaleType(ImageView.ScaleType.CENTER)
                    gifLike.setImageDrawable(gifDrawable)
                    gifDrawable.setLoopBehavior(1)
                    gifDrawable.setLoopCount(1)
                    gifDrawable.setHandleSetVisible(false)
                    gifDrawable.start()
                }

                // If loading fails, the static liked icon is shown instead, so the row still shows
                // the new state.
                override fun onError(errorMsg: String?) {
                    ViewVisibility.hide(gifLike)
                    ViewVisibility.show(ivLike)
                    ivLike.setImageResource(DrawableIds.live_ic_dynamic_like_dp16)
                }
            })
    }

    /**
     * Resets the praise views to the comment's static state on each bind, sets the count and wires
     * all three views to the same click path.
     */
    private fun bindPraise(
        holder: RecyclerView.ViewHolder,
        gifLike: ImageView,
        ivPraise: ImageView,
        tvPraiseCount: TextView,
        comment: DynamicCommentLine
    ) {
        val isLiked = comment.like
        val likeCount = comment.likeCount
        ViewVisibility.show(ivPraise)
        // Clears any drawable left from an earlier like animation on this recycled holder.
        gifLike.setImageDrawable(null)
        ViewVisibility.hide(gifLike)
        if (isLiked) {
            ivPraise.setImageResource(DrawableIds.live_ic_dynamic_like_dp16)
        } else {
            ivPraise.setImageResource(DrawableIds.live_ic_dynamic_unlike_dp16)
        }
        if (likeCount > 0) {
            ViewUtils.showViews(tvPraiseCount)
            tvPraiseCount.text = DynamicTimeFormatter.formatCount(likeCount, "")
        } else {
            ViewUtils.hideViews(tvPraiseCount)
        }
        // Tags each praise view with the bound comment, matching the row tag read in
        // updateLikeState.
        tvPraiseCount.setTag(ViewIds.framework_view_holder_data, comment)
        ivPraise.setTag(ViewIds.framework_view_holder_data, comment)
        gifLike.setTag(ViewIds.framework_view_holder_data, comment)
        // Tapping the count, the icon or the GIF all go through one handler, so any of them counts
        // as a praise tap.
        tvPraiseCount.setOnClickListener {
            dispatchPraiseClick(holder, it)
        }
        ivPraise.setOnClickListener {
            dispatchPraiseClick(holder, it)
        }
        gifLike.setOnClickListener {
            dispatchPraiseClick(holder, it)
        }
        PraiseViewBinder.setPraiseTextColor(tvPraiseCount, comment.like)
    }

    private fun dispatchPraiseClick(holder: RecyclerView.ViewHolder, view: View) {
        // Unlike currentPosition there is no fallback: a tap while the position is unknown is
        // dropped.
        val real = holder.bindingAdapterPosition
        if (real == RecyclerView.NO_POSITION) {
            return
        }
        // The comment is read from the list at tap time, not captured at bind, so an insert above
        // the row still maps to the right item.
        val data = commentList.getOrNull(real) ?: return
        Logger.d(TAG, "comment setOnClickListener $real ${commentList.getOrNull(real)?.content}${commentList.getOrNull(real)?.hashCode()}")
        onPraiseClickListener?.invoke(data, real, view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Logger.d(TAG, "comment onBindViewHolder $position ${commentList.getOrNull(position)?.content}  ${commentList.getOrNull(position)?.hashCode()}")
        // Picks the binder from the holder class that onCreateViewHolder made for this view type.
        if (holder is FirstCommentViewHolder) {
            bindFirstComment(holder, commentList[position], position)
        } else if (holder is SecondCommentViewHolder) {
            bindSecondComment(holder, commentList[position], position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the first-level value gets the reply layout.
        return if (viewType == TYPE_FIRST_CONTENT_COMMENT) {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.live_dynamic_item_first_content_comment, parent, false)
            FirstCommentViewHolder(view)
        } else {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.live_dynamic_item_second_content_comment, parent, false)
            SecondCommentViewHolder(view)
        }
    }
}
