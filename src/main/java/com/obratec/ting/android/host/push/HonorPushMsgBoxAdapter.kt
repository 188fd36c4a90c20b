/*
 * Shows Honor push messages in a RecyclerView, one row per message with its title, content and
 * time. Each row is inflated from host_item_honor_msg_box and bound into the three text views that
 * MessageHolder looks up once. A tap on a row whose skip url is set starts a NativeHybridFragment
 * for that url from fragment. A null message list counts as empty.
 */
package com.obratec.ting.android.host.push

import android.content.Context
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obratec.ting.android.host.R
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment
import com.obratec.ting.android.host.model.push.HonorMessageBoxBean

/**
 * The rows of the Honor push message box: title, content and receive time of each unread push;
 * a tap on a row with a link opens that link in [fragment]'s web page.
 */
class HonorPushMsgBoxAdapter(
    private val context: Context?,
    private val fragment: BaseFragment2,
    private val messages: List<HonorMessageBoxBean>?
) : RecyclerView.Adapter<HonorPushMsgBoxAdapter.MessageHolder>() {

    class MessageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.host_tv_honor_msg_title)
        val content: TextView = itemView.findViewById(R.id.host_tv_honor_msg_content)
        val time: TextView = itemView.findViewById(R.id.host_tv_honor_msg_time)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageHolder {
        // Falls back to the parent's context when none was passed, so a null context still
        // inflates rows.
        val view = LayoutInflater.from(context ?: parent.context)
            .inflate(R.layout.host_item_honor_msg_box, parent, false)
        return MessageHolder(view)
    }

    override fun onBindViewHolder(holder: MessageHolder, position: Int) {
        // A position past the list's end leaves the row unbound, keeping whatever a recycled
        // holder last showed.
        val message = messages?.getOrNull(position) ?: return
        holder.title.text = message.title
        holder.content.text = message.content
        // Uses the device time zone; for example, a message received on 5 March at 14:07 shows as
        // 03-05 14:07.
        holder.time.text = DateFormat.format("MM-dd HH:mm", message.receiveTimeMillis)
        // The listener is replaced on every bind, so a recycled row never opens an earlier
        // message's url.
        holder.itemView.setOnClickListener {
            val url = message.skipUrl
            if (!TextUtils.isEmpty(url)) {
                fragment.startFragment(NativeHybridFragment.newInstance(url, true))
            }
        }
    }

    override fun getItemCount(): Int = messages?.size ?: 0
}
