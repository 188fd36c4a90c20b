/*
 * Downloads a URL over HTTP into getLocalPath()/getLocalName().temp, resuming from whatever the
 * temp file already holds by sending a Range header from its length. When the byte count reaches
 * the expected total, the temp file is renamed to the final name. The task registers itself with
 * the DownloadManager singleton's executor as running and reports each outcome to it. The finally
 * block closes the file, stream and connection and unregisters the task on every path.
 */
package com.obratec.ting.android.host.manager.record;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obratec.ting.android.opensdk.httputil.Config;
import com.obratec.ting.android.routeservice.service.freeflow.IFreeFlowService;
import com.obratec.ting.android.xmutil.Logger;

import freeflow.FreeFlowHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;

public abstract class HttpDownloadTask extends DownloadTask {
    /**
     * Bytes already in the temp file. This is also the offset of the next write and the start of
     * the Range request.
     */
    protected long downloadedBytes;
    /**
     * Full file size: resume offset plus the server's Content-Length.
     */
    protected long totalBytes;

    /**
     * Error code 3 means the temp file is missing and 2 means the rename failed. The file is
     * closed again in run's finally, which has no effect on an already closed RandomAccessFile.
     */
    private void finalizeDownload(RandomAccessFile file) {
        try {
            file.close();
        }catch(IOException ex) {
            ex.printStackTrace();
        }
        File tmpFile = new File(this.getLocalPath() + File.separator + this.getLocalName() + ".temp");
        if(!tmpFile.exists()) {
            this.handleDownloadError(null, 0, 3);
        }else {
            if(tmpFile.renameTo(new File(this.getLocalPath() + File.separator + this.getLocalName()))) {
                this.handleCompleteDownload();
                return;
            }
            this.handleDownloadError(null, 0, 2);
        }
    }

