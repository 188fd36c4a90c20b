/*
 * Same shared drama list adapter and holder, with the hot switch turned off so the hot icon stays
 * invisible on every row of this list.
 */
package com.obratec.ting.android.live.biz.pia.drama.adapter

import android.content.Context

import com.obratec.ting.android.live.biz.pia.entity.PiaDramaModel

class PiaCollectionDramaListAdapter(
    context: Context?,
    dataList: List<PiaDramaModel>?
) :
    PiaDramaListBaseAdapter<PiaDramaModel, PiaDramaListBaseAdapter.PiaListHolder>(
        context,
        dataList
    ) {

    override fun isHotEnabled(): Boolean {
        return false
    }
}
