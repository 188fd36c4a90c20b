/*
 * Shows a flat list of dynamic entries as a timeline in a RecyclerView, with date section headers
 * placed between the post rows. updateList stores the flat list, regroups it through
 * DynamicTimeFormatter into header and post rows, and redraws everything. getItemViewType and
 * onCreateViewHolder then map each row kind to its layout and holder. The post holder fills in the
 * review state, the date rail or pinned badge, the content view and the like and comment counts,
 * and it routes taps to callbacks from BaseDynamicListAdapter. Like and comment changes arrive by
 * post id, are written into the row's model and reach only the visible holder, without a full
 * rebind.
 */
package com.obratec.ting.android.dynamic.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.obratec.ting.android.R
import com.obratec.ting.android.dynamic.model.DynamicTimeGroupItem
import com.obratec.ting.android.dynamic.model.LamiaDynamicListItem
import com.obratec.ting.android.dynamic.view.DynamicContentView
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.view.ViewVisibility
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.common.lib.utils.gone
import com.obratec.ting.android.live.common.lib.utils.invisible
import com.obratec.ting.android.live.common.lib.utils.showOrGoneDefaults
import com.obratec.ting.android.live.common.lib.utils.showOrInvisibleDefaults
import com.obratec.ting.android.live.common.lib.utils.showView
import com.obratec.ting.android.xmutil.Logger
import app.support2.DebugInfoCollector
import app.dynamic.time.DynamicTimeFormatter
import app.live.res7.DrawableIds
import app.live.res7.LiveViewIds
import dynamic.album.PraiseViewBinder
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils

/**
 * 时间轴列表适配器
 *
 * ViewType:
 * - TYPE_SECTION_HEADER (0) → live_layout_item_dynamic_section_header
 * - TYPE_DYNAMIC_ITEM   (1) → live_layout_item_dynamic_user_space
 */
