/*
 * Sends each log message to a list of sinks chosen once in the constructor from the strategy: the
 * memory-mapped LightLog, a disk LoggerFileKeeper, or both. Memory mapping needs a usable process
 * name; without one the disk sink is used instead. Messages and deletions go to every sink, while
 * the archive comes from LightLog when it is present.
 */
package com.obratec.ting.android.xmutil.logger;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.LoggerFileKeeper;
import com.obratec.ting.android.xmutil.ProcessUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class XmLoggerKeeper implements LoggerKeeper {
    /*
     * 磁盘策略
     */
    public static final int DISK_STRATEGY = 0;

    /*
     * 内存映射策略
     */
    public static final int MMAP_STRATEGY = 1;


    /*
     * 混合策略
     */
    public static final int ALL_STRATEGY = 2;

    /**
     * Filled only in the constructor, with LightLog first when present and the disk sink after it.
     */
    private List<LoggerKeeper> mPrinters = new ArrayList<>();
    private String mErrorLogDirPath;
    private static final String TAG = "xmLogger";
    /**
     * Index 0 sums milliseconds spent and index 1 sums message characters written; these feed only
     * the trace logs.
     */
    private long[] mCostForFile = new long[2];
    private long[] mCostForMMAP = new long[2];

    /**
     * The size of -1 is raised to 1 MB when memory mapping is used.
     */
    public XmLoggerKeeper(Context context, @NonNull String errorLogPath, String errorLogFileName, int wrapStrategy) {
        this(context, errorLogPath, errorLogFileName, wrapStrategy, -1);
    }

    public XmLoggerKeeper(Context context, @NonNull String errorLogPath, String errorLogFileName, int wrapStrategy, int maxEveryLogSize) {
        mErrorLogDirPath = errorLogPath;
        if (doNotUseMMap()) {
            wrapStrategy = DISK_STRATEGY;
        }
        if (wrapStrategy == MMAP_STRATEGY || wrapStrategy == ALL_STRATEGY) {
            String processName = ProcessUtil.getProcessName(context);
            // A missing name, an empty name or the text "null" switches to disk only.
            if (processName != null && processName.length() > 0 && !processName.equals("null")) {
                File savePath = new File(errorLogPath);
                if (!savePath.exists()) {
                    savePath.mkdirs();
                }
                LightLog lightLog = LightLog.getInstance();
                // Cache and log files go to a per-process subfolder, while the archive goes to
                // errorLogPath itself; LightLog is a per-process singleton, so a later keeper
                // re-runs init over these settings.
                String cacheLogFilePath = errorLogPath + File.separator + processName;
                String logFilePath = errorLogPath + File.separator + processName;
                // 单个日志文件至少1MB
                if (maxEveryLogSize < 1024 * 1024) {
                    // LightLog.init clamps again, to at most 30 MB.
                    maxEveryLogSize = 1024 * 1024;
                }
                lightLog.init(cacheLogFilePath, logFilePath, errorLogPath, maxEveryLogSize);
                mPrinters.add(lightLog);
            } else {
                wrapStrategy = DISK_STRATEGY;
            }
        }


        // MMAP_STRATEGY stops here with LightLog alone; DISK_STRATEGY and ALL_STRATEGY add the
        // disk sink.
        boolean isDiskLog = wrapStrategy == DISK_STRATEGY || wrapStrategy == ALL_STRATEGY;
        if (!isDiskLog) {
            return;
        }

        //适配自定义log输出路径
        LoggerFileKeeper loggerFileKeeper = TextUtils.isEmpty(errorLogFileName)
                ? new LoggerFileKeeper(errorLogPath) : new LoggerFileKeeper(errorLogPath, errorLogFileName);
        // Added after any LightLog, so with ALL_STRATEGY the disk sink sits at index 1.
        mPrinters.add(loggerFileKeeper);
    }

    private boolean doNotUseMMap() {
        return false;
    }

    @Override
    public boolean logToSd(String msg) throws Throwable {
        if (msg == null) {
            return false;
        }

        // Each sink's result is ignored and true is returned; an exception from a sink propagates
        // and skips the sinks after it.
        for (LoggerKeeper printer : mPrinters) {
            final long time = System.currentTimeMillis();
            printer.logToSd(msg);
            // Each sink's time is measured and logged only when both debug flags are on; the
            // running totals print once the summed time is above zero.
            if (Logger.isDebug && Logger.sOpenTraceLog) {
                final long endTime = System.currentTimeMillis();
                final long totalTime = endTime - time;
                if (printer instanceof LightLog) {
                    mCostForMMAP[0] += totalTime;
                    mCostForMMAP[1] += msg.length();
                    if (mCostForMMAP[0] != 0) {
                        Logger.d(TAG, "mmap write size " + mCostForMMAP[1] + ", cost: " + mCostForMMAP[0]);
                    }
                } else if (printer instanceof LoggerFileKeeper) {
                    mCostForFile[0] += totalTime;
                    mCostForFile[1] += msg.length();
                    if (mCostForFile[0] != 0) {
                        Logger.d(TAG, "file write size " + mCostForFile[1] + ", cost: " + mCostForFile[0]);
                    }
                }
            }
        }
        return true;
    }

    @Override
    public boolean delLogZipFile() {
        // Every sink is asked regardless of its result, and true is always returned.
        for (LoggerKeeper printer : mPrinters) {
            printer.delLogZipFile();
        }
        return true;
    }

    @Override
    public File getLogZipFile() throws FileNotFoundException {
        // No sinks gives null and one sink gives its archive; with several, LightLog's archive
        // wins and the first sink is the fallback.
        if (mPrinters.size() == 0) {
            return null;
        }
        if (mPrinters.size() == 1) {
            return mPrinters.get(0).getLogZipFile();
        }

        for (int i = 0, len = mPrinters.size(); i < len; i++) {
            LoggerKeeper loggerKeeper = mPrinters.get(i);
            if (loggerKeeper instanceof LightLog) {
                return loggerKeeper.getLogZipFile();
            }
        }

        return mPrinters.get(0).getLogZipFile();
    }
}
