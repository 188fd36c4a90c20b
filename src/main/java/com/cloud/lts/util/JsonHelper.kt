/*
 * Converts between JSON and Kotlin values through three Gson instances, each built lazily and only
 * once, under a lock, on first use. Every call parses or serializes inside a synchronized block.
 * Any thrown error is logged and turned into a fallback: an empty map, null, or an empty string.
 */
package com.cloud.lts.util

import com.cloud.lts.util.log.CommonLog
import com.google.gson.GsonBuilder
import java.io.StringReader

/**
 * Util for JSON serialization
 */
object JsonHelper {

    private const val TAG: String = "JsonHelper"

    /**
     * gsonBuilder, limited to exposed fields
     */
    private val gsonBuilder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Only fields marked with @Expose are written, and null fields are written as JSON null.
        GsonBuilder().serializeNulls().excludeFieldsWithoutExposeAnnotation().create()
    }

    /**
     * gsonBuilder For Object
     */
    private val gsonObjectBuilder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        GsonBuilder().serializeNulls().create()
    }

    /**
     * gsonBuilder For HashMap
     */
    private val gsonMapBuilder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Lenient parsing accepts loosely formed JSON, such as unquoted names.
        GsonBuilder().serializeNulls().setLenient()
            .setPrettyPrinting().create()
    }

    /**
     * json to hashmap
     * @param json
     */
    fun <T> jsonToMap(json: String): HashMap<String, T> {
        return try {
            synchronized(gsonObjectBuilder) {
                // The target class is the raw, erased HashMap, so T is never checked; Gson fills
                // values with its default types, so every number becomes a Double.
                gsonMapBuilder.fromJson(
                    StringReader(json),
                    HashMap<String, T>().javaClass
                )
            }
        } catch (err: Throwable) {
            // A parse failure returns an empty map, never null.
            CommonLog.debug(TAG, "json deserialize to HashMap failed ${err.message}")
            HashMap<String, T>()
        }
    }

    /**
     * json to Object
     * @param json
     * @param classOfT
     */
    fun <T> jsonToObject(json: String, classOfT: Class<T>): T? {
        return try {
            synchronized(gsonObjectBuilder) {
                // The inner catch handles parse errors; the outer catch also covers anything
                // thrown around the lock.
                try {
                    gsonObjectBuilder.fromJson(json, classOfT)
                } catch (err: Throwable) {
                    CommonLog.warning(TAG, "json deserialize to $classOfT failed ${err.message}")
                    null
                }
            }
        } catch (e: Throwable) {
            CommonLog.warning(TAG, "json deserialize to $classOfT failed ${e.message}")
            null
        }
    }

    /**
     * Any type to json
     * @param any
     */
    fun toJson(any: Any): String {
        return try {
            synchronized(gsonBuilder) {
                gsonBuilder.toJson(any)?.let {
                    it
                } ?: ""
            }
        } catch (err: Throwable) {
            // On failure the caller gets an empty string, not an exception.
            CommonLog.debug(TAG, "json serialize failed ${err.message}")
            ""
        }
    }

}
