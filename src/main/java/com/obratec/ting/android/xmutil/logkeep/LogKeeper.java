/*
 * Writes log lines into per-category files from a single background thread. Callers use the static
 * log methods. Each call is dropped unless init has run, setEnable(true) was called and the
 * platform check passed. Pending work is capped, and each line is stamped with the time and tag on
 * the caller's thread before it is posted to LogHandler. On the "log_keeper" thread, LogHandler
 * checks free space, creates one LoggerKeeper per type code on first use, and appends the line.
 * Calls made before init are silently discarded.
 */
package com.obratec.ting.android.xmutil.logkeep;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.ProcessUtil;
import com.obratec.ting.android.xmutil.logger.LoggerKeeper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

import app.util.arraymap.ArrayMap2;

public class LogKeeper {
    /**
     * A call is dropped only when the count is strictly above this. At 500 pending a call still
     * passes and raises the count to 501, and the next call sees 501 > 500 and is sent to Logger.i
     * instead of the file.
     */
    private static final int DEFAULT_QUEUE = 500;
    private static final String TAG = "LogKeeper";
    /**
     * Incremented by callers and decremented on the handler thread under the LogKeeper class lock,
     * so it is a bound on pending messages.
     */
    private static int runningMessageCount = 0;
    /**
     * Defaults to false, so nothing is written after init until setEnable(true) is called.
     */
    private static boolean enable = false;
    /**
     * Overwritten by init from checkCanEnableLog; its true default has no effect before init
     * because logger also requires mHasInit.
     */
    private static boolean sInnerEnable = true;
    /**
     * Set last in init; a second init returns early, so the first context, config and thread are
     * kept.
     */
    private boolean mHasInit = false;

    private Context mContext;

    private HandlerThread mHandlerThread = null;
    private Handler mHandler = null;
    private LogConfig mConfig = null;

