/*
 * Static logging front end: each method builds a tag, mostly a fixed prefix plus the given name,
 * and passes it to logInternal. logInternal writes a debug log and persists the message through
 * FileLogger.
 */
package app.log4;

import com.obratec.ting.android.xmutil.Logger;

public class ImLogger {
    public static void log(String tag, String msg) {
        logInternal(tag, msg);
    }

    public static void logException(String scene, String msg) {
        logInternal("im_catch_exception_"+scene, msg);
    }

    /**
     * The flag picks the prefix: process "core" gives tag im_first_login_core when true and
     * im_relogin_core when false.
     */
    public static void logLoginState(boolean isFirstLogin, String process, String state) {
        if (isFirstLogin) {
            logInternal("im_first_login_"+process, state);
        } else {
            logInternal("im_relogin_"+process, state);
        }
    }
    public static void logInit(String process, String state) {
        logInternal("im_init_"+process, state);
    }
    public static void logEvent(String event) {
        logInternal("im_event", event);
    }

    public static void logHttp(String host, String state) {
        logInternal("im_http", "Visit "+ host + ", "+ state);
    }

    public static void logReceiveMsg(String msgType, String msg) {
        logInternal("im_receive_msg_"+msgType, msg);
    }
    public static void logSendMsg(String msgType, String msg) {
        logInternal("im_send_msg_"+msgType, msg);
    }

    private static void logInternal(String tag, String msg) {
        logAndPersist(tag, msg, true);
    }

    /**
     * Only msg reaches the file; the tag goes only to the debug log.
     */
    private static void logAndPersist(String tag, String msg, boolean persist) {
        Logger.d(tag, msg);
        if (persist) {
            FileLogger.getInstance().writeLog(msg);
        }
    }
}
