/*
 * Downloads one resource over HTTP into a ".temp" file beside its destination. It resumes from the
 * temp file's current length with a Range request, then renames the file into place and checks its
 * MD5 when one is set. run() executes on the executor's pool thread: it registers itself as a
 * current task, reports the start, streams the body while reporting progress, then tells the
 * executor of a pause, completion or failure, and deregisters in finally. Subclasses supply the
 * handle* callbacks, the paths and the URL. Callers can set the expected MD5 and template id
 * before submitting the task.
 */
package com.obratec.ting.android.live.common.lib.manager.anim.download;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obratec.ting.android.host.manager.record.DownloadTask;
import app.share.Md5Util;
import com.obratec.ting.android.opensdk.httputil.Config;
import com.obratec.ting.android.routeservice.service.freeflow.IFreeFlowService;
import com.obratec.ting.android.xmutil.Logger;

import freeflow.FreeFlowHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;

/**
 * liveResource 下载任务
 */
public abstract class BaseDownloadTask extends DownloadTask {

    /**
     * Error codes, each passed as both code arguments to handleDownloadError by one failure path
     * below; ERR_EXCEPTION covers any exception thrown inside run, including non-2xx responses and
     * an unparsable Content-Length.
     */
    public static final int ERR_FILE_SIZE_ERROR                      = 1;
    public static final int ERR_FILE_RENAME_ERROR                    = 2;
    public static final int ERR_FILE_NOT_EXIT                        = 3;
    public static final int ERR_FILE_MD5_MISMATCH                    = 4;
    public static final int ERR_LOCAL_FILE_LENGTH_ILLEGAL            = 5;
    public static final int ERR_NOT_FIND_CONTENT_LENGTH_IN_RESPONSE_HEADER = 6;
    public static final int ERR_EXCEPTION                            = 7;

    /**
     * Read buffer of 8 KiB; each read writes at most this many bytes to the temp file.
     */
    public static final int BUFF_SIZE = 1024 * 8;

    /**
     * Bytes already in the temp file; it is both the Range start offset and the seek position for
     * the next write, so it must match the temp file length when a request is made.
     */
    protected long mDownloaded;
    /**
     * Full file size, computed as Content-Length plus the resume offset, because a ranged reply's
     * Content-Length covers only the remaining bytes.
     */
    protected long mTotal;
    /**
     * Expected MD5 of the finished file; when empty, the check after the rename is skipped.
     */
    protected String fileMd5;
    /**
     * Only stored, returned and printed by toString here.
     */
    protected long templateId;

