/*
 * Shows a list of profile entries as rows, each with a title, a value and an optional auditing
 * badge, and reports taps on a row through the click callback given at construction. setItems
 * replaces the whole list and redraws every row. getItemViewType chooses a single-line or
 * multi-line layout for each entry, and onCreateViewHolder inflates it. onBindViewHolder then
 * fills the holder, hides the divider of the last row and attaches the click handler.
 */
package com.obratec.ting.android.live.app.user.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.obratec.ting.android.live.app.user.model.UserInfoItem
import com.obratec.ting.android.live.app.user.model.UserInfoType
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.xmliveappmyspace.R
import app.live.res3.HostColorIds
import app.live.res3.LiveViewIds

/**
 * 个人信息适配器
 */
internal class UserInfoAdapter(
    private val onItemClick: (UserInfoItem) -> Unit
) : RecyclerView.Adapter<UserInfoAdapter.UserInfoViewHolder>() {
    /**
     * Looks up its child views once at creation, so binding a recycled row only sets text, color
     * and visibility.
     */
    class UserInfoViewHolder(
        holderView:View
    ) : RecyclerView.ViewHolder(
        holderView,
    ) {
        private val titleView: TextView = holderView.findViewById(LiveViewIds.live_user_info_title_tv)
        private val contentView: TextView = holderView.findViewById(LiveViewIds.live_user_info_content_tv)
        private val auditingView: TextView = holderView.findViewById(LiveViewIds.live_user_info_auditing_tv)
        private val dividerView: View = holderView.findViewById(LiveViewIds.live_user_info_divider)

        fun bind(item: UserInfoItem) {
            titleView.text = item.title
            contentView.text = item.content
            // The hint falls back to item.hint only when content is null or blank, so an empty
            // value shows the placeholder instead.
            contentView.hint =
                if (item.content.isNullOrBlank()) {
                    item.hint
                } else {
                    item.content
                }
            // Text color is set in both branches because holders are recycled, and a row that
            // showed a verification entry must lose that color when it is rebound to another type.
            if (item.type == UserInfoType.VERIFICATION) {
                contentView.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        HostColorIds.live_color_34c742
                    )
                )
            } else {
                contentView.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        HostColorIds.host_color_393942
                    )
                )
            }
            // The auditing badge is shown for entries flagged as auditing and removed for all
            // others.
            ViewUtils.setViewsVisibleOrGone(item.isAuditing, auditingView)
        }

        fun getDividerView(): View = dividerView
        val rootView: View = holderView

    }

    private var items: List<UserInfoItem> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(newData: List<UserInfoItem>) {
        // The given list is kept as it is, not copied, and the full refresh rebinds every row.
        items = newData
        notifyDataSetChanged()
    }

    /**
     * BIO entries get view type 1 and every other type gets 0. onCreateViewHolder maps 0 to the
     * single-line layout and any other value to the multi-line one.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position].type == UserInfoType.BIO) {
            1
        } else {
            0
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): UserInfoViewHolder {
        val layoutId = if (viewType == 0) {
            R.layout.live_item_user_info
        } else {
            R.layout.live_item_user_info_multiline
        }
        val view = LayoutInflater.from(parent.context)
            .inflate(layoutId, parent, false)
        return UserInfoViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: UserInfoViewHolder,
        position: Int
    ) {
        val item = items[position]
        holder.bind(item)
        // Only the last row drops its divider. With three items, rows 0 and 1 show it and row 2
        // hides it.
        holder.getDividerView().visibility = if (position != items.size - 1) View.VISIBLE else View.GONE
        // The listener captures the entry bound here and is replaced each time the holder is
        // rebound.
        holder.rootView.setOnClickListener { view ->
            onItemClick(item)
        }
    }

    override fun getItemCount(): Int = items.size
}
