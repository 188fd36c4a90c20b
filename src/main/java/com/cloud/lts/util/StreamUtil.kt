package com.cloud.lts.util

import java.io.Closeable
import java.io.IOException

object StreamUtil {

    /**
     * Closes the stream, if any, and ignores a failure to close it.
     */
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (ignored: IOException) {
        }
    }
}
