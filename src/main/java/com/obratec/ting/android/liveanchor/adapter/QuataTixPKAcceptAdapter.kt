/*
 * RecyclerView adapter whose rows show a chat user's avatar, loaded by uid, and nickname. It keeps
 * its own copy of the users. updateUsers replaces that copy in full and refreshes every row, and
 * binding reads from the copy by position.
 */
package com.obratec.ting.android.liveanchor.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.live.ids2.DrawableIds
import app.live.ids2.LiveViewIds
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatUser
import com.obratec.ting.android.liveanchor.R

class QuataTixPKAcceptAdapter : RecyclerView.Adapter<QuataTixPKAcceptAdapter.QuataTixPKAcceptHolder>() {

    /**
     * Callers' lists are copied in, so changes they make later are not shown until updateUsers is
     * called again.
     */
    private val chatUsers = mutableListOf<BaseCommonChatUser>()

    class QuataTixPKAcceptHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatarView = findView<RoundImageView>(LiveViewIds.live_mic_pk_riv)
        val nameView = findView<TextView>(LiveViewIds.live_mic_pk_name_tv)

        // Returns null when the id is not in the row layout, which is why both fields are nullable
        // and binding uses safe calls.
        private fun <V : View> findView(id: Int): V? {

            itemView.apply {
                return findViewById(id)
            }
        }
    }

    override fun getItemCount(): Int {
        return chatUsers.size

    }

    override fun onBindViewHolder(holder: QuataTixPKAcceptHolder, position: Int) {
        // An out-of-range position returns early and leaves the row unchanged.
        val chatUser = chatUsers.getOrNull(position) ?: return

        // Visibility is set on every bind, since a recycled row keeps whatever state it last had.
        holder.avatarView?.isVisible = true
        holder.nameView?.isVisible = true

        ChatUserAvatarCache.self().displayImage(
            holder.avatarView,
            chatUser.mUid,
            DrawableIds.host_common_default_avatar_gray
        )
        // A null nickname falls back to a fixed placeholder text.
        holder.nameView?.text = chatUser.mNickname ?: "未知昵称"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuataTixPKAcceptHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.liveanchor_item_mic_pk_accept, parent, false)
        return QuataTixPKAcceptHolder(view)
    }

    /**
     * A null list clears the rows without calling emptyCallback, while a non-null empty list
     * clears them and calls it once. For example, passing null gives 0 rows and no callback;
     * passing an empty list gives 0 rows and one callback.
     */
    fun updateUsers(chatUserList: MutableList<BaseCommonChatUser>?, emptyCallback: (() -> Unit)? = null) {
        if (chatUserList == null) {
            chatUsers.clear()
            notifyDataSetChanged()
            return
        }
        chatUsers.clear()
        chatUsers.addAll(chatUserList)
        notifyDataSetChanged()

        // The check uses the list just copied in, so the callback runs only when the caller
        // supplied an empty list.
        if (chatUsers.isEmpty()) {
            emptyCallback?.invoke()
        }
    }
}
