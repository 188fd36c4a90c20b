/*
 * Logs SDK error models under apm_live/sdkerror, using the instance shared through getInstance.
 */
package app.apm.live

import app.core2.LogHelper2

public class SdkErrorReporter {
    private val type = "apm_live"
    private val subType = "sdkerror"

    private object SingletonHolder {
        val reporter = SdkErrorReporter()
    }

    companion object {
        private val instance = SingletonHolder.reporter

        @JvmStatic
        fun getInstance(): SdkErrorReporter = instance
    }


    public fun report(model: SdkErrorModel?) {
        // Null models still produce a line, ending in model:null.
        LogHelper2.log("type:$type, subType:$subType, model:${model?.toJson()}")
    }
}
