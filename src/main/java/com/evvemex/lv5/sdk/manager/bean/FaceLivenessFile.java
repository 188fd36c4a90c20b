/*
 * Describes one captured file by its local path, its file type, its action type and whether it
 * came from screen recording. Every field can be changed later through its setter, and nothing
 * here checks a path or a type string.
 */
package com.evvemex.lv5.sdk.manager.bean;

/**
 * 活体文件实体
 */
public class FaceLivenessFile {

    /**
     * 本地文件地址
     */
    private String path;
    /**
     * 文件类型
     */
    private String fileType;
    /**
     * 动作类型
     */
    private String actionType;
    /**
     * Stays false unless it is set through the four-argument constructor or through
     * setScreenRecord.
     */
    private boolean isScreenRecord;

    /**
     * The three-argument form passes isScreenRecord as false to the full constructor, so a file
     * built this way is not marked as a screen recording.
     */
    public FaceLivenessFile(String path, String fileType, String actionType) {
        this(path, fileType, actionType, false);
    }

    public String getActionType() {
        return actionType;
    }

    public String getFileType() {
        return fileType;
    }

    public String getPath() {
        return path;
    }

    public boolean isScreenRecord() {
        return isScreenRecord;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setScreenRecord(boolean isScreenRecord) {
        this.isScreenRecord = isScreenRecord;
    }

    /**
     * Stores each argument exactly as given; any of the three strings may be null.
     */
    public FaceLivenessFile(String path, String fileType, String actionType, boolean isScreenRecord) {
        this.path = path;
        this.fileType = fileType;
        this.actionType = actionType;
        this.isScreenRecord = isScreenRecord;
    }
}
