/*
 * Filters log calls by level and hands the ones that pass to one shared LogAdapter, which config
 * creates lazily. Until config runs, each level check returns false, so every output method
 * silently drops its message. The two-argument methods drop null tags or messages. The
 * three-argument forms pass tag, error code and message through unchecked. The vararg forms format
 * the message first.
 */
package com.cloud.lts.util.log

import android.util.Log
import java.util.Locale

object HiLog {
    private var adapter: LogAdapter? = null

    //非阻塞式调用，内部判断是否需要处理
    private val isDebugEnable: Boolean
        /**
         * Each level check asks the adapter whether that Android priority clears its threshold; a
         * null adapter counts as disabled.
         */
        private get() = if (adapter != null) {
            adapter!!.isLoggable(Log.DEBUG)
        } else false

    private val isErrorEnable: Boolean
        private get() = if (adapter != null) {
            adapter!!.isLoggable(Log.ERROR)
        } else false

    private val isInfoEnable: Boolean
        private get() = if (adapter != null) {
            adapter!!.isLoggable(Log.INFO)
        } else false

    private val isWarnEnable: Boolean
        private get() = if (adapter != null) {
            adapter!!.isLoggable(Log.WARN)
        } else false

    /**
     * Synchronized so that two first calls cannot create two adapters. init runs before disableLog
     * because init turns logging back on, so priority 1000 ends with logging off.
     */
    @Synchronized
    fun config(priority: Int, name: String?) {
        if (adapter == null) {
            adapter = LogAdapterImpl()
        }
        adapter!!.init(priority, name)
        if (priority == 1000) { //关闭日志
            adapter!!.disableLog()
        }
    }

    fun d(tag: String?, msg: String?) {
        // Resolves to the vararg overload with two extra string arguments, so the message goes
        // through String.format, which ignores unused arguments.
        d(tag, msg, "", "")
    }

    fun e(tag: String?, msg: String?) {
        if (isErrorEnable && tag != null && msg != null) {
            adapter!!.println(Log.ERROR, tag, msg)
        }
    }

    fun i(tag: String?, msg: String?) {
        if (isInfoEnable && tag != null && msg != null) {
            i(tag, msg, "", "")
        }
    }

    fun w(tag: String?, msg: String?) {
        if (isWarnEnable && tag != null && msg != null) {
            adapter!!.println(Log.WARN, tag, msg)
        }
    }

    fun d(tag: String?, errorCode: String?, msg: String?) {
        if (isDebugEnable) {
            adapter!!.println(Log.DEBUG, tag, errorCode, msg)
        }
    }

    fun e(tag: String?, errorCode: String?, msg: String?) {
        if (isErrorEnable) {
            adapter!!.println(Log.ERROR, tag, errorCode, msg)
        }
    }

    fun i(tag: String?, errorCode: String?, msg: String?) {
        if (isInfoEnable) {
            adapter!!.println(Log.INFO, tag, errorCode, msg)
        }
    }

    fun w(tag: String?, errorCode: String?, msg: String?) {
        if (isWarnEnable) {
            adapter!!.println(Log.WARN, tag, errorCode, msg)
        }
    }

    fun d(tag: String?, msg: String?, vararg args: Any) {
        if (!isDebugEnable || tag == null || msg == null) {
            return
        }
        var result_str = msg
        try {
            // If msg has a bad or mismatched specifier, such as %d given a string, the exception
            // is swallowed and the raw msg is logged.
            result_str = String.format(Locale.ROOT, msg, *args)
        } catch (e: Exception) {
        }
        adapter!!.println(Log.DEBUG, tag, result_str)
    }

    fun i(tag: String?, msg: String?, vararg args: Any) {
        if (!isInfoEnable || tag == null || msg == null) {
            return
        }
        var result_str = msg
        try {
            result_str = String.format(Locale.ROOT, msg, *args)
        } catch (e: Exception) {
        }
        adapter!!.println(Log.INFO, tag, result_str)
    }

}
