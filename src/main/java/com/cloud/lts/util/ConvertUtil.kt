/*
 * Turns stored log records into upload payloads and provides the byte, hex and hash helpers used
 * for compression and request signing. convertDataToRequestList checks records, groups them by
 * their labels string and splits each group into RequestBodyData chunks of at most 1048576 content
 * bytes. convertReDataToByteArray serialises a chunk to UTF-8 JSON, and compressContent gzips
 * those bytes for sending. The helpers hmac, sha256 and toHex produce HMAC-SHA256 and SHA-256
 * digests and lowercase hex output.
 */
package com.cloud.lts.util

import com.cloud.lts.bean.DatabaseBean
import com.cloud.lts.bean.LogItem
import com.cloud.lts.bean.RequestBodyData
import com.cloud.lts.exception.ClientException
import com.cloud.lts.util.log.CommonLog
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.zip.GZIPOutputStream
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object ConvertUtil {
    private const val TAG = "ConvertUtil"

    private fun buildLogItem(contents: List<HashMap<String, Any?>>): LogItem {
        val logItem = LogItem()
        logItem.contents = contents.toMutableList()
        return logItem
    }

    private fun buildReqContent(content: String, time: Long): HashMap<String, Any?> {
        // The raw content is parsed as a JSON object, and its fields become the log fields. If
        // parsing yields an empty map, the whole raw string is kept under "content" instead. An
        // empty JSON object is treated the same way.
        val record = JsonHelper.jsonToMap<Any?>(content)
        val req = HashMap<String, Any?>()
        req.putAll(record)
        // 说明原始数据被解析报错,不是一个正规json
        if (record.isEmpty()) {
            req.put("content", content)
        }
        // This is written after the parsed fields, so it overwrites any "__client_time__" key that
        // the content already carried.
        req["__client_time__"] = time
        return req
    }

    private fun buildRequestBodyData(
        events: List<DatabaseBean>,
        labels: String
    ): RequestBodyData? {
        // no events -> no request body
        if (events.isEmpty()) return null
        // map builds a new list, so the caller can clear the events list after this returns
        // without affecting the body built here. All records of one call go into a single LogItem.
        val logList = events.map {
            var time = it.time
            val content = it.content?.content ?: ""
            if (time == null) {
                // 默认0
                time = 0
            }
            buildReqContent(content, time)
        }.filter { it.isNotEmpty() }
        val logItems = mutableListOf(buildLogItem(logList))
        val requestBodyData = RequestBodyData(logItems)
        // The labels string is parsed into a map and becomes the body's labels, shared by every
        // record in this chunk.
        requestBodyData.labels = JsonHelper.jsonToMap(labels)
        return requestBodyData
    }


    /***
     * object to Gzip bytes
     * [bytes]
     */
    @JvmStatic
    @Throws(ClientException::class)
    fun compressContent(bytes: ByteArray?): ByteArray {
        val compressBytes: ByteArray
        val baos = ByteArrayOutputStream(1024)
        try {
            // use() closes the gzip stream before toByteArray runs, which writes the gzip trailer.
            // Reading the buffer inside the block would give incomplete gzip output.
            GZIPOutputStream(baos).use { it.write(bytes) }
        } catch (ex: IOException) {
            throw ClientException("compress error..", ex)
        }
        compressBytes = baos.toByteArray()
        return compressBytes
    }

    /***
     * bytes to hex
     * @param bytes
     * @return
     */
    fun bytes2hex(bytes: ByteArray): String {
        val ret = StringBuilder()
        ret.append("[")
        for (abyte in bytes) {
            // Masking with 0xFF maps a negative byte to 0..255. For example, -1 becomes "ff", and
            // 10 becomes "a" and is padded to "0a", so [10, -1] renders as "[0a ff]".
            var hexString = Integer.toHexString(0x00FF and abyte.toInt())
            if (hexString.length == 1) {
                hexString = "0$hexString"
            }
            ret.append(hexString)
            ret.append(" ")
        }
        // drop the trailing separator
        if (bytes.isNotEmpty()) {
            ret.delete(ret.length - 1, ret.length)
        }
        ret.append("]")
        return ret.toString()
    }


    /**
     * UTF-8 bytes of [logJson]
     */
    fun convertBodyByteArray(logJson: String): ByteArray {
        CommonLog.debug(TAG, "convertBodyByteArray logJson: %s", logJson)
        return logJson.toByteArray(charset("UTF-8"))
    }

    /**
     *
     * Record data to request objects
     */
    fun convertDataToRequestList(
        logList: List<DatabaseBean>
    ): List<RequestBodyData> {
        val batch = HashMap<String, ArrayList<DatabaseBean>>()
        CommonLog.debug(TAG, "convert records to Request Objects start, records length : " + logList.size)
        logList.forEach {
            // Records are skipped when they have null content, a null time or a time below 1. As a
            // result, every record that reaches buildRequestBodyData has a time of at least 1.
            if (it.content == null || it.time == null || it.time!! < 1L) {
                return@forEach
            }
            // Groups are keyed by the exact labels string, so labels that differ only in
            // formatting end up in separate requests.
            batch.getOrPut(it.labels){
                ArrayList()
            }.add(it)
        }
        val bodyDataList = mutableListOf<RequestBodyData>()
        batch.forEach { batch ->
            var totalSize = 0
            val events = arrayListOf<DatabaseBean>()
            batch.value.forEach {
                // The size counts only the UTF-8 bytes of each content string. JSON keys, labels
                // and timestamps are not counted, so a serialised chunk can be larger than 1048576
                // bytes.
                val contentCharArray = (it.content!!.content ?: "").toByteArray()
                val eventLength = contentCharArray.size
                // The current chunk is flushed before adding a record that would push the total
                // past the limit. If the first record of a group is already larger than the limit,
                // events is still empty, buildRequestBodyData returns null, and that record starts
                // a chunk of its own.
                if (totalSize + eventLength > 1048576) {
                    val requestBodyData = buildRequestBodyData(events, batch.key)
                    if (requestBodyData != null) {
                        bodyDataList.add(requestBodyData)
                    }
                    // removeAll with the list itself empties it, and the running total restarts at
                    // zero for the next chunk.
                    events.removeAll(events)
                    totalSize = 0
                }
                totalSize += eventLength
                events.add(it)
            }
            // Flushes the last partial chunk of each label group.
            if (events.isNotEmpty()) {
                val requestBodyData = buildRequestBodyData(events, batch.key)
                if (requestBodyData != null) {
                    bodyDataList.add(requestBodyData)
                }
            }
        }

        CommonLog.debug(TAG, "convert records to Request Objects end, requests length : " + bodyDataList.size)
        return bodyDataList
    }

    fun convertReDataToByteArray(requestBodyData: RequestBodyData): ByteArray {
        val logJSON = JsonHelper.toJson(requestBodyData)
        // The !! throws NullPointerException if JsonHelper.toJson returns null.
        return convertBodyByteArray(logJSON!!)
    }

    /***
     * HmacSHA256
     * @param key key
     * @param data data
     * @return bytes
     */
    @Throws(IllegalStateException::class)
    fun hmac(key: ByteArray?, data: String): ByteArray {
        return try {
            val mac = Mac.getInstance("HmacSHA256")
            // InvalidKeyException is rethrown as IllegalStateException with the same message as a
            // missing algorithm.
            mac.init(SecretKeySpec(key, "HmacSHA256"))
            mac.doFinal(data.toByteArray(charset("UTF-8")))
        } catch (ex: NoSuchAlgorithmException) {
            throw IllegalStateException("The HmacSHA256 algorithm is unavailable.")
        } catch (ex: InvalidKeyException) {
            throw IllegalStateException("The HmacSHA256 algorithm is unavailable.")
        }
    }

    /***
     * SHA256
     * @param data data
     * @return bytes
     */
    @Throws(IllegalStateException::class)
    fun sha256(data: ByteArray): ByteArray {
        return try {
            val digest = MessageDigest.getInstance("SHA-256")
            digest.update(data)
            digest.digest()
        } catch (ex: NoSuchAlgorithmException) {
            throw IllegalStateException("The SHA-256 algorithm is unavailable.")
        }
    }

    fun toHex(data: ByteArray): String {
        val ret = StringBuilder(data.size * 2)
        for (abyte in data) {
            // Integer.toHexString sign-extends negative bytes. For example, -128 gives "ffffff80",
            // and substring(6) keeps "80". The value 5 gives "5" and gets a leading "0".
            var hexString = Integer.toHexString(abyte.toInt())
            if (hexString.length == 1) {
                ret.append("0")
            } else if(hexString.length == 8){
                hexString = hexString.substring(6)
            }
            ret.append(hexString)
        }
        return ret.toString().lowercase()
    }

    /**
     * sha256
     */
    @Throws(IllegalStateException::class)
    fun sha256(text: String): ByteArray {
        return try {
            val messageDigest = MessageDigest.getInstance("SHA-256")
            // Produces the same digest as sha256(ByteArray) applied to the text's UTF-8 bytes.
            messageDigest.update(text.toByteArray(charset("UTF-8")))
            messageDigest.digest()
        } catch (ex: NoSuchAlgorithmException) {
            throw IllegalStateException("The SHA-256 algorithm is unavailable.")
        }
    }
}
