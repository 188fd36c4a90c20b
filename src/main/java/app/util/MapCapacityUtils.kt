package app.util

/**
 * Request parameter maps: [commonParams] is a fresh map for a request's own parameters (the
 * request layer adds the shared headers itself).
 */
object MapCapacityUtils {

    @JvmStatic
    fun commonParams(): MutableMap<String, String> = HashMap()
}
