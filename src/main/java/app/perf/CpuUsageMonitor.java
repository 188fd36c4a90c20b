package app.perf;

import com.obratec.ting.android.xmutil.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

class CpuUsageMonitor {
    private static final String TAG = "CpuUsageMonitor";

    private final Map<Integer, CpuSample> lastSamples = new HashMap<>();

    private final Map<Integer, Long> lastSampleTimes = new HashMap<>();

    private String stripNulChars(String s) {
        if (s == null) return "";
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != '\u0000')
                sb.append(c);
        }
        return sb.toString();
    }

    private int getCpuCoreCount() {
        try {
            int coreCount = Runtime.getRuntime().availableProcessors();
            if (coreCount > 0) {
                Logger.d(TAG, "获取CPU核心数: " + coreCount);
                return coreCount;
            }
        } catch (Exception e) {
            Logger.e(TAG, "获取CPU核心数异常: " + e.getMessage());
        }
        Logger.e(TAG, "无法获取CPU核心数，使用默认值1");
        return 1;
    }

    private CpuSample readProcStat(int pid) {
        CpuSample sample = CpuSample.create();
        try (BufferedReader reader = new BufferedReader(
                new FileReader("/proc/" + pid + "/stat"))) {
            String line = reader.readLine();
            if (line != null) {
                StringTokenizer tokenizer = new StringTokenizer(line, " ");
                int index = 0;
                while (tokenizer.hasMoreTokens() && index < 17) {
                    String token = tokenizer.nextToken();
                    index++;
                    switch (index) {
                        case 14:
                            sample.userTime = Long.parseLong(token);
                            break;
                        case 15:
                            sample.systemTime = Long.parseLong(token);
                            break;
                    }
                }
                Logger.d(TAG, String.format(Locale.US,
                        "读取进程%d /proc/stat: utime=%d, stime=%d, totalCpuTime=%d",
                        pid, sample.userTime, sample.systemTime, sample.totalTime()));
            } else {
                Logger.e(TAG, "读取进程" + pid + " /proc/stat失败，line为null");
            }
            return sample;
        } catch (Exception e) {
            Logger.e(TAG, "读取进程" + pid + " /proc/stat异常: " + e.getMessage());
            return null;
        }
    }

    public float getProcessCpuUsage(int pid) {
        CpuSample current = readProcStat(pid);
        if (current == null) {
            Logger.e(TAG, "读取进程" + pid + "统计信息失败");
            return 0f;
        }

        if (!lastSamples.containsKey(pid)) {
            lastSamples.put(pid, current);
            lastSampleTimes.put(pid, System.currentTimeMillis());
            Logger.d(TAG, "首次获取进程" + pid + " CPU使用率，返回0");
            return 0f;
        }

        CpuSample last = lastSamples.get(pid);
        Long lastTimeObj = lastSampleTimes.get(pid);
        long lastTime = lastTimeObj != null ? lastTimeObj : 0;

        if (last != null && lastTime > 0) {

            long processCpuTimeDiff = current.totalTime() - last.totalTime();

            long currentTime = System.currentTimeMillis();
            long timeInterval = currentTime - lastTime;
            Logger.d(TAG, String.format(Locale.US,
                    "进程%d CPU计算: processCpuTimeDiff=%d, timeInterval=%dms",
                    pid, processCpuTimeDiff, timeInterval));

            lastSamples.put(pid, current);
            lastSampleTimes.put(pid, currentTime);

            if (timeInterval < 10) {
                Logger.e(TAG, "时间间隔为0，返回CPU使用率0");
                return 0f;
            }

            int coreCount = getCpuCoreCount();

            long timeSlices = timeInterval / 10;

            float usage = (processCpuTimeDiff / (float) (coreCount * timeSlices)) * 100f;

            usage = Math.max(Math.min(usage, 100f), 0f);

            Logger.d(TAG, String.format(Locale.US,
                    "进程%d CPU使用率: 时间片差值=%d, 时间间隔=%dms(%d滴答), CPU核心数=%d, 使用率=%.2f%%",
                    pid, processCpuTimeDiff, timeInterval, timeSlices, coreCount, usage));

            return usage;
        }
        return 0f;
    }

    public float getCpuUsageByName(String processName) {
        int pid = findProcessPid(processName);
        if (pid > 0) {
            return getProcessCpuUsage(pid);
        }
        Logger.e(TAG, "进程" + processName + "不存在，无法获取CPU使用率");
        return 0f;
    }

    public int findProcessPid(String processName) {

        if (processName == null || processName.trim().isEmpty()) {
            Logger.e(TAG, "进程名称为空");
            return -1;
        }
        String searchName = processName.trim();
        try {

            File procDir = new File("/proc");
            File[] files = procDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    String fileName = file.getName();

                    if (file.isDirectory() && !fileName.isEmpty() && Character.isDigit(fileName.charAt(0))) {

                        boolean isPidDir = true;
                        for (int i = 0; i < fileName.length(); i++) {
                            if (!Character.isDigit(fileName.charAt(i))) {
                                isPidDir = false;
                                break;
                            }
                        }
                        if (!isPidDir) continue;

                        int pid = Integer.parseInt(fileName);

                        File statFile = new File(file, "stat");
                        if (!statFile.exists()) {

                            continue;
                        }

                        File cmdlineFile = new File(file, "cmdline");
                        if (cmdlineFile.exists() && cmdlineFile.canRead()) {
                            try (BufferedReader cmdReader = new BufferedReader(new FileReader(cmdlineFile))) {
                                String cmdLine = cmdReader.readLine();
                                if (cmdLine != null && !cmdLine.isEmpty()) {
                                    String sanitized = stripNulChars(cmdLine);
                                    if (sanitized.contains(searchName)) {
                                        Logger.d(TAG, "找到进程: " + searchName + ", PID: " + pid +
                                                ", cmdline: " + sanitized);
                                        return pid;
                                    }
                                }
                            } catch (Exception e) {
                                Logger.e(TAG, "读取进程" + pid + " cmdline异常: " + e.getMessage());
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "获取进程PID异常: " + e.getMessage());
        }
        Logger.e(TAG, "未找到进程: " + searchName);
        return -1;
    }
}
