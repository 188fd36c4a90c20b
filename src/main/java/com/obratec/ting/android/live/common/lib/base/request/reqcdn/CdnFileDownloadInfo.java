/*
 * Plain holder of a CDN file's download data: address, MD5 of the file and of the unpacked
 * package, package and file names, and size. @Keep keeps shrinking tools from removing or renaming
 * the class and its fields.
 */
package com.obratec.ting.android.live.common.lib.base.request.reqcdn;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * @description: cdn文件升级信息
 */
@Keep
public class CdnFileDownloadInfo {

    // 文件下载地址
    public String address;
    // 文件Md5值
    public String fileMd5;
    // 解压包的Md5值
    public String unpackMd5;
    // 解压包名
    public String unpackName;
    // 文件名
    public String fileName;
    // 文件大小
    public String fileSize;


    @NonNull
    @Override
    public String toString() {
        // Every field is wrapped in quotes, so a null field prints as 'null'. fileSize is a
        // String, so it appears exactly as stored.
        return "CdnFileDownloadInfo{" +
                "address='" + address + '\'' +
                ", fileMd5='" + fileMd5 + '\'' +
                ", unpackMd5='" + unpackMd5 + '\'' +
                ", unpackName='" + unpackName + '\'' +
                ", fileName='" + fileName + '\'' +
                ", fileSize='" + fileSize + '\'' +
                '}';
    }
}
