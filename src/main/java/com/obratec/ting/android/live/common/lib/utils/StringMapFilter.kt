package com.obratec.ting.android.live.common.lib.utils

/**
 * Keeps only the String -> String entries of a map read back from a store (whose values may come
 * back as other types), so the map can be written again with putMap.
 */
object StringMapFilter {
    @JvmStatic
    fun filterStringEntries(map: Map<*, *>?): MutableMap<String, String> {
        val result = HashMap<String, String>()
        map?.forEach { (key, value) ->
            if (key is String && value is String) {
                result[key] = value
            }
        }
        return result
    }
}
