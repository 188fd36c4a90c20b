/*
 * Callbacks a download reports through: start, progress with total size, status changes, and error
 * or completion carrying AbUrls.
 */
package app.download2;

import download.AbUrls;

import tech.renlefen.gip.core.PkgDownloadStatus;

public interface DownloadListener2 {
    void onStart();

    void onProgress(long progress, long size);

    void onError(int status, String errorMsg, AbUrls abUrls);

    void onStatusChange(long langId, long status, PkgDownloadStatus pkgDownloadStatus);

    void onComplete(String path, AbUrls abUrls);
}
