/*
 * Shows follower notices in a RecyclerView, one inflated row per FansNoticeItem, and hands every
 * tap back to the owner through optional callback properties. The owner fills the list with
 * replaceItems, which redraws every row; onBindViewHolder then passes the item at each position to
 * VH.bind. Because rows are recycled, bind rewrites every view state on each call, including the
 * follow button's text, background, colour and icon. It also reinstalls the click listeners so
 * they capture the current item.
 */
package com.obratec.ting.android.dynamic.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obratec.ting.android.R
import com.obratec.ting.android.dynamic.model.notification.FansNoticeItem
import com.obratec.ting.android.framework.manager.ImageManager
import app.live.res7.DrawableIds as HostDrawables
import app.live.res7.DrawableIds
import app.live.res7.LiveViewIds
import app.live.res7.DrawableIds as LiveDrawables
import app.dynamic.time.DynamicTimeFormatter

/**
 * 粉丝通知列表适配器
 */
class FansNoticeAdapter : RecyclerView.Adapter<FansNoticeAdapter.VH>() {

    /**
     * Adapter-owned copy of the data; only replaceItems changes it, so getItemCount and
     * onBindViewHolder always agree on its size.
     */
    private val items = ArrayList<FansNoticeItem>()
    /**
     * Called with the item's uid from both the avatar and the nickname taps. Each callback
     * property is read when the tap happens, not when the row binds, so setting or clearing it
     * later affects rows already on screen; a null callback makes the tap do nothing.
     */
    var uidCallback: ((uid: Long) -> Unit)? = null
    var chatCallback: ((model: FansNoticeItem) -> Unit)? = null
    var itemClickCallback: ((model: FansNoticeItem) -> Unit)? = null
    var followClickCallback: ((model: FansNoticeItem) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.live_item_notification_fans, parent, false)
        return VH(view)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        val model = items[position]
        holder.bind(model)
    }

    /** 替换列表数据 */
    fun replaceItems(newList: List<FansNoticeItem>) {
        // Clears before copying, so the adapter keeps its own list: later changes to newList do
        // not reach the rows until replaceItems is called again. An empty list leaves zero rows.
        items.clear()
        items.addAll(newList)
        notifyDataSetChanged()
    }

    inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val avatarView: ImageView = itemView.findViewById(LiveViewIds.fans_iv_avatar)
        private val nicknameView: TextView = itemView.findViewById(LiveViewIds.fans_tv_nickname)
        private val chatView: TextView = itemView.findViewById(LiveViewIds.fans_tv_chat)
        private val followView: TextView = itemView.findViewById(LiveViewIds.fans_tv_follow)
        private val timeView: TextView = itemView.findViewById(LiveViewIds.fans_tv_content_time)

        fun bind(item: FansNoticeItem) {
            val imageManager = ImageManager.getInstance(itemView.context)
            imageManager.displayImageDefault(avatarView, item.avatar, DrawableIds.host_common_default_avatar_gray)
            nicknameView.text = item.nickname
            timeView.text = DynamicTimeFormatter.formatCreateTime(item.followTime)

            // 关注类型 1已关注 2互关 3回关，其他为未关注
            when (item.followType) {
                // Every branch sets the text, background, colour and left drawable, clearing the
                // drawable with zeros where there is none, so no state from a previously bound
                // item survives on a recycled row. For example, followType 2 shows 互关 in grey with
                // the mutual icon, while 0 or any value other than 1 to 3 falls to the else branch
                // and shows 关注 in white with the follow icon.
                1 -> {
                    followView.text = "已关注"
                    followView.setBackgroundResource(LiveDrawables.live_bg_1a8d8d91_corner_32)
                    followView.setTextColor(Color.GRAY)
                    followView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
                2 -> {
                    followView.text = "互关"
                    followView.setBackgroundResource(LiveDrawables.live_bg_1a8d8d91_corner_32)
                    followView.setTextColor(Color.GRAY)
                    followView.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.live_ic_follow_mutual, 0, 0, 0)
                }
                3 -> {
                    followView.text = "回关"
                    followView.setBackgroundResource(HostDrawables.host_bg_live_app_common_radius_32)
                    followView.setTextColor(Color.WHITE)
                    followView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
                else -> {
                    followView.text = "关注"
                    followView.setBackgroundResource(HostDrawables.host_bg_live_app_common_radius_32)
                    followView.setTextColor(Color.WHITE)
                    followView.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.live_ic_follow_type_un_follow, 0, 0, 0)
                }
            }

            // 点击头像
            avatarView.setOnClickListener {
                uidCallback?.invoke(item.uid)
            }

            // 点击名字
            nicknameView.setOnClickListener {
                uidCallback?.invoke(item.uid)
            }

            // 点击对话
            chatView.setOnClickListener {
                chatCallback?.invoke(item)
            }

            // 点击关注
            followView.setOnClickListener {
                followClickCallback?.invoke(item)
            }

            // The whole row reports the item through itemClickCallback; taps on the avatar,
            // nickname, chat or follow views are consumed by their own listeners instead.
            itemView.setOnClickListener {
                itemClickCallback?.invoke(item)
            }
        }
    }
}
