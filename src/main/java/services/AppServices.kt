package services

import app.navigation.ActivityHost
import app.navigation.LinkHandler
import logging.LogSink
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Where library code finds the app's services; the default log sink drops every message.
 * A bundle registers a ServiceCreator (LiveApplication registers its ServiceFactory); a service is
 * made once, by the first creator that knows its interface, and kept.
 */
class AppServices private constructor() {

    /** Makes the service for an interface, or null when it has none for it. */
    interface ServiceCreator {
        fun createService(interfaceClass: Class<*>): Any?
    }

    open class Services {
        open fun logSink(): LogSink = object : LogSink {}
    }

    class Holder {
        private val services: Services = Services()

        fun instance(): Services = services
    }

    private val creators = CopyOnWriteArrayList<ServiceCreator>()
    private val services = ConcurrentHashMap<Class<*>, Any>()

    fun register(creator: ServiceCreator) {
        creators.addIfAbsent(creator)
    }

    fun <T> getService(interfaceClass: Class<T>): T? {
        services[interfaceClass]?.let { return interfaceClass.cast(it) }
        for (creator in creators) {
            val service = creator.createService(interfaceClass) ?: continue
            return interfaceClass.cast(services.putIfAbsent(interfaceClass, service) ?: service)
        }
        return null
    }

    /** With no link handler registered, no link is handled. */
    fun getLinkHandler(): LinkHandler = getService(LinkHandler::class.java) ?: object : LinkHandler {}

    fun getActivityHost(): ActivityHost = getService(ActivityHost::class.java)
        ?: throw IllegalStateException("no ActivityHost registered")

    companion object {
        @JvmField
        val holder = Holder()

        private val instance = AppServices()

        @JvmStatic
        fun getInstance(): AppServices = instance
    }
}
