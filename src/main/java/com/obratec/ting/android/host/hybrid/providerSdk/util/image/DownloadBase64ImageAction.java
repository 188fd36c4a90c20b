/*
 * Saves data sent from a hybrid web page into the activity's external cache directory and reports
 * the saved path back through the response callback. doAction checks the request's "type" and
 * "data" fields, then saveImage hands the work to a background task. For "base64" the task turns a
 * data URI into an image file; for "json" it writes the raw text as a UTF-8 file. Both tasks name
 * the file by the cache key of the whole source and use writeBytes for the write. A toast appears
 * whenever the background step returns false.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.util.image;

import android.text.TextUtils;
import android.util.Base64;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import app.util3.BackgroundExecutor;

import app.stats2.ToastUtil;
import app.stats2.FileUtil2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

import cache.CacheKeyUtil;

import org.json.JSONObject;

public class DownloadBase64ImageAction extends BaseAction {


    /**
     * Any type other than "base64" or "json" does nothing and never responds, so callers must
     * filter the type first, as doAction does.
     */
    public void saveImage(HybridView2 hybridView2, String source, String type, BaseJsSdkAction.ResponseCallback callback) {
        if ("base64".equals(type)) {
            saveBase64Image(hybridView2, source, callback);
        } else if ("json".equals(type)) {
            saveJsonData(hybridView2, source, callback);
        }
    }


    private void saveBase64Image(final HybridView2 hybridView2, final String source, final BaseJsSdkAction.ResponseCallback callback) {
        new BackgroundExecutor<Void, Void, Boolean>() {

            @Override
            protected Boolean doInBackground(Void... args) {
                // The comma ends the data URI header, so input without one is rejected before
                // anything touches the disk.
                int indexOfCommaChar = source.indexOf(",");
                if (indexOfCommaChar == -1) {
                    callback.respond(NativeResponse.fail(-1L, "base64 format error"));
                    return false;
                }
                String head = source.substring(0, indexOfCommaChar);
                // take the image subtype from the data URI header as file extension
                String type = head.replaceAll("data:image/(.+);base64", "$1");
                if (TextUtils.isEmpty(type)) {
                    callback.respond(NativeResponse.fail(-1L, "base64 format error"));
                    return false;
                }
                try {

                    // The same source always maps to the same file name, which lets a repeated
                    // request reuse the existing file below.
                    String path = CacheKeyUtil.getCacheKey(source) + "." + type;
                    File cacheDir = hybridView2.getActivityContext().getExternalCacheDir();
                    String fullPath = cacheDir.getAbsolutePath() + "/" + path;

                    File imageFile = new File(fullPath);
                    // The extension comes from page data, so the canonical-path check keeps the
                    // final file under the cache directory.
                    if (!isInsideDir(cacheDir, imageFile)) {
                        callback.respond(NativeResponse.fail(-1L, "base64 format error"));
                        return false;
                    }
                    // If a file for this source already exists, its path is returned without
                    // decoding again.
                    if (imageFile.exists()) {
                        if (hybridView2.getActivityContext() != null) {
                            callback.respond(NativeResponse.success(fullPath));
                            return true;
                        }
                    } else {
                        imageFile = FileUtil2.getStorageFile(fullPath);
                    }
                    // Decoding starts at the comma index, so it covers everything after the
                    // header.
                    byte[] data = Base64.decode(source.substring(indexOfCommaChar), Base64.DEFAULT);
                    if (writeBytes(data, imageFile)) {
                        if (hybridView2.getActivityContext() != null) {
                            callback.respond(NativeResponse.success(fullPath));
                            return true;
                        }
                    } else {
                        // Every failure path responds and then returns false, which also triggers
                        // the toast in onPostExecute.
                        callback.respond(NativeResponse.fail(-1L, "保存失败，写文件失败"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.respond(NativeResponse.fail(-1L, e.getMessage()));
                }
                return false;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                // A true result means the callback has already received the success path, so only
                // failures need the toast.
                if (!result) {
                    ToastUtil.showToast("保存失败");
                }
            }
        }.execute();
    }


    /**
     * The separator is appended so that a sibling such as "/x/cache2/a" does not pass for dir
     * "/x/cache"; the directory path itself is also rejected.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String dirPath = dir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        return filePath.startsWith(dirPath + File.separator);
    }

    /**
     * Writes only into a non-null file that already exists; otherwise it returns false and nothing
     * is written. The result is true only when both write and close succeed.
     */
    private boolean writeBytes(byte[] data, File imageFile) {
        FileOutputStream fileOutputStream = null;
        boolean result = false;
        if (imageFile != null && imageFile.exists()) {
            try {
                fileOutputStream = new FileOutputStream(imageFile);
                fileOutputStream.write(data);
                fileOutputStream.close();
                result = true;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The stream may already be closed on the success path; closing a FileOutputStream
                // a second time has no effect.
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }

    private void saveJsonData(final HybridView2 hybridView2, final String source, final BaseJsSdkAction.ResponseCallback callback) {
        new BackgroundExecutor<Void, Void, Boolean>() {

            @Override
            protected Boolean doInBackground(Void... args) {
                try {

                    // The JSON text is written as given, with no parsing, so any non-empty string
                    // is accepted.
                    String path = CacheKeyUtil.getCacheKey(source) + ".json";
                    String fullPath = hybridView2.getActivityContext().getExternalCacheDir().getAbsolutePath() + "/" + path;

                    File jsonFile = FileUtil2.getStorageFile(fullPath);
                    // The encoding is fixed to UTF-8, so the stored bytes do not depend on the
                    // device's default charset.
                    byte[] data = source.getBytes(Charset.forName("UTF-8"));
                    if (writeBytes(data, jsonFile)) {
                        if (hybridView2.getActivityContext() != null) {
                            callback.respond(NativeResponse.success(fullPath));
                            return true;
                        }
                    } else {
                        callback.respond(NativeResponse.fail(-1L, "保存失败，写文件失败"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.respond(NativeResponse.fail(-1L, e.getMessage()));
                }
                return false;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                if (!result) {
                    ToastUtil.showToast("保存失败");
                }
            }
        }.execute();
    }

    @Override
    public void doAction(HybridView2 hybridView, JSONObject object, BaseJsSdkAction.ResponseCallback callback, Component sender, String moduleName) {
        super.doAction(hybridView, object, callback, sender, moduleName);
        String source = object.optString("data");
        String type = object.optString("type");
        // The type is checked before the data, so a request with a bad type gets "error type" even
        // when its data is empty.
        if ("base64".equals(type) || "json".equals(type)) {
        } else {
            callback.respond(NativeResponse.fail(-1L, "error type"));
            return;
        }
        // optString returns an empty string for a missing field, so a missing "data" and an empty
        // one get the same failure.
        if (!TextUtils.isEmpty(source)) {
            saveImage(hybridView, source, type, callback);
        } else {
            callback.respond(NativeResponse.fail(-1L, "source 不能为空"));
        }
    }

    @Override
    public boolean needStatRunloop() {
        return false;
    }
}
