/*
 * Uploads the pending files of one upload object, one file per run on the manager's executor. The
 * constructor picks the cancel signal, pause waiter, host and a TaskHolder that every file of the
 * job reuses. run() finds the first item with neither id nor URL, uploads it through ErrorReporter
 * and returns. The result comes back through WeakCallback on the main thread into listener, which
 * records the file's URL and id. listener then reports success or re-enqueues this task so the
 * next run handles the next item. With nothing pending, run() sends a manual-URL response through
 * the same callback.
 */
package app.context;

import android.text.TextUtils;

import app.upload.listener.PauseWaiter;
import app.upload.listener.ProgressListener;
import app.upload.listener.ResultCallback;
import app.upload.response.HttpClientLib;
import app.upload.response.UploadResponse;
import app.upload.setting.UploadConfig;
import app.util7.MainThreadUtils;

import com.obratec.ting.android.upload.model.CallbackData;
import com.obratec.ting.android.upload.model.IToUploadObject;
import com.obratec.ting.android.upload.model.MkFileResponse;
import com.obratec.ting.android.upload.model.UploadItem;
import com.obratec.ting.android.xmutil.Logger;

import java.io.File;
import java.lang.ref.WeakReference;

import org.json.JSONObject;

import upload.config.BusinessType;

public class UploadTask implements Runnable {
    final IToUploadObject uploadObject;
    final UploadConfig config;
    final HttpClientLib client;
    UploadManager manager;
    /**
     * Set by cancel() after a failed response, and checked by run() before each item.
     */
    boolean cancelled;
    /**
     * Built once per task and reused for every file of the job.
     */
    TaskHolder request;
    String host;
    private CancelCheck cancelSignal;
    private PauseWaiter pauseWaiter;
    /**
     * Handles one file's result on the main thread. Error code 50001 is forwarded with its own
     * code and message before any other check.
     */
    private ResultCallback listener = new ResultCallback() {
        @Override
        public void onResult(String key, UploadResponse response, JSONObject jsonResponse) {
            UploadItem uploadItem = uploadObject.getUploadItem(key);
            if (uploadItem == null) {
                manager.onError(uploadObject, -1, "上传文件丢失！");
                return;
            }
            if (response.errorCode == 50001) {
                manager.onError(uploadObject, 50001, response.error);
                return;
            }
            MkFileResponse responseObj = response.getMkFileResponse();
            if (responseObj != null) {
                if (jsonResponse != null) {
                    uploadObject.setUploadResponse(jsonResponse);
                }
                CallbackData callbackData = response.getMkFileResponse().getCallbackData();
                float dur = 0.0f;
                long id = 0;
                // Duration and file id come from the callback data and stay 0 when it is absent.
                if (callbackData != null) {
                    if (callbackData.getProcessResult() != null) {
                        dur = callbackData.getProcessResult().getDuration();
                    }
                    id = callbackData.getFileId();
                }
                String result = responseObj.getFileUrl();
                // Fails only when both are missing. An id above 0 or a non-empty URL is enough, so
                // a URL with id 0 is accepted.
                if (id <= 0 && TextUtils.isEmpty(result)) {
                    manager.onError(uploadObject, -1, "服务端返回没有id和资源链接");
                    return;
                }
                boolean success = uploadObject.setFileUploadUrl(key, result, id, dur);
                /*单个或者多个文件 都在这个方法中操作  true表示全部文件都上传完成*/
                if (success) {
                    manager.onSuccess(uploadObject);
                } else {
                    // More items remain: the task goes back on the queue, and the next run skips
                    // items that now have an id or URL.
                    uploadNextFile();
                }
            } else if (response.statusCode == 2000) { //手动去上传url
                boolean success = true;
                // Succeeds only if every item of type BusinessType.Y has a URL and every other
                // item has a non-zero id. Otherwise the task is re-enqueued.
                for (UploadItem uploadItem1 : uploadObject.getUploadItems()) {
                    //当url id都没有
                    if (uploadItem1.getUploadId() == 0 && !BusinessType.Y.getName().equals(uploadItem1.getUploadType())) {
                        success = false;
                    }
                    //后端标识住url没有  并且上传类型是上传的url
                    if (TextUtils.isEmpty(uploadItem1.getFileUrl()) && BusinessType.Y.getName().equals(uploadItem1.getUploadType())) {
                        success = false;
                    }
                }
                if (success) {
                    manager.onSuccess(uploadObject);
                } else {
                    uploadNextFile();
                }
            } else { //网络错误
                // Any other response fails the job with its status code. The message is the
                // response error text when one is present.
                if (response.isNetworkBroken()) {
                    manager.onError(uploadObject, response.statusCode, "网络错误！");
                } else if (!TextUtils.isEmpty(response.error)) {
                    manager.onError(uploadObject, response.statusCode, response.error);
                } else if (response.needRetry()) {
                    manager.onError(uploadObject, response.statusCode, "网络错误！");
                } else {
                    manager.onError(uploadObject, response.statusCode, "网络错误！");
                }
            }
        }
    };
    /**
     * 更新当前上传的进度，分别处理单独上传和多文件上传
     */
    private ProgressListener progressListener = new ProgressListener() {
        @Override
        public void onProgress(String key, long bytesWritten, long totalSize) {
            // Covers earlier files plus this one. For example, 900 already done, 60 written and a
            // total of 1000 give 0.96.
            double percent = ((float) bytesWritten + uploadObject.getHadUploadedSize()) / uploadObject.getTotalSize();
            Logger.e("cf_test", "percent:" + percent + "____bytesWritten:" + bytesWritten
                    + "____mObjectToUpload.getHadUploadedSize():" + uploadObject.getHadUploadedSize()
                    + "____mObjectToUpload.getTotalSize():" + uploadObject.getTotalSize());
            // From 95% on, the byte count sent to the manager's progress listener is pinned to 96%
            // of the total, so a total of 1000 gives 960. The percent passed to onProgress was
            // computed before this and stays unchanged.
            if (percent >= 0.95) {
                bytesWritten = (long) (0.96 * uploadObject.getTotalSize());
            }
            manager.onProgress(uploadObject, (int) (percent * 100));
            manager.getProgressListener().onProgress(key, bytesWritten, uploadObject.getTotalSize());
        }
    };

