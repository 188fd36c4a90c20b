/*
 * Mutable record for one web resource entry, holding a file path, a match condition, an md5 value,
 * a MIME type and an operation code. The constructor sets every field except fullFilePath, which
 * stays null until setFullFilePath is called.
 */
package com.obratec.ting.android.hybrid.intercept.model;

public class WebResource {

    /**
     * Codes for op; neither the constructor nor setOp checks a value against these two, so any int
     * is stored.
     */
    public static final int OP_DELETE = 0;
    public static final int OP_ADD = 1;

    /**
     * These fields are package-private, so classes in this package can read or write them without
     * the accessors.
     */
    String filePath;
    String matchCond;
    String md5;
    String mimeType;
    String fullFilePath;
    int op;

    public WebResource(String filePath, String matchCond, String md5, String mimeType, int op) {
        this.filePath = filePath;
        this.matchCond = matchCond;
        this.md5 = md5;
        this.mimeType = mimeType;
        this.op = op;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public String getMatchCond() {
        return matchCond;
    }

    public void setMatchCond(String matchCond) {
        this.matchCond = matchCond;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getFullFilePath() {
        return fullFilePath;
    }

    public void setFullFilePath(String fullFilePath) {
        this.fullFilePath = fullFilePath;
    }
}
