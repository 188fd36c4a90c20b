package app.json

import org.json.JSONException
import org.json.JSONObject

/** JSON text checks. */
object JsonUtil {
    /** True when the text parses as a JSON object. */
    @JvmStatic
    fun isJson(text: String?): Boolean {
        if (text.isNullOrEmpty()) return false
        return try {
            JSONObject(text)
            true
        } catch (e: JSONException) {
            false
        }
    }
}
