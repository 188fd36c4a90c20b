/*
 * Lists role cards with a cover, an audit status label, an optional delete button and an audio
 * control whose icon animates while the card is playing. updateRoleCards swaps the whole list and
 * rebinds every item. Each holder remembers the play state it last drew, so a "playing_state"
 * payload updates only the audio icon, and does nothing when that state hasn't changed. The
 * animation's resources come from the adapter's context, not from the item view's.
 */
package com.obratec.live.velralix.adapter

import android.content.Context
import android.support.rastermill.FrameSequenceDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resource.DrawableIds
import app.resource.LayoutResources
import app.resource.LiveViewIds
import com.obratec.live.R
import com.obratec.live.velralix.model.rolecard.RoleCardModel
import com.obratec.ting.android.framework.manager.AnimatedImageLoader
import com.obratec.ting.android.framework.manager.ImageManager

/**
 * 卡片适配器
 */
class RoleCardAdapter(
    private var context: Context,
    roleCards: MutableList<RoleCardModel>,
    private val onDeleteClick: (RoleCardModel) -> Unit,
    private var onClickAudio: ((RoleCardModel, Int) -> Unit)?
) :
    RecyclerView.Adapter<RoleCardAdapter.RoleCardViewHolder>() {

    /**
     * Only this class can reassign the list, through updateRoleCards. The list object itself is
     * still mutable by anyone holding a reference to it.
     */
    var roleCards: MutableList<RoleCardModel> = roleCards
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoleCardViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.live_layout_role_card_item, parent, false)
        return RoleCardViewHolder(view)
    }

    override fun onBindViewHolder(holder: RoleCardViewHolder, position: Int) {
        val roleCard = this.roleCards[position]
        holder.bind(roleCard, position)
    }

    // 局部刷新:
    override fun onBindViewHolder(
        holder: RoleCardViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        // No super call here, so the "playing_state" branch updates only the icon, without a full
        // bind before it.
        val roleCard = this.roleCards[position]
        // 如果 payload 中包含 "playing_state"，只调用更新动画的方法
        if (!payloads.isEmpty() && payloads.contains("playing_state")) {
            holder.updatePlayingState(roleCard)
        } else {
            // 其他情况，走完整绑定
            holder.bind(roleCard, position)
        }
    }

    override fun getItemCount(): Int {
        return roleCards.size
    }

    /**
     * Stores the given list reference without copying it, and notifyDataSetChanged rebinds all
     * visible items without a payload.
     */
    fun updateRoleCards(newRoleCards: MutableList<RoleCardModel>) {
        this.roleCards = newRoleCards
        notifyDataSetChanged()
    }

    inner class RoleCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val coverView: ImageView =
            itemView.findViewById(LiveViewIds.role_card_item_cover)
        private val statusText: TextView =
            itemView.findViewById(LiveViewIds.role_card_item_status)
        private val deleteButton: ImageView =
            itemView.findViewById(LiveViewIds.role_card_item_delete)
        private val audioContainer: LinearLayout =
            itemView.findViewById(LiveViewIds.role_card_item_audio_container)
        private val audioText: TextView =
            itemView.findViewById(LiveViewIds.role_card_item_audio_text)
        private val audioIcon: ImageView =
            itemView.findViewById(LiveViewIds.role_card_item_audio_icon)
        /**
         * The play state this holder last drew. bind sets it, and updatePlayingState compares
         * against it to skip redundant redraws.
         */
        private var playing = false


        fun bind(roleCard: RoleCardModel, position: Int) {
            // 加载封面图
            ImageManager.getInstance(itemView.context).displayImageDefault(
                coverView,
                roleCard.coverImageUrl,
                DrawableIds.host_image_default_145
            )
            // 设置状态
            when (roleCard.auditStatus) {
                // Status codes: 0 is under review, 1 is approved, and 2 is rejected with its own
                // background. Any other value leaves the text and background from the holder's
                // previous bind.
                0 -> {
                    statusText.setText("审核中")
                    statusText.setBackgroundResource(DrawableIds.live_bg_corner_4_black_30)
                }
                1 -> {
                    statusText.setText("审核通过")
                    statusText.setBackgroundResource(DrawableIds.live_bg_corner_4_black_30)
                }
                2 -> {
                    statusText.setText("未审核通过")
                    statusText.setBackgroundResource(DrawableIds.live_bg_status_rejected)
                }
            }

            // 设置删除按钮
            if (roleCard.canDelete) {
                deleteButton.setVisibility(View.VISIBLE)
                // The listener captures this bind's roleCard, so a recycled holder reports the
                // card it was most recently bound to.
                deleteButton.setOnClickListener { view: View? ->
                    onDeleteClick(
                        roleCard
                    )
                }
            } else {
                deleteButton.setVisibility(View.GONE)
            }

            // 设置音频
            if (roleCard.audioUrl.isNullOrEmpty()) {
                // The audio control is hidden when audioUrl is null or empty and shown otherwise.
                // Its click listener is set below either way.
                audioContainer.setVisibility(View.GONE)
            } else {
                audioContainer.setVisibility(View.VISIBLE)
            }

            // Recording the state here lets a later payload update compare it against what this
            // bind drew.
            playing = roleCard.isPlaying
            if (roleCard.isPlaying) {
                AnimatedImageLoader.decodeResource(
                    context.getResources(),
                    LayoutResources.livehome_1v1_audio_playing,
                    { drawable: FrameSequenceDrawable ->
                        audioIcon.setImageDrawable(drawable)
                        drawable.start()
                    })
            } else {
                audioIcon.setImageResource(DrawableIds.live_ic_music)
            }

            // onClickAudio is a nullable var, so with null set, taps do nothing. The position
            // passed is the one captured at bind time.
            audioContainer.setOnClickListener { view: View? ->
                if (this@RoleCardAdapter.onClickAudio != null) {
                    this@RoleCardAdapter.onClickAudio!!.invoke(roleCard, position)
                }
            }
        }

        // === 局部更新方法 ===
        fun updatePlayingState(roleCard: RoleCardModel) {

            // 上一次的播放状态和现在的播放状态相同则直接返回
            if (playing == roleCard.isPlaying) {
                // Returning when the states match keeps a running animation from being decoded and
                // restarted: a payload for a card already showing as playing does nothing.
                return
            }

            playing = roleCard.isPlaying
            if (roleCard.isPlaying) {
                AnimatedImageLoader.decodeResource(
                    context.getResources(),
                    LayoutResources.livehome_1v1_audio_playing,
                    { drawable: FrameSequenceDrawable ->
                        audioIcon.setImageDrawable(drawable)
                        drawable.start()
                    })
            } else {
                audioIcon.setImageResource(DrawableIds.live_ic_music)
            }
        }
    }

    companion object
}
