/*
 * Runs the upload of one upload object for the dub flow, sending one file per run on the manager's
 * single executor thread. run() finds the first item that still lacks an upload id or URL, uploads
 * it through BlockUploadTask and returns. The result reaches listener3 through DubWeakCallback on
 * the main thread. listener3 then either reports success or an error to the manager, or
 * re-enqueues this same task so a later run() picks the next pending item. When no item is
 * pending, run() feeds a manual-URL response straight into the callback so the same success check
 * applies.
 */
package app.context;

import android.text.TextUtils;

import app.upload.listener.EventListener;
import app.upload.listener.ProgressListener;
import app.upload.listener.ResultCallback;
import app.upload.response.UploadResponse;
import app.util7.MainThreadUtils;

import com.obratec.ting.android.upload.model.IToUploadObject;
import com.obratec.ting.android.upload.model.MkFileResponseNew;
import com.obratec.ting.android.upload.model.UploadItem;
import com.obratec.ting.android.xmutil.Logger;

import java.io.File;
import java.lang.ref.WeakReference;

import org.json.JSONObject;

import upload.config.BusinessType;

public class DubUploadTask extends UploadTask {
    /**
     * Taken from the config at construction and passed on to each BlockUploadTask that this task
     * creates.
     */
    private EventListener uploadHelper;

    DubUploadTask(IToUploadObject uploadObject, UploadManager manager) {
        super(uploadObject, manager);
        this.uploadHelper = config.eventListener;
    }