    /**
     * Closes the temp file, renames it to the final name and verifies its MD5. Callers set state 3
     * before calling and read mState afterwards: it stays 3 only when handleCompleteDownload ran.
     * Every failure branch here sets 4, removes the task from the executor and reports the error,
     * so the caller picks the complete or failed notification from it.
     */
    private void renameAndHandleDownloadResult(RandomAccessFile randomAccessFile, LiveResourceTaskExecutor executor) {
        try {
            // The handle is released before the file is renamed and hashed; the finally in run
            // closes it again, which has no effect on an already closed file.
            randomAccessFile.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        final File tempFile = new File(getLocalPath() + File.separator + getLocalName() + ".temp");
        if (!tempFile.exists()) {
            if (executor != null) {
                executor.removeCurrentTask(this);
            }
            mState = 4;
            handleDownloadError(new LiveDownloadException("TempFile not exists"), ERR_FILE_NOT_EXIT, ERR_FILE_NOT_EXIT);
            return;
        }
        final File dest = new File(getLocalPath() + File.separator + getLocalName());
        final boolean isSuccess = tempFile.renameTo(dest);
        if (isSuccess) {
            if (TextUtils.isEmpty(fileMd5)) {
                handleCompleteDownload();
            } else {
                // The hash is taken over the renamed file, so on a mismatch the final file is
                // deleted and no temp data remains; the next attempt starts from byte 0.
                String  localMd5 = Md5Util.getFileMd5(dest);
                boolean md5Same  = TextUtils.equals(fileMd5, localMd5);
                if (md5Same) {
                    handleCompleteDownload();
                } else {
                    dest.delete();
                    if (executor != null) {
                        executor.removeCurrentTask(this);
                    }
                    mState = 4;
                    handleDownloadError(new LiveDownloadException("File md5 mismatch"), ERR_FILE_MD5_MISMATCH, ERR_FILE_MD5_MISMATCH);
                }
            }
        } else {
            if (executor != null) {
                executor.removeCurrentTask(this);
            }
            mState = 4;
            handleDownloadError(new LiveDownloadException("Rename tempFile error"), ERR_FILE_RENAME_ERROR, ERR_FILE_RENAME_ERROR);
        }
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public long getTemplateId() {
        return templateId;
    }

    @Override
    public void run() {
        // The pool thread then carries the local name of the file being fetched, visible in logs
        // and thread dumps.
        Thread.currentThread().setName("LiveBaseDownloadTask-" + getLocalName());
        mState = 2;
        mStop = false;

        InputStream          is                   = null;
        RandomAccessFile     randomAccessFile     = null;
        LiveResourceTaskExecutor             executor             = null;
        HttpURLConnection    httpURLConnection    = null;
        try {
            executor = DownloadManager.getInstance().getExecutor();
            // Registering here lets executeTask see the task as running and skip a duplicate
            // submission; finally removes it again.
            executor.addCurrentTask(this);
            executor.notifyTaskStart(this);
            handleStartDownload();

            final File parentFile = new File(getLocalPath());
            // A plain file sitting at the directory path would block mkdirs, so it is deleted
            // first.
            if (parentFile.isFile()) {
                parentFile.delete();
            }
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            // Opens or creates the temp file without truncating it, so earlier bytes are kept for
            // resuming; "rwd" writes each content update synchronously to storage.
            randomAccessFile = new RandomAccessFile(getLocalPath() + File.separator + getLocalName() + ".temp", "rwd");
            Logger.log("LiveBaseDownloadTask 待保存文件" + randomAccessFile);
            // A refresh discards any partial data, so the request below starts at byte 0.
            if (isRefresh()) {
                randomAccessFile.setLength(0);
            }
            mDownloaded = randomAccessFile.length();
            // With no free-flow service, the config is null and the connection is opened with that
            // null config.
            final IFreeFlowService freeFlowService = FreeFlowHelper.getFreeFlowService();
            final Config config = freeFlowService != null ? freeFlowService.getFlowConfig() : null;
            httpURLConnection = FreeFlowHelper.openConnection(config, getDownloadUrl(), "GET", new IFreeFlowService.FreeFlowConnectionCallback() {
                @Override
                public void onFlowConnection(@NonNull HttpURLConnection connection) {
                    connection.setRequestProperty("Accept", "*/*");
                    // Resume request: with 300 bytes on disk the header is "bytes=300-", asking
                    // only for the rest.
                    connection.setRequestProperty("Range", String.format("bytes=%d-", mDownloaded));
                }
            });
            // A stop requested before connecting, or no connection at all, ends as a pause with
            // state 5 rather than an error.
            if (mStop || httpURLConnection == null) {
                mState = 5;
                handleStopDownload();
                executor.notifyTaskPause(this);
                return;
            }
            httpURLConnection.connect();
            // A full 200 reply means the range was not honoured, so the download restarts from zero.
            if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK && mDownloaded > 0) {
                randomAccessFile.setLength(0);
                mDownloaded = 0;
            }
            // HTTP 416 means the requested start lies past the end of the resource, so with bytes
            // on disk the temp file is taken as already complete and moved into place.
            if (httpURLConnection.getResponseCode() == 416 && mDownloaded > 0) {
                mProgress = 100;
                mState = 3;
                renameAndHandleDownloadResult(randomAccessFile, executor);
                if (mState == 3) {
                    executor.notifyTaskComplete(this);
                } else {
                    executor.notifyTaskFailed(this);
                }
                return;
            }
            final int responseCode = httpURLConnection.getResponseCode();
            // Any other status outside 2xx becomes an IOException and so an ERR_EXCEPTION failure
            // in the catch below; a 416 with no local data also ends up here.
            if (responseCode < 200 || responseCode >= 300) {
                throw new IOException("Unexpected response code " + responseCode);
            }
            // Without Content-Length the total cannot be computed, so the task fails with code 6
            // before streaming.
            String contentLengthField = httpURLConnection.getHeaderField("Content-Length");
            if (TextUtils.isEmpty(contentLengthField)) {
                mState = 4;
                executor.removeCurrentTask(this);
                handleDownloadError(new LiveDownloadException("Not find Content-Length filed in http response header"),
                        ERR_NOT_FIND_CONTENT_LENGTH_IN_RESPONSE_HEADER, ERR_NOT_FIND_CONTENT_LENGTH_IN_RESPONSE_HEADER);
                executor.notifyTaskFailed(this);
                return;
            }
            final long length = Long.parseLong(contentLengthField);
            // A non-positive body length with data already on disk is treated as a finished
            // download.
            if (length <= 0 && randomAccessFile.length() > 0) {
                mProgress = 100;
                mState = 3;
                renameAndHandleDownloadResult(randomAccessFile, executor);
                if (mState == 3) {
                    executor.notifyTaskComplete(this);
                } else {
                    executor.notifyTaskFailed(this);
                }
                return;
            }
            // Nothing to receive and nothing on disk is a failure with code 5.
            if (length <= 0 && randomAccessFile.length() == 0) {
                mState = 4;
                executor.removeCurrentTask(this);
                handleDownloadError(new LiveDownloadException("Local file length illegal, length = " + randomAccessFile.length()),
                        ERR_LOCAL_FILE_LENGTH_ILLEGAL, ERR_LOCAL_FILE_LENGTH_ILLEGAL);
                executor.notifyTaskFailed(this);
                return;
            }
            // Example: 300 bytes resumed and a Content-Length of 700 give an mTotal of 1000; after
            // a 200 reply has reset mDownloaded to 0, it is just the Content-Length.
            mTotal = length + mDownloaded;
            int    len;
            byte[] buff               = new byte[BUFF_SIZE];

            //回报进度
            long lastProgressUpdateSize = 0;
            // Listeners are notified about every 2% of the total: for 1,000,000 bytes the step is
            // 20,000, about 50 updates; below 50 bytes the step is 0 and every read notifies.
            // handleUpdateDownload still gets every read.
            long progressDiff =  (long) (mTotal  * 0.02f);

            is = httpURLConnection.getInputStream();
            final InputStream in = is;
            // mStop is checked before each read, so a stop takes effect after the current chunk is
            // written.
            while (!mStop && (len = in.read(buff)) > 0) {
                // Writes go to offset mDownloaded, which equals the resume position on the first
                // read and then advances by each chunk.
                randomAccessFile.seek(mDownloaded);
                randomAccessFile.write(buff, 0, len);
                mDownloaded += len;
                // Integer percentage: 250 of 1000 bytes gives 25.
                mProgress = (int) ((float) (mDownloaded * 100) / (float) mTotal);
                handleUpdateDownload(mDownloaded, mTotal);
                if (mDownloaded - lastProgressUpdateSize >= progressDiff) {
                    executor.notifyTaskUpdate(this);
                    lastProgressUpdateSize = mDownloaded;
                }
            }
            // A stop that left the file short is a pause with state 5, and the temp file is kept
            // for resuming; an exact byte count goes on to rename and verify.
            if (mStop && mDownloaded != mTotal) {
                mState = 5;
                handleStopDownload();
                executor.notifyTaskPause(this);
            } else if (mDownloaded == mTotal) {
                mProgress = 100;
                mState = 3;
                renameAndHandleDownloadResult(randomAccessFile, executor);
                if (mState == 3) {
                    executor.notifyTaskComplete(this);
                } else {
                    executor.notifyTaskFailed(this);
                }
            } else {
                // The stream ended with a byte count other than mTotal, so the task fails with
                // code 1 and the temp file is left as it is.
                mState = 4;
                executor.removeCurrentTask(this);
                handleDownloadError(new LiveDownloadException("download file size mismatch total file size"), ERR_FILE_SIZE_ERROR, ERR_FILE_SIZE_ERROR);
                executor.notifyTaskFailed(this);
            }
        } catch (Exception e) {
            // Any exception fails the task with code 7, including non-2xx statuses, a bad
            // Content-Length and IO errors; the null checks cover a failure before an executor was
            // obtained.
            e.printStackTrace();
            mState = 4;
            if (executor != null) {
                executor.removeCurrentTask(this);
            }
            handleDownloadError(e, ERR_EXCEPTION, ERR_EXCEPTION);
            if (executor != null) {
                executor.notifyTaskFailed(this);
            }
        } finally {
            // Cleanup runs on every exit, including the early returns above; removing the current
            // task again is harmless after an earlier removal.
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            if (executor != null) {
                executor.removeCurrentTask(this);
            }
        }
    }

    /**
     * Set before the task runs, because run reads it only once the download finishes.
     */
    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public void setTemplateId(long templateId) {
        this.templateId = templateId;
    }

    /**
     * Used by the manager's listener logging.
     */
    @Override
    public String toString() {
        return "LiveBaseDownloadTask{" +
                "mTotal=" + mTotal +
                ", fileMd5='" + fileMd5 + '\'' +
                ", templateId=" + templateId +
                '}';
    }
}
