package com.obratec.ting.android.upload.model;

import java.io.File;

/**
 * Progress of a block upload, saved so an interrupted upload can resume: the upload token, the
 * contexts the server returned per block, the offset reached, the file size, the time it was
 * last saved and the server that holds the blocks. Stored as JSON by Gson.
 */
public class UploadFileRecord {
    private TokenResponse tokenResponse;
    private String[] contexts;
    private long modifyTime;
    private long offset;
    private long size;
    private String serverIp;

    public UploadFileRecord(File file) {
        if (file != null) {
            this.size = file.length();
        }
        this.modifyTime = System.currentTimeMillis();
    }

    public TokenResponse getTokenResponse() {
        return tokenResponse;
    }

    public void setTokenResponse(TokenResponse tokenResponse) {
        this.tokenResponse = tokenResponse;
    }

    public String[] getContexts() {
        return contexts;
    }

    public void setContexts(String[] contexts) {
        this.contexts = contexts;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getServerIp() {
        return serverIp;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }
}
