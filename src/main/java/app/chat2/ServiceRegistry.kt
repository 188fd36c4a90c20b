/*
 * Keeps Callback services in an insertion-ordered map keyed by interface class name; registering
 * under an existing name replaces the entry.
 */
package app.chat2

object ServiceRegistry {
    private val services: MutableMap<String, Callback> by lazy { createServiceMap() }

    private fun createServiceMap(): MutableMap<String, Callback> {
        return LinkedHashMap()
    }

    fun <T : Callback> register(interfaceClass: Class<out T>, service: T) {
        services[interfaceClass.name] = service
    }

    fun unregister(interfaceClass: Class<out Callback>) {
        services.remove(interfaceClass.name)
    }
}
