/*
 * Reuses the base drama list adapter as it is, only overriding isHotEnabled so that it always
 * returns false.
 */
package com.obratec.ting.android.live.biz.pia.drama.adapter

import android.content.Context
import com.obratec.ting.android.live.biz.pia.entity.PiaDramaModel

class PiaMineDramaListAdapter(context: Context?, dataList: List<PiaDramaModel>?) :
    PiaDramaListBaseAdapter<PiaDramaModel, PiaDramaListBaseAdapter.PiaListHolder>(context, dataList) {
    override fun isHotEnabled(): Boolean {
        return false
    }
}
