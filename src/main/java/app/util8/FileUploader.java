/*
 * Uploads audio or picture files through a background task. The task checks the paths, sends every
 * existing file in one multipart request, and reports to an UploadListener. Picture uploads first
 * run the list through ImageCompressor, optionally capped at 3 MB per image, and start the task
 * from the compressor's completion callback using the output paths. The task receives the file
 * list, the upload type name and an optional custom URL. A non-empty custom URL is used directly;
 * otherwise the type name is handed to CommonRequestM.uploadFile. Progress and upload errors are
 * posted to the main thread, and the final result becomes success, an error, or a captcha check.
 */
package app.util8;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.model.upload.UploadType;
import com.obratec.ting.android.host.util.constant.ServerUrlConfig;

import app.callback.UploadCallback;
import app.config3.SchemeConfig;
import app.stats2.ImageCompressor;
import app.support2.IdentifyCodeVerifier;
import app.util3.BackgroundExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件上传工具类
 */
public class FileUploader {
    /**
     * 获取通用上传接口
     *
     * @param type 1: 音频，10: 图片
     */
    public static String getUploadUrl(int type) {
        String fileType = "";

        // Only 10 and 1 map to a type name. Any other code leaves fileType empty and returns an
        // empty string rather than a URL. For example, 10 gives the upload host, then dtres/, the
        // picture type name and /upload.
        switch (type) {
            case 10:
                fileType = UploadType.TYPE_PICTURE.name;
                break;

            case 1:
                fileType = UploadType.TYPE_ADUIO.name;
                break;
        }

        if (TextUtils.isEmpty(fileType)) {
            return "";
        }

        return ServerUrlConfig.getInstanse().getUploadNetAddress() + "dtres/" + fileType + "/upload";
    }

    /**
     * 上传音频
     */
    public static void uploadAudio(String url, List<String> filePathList, UploadListener listener) {
        UploadTask task = new UploadTask();
        task.setUploadCallback(listener);
        // Audio skips the compression step that pictures go through. A null or empty url makes the
        // task fall back to the audio type's default upload.
        task.execute(filePathList, UploadType.TYPE_ADUIO.name, url);
    }

    /**
     * 上传图片
     *
     * @param needCompress 是否需要设置压缩，单张最大不超过3M
     */
    public static void uploadPictures(String url, List<String> filePathList, boolean needCompress, UploadListener listener) {
        UploadTask task = new UploadTask();
        // The listener is attached before compression starts. The task itself executes only inside
        // onComplete, once ImageCompressor has finished.
        task.setUploadCallback(listener);

        if (needCompress) {
            // 3 * 1024 * 1024L is 3,145,728 bytes, the cap applied to each image.
            ImageCompressor.compressToMaxSize(filePathList, false, 3 * 1024 * 1024L, new ImageCompressor.OnCompressListListener() {
                @Override
                public void onComplete(Map<String, Uri> files, boolean isSuccess) {
                    // Only the returned URIs are read. Their paths, in the map's iteration order,
                    // become the upload list whatever isSuccess says.
                    List<String> fileList = new ArrayList<>();
                    for (Uri uri : files.values()) {
                        fileList.add(uri.getPath());
                    }
                    task.execute(fileList, UploadType.TYPE_PICTURE.name, url);
                }
            });
        } else {
            // Even without the size cap, the list still passes through ImageCompressor.compress
            // before upload.
            ImageCompressor.compress(filePathList, false, new ImageCompressor.OnCompressListListener() {
                @Override
                public void onComplete(Map<String, Uri> files, boolean isSuccess) {
                    List<String> fileList = new ArrayList<>();
                    for (Uri uri : files.values()) {
                        fileList.add(uri.getPath());
                    }
                    task.execute(fileList, UploadType.TYPE_PICTURE.name, url);
                }
            });
        }
    }

    /**
     * 上传文件的一个Task
     */
    private static class UploadTask extends BackgroundExecutor<Object, Void, String> {
        /**
         * Both fields are filled from the execute arguments at the start of doInBackground.
         * defaultUploadUrl receives the upload type name rather than a URL.
         */
        private String defaultUploadUrl;
        private String customUploadUrl;
        private List<String> filePaths;
        /**
         * Bound to the main looper, so progress and error callbacks raised on the upload thread
         * run on the main thread.
         */
        private Handler mainHandler = new Handler(Looper.getMainLooper());

        public UploadTask() {
        }

        private String uploadFileToDefault(Map<String, File> files, Map<String, String> params) {
            // The stored type name is the target passed to CommonRequestM.uploadFile, together
            // with uploadCallbacks for progress and errors. The returned string becomes the task
            // result.
            return CommonRequestM.uploadFile(defaultUploadUrl, files, params, uploadCallbacks);
        }

        private String uploadFileToUrl(String url, Map<String, File> files, Map<String, String> params) {
            return CommonRequestM.uploadFileWithUrl(url, files, params, uploadCallbacks);
        }

