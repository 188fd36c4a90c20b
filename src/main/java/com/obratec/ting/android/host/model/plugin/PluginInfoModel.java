/*
 * Describes one downloadable plugin or patch file: where to fetch it and how to verify it, what it
 * depends on, whether and where it was merged, under which network conditions it updates, and
 * which component versions are discarded. It is a plain mutable bean; beyond accessors,
 * discardComposContain answers whether a version is on the discard list and toString dumps every
 * field for logging.
 */
package com.obratec.ting.android.host.model.plugin;

import android.text.TextUtils;

import com.obratec.ting.android.host.util.common.CommonUtils;

import java.util.List;

/**
 * 插件信息
 */
public class PluginInfoModel {

    /**
     * Candidate values for the status field; this class stores status as a plain int and checks
     * none of them, so any value may be set.
     */
    public static final int STATUS_INIT        = 1;
    public static final int STATUS_ON          = 2;
    public static final int STATUS_DISCARD     = 3;
    public static final int STATUS_PLUGIN_DISCARD = 6;

    /**
     * plugin名称
     */
    private String bundleName;
    /**
     * 文件md5
     */
    private String fileMd5;
    /**
     * 文件名
     */
    private String fileName;
    /**
     * 文件下载地址
     */
    private String fileUrl;

    /**
     * 文件版本号
     */
    private String fileVersion;
    /**
     * plugin id
     */
    private long id;
    /**
     * 补丁属性id
     */
    private long patchPropId;
    /**
     * true 强制更新;false 非强制更新
     */
    private boolean forceUpdate;
    /**
     * 补丁属性名
     */
    private String patchPropName;
    /**
     * 降级下载地址
     */
    private String degradeUrl;
    /**
     * 文件类型
     */
    private int fileType;
    /**
     * 依赖的补丁属性id
     */
    private long refPatchPropId;
    /**
     * 依赖的补丁id
     */
    private long refPatchId;
    /**
     * 是否已合并
     */
    private boolean hasMerge;

    /**
     * 合并后的文件路径
     */
    private String mergeFilePath;

    /**
     * 合并后的文件大小
     */
    private long mergeFileLength;

    /**
     * 是否在wifi下自动更新
     */
    private boolean wifi;
    /**
     * 是否在移动网络下自动更新
     */
    private boolean mobileTraffic;
    /**
     * 补丁文件大小
     */
    private long size;
    /**
     * 门限值
     */
    private long threshold;
    /**
     * 补丁状态
     * 1 初始化  2上线  3下线
     */
    private int status;
    /**
     * 废弃的组件列表
     */
    private List<DiscardCompo> discardCompos;


    public String getBundleName() {
        return bundleName;
    }

    public void setBundleName(String bundleName) {
        this.bundleName = bundleName;
    }

    public boolean isWifi() {
        return wifi;
    }

    public void setWifi(boolean wifi) {
        this.wifi = wifi;
    }

    public boolean isMobileTraffic() {
        return mobileTraffic;
    }

    public void setMobileTraffic(boolean mobileTraffic) {
        this.mobileTraffic = mobileTraffic;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getThreshold() {
        return threshold;
    }

    /**
     * Also written in bulk by PluginAndPatchModel.setThreshold for every entry of its plugin list,
     * overwriting a value set here.
     */
    public void setThreshold(long threshold) {
        this.threshold = threshold;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMergeFilePath() {
        return mergeFilePath;
    }

    public void setMergeFilePath(String mergeFilePath) {
        this.mergeFilePath = mergeFilePath;
    }

    public long getMergeFileLength() {
        return mergeFileLength;
    }

    public void setMergeFileLength(long mergeFileLength) {
        this.mergeFileLength = mergeFileLength;
    }

    /**
     * hasMerge, mergeFilePath and mergeFileLength are stored independently; nothing here ties them
     * together, so a true flag may sit beside a null path.
     */
    public boolean isHasMerge() {
        return hasMerge;
    }

    public void setHasMerge(boolean hasMerge) {
        this.hasMerge = hasMerge;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileVersion() {
        return fileVersion;
    }

    public void setFileVersion(String fileVersion) {
        this.fileVersion = fileVersion;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getPatchPropId() {
        return patchPropId;
    }

    public void setPatchPropId(long patchPropId) {
        this.patchPropId = patchPropId;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getPatchPropName() {
        return patchPropName;
    }

    public void setPatchPropName(String patchPropName) {
        this.patchPropName = patchPropName;
    }

    public String getDegradeUrl() {
        return degradeUrl;
    }

    public void setDegradeUrl(String degradeUrl) {
        this.degradeUrl = degradeUrl;
    }

    /**
     * A bare int with no constants in this class; the value passes through unchecked.
     */
    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    /**
     * refPatchPropId and refPatchId hold the property and patch this one depends on; as plain
     * longs they read 0 when never set.
     */
    public long getRefPatchPropId() {
        return refPatchPropId;
    }

    public void setRefPatchPropId(long refPatchPropId) {
        this.refPatchPropId = refPatchPropId;
    }

    public long getRefPatchId() {
        return refPatchId;
    }

    public void setRefPatchId(long refPatchId) {
        this.refPatchId = refPatchId;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by discardComposContain.
     */
    public List<DiscardCompo> getDiscardCompos() {
        return discardCompos;
    }

    /**
     * Keeps the caller's list reference; a null list makes discardComposContain return false.
     */
    public void setDiscardCompos(List<DiscardCompo> discardCompos) {
        this.discardCompos = discardCompos;
    }

    /**
     * Linear scan that answers true on the first entry whose version equals the argument exactly.
     * Example: entries with versions "1.2" and "1.3" give true for "1.3" but false for "1.3.0" or
     * " 1.3", since no trimming or prefix matching is done.
     */
    public boolean discardComposContain(String version){
        // Early false when the list check reports empty or the version is null or zero-length per
        // TextUtils.isEmpty, so the loop never calls equals on a null version.
        if(CommonUtils.isCollectionEmpty(discardCompos) || TextUtils.isEmpty(version)){
            return false;
        }
        for (DiscardCompo discardCompo : discardCompos) {
            // Null entries are skipped; calling equals on the argument means an entry with a null
            // version simply does not match.
            if(discardCompo != null && version.equals(discardCompo.getVersion())){
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        // Strings are quoted, numbers and flags are not; discardCompos is rendered through the
        // list's own toString, so its entries appear as their toString output, or null when unset.
        return "PluginInfoModel{" +
                "bundleName='" + bundleName + '\'' +
                ", fileMd5='" + fileMd5 + '\'' +
                ", fileName='" + fileName + '\'' +
                ", fileUrl='" + fileUrl + '\'' +
                ", fileVersion='" + fileVersion + '\'' +
                ", id=" + id +
                ", patchPropId=" + patchPropId +
                ", forceUpdate=" + forceUpdate +
                ", patchPropName='" + patchPropName + '\'' +
                ", degradeUrl='" + degradeUrl + '\'' +
                ", fileType=" + fileType +
                ", refPatchPropId=" + refPatchPropId +
                ", refPatchId=" + refPatchId +
                ", hasMerge=" + hasMerge +
                ", mergeFilePath='" + mergeFilePath + '\'' +
                ", mergeFileLength=" + mergeFileLength +
                ", wifi=" + wifi +
                ", mobileTraffic=" + mobileTraffic +
                ", size=" + size +
                ", threshold=" + threshold +
                ", status=" + status +
                ", discardCompos=" + discardCompos +
                '}';
    }
}
