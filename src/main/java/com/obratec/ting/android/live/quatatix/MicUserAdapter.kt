/*
 * Binds a list of MicUserItem entries into RecyclerView rows. Each row shows the user's avatar,
 * nickname, mute icon and speaking wave, and reports taps on the avatar. setUsers replaces the
 * whole list and triggers a full rebind. onCreateViewHolder and onBindViewHolder both read the
 * list size, and rows switch to a narrower, wrap-width layout once there are more than four users.
 * The click listener lives in a field that is read at tap time, so setting it after binding still
 * takes effect.
 */
package com.obratec.ting.android.live.quatatix

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache
import com.obratec.ting.android.live.common.view.widget.LiveDefaultSoundWaveView
import com.obratec.ting.android.liveimbase.micmessage.constants.MuteType
import app.ui.util.ImageHelper
import model.MicUserItem
import app.resources2.DrawableIds
import app.resources2.ViewIds
import app.stats2.DensityUtils

class MicUserAdapter(mContext: Context?) : RecyclerView.Adapter<MicUserAdapter.ViewHolder>() {
    private var context: Context? = null
    /**
     * Starts as an empty list from init, so getItemCount returns 0 before setUsers is called; the
     * list passed to setUsers is stored by reference, not copied.
     */
    private var users: List<MicUserItem>? = null
    private var listener: ((Int, Long) -> Unit)? = null
    /**
     * One dp converted to pixels once at construction; it is applied on all four sides of an
     * anchor's avatar.
     */
    private var avatarPadding: Int=0
    init {
        users = ArrayList()
        context = mContext
        avatarPadding = DensityUtils.dp2px(context, 1f)
    }

    override fun getItemCount(): Int {
        return users?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = users?.get(position)
        item?.let { user ->
            val drawable = context?.resources?.getDrawable(DrawableIds.livecomm_ic_tag_host_oval)
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
            }

            // itemCount is the current list size: five users give each row a 76dp minimum width,
            // while four or fewer take the other branch.
            if (itemCount > 4) {
                holder.container.setMinWidth(DensityUtils.dp2px(context, 76f))
            } else {
                holder.container.setMinWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            }

            // Only anchors get the tag, placed at the start of the name; passing null for other
            // users clears a tag left on a recycled row.
            holder.nameView.setCompoundDrawables(
                if (!user.isAnchor) null else drawable,
                null,
                null,
                null
            )
            holder.nameView.text = user.nickname
            // Any mute type other than MUTE_TYPE_UNMUTE shows the mute icon.
            holder.muteView.visibility =
                if (MuteType.MUTE_TYPE_UNMUTE.equals(user.muteType)) View.GONE else View.VISIBLE
            ChatUserAvatarCache.self().displayImage(holder.avatarView, user.userId, ImageHelper.getAvatarResId(user.userId))
            // Other users get zero padding explicitly, because holders are recycled and would
            // otherwise keep an anchor's padding.
            if (user.isAnchor) {
                holder.avatarView.setPadding(
                    avatarPadding,
                    avatarPadding,
                    avatarPadding,
                    avatarPadding
                )
            } else {
                holder.avatarView.setPadding(0, 0, 0, 0)
            }
            holder.avatarView?.contentDescription = "${user.nickname}的头像"
            // The lambda captures the bound position and userId; a new list rebinds every row
            // through notifyDataSetChanged, which replaces these captured values.
            holder.avatarView.setOnClickListener { view: View? ->
                listener?.invoke(position, user.userId)
            }
            // The wave runs only for a user who is speaking and also unmuted; a muted speaker is
            // treated as silent.
            if (user.isSpeaking && user.muteType == MuteType.MUTE_TYPE_UNMUTE) {
                holder.showSoundWave()
            } else {
                holder.hideSoundWave()
            }
        }
    }

    /**
     * Width is chosen when the row is inflated, from the list size at that moment: more than four
     * users gives WRAP_CONTENT, otherwise MATCH_PARENT. onBindViewHolder later adjusts only the
     * container's minimum width.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.calravio_item_mic_user, parent, false)
        val layoutParams: ViewGroup.LayoutParams = itemView.layoutParams
        layoutParams.width =
            if ((users?.size ?: 0) > 4) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
        return ViewHolder(itemView)
    }



    fun setUsers(users: List<MicUserItem>) {
        this.users = users
        notifyDataSetChanged()
    }

    fun setItemClickListener(listener: (Int, Long) -> Unit) {
        this.listener = listener
    }

    /**
     * Looks up the row's child views once per inflated row, so binding does not search the
     * hierarchy again.
     */
    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val container = itemView.findViewById<ConstraintLayout>(ViewIds.live_cl_user)
        val nameView = itemView.findViewById<TextView>(ViewIds.live_tv_name)
        val muteView = itemView.findViewById<ImageView>(ViewIds.live_iv_mute)
        val avatarView = itemView.findViewById<RoundImageView>(ViewIds.live_iv_avatar)
        private val soundWaveView = itemView.findViewById<LiveDefaultSoundWaveView>(ViewIds.live_mic_sound_wave)

        /**
         * Makes the wave visible before starting it; hideSoundWave stops the wave but leaves the
         * visibility set here.
         */
        fun showSoundWave() {
            soundWaveView?.let {
                it.visibility=View.VISIBLE
                it.triggerWave()
            }
        }

        fun hideSoundWave() {
            soundWaveView?.let {
                it.stopWave()
            }
        }

    }
}
