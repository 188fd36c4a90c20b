/*
 * Reads a patch version through helper objects rooted at a context-derived directory, and detects
 * a running patch service by pairing a process whose name ends in ":patch" with a pid-named marker
 * file in that same directory. Both methods return null or false rather than throwing when nothing
 * is found.
 */
package com.tencent.rfix.loader.patch;

import android.app.ActivityManager;
import android.content.Context;

import com.tencent.rfix.loader.log.RFixLog;
import com.tencent.tinker.loader.shareutil.h_2;
import com.tencent.tinker.loader.shareutil.i_2;

import java.io.File;
import java.util.List;

/**
 * Tinker 框架 Utils 工具类.
 */
public class TinkerPatchUtils {

    /**
     * 获取 Tinker Patch 版本.
     */
    public static String getPatchVersion(Context context) {
        File file = h_2.a(context);
        String dir = file.getAbsolutePath();
        File patchInfo = h_2.a(dir);
        File fingerPrint = h_2.b(dir);
        final i_2 patch = i_2.a(patchInfo, fingerPrint);
        // Null from i_2.a means no version is available; otherwise its field b is returned.
        if (patch != null) {
            return patch.b;
        }
        return null;
    }

    /**
     * 是否正在执行 Tinker Patch 服务.
     */
    public static boolean isPatchServiceRunning(Context context) {
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (manager == null) {
                return false;
            }
            List<ActivityManager.RunningAppProcessInfo> processInfoList = manager.getRunningAppProcesses();
            if (processInfoList != null && !processInfoList.isEmpty()) {
                // Zero stays as the no-match sentinel, and only the first matching process is
                // used.
                int pId = 0;
                for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
                    if (processInfo.processName.endsWith(":patch")) {
                        pId = processInfo.pid;
                        break;
                    }
                }
                if (pId == 0) {
                    return false;
                }
                final File tinkerFileDir = h_2.a(context);
                // The marker is looked up for that exact pid, e.g. pid 4321 gives
                // patch_service_status/running_4321, so a matching process alone is not enough.
                File statusFile = new File(tinkerFileDir, "patch_service_status/running_" + pId);
                return statusFile.exists();
            } else {
                return false;
            }
        } catch (Exception e) {
            RFixLog.e("RFix.TinkerPatchUtils", "isTinkerPatchServiceRunning fail.", e);
        }
        return false;
    }
}
