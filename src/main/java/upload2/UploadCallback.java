/*
 * Reports upload progress as bytes uploaded out of total, then success or an error.
 */
package upload2;

public interface UploadCallback {

    void onProgress(long uploaded, long total);

    void onError(int code, String msg);
    void onSuccess();
}
