/*
 * Shows a fixed row of three PK contributor seats filled from a list of UserScoreInfo.
 * onBindViewHolder picks each seat's user by position. Hidden users other than the viewer get a
 * shared avatar, and other users load through the avatar cache. The first three positions get rank
 * backgrounds, while an empty list or a missing entry shows a default chair on a transparent
 * background. setData swaps the list and rebinds every row, and a click reports the seat position
 * to the optional listener.
 */
package com.obratec.ting.android.calravio.adapter.pk

import PK.Draberex.UserScoreInfo
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.host.util.common.CommonUtils
import com.obratec.ting.android.live.R
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache
import app.live.ids2.DrawableIds as CommonDrawableIds
import app.live.ids2.DrawableIds
import login.UserInfoManager
import app.live.ids2.DrawableIds as RankDrawableIds
import app.resources4.ColorResources

import app.resources4.LiveViewIds

class PkRankContributeAdapter(
    private val context: Context?,
    private var dataList: List<UserScoreInfo>,
) :
    RecyclerView.Adapter<PkRankContributeAdapter.PkRankContributeViewHolder>() {
    interface OnItemClickListener {
        fun onClick(position: Int)
    }
    private var listener: OnItemClickListener? = null

    override fun getItemCount(): Int {
        // Always three seats whatever the list size: a one-item list shows that user at position 0
        // with the first rank background and default chairs at 1 and 2. Entries past index 2 are
        // never shown.
        return 3
    }

    override fun onBindViewHolder(holder: PkRankContributeViewHolder, position: Int) {
        // With a null context nothing is bound, so a recycled holder keeps its previous image,
        // background and click handler.
        context?.let {
            // The listener is read at click time, so one set after binding still gets clicks; the
            // position is the one captured at bind.
            holder.itemView.setOnClickListener {
                listener?.let {
                    listener?.onClick(position)
                }
            }
            // This early return comes after the click handler is set, so empty seats still report
            // clicks.
            if (CommonUtils.isCollectionEmpty(dataList)) {
                holder.avatarImage.setImageResource(DrawableIds.live_ic_pk_chairs_default)
                holder.rankContainer.setBackgroundResource(ColorResources.live_transparent)
                return
            }
            // Positions past the list end show the default seat with no rank background.
            if (position < dataList.size) {
                val userScoreInfo = dataList[position]
                // invisible is compared with true, so a null flag counts as visible; the viewer's
                // own seat always shows the real avatar.
                if (userScoreInfo.invisible == true && (userScoreInfo.userId != UserInfoManager.getUid2())) {
                    //如果是隐身用户，除自己之外使用其他人看不到头像时使用的统一头像
                    holder.avatarImage.setImageResource(CommonDrawableIds.live_img_nobility_mystical)
                } else {
                    ChatUserAvatarCache.self()
                        .displayImage(
                            holder.avatarImage,
                            userScoreInfo.userId,
                            DrawableIds.host_common_default_transparent_avatar
                        )
                }
                // This has no else branch; it needs none because getItemCount limits positions to
                // 0–2.
                when (position) {
                    0 -> {
                        holder.rankContainer.setBackgroundResource(RankDrawableIds.live_contribute_rank_top1)
                    }

                    1 -> {
                        holder.rankContainer.setBackgroundResource(RankDrawableIds.live_contribute_rank_top2)
                    }

                    2 -> {
                        holder.rankContainer.setBackgroundResource(RankDrawableIds.live_contribute_rank_top3)
                    }
                }
            } else {
                holder.avatarImage.setImageResource(DrawableIds.live_ic_pk_chairs_default)
                holder.rankContainer.setBackgroundResource(ColorResources.live_transparent)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PkRankContributeViewHolder {
        return PkRankContributeViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.live_pk_rank_contribute_item, parent, false)
        )
    }

    class PkRankContributeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatarImage: RoundImageView = view.findViewById(LiveViewIds.live_iv_pk_contribute_avatar)
        val rankContainer: View = view.findViewById(LiveViewIds.live_rl_pk_contribute)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    /**
     * The given list is kept as is, so later changes the caller makes to it appear on the next
     * bind.
     */
    fun setData(listData: List<UserScoreInfo>) {
        dataList = listData
        notifyDataSetChanged()
    }

}
