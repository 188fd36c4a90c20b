/*
 * Holds log-storage settings, filled by the nested Builder. The Builder starts from defaults (20
 * MB per file, 3 files, 7 days, 300 MB minimum free space, debug and storage off) and converts its
 * day and megabyte inputs to milliseconds and bytes before build passes them to the constructor.
 */
package com.obratec.ting.android.xmutil.logkeep;

public class LogConfig {

    /**
     * 300 MB in bytes; 314572800 fits in int arithmetic before it is widened to long.
     */
    public final static long DEFAULT_MIN_SDCARD_SIZE = 300 * 1024 * 1024;
    private static final long M = 1024L * 1024L;
    /**
     * One day in milliseconds, used to convert day counts.
     */
    private static final long DAYS = 1000L * 60L * 60L * 24L;
    private static final long DEFAULT_DAY = 7 * DAYS;
    private static final long DEFAULT_FILE_SIZE = 20 * M;

    private String mCacheFolderPath;
    private long mMaxFileLength;
    private int mMaxFileSize;
    private long mMaxDay;
    private long mMinSdCardLength;
    private boolean isDebug;
    private boolean enable;

    /**
     * Stores values as given without range checks; when built through Builder, lengths are in
     * bytes and maxday is in milliseconds.
     */
    public LogConfig(String cacheFolderPath, long maxFileLength, int maxFileSize, long maxday, long minSdCardLength, boolean isDebug, boolean enable) {
        mCacheFolderPath = cacheFolderPath;
        mMaxFileLength = maxFileLength;
        mMaxFileSize = maxFileSize;
        mMaxDay = maxday;
        mMinSdCardLength = minSdCardLength;
        this.isDebug = isDebug;
        this.enable = enable;
    }

    public String getCacheFolderPath() {
        return mCacheFolderPath;
    }

    public long getMaxDay() {
        return mMaxDay;
    }

    public long getMaxFileLength() {
        return mMaxFileLength;
    }

    public int getMaxFileSize() {
        return mMaxFileSize;
    }

    public long getMinSdCardLength() {
        return mMinSdCardLength;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public boolean isEnable() {
        return enable;
    }


    public static final class Builder {
        String mCacheFolderPath = null;
        //每个日志最大的长度
        long mMaxFileLength = DEFAULT_FILE_SIZE;
        //最大的日志个数
        int mMaxFileSize = 3;
        //最大的保留天数
        long mMaxDay = DEFAULT_DAY;
        //SD 卡最小空间
        long mMinSdCardLength = DEFAULT_MIN_SDCARD_SIZE;
        //是否开启Debug
        boolean isDebug = false;
        //日志存储开关
        boolean enable = false;

        public LogConfig build() {
            return new LogConfig(mCacheFolderPath, mMaxFileLength, mMaxFileSize, mMaxDay, mMinSdCardLength, isDebug, enable);
        }

        public Builder setCacheFolder(String folderPath) {
            mCacheFolderPath = folderPath;
            return this;
        }

        public Builder setDebug(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }

        public Builder setEnable(boolean enable) {
            this.enable = enable;
            return this;
        }

        /**
         * Takes whole days: setMaxDay(3) stores 3 * 86400000 = 259200000 ms.
         */
        public Builder setMaxDay(long maxDay) {
            mMaxDay = maxDay * DAYS;
            return this;
        }

        /**
         * Takes megabytes: setMaxFileLength(10) stores 10485760 bytes.
         */
        public Builder setMaxFileLength(long maxFileLength) {
            mMaxFileLength = maxFileLength * M;
            return this;
        }

        public Builder setMaxFileSize(int maxFileSize) {
            mMaxFileSize = maxFileSize;
            return this;
        }

        /**
         * Unlike the other size setter, this stores the value unconverted, in bytes.
         */
        public Builder setMinSdCardLength(long minSdCardLength) {
            mMinSdCardLength = minSdCardLength;
            return this;
        }


    }
}
