/*
 * Holds an upload callback's result: the file id, a bitrate and a ProcessResult with duration and
 * bitrate. All three use plain getters and setters without checks.
 */
package com.obratec.ting.android.upload.model;

public class CallbackData {

    private long fileId;
    private int bitTrate;
    private ProcessResult processResult;

    public int getBitTrate() {
        return bitTrate;
    }

    public void setBitTrate(int bitTrate) {
        this.bitTrate = bitTrate;
    }

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public ProcessResult getProcessResult() {
        return processResult;
    }

    public void setProcessResult(ProcessResult processResult) {
        this.processResult = processResult;
    }
}
