/*
 * Turns local image paths picked in a hybrid page into one upload job and reports the uploaded
 * results, or an error, to a ResultCallback as a JSONArray. The constructor reads options from a
 * JSON object, and setCallback supplies the receiver before onImagesSelected starts work.
 * onImagesSelected either starts a system crop or goes straight to optional compression; both
 * routes end in uploadImages, which runs on the Activity's UI thread. uploadImages shows an
 * optional progress dialog, registers the shared listener with the UploadManager singleton and
 * enqueues one AnalyzerUploadObject. The listener unregisters itself on success or error, and
 * release detaches it and clears the context so pending steps do nothing.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.util.image;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.obratec.ting.android.host.hybrid.provider.file.AnalyzerUploadObject;
import com.obratec.ting.android.host.util.common.CropOptions;
import com.obratec.ting.android.host.util.common.ImageCropUtil;
import com.obratec.ting.android.upload.model.IToUploadObject;
import com.obratec.ting.android.upload.model.ToUploadObject;
import com.obratec.ting.android.upload.model.UploadItem;
import com.obratec.ting.android.xmutil.Logger;

import app.activityresult.ActivityResultHost;
import com.obratec.ting.android.host.hybrid.provider.file.UploadManager;
import app.progress.HorizontalProgressDialog;
import app.stats2.ImageCompressor;
import app.stats2.UriFileUtil;
import app.upload.listener.UploadListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callback.ResultCallback;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImageUploader {
    private Context context;
    private Fragment fragment;
    private String appKey;
    private String appSecret;
    private String uploadType;
    private HorizontalProgressDialog progressDialog;

    private boolean compression;
    private boolean multiple;
    private boolean clip;
    /**
     * After parseParams, max is in 1..9 (1 unless multiple), and resize and quality are in 1..100.
     */
    private int max;
    private int resize;
    private int quality;
    private boolean hideDialog;

    private ResultCallback<JSONArray> callback;


    /**
     * One listener instance is shared with UploadManager; release sets it to null, which
     * uploadImages checks before starting an upload.
     */
    private UploadListener uploadListener = new UploadListener() {
        @Override
        public void onProgress(IToUploadObject analyzerUploadObject, int progress) {
        }

        @Override
        public void onError(IToUploadObject analyzerUploadObject, int code, String msg) {
            // The dialog is closed before the page is told the outcome.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // The listener is unregistered on both outcomes so the singleton manager stops calling
            // it for this finished job; the null check covers a release that has already cleared
            // the field.
            if (uploadListener != null) {
                UploadManager uploadManager = UploadManager.getInstance();
                uploadManager.removeListener(uploadListener);
            }

            if (callback != null) {
                callback.onError(code, "上传失败:" + msg);
            }
        }

        @Override
        public void onSuccess(IToUploadObject analyzerUploadObject) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            if (uploadListener != null) {
                UploadManager uploadManager = UploadManager.getInstance();
                uploadManager.removeListener(uploadListener);
            }

            // A success that carries no upload items is still reported to the page as an error
            // with code -1.
            List<UploadItem> uploadItems = analyzerUploadObject.getUploadItems();
            if (uploadItems != null && !uploadItems.isEmpty()) {
                try {
                    // Results are read from AnalyzerUploadObject, the type that uploadImages
                    // enqueues.
                    if (analyzerUploadObject instanceof AnalyzerUploadObject) {
                        JSONArray result = ((AnalyzerUploadObject) analyzerUploadObject).getResults();
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }
                } catch (Exception e) {
                    // If reading the results throws, the exception text is passed to the callback
                    // with code -1.
                    if (callback != null) {
                        callback.onError(-1, "结果解析异常:" + e.toString());
                    }
                    e.printStackTrace();
                }
            } else {
                if (callback != null) {
                    callback.onError(-1, "结果解析异常:上传内容为空");
                }
            }
        }
    };

    public ImageUploader(Context context, Fragment fragment, JSONObject params) {
        this.context = context;
        this.fragment = fragment;
        parseParams(params);
    }

    public void setCallback(ResultCallback<JSONArray> callback) {
        this.callback = callback;
    }

    /**
     * After release, uploadImages and uploadOnUiThread return without uploading, because they test
     * uploadListener and context, so a compression or crop result that arrives later is dropped.
     */
    public void release() {
        if (uploadListener != null) {
            UploadManager.getInstance()
                    .removeListener(uploadListener);
            uploadListener = null;
        }

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        fragment = null;
        context = null;
    }

    public void onImagesSelected(List<String> paths) {
        // Cropping needs clip on, single mode and exactly one path; for example clip=true with
        // multiple=false gives max=1 and one path, so the crop opens. Every other case goes
        // straight to compression or upload.
        if (clip && !multiple && max == 1 && paths.size() == 1) {
            // The cast requires the context given to the constructor to be an Activity.
            cropImage((Activity) context, paths.get(0));
        } else {
            compressAndUpload(paths);
        }
    }

    private void compressAndUpload(List<String> paths) {
        if (compression) {
            // The callback's map values are Uris that become the upload paths; allSuccess is not
            // checked, so whatever the map holds is uploaded.
            ImageCompressor.compressListByScale(paths, false, resize, quality, new ImageCompressor.OnCompressListListener() {
                @Override
                public void onComplete(Map<String, Uri> map, boolean allSuccess) {
                    collectCompressedPaths(map);
                }
            });
        } else {
            // Without compression the selected paths are uploaded as they are.
            uploadOnUiThread(paths);
        }
    }

    /**
     * The dialog is indeterminate and cannot be cancelled by the user, so only the upload listener
     * or release closes it.
     */
    private HorizontalProgressDialog createProgressDialog(Context activity) {
        HorizontalProgressDialog dialog = new HorizontalProgressDialog(activity);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        dialog.setTitle("文件上传中...");
        dialog.show();
        return dialog;
    }

    private void parseParams(JSONObject params) {
        // optString gives an empty string for a missing key, so the emptiness check below also
        // catches absent values.
        appKey = params.optString("appKey");
        appSecret = params.optString("appSecret");
        uploadType = params.optString("uploadType");
        hideDialog = params.optBoolean("hideDialog", false);
        // On this early return, compression, multiple, clip, max, resize and quality keep their
        // Java defaults of false or 0.
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret) || TextUtils.isEmpty(uploadType)) {
            if (callback != null) {
                callback.onError(-1, "params error,appKey:" + appKey + ",appSecret:" + appSecret + ",uploadType:" + uploadType);
            }
            return;
        }
        compression = params.optBoolean("compression", true);
        multiple = params.optBoolean("multiple", false);
        max = params.optInt("max");
        // max is clamped to 1..9; for example, 0 or a missing key gives 1 and 20 gives 9. Single
        // mode then forces it to 1.
        if (max > 9) {
            max = 9;
        } else if (max < 1) {
            max = 1;
        }
        if (!multiple) {
            max = 1;
        }
        resize = params.optInt("resize");
        // Values outside 1..100, including a missing key read as 0, fall back to 100; quality uses
        // the same rule.
        if (resize > 100 || resize <= 0) {
            resize = 100;
        }
        quality = params.optInt("quality");
        if (quality > 100 || quality <= 0) {
            quality = 100;
        }
        clip = params.optBoolean("clip", false);
    }

    /**
     * The crop starts only when the Activity implements ActivityResultHost, which is passed in to
     * receive the crop result.
     */
    public void cropImage(Activity activity, String path) {
        File file = new File(path);

        if (activity instanceof ActivityResultHost) {
            // The system crop is asked for a 640 by 640 output from the file's Uri.
            ImageCropUtil.launchSystemCrop(activity, fragment, UriFileUtil.getUriDefault(file), (ActivityResultHost) activity, new ImageCropUtil.CropCallback() {
                @Override
                public void onSuccess(String path, boolean isGarbage) {
                    if (path != null) {
                        File file = new File(path);
                        // A cropped file that does not exist is reported as a user cancel.
                        if (file.exists()) {
                            Logger.e("ActImageControllerNew", "crop file " + file.getAbsolutePath());
                            List<String> paths = new ArrayList<String>();
                            paths.add(file.getAbsolutePath());
                            // The cropped file then follows the same compression and upload path
                            // as an uncropped image.
                            compressAndUpload(paths);
                        } else {
                            if (callback != null) {
                                callback.onError(-1, "user canceled");
                            }
                        }
                    }
                }

                @Override
                public void onFail(String message) {
                    // Any crop failure is reported to the page as a user cancel.
                    if (callback != null) {
                        callback.onError(-1, "user canceled");
                    }
                }
            }, new CropOptions.CropOptionsBuilder().setOutputX(640).setOutputY(640).build());
        }
    }

    private void uploadOnUiThread(final List<String> paths) {
        // uploadImages creates a dialog, so it is posted to the Activity's UI thread; with a
        // non-Activity context or a released (null) context, nothing is uploaded.
        if (context != null && context instanceof Activity) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    uploadImages(paths);
                }
            });
        }
    }

    private void collectCompressedPaths(Map<String, Uri> map) {
        // An empty or null result from compression ends the flow with an error, and no upload
        // starts.
        if (map == null || map.size() == 0) {
            if (callback != null) {
                callback.onError(-1, "compressImages return null");
            }
            return;
        }
        List<String> paths = new ArrayList<String>();
        for (Map.Entry<String, Uri> entry : map.entrySet()) {
            paths.add(entry.getValue().getPath());
        }
        uploadOnUiThread(paths);
    }

    private void uploadImages(List<String> paths) {
        // This check also covers a release that happened while compression or cropping was still
        // pending.
        if (context == null || uploadListener == null) {
            return;
        }
        if (!hideDialog) {
            progressDialog = createProgressDialog(context);
        }
        UploadManager uploadManager = UploadManager.getInstance();
        // All paths go into one upload object, with one item per path, and each item has the same
        // type and credentials.
        ToUploadObject object = new AnalyzerUploadObject();
        for (String path : paths) {
            object.addUploadItem(new UploadItem(path, uploadType, null, appKey, appSecret));
        }
        // The listener is registered before the job is enqueued, so it is already in place when
        // the job starts.
        uploadManager.addListener(uploadListener);
        uploadManager.enqueue(object);
    }
}
