/*
 * Holds reporting settings: the largest batch size, a delay in milliseconds and sampling values
 * keyed by string. The string constructor parses the same shape that toJson writes. A parse
 * failure is swallowed by runCatching, keeping the defaults or any values assigned before the
 * failure. updateConfig applies partial updates and ignores null or non-positive numbers and null
 * or empty maps.
 */
package app.report

import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

class ReportConfig() {
    var maxBatchSize = 10
        private set
    var reportDelay = 5000L
        private set
    /**
     * Holds sampling values as strings per key.
     */
    private var samplingMap = ConcurrentHashMap<String, String>()


    constructor(jsonString: String) : this() {
        // Fields are assigned one by one, so a failure partway through keeps those set before it.
        kotlin.runCatching {
            val jsonObject = JSONObject(jsonString)
            maxBatchSize =
                    jsonObject.optInt("maxBatchSize", 10)
            reportDelay =
                    jsonObject.optLong("reportDelay", 5000L)
            val samplingJsonObject = jsonObject.optJSONObject("samplingMap")
            samplingJsonObject?.keys()
                    ?.forEach { key: String ->
                        val value = samplingJsonObject.getString(key)
                        samplingMap[key] = value
                    }
        }

    }
    // 更新配置方法
    fun updateConfig(batchSize: Int?, reportDelay: Int?, sampleMap: Map<String, String>?) {
        // Example: a batchSize of 0 or null keeps the current value, while 20 replaces it.
        this.maxBatchSize = batchSize?.takeIf { it > 0 } ?: this.maxBatchSize
        this.reportDelay = reportDelay?.takeIf { it > 0 }?.toLong() ?: this.reportDelay
        // A non-empty map replaces every existing entry instead of merging with them.
        if (sampleMap.isNullOrEmpty().not()) {
            this.samplingMap.clear()
            this.samplingMap.putAll(sampleMap!!)
        }
    }

    // 转换为 JSON 字符串（包含嵌套的 samplingMap）
    @Throws(JSONException::class)
    fun toJson(): String {
        val jsonObject = JSONObject()
        jsonObject.put("maxBatchSize", maxBatchSize)
        jsonObject.put("reportDelay", reportDelay)
        // The sampling entries are written as a nested object, the shape the string constructor
        // reads back.
        jsonObject.put("samplingMap", JSONObject(samplingMap.toMap()))
        return jsonObject.toString()
    }

}
