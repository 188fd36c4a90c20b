/*
 * Process-wide string-keyed map; get returns null for absent keys, and set overwrites.
 */
package text.span

import java.util.HashMap

object ObjectStore {
    private val store = HashMap<String, Any?>()

    @JvmStatic
    operator fun get(key: String): Any? = store[key]

    @JvmStatic
    operator fun set(key: String, value: Any) {
        store[key] = value
    }
}
