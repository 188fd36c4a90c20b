package livestat

import com.obratec.ting.android.zalvidor.ZalviDorManager

/**
 * Records a tap on "更多直播" of the full-screen live feed (the page then switches the live tab to
 * its recommend list).
 */
object MoreLiveClickRecorder {

    @JvmStatic
    fun record() {
        ZalviDorManager.TraceBuilder()
            .setServiceId("click")
            .put("currPage", "liveSingleStreamPage")
            .put("Item", "更多直播")
            .createTrace()
    }
}
