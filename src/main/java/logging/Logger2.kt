package logging

import services.AppServices

object Logger2 {

    @JvmStatic
    fun log(text: String?) {
        // The sink is looked up on every call, and the text is passed on unchanged.
        AppServices.holder.instance().let { sdk ->
            sdk.logSink().onLog(text)
        }
    }
}
