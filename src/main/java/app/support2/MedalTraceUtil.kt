/*
 * Reports one analytics event for a medal entry. When isClick is true it is a click; otherwise it
 * is an exposure under the slipPage service. Both kinds carry the same fields.
 */
package app.support2

import com.obratec.ting.android.zalvidor.ZalviDorManager

object MedalTraceUtil {

    fun traceMedalEntry(
        isClick : Boolean,
        currPage : String,
        uid: Long,
        level: Int?,
        type: Int?,
        isAnchorSpace: Boolean,
        moduleName : String,
        entranceType: Int,
        xmRequestId : String?
    ) {
        val builder = if(isClick)
            ZalviDorManager.TraceBuilder().click(57934)
        else
            ZalviDorManager.TraceBuilder().setMetaId(57935).setServiceId("slipPage")

        builder
            .put("currPage", currPage)
            .put("uid", uid.toString())
            .put("Medallevel", level.toString())
            .put("MedalType", type.toString())
            .put("status", if(isAnchorSpace) "" else "")
            .put("moduleName", moduleName)
            .put("type", if (entranceType == 0) "" else "")
            .put("contentId", moduleName + "_" + type + "_" + level)
            .put("contentType", "user")
            .put("xmRequestId", xmRequestId)
            .createTrace()
    }
}
