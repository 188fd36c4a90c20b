/*
 * Holds the views of one search-record row: the avatar, the living tag layout, the gif image, the
 * name, fm and invite-PK texts, and the biz type icon. Each is looked up once by id when the
 * holder is created, so binding code can set them without repeated searches.
 */
package com.obratec.ting.android.calravio.adapter.pk

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources4.LiveViewIds

class SearchRecordViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val avatarImage: ImageView = view.findViewById(LiveViewIds.live_avatar_iv)
    val livingTagLayout: LinearLayoutCompat = view.findViewById(LiveViewIds.live_living_tag_ll)
    val gifImage: ImageView = view.findViewById(LiveViewIds.live_gif_iv)
    val nameText: TextView = view.findViewById(LiveViewIds.live_name_tv)
    val fmText: TextView = view.findViewById(LiveViewIds.live_fm_tv)
    val invitePkText: TextView = view.findViewById(LiveViewIds.live_invite_pk_tv)
    val bizTypeImage: ImageView = view.findViewById(LiveViewIds.biz_type_iv)
}
