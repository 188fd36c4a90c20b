package com.cloud.lts.util.log

/**
 * Where HiLog writes the SDK's own log lines.
 */
interface LogAdapter {

    fun disableLog()

    fun init(priority: Int, modelName: String?)

    fun isLoggable(priority: Int): Boolean

    fun println(priority: Int, tag: String?, msg: String?)

    fun println(priority: Int, tag: String?, errorCode: String?, msg: String?)
}
