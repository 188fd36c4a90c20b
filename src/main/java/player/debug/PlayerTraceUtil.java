/*
 * Formats stack traces of playback errors into short multi-line strings, gated by a static switch
 * that initFromConfig loads from the default MMKV store. getStackTraceSummary first descends to
 * the deepest cause, then emits the same layout as formatStackTrace: a stackTrace header followed
 * by at most maxStackDepth frames, one per line.
 */
package player.debug;

import android.util.Log;

import androidx.media3.common.PlaybackException;

import app.storage2.MmkvUtil;

public class PlayerTraceUtil {

    /**
     * While false, both formatters return an empty string; it stays true until initFromConfig
     * reads the stored value.
     */
    public static boolean enabled = true;

    public static String traceSwitchKey = "open_player_trace";

    public static int maxStackDepth = 10;


    public static String getStackTraceSummary(PlaybackException e) {
        if (!enabled) return "";
        if (e == null) return "";
        Throwable rootCause = e;
        int depth = 0;
        Throwable th = e;
        // 取最深的cause, 最多向下查找10层
        while (th != null) {
            rootCause = th;
            th = th.getCause();
            depth++;
            // The break keeps rootCause at most 10 levels below e, which also bounds the walk if a
            // cause chain loops back on itself.
            if (depth > 10) {
                break ;
            }
        }
        StackTraceElement[] elements = rootCause.getStackTrace();
        if (elements == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int length = elements.length;
        if (length > maxStackDepth) {
            length = maxStackDepth;
        }
        sb.append(" \n").append("stackTrace").append(":\n");
        for (int i = 0; i < length; i++) {
            StackTraceElement e1 = elements[i];
            // Null frames are skipped but still count toward the maxStackDepth limit.
            if (e1 == null) {
                continue;
            }
            sb.append(e1.toString());
            sb.append("\n");
        }

        return sb.toString();
    }

    public static String formatStackTrace(StackTraceElement[] elements) {
        if (!enabled) return "";
        if (elements == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int length = elements.length;
        if (length > maxStackDepth) {
            length = maxStackDepth;
        }
        sb.append(" \n").append("stackTrace").append(":\n");
        for (int i = 0; i < length; i++) {
            StackTraceElement e1 = elements[i];
            if (e1 == null) {
                continue;
            }
            sb.append(e1.toString());
            sb.append("\n");
        }

        return sb.toString();
    }


    public static void initFromConfig() {
        enabled = MmkvUtil.getDefaultStore().getBoolean(traceSwitchKey, true);
        Log.i("PlayerTraceUtil", "init: " + enabled);
    }


}
