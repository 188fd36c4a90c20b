/*
 * Holds direct references to the child views of one background list item, looked up by id once
 * when the holder is built so the adapter can bind items without repeated searches. Every field is
 * a non-null Kotlin type, so a layout that lacks any of these ids makes construction fail with a
 * null-pointer exception rather than producing a partial holder.
 */
package com.obratec.ting.android.live.host.dialog.background_setting

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.live.res.ViewIds
import com.obratec.ting.android.framework.adapter.HolderAdapter
import com.obratec.ting.android.framework.view.image.RoundImageView

/**
 * Extends the framework adapter's holder type; itemView is kept public so the adapter can reach
 * the item's root view as well as the looked-up children.
 */
internal class BackgroundViewHolder(val itemView: View) : HolderAdapter.ViewHolder() {
    val bgImage: RoundImageView = itemView.findViewById(ViewIds.live_bg_iv)

    val timeText: TextView = itemView.findViewById(ViewIds.live_time_tv)

    val selectView: View = itemView.findViewById(ViewIds.live_select_view)

    val bgNameText: TextView = itemView.findViewById(ViewIds.live_bg_name_tv)

    val bgFlagImage: ImageView = itemView.findViewById(ViewIds.live_bg_flag_iv)

    val addBgLayout: RelativeLayout = itemView.findViewById(ViewIds.rl_add_bg)

    val unqualifiedLayout: ConstraintLayout = itemView.findViewById(ViewIds.rl_unqualified)

    val unqualifiedText: TextView = itemView.findViewById(ViewIds.live_tv_unqualified)

    val deleteLayout: RelativeLayout = itemView.findViewById(ViewIds.live_layout_delete)

    val unqualifiedMask: View = itemView.findViewById(ViewIds.view_unqualified_mask)

    val uploadingLayout: LinearLayoutCompat = itemView.findViewById(ViewIds.live_ll_uploading)

    val uploadingProgress: ProgressBar = itemView.findViewById(ViewIds.live_pb_uploading)

    val uploadFailedText: TextView = itemView.findViewById(ViewIds.live_tv_upload_failed)

    val unqualifiedView: View = itemView.findViewById(ViewIds.view_unqualified)
}