    /**
     * Handles one file's result on the main thread. With a mk-file response, the upload id must be
     * positive and the free file URL non-empty; otherwise the whole job fails with code -1.
     * Duration stays 0 when meta info is absent.
     */
    private ResultCallback listener3 = (key, response, jsonResponse) -> {
        UploadItem uploadItem = uploadObject.getUploadItem(key);
        if (uploadItem == null) {
            manager.onError(uploadObject, -1, "上传文件丢失！");
            return;
        }
        MkFileResponseNew responseObj = response.getMkFileResponseNew();
        if (responseObj != null) {
            if (jsonResponse != null) {
                uploadObject.setUploadResponse(jsonResponse);
            }
            if (responseObj.getUploadId() <= 0) {
                manager.onError(uploadObject, -1, "服务端返回没有上传id！");
                return;
            } else if (TextUtils.isEmpty(responseObj.getFreeFileUrl())) {
                manager.onError(uploadObject, -1, "服务端返回没有上传后的文件地址！");
                return;
            }
            float dur = 0.0f;
            if (responseObj.getMetaInfo() != null) {
                dur = responseObj.getMetaInfo().getDuration();
            }
            boolean success = uploadObject.setFileUploadUrl(key, responseObj.getFreeFileUrl(), responseObj.getUploadId(), dur);
            /*单个或者多个文件 都在这个方法中操作  true表示全部文件都上传完成*/
            if (success) {
                // The response object is stored only in the success branch, under the key of the
                // file that completed the job.
                uploadObject.setUploadResponseObj(key, responseObj);
                manager.onSuccess(uploadObject);
            } else {
                // More items remain: the task goes back on the manager's queue instead of looping
                // here, so each file runs as a separate executor job.
                uploadNextFile();
            }
        } else if (response.statusCode == 2000) { //手动去上传url
            boolean success = true;
            // Checks every item. An item of type BusinessType.Y needs a URL, and any other type
            // needs a non-zero id. A single failing item sends the task back to the queue instead
            // of succeeding.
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
            // Every other response fails the job with the response status code. Only a non-empty
            // response error text changes the message.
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
    };
    /**
     * 更新当前上传的进度，分别处理单独上传和多文件上传
     */
    private ProgressListener progressListener2 = (key, bytesWritten, totalSize) -> {
        // Counts bytes of earlier files plus this file's written bytes. For example, 400 already
        // uploaded, 100 written and a total of 1000 give 0.5, so onProgress receives 50.
        double percent = ((float) bytesWritten + uploadObject.getHadUploadedSize()) / uploadObject.getTotalSize();
        Logger.e("cf_test", "percent:" + percent + "____bytesWritten:" + bytesWritten
                + "____mObjectToUpload.getHadUploadedSize():" + uploadObject.getHadUploadedSize()
                + "____mObjectToUpload.getTotalSize():" + uploadObject.getTotalSize());
        manager.onProgress(uploadObject, (int) (percent * 100));
        // The manager's own progress listener receives the job total, not this file's totalSize.
        manager.getProgressListener().onProgress(key, bytesWritten, uploadObject.getTotalSize());
    };

    /**
     * Sets the inherited flag that run() checks before each item.
     */
    private void cancel() {
        this.cancelled = true;
    }

    private void uploadNextFile() {
        Logger.e("cf_test", "____uploadNextFile____");
        manager.enqueueTask(this);
    }

    /**
     * 给新配音本次设置上传类型
     */
    private void applyDubType(UploadItem uploadItem) {
        // Rewrites the type only when the host is non-empty and contains a voice or dub upload
        // host name, and the item type is the audio or audioDefault name. If the caller type were
        // "rec" and the upload type "audio", the new type would be "recNewDubAudio".
        if (!TextUtils.isEmpty(host)) {
            if (!(host.contains("upload.voice") || host.contains("upload.dub"))
                    || !(BusinessType.audio.getName().equals(uploadItem.getUploadType())
                    || BusinessType.audioDefault.getName().equals(uploadItem.getUploadType()))) {
                return;
            }
            String type = uploadItem.getCallerTypeNew() + "NewDub"
                    + uploadItem.getUploadType().substring(0, 1).toUpperCase() + uploadItem.getUploadType().substring(1);
            uploadItem.setUploadTypeNew(type);
        }

    }

    @Override
    public void run() {
        // Each pass uploads at most one file and then returns; later passes come from
        // re-enqueueing.
        for (UploadItem uploadItem : uploadObject.getUploadItems()) {
            if (cancelled) {
                return;
            }
            // An item counts as pending when either its id is 0 or its URL is empty, so an item
            // that has only one of them is uploaded again.
            if (uploadItem.getUploadId() == 0 || TextUtils.isEmpty(uploadItem.getFileUrl())) {
                if (!(TextUtils.isEmpty(uploadItem.getFilePath()) || !new File(uploadItem.getFilePath()).exists())) {
                    File file = new File(uploadItem.getFilePath());
                    // An empty file fails the whole job with code -6 before any upload is built.
                    if (file.length() == 0) {
                        manager.onError(uploadObject, -6, "上传文件大小为0");
                        return;
                    }
                    String recorderKey = config.keyGenerator.gen(file.getAbsolutePath(), file);
                    Logger.i("cf_test", "recorderKey:" + recorderKey + "____file:" + uploadItem.getFilePath());
                    // The wrapper cancels this task on a failed response and moves delivery to the
                    // main thread.
                    DubWeakCallback weakCallback = new DubWeakCallback(listener3, file.length(), this);
                    // Runs before BlockUploadTask is built, so the item passed to it already
                    // carries the rewritten type.
                    applyDubType(uploadItem);
                    // request was built by the superclass with that class's own progress listener,
                    // so progressListener2 is passed here separately.
                    BlockUploadTask banKuaiUpload = new BlockUploadTask(client, config, uploadItem,
                            weakCallback, progressListener2, request, recorderKey, uploadHelper);
                    // Called directly on the executor thread rather than submitted; run() returns
                    // right after it.
                    banKuaiUpload.run();
                    return;
                } else {
                    // An unset path or a file that does not exist fails the job with code -3.
                    manager.onError(uploadObject, -3, "上传文件丢失！");
                    return;
                }
            }
        }
        //手动上传url
        DubWeakCallback weakCallback = new DubWeakCallback(listener3,
                uploadObject.getUploadItems().get(uploadObject.getUploadItems().size() - 1).getFileSize(), this);
        weakCallback.onResult(uploadObject.getUploadItems().get(uploadObject.getUploadItems().size() - 1).getUploadKey(),
                UploadResponse.forManualUrl(), null);
    }

    /**
     * Wraps listener3. On a response that is not isNewApiOK, it first cancels the task if the task
     * is still reachable. Delivery is then posted to the main thread, and any Throwable from
     * listener3 is printed, not rethrown.
     */
    private static class DubWeakCallback implements ResultCallback {
        final ResultCallback listener;
        final long fileSize;
        final WeakReference<DubUploadTask> taskRef;

        DubWeakCallback(ResultCallback listener, long fileSize, DubUploadTask task) {
            this.listener = listener;
            this.fileSize = fileSize;
            this.taskRef = new WeakReference<>(task);
        }

        @Override
        public void onResult(String key, UploadResponse response, JSONObject jsonResponse) {
            if (null != response) {
                if (!response.isNewApiOK()) {
                    DubUploadTask task = taskRef.get();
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
