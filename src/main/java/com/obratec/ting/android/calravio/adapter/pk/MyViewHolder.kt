/*
 * Caches a list row's progress-shadow image and segment-line views, looked up once by id when the
 * holder is built.
 */
package com.obratec.ting.android.calravio.adapter.pk

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obratec.ting.android.calravio.view.ProgressShadowImageView
import app.resources4.LiveViewIds

/**
 * 自定义Holder
 */
class MyViewHolder : RecyclerView.ViewHolder {

    val progressShadowImage: ProgressShadowImageView
    val segmentLine: View

    constructor(itemView: View) : super(itemView) {
        progressShadowImage = itemView.findViewById(LiveViewIds.progress_shadow_iv)
        segmentLine = itemView.findViewById(LiveViewIds.segment_line)
    }
}
