/*
 * Reports which loaded native libraries match a comma-separated list of names read from remote
 * config. reportKeysFromConfig splits the config value and passes it to findLoadedLibraries. That
 * method scans the process memory map for lines ending in ".so". Each matched file name goes into
 * a comma-joined string. reportResult sends a non-empty result as a JSON performance log.
 */
package app.core

import android.text.TextUtils
import app.abtest.ConfigCenterImpl
import com.obratec.ting.android.lts.LtsLogger
import com.obratec.ting.android.xmutil.Logger
import org.json.JSONObject
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

object LibraryKeyReporter {
    private var logTag: String = "keys1"

    private fun reportResult(keyName: String) {
        // An empty result, meaning no match, an empty config or a failed read, sends nothing.
        if (TextUtils.isEmpty(keyName)) {
            return
        }
        val jsonObject = JSONObject()
        try {
            jsonObject.put("keys", keyName)
            val strTemplate = jsonObject.toString()
            LtsLogger.performanceLog(strTemplate, "action")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Logger.d(logTag, "reportResult:___ $keyName")
    }

    fun findLoadedLibraries(stringList: List<String?>): String {
        if (stringList.isEmpty()) {
            return ""
        }
        // The path is assembled in pieces from separate literals.
        val loadedLibraries = StringBuilder("")
        // 分段拼接 /proc/self/maps 路径
        val mapsPath = StringBuilder("")
        mapsPath.append("/proc")
        mapsPath.append("/")
        mapsPath.append("se")
        mapsPath.append("lf/ma")
        mapsPath.append("ps")
        Logger.d(logTag, "Name1:___ $mapsPath")

        // Only IOException is caught; on a read failure, the matches gathered so far are returned.
        try {
            BufferedReader(FileReader(mapsPath.toString())).use { bufferedReader ->
                var sRead: String?
                while (bufferedReader.readLine().also { sRead = it } != null) {
                    if (sRead!!.endsWith(".so")) {
                        // Splitting on runs of whitespace puts the mapped path at index 5 when the
                        // line has six or more columns.
                        val splitArr = Regex("\\s+").split(sRead, 0).toTypedArray<String>()
                        // 第 6 列为映射的文件路径
                        if (splitArr.size > 5) {
                            // Only the first key contained in the path is counted, so each map
                            // line adds at most one entry. A library mapped in several segments
                            // appears once per segment.
                            for (key in stringList) {
                                if (!key.isNullOrEmpty() && splitArr[5].isNotEmpty() && splitArr[5].contains(key)) {
                                    if (splitArr[5].contains("/")) {
                                        // Example: the path "/data/app/lib/libfoo.so" with the key
                                        // "foo" appends "libfoo.so,". The result always ends with
                                        // a trailing comma.
                                        val splitArrSlash = splitArr[5].split("/")
                                        if (splitArrSlash[splitArrSlash.size - 1].isNotEmpty()) {
                                            loadedLibraries.append(splitArrSlash[splitArrSlash.size - 1])
                                            loadedLibraries.append(",")
                                            break
                                        }
                                    }
                                    // Reached for a path without a slash, which is then appended
                                    // whole.
                                    loadedLibraries.append(splitArr[5])
                                    loadedLibraries.append(",")
                                    break
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return loadedLibraries.toString()
    }

    fun reportKeysFromConfig() {
        val configCenterImpl = ConfigCenterImpl.getInstance()
        val keys = configCenterImpl.getStringOrDefault("android", "key_need_to_use_key_size1", "")
        if (TextUtils.isEmpty(keys)) {
            return
        }
        // Empty items from extra commas are skipped by findLoadedLibraries.
        val libraryName = findLoadedLibraries(keys!!.split(","))
        reportResult(libraryName)
    }
}
