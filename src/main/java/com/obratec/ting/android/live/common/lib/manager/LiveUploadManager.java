/*
 * Offers two upload paths behind one UploadCallback. Images and files go through a new
 * UploadController per call; a single video is queued on the shared UploadManager with its own
 * listener. Both paths collect results into UploadResult maps keyed by local file path and keep
 * only the paths the caller supplied. uploadFile, uploadFiles and uploadFilesWithFlag all lead
 * into uploadImages without a cancel check, and uploadVideo leads into uploadVideoInternal.
 * Failures go to the callback, and the image path also posts a log line.
 */
package com.obratec.ting.android.live.common.lib.manager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter;
import com.obratec.ting.android.upload.model.IToUploadObject;
import com.obratec.ting.android.upload.model.ToUploadObject;
import com.obratec.ting.android.upload.model.UploadItem;

import app.context.CancelCheck;
import com.obratec.ting.android.host.hybrid.provider.file.UploadManager;
import app.upload.UploadController;
import app.upload.listener.UploadListener;
import upload.config.BusinessType;
import upload.item.UploadItem2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveUploadManager {

    /**
     * Wraps the single path in a list and always uses usePresent = true.
     */
    public static void uploadFile(String uploadType, String originPath, UploadCallback callback) {
        List<String> files = new ArrayList<>();
        files.add(originPath);
        uploadFilesWithFlag(uploadType, files, true, callback);
    }

    public static void uploadFiles(String uploadType, List<String> originPaths, UploadCallback callback) {
        uploadFilesWithFlag(uploadType, originPaths, true, callback);
    }

    public static void uploadFilesWithFlag(String uploadType, List<String> originPaths, boolean usePresent, UploadCallback callback) {
        uploadImages(uploadType, originPaths, usePresent, null, callback);
    }

    /**
     * Builds a controller from the callback, type, paths, flag and optional cancel check, then
     * starts it. Results come back through the anonymous callback, and onSuccess2 is sent from
     * onRetryUpload.
     */
    public static void uploadImages(String uploadType, List<String> originPaths, boolean usePresent, @Nullable CancelCheck checkInter, UploadCallback callback) {
        final UploadController uploadController = new UploadController(new UploadController.UploadCallback() {
            @Override
            public void onRetryUpload(List<UploadItem> result) {
                // Keeps only items whose submit key is "imageIds" and whose file path is among
                // originPaths. Example: paths [a, b] with result items a and c gives urls {a:
                // urlA}. If originPaths or the result is empty, onSuccess2 still fires, with empty
                // maps.
                UploadResult imageResult = new UploadResult();
                HashMap<String, String> imageUrls = new HashMap<>();
                HashMap<String, Long> uploadIds = new HashMap<>();
                if (!CommonUtils.isCollectionEmpty(originPaths) && !CommonUtils.isCollectionEmpty(result)) {
                    for (int i = 0; i < result.size(); i++) {
                        UploadItem uploadItem = result.get(i);
                        // The scan stops at the first null item, so any items after it are
                        // dropped.
                        if (uploadItem == null) {
                            break;
                        }
                        if ("imageIds".equals(uploadItem.getSubmitKey())) {
                            String url = uploadItem.getFileUrl();
                            long uploadId = uploadItem.getUploadId();
                            String localFilePath = uploadItem.getFilePath();
                            if (originPaths.contains(localFilePath)) {
                                imageUrls.put(localFilePath, url);
                                uploadIds.put(localFilePath, uploadId);
                            }
                        }
                    }
                }

                imageResult.uploadIds = uploadIds;
                imageResult.urls = imageUrls;
                if (callback != null) {
                    callback.onSuccess2(imageResult);
                }
            }

            @Override
            public void onUploadError(int errorCode, String errorReason) {
                // The callback hears of the failure before the log line is built and posted.
                if (callback != null) {
                    callback.onFail(errorCode, errorReason);
                }
                StringBuffer sb = new StringBuffer();
                sb.append("uploadFail, ").append("errorCode=").append(errorCode).append("errorReason: ").append(errorReason).append(", ").append("uploadType=").append(uploadType);
                // The requested paths are added to the log under the label compressResult.
                if (originPaths != null && !originPaths.isEmpty()) {
                    sb.append(", ").append("compressResult=").append(originPaths.toString());
                }
                LiveXdcsReporter.postXdcsLog("LiveUploadManager", sb.toString());
            }

            @Override
            public void onCaptchaStart() {
                // This is the only place where onStart is delivered.
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onObjectProgress(IToUploadObject o, int progress) {
                // Progress is forwarded once for each requested path in the object, so an object
                // holding two of the requested files reports the same percentage twice.
                List<UploadItem> items = o.getUploadItems();
                for (UploadItem item : items) {
                    if (originPaths.contains(item.getFilePath())) {
                        if (callback != null) {
                            callback.onProgress(progress);
                        }
                    }
                }
            }
        }, uploadType, originPaths, usePresent, checkInter);
        uploadController.startUpload();
    }

    public static void uploadVideo(@NonNull String sessionId, @NonNull String filePath, @Nullable UploadCallback callback) {
        uploadVideoInternal(sessionId, filePath, null, callback);
    }

    /**
     * The listener is added to the shared UploadManager before the object is queued, so no event
     * for the object is missed. The manager reports every object, so the listener filters by file
     * path and session id. It removes itself only after a matching error or a matching success.
     */
    public static void uploadVideoInternal(@NonNull String sessionId, @NonNull String filePath, @Nullable CancelCheck checkInter, @Nullable UploadCallback callback) {
        Context uploadContext = CommonUtils.getAppContext();
        UploadListener uploadListener = new UploadListener() {
            @Override
            public void onProgress(IToUploadObject uploadObject, int percent) {
                // Only UploadItem2 objects are handled. Progress matches by file path alone and
                // ignores the session id.
                if (uploadObject instanceof UploadItem2) {
                    UploadItem2 uploadItem2 = (UploadItem2) uploadObject;
                    List<UploadItem> uploadItems = uploadItem2.getUploadItems();
                    if (CommonUtils.isCollectionEmpty(uploadItems)) {
                        return;
                    }
                    for (UploadItem uploadItem : uploadItems) {
                        String localFilePath = uploadItem.getFilePath();
                        if (localFilePath.equals(filePath)) {
                            if (callback != null) {
                                callback.onProgress(percent);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(IToUploadObject uploadObject, int code, String msg) {
                if (uploadObject instanceof UploadItem2) {
                    UploadItem2 uploadItem2 = (UploadItem2) uploadObject;
                    List<UploadItem> uploadItems = uploadItem2.getUploadItems();
                    if (CommonUtils.isCollectionEmpty(uploadItems)) {
                        return;
                    }

                    for (UploadItem uploadItem : uploadItems) {
                        try {
                            // The session id is stored URL-encoded, so the comparison encodes the
                            // raw id again before matching.
                            if (uploadItem.getFilePath().equals(filePath) && uploadItem.getSessionId().equals(URLEncoder.encode(sessionId, "UTF-8"))) {
                                if (callback != null) {
                                    callback.onFail(code, msg);
                                }
                                UploadManager.getInstance().removeListener(this);
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onSuccess(IToUploadObject uploadObject) {
                if (uploadObject instanceof UploadItem2) {
                    UploadItem2 uploadItem2 = (UploadItem2) uploadObject;
                    List<UploadItem> uploadItems = uploadItem2.getUploadItems();

                    UploadResult uploadResult = new UploadResult();
                    HashMap<String, String> urls = new HashMap<>();
                    HashMap<String, Long> uploadIds = new HashMap<>();
                    // With no items the method returns without a callback, and the listener stays
                    // registered.
                    if (CommonUtils.isCollectionEmpty(uploadItems)) {
                        return;
                    } else {
                        boolean hasUpload = false;
                        for (int i = 0; i < uploadItems.size(); i++) {
                            UploadItem uploadItem = uploadItems.get(i);
                            if (uploadItem == null) {
                                break;
                            }
                            // Only items with the "videoId" submit key set at enqueue time can
                            // count as the result.
                            if ("videoId".equals(uploadItem.getSubmitKey())) {
                                String url = uploadItem.getFileUrl();
                                long uploadId = uploadItem.getUploadId();
                                try {
                                    if (uploadItem.getFilePath().equals(filePath) && uploadItem.getSessionId().equals(URLEncoder.encode(sessionId, "UTF-8"))) {
                                        String localFilePath = uploadItem.getFilePath();
                                        urls.put(localFilePath, url);
                                        uploadIds.put(localFilePath, uploadId);
                                        hasUpload = true;
                                    }
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        uploadResult.uploadIds = uploadIds;
                        uploadResult.urls = urls;
                        // If nothing matched, the success event belonged to another upload, and
                        // the listener stays registered for later events.
                        if (hasUpload) {
                            if (callback != null) {
                                callback.onSuccess2(uploadResult);
                            }
                            UploadManager.getInstance().removeListener(this);
                        }
                    }
                }
            }
        };
        UploadManager.getInstance().addListener(uploadListener);

        ToUploadObject uploadObject = new UploadItem2();
        // The "videoId" submit key here is what onSuccess filters on.
        UploadItem uploadItem = new UploadItem(filePath, BusinessType.documentation.getName(), "videoId", "");
        try {
            // UTF-8 is a required charset on every Java platform, so this catch is not expected to
            // run.
            uploadItem.setSessionId(URLEncoder.encode(sessionId, "UTF-8"));
            uploadObject.addUploadItem(uploadItem);
            uploadObject.setUpCancellationSignal(checkInter);
            UploadManager.getInstance().enqueue(uploadObject);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both maps are keyed by the local file path; one maps to the uploaded URL and the other to
     * the upload id.
     */
    public static class UploadResult {
        public Map<String, String> urls;
        public Map<String, Long> uploadIds;
    }

    /**
     * onProgress has an empty default body, so implementers may leave it out.
     */
    public interface UploadCallback {

        void onFail(int errorCode, String errorMsg);

        void onStart();

        default void onProgress(int progress) {
        }

        void onSuccess2(UploadResult uploadResults);
    }
}
