/*
 * Helpers for sending error logs and files to the server through CommonRequestM.
 * uploadSavedErrorLog resolves the err.log path, lazily from the application context if
 * initLogPath was not called. It passes the result of FileUtil2.getStoragePath to uploadErrorLog,
 * which on success deletes the file at logPath on a background executor. uploadFiles builds a file
 * map and a fixed header and returns the server's response string.
 */
package app.diagnostics;

import android.content.Context;
import android.text.TextUtils;

import app.util3.BackgroundExecutor;
import app.stats2.FileUtil2;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.model.upload.UploadType;
import com.obratec.ting.android.xmutil.Logger;

import callback.ResultCallback;
import upload2.UploadCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

public class UploadErrorLogger {

    /**
     * Shared by the static methods; it stays null until initLogPath runs or the lazy
     * initialization below.
     */
    private static String logPath;

    private static final byte[] lock = new byte[0];

    public static void initLogPath(Context context) {
        // Builds <external files dir>/uploadErr/err.log as a string only; no directory or file is
        // created here.
        logPath = context.getExternalFilesDir("") + File.separator + "uploadErr" + File.separator + "err.log";
    }

    private static void uploadErrorLog(final String logFilePath, final boolean deleteFile) {
        Logger.log("uploadErrEvent 上传的内容 : " + logFilePath);
        CommonRequestM.uploadErrorInfo(logFilePath, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                Logger.log("uploadErrorInfo   返回的东西是   " + result);
                // Deletion runs off the callback thread. logPath is resolved again first so the
                // delete has a path even if nothing set it earlier.
                BackgroundExecutor.execute(() -> {
                    if (TextUtils.isEmpty(logPath)) {
                        initLogPath(BaseApplication.getMyApplicationContext());
                    }
                    if (deleteFile) {
                        FileUtil2.deleteFileByPath(logPath);
                    }
                });
            }

            // Errors are ignored and nothing is deleted, so the saved log stays for a later call.
            @Override
            public void onError(int code, String message) {

            }
        });

    }

    public static void uploadSavedErrorLog() {

        if (TextUtils.isEmpty(logPath)) {
            initLogPath(BaseApplication.getMyApplicationContext());
        }

        // The returned string is passed on as the upload path; an empty result skips the upload.
        String content = FileUtil2.getStoragePath(logPath);
        if (!TextUtils.isEmpty(content)) {
            try {
                uploadErrorLog(content, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static String uploadFiles(String uploadUrl, UploadType uploadType, UploadCallback uploadCallback, final String... paths) throws FileNotFoundException {
        Map<String, File> fileMap = new HashMap<String, File>();

        for (int key = 0; key < paths.length; key++) {
            File file = new File(paths[key]);
            // Keys follow argument order: "upload_file0", "upload_file1" and so on. With no paths,
            // the map is empty.
            fileMap.put("upload_file" + key, file);
        }

        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("device", "android");
        // The response string is logged under the "upload" tag and returned unchanged.
        String res = CommonRequestM.uploadFileWithUrl(uploadUrl, fileMap, headerMap, uploadCallback);
        Logger.d("upload", res);
        return res;
    }
}
