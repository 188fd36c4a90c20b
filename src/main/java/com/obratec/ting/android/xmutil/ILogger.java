/*
 * Logging contract taking a level, file name and text, optionally with a throwable.
 */
package com.obratec.ting.android.xmutil;

public interface ILogger {
    void writeLog(int logLevel, String fileName, String content);

    void writeLog(int logLevel, String fileName, String content, Throwable throwable);
}
