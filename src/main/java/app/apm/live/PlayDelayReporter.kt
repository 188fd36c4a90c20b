/*
 * Logs playback delay samples tagged with a fixed type and subtype, through the reporter shared
 * via getInstance.
 */
package app.apm.live

import app.core2.LogHelper2
import org.json.JSONException

/**
 * 播放延迟上报类
 */
public class PlayDelayReporter {

    private val type = "apm_live"
    private val subType = "playdelay"

    private object SingletonHolder {
        val reporter = PlayDelayReporter()
    }

    companion object {
        private val instance = SingletonHolder.reporter

        @JvmStatic
        fun getInstance(): PlayDelayReporter = instance
    }


    @Throws(JSONException::class)
    public fun report(model: PlayDelayModel?) {
        // A null model is not skipped: the safe call yields null and the line ends in model:null.
        LogHelper2.log("type:$type, subType:$subType, model:${model?.toJson()}")
    }

}
