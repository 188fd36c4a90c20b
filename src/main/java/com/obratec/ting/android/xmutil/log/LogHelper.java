/*
 * Keeps a registry of named ILog implementations and builds file loggers under the app's internal
 * files directory. getLog falls back to the LogManager singleton when the key is null, empty or
 * unregistered. Every FileLog made by createNewFileLog shares one single-threaded executor, so
 * lines for all such files are written one at a time in submission order.
 */
package com.obratec.ting.android.xmutil.log;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class LogHelper {
    static Map<String, ILog> sLogMap = new ConcurrentHashMap<>();
    /**
     * 日志目录名
     */
    private static final String LOG_DIR_NAME = "log";
    static ExecutorService executorService = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "FileLogThread");
        }
    });

    /**
     * 获取log打印实现
     *
     * @param key 日志实现的标识
     */
    public static ILog getLog(String key) {
        // getLog(""), getLog(null) and getLog of any unregistered key all return
        // LogManager.getInstance().
        if (TextUtils.isEmpty(key))
            return LogManager.getInstance();
        ILog iLog = sLogMap.get(key);
        if (null == iLog) {
            return LogManager.getInstance();
        }
        return iLog;
    }

    public static boolean hasLogImpl(String key) {
        return sLogMap.containsKey(key);
    }

    /**
     * 获取文件日志路径
     */
    public static String getLogPath(Context context, String logName) {
        String logDirPath = context.getFilesDir().getAbsolutePath() + "/" + LOG_DIR_NAME;
        return logDirPath + "/" + logName;
    }

    /**
     * 创建文件日志
     */
    public static FileLog createNewFileLog(Context context, String logName) {
        String logDirPath = context.getFilesDir().getAbsolutePath() + "/" + LOG_DIR_NAME;
        File logFile = new File(logDirPath);
        if (!logFile.exists()) {
            // The mkdir result is not checked, so a failure only shows up when FileLog tries to
            // create or open the file.
            logFile.mkdir();
        }
        // Must stay in step with getLogPath, which builds the same filesDir/log/name path.
        String path = new File(logDirPath, logName).getAbsolutePath();
        return new FileLog(path, executorService);
    }

    public static ILog getLog() {
        return getLog(null);
    }

    /**
     * 设置日志实现
     */
    public static void setLog(String key, ILog iLog) {
        // ConcurrentHashMap throws NullPointerException for a null key or a null ILog, and a
        // repeated key replaces the earlier logger.
        sLogMap.put(key, iLog);
    }
}
