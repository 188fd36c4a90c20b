package services

import logging.LogSink

/**
 * Where library code finds the app's services; the default log sink drops every message.
 */
object AppServices {

    @JvmField
    val holder = Holder()

    open class Services {
        open fun logSink(): LogSink = object : LogSink {}
    }

    class Holder {
        private val services: Services = Services()

        fun instance(): Services = services
    }
}
