/*
 * Shows interaction notices (likes, comments and replies) in a RecyclerView, where each row pairs
 * the actor's avatar, nickname and an action line with a square preview of the related dynamic.
 * Data enters through replaceItems, and onBindViewHolder hands each item to VH.bind. Bind picks
 * the action wording from interactionType and the comment's state, then chooses between a cover
 * image, a text preview or a deleted notice based on the dynamic's status and media. After
 * binding, a posted task sizes the preview to the nickname block's measured height, and taps go to
 * the owner through nullable callback properties read at click time.
 */
package com.obratec.ting.android.dynamic.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obratec.ting.android.R
import com.obratec.ting.android.dynamic.model.notification.InteractionNoticeItem
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.host.view.ViewVisibility
import app.stats2.DensityUtils
import app.live.res7.DrawableIds
import app.live.res7.LiveViewIds
import app.dynamic.time.DynamicTimeFormatter

/**
 * 互动通知列表适配器
 */
class InteractionNoticeAdapter : RecyclerView.Adapter<InteractionNoticeAdapter.VH>() {

    private val items = ArrayList<InteractionNoticeItem>()
    var itemClickCallback: ((model: InteractionNoticeItem) -> Unit)? = null
    var itemAltCallback: ((model: InteractionNoticeItem) -> Unit)? = null
    var uidCallback: ((uid: Long) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.live_item_notification_interaction, parent, false)
        return VH(view)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        val model = items[position]
        holder.bind(model)
    }

    /** 替换列表数据 */
    fun replaceItems(newList: List<InteractionNoticeItem>) {
        // Copies rather than keeps newList, so the caller's later edits to that list do not alter
        // bound rows.
        items.clear()
        items.addAll(newList)
        notifyDataSetChanged()
    }

    inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val nicknameLayout: LinearLayout = itemView.findViewById(LiveViewIds.notification_tv_nickname_layout_fk)
        private val avatarView: ImageView = itemView.findViewById(LiveViewIds.notification_iv_avatar)
        private val nicknameView: TextView = itemView.findViewById(LiveViewIds.notification_tv_nickname)
        private val contentView: TextView = itemView.findViewById(LiveViewIds.notification_tv_content)
        private val subContentView: TextView = itemView.findViewById(LiveViewIds.notification_tv_sub_content)
        private val timeView: TextView = itemView.findViewById(LiveViewIds.notification_tv_time)
        private val coverView: ImageView = itemView.findViewById(LiveViewIds.notification_iv_cover)
        private val dynamicContentView: TextView = itemView.findViewById(LiveViewIds.notification_tv_dynamic_content)
        private val videoPlayView: ImageView = itemView.findViewById(LiveViewIds.notification_iv_video_play)

        @SuppressLint("SetTextI18n")
        fun bind(item: InteractionNoticeItem) {
            val context = itemView.context
            val imageManager = ImageManager.getInstance(context)

            imageManager.displayImageSimple(avatarView, item.avatar, DrawableIds.host_common_default_avatar_gray, false)
            nicknameView.text = item.nickname
            timeView.text = DynamicTimeFormatter.formatCreateTime(item.interactionTime)
            // Hidden first on every bind so a recycled row never keeps a sub-content line shown
            // for an earlier item; only the branches below that need it show it again.
            ViewVisibility.hide(subContentView)
            // Deferred with post so it runs after the current bind, when the nickname block may
            // have been measured; the lambda's this is the holder itself. If the height is still
            // zero, adjustCoverSize falls back to 64 dp.
            nicknameLayout.post { adjustCoverSize(this) }

            // interactionType 类型 1-点赞动态，2-点赞评论，3-评论动态，4-评论回复
            when (item.interactionType) {
                // Worked cases: type 2 with comment status 1 puts the comment text inline, while
                // type 2 with any other status, or with no comment at all, shows the prefix plus
                // subContentView. Types 3 and 4 test for status 0 instead, so a null comment there
                // takes the inline branch. Type 4 names the replied-to user only when
                // replyUserInfo is present, and unknown types read as a liked dynamic.
                1 -> {
                    contentView.text = "赞了你的动态"
                }
                2 -> {
                    if (item.comment?.status == 1) {
                        contentView.text = "赞了你的评论:  ${item.comment?.content ?: ""}"
                        ViewVisibility.hide(subContentView)
                    } else {
                        contentView.text = "赞了你的评论: "
                        ViewVisibility.show(subContentView)
                    }
                }
                3 -> {
                    if (item.comment?.status == 0) {
                        contentView.text = "评论:  "
                        ViewVisibility.show(subContentView)
                    } else {
                        contentView.text = "评论:  ${item.content ?: ""}"
                        ViewVisibility.hide(subContentView)
                    }
                }
                4 -> {
                    if (item.comment?.status == 0) {
                        contentView.text = "回复:  "
                        ViewVisibility.show(subContentView)
                    } else {
                        if (item.comment?.replyUserInfo == null) {
                            contentView.text = "回复:  ${item.content ?: ""}"
                        } else {
                            ViewVisibility.hide(subContentView)
                            contentView.text = "回复@${item.comment?.replyUserInfo?.nickname}:  ${item.content ?: ""}"
                        }
                    }
                }
                else -> {
                    contentView.text = "赞了你的动态"
                }
            }

            //  配图、视频的第一帧
            val dynamicPictureUrl = item.dynamic?.pictures?.firstOrNull()?.thumbnailUrl?.takeIf { it.isNotBlank() }
            val videoFirstFramePic = item.dynamic?.videos?.firstOrNull()?.firstFramePic?.takeIf { it.isNotBlank() }
            // Blank URLs were mapped to null above, so a non-blank picture thumbnail wins and the
            // video's first frame is used only when there is no picture.
            val sourceUrl = dynamicPictureUrl ?: videoFirstFramePic
            // The play icon appears only when the preview comes from a video frame: no picture
            // plus a frame gives true, while a picture, with or without a frame, gives false.
            val showPlayIcon = if (dynamicPictureUrl == null) videoFirstFramePic != null else false
            // Any status other than 1, including a missing dynamic whose status is null, is
            // treated as deleted.
            if (item.dynamic?.status == 1) {
                // status = 1 正常状态
                if (!sourceUrl.isNullOrEmpty()) {
                    // 图片、视频
                    dynamicContentView.text = ""
                    ViewVisibility.hide(dynamicContentView)
                    ViewVisibility.show(coverView)
                    if (showPlayIcon) {
                        ViewVisibility.show(videoPlayView)
                    } else {
                        ViewVisibility.hide(videoPlayView)
                    }
                    imageManager.displayImageDefault(coverView, sourceUrl, 0)
                } else {
                    // 无图无视频
                    ViewVisibility.show(dynamicContentView)
                    // The text colour is set in both text branches because a recycled row may
                    // still carry the grey deleted-notice colour from an earlier item.
                    dynamicContentView.setTextColor(Color.parseColor("#393942"))
                    dynamicContentView.text = item.dynamic?.text
                    ViewVisibility.hide(coverView)
                    ViewVisibility.hide(videoPlayView)
                }
            } else {
                // 动态已删除
                ViewVisibility.show(dynamicContentView)
                dynamicContentView.text = "此动态已删除"
                dynamicContentView.setTextColor(Color.parseColor("#8d8d91"))
                ViewVisibility.hide(coverView)
                ViewVisibility.hide(videoPlayView)
            }

            // 点击头像
            avatarView.setOnClickListener {
                uidCallback?.invoke(item.uid)
            }

            // 点击名字
            nicknameView.setOnClickListener {
                uidCallback?.invoke(item.uid)
            }

            // Row taps report the item to itemClickCallback; the avatar and nickname listeners
            // above route to uidCallback with the actor's uid instead.
            itemView.setOnClickListener {
                itemClickCallback?.invoke(item)
            }
        }

        /**
         * Makes the cover and the text preview squares whose side equals the nickname block's
         * measured height, so a 120 px block gives 120 × 120 previews. Before measurement, when
         * the height is 0, both become 64 dp squares converted with the application context.
         */
        private fun adjustCoverSize(vh: VH) {
            if (vh.nicknameLayout.measuredHeight > 0) {
                vh.dynamicContentView.layoutParams.width = vh.nicknameLayout.measuredHeight
                vh.dynamicContentView.layoutParams.height = vh.nicknameLayout.measuredHeight
                vh.coverView.layoutParams.width = vh.nicknameLayout.measuredHeight
                vh.coverView.layoutParams.height = vh.nicknameLayout.measuredHeight
            } else {
                vh.dynamicContentView.layoutParams.width = DensityUtils.dpToPx(BaseApplication.mAppInstance, 64f)
                vh.dynamicContentView.layoutParams.height = DensityUtils.dpToPx(BaseApplication.mAppInstance, 64f)
                vh.coverView.layoutParams.width = DensityUtils.dpToPx(BaseApplication.mAppInstance, 64f)
                vh.coverView.layoutParams.height = DensityUtils.dpToPx(BaseApplication.mAppInstance, 64f)
            }
        }
    }
}
