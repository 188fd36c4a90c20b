/*
 * Home-feed version of the card view: clearContent also replaces the media adapter's items with an
 * empty list, after the base class clears its content.
 */
package com.obratec.ting.android.live.home.page.feed.adapter.room

import android.content.Context
import android.util.AttributeSet

import com.obratec.ting.android.live.host.view.mainarea.theme.SyreDorCardView

class HomeSyreDorCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SyreDorCardView(context, attrs) {

    override fun clearContent() {
        super.clearContent()
        mediaAdapter?.setItems(ArrayList(), false)
    }

}
