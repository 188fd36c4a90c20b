/*
 * Traces how long each stage of starting the player service takes and reports a start that did not
 * hold. startMonitor resets the stage clock and deletes the record file in the app's files
 * directory. writeStageRecord then appends each stage key with the milliseconds since the previous
 * stage, for up to 30 seconds. scheduleStartTimeoutCheck samples the player process PID at 4 and
 * 15 seconds on the main thread; when the two differ, it uploads the file's contents as a
 * start-foreground-service timeout. All timing state is static and shared across the process.
 */
package app.player4;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.obratec.ting.android.opensdk.model.PlayExceptionModel;

import app.debug.DebugLog;
import app.playback2.PlayExceptionCollector;
import app.util3.AppForegroundUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.List;

/**
 * 通过读写文件的方式，记录播放服务启动过程中各阶段耗时
 */
public class StartServiceTimeoutMonitor {

    /**
     * Time of startMonitor or of the last stage write; each stage's duration is measured from
     * here.
     */
    private static long stageStartTime;
    private static long recordStartTime; // 记录开始时间
    private static int playerPid; // 4秒时检测到的播放器进程PID
    /**
     * Both flags are only ever set to true, so the timeout check is scheduled at most once and the
     * monitor starts at most once per process.
     */
    private static volatile boolean timeoutScheduled;
    private static volatile boolean monitorActive;

    static int getPlayerPid() {
        return playerPid;
    }

    static void setPlayerPid(int playerPid) {
        StartServiceTimeoutMonitor.playerPid = playerPid;
    }

    static String readStageRecord(Context context) {
        return readRecordFile(context);
    }


    public static synchronized  void scheduleStartTimeoutCheck(Context context) {

        if (timeoutScheduled) return;
        timeoutScheduled = true;

        // After 4 seconds, remember the PID of the player process. If several process names
        // contain "player", the last one in the list wins; if none does, playerPid stays 0 and the
        // later check never reports.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    ActivityManager am = (ActivityManager) context
                            .getSystemService(Context.ACTIVITY_SERVICE);
                    List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
                    if (appProcesses != null) {
                        for (ActivityManager.RunningAppProcessInfo app : appProcesses) {
                            if (app.processName.contains("player")) {
                                DebugLog.log("StartServiceTimeoutMonitor",
                                        "player process start, pid = " + app.pid);
                                setPlayerPid(app.pid);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 4000);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = am.getRunningAppProcesses();
                    if (appProcessInfoList != null) {
                        int pid = 0;
                        for (ActivityManager.RunningAppProcessInfo app : appProcessInfoList) {
                            if (app.processName.contains("player")) {
                                DebugLog.log("StartServiceTimeoutMonitor",
                                        "player process start, pid = " + app.pid);
                                pid = app.pid;
                            }
                        }
                        // Example: PID 1234 at 4 s and 5678 at 15 s, or no player process at 15 s
                        // (pid stays 0), both differ and trigger an upload; 1234 both times does
                        // not.
                        if (getPlayerPid() != 0) {
                            if (pid != getPlayerPid()) {
                                // 播放器进程PID与4秒时不同，视为启动失败，上报阶段记录
                                String record = readStageRecord(context);
                                DebugLog.log("StartServiceTimeoutMonitor", "player process start fail" + record);
                                PlayExceptionModel model = new PlayExceptionModel();
                                model.startForegroundServiceTimeout = true;
                                model.errorMsg = record;
                                PlayExceptionCollector.collectFromContext(model, context);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 15000);
    }


    /**
     * Must run before writeStageRecord, which ignores every call until monitorActive is true.
     */
    public static synchronized void startMonitor(Context context) {
        if (!AppForegroundUtil.shouldMonitorStartService(context)) return;
        if (monitorActive) return;
        monitorActive = true;
        // monitorActive is already set at this point, so a null context still uses up the single
        // start.
        if (context == null) return;
        try {
            stageStartTime = System.currentTimeMillis();
            recordStartTime = System.currentTimeMillis();
            File file = context.getFilesDir();
            String record = file.getAbsolutePath() + File.separator + "start_service_record.txt";
            File recordFile = new File(record);
            // Deleting the previous file keeps each record to one start attempt.
            if (recordFile.exists()) {
                recordFile.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private synchronized static String readRecordFile(Context context) {
        try {
            if (context == null) return "";
            File file = context.getFilesDir();
            String recordPath = file.getAbsolutePath() + File.separator + "start_service_record.txt";
            File recordFile = new File(recordPath);
            if(!recordFile.exists()) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            FileReader fileReader = new FileReader(recordFile);
            BufferedReader bufferedReader = new BufferedReader(fileReader);
            String line = null;
            // Lines are joined with a single space; a read failure yields an empty string rather
            // than a partial record.
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line).append(" ");
            }
            fileReader.close();
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public synchronized static void writeStageRecord(String key, Context context) {
        if (!AppForegroundUtil.shouldMonitorStartService(context)) return;
        if (!monitorActive) return;
        if (context == null) return;
        try {
            // Writes more than 30000 ms after startMonitor are dropped, bounding the record to the
            // start-up window.
            if (recordStartTime != 0) {
                if (System.currentTimeMillis() - recordStartTime > 30000) return;
            }
            DebugLog.log("StartServiceTimeoutMonitor", "write stage record " + key);
            File file = context.getFilesDir();
            String record = file.getAbsolutePath() + File.separator + "start_service_record.txt";
            File recordFile = new File(record);
            if (!recordFile.exists()) {
                recordFile.createNewFile();
            }
            long duration;
            if (stageStartTime != 0) {
                duration = System.currentTimeMillis() - stageStartTime;
            } else {
                duration = 0;
            }
            // Resetting the clock here makes each duration cover only the time since the previous
            // stage; for example, stages at 120 ms and 300 ms after start record 120 and 180.
            stageStartTime = System.currentTimeMillis();
            FileWriter fileWriter = new FileWriter(recordFile, true);
            // Appends with nothing after the entry, so consecutive stages sit on one line, such as
            // "a 120b 180".
            fileWriter.write(key + " " + duration);
            fileWriter.flush();
            fileWriter.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
