package com.obratec.ting.android.host.share.tracker

import com.obratec.ting.android.zalvidor.ZalviDorManager.TraceBuilder

/**
 * Click tracking for the share task dialogs: each call records one dialog click with the clicked
 * item's title, in the same form as the share dialog's own click trace.
 */
object ShareTracker {

    @JvmStatic
    fun track(item: String) {
        TraceBuilder()
            .setMetaId(25405)
            .setServiceId("dialogClick")
            .put("currPage", "shareVip")
            .put("Item", item)
            .createTrace()
    }
}
