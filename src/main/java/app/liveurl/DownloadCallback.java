/*
 * Callback contract for reporting download progress, success and failure.
 */
package app.liveurl;

public interface DownloadCallback {

    void onProgress(int progress);

    void onSuccess();

    void onFailure();

}
