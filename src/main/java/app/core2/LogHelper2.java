/*
 * Debug logging helpers gated by a global debug flag. Each entry point ends in output, which
 * writes to logcat, can also write to the live logger, and passes the text to a handler when one
 * is set.
 */
package app.core2;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import av.DebugFlags;

import app.livelog.LiveLogger;

/**
 * 调试日志
 * Log.d()
 **/
public class LogHelper2 {

    public static void log(String msg) {
        if (!isEnabled()) return;
        output(false,msg);
    }

    /**
     * The tag and message are joined with no separator and logged under the fixed tag, not as the
     * logcat tag.
     */
    public static void logTagged(String tag, String msg) {
        if (!isEnabled()) return;
        outputObjects(    false,tag,msg);
    }

    public static boolean isEnabled() {
        return DebugFlags.DEBUG;
    }



    private static Handler handler; //接收日志消息的 Handler，可能为空

    //isReal 为 true 时同时写入 LiveLogger
    public static void output(boolean isReal, String msg) {
        if (!isEnabled()) return;
        Log.d("Logger", msg);
        if (isReal) LiveLogger.logInfoTag("Logger", msg);
        // Copied to a local so the null check and the send use the same reference.
        Handler h = handler;
        if (h != null) {
            Message mm = Message.obtain();
            mm.what = 11;
            mm.obj = msg;
            h.sendMessage(mm);
        }

    }

    public static void outputObjects(boolean isReal, Object... objs) {
        StringBuilder sb = new StringBuilder();
        // A null array gives an empty message, and null elements appear as "null".
        if (objs != null) for (Object obj : objs) {
            sb.append(obj);
        }
        output(isReal,sb.toString());

    }

    public static void logRaw(String tag, String msg) {
        if (!isEnabled()) return;

        Log.d(tag, msg);
    }

}
