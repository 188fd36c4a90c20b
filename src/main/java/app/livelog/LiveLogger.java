/*
 * Routes live-room log messages: every public log call ends in writeToLog. writeToLog always
 * forwards to LogHelper2, and after setLogType picks a positive type it also fills a pooled
 * LogItemModule from LogDispatcher and passes it to LogManager under that type's module name. init
 * registers the six module logs only when LogManager is not yet initialized, and the named log
 * helpers only fix the sub-module tag.
 */
package app.livelog;

import android.app.Application;

import androidx.annotation.NonNull;

import com.obratec.ting.android.im.galnoren.data.LogItemModule;

import app.core2.LogHelper2;
import logpool.LogDispatcher;
import app.log.LogManager;

/**
 * Static front end. Every message goes to LogHelper2, and once a positive log type is set it is
 * also written to that module's file log.
 */
public class LiveLogger {
    /**
     * Kept from the latest init call, including when LogManager was already initialized.
     */
    private static Application application;
    /**
     * Zero until setLogType runs, which keeps file writing off.
     */
    private static int logType;
    /**
     * Cached name for logType, used as the module of each file log item.
     */
    private static String logTypeName;

    /**
     * Maps a type code to its module name, e.g. 5 gives Ent and 10040 gives MyClub. Any other
     * code, including 0, gives Unknow. The six mapped names are the ones init registers.
     */
    public static String getLogTypeName(int logType) {
        switch (logType) {
            case 1:
                return "Lamia";
            case 4:
                return "LamiaVideo";
            case 5:
                return "Ent";
            case 6:
                return "Ktv";
            default:
                switch (logType) {
                    case 10000:
                        return "Course";
                    case 10040:
                        return "MyClub";
                    default:
                        return "Unknow";
                }
        }
    }

    /**
     * When LogManager reports it is already initialized, only the application reference is updated
     * and nothing is registered again. Otherwise each of the six modules gets its own log under
     * XmLiveLog in the app's external files directory, each with the limits 52428800 (50 MiB) and
     * 5242880 (5 MiB).
     */
    public static void init(@NonNull Application context) {
        if (LogManager.getInstance().isInitialized()) {
            application = context;
            return;
        }
        application = context;
        LogManager.getInstance().init(application);
        LogManager.getInstance().registerLog("Lamia", application.getExternalFilesDir(null).getAbsolutePath() + "/XmLiveLog/", 52428800L, 5242880L);
        LogManager.getInstance().registerLog("LamiaVideo", application.getExternalFilesDir(null).getAbsolutePath() + "/XmLiveLog/", 52428800L, 5242880L);
        LogManager.getInstance().registerLog("Ktv", application.getExternalFilesDir(null).getAbsolutePath() + "/XmLiveLog/", 52428800L, 5242880L);
        LogManager.getInstance().registerLog("Ent", application.getExternalFilesDir(null).getAbsolutePath() + "/XmLiveLog/", 52428800L, 5242880L);
        LogManager.getInstance().registerLog("Course", application.getExternalFilesDir(null).getAbsolutePath() + "/XmLiveLog/", 52428800L, 5242880L);
        LogManager.getInstance().registerLog("MyClub", application.getExternalFilesDir(null).getAbsolutePath() + "/XmLiveLog/", 52428800L, 5242880L);
    }

    public static void logInfoTag(String subModule, String content) {
        logInfo(subModule, content);
    }

    /**
     * Each of these wrappers logs at INFO under a fixed sub-module tag.
     */
    public static void logZegoInit(String content) {
        logInfo("xm_live_zego_init", content);
    }

    public static void logStreamMix(String content) {
        logInfo("xm_live_stream_mix", content);
    }

    public static void logMicMessage(String content) {
        logInfo("xm_live_mic_msg", content);
    }

    public static void logStreamPull(String content) {
        logInfo("xm_live_stream_pull", content);
    }

    public static void logStreamPush(String content) {
        logInfo("xm_live_stream_push", content);
    }

    public static void logInfo(String subModule, String content) {
        writeToLog(subModule, content, "INFO", true);
    }

    /**
     * level and shouldWrite only affect the file item, since LogHelper2 receives just the
     * subModule and content. logInfo always passes true, so file writing depends only on logType.
     */
    private static void writeToLog(String subModule, String content, String level, boolean shouldWrite) {
        LogHelper2.logTagged(subModule, content);
        // Until setLogType sets a positive type, messages reach only LogHelper2.
        if (logType > 0 && shouldWrite) {
            LogItemModule logItem = LogDispatcher.getInstance().obtain();
            logItem.timeStamp = System.currentTimeMillis();
            logItem.level = level;
            logItem.module = logTypeName;
            logItem.submodule = subModule;
            logItem.position = "";
            logItem.content = content;
            LogManager.getInstance().writeLog(logItem);
        }
    }

    /**
     * Repeating the current type does nothing. A new type recomputes the name, and a type of zero
     * or below turns file writing off again, e.g. setLogType(0) after setLogType(1).
     */
    public static void setLogType(int type) {
        if (logType == type) {
            return;
        }
        logType = type;
        logTypeName = getLogTypeName(type);
    }
}
