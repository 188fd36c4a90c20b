// Stand-in for the ByteDance APM SDK's tool helper (com.bytedance.apm.common.utility), which no public registry serves:
// the name of the current process, read from /proc/self/cmdline.
package com.bytedance.apm.common.utility;

import java.io.FileInputStream;
import java.io.IOException;

public class ToolUtils {
    private static volatile String currentProcessName;

    /** The current process's name, or null when it cannot be read. */
    public static String getCurrentProcessName() {
        String name = currentProcessName;
        if (name != null) {
            return name;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream("/proc/self/cmdline");
            byte[] buffer = new byte[256];
            int len = in.read(buffer);
            if (len <= 0) {
                return null;
            }
            int end = 0;
            while (end < len && buffer[end] != 0) {
                end++;
            }
            name = new String(buffer, 0, end, "UTF-8").trim();
            currentProcessName = name;
            return name;
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
