/*
 * Loads guard configuration from IconApi and keeps its data object in the json field inherited
 * from BaseConfig, where getGuardValue looks values up by guard type and level. load calls
 * requestData unless the inherited loading flag is set. The callback clears that flag and hands
 * the response to onJsonReceived, which parses it on BackgroundExecutor.
 */
package app.guard

import android.text.TextUtils
import callback.ResultCallback
import app.icon.api.IconApi
import app.util3.BackgroundExecutor
import org.json.JSONObject

class GuardConfig : BaseConfig() {
    companion object {
        /**
         * Replaces config.json only when the response has ret 0 and a data value that is neither
         * empty nor "{}". Any other response, or a parse error, keeps the previous value.
         */
        private fun parseResponse(response: String, config: GuardConfig) {
            try {
                val res = JSONObject(response)
                if (!res.has("ret")) return
                val ret = res.optInt("ret")
                if (ret != 0) return
                if (!res.has("data")) return
                val data = res.optString("data")
                if (!TextUtils.isEmpty(data) && "{}" != data) {
                    config.json = JSONObject(data)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onJsonReceived(json: String?) {
        if (json != null && !json.isBlank()) {
            BackgroundExecutor.execute { parseResponse(json, this@GuardConfig) }
        }
    }

    fun getGuardValue(guardType: Int, guardLevel: Int): String? {
        val json = json ?: return null
        return try {
            // For type 2 and level 1 this reads json["2"]["1"]. A missing type yields an empty
            // string, JSONObject throws, and null is returned.
            val u = JSONObject(json.optString(guardType.toString()))
            u.optString(guardLevel.toString())
        } catch (e: Exception) {
            null
        }
    }

    fun load(from: Any?) {
        if (loading.get()) return
        requestData(from)
    }

    protected fun requestData(from: Any?) {
        loading.set(true)
        IconApi.fetchGuardIcons(object : ResultCallback<String> {
            override fun onSuccess(result: String?) {
                loading.set(false)
                onJsonReceived(result)
            }

            override fun onError(code: Int, msg: String) {
                loading.set(false)
            }
        })
    }
}
