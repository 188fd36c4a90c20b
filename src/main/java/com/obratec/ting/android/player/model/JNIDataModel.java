/*
 * Carries a file path and size, a byte buffer with its used length, and a status code as public
 * mutable fields; the three-argument constructor leaves filePath null and fileSize 0.
 */
package com.obratec.ting.android.player.model;

public class JNIDataModel {

    public String filePath;
    public long fileSize = 0;
    public byte[] buf;
    public int bufSize = 0;
    public int status;

    public JNIDataModel(String filePath, long fileSize, byte[] buf, int bufSize, int status) {
        this.filePath = filePath;
        this.fileSize = fileSize;
        this.buf = buf;
        this.bufSize = bufSize;
        this.status = status;
    }

    public JNIDataModel(byte[] buf, int bufSize, int status) {
        this.buf = buf;
        this.bufSize = bufSize;
        this.status = status;
    }


    public JNIDataModel() {
    }
}