    /**
     * Shared by every calling thread; SimpleDateFormat holds mutable state, so formatMsg formats
     * under a lock on this object.
     */
    private final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault());

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and JVM class
     * initialization makes that happen once.
     */
    private static final class HOLDER {
        private static final LogKeeper INSTANCE = new LogKeeper();
    }

    private LogKeeper() {

    }

    /**
     * A null config is replaced by the builder's defaults; the context is kept for the
     * process-name lookup that builds file paths.
     */
    public void init(Context context, LogConfig config) {
        if (mHasInit) {
            return;
        }
        // 检查日志开关，api28以下的永久关闭
        sInnerEnable = checkCanEnableLog();

        mContext = context;
        mConfig = config;
        if (mConfig == null) {
            mConfig = new LogConfig.Builder().build();
        }

        mHandlerThread = new HandlerThread("log_keeper");
        mHandlerThread.start();
        mHandler = new LogHandler(mHandlerThread.getLooper(), mContext, mConfig);
        mHasInit = true;
    }

    private static boolean checkCanEnableLog() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    public static LogKeeper getInstance() {
        return HOLDER.INSTANCE;
    }

    private String formatMsg(String tag, String msg) {
        return formatMsg(tag, msg, false);
    }

    /**
     * Produces an optional leading newline, the time, a tab, LogUtil's tag-prefixed message and a
     * trailing newline, so every entry ends its own line.
     */
    private String formatMsg(String tag, String msg, boolean addSeperaotr) {
        String time;
        synchronized (mDateFormat) {
            time = mDateFormat.format(System.currentTimeMillis());
        }
        return (addSeperaotr ? "\n" : "")
                + time + "\t"
                + LogUtil.formatMessage(tag, msg) + "\n";
    }

    public static void log(LogType type, String msg) {
        // Uses the fixed tag "ting".
        log(type, "ting", msg);
    }

    public static void log(LogType type, String tag, String msg) {
        getInstance().logger(type, tag, msg);
    }

    /**
     * Runs on the caller's thread, so the timestamp records when log was called, not when the line
     * reaches disk.
     */
    private void logger(LogType type, String tag, String msg) {
        if (!mHasInit || mConfig == null || !enable || !sInnerEnable) {
            return;
        }

        // Same class lock that handleMessage takes to decrement, keeping the check and increment
        // atomic.
        synchronized (LogKeeper.class) {
            if (runningMessageCount > DEFAULT_QUEUE) {
                Logger.i(TAG, "type=" + type + ",msg=" + msg);
                return;
            }

            runningMessageCount++;
        }

        Message message = Message.obtain();
        message.what = LogHandler.WRITE;
        // The enum's int code travels in arg1; LogHandler turns it back into a log name.
        message.arg1 = type.getType();
        message.obj = formatMsg(tag, msg);
        if (mHandler != null) {
            mHandler.sendMessage(message);
        }
    }

    public static void setEnable(boolean enable) {
        LogKeeper.enable = enable;
    }

    /**
     * All of its methods run on the "log_keeper" looper, so mPrinterMap and the space-check fields
     * are touched by one thread only.
     */
    private static final class LogHandler extends Handler {
        static final int WRITE = 0;

        private static final long DAY_TIME = 24 * 60 * 60 * 1000;
        private static final long CHECK_INTERVAL = 1 * 60 * 1000;

        private long mCurrentDay = 0;
        private LogConfig mConfig = null;
        private Context mContext = null;
        private Map<Integer, LoggerKeeper> mPrinterMap = new ArrayMap2<>();

        private long mLastCheckTime = 0;
        private boolean mHasRemainSpace = false;

        public LogHandler(@NonNull Looper looper, Context context, LogConfig config) {
            super(looper);
            mContext = context;
            mConfig = config;
        }

        /**
         * Queries storage at most once per interval and otherwise returns the cached answer; the
         * first call always queries because mLastCheckTime starts at 0, and Math.abs makes a clock
         * set backwards also force a query.
         */
        private boolean checkHasRemainSpace(long remainSpace) {
            long now = System.currentTimeMillis();
            if (Math.abs(mLastCheckTime - now) >= CHECK_INTERVAL) {
                mLastCheckTime = now;
                mHasRemainSpace = LogUtil.calFreeSpace() > remainSpace;
                return mHasRemainSpace;
            }
            return mHasRemainSpace;
        }

        /**
         * On first use of a type it writes a header line preceded by a blank line. A null result
         * is stored too, but get then returns null again, so creation is retried on the next
         * message.
         */
        private LoggerKeeper getLogKeeper(int type) {
            LoggerKeeper loggerKeeper = mPrinterMap.get(type);
            if (loggerKeeper != null) {
                return loggerKeeper;
            }

            loggerKeeper = initLoggerKeeper(type);
            if (loggerKeeper != null) {
                try {
                    loggerKeeper.logToSd(LogKeeper.getInstance().formatMsg("init"
                            , "begin write log --- --- --- --- --- ---", true));
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
            mPrinterMap.put(type, loggerKeeper);
            return loggerKeeper;
        }

        /**
         * Builds the file location as cache folder / log name / process name, creating the
         * category folder if needed. Returns null when the folder path is empty, the code matches
         * no LogType, or the process name is missing.
         */
        private LoggerKeeper initLoggerKeeper(int type) {
            LoggerKeeper loggerKeeper = null;
            if (mContext != null && mConfig != null) {
                final String path = mConfig.getCacheFolderPath();
                if (TextUtils.isEmpty(path)) {
                    Logger.i(TAG, "initLoggerKeeper getCacheFolderPath=null");
                    return null;
                }
                LogType[] typeArray = LogType.values();
                String logName = null;
                for (LogType t : typeArray) {
                    if (t.getType() == type) {
                        logName = t.getLogName();
                    }
                }
                if (TextUtils.isEmpty(logName)) {
                    Logger.i(TAG, "initLoggerKeeper failed, type=" + type);
                    return null;
                }
                String processName = ProcessUtil.getProcessName(mContext);
                // The literal string "null" is rejected as well as null and empty.
                if (processName == null || processName.length() <= 0 || processName.equals("null")) {
                    Logger.i(TAG, "initLoggerKeeper get process name failed");
                    return null;
                }
                File file = new File(path + File.separator + logName);
                if (!file.exists()) {
                    file.mkdirs();
                }

                String logName1 = path + File.separator + logName + File.separator + processName;
                String logName2 = path + File.separator + logName + File.separator + processName;
                loggerKeeper = new LightLog(logName1, logName2, path, mConfig.getMaxFileLength()
                        , mConfig.getMaxFileSize(), logName, mConfig.isDebug());

            } else {
                Logger.i(TAG, "initLoggerKeeper context=" + mContext + ",config=" + mConfig);
            }
            return loggerKeeper;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Decremented before any early return, so messages skipped for low space or a bad
            // payload still free their queue slot.
            synchronized (LogKeeper.class) {
                runningMessageCount--;
            }

            if (msg.what == WRITE) {
                long start = System.currentTimeMillis();
                // 写之前检查剩余空间（最多每分钟查询一次），空间不足则不写
                if (!checkHasRemainSpace(Math.max(mConfig.getMinSdCardLength(), 300 * 1024 * 1024L))) {
                    Logger.i(TAG, "can not write");
                    return;
                }

                int type = msg.arg1;
                Object object = msg.obj;
                if (!(object instanceof String)) {
                    Logger.i(TAG, "LogHandler msg not string");
                    return;
                }
                String log = (String) object;
                LoggerKeeper loggerKeeper = getLogKeeper(type);
                if (loggerKeeper != null) {
                    try {
                        loggerKeeper.logToSd(log);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                } else {
                    Logger.i(TAG, "LogHandler printer null");
                }

                // Debug-only timing of the space check plus the write.
                if (mConfig.isDebug()) {
                    Logger.d(TAG, "cost " + (System.currentTimeMillis() - start));
                }
            }
        }
    }
}
