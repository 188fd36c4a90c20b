/*
 * Reports anchor click events through the ZalviDorManager trace builder with a fixed click id and
 * page; a null item is sent as empty text.
 */
package app.chat2

import com.obratec.ting.android.zalvidor.ZalviDorManager
import com.obratec.ting.android.zalvidor.ZalviDorManager.TraceBuilder

class TraceHub {

    companion object AnchorTracker {

        /**
         * 上报主播点击埋点，needStatus为true时附带开关状态
         */
        @JvmOverloads
        fun reportAnchorClick(anchorId: Long, item: String?, open: Boolean, needStatus: Boolean = true) {
            val trace = ZalviDorManager.TraceBuilder().click(57591).put("currPage", "HiPage").put("anchorId", anchorId.toString()).put("Item", if (item == null) "" else item)
            // status is added only when needStatus is true; @JvmOverloads gives Java a
            // three-argument form defaulting to true.
            if (needStatus && trace != null) {
                trace.put("status", if (open) "open" else "close")
            }
            if (trace != null) {
                trace.createTrace()
            }
        }
    }
}
