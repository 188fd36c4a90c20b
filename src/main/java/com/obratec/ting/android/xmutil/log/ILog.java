/*
 * Four logging levels, each taking a tag and a message.
 */
package com.obratec.ting.android.xmutil.log;

/**
 * 日志抽象实现
 */
public interface ILog {
    void debug(String tag, String msg);

    void error(String tag, String msg);

    void info(String tag, String msg);

    void warn(String tag, String msg);
}
