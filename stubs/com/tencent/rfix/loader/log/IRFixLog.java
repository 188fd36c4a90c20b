// Stand-in for the log interface of Tencent's RFix hot-fix SDK, which no registry serves.
package com.tencent.rfix.loader.log;

public interface IRFixLog {
    void v(String tag, String msg);

    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);

    void w(String tag, String msg, Throwable throwable);

    void e(String tag, String msg, Throwable throwable);
}