    /**
     * Reads the config through UploadManager.getConfig(), so the manager singleton must already
     * exist with a context.
     */
    UploadTask(IToUploadObject uploadObject, UploadManager manager) {
        this.manager = manager;
        this.uploadObject = uploadObject;
        this.config = UploadManager.getConfig();
        this.client = config.client;

        // The object's own cancellation signal takes priority. Otherwise the manager's default is
        // used, which always reports not cancelled.
        if (uploadObject.getUpCancellationSignal() != null) {
            this.cancelSignal = uploadObject.getUpCancellationSignal();
        } else {
            this.cancelSignal = manager.getCancelSignal();
        }
        this.pauseWaiter = manager.getPauseWaiter();
        this.request = new TaskHolder(null, "", true, progressListener, cancelSignal, pauseWaiter);
        // An upload host set on the object overrides the configured host.
        if (!TextUtils.isEmpty(uploadObject.getUploadHost())) {
            this.host = uploadObject.getUploadHost();
        } else {
            this.host = config.host;
        }
    }

    /**
     * Only sets the flag; run() stops at its next item check.
     */
    private void cancel() {
        this.cancelled = true;
    }

    private void uploadNextFile() {
        Logger.e("cf_test", "____uploadNextFile____");
        manager.enqueueTask(this);
    }

    @Override
    public void run() {
        // Each pass starts again from the first item and relies on finished items having an id or
        // URL so they are skipped.
        for (UploadItem uploadItem : uploadObject.getUploadItems()) {
            if (cancelled) {
                return;
            }
            // An item is skipped if it has either an id or a URL, so only items with neither are
            // uploaded.
            if (uploadItem.getUploadId() != 0 || !TextUtils.isEmpty(uploadItem.getFileUrl())) {
                continue;
            }
            // The path must be set and the file must exist; otherwise the job fails with code -1.
            // Here, unlike the dub task, file size is not checked.
            if (!(TextUtils.isEmpty(uploadItem.getFilePath()) || !new File(uploadItem.getFilePath()).exists())) {
                File file = new File(uploadItem.getFilePath());
                String recorderKey = config.keyGenerator.gen(file.getAbsolutePath(), file);
                Logger.i("cf_test", "recorderKey:" + recorderKey + "____file:" + uploadItem.getFilePath());
                WeakCallback weakCallback = new WeakCallback(listener, file.length(), this);
                ErrorReporter banKuaiUpload = new ErrorReporter(client, config, uploadItem,
                        weakCallback, progressListener, request, recorderKey, host);
                // Called directly on the executor thread; this pass ends right after it.
                banKuaiUpload.run();
                return;
            } else {
                manager.onError(uploadObject, -1, "上传文件丢失！");
                return;
            }
        }
        //手动上传url
        WeakCallback weakCallback = new WeakCallback(listener,
                uploadObject.getUploadItems().get(uploadObject.getUploadItems().size() - 1).getFileSize(), this);
        weakCallback.onResult(uploadObject.getUploadItems().get(uploadObject.getUploadItems().size() - 1).getUploadKey(),
                UploadResponse.forManualUrl(), null);
    }

    /**
     * Cancels the task, if it is still reachable, when the response is not isOK. Delivery is then
     * posted to the main thread, and any Throwable from the listener is printed instead of
     * rethrown.
     */
    private static class WeakCallback implements ResultCallback {
        final ResultCallback listener;
        final long fileSize;
        final WeakReference<UploadTask> taskRef;

        WeakCallback(ResultCallback listener, long fileSize, UploadTask task) {
            this.listener = listener;
            this.fileSize = fileSize;
            this.taskRef = new WeakReference<>(task);
        }

        @Override
        public void onResult(String key, UploadResponse response, JSONObject jsonResponse) {
            if (null != response) {
                if (!response.isOK()) {
                    UploadTask task = taskRef.get();
                    if (null != task) {
                        task.cancel();
                    }
                }
            }
            MainThreadUtils.runOnMainThread(() -> {
                try {
                    listener.onResult(key, response, jsonResponse);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            });
        }
    }
}
