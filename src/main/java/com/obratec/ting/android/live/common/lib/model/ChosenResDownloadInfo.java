/*
 * Records which resource variant was chosen for download, along with its download URL and MD5. The
 * code field is limited at source level to the DownloadChoiceCode constants, and @Keep keeps the
 * class from being removed or renamed by code shrinking.
 */
package com.obratec.ting.android.live.common.lib.model;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Keep
public class ChosenResDownloadInfo {

    /**
     * With FILE_EXIST (0) nothing needs downloading, and ERROR (-1) marks a failed choice. In
     * these cases downloadUrl may be null.
     */
    @DownloadChoiceCode
    public int code;
    @Nullable
    public String downloadUrl;
    public String md5;

    public ChosenResDownloadInfo(@DownloadChoiceCode int code, @Nullable String downloadUrl, String md5) {
        this.code = code;
        this.downloadUrl = downloadUrl;
        this.md5 = md5;
    }

    @NonNull
    @Override
    public String toString() {
        return "LiveTemplateResDownloadInfo{" +
                "code=" + code +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", md5='" + md5 + '\'' +
                '}';
    }

    /**
     * SOURCE retention means the constraint is checked only by lint. At runtime any int is
     * accepted.
     */
    @IntDef({DownloadChoiceCode.FILE_EXIST,
            DownloadChoiceCode.CHOOSE_H264_MP4,
            DownloadChoiceCode.CHOOSE_H265_MP4,
            DownloadChoiceCode.CHOOSE_SVGA,
            DownloadChoiceCode.CHOOSE_EVA,
            DownloadChoiceCode.ERROR
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface DownloadChoiceCode {
        /**
         * 不需要下载
         */
        int FILE_EXIST = 0;
        /**
         * 选择使用 .h264 的 .mp4 格式
         */
        int CHOOSE_H264_MP4 = 1;
        /**
         * 选择使用 .h265 的 .mp4 格式
         */
        int CHOOSE_H265_MP4 = 2;
        /**
         * 选择使用 .svga 格式的资源
         */
        int CHOOSE_SVGA = 3;
        /**
         * 选择使用 .eva 格式的资源
         */
        int CHOOSE_EVA = 4;
        /**
         * 选择出错
         */
        int ERROR = -1;
    }
}