class DynamicTimeGroupAdapter(
    showChatIcon: Boolean = true,
    showCommentLikeEntrance: Boolean = true
) : BaseDynamicListAdapter(showChatIcon, showCommentLikeEntrance) {

    /**
     * View type codes: getItemViewType returns them from each row's subtype and onCreateViewHolder
     * picks the layout from them, so the two must stay in step; any other value throws in
     * onCreateViewHolder.
     */
    companion object {
        private const val TYPE_SECTION_HEADER = 0
        private const val TYPE_DYNAMIC_ITEM = 1
    }

    /**
     * Rows actually displayed, with section headers interleaved among post rows. Positions here
     * count the headers too, so they do not match indexes in dynamicItems. Only rebuildItems fills
     * it.
     */
    private val items = mutableListOf<DynamicTimeGroupItem>()
    /**
     * Flat source list as last passed to updateList; items is derived from it, so changing this
     * without calling rebuildItems leaves the display stale.
     */
    private val dynamicItems = mutableListOf<LamiaDynamicListItem>()

    /**
     * Replaces every row with the grouping computed from the whole of dynamicItems, so header
     * placement is always recomputed from scratch rather than patched.
     */
    private fun rebuildItems() {
        items.clear()
        items.addAll(DynamicTimeFormatter.groupItemsByTime(dynamicItems))
    }

    /**
     * Copies the incoming elements into the adapter's own list, regroups, then refreshes
     * everything, since adding one post can move every later header and row.
     */
    override fun updateList(newList: MutableList<LamiaDynamicListItem>) {
        dynamicItems.clear()
        dynamicItems.addAll(newList)
        rebuildItems()
        notifyDataSetChanged()
    }

    override fun updatePraiseState(
        id: Long,
        isPraised: Boolean,
        newPraiseCount: Int,
        position: Int,
        playAnimation: Boolean
    ) {
        // Matches by dynamicId rather than by the passed position, because header rows shift
        // indexes. Only the first matching row changes. The model is updated even when that row is
        // off screen, so its next bind shows the new state, while a visible holder gets just its
        // like views redrawn. With no match nothing changes.
        items.forEachIndexed { index, item ->
            if (item is DynamicTimeGroupItem.DynamicItem && item.item.dynamicId == id) {
                item.item.like = isPraised
                item.item.likeCount = newPraiseCount
                // recyclerView comes from the base adapter; if it is null or the holder is of
                // another type, only the visual update is skipped.
                val holder = recyclerView?.findViewHolderForAdapterPosition(index) as? TimeGroupItemViewHolder
                holder?.bindLikeState(item.item, playAnimation)
                return
            }
        }
    }

    /**
     * Returns null instead of throwing for an out-of-range position, such as the -1 that
     * findPositionById gives for an unknown id.
     */
    fun getItemAt(position: Int): DynamicTimeGroupItem? {
        return items.getOrNull(position)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so it compiles only while these two subtypes cover every
        // row; a new subtype needs a view type here and a case in onCreateViewHolder.
        return when (items[position]) {
            is DynamicTimeGroupItem.SectionHeader -> TYPE_SECTION_HEADER
            is DynamicTimeGroupItem.DynamicItem -> TYPE_DYNAMIC_ITEM
        }
    }

    override fun onCommentCountChanged(id: Long, newCommentCount: Int, position: Int) {
        // Same id scan as updatePraiseState: stores the count on the first matching post and, if
        // its holder is attached, rewrites only the comment text.
        items.forEachIndexed { index, item ->
            if (item is DynamicTimeGroupItem.DynamicItem && item.item.dynamicId == id) {
                item.item.commentCount = newCommentCount
                val holder = recyclerView?.findViewHolderForAdapterPosition(index) as? TimeGroupItemViewHolder
                holder?.updateCommentCount(newCommentCount)
                return
            }
        }
    }

    /**
     * Returns the index in items, counting header rows, so it lines up with adapter positions;
     * returns -1 when no post row has that id.
     */
    override fun findPositionById(dynamicId: Long): Int {
        items.forEachIndexed { index, item ->
            if (item is DynamicTimeGroupItem.DynamicItem && item.item.dynamicId == dynamicId) {
                return index
            }
        }
        return -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Logger.d("mc_dynamic", "onBindViewHolder $position")
        val item = items[position]
        // A holder whose type does not match the row's subtype is left unbound rather than
        // failing.
        when {
            holder is SectionHeaderViewHolder && item is DynamicTimeGroupItem.SectionHeader -> {
                holder.bind(item)
            }

            holder is TimeGroupItemViewHolder && item is DynamicTimeGroupItem.DynamicItem -> {
                // The holder passes itself as the first argument, and bind forwards it to
                // bindClickListeners.
                holder.bind(holder, item, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_SECTION_HEADER -> {
                // attachToRoot is false because RecyclerView attaches the view itself, while
                // parent still supplies the layout params.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.live_layout_item_dynamic_section_header, parent, false)
                SectionHeaderViewHolder(view)
            }

            TYPE_DYNAMIC_ITEM -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.live_layout_item_dynamic_user_space, parent, false)
                TimeGroupItemViewHolder(view)
            }

            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    // ==================== ViewHolder ====================

    class SectionHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once per holder and reused on every bind.
         */
        private val label: TextView = itemView.findViewById(LiveViewIds.live_section_header_label)

        fun bind(header: DynamicTimeGroupItem.SectionHeader) {
            label.text = header.label
        }
    }

    /**
     * 动态 Item ViewHolder
     *
     * 管理时间轴（日期 + 时间）、内容卡片以及底部操作栏
     */
    inner class TimeGroupItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        // ---- 时间轴部分 ----
        private val bottomLine: View = itemView.findViewById(LiveViewIds.live_dynamic_bottom_line)
        /**
         * Holds the time rail; its top constraint is rewritten on each bind depending on whether
         * the row starts a date group.
         */
        private val timelineContainer: View =
            itemView.findViewById(LiveViewIds.live_dynamic_timeline_container)
        private val dateLabel: TextView = itemView.findViewById(LiveViewIds.live_dynamic_date_label)
        private val dateMonthLabel: TextView =
            itemView.findViewById(LiveViewIds.live_dynamic_date_month_label)
        private val timeLabel: TextView = itemView.findViewById(LiveViewIds.live_dynamic_time_label)

        // 置顶标识（替代时间轴）
        private val pinTopBadge: TextView =
            itemView.findViewById(LiveViewIds.live_dynamic_pin_top_badge)

        // ---- 内容卡片部分 ----
        private val contentView: DynamicContentView =
            itemView.findViewById(LiveViewIds.live_dynamic_content_view)

        // 底部操作栏
        private val likeIcon: ImageView = itemView.findViewById(LiveViewIds.live_dynamic_iv_like)
        private val likeCountLabel: TextView =
            itemView.findViewById(LiveViewIds.live_dynamic_btn_like_count)
        private val commentLabel: TextView = itemView.findViewById(LiveViewIds.live_dynamic_btn_comment)
        private val commentIcon: ImageView = itemView.findViewById(LiveViewIds.live_dynamic_comment_ic_iv)
        private val chatIcon: ImageView = itemView.findViewById(LiveViewIds.live_dynamic_chat)
        private val moreIcon: ImageView = itemView.findViewById(LiveViewIds.live_dynamic_more)
        private val reviewLabel: TextView = itemView.findViewById(LiveViewIds.live_dynamic_reviewing)

        /**
         * Enlarges the comment icon's tap area by 20 on each side; its click listener is set in
         * bindClickListeners.
         */
        init {
            ViewVisibility.expandTouchArea(commentIcon, 20, 20, 20, 20)
        }

        /** 将点赞数格式化为显示文字 */
        private fun formatLikeCount(count: Int): String =
            DynamicTimeFormatter.formatCount(count, "赞")

        /**
         * Fully rebinds a recycled holder: each branch gives the views it touches a definite
         * state, or values from the previously shown post would stay. As an inner class it reads
         * the adapter's dynamicIds, display flags and click callbacks.
         */
        fun bind(
            holder: TimeGroupItemViewHolder,
            dynamicItem: DynamicTimeGroupItem.DynamicItem,
            position: Int
        ) {
            val item = dynamicItem.item
            // A missing creation time is treated as 0 and still formatted.
            val createAt = item.createAt ?: 0L
            var reviewStatus = dynamicItem.item.reviewStatus
            // When the named local debug switch is on, the row at adapter position 0 shows status
            // 2 and position 1 shows status 3, whatever their real status; these positions count
            // header rows.
            if (position == 0 &&
                DebugInfoCollector.isLiveLocalDebug("动态列表展示审核中", "dynamic")
            ) {
                reviewStatus = 2
            }
            if (position == 1 &&
                DebugInfoCollector.isLiveLocalDebug("动态列表展示未过审", "dynamic")
            ) {
                reviewStatus = 3
            }
            // Status 2 shows the under-review label and hides the more button while keeping its
            // space. Status 3 shows the not-approved label together with the button. Any other
            // value hides the label.
            when (reviewStatus) {
                2 -> {
                    reviewLabel.showView()
                    reviewLabel.text = "审核中"
                    reviewLabel.setBackgroundResource(DrawableIds.live_drawable_dynamic_review_bg)
                    reviewLabel.setTextColor(Color.parseColor("#DC9B04"))
                    reviewLabel.setCompoundDrawablesWithIntrinsicBounds(
                        DrawableIds.live_ic_dynamic_review, 0, 0, 0
                    )
                    moreIcon.invisible()
                }

                3 -> {
                    reviewLabel.showView()
                    reviewLabel.text = "未过审"
                    reviewLabel.setBackgroundResource(DrawableIds.live_drawable_dynamic_review_fail_bg)
                    reviewLabel.setTextColor(Color.parseColor("#FF4646"))
                    reviewLabel.setCompoundDrawablesWithIntrinsicBounds(
                        DrawableIds.live_ic_dynamic_review_fail, 0, 0, 0
                    )
                    moreIcon.showView()
                }

                else -> {
                    reviewLabel.invisible()
                    // Cleared together with hiding, so no earlier status text stays in a reused
                    // label.
                    reviewLabel.text = ""
                    moreIcon.showView()
                }
            }
            // ===== 时间轴 / 置顶标识 =====
            if (dynamicItem.isPinned) {
                // 置顶：隐藏时间轴，显示置顶标识
                pinTopBadge.visibility = View.VISIBLE
                // Pinned rows hide the date labels but keep their space, remove the time rail,
                // show the bottom divider and print the full date and time instead of the short
                // time.
                dateLabel.showOrInvisibleDefaults(false)
                dateMonthLabel.showOrInvisibleDefaults(false)
                timeLabel.text = DynamicTimeFormatter.formatFullDateTime(createAt)
                timelineContainer.gone()
                bottomLine.showView()
            } else {
                // 非置顶：显示时间轴，置顶标识按 pinTop 显示
                timelineContainer.showView()
                bottomLine.invisible()
                // times carries the date label, an optional month label and the short time label,
                // all derived from createAt.
                val times = DynamicTimeFormatter.buildTimeDisplay(createAt)
                val isFirstInGroup = dynamicItem.showDateLabel

                // 日期文字：仅组首显示
                dateLabel.showOrInvisibleDefaults(isFirstInGroup)
                if (isFirstInGroup) {
                    dateLabel.text = times.dateLabel
                }
                // The month label appears only on a group's first row, and only when the formatter
                // produced one; otherwise it is gone, not invisible, so it takes no space.
                val showMonth = isFirstInGroup && times.dateMonthLabel != null
                dateMonthLabel.showOrGoneDefaults(showMonth)
                if (showMonth) {
                    dateMonthLabel.text = times.dateMonthLabel
                }
                Logger.d(
                    "mc_dynamic",
                    "bind position $position showDateGroup $isFirstInGroup"
                )

                // 组首时时间轴容器位于月份标签下方，否则贴顶
                if (isFirstInGroup) {
                    // At a group start the rail hangs below the month label with a 16dp gap, and
                    // the parent-top constraint must be unset first. The else branch reverses
                    // this, so both states are written on every bind to undo the previous post's
                    // layout.
                    val p = timelineContainer.layoutParams as ConstraintLayout.LayoutParams
                    p.topToTop = ConstraintLayout.LayoutParams.UNSET
                    p.topToBottom = LiveViewIds.live_dynamic_date_month_label
                    p.topMargin = DensityUtils.dp2px(BaseApplication.mAppInstance, 16)
                    // Assigning the params back makes the view lay out again with the changed
                    // constraints.
                    timelineContainer.layoutParams = p
                } else {
                    val p = timelineContainer.layoutParams as ConstraintLayout.LayoutParams
                    p.topToBottom = ConstraintLayout.LayoutParams.UNSET
                    p.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    p.topMargin = DensityUtils.dp2px(BaseApplication.mAppInstance, 0)
                    timelineContainer.layoutParams = p
                }
                timeLabel.text = times.createTimeLabel
                // Unpinned rows still show the pin badge when the post's pinTop is true; null
                // counts as false.
                pinTopBadge.visibility =
                    if (item.pinTop == true) View.VISIBLE else View.GONE
            }

            // ===== 内容 =====
            contentView.bindListItem(item)

            // ===== 底部：点赞评论数 =====
            if (DebugInfoCollector.isLiveLocalDebug("点赞评论过万", "dynamic")) {
                // With this debug switch on, the counts are fixed at 11000 and 15000 whatever the
                // real data.
                likeCountLabel.text = DynamicTimeFormatter.formatCount(11000, "赞")
                commentLabel.text = DynamicTimeFormatter.formatCount(15000, "评论")
            } else {
                likeCountLabel.text =
                    DynamicTimeFormatter.formatCount(dynamicItem.item.likeCount, "赞")
                commentLabel.text =
                    DynamicTimeFormatter.formatCount(dynamicItem.item.commentCount, "评论")
            }
            if (item.like) {
                // Liked posts are added to the adapter's dynamicIds, which PraiseViewBinder
                // receives as animatedIds here and in bindLikeState; this method only adds
                // entries.
                dynamicIds.add(item.dynamicId)
            }
            PraiseViewBinder.bindPraiseIcon(likeIcon, item, animatedIds = dynamicIds)

            // ===== 事件绑定 =====
            bindClickListeners(holder, item, position)

            // 点赞数变色
            PraiseViewBinder.setPraiseTextColor(likeCountLabel, item.like)

            // ===== 应用配置 =====
            ViewUtils.setViewsVisibleOrGone(isShowChatIcon, chatIcon)
            // Like count, like icon and comment text follow the isShowCommentLikeEntrance flag
            // given to the constructor, and the chat icon follows isShowChatIcon.
            ViewUtils.setViewsVisibleOrGone(
                isShowCommentLikeEntrance,
                likeCountLabel, likeIcon, commentLabel
            )
        }

        fun updateCommentCount(newCommentCount: Int) {
            // Partial refresh called from onCommentCountChanged, with the same formatting bind
            // uses.
            commentLabel.text = DynamicTimeFormatter.formatCount(newCommentCount, "评论")
        }

        fun bindLikeState(item: LamiaDynamicListItem, playAnimation: Boolean) {
            // Partial refresh from updatePraiseState: PraiseViewBinder redraws the icon and count,
            // animating if asked, with formatLikeCount supplying the text, and the colour is then
            // reset from the new like state.
            PraiseViewBinder.bindPraise(
                praiseImageView = likeIcon,
                praiseCountView = likeCountLabel,
                item = item,
                playAnimation = playAnimation,
                animatedIds = dynamicIds,
                formatCount = { count -> formatLikeCount(count) }
            )
            PraiseViewBinder.setPraiseTextColor(likeCountLabel, item.like)
        }

        /**
         * Runs on every bind, so each listener captures the current post and position and replaces
         * the previous one. Each button checks ClickDebouncer for its own view before calling the
         * callback, and each callback may be null.
         */
        private fun bindClickListeners(
            holder: TimeGroupItemViewHolder,
            dynamic: LamiaDynamicListItem,
            position: Int
        ) {
            // 整卡点击：忽略重复点击
            itemView.setOnClickListener { v ->
                if (!ClickDebouncer.getInstance().isRepeatClick(v)) {
                    onItemPositionClick?.invoke(dynamic, position)
                }
            }
            // 点赞：点击数字或图标
            likeCountLabel.setOnClickListener { v ->
                if (!ClickDebouncer.getInstance().isRepeatClick(v)) {
                    // Taps on either the like number or the like icon go to
                    // onItemPositionLongClick.
                    onItemPositionLongClick?.invoke(dynamic, position)
                }
            }
            likeIcon.setOnClickListener { v ->
                if (!ClickDebouncer.getInstance().isRepeatClick(v)) {
                    onItemPositionLongClick?.invoke(dynamic, position)
                }
            }
            // 评论：点击文字或图标
            commentLabel.setOnClickListener { v ->
                if (!ClickDebouncer.getInstance().isRepeatClick(v)) {
                    // Comment text and comment icon share the same callback.
                    onItemCommentClick?.invoke(dynamic)
                }
            }
            commentIcon.setOnClickListener { v ->
                if (!ClickDebouncer.getInstance().isRepeatClick(v)) {
                    onItemCommentClick?.invoke(dynamic)
                }
            }
            // 更多
            moreIcon.setOnClickListener { v ->
                if (!ClickDebouncer.getInstance().isRepeatClick(v)) {
                    // Passes the more icon view itself as the third argument.
                    onItemViewClick?.invoke(dynamic, position, moreIcon)
                }
            }
            // 聊天
            chatIcon.setOnClickListener { v ->
                if (!ClickDebouncer.getInstance().isRepeatClick(v)) {
                    // Chat taps go to onItemLongClick with only the post.
                    onItemLongClick?.invoke(dynamic)
                }
            }
            // 图片点击
            contentView.setOnImageClickListener(object : DynamicContentView.ImageClickListener {
                override fun onImageClick(pos: Int, imageUrl: String, imageUrls: List<String>) {
                    // Content-view callbacks are forwarded without the repeat-click check; the
                    // image URLs are copied into a mutable list for the callback.
                    onItemExtraAction?.invoke(pos, imageUrl, imageUrls.toMutableList())
                }
            })
            // 视频点击
            contentView.setOnVideoClickListener { node ->
                onVideoNodeClick?.invoke(node)
            }
            // 更多图片点击
            contentView.setOnMoreImagesClickListener {
                // Taps on more images or outside images act like a tap on the whole card.
                onItemPositionClick?.invoke(dynamic, position)
            }
            // 外站图片点击
            contentView.setOnOutsideImagesClickListener {
                onItemPositionClick?.invoke(dynamic, position)
            }
        }
    }
}
