/*
 * Names each log category and the int code that travels in Message.arg1; LogHandler maps the code
 * back to logName, which becomes the category's folder.
 */
package com.obratec.ting.android.xmutil.logkeep;

public enum LogType {
    DEFAULT_LOG("default_log", 0),
    NET_MONITOR("net_monitor", 1),

    NET_TRAFFIC("net_traffic", 2),

    LOGCAT("logcat", 3);

    private final String logName;
    private final int type;


    LogType(String logName, int type) {
        this.logName = logName;
        this.type = type;
    }

    public String getLogName() {
        return logName;
    }

    public int getType() {
        return type;
    }
}
