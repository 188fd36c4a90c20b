/*
 * Downloads one URL into a local file, resuming from whatever bytes the file already holds, and
 * reports to a DownloadListener2. run() does the work on the calling thread. It registers with the
 * DownloadManager executor, requests the missing byte range and writes each chunk at the current
 * offset. It then ends on a stop, completion or error path. handleDownloadError reruns the whole
 * download up to five times, two seconds apart. The finally block closes resources and removes the
 * task from the executor on every path.
 */
package app.liveurl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obratec.ting.android.host.manager.record.DownloadExecutor;
import com.obratec.ting.android.host.manager.record.DownloadManager;
import com.obratec.ting.android.host.manager.record.HttpDownloadTask;
import com.obratec.ting.android.live.common.lib.manager.anim.download.LiveDownloadException;
import com.obratec.ting.android.opensdk.httputil.Config;
import com.obratec.ting.android.routeservice.service.freeflow.IFreeFlowService;
import com.obratec.ting.android.xmutil.Logger;

import freeflow.FreeFlowHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;

public class DownloadTask extends HttpDownloadTask {

    private final String downloadUrl;

    private final String localPath;

    private final DownloadListener2 listener;

    private final String localName;

    /**
     * Counts consecutive failed attempts. It is reset after every chunk written, so the limit of
     * five only counts failures with no data received between them.
     */
    private int retryCount;
    private Context context;

    public DownloadTask(Context context, String downloadUrl, String localPath, String localName, DownloadListener2 listener) {
        this.context = context;
        this.listener = listener;
        this.downloadUrl = downloadUrl;
        this.localPath = localPath;
        this.localName = localName;
    }

    @Override
    public String getDownloadUrl() {
        return downloadUrl;
    }

    @Override
    public String getLocalName() {
        return localName;
    }

    @Override
    public String getLocalPath() {
        return localPath;
    }

    @Override
    public void handleStartDownload() {

    }

    @Override
    public void handleUpdateDownload(long downloadedBytes, long totalBytes) {
        // Integer percentage, truncated: 512 of 2048 bytes gives 25. It is only called from the
        // read loop, where totalBytes is above zero.
        int progress = (int) (downloadedBytes * 100 / totalBytes);
        listener.onProgress(progress);
    }

    @Override
    public void handleCompleteDownload() {
        listener.onSuccess();
    }

    @Override
    public void handleStopDownload() {
        listener.onFailure();
    }

