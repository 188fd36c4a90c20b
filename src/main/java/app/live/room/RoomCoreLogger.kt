/*
 * Sets up the live-room file logs once and offers helpers that either send messages to the
 * room-core module log or print them to the Android console. The console helpers print only while
 * PendingLeaveFlag.flag is true. The file-log path always passes through logToRoomCore, which
 * hands the message, the sub module and the error flag to LiveRoomCoreModule.logWithModuleFlag.
 * Initialization runs when the object is first accessed and can be retried through initBizLog
 * until it succeeds.
 */
package app.live.room

import android.util.ArrayMap
import android.util.Log
import app.log.LogManager
import com.obratec.ting.android.host.MainApplication
import com.obratec.ting.android.xmutil.Logger

object RoomCoreLogger {

    private val lastLogTimes = ArrayMap<String, Long>()

    /**
     * 业务日志初始化标志
     */
    private var initialized = false

    init {
        // Runs on first access to the object, so the logs are registered before any helper is
        // used.
        initBizLog()
    }

    @JvmStatic
    fun initBizLog() {
        // Guards against registering the logs twice. The flag stays false when there is no
        // application or when registration throws, so a later call tries again.
        if (!initialized) {
            MainApplication.getInstance()?.realApplication?.let {
                try {
                    val timestamp = System.currentTimeMillis()
                    // LogManager is initialized before any registerLog call, and the module's log
                    // file is prepared before the named logs are added.
                    LogManager.getInstance().init(it)
                    LiveRoomCoreModule.initLogFile()
                    // All six named logs share the same directory under the app's external files
                    // dir and the same two size arguments. If getExternalFilesDir returns null,
                    // the !! throws, the exception is caught below, and initialized stays false.
                    LogManager.getInstance()
                        .registerLog(
                            "Lamia",
                            it.getExternalFilesDir(null)!!.absolutePath + "/XmLiveLog/",
                            50 * 1024 * 1024L,
                            5 * 1024 * 1024L
                        )
                    LogManager.getInstance()
                        .registerLog(
                            "LamiaVideo",
                            it.getExternalFilesDir(null)!!.absolutePath + "/XmLiveLog/",
                            50 * 1024 * 1024L,
                            5 * 1024 * 1024L
                        )
                    LogManager.getInstance()
                        .registerLog(
                            "Ktv",
                            it.getExternalFilesDir(null)!!.absolutePath + "/XmLiveLog/",
                            50 * 1024 * 1024L,
                            5 * 1024 * 1024L
                        )
                    LogManager.getInstance()
                        .registerLog(
                            "Ent",
                            it.getExternalFilesDir(null)!!.absolutePath + "/XmLiveLog/",
                            50 * 1024 * 1024L,
                            5 * 1024 * 1024L
                        )
                    LogManager.getInstance()
                        .registerLog(
                            "Course",
                            it.getExternalFilesDir(null)!!.absolutePath + "/XmLiveLog/",
                            50 * 1024 * 1024L,
                            5 * 1024 * 1024L
                        )
                    LogManager.getInstance()
                        .registerLog(
                            "MyClub",
                            it.getExternalFilesDir(null)!!.absolutePath + "/XmLiveLog/",
                            50 * 1024 * 1024L,
                            5 * 1024 * 1024L
                        )
                    // This is the elapsed milliseconds for the whole setup, for example 1005 − 980
                    // = 25 ms, and it is logged through the module path.
                    val timeCost = System.currentTimeMillis() - timestamp
                    logToRoomCore("RoomCoreBizLog init $timeCost")
                    // The flag is set only after every registration has succeeded. Because it
                    // follows the logToRoomCore call, that call runs while initialized is still
                    // false.
                    initialized = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    @JvmStatic
    fun logBanner(msg: String) {
        // These console helpers print only while PendingLeaveFlag.flag is true and are silent
        // otherwise.
        if (PendingLeaveFlag.flag) {
            Log.d("Live_RoomCore", ">>>>>>> $msg <<<<<<<")
        }
    }

    @JvmStatic
    fun logDefault(msg: String) {
        logToRoomCore(msg)
    }

    /**
     * logToRoomCore at the default level; logTag is the sub module, room_core_init by default.
     */
    @JvmStatic
    @JvmOverloads
    fun logWithDefaults(msg: String, logTag: String? = "room_core_init") {
        // errorLevel is left at its default of false, so this is the same as logToRoomCore without
        // the error flag.
        logToRoomCore(msg, logTag)
    }

    @JvmStatic
    fun logInfo(tag: String, msg: String?) {
        // A null message is dropped even when the flag is on.
        if (PendingLeaveFlag.flag && msg != null) {
            Logger.i(tag, msg)
        }
    }

    @JvmStatic
    fun logError(msg: String) {
        if (PendingLeaveFlag.flag) {
            Log.e("Live_RoomCore", msg)
        }
    }

    @JvmStatic
    fun logDebugNullable(msg: String?) {
        if (PendingLeaveFlag.flag && msg != null) {
            Log.d("Live_RoomCore", msg)
        }
    }

    /**
     * 打印日志接口
     *
     * @param msg          日志内容
     * @param subModule    子模块名
     * @param errorLevel   是否开启 error 级别日志（默认 false）
     */
    @JvmStatic
    fun logToRoomCore(
        msg: String,
        subModule: String? = "room_core_init",
        errorLevel: Boolean = false
    ) {
        LiveRoomCoreModule.logWithModuleFlag(msg, subModule, errorLevel)
    }

    @JvmStatic
    fun logDebug(msg: String) {
        if (PendingLeaveFlag.flag) {
            Log.d("Live_RoomCore", msg)
        }
    }

    @JvmStatic
    fun logWarning(msg: String) {
        if (PendingLeaveFlag.flag) {
            Log.w("Live_RoomCore", msg)
        }
    }
}