        @Override
        protected String doInBackground(Object... objects) {
            // Waits one second before reading the arguments. An interrupt only prints the trace
            // and the upload continues.
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            filePaths = ((List<String>) objects[0]);
            defaultUploadUrl = (String) objects[1];
            customUploadUrl = objects[2] == null ? null : ((String) objects[2]);
            // An empty or null list ends with a null result, which onPostExecute reports as an
            // empty-response error.
            if (filePaths == null || filePaths.isEmpty()) {
                return null;
            }

            Map<String, File> fileMap = new LinkedHashMap<>();
            Map<String, String> params = new LinkedHashMap<>();
            // 仅对存在的文件编号
            int index = 0;
            // Empty paths are skipped without using up an index, so keys stay contiguous: for
            // paths a, "", b, a gets myfile0 and b gets myfile1. A path whose file does not exist
            // aborts the whole upload with a null result instead of being skipped.
            for (int i = 0; i < filePaths.size(); ++i) {
                String path = filePaths.get(i);
                if (TextUtils.isEmpty(path)) {
                    continue;
                }
                File file = new File(path);
                if (file.exists()) {
                    fileMap.put("myfile" + index, file);
                    // fileSize is a single key, so each put replaces the previous value and the
                    // request carries the length of the last file added.
                    params.put("fileSize", file.length() + "");
                    index++;
                } else {
                    return null;
                }
            }
            // Reached when every path in the list was empty.
            if (fileMap.keySet().isEmpty()) {
                return null;
            }

            // A custom URL takes precedence over the type-based upload.
            if (!TextUtils.isEmpty(customUploadUrl)) {
                return uploadFileToUrl(customUploadUrl, fileMap, params);
            }

            return uploadFileToDefault(fileMap, params);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(final String result) {
            // With no listener the result is dropped. uploadCallbacks.onError clears
            // uploadListener after reporting, so an error already delivered there also stops this
            // method.
            if (uploadListener == null) {
                return;
            }

            // receive an empty result
            if (result == null) {
                // Covers the local null results (empty list, missing file, all paths empty) as
                // well as a null return from the upload call.
                uploadListener.onError(-1, "网络返回数据为空");
                return;
            }

            // check for captcha result
            try {
                JSONObject resultJson = new JSONObject(result);
                if (resultJson.optInt("ret") == 50001) {
                    // data is parsed again from its string form. A missing data field yields an
                    // empty string, the constructor throws, and the catch reports a format error.
                    JSONObject dataJson = new JSONObject(resultJson.optString("data"));

                    Map<String, String> vParams = new HashMap<>();
                    vParams.put("captchaId", dataJson.optString("captchaId"));
                    vParams.put("version", dataJson.optString("version"));
                    vParams.put("captchaInfo", dataJson.optString("captchaInfo"));

                    // The task does not upload again after the captcha. Success only calls
                    // onCaptchaVerified, failure goes to onError with the verifier's code and
                    // message, and warnings are ignored.
                    IdentifyCodeVerifier verifier = new IdentifyCodeVerifier(new IdentifyCodeVerifier.VerifyCallback() {
                        @Override
                        public void onSuccess() {
                            uploadListener.onCaptchaVerified();
                        }

                        @Override
                        public void onWarning(int i, String s) {
                            // nothing
                        }

                        @Override
                        public void onFailure(int i, String s) {
                            uploadListener.onError(i, s);
                        }
                    });
                    verifier.verifyCode(vParams);
                } else {
                    // Any valid JSON whose ret is not 50001, including a missing ret that optInt
                    // reads as 0, is handed over as the raw string.
                    uploadListener.onUploadSuccess(result);
                }
            } catch (JSONException e) {
                // A result that is not JSON is reported to the listener as an error.
                e.printStackTrace();
                uploadListener.onError(-1, "网络返回数据格式错误");
            }
        }

        private UploadCallback uploadCallbacks = new UploadCallback() {
             @Override
            public void onSuccess() {
                // already in 'onPostExecute'
            }

            @Override
            public void onError(int i, String s) {
                // Errors are posted to the main thread, and the listener is cleared after the
                // first one. Later errors, progress updates and the onPostExecute result then
                // reach no one.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (uploadListener != null) {
                            uploadListener.onError(i, s);
                            uploadListener = null;
                        }
                    }
                });
                if (SchemeConfig.debugMode) {
                    Log.d("UploadFileTask", "Upload photo fail, error code: " + i + ", error content: " + s);
                }
            }

            @Override
            public void onProgress(final long current, final long total) {
                if (uploadListener != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again inside the Runnable because an error may clear the
                            // listener between posting and running.
                            if (uploadListener != null) {
                                uploadListener.onProgress(current, total);
                            }
                        }
                    });
                }
            }
        };

        private UploadListener uploadListener;

        /**
         * 设置上传回调
         */
        public void setUploadCallback(UploadListener callback) {
            // Both upload methods call this before execute, so the listener is in place before any
            // callback can fire.
            this.uploadListener = callback;
        }
    }

    /**
     * 文件上传
     */
    public interface UploadListener {
        void onProgress(long current, long total);

        void onUploadSuccess(String result);

        /**
         * Failures detected inside this class use code -1. Other codes come from the upload call
         * or the captcha verifier.
         */
        void onError(int code, String msg);

        /**
         * Signals a passed captcha only; this task delivers no upload result after it.
         */
        void onCaptchaVerified();
    }
}
