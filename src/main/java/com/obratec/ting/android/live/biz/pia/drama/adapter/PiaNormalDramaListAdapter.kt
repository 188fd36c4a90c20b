/*
 * Drama list adapter that, after the base class binds a row, sends a "slipPage" tracking event for
 * the shown drama, tagged with meta id 34001.
 */
package com.obratec.ting.android.live.biz.pia.drama.adapter

import android.content.Context
import com.obratec.ting.android.live.biz.pia.entity.PiaDramaModel
import com.obratec.ting.android.live.common.lib.utils.TraceProps
import com.obratec.ting.android.zalvidor.ZalviDorManager

class PiaNormalDramaListAdapter(context: Context?, dataList: List<PiaDramaModel>?) :
    PiaDramaListBaseAdapter<PiaDramaModel, PiaDramaListBaseAdapter.PiaListHolder>(context, dataList) {
    override fun bindData(holder: PiaDramaListBaseAdapter.PiaListHolder?, t: PiaDramaModel?, position: Int) {
        super.bindData(holder, t, position)
        // roomId is filled from the inherited authorId and anchorId from collectionId. A null
        // model turns dramaId into the string "null", because toString on a null receiver yields
        // that text.
        ZalviDorManager.TraceBuilder()
            .setMetaId(34001)
            .setServiceId("slipPage")
            .put("dramaId", t?.id.toString())
            .put("currPage", "dramaList")
            .put("roomId", authorId.toString())
            .put("anchorId", collectionId.toString())
            .putAll(TraceProps.createSlipPageTraceProps(t?.xmRequestId , t?.id.toString()))
            .createTrace()
    }
}
