/*
 * Passes each call straight to the matching HiLog method, so HiLog.config must run first: until
 * then every level reads as disabled and nothing is printed.
 */
package com.cloud.lts.util.log

object CommonLog {

    fun config(logLevel: Int, name: String) {
        HiLog.config(logLevel, name)
    }

    fun debug(tag: String, message: String) {
        HiLog.d(tag, message)
    }

    fun error(tag: String, message: String) {
        HiLog.e(tag, message)
    }

    fun info(tag: String, message: String) {
        HiLog.i(tag, message)
    }

    fun warning(tag: String, message: String) {
        HiLog.w(tag, message)
    }

    fun debug(tag: String, format: String, vararg objects: Any) {
        HiLog.d(tag, format, *objects)
    }
}
