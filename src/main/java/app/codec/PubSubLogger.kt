/*
 * Routes PubSub connection log entries into their own file log under the "PubSub" tag. init stores
 * the Application, initializes the shared LogManager only if it is not already initialized, and
 * then registers the file log. log and logWithThrowable each fill a pooled entry from
 * LogDispatcher and hand it to LogManager. init must run before initFileLog, because initFileLog
 * dereferences appContext with !! and throws while it is still null.
 */
package app.codec

import android.app.Application
import app.log.LogManager
import logpool.LogDispatcher

/**
 * Writes PubSub connection logs to a dedicated file log.
 */
object PubSubLogger {
    private var appContext: Application? = null
    private const val TAG = "PubSub"
    /**
     * Lets initFileLog register only once; a later init call still replaces appContext but skips
     * registration.
     */
    private var initialized = false

    fun init(context: Application) {
        if (LogManager.getInstance().isInitialized) {
            appContext = context
            initFileLog()
            return
        }
        appContext = context
        LogManager.getInstance().init(context)
        initFileLog()
    }

    fun log(connName: String, subMoudle: String?, level: String?,
            pos: String?, content: String?) {
        val item = LogDispatcher.getInstance().obtain()
        item.module = TAG
        item.timeStamp = System.currentTimeMillis()
        item.level = level
        item.submodule = subMoudle
        // The connection name and pos are joined with no separator, so "conn1" + "#open" gives
        // "conn1#open", and a null pos gives "conn1null".
        item.position = connName + pos
        item.content = content
        LogManager.getInstance().writeLog(item)
    }

    fun logWithThrowable(connName: String, subMoudle: String?, level: String?,
                         pos: String?, content: String?, thx: Throwable?) {
        val item = LogDispatcher.getInstance().obtain()
        item.module = TAG
        item.timeStamp = System.currentTimeMillis()
        item.level = level
        item.submodule = subMoudle
        item.position = connName + pos
        item.content = content
        LogManager.getInstance().writeException(item, thx)
    }

    fun initFileLog() {
        if (initialized) return
        initialized = true
        // The log directory sits under the app's external files dir; if getExternalFilesDir
        // returns null, the path becomes "null/XmPubSubLog/".
        LogManager.getInstance().registerLog(
            TAG,
            "${appContext!!.getExternalFilesDir(null)?.absolutePath}/XmPubSubLog/",
            50 * 1024 * 1024L,  // 50MB
            5 * 1024 * 1024L    // 5MB
        )
    }
}
