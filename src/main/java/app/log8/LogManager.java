/*
 * Writes text lines into a ring of three log segment files under the trace directory, in a
 * subfolder named after the current process. The constructor builds and links the segments and
 * resumes at the segment index stored in TingDataStore. write calls rotateIfNeeded before each
 * append, which moves to the next segment once the current one reaches 1 MiB and empties it if it
 * already holds data. The process name is resolved once and cached in a static field shared by
 * every instance.
 */
package app.log8;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util3.TingDataStore;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.util.List;

class LogManager {
    private LogSegment currentSegment;
    private File logFile;
    private int currentIndex;
    private Context context;
    private static String processName;

    /**
     * The trailing separator puts the segment files "0", "1" and "2" in the per-process folder,
     * next to "user_log".
     */
    public LogManager(Context context) {
        this.context = context;
        String logFilePath = PlayStateLogger.getInstance().getTraceDir(context);
        logFilePath = logFilePath + File.separator + getProcessSuffix(context) + File.separator;
        logFile = new File(logFilePath + "user_log");
        try {
            new File(logFilePath).mkdirs();
            logFile.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogSegment fileA = new LogSegment(logFilePath, 0);
        LogSegment fileB = new LogSegment(logFilePath, 1);
        LogSegment fileC = new LogSegment(logFilePath, 2);
        fileA.linkNext(fileB);
        fileB.linkNext(fileC);
        // Closing the ring lets rotation cycle indefinitely and gives findByIndex a point at which
        // to stop.
        fileC.linkNext(fileA);

        int fileIndex = TingDataStore.getInstance(context).getIntOrDefault("file_index_key", 0);

        currentSegment = fileA;
        for (int i = 0; i < 3; i++) {
            try {
                currentSegment.getFile().createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (currentSegment.getNext() != null) {
                currentSegment = currentSegment.getNext();
            }
        }

        currentIndex = fileIndex;
        // The stored index must be 0, 1 or 2, because findByIndex returns null for any other value
        // and would leave currentSegment null.
        currentSegment = fileA.findByIndex(fileIndex);
    }

    /**
     * Tries the Android P+ API, then reflection on ActivityThread, then the running-process list.
     * A non-empty name is cached for every later call, while an empty result lets the lookups run
     * again next time.
     */
    @Nullable
    static String getProcessSuffix(@NonNull Context context) {
        if (!TextUtils.isEmpty(processName)) {
            return processName;

        }

        processName = getProcessNameFromApi();
        if (!TextUtils.isEmpty(processName)) {
            return processName;

        }

        processName = getProcessNameViaReflection();
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        processName = getCurrentProcessName(context);
        return processName;
    }

    /**
     * 获取当前进程名
     */
    static String getCurrentProcessName(@NonNull Context context) {
        if (context == null) {
            return null;
        }
        int pid = android.os.Process.myPid();
        String currentProcName = null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = manager.getRunningAppProcesses();
        if (runningAppProcessInfoList == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo info : runningAppProcessInfoList) {
            if (info.pid == pid) {
                currentProcName = info.processName;
                break;
            }
        }
        return currentProcName;
    }

    /**
     * Any failure, including a missing class or method, is printed and turned into null so the
     * caller moves on to the next strategy.
     */
    static String getProcessNameViaReflection() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader());
            Method getProcessName = activityThread.getDeclaredMethod("currentProcessName", (Class<?>[]) new Class[0]);
            getProcessName.setAccessible(true);
            Object result = getProcessName.invoke(null);
            if (result instanceof String) {
                return (String) result;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    static String getProcessNameFromApi() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        return null;
    }

    /**
     * The check runs before each write, so a segment can pass 1 MiB by one entry. For example,
     * once segment 2 fills, rotation returns to 0, which still holds data, so it is emptied and
     * its index is stored. An empty next segment is used as it is, and its index is not stored.
     */
    void rotateIfNeeded() {
        int maxFileSize = 1024 * 1024; // 1mb
        // once the file reaches the max size, continue with the next file
        if (currentSegment.length2() >= maxFileSize) {
            currentSegment = currentSegment.getNext();
            if (currentSegment.length2() > 0) {
                currentSegment.reset();
                TingDataStore.getInstance(context).putString("file_index_key", currentSegment.getIndex() + "");
            }
        }
    }

    String getBaseDir() {
        return PlayStateLogger.getInstance().getTraceDir(context);
    }

    /**
     * writeBytes keeps only the low eight bits of each char. Each entry ends with CRLF, and an I/O
     * error is printed and the entry is lost.
     */
    void write(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        rotateIfNeeded();

        try {
            RandomAccessFile randomFile = currentSegment.getStream();
            randomFile.writeBytes(content);
            randomFile.writeBytes("\r\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
