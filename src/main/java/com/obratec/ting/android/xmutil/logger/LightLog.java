/*
 * Buffers log entries in an 8 KB memory-mapped cache file. Whenever that mapping fills or an
 * archive is requested, it appends the cache file's contents to one of three rotating log files
 * and empties the cache. logToSd checks disk space, stamps the message and hands its bytes to
 * write, which can reach flush through getMappedByteBuffer; flush picks its target through
 * getCurrentLogFile. The single instance from getInstance needs init first: until then no cache
 * file is set, no mapping can be made and entries are dropped. write, flush and the space check
 * are synchronized on the instance and share the mapping and the current log file.
 */
package com.obratec.ting.android.xmutil.logger;

import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.obratec.ting.android.xmutil.ZipUtil;
import com.obratec.ting.android.xmutil.app.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.ReadOnlyBufferException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@SuppressWarnings("all")
public class LightLog implements LoggerKeeper {
    private static final String TAG = "lightLog";
    // 开启调试后会输入大量日志
    public static boolean IS_DEBUG = false;
    /**
     * Gates only the stack trace and error log printed when unmap fails.
     */
    public static boolean IS_DEBUG_ERROR = true;
    /**
     * Bytes mapped from the cache file per mapping; mapping this many bytes in READ_WRITE mode
     * grows the cache file to this size.
     */
    private static final int DEFAULT_CACHE_SIZE = 8 * 1024;
    /**
     * Used as the per-file limit until init replaces it with a value clamped to 1 to 30 MB.
     */
    private static final long DEFAULT_MAX_SINGLE_LOG_SIZE = 5 * 1024 * 1024;
    private static final long MB = 1024 * 1024L;
    private static final int KB = 1024;
    /**
     * Log files carry an index from 0 to 2 between the prefix and the suffix, so the log folder
     * holds at most three of them.
     */
    private final int mMaxFileNumSize = 3;
    private final String mLogFilePrefix = "xmutil_log_";
    private final String mLogFileSuffix = ".log";
    private final String mZipFileName = "xmutil.zip";
    private final String mCacheFileName = "cache.log";
    private final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault());
    private File mCacheFile;
    private File mCurrentLogFile;
    private String mLogFolderPath;
    private String mLogParentFolder;
    private String mZipFilePath;
    /**
     * Live write mapping over the cache file; flush unmaps it and sets it to null so that the next
     * write maps a fresh region.
     */
    private MappedByteBuffer mappedByteBuffer;
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile LightLog sLightLog;
    private double mSingleLogMaxSize = DEFAULT_MAX_SINGLE_LOG_SIZE;
    private static final long START_TIME_NO_CHECK = 10 * 1000L;//应用启动10s不检查
    private static final long CHECK_INTERVAL = 60 * 1000L;//60s最多校验一次是否还有剩余空间
    /**
     * Set from outside; if it is left at 0 the startup window has already passed, and the first
     * check runs at once.
     */
    public static long sApplicationStartTime;//记录App启动时间,用于应用启动10秒不检查磁盘


    private LightLog() {
    }

    /**
     * Static state read and written only inside the synchronized checkHasRemainSpace; starting at
     * 0 and true, the first call outside both windows queries the disk.
     */
    private static long sLastCheckTime;
    private static boolean mHasRemainSpace = true;

    /*
     * 检查距离上次检查时间是否超过{@link #CHECK_INTERVAL}。
     * 是的话检查剩余磁盘空间是否大于300MB，返回结果，更新检查时间。
     * 否的话直接返回上次结果
     *
     * 启动后{@link #START_TIME_NO_CHECK}毫秒内不检查空间
     */
    private synchronized boolean checkHasRemainSpace() {
        //避免启动10s内开销操作
        final long time = System.currentTimeMillis();

        // Within 60 s of the last check, or within 10 s of sApplicationStartTime, the cached
        // result is returned; before the first real check it is true, so early writes are
        // kept.
        if (Math.abs(sLastCheckTime - time) < CHECK_INTERVAL || Math.abs(time - sApplicationStartTime) <= START_TIME_NO_CHECK) {
            return mHasRemainSpace;
        }

        sLastCheckTime = time;
        // 30 * MB * 10 is 314,572,800 bytes (300 MB); calFreeSpace gives Long.MAX_VALUE when
        // storage is unmounted or the query fails, and that keeps logging on.
        mHasRemainSpace = calFreeSpace() > 30 * MB * 10;
        return mHasRemainSpace;
    }

    private long calFreeSpace() {
        // Measures the external storage root, not the log folder itself.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Long.MAX_VALUE;
        }
        final long spaceByte = queryWithStatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
        debugInfo(TAG, "calFreeSpace spaceByte: " + spaceByte);
        return spaceByte;
    }


    /**
     * 设置缓存文件目录、日志目录及单个日志文件大小上限（限制在1MB到30MB之间）
     */
    public void init(String tempCacheFile, String logFolderPath, String parentFolder, long singleLogMaxSize) {
        mLogFolderPath = logFolderPath;
        mLogParentFolder = parentFolder;
        // For example 512 KB becomes 1 MB, 50 MB becomes 30 MB and 10 MB is kept.
        if (singleLogMaxSize < MB) {
            singleLogMaxSize = MB;
        } else if (singleLogMaxSize > 30 * MB) {
            singleLogMaxSize = 30 * MB;
        }
        mSingleLogMaxSize = singleLogMaxSize;

        // The archive lives inside the same parent folder that getLogZipFile compresses.
        mZipFilePath = parentFolder + File.separator + mZipFileName;
        File file = new File(tempCacheFile, mCacheFileName);
        FileUtil.createIfNotExist(file);
        // mCacheFile changes only when the file really exists, so a failed create leaves the old
        // value, which is null on the first call.
        if (file.exists()) {
            mCacheFile = file;
        }
    }

    private MappedByteBuffer getMappedByteBuffer() {
        // A mapping with room left is reused; a full mapping, or none, leads to a new one below.
        if (mappedByteBuffer != null && mappedByteBuffer.remaining() > 0) {
            return mappedByteBuffer;
        }
        try {
            File tempCacheFile = mCacheFile;
            FileUtil.createIfNotExist(tempCacheFile);
            if (!tempCacheFile.exists()) {
                return null;
            }
            mCacheFile = tempCacheFile;

            final FileChannel channel = new RandomAccessFile(tempCacheFile, "rw").getChannel();
            try {
                // Leftover bytes, from a full mapping or an earlier run, go to the log file first;
                // flush also unmaps and nulls the old mapping, so it must run before the new
                // mapping is assigned.
                if (channel.size() > 0) {
                    flush();
                }
                // The new region starts at offset 0 of the now-truncated cache file.
                mappedByteBuffer = channel.map(FileChannel.MapMode.READ_WRITE, 0, DEFAULT_CACHE_SIZE);
            } finally {
                // Closing the channel does not invalidate the mapping; it stays usable until it is
                // unmapped or collected.
                channel.close();
            }
            if (mappedByteBuffer != null) {
                return mappedByteBuffer;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean logToSd(String msg) throws Throwable {
        if (!checkHasRemainSpace()) {
            debugInfo(TAG, "logToSd fail no more space to write");
            return false;
        }

        if (msg == null || msg.length() <= 0) {
            return false;
        }
        // Each entry is a newline, a "yyyy-MM-dd HH:mm:ss:SSS" timestamp, a tab and the message;
        // getBytes uses the platform default charset.
        msg = "\n" +
                mDateFormat.format(System.currentTimeMillis()) +
                "\t" +
                msg;
        byte[] data = msg.getBytes();
        write(data);
        return true;
    }

    /**
     * Puts the entry in one step when it fits, otherwise splits it across successive mappings.
     */
    private synchronized void write(byte[] data) {
        if (data == null || data.length <= 0) {
            return;
        }
        debugInfo(TAG, "LightLog write: " + data.length);
        try {
            MappedByteBuffer mappedByteBuffer = getMappedByteBuffer();
            if (mappedByteBuffer == null) {
                return;
            }
            int remaining = mappedByteBuffer.remaining();
            if (remaining >= data.length) {
                mappedByteBuffer.put(data);
                return;
            }

            // With 100 bytes left and a 250-byte entry: put 100, so logLength is 150 and offset is
            // 100; flush and remap to 8192 free bytes, the loop ends, then the last 150 bytes go
            // in from offset 100. A 20,000-byte entry on a fresh mapping goes in as 8192, then
            // 8192, then 3616.
            int logLength = data.length;
            int offset = 0;
            debugInfo(TAG, "LightLog write while begin, logLength: " + logLength + ", offset: " + offset + ", remaining: " + remaining);
            while (mappedByteBuffer != null && logLength > remaining && remaining > 0) {
                mappedByteBuffer.put(data, offset, remaining);
                logLength = logLength - remaining;
                offset = offset + remaining;
                flush();
                mappedByteBuffer = getMappedByteBuffer();
                // If no new mapping can be made, the loop stops on the null check and the rest of
                // the entry is dropped.
                if (mappedByteBuffer != null) {
                    remaining = mappedByteBuffer.remaining();
                }
                debugInfo(TAG, "LightLog write while logLength: " + logLength + ", offset: " + offset + ", remaining: " + remaining);
            }

            if (mappedByteBuffer != null && logLength <= remaining && logLength > 0) {
                mappedByteBuffer.put(data, offset, logLength);
            }
            debugInfo(TAG, "LightLog write while end");
        } catch (BufferOverflowException e) {
            // On overflow the cache is flushed and the whole entry is put once more into a fresh
            // mapping.
            debugInfo(TAG, "LightLog write BufferOverflowException");
            flush();
            debugInfo(TAG, "LightLog write flush end");
            ByteBuffer mappedByteBuffer = getMappedByteBuffer();
            if (mappedByteBuffer != null) {
                mappedByteBuffer.put(data);
            }
            debugInfo(TAG, "LightLog write put end");
            e.printStackTrace();
        } catch (ReadOnlyBufferException e) {
            e.printStackTrace();
        }
    }

    public static LightLog getInstance() {
        // The lock is taken only while the instance is still null.
        if (sLightLog == null) {
            synchronized (LightLog.class) {
                if (sLightLog == null) {
                    sLightLog = new LightLog();
                }
            }
        }
        return sLightLog;
    }

    /**
     * 清空原有缓存，并且保存到文件中
     */
    private synchronized void flush() {
        // Copies the full cache file length onto the end of the current log file through two
        // mappings, then truncates the cache file and discards the write mapping. With no log file
        // available it returns early and the cache keeps its bytes.
        debugInfo(TAG, "LightLog flush: ");
        if (mCacheFile == null || !mCacheFile.exists()) {
            return;
        }
        debugInfo(TAG, "LightLog flush begin");

        FileChannel cacheChannel = null;
        FileChannel logChannel = null;
        RandomAccessFile cacheFile = null;
        RandomAccessFile logFile = null;
        try {
            File cur = getCurrentLogFile();
            if (cur == null || !cur.exists()) {
                return;
            }
            debugInfo(TAG, "LightLog flush: " + cur.getPath());
            // Touching the file marks it newest, so rotation in getCurrentLogFile recycles an
            // older file.
            cur.setLastModified(System.currentTimeMillis());
            cacheFile = new RandomAccessFile(mCacheFile, "rw");
            logFile = new RandomAccessFile(cur, "rw");
            cacheChannel = cacheFile.getChannel();
            logChannel = logFile.getChannel();
            long cacheLength = cacheChannel.size();


            final long logSize = logChannel.size();
            MappedByteBuffer srcMapped = cacheChannel.map(FileChannel.MapMode.READ_WRITE, 0, cacheLength);
            // Mapping past the end in READ_WRITE mode grows the log file by cacheLength bytes, so
            // the copy appends.
            MappedByteBuffer dstMapped = logChannel.map(FileChannel.MapMode.READ_WRITE, logSize, cacheLength);
            debugInfo(TAG, "LightLog flush write: " + srcMapped.remaining() + ", " + cacheLength + ", " + dstMapped.remaining() + ", " + dstMapped.capacity());
            if (cacheLength > 0) {
                dstMapped.put(srcMapped);
            }
            unmap(srcMapped);
            unmap(dstMapped);
            // 写入log后清空cache文件
            FileWriter localFileWriter = new FileWriter(mCacheFile);
            localFileWriter.write("");
            localFileWriter.flush();
            localFileWriter.close();

            // The write mapping still covers the truncated cache; nulling it makes
            // getMappedByteBuffer map afresh.
            unmap(mappedByteBuffer);
            mappedByteBuffer = null;
        } catch (IOException e) {
            debugInfo(TAG, "LightLog flush error: ");
            e.printStackTrace();
        } finally {
            try {
                if (cacheChannel != null) {
                    cacheChannel.close();
                }
                if (logChannel != null) {
                    logChannel.close();
                }
                if (cacheFile != null) {
                    cacheFile.close();
                }
                if (logFile != null) {
                    logFile.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void unmap(MappedByteBuffer mappedByteBuffer) {
        if (mappedByteBuffer == null) {
            return;
        }
        try {
            // Releases the mapping at once through the runtime's private FileChannelImpl.unmap,
            // found by reflection; any failure is caught, and the buffer is then left to the
            // garbage collector.
            Class clazz = Class.forName("sun.nio.ch.FileChannelImpl");
            Method method = clazz.getDeclaredMethod("unmap", MappedByteBuffer.class);
            method.setAccessible(true);
            method.invoke(null, mappedByteBuffer);
        } catch (Throwable throwable) {
            if (IS_DEBUG_ERROR) {
                throwable.printStackTrace();
                Log.e("xmly", "unmap failed: ", throwable);
            }
        }
    }

    private String[] units = {"B", "KB", "MB", "GB", "TB"};

    /*
     * 将字节转换成合适的单位
     */

    private String getUnit(float b) {
        // Divides by 1024 while the value is above 1024, capped at TB: 1,572,864 becomes 1536,
        // then 1.5, printed as " 1.50 MB" with a leading space and the default locale's decimal
        // sign.
        int idx = 0;
        while (b > 1024 && idx < 4) {
            b = b / 1024;
            idx += 1;
        }

        return String.format(Locale.getDefault(), " %.2f %s", b, units[idx]);
    }

    /*
     * 计算剩余空间
     */
    private long queryWithStatFs(String path) {
        // Returns the bytes available to the app on that file system; an error yields
        // Long.MAX_VALUE, which the space check reads as enough room.
        try {
            StatFs stats = new StatFs(path);
            stats.getBlockSizeLong();
            stats.getBlockCountLong();
            return stats.getAvailableBytes();
        } catch (Exception throwable) {
            throwable.printStackTrace();
            return Long.MAX_VALUE;
        }
    }

    private void debugInfo(String tag, String info) {
        if (IS_DEBUG) {
            Log.d(tag, info);
        }
    }

    /**
     * 获取当前log文件，以确保log文件的总数不大于{@link #mMaxFileNumSize}
     */
    private File getCurrentLogFile() {
        // Returns null before init.
        if (mLogFolderPath == null) {
            return null;
        }

        // The size limit is checked only before an append, so a file can grow past it by up to one
        // cache-file length.
        if (mCurrentLogFile != null && mCurrentLogFile.exists()
                && mCurrentLogFile.length() < mSingleLogMaxSize) {
            return mCurrentLogFile;
        }

        File cur = null, deletedFile = null;
        // Scans indexes 0 to 2: the first missing file is created and used, otherwise the first
        // file under the limit; full files compete to be the oldest by last-modified time.
        for (int i = 0; i < mMaxFileNumSize; i++) {
            String fileName = mLogFilePrefix + i + mLogFileSuffix;
            File file = new File(mLogFolderPath, fileName);
            if (!file.exists()) {
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }

                try {
                    file.createNewFile();
                    cur = file;
                    break;
                } catch (IOException e) {
                    // If creation fails, the scan moves on to the next index.
                    e.printStackTrace();
                }
            } else {
                if (file.length() < mSingleLogMaxSize) {
                    cur = file;
                    break;
                }
                if (deletedFile == null || file.lastModified() < deletedFile.lastModified()) {
                    deletedFile = file;
                }
            }
        }

        // When all three are full, the oldest is deleted and recreated empty; for example, if
        // index 1 was touched least recently, xmutil_log_1.log restarts at zero bytes. If this
        // fails, cur stays null and flush keeps the cache.
        if (cur == null && deletedFile != null) {
            try {
                deletedFile.delete();
                deletedFile.createNewFile();
                cur = deletedFile;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        mCurrentLogFile = cur;
        return cur;
    }

    @Override
    public boolean delLogZipFile() {
        File zipFile = new File(mZipFilePath);
        if (zipFile.exists()) {
            return zipFile.delete();
        }
        return false;
    }

    @Override
    public File getLogZipFile() throws FileNotFoundException {
        // Returns null before init.
        if (mZipFilePath == null || mLogParentFolder == null) {
            return null;
        }

        try {
            // Deleting the old archive first means the existence check below reflects this call's
            // toZip.
            delLogZipFile();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Flushing first moves cached entries into the log files before they are compressed.
        flush();

        File zipFile = new File(mZipFilePath);
        try {
            ZipUtil.toZip(mLogParentFolder, mZipFilePath, true);
            if (!zipFile.exists()) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return zipFile;
    }

    /**
     * Writes each file ending in the log suffix as a zip entry named by its file name, copying
     * through a 1 KB buffer; nulls and other files are skipped, and closing the zip stream at the
     * end also closes outputStream.
     */
    private void toZip(File[] files, OutputStream outputStream) {
        ZipOutputStream zos = null;
        try {
            zos = new ZipOutputStream(outputStream);
            for (File file : files) {
                if (file == null || !file.getName().endsWith(mLogFileSuffix)) {
                    continue;
                }
                byte[] buf = new byte[KB];
                zos.putNextEntry(new ZipEntry(file.getName()));
                int len;
                FileInputStream in = new FileInputStream(file);
                while ((len = in.read(buf)) != -1) {
                    zos.write(buf, 0, len);
                }
                zos.closeEntry();
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (zos != null) {
                try {
                    zos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
