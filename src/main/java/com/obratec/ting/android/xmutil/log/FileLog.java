/*
 * Appends log lines to a file. Each line is prefixed with a local timestamp and a level and tag
 * header, and the actual write runs on an executor. The file and its append-mode stream are opened
 * on the first writeLine call, and every later call reuses that stream. Each line is encoded as
 * UTF-8 and written in its own executor task. With the single-thread executor of the one-argument
 * constructor, lines land in the order they were submitted.
 */
package com.obratec.ting.android.xmutil.log;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class FileLog implements ILog {
    private FileOutputStream outputStream;
    /**
     * Set before the open is attempted, so a failed open is not retried. Because outputStream then
     * stays null, every later line is dropped.
     */
    private boolean isInit = false;
    private SimpleDateFormat format;
    private File logFile;
    private ExecutorService executors;

    public FileLog(@NonNull String path) {
        this(path, Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, "FileLog");
            }
        }));
    }

    public FileLog(@NonNull String path, ExecutorService executors) {
        logFile = new File(path);
        this.executors = executors;
    }

    private String formatTime() {
        return format.format(new Date());
    }

    @Override
    public void debug(String tag, String msg) {
        // For example, debug("Net", "ok") queues "[debug]*Net* ok", which is written as the
        // timestamp, a colon, that text and a newline.
        writeLine(String.format("[debug]*%s* %s", tag, msg));
    }

    @Override
    public void error(String tag, String msg) {
        writeLine(String.format("[error]*%s* %s", tag, msg));
    }

    @Override
    public void info(String tag, String msg) {
        writeLine(String.format("[info]*%s* %s", tag, msg));
    }

    @Override
    public void warn(String tag, String msg) {
        writeLine(String.format("[warn]*%s* %s", tag, msg));
    }

    public void writeLine(String msg) {
        if (null == logFile) {
            return;
        }
        // The file is created and opened here even if this first message turns out to be empty,
        // because the emptiness check comes after.
        if (!isInit) {
            isInit = true;
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            if (!logFile.exists()) {
                try {
                    logFile.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                outputStream = new FileOutputStream(logFile, true);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (null == outputStream) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (null == executors) {
            return;
        }
        executors.execute(new Runnable() {
            @Override
            public void run() {
                // The timestamp is taken when the task runs on the executor, not when writeLine
                // was called, so a busy queue shifts the times.
                byte[] bytes = (formatTime() + ":" + msg + "\n").getBytes(Charset.forName("UTF-8"));
                try {
                    outputStream.write(bytes);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
