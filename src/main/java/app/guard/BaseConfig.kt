package app.guard

import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A config fetched from the server as JSON: [json] holds the last parsed payload (null until one
 * arrives), [loading] is set while a request is in flight, and [onJsonReceived] takes each raw
 * response.
 */
abstract class BaseConfig {

    @Volatile
    var json: JSONObject? = null

    protected val loading = AtomicBoolean(false)

    abstract fun onJsonReceived(json: String?)
}
