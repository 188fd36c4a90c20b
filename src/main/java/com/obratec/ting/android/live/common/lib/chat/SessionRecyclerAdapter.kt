package com.obratec.ting.android.live.common.lib.chat

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util2.TimeFormatter
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.host.dramero.model.session.IMChatSession
import com.obratec.ting.android.live.common.R

/**
 * Rows of a session list (NoticeListFragment): avatar, name, last message, update time and unread
 * badge, in the order the list is given. A tap hands the session to [onItemClick]; a long press
 * to [onItemLongClick], whose result tells whether it was consumed. With [showLiveStatus] a
 * session whose user is live shows "直播中" in place of its update time.
 */
class SessionRecyclerAdapter(
    private val context: Context,
    private val onItemClick: (IMChatSession) -> Unit,
    private val onItemLongClick: (IMChatSession, Int) -> Boolean,
    private val showLiveStatus: Boolean
) : RecyclerView.Adapter<SessionRecyclerAdapter.SessionViewHolder>() {

    private val sessions: MutableList<IMChatSession> = ArrayList()

    fun setData(list: List<IMChatSession>?) {
        sessions.clear()
        if (list != null) {
            sessions.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun getItem(position: Int): IMChatSession? = sessions.getOrNull(position)

    /** Rebinds the rows so the relative update times ("3分钟前") follow the clock. */
    fun refreshTimes() {
        if (sessions.isNotEmpty()) {
            notifyItemRangeChanged(0, sessions.size)
        }
    }

    override fun getItemCount(): Int = sessions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SessionViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.chat_item_im_session, parent, false)
        return SessionViewHolder(view)
    }

    override fun onBindViewHolder(holder: SessionViewHolder, position: Int) {
        val session = sessions[position]
        ImageManager.getInstance(context).displayImageDefault(
            holder.avatar, session.sessionAvatar, R.drawable.host_common_default_avatar_gray
        )
        holder.name.text = session.sessionName ?: ""
        holder.lastMsg.text = session.lastMsgContent ?: ""
        val updateTime = session.sessionUpdateTime
        holder.updateTime.text = if (showLiveStatus && session.isInLiveProcess) {
            "直播中"
        } else if (updateTime > 0) {
            TimeFormatter.formatChatTime(updateTime)
        } else {
            ""
        }
        val unread = session.unreadCount
        if (unread > 0) {
            holder.unreadNum.visibility = View.VISIBLE
            holder.unreadNum.text = if (unread > 99) "99+" else unread.toString()
        } else {
            holder.unreadNum.visibility = View.GONE
        }
        holder.itemView.setOnClickListener { onItemClick(session) }
        holder.itemView.setOnLongClickListener { onItemLongClick(session, holder.adapterPosition) }
    }

    class SessionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatar: ImageView = itemView.findViewById(R.id.chat_iv_session_avatar)
        val name: TextView = itemView.findViewById(R.id.chat_tv_session_name)
        val lastMsg: TextView = itemView.findViewById(R.id.chat_tv_session_last_msg)
        val updateTime: TextView = itemView.findViewById(R.id.chat_tv_session_update_time)
        val unreadNum: TextView = itemView.findViewById(R.id.chat_tv_session_unread_num)
    }
}
