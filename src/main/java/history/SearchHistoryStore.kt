/*
 * Stores the keywords as one JSON array string under a single key; add reloads the list, moves the
 * keyword to the front, trims it and writes the whole array back.
 */
package history

import android.content.Context
import org.json.JSONArray

/**
 * The live app's local search keyword history (SearchHistoryView): newest first, no repeats, at
 * most 10 keywords, kept in the app's shared preferences.
 */
object SearchHistoryStore {
    private const val PREFS = "live_search_history"
    private const val KEY = "keywords"
    private const val MAX = 10

    @JvmStatic
    fun load(context: Context): List<String> {
        val raw = prefs(context).getString(KEY, null) ?: return emptyList()
        // Unparsable stored text yields an empty history instead of an exception; empty entries
        // are dropped.
        return try {
            val array = JSONArray(raw)
            (0 until array.length()).map { array.optString(it) }.filter { it.isNotEmpty() }
        } catch (e: Exception) {
            emptyList()
        }
    }

    @JvmStatic
    fun add(context: Context, keyword: String) {
        if (keyword.isEmpty()) {
            return
        }
        val list = load(context).toMutableList()
        // Removing first keeps keywords unique: with [a, b, c], adding b gives [b, a, c].
        list.remove(keyword)
        list.add(0, keyword)
        // Only the first ten are saved, so the oldest falls off.
        save(context, list.take(MAX))
    }

    @JvmStatic
    fun clear(context: Context) {
        prefs(context).edit().remove(KEY).apply()
    }

    private fun save(context: Context, list: List<String>) {
        prefs(context).edit().putString(KEY, JSONArray(list).toString()).apply()
    }

    private fun prefs(context: Context) =
        context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
}
