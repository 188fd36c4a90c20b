/*
 * Logs RTC delay models under type apm_live and subtype rtcdelay through a shared instance from
 * getInstance.
 */
package app.apm.live

import app.core2.LogHelper2
import org.json.JSONException

public class RtcDelayReporter {
    private val type = "apm_live"
    private val subType = "rtcdelay"

    private object SingletonHolder {
        val reporter = RtcDelayReporter()
    }

    companion object {
        private val instance = SingletonHolder.reporter

        @JvmStatic
        fun getInstance(): RtcDelayReporter = instance
    }


    @Throws(JSONException::class)
    public fun report(model: RtcDelayModel?) {
        // toJson runs inside the string template, so its JSONException surfaces from report; a
        // null model logs as model:null.
        LogHelper2.log("type:$type, subType:$subType, model:${model?.toJson()}")
    }
}
