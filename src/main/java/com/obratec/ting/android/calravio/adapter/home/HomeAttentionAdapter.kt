/*
 * Works like its parent adapter, except that each newly created holder's name text is recolored to
 * live_color_999999 using the application context.
 */
package com.obratec.ting.android.calravio.adapter.home

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.resources4.ColorResources
import com.obratec.ting.android.framework.BaseApplication

class HomeAttentionAdapter : HomeAttentionRecyclerAdapter9160() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiInnerHolder {
        return super.onCreateViewHolder(parent, viewType).apply {
            nameText.setTextColor(ContextCompat.getColor(BaseApplication.getMyApplicationContext(), ColorResources.live_color_999999))
        }

    }
}
