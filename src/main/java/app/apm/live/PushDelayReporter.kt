/*
 * Logs push delay models under apm_live/pushdelay via the shared instance from getInstance.
 */
package app.apm.live

import app.core2.LogHelper2

public class PushDelayReporter {
    private val type = "apm_live"
    private val subType = "pushdelay"

    private object SingletonHolder {
        val reporter = PushDelayReporter()
    }

    companion object {
        private val instance = SingletonHolder.reporter

        @JvmStatic
        fun getInstance(): PushDelayReporter = instance
    }


    public fun report(model: PushDelayModel?) {
        // Without a model, the safe call makes the line end in model:null.
        LogHelper2.log("type:$type, subType:$subType, model:${model?.toJson()}")
    }
}
