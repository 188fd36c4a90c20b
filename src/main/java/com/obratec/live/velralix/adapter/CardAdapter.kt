/*
 * Shows character cards in a RecyclerView: it loads each cover image and sets a play/pause button
 * and a wave icon from the model's isPlaying flag. Taps on the play button call onAudioClick with
 * the model and the position it was bound at. An item notified with the "playing_state" payload
 * refreshes its play state, but a full bind still runs first through the base class.
 */
package com.obratec.live.velralix.adapter

import android.support.rastermill.FrameSequenceDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.resource.DrawableIds
import app.resource.LiveViewIds
import com.obratec.live.R
import com.obratec.ting.android.framework.manager.AnimatedImageLoader
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.host.data.live1v1voiceconnection.CharacterCardModel

/**
 * Items are read from profiles by index, and getItemCount reports its size, so the list and the
 * adapter's notifications have to stay in step.
 */
class CardAdapter(
    val profiles: List<CharacterCardModel>,
    private val onAudioClick: (CharacterCardModel, Int) -> Unit
) : RecyclerView.Adapter<CardAdapter.CardViewHolder>() {

    inner class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val profileImage: ImageView =
            itemView.findViewById(LiveViewIds.velralix_profile_image)
        private val playButton: ImageView = itemView.findViewById(LiveViewIds.velralix_play_btn)
        private val audioIcon: ImageView = itemView.findViewById(LiveViewIds.velralix_audio_icon)

        fun bind(
            profile: CharacterCardModel,
            position: Int
        ) {
            ImageManager.getInstance(itemView.context).displayImageDefault(
                profileImage,
                profile.coverImageUrl,
                DrawableIds.host_image_default_145
            )

            // The position is the one captured when this holder was last bound, and it is passed
            // to onAudioClick unchanged.
            playButton.setOnClickListener { view: View? ->
                onAudioClick(
                    profile,
                    position
                )
            }

            updatePlayState(profile)
        }

        // 更新播放状态，供 Payload 调用
        fun updatePlayState(profile: CharacterCardModel) {
            // While playing, the wave drawable is decoded and started in the callback, and the
            // button shows pause. Otherwise the static wave and the play icon replace whatever was
            // shown, including a running animation.
            if (profile.isPlaying) {
                AnimatedImageLoader.decodeResource(
                    itemView.context.getResources(),
                    DrawableIds.live_ic_black_wave,
                    { drawable: FrameSequenceDrawable ->
                        audioIcon.setImageDrawable(drawable)
                        drawable.start()
                    })
                playButton.setImageResource(DrawableIds.live_ic_media_pause)
            } else {
                audioIcon.setImageResource(DrawableIds.live_ic_black_wave)
                playButton.setImageResource(DrawableIds.live_ic_media_play)
            }
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.velralix_layout_card_item, parent, false)
        return CardViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: CardViewHolder,
        position: Int
    ) {
        // A full bind loads the cover, replaces the click listener and refreshes the play state.
        holder.bind(profiles[position], position)
    }

    // 局部刷新:
    override fun onBindViewHolder(
        holder: CardViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // RecyclerView's base implementation forwards to the two-argument onBindViewHolder, so
        // every call does a full bind here before the branch below.
        super.onBindViewHolder(holder, position, payloads)
        // Payloads from several notifyItemChanged calls can be merged, so contains searches the
        // whole list. An empty list means a full rebind was requested.
        val profile = profiles[position]
        // 如果 payload 中包含 "playing_state"，只调用更新动画的方法
        if (!payloads.isEmpty() && payloads.contains("playing_state")) {
            holder.updatePlayState(profile)
        } else {
            // 其他情况，走完整绑定
            holder.bind(profile, position)
        }
    }

    override fun getItemCount(): Int {
        return profiles.size
    }

    companion object
}