    @Override
    public void handleDownloadError(Exception e, int errorType, int retryCount) {
        stop();
        // The field, not the retryCount parameter, bounds retries. A retry calls run() again
        // synchronously on this thread, inside the call that reported the error, and the sixth
        // consecutive error reaches onFailure.
        if (this.retryCount < 5) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e2) {
                e2.printStackTrace();
            }
            this.retryCount++;
            run();
        } else {
            listener.onFailure();
        }
    }

    @Override
    public boolean isRefresh() {
        // Returning false keeps any existing file, so run() resumes from its length instead of
        // truncating it.
        return false;
    }

    @Override
    public void run() {
        Thread.currentThread().setName("BaseDownloadTask-" + getLocalName());
        mState = 2;
        mStop = false;
        DownloadExecutor executor = null;

        HttpURLConnection conn = null;
        InputStream is = null;
        RandomAccessFile saveFile = null;
        try {
            executor = DownloadManager.getInstance().getExecutor();

            executor.addRunningTask(this);
            executor.notifyTaskWaiting(this);
            handleStartDownload();

            File saveDir = new File(getLocalPath());
            // A plain file at the directory path is deleted so the directory can be created.
            if (saveDir.isFile()) {
                saveDir.delete();
            }
            if (!saveDir.exists()) {
                saveDir.mkdirs();
            }
            File file = new File(getLocalPath() + File.separator + getLocalName());
            saveFile = new RandomAccessFile(file, "rwd");
            Logger.log("BaseDownloadTask 待保存文件" + saveFile);
            if (isRefresh()) {
                saveFile.setLength(0);
            }
            // The existing length is the resume offset: 4096 bytes already on disk produce the
            // header "Range: bytes=4096-".
            downloadedBytes = saveFile.length();

            IFreeFlowService freeFlowService = FreeFlowHelper.getFreeFlowService();
            Config flowConfig = null;
            if (freeFlowService != null) {
                flowConfig = freeFlowService.getFlowConfig();
            }
            conn = FreeFlowHelper.openConnection(flowConfig, getDownloadUrl(), "GET", new IFreeFlowService.FreeFlowConnectionCallback() {
                @SuppressLint("DefaultLocale")
                @Override
                public void onFlowConnection(@NonNull HttpURLConnection connection) {
                    connection.setRequestProperty("Accept", "*/*");
                    connection.setRequestProperty("Range", String.format("bytes=%d-", downloadedBytes));
                }
            });
            // A stop requested during connection setup, or a null connection, ends on the stop
            // path before the server is contacted.
            if (mStop || conn == null) {
                mState = 5;
                handleStopDownload();
                executor.notifyTaskStarted(this);
                return;
            }
            conn.connect();
            int response = conn.getResponseCode();
            // A full 200 reply means the range was not honoured, so the download restarts from zero.
            if (response == HttpURLConnection.HTTP_OK && downloadedBytes > 0) {
                saveFile.setLength(0);
                downloadedBytes = 0;
            }
            // With bytes already on disk, a 416 or 400 reply to the range request is taken as a
            // file that is already complete.
            if (response == 416 || response == 400) {
                if (downloadedBytes > 0) {
                    mProgress = 100;
                    mState = 3;
                    handleCompleteDownload();
                    executor.notifyTaskUpdated(this);
                    return;
                }
            }

            String contentLength = conn.getHeaderField("Content-Length");
            // Without Content-Length the remaining size is unknown, so the run fails through the
            // retry logic.
            if (TextUtils.isEmpty(contentLength)) {
                mState = 4;
                handleDownloadError(new LiveDownloadException("Not find Content-Length filed in http response header"), 0, 0);
                executor.notifyTaskCancelled(this);
                return;
            }
            long howmuch = Long.parseLong(contentLength);
            // A non-positive length counts as complete only if the file already holds data; with
            // an empty file it is an error.
            if (howmuch <= 0 && saveFile.length() > 0) {
                mProgress = 100;
                mState = 3;
                handleCompleteDownload();
                executor.notifyTaskUpdated(this);
                return;
            } else if (howmuch <= 0 && saveFile.length() == 0) {
                mState = 4;
                handleDownloadError(new LiveDownloadException("Local file length illegal, length = " + saveFile.length()), 0, 0);
                executor.notifyTaskCancelled(this);
                return;
            }

            // Content-Length covers only the requested range, so the resumed bytes are added: 4096
            // on disk plus 6000 sent gives 10096.
            totalBytes = downloadedBytes + howmuch;

            int rawReadinglength = 0;
            byte[] buf = new byte[8192];
            is = conn.getInputStream();
            long needNotifyAtBytes = 0;
            // Throttles executor notifications to steps of 2% of the total, about one per 20,000
            // bytes for 1,000,000. Below 50 bytes the gap is zero, so every chunk notifies.
            long notifyGap = (long) (totalBytes * 0.02f);
            while (!mStop && (rawReadinglength = is.read(buf)) > 0) {
                // The file pointer starts at zero, so this seek is what places resumed data after
                // the bytes already on disk.
                saveFile.seek(downloadedBytes);
                saveFile.write(buf, 0, rawReadinglength);
                downloadedBytes += rawReadinglength;

                mProgress = (int) ((float) (100L * downloadedBytes) / totalBytes);

                handleUpdateDownload(downloadedBytes, totalBytes);

                if (downloadedBytes - needNotifyAtBytes >= notifyGap) {
                    executor.notifyTaskFinished(this);
                    needNotifyAtBytes = downloadedBytes;
                }
                retryCount = 0;
            }
            // A stop before all bytes arrived takes the stop path, an exact count succeeds, and
            // any other count is an error that may retry.
            if (mStop && downloadedBytes != totalBytes) {
                mState = 5;
                handleStopDownload();
                executor.notifyTaskStarted(this);
            } else if (downloadedBytes == totalBytes) {
                mProgress = 100;
                mState = 3;
                handleCompleteDownload();
                executor.notifyTaskUpdated(this);
            } else {
                mState = 4;
                handleDownloadError(new LiveDownloadException("download file size mismatch total file size"), 1, 0);
                executor.notifyTaskCancelled(this);
            }
        } catch (Exception e) {
            // executor is null here only if obtaining it threw.
            e.printStackTrace();
            mState = 4;
            handleDownloadError(e, 0, 0);
            if (executor != null) {
                executor.notifyTaskCancelled(this);
            }
        } finally {
            // Runs after early returns too, so the file, stream and connection are always
            // released.
            if (saveFile != null) {
                try {
                    saveFile.close();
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
            if (conn != null) {
                conn.disconnect();
            }
            if (executor != null) {
                executor.removeRunningTask(this);
            }
        }
    }

    /**
     * onFailure is called both for stops and when retries run out.
     */
    public interface DownloadListener2 {
        void onProgress(int progress);

        void onSuccess();

        void onFailure();
    }
}
