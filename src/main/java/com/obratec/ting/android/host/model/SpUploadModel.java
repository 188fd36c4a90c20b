/*
 * Report model that nests file entries, each with per-entry key/value records, under overall
 * totals. All fields are public and mutable, lists stay null until assigned, and @Keep preserves
 * all three classes under code shrinking.
 */
package com.obratec.ting.android.host.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class SpUploadModel {

    public long costTime;
    /**
     * 总sp文件大小
     */
    public long totalSpSize;
    /**
     * 最大的单个sp文件大小
     */
    public long maxSize;
    /**
     * 最大的key或value的大小
     */
    public long maxKeyOrValueSize;
    /**
     * 上传类型
     */
    public int type;

    public List<SpFileModel> fileModel;

    @Keep
    public static class SpFileModel {
        /**
         * sp文件总大小
         */
        public long totalSize;

        /**
         * 文件路径
         */
        public String path;

        public List<SpSingleModel> singleModel;
    }

    @Keep
    public static class SpSingleModel {

        /**
         * Numbers default to 0 and strings to null until filled.
         */
        public String singleFilePath;
        /**
         * 大小
         */
        public int keySize;

        public int valSize;
        /**
         * key
         */
        public String spKey;

        /**
         * value
         */
        public String spVal;

    }
}
