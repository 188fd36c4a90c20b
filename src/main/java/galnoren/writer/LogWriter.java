/*
 * Writes log items on one named background thread, appending each to a per-day text file under the
 * config's suffix directory and then dispatching the item to LogDispatcher. selectLogFile caches
 * the current file in config.directory and rotates among three numbered files per day, reusing the
 * oldest when all are full. writeToFile appends, stamps the file's modification time with the
 * item's timestamp, and then checks the suffix folder against the total cache limit. All file work
 * runs under the LogWriter.class lock, which crash writing shares.
 */
package galnoren.writer;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import app.storage3.CacheConfig;

import com.obratec.ting.android.im.galnoren.data.LogItemModule;

import logdispatch.LogDispatcher;

import logfile.FileUtils2;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public abstract class LogWriter implements LogSink {
    private static final String TAG = "a";

    public Context context;
    public ExecutorService writeExecutor;
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SS", Locale.getDefault());

    public LogWriter(Context context) {
        this.context = context;
        // A single thread runs tasks in submission order, so log lines are appended in the order
        // write was called.
        writeExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(@NonNull Runnable r) {
                return new Thread(r, "thread_xm_im_log_write");
            }
        });
    }

    @Override
    public void write(@NonNull CacheConfig config, @NonNull LogItemModule logItemModule) {
        writeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (LogWriter.class) {
                    File logFile = null;
                    try {
                        logFile = selectLogFile(config, logItemModule);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (logFile != null) {
                        writeToFile(logFile, logItemModule.toLogString() + "\n", config, logItemModule);
                    } else {
                        Log.d(TAG, "WriteLog Fail! Produce LogFile == NULL! Log:" + logItemModule.toString());
                    }
                    // 对外发射一个Log
                    LogDispatcher.getInstance().dispatch(logItemModule);

                }
            }
        });
    }

    /**
     * 大小超过上限时删除
     */
    public synchronized boolean needsRollover(File logFile, long maxLogSize) {
        // Returns true only when the size exceeds maxLogSize and the delete succeeds; a size at or
        // below the limit leaves the file alone.
        long size = FileUtils2.sizeOf(logFile);
        if (size > maxLogSize) {
            if (FileUtils2.deleteFile(logFile)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检测是否需要封装当前日志(新建)
     */
    public File selectLogFile(@NonNull CacheConfig logConfig, @NonNull LogItemModule logItemModule) throws IOException {
        // The file picked last time, kept in config.directory, is reused while it is shorter than
        // maxEntryBytes.
        if (logConfig.directory != null && logConfig.directory.exists()) {
            if (logConfig.directory.length() < logConfig.maxEntryBytes) {
                // 文件还未超大
                return logConfig.directory;
            }
        }

        // 以日期为命名方式
        File logFile = null;
        File oldLogFile = null;
        File parent = new File(logConfig.suffix);
        int i = 0;
        // Tries date_0 to date_2 for the item's day: an existing file under the limit, or a
        // missing one once created, is used, while a full one is skipped and the oldest-modified
        // full file is remembered; e.g. with _0 full and _1 absent, _1 is created and used.
        while (i < 3) {
            String entry = DATE_FORMAT.format(new Date(logItemModule.timeStamp)) + "_" + i + ".txt";
            File candidate = new File(parent, entry);
            if (candidate.exists()) {
                if (candidate.length() >= logConfig.maxEntryBytes) {
                    if (oldLogFile == null || candidate.lastModified() < oldLogFile.lastModified()) {
                        oldLogFile = candidate;
                    }
                    i++;
                    continue;
                }
                // 还没有超长, 则直接使用
            } else {
                if (!candidate.getParentFile().exists()) {
                    candidate.getParentFile().mkdirs();
                }
                candidate.createNewFile();
            }
            logFile = candidate;
            break;
        }

        // All three were full, so the least recently modified one is emptied by deleting and
        // recreating it.
        if (logFile == null) {
            // 没有找到可以使用的log文件, 删除最早修改的那个log文件, 并且重新创建一个
            oldLogFile.delete();
            oldLogFile.createNewFile();
            logFile = oldLogFile;
        }
        logConfig.directory = logFile;
        return logFile;
    }

    public void writeToFile(@NonNull File logFile, @NonNull String outputStr, @NonNull CacheConfig logConfig, @NonNull LogItemModule logItemModule) {
        try {
            FileUtils2.appendText(logFile, outputStr);
            // The modification time becomes the item's timestamp, which is what selectLogFile
            // compares to pick the oldest file.
            logFile.setLastModified(logItemModule.timeStamp);
        } catch (Exception e) {
            Log.e(TAG,e.toString());
            e.printStackTrace();
        } finally {
            File parent = new File(logConfig.suffix);
            // Runs after every append, even a failed one, against the suffix folder and
            // maxCacheBytes.
            needsRollover(parent, logConfig.maxCacheBytes);
        }
    }
}
