/*
 * Appends timestamped log lines to a small ring of files in one directory and packs them into a
 * single zip on request. Log files are named prefix, underscore, slot number and ".log".
 * getCurrentLogFile picks the slot to write: it reuses the cached file until that file reaches the
 * size limit, then recycles the least recently modified full slot. logToSd calls it on every
 * write, so constructing with a directory is the only setup needed. getLogZipFile deletes any
 * earlier zip and rebuilds it through toZip from the files matching the prefix and ".log" suffix.
 */
package com.obratec.ting.android.xmutil;

import android.text.TextUtils;

import com.obratec.ting.android.xmutil.logger.LoggerKeeper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 用于本地缓存log (实现文件记录, 压缩)
 */
public class LoggerFileKeeper implements LoggerKeeper {

    public static final int DEFAULT_BUFFER_SIZE = 8 * 1024;

    /**
     * Number of slots, numbered 0 up to maxFileNumSize minus one; with 0 or less no file is ever
     * chosen and logToSd throws.
     */
    public int maxFileNumSize = 3;
    /**
     * Size of the copy buffer that toZip allocates for each entry.
     */
    public int bufferSize = DEFAULT_BUFFER_SIZE;
    /**
     * Compared with File.length(), so this is a byte count: 10 * 1024 * 1024 = 10485760 bytes per
     * file.
     */
    public int perFileMaxSizeMB = 10 * 1024 * 1024;

    private String mZipFileName;
    private String mLogFileDirPath;
    private String mLogFilePrefix;
    private String mLogFileSuffix = ".log";
    /**
     * Last file returned by getCurrentLogFile, kept so most writes skip the directory scan.
     */
    private File mCurrentLogFile;

    private static SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault());

    public LoggerFileKeeper(String logFileDirPath) {
        // With these values the files become "XmUtil_Logger_Info_0.log" and so on, and the archive
        // is "XmUtil_Logger_All.zip".
        this(logFileDirPath, "XmUtil_Logger_Info", "XmUtil_Logger_All");

    }

    public LoggerFileKeeper(String logFileDirPath, String zipFileName) {
        this(logFileDirPath, zipFileName, zipFileName);
    }

    public LoggerFileKeeper(String logFileDirPath, String prefix, String zipFileName) {
        mLogFileDirPath = logFileDirPath;
        // The underscore separates the prefix from the slot number, e.g. prefix "app" gives
        // "app_2.log".
        mLogFilePrefix = prefix + "_";
        mZipFileName = zipFileName + ".zip";
    }

    /**
     * Writes one zip entry per file whose name has the given prefix and suffix, so the zip itself
     * and unrelated files in the directory are skipped; failures are printed rather than thrown.
     */
    private void toZip(File[] src, OutputStream out, String logPrefix, String logSuffix) {

        ZipOutputStream zout = null;
        try {
            zout = new ZipOutputStream(out);
            for (File srcFile : src) {
                if (srcFile == null || !srcFile.getName().startsWith(logPrefix) || !srcFile.getName().endsWith(logSuffix)) {
                    continue;
                }
                byte[] buf = new byte[bufferSize];
                zout.putNextEntry(new ZipEntry(srcFile.getName()));
                int len;
                FileInputStream in = new FileInputStream(srcFile);

                while ((len = in.read(buf)) != -1) {
                    zout.write(buf, 0, len);

                }
                zout.closeEntry();
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (zout != null) {
                    // Closing the zip stream writes the archive's closing records and also closes
                    // out.
                    zout.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public boolean delLogZipFile() {

        // Returns true only when an existing zip was deleted; empty paths or a missing zip give
        // false.
        if (!TextUtils.isEmpty(mLogFileDirPath) && !TextUtils.isEmpty(mZipFileName)) {
            File dir = new File(mLogFileDirPath);
            File zipFile = new File(dir, mZipFileName);
            if (zipFile.exists()) {
                return zipFile.delete();
            }
        }
        return false;
    }

    @Override
    public File getLogZipFile() throws FileNotFoundException {

        if (TextUtils.isEmpty(mLogFileDirPath)) {
            return null;
        }
        try {
            delLogZipFile();
        } catch (Exception e) {
            e.printStackTrace();
        }

        File dir = new File(mLogFileDirPath);

        File src[] = dir.listFiles();
        File zipFile = new File(dir.getAbsolutePath(), mZipFileName);

        FileOutputStream out = null;

        try {

            out = new FileOutputStream(zipFile);

            toZip(src, out, mLogFilePrefix, mLogFileSuffix);

        } catch (FileNotFoundException e) {

            // Only a failure to open the zip for writing reaches the caller; errors while
            // compressing are swallowed in toZip and the file is still returned.
            throw e;

        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return zipFile;

    }

    @Override
    public boolean logToSd(String log) throws Throwable {

        if (TextUtils.isEmpty(mLogFileDirPath)) {
            return false;
        }

        File dir = new File(mLogFileDirPath);

        if (!dir.exists()) {

            dir.mkdirs();
        }

        if (!dir.canWrite()) {

            throw new Exception("mLogFileDirPath:" + mLogFileDirPath + ",cannot write!!!");
        }

        // The current file may be created here; null comes back only when maxFileNumSize is 0 or
        // less.
        File currentLogFile = getCurrentLogFile(dir);

        if (currentLogFile == null || !currentLogFile.exists()) {

            throw new Exception("mLogFileDirPath:" + mLogFileDirPath + ",do not find a log file can write!!!");
        }

        PrintWriter writer = null;

        try {

            String format = mDateFormat.format(System.currentTimeMillis());

            writer = new PrintWriter(new FileWriter(currentLogFile, true));

            // Refreshes the modification time that getCurrentLogFile compares when it recycles the
            // oldest full file.
            currentLogFile.setLastModified(System.currentTimeMillis());

            // Each call appends one line: the time as "yyyy-MM-dd HH:mm:ss:SSS", a tab, then the
            // message; the writer is closed after every line.
            writer.println(format + "\t" + log);

        } catch (Throwable e) {
            throw e;
        } finally {
            if (writer != null) {
                writer.close();
            }

        }

        return true;

    }

    public File getCurrentLogFile(File dir) throws IOException {

        if (dir == null) {
            return null;
        }

        // A cached file that has been deleted or has reached the limit falls through to a fresh
        // scan.
        if (mCurrentLogFile != null && mCurrentLogFile.exists()) {

            if (mCurrentLogFile.length() < perFileMaxSizeMB) {

                return mCurrentLogFile;
            }

        }

        File minModified = null;
        File found = null;

        // Slots are tried in order: the first missing slot is created, the first below the limit
        // is reused, and full slots are tracked by earliest modification time.
        for (int i = 0; i < maxFileNumSize; i++) {

            String prefix = mLogFilePrefix + i;

            File file = new File(dir, prefix + mLogFileSuffix);

            if (!file.exists()) {
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                file.createNewFile();

                found = file;

                break;
            }

            if (file.length() < perFileMaxSizeMB) {

                found = file;

                break;

            } else {

                if (minModified != null) {
                    if (file.lastModified() < minModified.lastModified()) {

                        minModified = file;

                    }
                } else {
                    minModified = file;
                }

            }

        }

        // 所有文件都已写满时, 重用最早修改的那个
        if (found == null && minModified != null) {
            // Example: with three full slots where "_1" has the oldest time, "_1" is emptied and
            // written next, and it becomes the cached file.
            minModified.delete();
            minModified.createNewFile();
            found = minModified;
        }

        mCurrentLogFile = found;

        return mCurrentLogFile;

    }

}
