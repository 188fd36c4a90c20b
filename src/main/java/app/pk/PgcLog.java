/*
 * Writes messages through EntLogger with the fixed label "PgcPkData"; log passes false as the
 * flag.
 */
package app.pk;

import app.log2.EntLogger;

public class PgcLog {

    public static void log(String msg) {
        logWithFlag(msg, false);
    }

    public static void logWithFlag(String msg, boolean params) {
        EntLogger.INSTANCE.writeLog("PgcPkData", msg, params);
    }
}
