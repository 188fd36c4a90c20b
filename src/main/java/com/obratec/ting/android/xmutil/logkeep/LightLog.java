/*
 * Buffers log text in an 8 KB memory-mapped cache file and appends it to a rotating set of
 * numbered log files, then zips the log folder on request. logToSd passes bytes to write, which
 * fills the mapping from getMappedByteBuffer and calls flush whenever it fills. flush copies the
 * cache onto the end of the file chosen by getCurrentLogFile, empties the cache and drops the
 * mapping so the next write maps a fresh one. The mapping, current log file and cache file are
 * shared instance state, guarded by the synchronized write and flush. getLogZipFile flushes before
 * zipping so buffered text is included.
 */
package com.obratec.ting.android.xmutil.logkeep;

import android.text.TextUtils;
import android.util.Log;

import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.ZipUtil;
import com.obratec.ting.android.xmutil.app.FileUtil;
import com.obratec.ting.android.xmutil.logger.LoggerKeeper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.nio.BufferOverflowException;
import java.nio.MappedByteBuffer;
import java.nio.ReadOnlyBufferException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class LightLog implements LoggerKeeper {

    /**
     * Static, so each constructor call replaces the value for every instance; it gates debugInfo
     * output.
     */
    private static boolean IS_DEBUG;
    /**
     * Controls whether unmap failures are printed and logged.
     */
    public static boolean IS_DEBUG_ERROR = true;
    private static final String TAG = "lightLog";

    //单位
    private static final int KB = 1024;
    private static final long MB = 1024 * KB;

    //默认
    private static final long  DEFAULT_MAX_SINGLE_LOG_SIZE = 5 * MB;

    //常量
    private static final int DEFAULT_CACHE_SIZE = 8*KB;

    //SimpleDateFormat
    private final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault());

    //最大文件大小
    private long mSingleLogMaxSize = DEFAULT_MAX_SINGLE_LOG_SIZE;

    //文件数目
    private int mMaxFileNumSize = 3;

    //文件前缀
    private String mLogFilePrefix = "log_";

    //文件后缀
    private final String mLogFileSuffix = ".log";

    //日志文件路径
    private final String mLogFolderPath;

    //日志父目录
    private final String mLogParentFolder;

    //日志压缩文件名
    private final String mZipFileName = "xmutil.zip";

    //日志压缩包路径
    private final String mZipFilePath;

    //缓存文件
    private final String mCacheFileName = "cache.log";
    /**
     * Stays null when the constructor could not create the cache file, in which case flush returns
     * at once.
     */
    private File mCacheFile;

    //当前日志文件
    private File mCurrentLogFile;

    //文件缓存
    private MappedByteBuffer mappedByteBuffer;

    /**
     * Clamps the limits and builds the file prefix: a maxSingleLogSize of 512 KB becomes 1 MB, 50
     * MB becomes 30 MB, a maxFileNumSize of 2 becomes 3, and prefix "app" yields files named
     * app_log_0.log, app_log_1.log and so on.
     */
    public LightLog(String cacheDir, String logDir, String logParentDir, long maxSingleLogSize, int maxFileNumSize,
                    String logPrefix, boolean isDebug) {

        IS_DEBUG = isDebug;

        mLogFolderPath = logDir;
        mLogParentFolder = logParentDir;
        // 限制在 1MB 到 30MB 之间
        mSingleLogMaxSize = maxSingleLogSize < MB ? MB : Math.min(maxSingleLogSize, 30 * MB);
        mMaxFileNumSize = Math.max(maxFileNumSize, 3);
        mLogFilePrefix = TextUtils.isEmpty(logPrefix) ? "log_" : logPrefix + "_" + "log_";
        mZipFilePath = mLogParentFolder + File.separator + mZipFileName;
        // The cache file is kept only if it exists after the create attempt.
        File cacheFile = new File(cacheDir, mCacheFileName);
        FileUtil.createIfNotExist(cacheFile);
        if (cacheFile.exists()) {
            mCacheFile = cacheFile;
        }

        Logger.i(TAG, "mLogFolderPath="+mLogFolderPath+",mLogParentFolder="+mLogParentFolder+",mSingleLogMaxSize="+mSingleLogMaxSize+",mMaxFileNumSize="+mMaxFileNumSize+",mLogFilePrefix="+mLogFilePrefix+",mZipFilePath="+mZipFilePath);
    }

    /**
     * Logs to logcat only in debug mode.
     */
    private void debugInfo(String tag, String msg) {
        if (IS_DEBUG) {
            Log.d(tag, msg);
        }
    }

    /**
     * Appends the cache file's full length, normally the 8 KB that getMappedByteBuffer maps, to
     * the current log file. The log file is mapped read-write from its current end for cacheLength
     * bytes, which grows it by that amount, and the cache mapping is copied in.
     */
    private synchronized void flush() {
        debugInfo(TAG, "LightLog flush: ");
        if (mCacheFile == null) {
            return;
        }

        if (!mCacheFile.exists()) {
            return;
        }

        debugInfo(TAG, "LightLog flush begin");

        RandomAccessFile cacheRandomAccessFile = null;
        FileChannel cacheFileChannel = null;

        RandomAccessFile logRandomAccessFile = null;
        FileChannel logFileChannel = null;

        try {
            File logFile = getCurrentLogFile();
            if (logFile == null) {
                return;
            }
            if (!logFile.exists()) {
                return;
            }

            debugInfo(TAG, "LightLog flush: " + logFile.getPath());

            // Touching the modification time marks this file as recently used, which
            // getCurrentLogFile relies on when it picks the oldest full file to reuse.
            logFile.setLastModified(System.currentTimeMillis());
            cacheRandomAccessFile = new RandomAccessFile(mCacheFile, "rw");
            logRandomAccessFile = new RandomAccessFile(logFile, "rw");
            cacheFileChannel = cacheRandomAccessFile.getChannel();
            logFileChannel = logRandomAccessFile.getChannel();
            long cacheLength = cacheFileChannel.size();
            long logLength = logFileChannel.size();

            FileChannel.MapMode mode = FileChannel.MapMode.READ_WRITE;
            MappedByteBuffer cacheByte = cacheFileChannel.map(mode, 0, cacheLength);
            MappedByteBuffer logByte = logFileChannel.map(mode, logLength, cacheLength);
            debugInfo(TAG, "LightLog flush write: " + cacheByte.remaining() + ", " + cacheLength + ", "
                    + logByte.remaining() + ", " + logByte.capacity());
            if (cacheLength > 0) {
                logByte.put(cacheByte);
            }
            unmap(cacheByte);
            unmap(logByte);

            // Writing an empty string truncates the cache to zero length, so the next
            // getMappedByteBuffer sees size 0 and does not flush again before remapping.
            FileWriter fileWriter = new FileWriter(mCacheFile);
            fileWriter.write("");
            fileWriter.flush();
            fileWriter.close();
            // The write buffer points into the now-emptied cache, so it is released and cleared to
            // force a fresh mapping on the next write.
            unmap(mappedByteBuffer);
            mappedByteBuffer = null;
        } catch (IOException e) {
            debugInfo(TAG, "LightLog flush error: ");
            e.printStackTrace();
        } finally {
            try {
                if (cacheFileChannel != null) {
                    cacheFileChannel.close();
                }
                if (logFileChannel != null) {
                    logFileChannel.close();
                }
                if (cacheRandomAccessFile != null) {
                    cacheRandomAccessFile.close();
                }
                if (logRandomAccessFile != null) {
                    logRandomAccessFile.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Returns the cached file while it is under mSingleLogMaxSize. Otherwise it scans indexes 0 to
     * max-1 and takes the first file that is missing (and creates it) or is under the limit; if
     * all are full, the one with the oldest modification time is deleted and recreated empty. For
     * example, with 3 files where log_0 and log_1 are full and log_2 is absent, log_2 is created.
     * With all three full and log_1 least recently flushed, log_1 is emptied and reused. Returns
     * null if the folder path is null or no file could be made.
     */
    private File getCurrentLogFile() {
        if (mLogFolderPath == null) {
            return null;
        }

        if (mCurrentLogFile != null && mCurrentLogFile.exists() && mCurrentLogFile.length() < mSingleLogMaxSize) {
            return mCurrentLogFile;
        }

        File file = null;
        String fileName;
        File oldFile = null;
        for (int i = 0; i < mMaxFileNumSize; i++) {
            fileName = mLogFilePrefix + i + mLogFileSuffix;
            file = new File(mLogFolderPath, fileName);
            if (!file.exists()) {
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                try {
                    file.createNewFile();
                    break;
                } catch (IOException e) {
                    e.printStackTrace();
                    // A file that cannot be created is skipped and the next index is tried.
                    file = null;
                    continue;
                }
            }

            if (file.length() < mSingleLogMaxSize) {
                break;
            } else {
                if (oldFile == null) {
                    oldFile = file;
                } else if (file.lastModified() < oldFile.lastModified()) {
                    oldFile = file;
                }
            }
            // Clearing it here means file is non-null after the loop only when a usable file ended
            // the loop by break.
            file = null;
        }

        if (file == null && oldFile != null) {
            try {
                oldFile.delete();
                oldFile.createNewFile();
                file = oldFile;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mCurrentLogFile = file;
        return file;
    }

    /**
     * Returns the cached mapping while it has room; otherwise it maps 8 KB of the cache file from
     * offset 0 read-write, which extends the file to that size. The mapping stays valid after the
     * RandomAccessFile is closed. Returns null on failure.
     */
    private MappedByteBuffer getMappedByteBuffer() {
        if (mappedByteBuffer != null && mappedByteBuffer.remaining() > 0) {
            return mappedByteBuffer;
        }
        RandomAccessFile randomAccessFile = null;
        try {
            File cacheFile = mCacheFile;
            FileUtil.createIfNotExist(cacheFile);
            if (!cacheFile.exists()) {
                return null;
            }
            mCacheFile = cacheFile;
            randomAccessFile = new RandomAccessFile(cacheFile, "rw");
            FileChannel fileChannel = randomAccessFile.getChannel();
            // Leftover bytes from a full mapping or an earlier run are moved to the log first, so
            // mapping from offset 0 does not overwrite them.
            if (fileChannel.size() > 0) {
                flush();
            }
            MappedByteBuffer bb = fileChannel.map(FileChannel.MapMode.READ_WRITE, 0, DEFAULT_CACHE_SIZE);
            if (bb != null) {
                mappedByteBuffer = bb;
                return mappedByteBuffer;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Writes each non-null .log file as a zip entry named after the file, copying in 1 KB chunks;
     * other files are skipped, and the given stream is closed along with the zip stream.
     */
    private void toZip(File[] files, OutputStream outputStream) {
        ZipOutputStream zipOut = null;
        try {
            zipOut = new ZipOutputStream(outputStream);
            for (File file : files) {
                if (file != null && file.getName().endsWith(mLogFileSuffix)) {
                    byte[] bufs = new byte[1024];
                    ZipEntry zipEntry = new ZipEntry(file.getName());
                    zipOut.putNextEntry(zipEntry);
                    FileInputStream fi = new FileInputStream(file);
                    int len;
                    while ((len = fi.read(bufs)) != -1) {
                        zipOut.write(bufs, 0, len);
                    }
                    zipOut.closeEntry();
                    fi.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (zipOut != null) {
                try {
                    zipOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 回收MappedByteBuffer
     */
    private void unmap(MappedByteBuffer mappedByteBuffer) {
        if (mappedByteBuffer == null) {
            return;
        }
        // Calls the platform's FileChannelImpl.unmap through reflection to release the mapping
        // without waiting for garbage collection; any failure is swallowed.
        try {
            Class<?> fileChannelImplClass = Class.forName("sun.nio.ch.FileChannelImpl");
            Method unmap = fileChannelImplClass.getDeclaredMethod("unmap", MappedByteBuffer.class);
            unmap.setAccessible(true);
            unmap.invoke(null, mappedByteBuffer);
        } catch (Throwable e) {
            if (IS_DEBUG_ERROR) {
                e.printStackTrace();
                Log.e("xmly", "unmap failed: ", e);
            }
        }
    }

    /**
     * Appends bytes to the mapped cache. When they do not fit, the loop fills the remaining space,
     * flushes, maps a fresh buffer and repeats, and the tail goes in after the loop. For example,
     * with 100 bytes left and a 300-byte message, 100 are put, the cache is flushed, a new
     * 8192-byte mapping is taken and the remaining 200 are put from offset 100.
     */
    private synchronized void write(byte[] bytes) {
        if (bytes == null || bytes.length <= 0) {
            return;
        }
        debugInfo(TAG, "LightLog write: " + bytes.length);
        try {
            MappedByteBuffer mappedByteBuffer = getMappedByteBuffer();
            if (mappedByteBuffer != null) {
                int remaining = mappedByteBuffer.remaining();
                if (remaining >= bytes.length) {
                    mappedByteBuffer.put(bytes);
                } else {
                    int logLength = bytes.length;
                    int offset = 0;
                    debugInfo(TAG, "LightLog write while begin, logLength: " + logLength + ", offset: " + offset + ", remaining: " + remaining);
                    // The loop also stops if a new mapping cannot be made or has no room; the
                    // unwritten tail is then not put.
                    while (mappedByteBuffer != null && logLength > remaining && remaining > 0) {
                        mappedByteBuffer.put(bytes, offset, remaining);
                        logLength -= remaining;
                        offset += remaining;
                        flush();
                        mappedByteBuffer = getMappedByteBuffer();
                        if (mappedByteBuffer != null) {
                            remaining = mappedByteBuffer.remaining();
                        }
                        debugInfo(TAG, "LightLog write while logLength: " + logLength + ", offset: " + offset + ", remaining: " + remaining);
                    }
                    if (mappedByteBuffer != null && logLength <= remaining && logLength > 0) {
                        mappedByteBuffer.put(bytes, offset, logLength);
                    }
                    debugInfo(TAG, "LightLog write while end");
                }
            }
        } catch (BufferOverflowException e) {
            debugInfo(TAG, "LightLog write BufferOverflowException");
            flush();
            debugInfo(TAG, "LightLog write flush end");
            MappedByteBuffer mappedByteBuffer = getMappedByteBuffer();
            if (mappedByteBuffer != null) {
                mappedByteBuffer.put(bytes);
            }
            debugInfo(TAG, "LightLog write put end");
            e.printStackTrace();
        } catch (ReadOnlyBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * Encodes with the platform default charset. Returns true for any non-empty string whether or
     * not the bytes reached the cache, and false for null or empty.
     */
    @Override
    public boolean logToSd(String log) throws Throwable {
        boolean flag = false;
        if (log != null && log.length() > 0) {
            write(log.getBytes());
            flag = true;
        }
        return flag;
    }

    /**
     * Deletes any previous archive, flushes the cache so buffered text reaches the log files, then
     * zips the log parent folder into xmutil.zip there. Returns null if the paths are null or no
     * archive exists after zipping; if ZipUtil throws, the File is still returned.
     */
    @Override
    public File getLogZipFile() throws FileNotFoundException {
        if (mZipFilePath == null || mLogParentFolder == null) {
            return null;
        }
        try {
            delLogZipFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        flush();
        File localFile = new File(mZipFilePath);
        try {
            ZipUtil.toZip(mLogParentFolder, mZipFilePath, true);
            if (!localFile.exists()) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return localFile;
    }

    /**
     * Returns true only when an archive existed and was deleted.
     */
    @Override
    public boolean delLogZipFile() {
        File localFile = new File(mZipFilePath);
        if (localFile.exists()) {
            return localFile.delete();
        }
        return false;
    }
}
