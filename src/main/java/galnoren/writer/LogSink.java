/*
 * Defines the two write paths a log writer offers: ordinary log items under a cache config, and
 * crash records tied to a thread and file.
 */
package galnoren.writer;

import androidx.annotation.NonNull;

import app.storage3.CacheConfig;

import com.obratec.ting.android.im.galnoren.data.LogItemModule;

import java.io.File;

public interface LogSink {
    /**
     * 写出日志文件
     */
    void write(@NonNull CacheConfig cacheConfig, @NonNull LogItemModule logItemModule);

    /**
     * 写出崩溃日志
     */
    void writeCrash(Thread thread, Throwable ex, String fromClass, String msg, File crashFile);
}