    @Override
    public void run() {
        Thread.currentThread().setName("BaseDownloadTask-" + this.getLocalName());
        DownloadExecutor executor = null;
        // Clearing mStop here means only stop() calls made after this line end the download.
        this.mState = STATE_RUNNING;
        this.mStop = false;
        HttpURLConnection conn = null;
        InputStream is = null;
        RandomAccessFile file = null;
        try {
            executor = DownloadManager.getInstance().getExecutor();
            executor.addRunningTask(this);
            executor.notifyTaskWaiting(this);
            this.handleStartDownload();
            // getLocalPath() is treated as a directory. A regular file at that path is deleted so
            // the directory can be created.
            File tmpFile = new File(this.getLocalPath());
            if(tmpFile.isFile()) {
                tmpFile.delete();
            }
            if(!tmpFile.exists()) {
                tmpFile.mkdirs();
            }
            // "rwd" mode writes each change to the file's content through to storage
            // synchronously.
            file = new RandomAccessFile(this.getLocalPath() + File.separator + this.getLocalName() + ".temp", "rwd");
            Logger.log("BaseDownloadTask 待保存文件" + file);
            // A refresh truncates the temp file, so the download starts from zero.
            if(this.isRefresh()) {
                file.setLength(0L);
            }
            // Example: 3000 bytes already on disk gives a Range of "bytes=3000-".
            this.downloadedBytes = file.length();
            IFreeFlowService freeFlowService = FreeFlowHelper.getFreeFlowService();
            conn = FreeFlowHelper.openConnection(freeFlowService != null ? freeFlowService.getFlowConfig() : null, this.getDownloadUrl(), "GET", new IFreeFlowService.FreeFlowConnectionCallback() {

                @Override
                public void onFlowConnection(@NonNull HttpURLConnection conn) {
                    conn.setRequestProperty("Accept", "*/*");
                    conn.setRequestProperty("Range", String.format("bytes=%d-", HttpDownloadTask.this.downloadedBytes));
                }
            });

            // A stop request or a null connection ends the task as stopped before any request is
            // sent.
            if(this.mStop || conn == null) {
                this.mState = STATE_STOPPED;
                this.handleStopDownload();
                executor.notifyTaskStarted(this);
                return;
            }
            conn.connect();
            int res = conn.getResponseCode();
            // A full 200 reply means the range was not honoured, so the download restarts from zero.
            if(res == HttpURLConnection.HTTP_OK && this.downloadedBytes > 0) {
                file.setLength(0L);
                this.downloadedBytes = 0;
            }
            // 416 with data already on disk: the requested range is past the end, so the file is complete
            if(res == 416) {
                // A 416 with nothing on disk falls through to the Content-Length handling below.
                if(this.downloadedBytes > 0) {
                    this.mProgress = 100;
                    this.mState = STATE_COMPLETED;
                    this.finalizeDownload(file);
                    executor.notifyTaskUpdated(this);
                    return;
                }
            }
            String len = conn.getHeaderField("Content-Length");
            long totalBytes;
            // A missing Content-Length is treated as failure code 0.
            if(!TextUtils.isEmpty(len)) {
                totalBytes = Long.parseLong(len);
            }
            else {
                this.mState = STATE_FAILED;
                this.handleDownloadError(null, 0, 0);
                executor.notifyTaskCancelled(this);
                return;
            }
            // A non-positive length counts as complete only when the temp file already has data;
            // otherwise the next check fails the task.
            if(totalBytes <= 0L) {
                if(file.length() > 0L) {
                    this.mProgress = 100;
                    this.mState = STATE_COMPLETED;
                    this.finalizeDownload(file);
                    executor.notifyTaskUpdated(this);
                    return;
                }
                if(totalBytes <= 0L && file.length() == 0L) {
                    this.mState = STATE_FAILED;
                    this.handleDownloadError(null, 0, 0);
                    executor.notifyTaskCancelled(this);
                    return;
                }
            }
            // Example: 3000 bytes on disk and a Content-Length of 7000 give totalBytes 10000.
            this.totalBytes = this.downloadedBytes + totalBytes;
            // The step is 2% of the total, so 10000 bytes gives 200. Totals under 50 bytes give a
            // step of 0, so the executor is notified after every read.
            long step = (long)(((float)this.totalBytes) * 0.02f);
            int read = 0;
            byte[] buffer = new byte[8192];
            is = conn.getInputStream();
            long totalUpdateThreshold = 0;

            while(!this.mStop && (read = is.read(buffer)) > 0) {
                // Seeking before each write keeps writes at downloadedBytes even after truncation
                // or a restart from zero.
                file.seek(this.downloadedBytes);
                file.write(buffer, 0, read);
                this.downloadedBytes += read;
                // Computed in float, so 5000 of 10000 bytes gives 50.
                this.mProgress = (int)(((float)(this.downloadedBytes * 100L)) / ((float)this.totalBytes));
                this.handleUpdateDownload(this.downloadedBytes, this.totalBytes);
                // The executor is notified only after at least step bytes have arrived since the
                // last notification.
                if(this.downloadedBytes - totalUpdateThreshold >= step) {
                    executor.notifyTaskFinished(this);
                    totalUpdateThreshold = this.downloadedBytes;
                }
            }

            // A stop leaves the partial temp file in place, so a later run resumes from its
            // length.
            if(this.mStop && this.downloadedBytes != this.totalBytes) {
                this.mState = STATE_STOPPED;
                this.handleStopDownload();
                executor.notifyTaskStarted(this);
                return;
            }
            if(this.downloadedBytes == this.totalBytes) {
                this.mProgress = 100;
                this.mState = STATE_COMPLETED;
                this.finalizeDownload(file);
                executor.notifyTaskUpdated(this);
                return;
            }
            // The stream ended before totalBytes were received, which is reported as error type 1.
            this.mState = STATE_FAILED;
            this.handleDownloadError(null, 1, 0);
            executor.notifyTaskCancelled(this);
            return;
        }
        catch(Exception e) {
            e.printStackTrace();
            // executor stays null only if fetching it from DownloadManager threw, and then no
            // cancellation is reported.
            this.mState = STATE_FAILED;
            this.handleDownloadError(e, 0, 0);
            if(executor == null) {
                return;
            }
            executor.notifyTaskCancelled(this);
            return;
        }
        finally {
            // Runs after every return above as well, so the task is always removed from the
            // executor's running set.
            if(file != null) {
                try {
                    file.close();
                }
                catch(IOException ex) {
                    ex.printStackTrace();
                }
            }
            if(is != null) {
                try {
                    is.close();
                }
                catch(IOException ex2) {
                    ex2.printStackTrace();
                }
            }
            if(conn != null) {
                conn.disconnect();
            }
            if(executor != null) {
                executor.removeRunningTask(this);
            }
        }
    }
}
