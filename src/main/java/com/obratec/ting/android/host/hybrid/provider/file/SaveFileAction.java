/*
 * Saves a web image to device storage and the system gallery for a page. doAction checks the
 * source URL and passes http URLs to saveImage. saveImage shows a progress dialog, URL-decodes the
 * source and loads the bitmap through ImageManager. When loading completes, it writes the file
 * under a name built from the URL, adds it to MediaStore and asks the media scanner to index it.
 * Outcomes go to the page through the callback, and most are also sent by reportDownloadStat as a
 * filedownload event.
 */
package com.obratec.ting.android.host.hybrid.provider.file;

import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.progress.DelayedProgressDialog;
import app.stats2.ImageCompressor;
import app.stats2.FileUtil2;
import app.stats2.ToastUtil;
import app.stats2.UriFileUtil;
import app.support2.StoragePathProvider;
import cache.CacheKeyUtil;

import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.hybridviewmodule.HybridViewApplication;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import org.json.JSONObject;

public class SaveFileAction extends BaseAction {

    @Override
    public void doAction(HybridView2 webView, JSONObject jsonObject, BaseJsSdkAction.ResponseCallback callback, Component component, String actionName) {
        super.doAction(webView, jsonObject, callback, component, actionName);
        // Taken before any work, so the reported downloadtime covers decoding, loading and
        // writing.
        long startSaveTime = System.currentTimeMillis();
        String source = jsonObject.optString("source");
        // A non-empty source that does not start with "http" gets a failure response and no stat report.
        if (!TextUtils.isEmpty(source)) {
            // The prefix check also accepts https URLs.
            if (source.startsWith("http")) {
                saveImage(webView, source, callback, startSaveTime);
            } else {
                callback.respond(NativeResponse.fail());
            }
        } else {
            // An empty source is reported with a note, then answered with code -1 and the same
            // message.
            reportDownloadStat(source, null, false, startSaveTime, "source不能为空");
            callback.respond(NativeResponse.fail(-1L, "source不能为空"));
        }
    }

    /**
     * size is the written file's length only when a path is given and the file exists, else 0, so
     * failures report size 0. downloadtime is the milliseconds elapsed since beginTime.
     */
    private void reportDownloadStat(String fileUrl, String filePath, boolean isSuccess, long beginTime, String note) {
        long fileSize = 0;
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                fileSize = file.length();
            }
        }
        HashMap<String, Object> data =
                new HashMap<>();
        data.put("url", fileUrl);
        data.put("size", fileSize);
        data.put("suc", isSuccess);
        data.put("downloadtime", System.currentTimeMillis() - beginTime);
        data.put("note", note);
        HybridViewApplication.statistics().reportEvent("filedownload", data);
    }

    // save image
    public void saveImage(HybridView2 webView, String source, BaseJsSdkAction.ResponseCallback callback, long startSaveTime) {
        // The dialog is built on the activity context and is cancelled when the image load
        // completes.
        final DelayedProgressDialog progressDialog = new DelayedProgressDialog(webView.getActivityContext());
        progressDialog.setTitle("保存图片");
        progressDialog.setMessage("请稍等...");
        progressDialog.show();
        try {
            // Percent escapes are decoded as UTF-8, and "+" becomes a space; for example,
            // "a%20b.png" becomes "a b.png". The unsupported-encoding case is handled by the catch
            // below.
            String decodeUrl = URLDecoder.decode(source, "utf-8");
            ImageManager.getInstance(webView.getActivityContext()).displayImage(decodeUrl, new ImageManager.DisplayListener() {
                @Override
                public void onCompleteDisplay(String imgUrl, Bitmap bitmap) {
                    progressDialog.cancel();
                    String path = imgUrl.split("[?#]", 2)[0];
                    int index = path.lastIndexOf('.');
                    if (index <= path.lastIndexOf('/')) {
                        index = -1;
                    }
                    // A URL whose path has no extension is not saved and gets a failure response.
                    if (index != -1) {
                        // The name is a key made from the URL plus its suffix from the last dot of
                        // its path; for "a/b.png" the suffix is ".png".
                        String filename = CacheKeyUtil.generateKey(imgUrl) + path.substring(index);
                        // The file goes directly under the storage root path.
                        String filePath = StoragePathProvider.getStoragePathManager().getRootPath() + '/' + filename;
                        File file = FileUtil2.getStorageFile(filePath);
                        try {
                            // jpegQuality is a static setting on ImageCompressor. It is raised to
                            // 100 for this write and set to 70 after it.
                            ImageCompressor.jpegQuality = 100;
                            boolean saveSucc = ImageCompressor.saveBitmap(bitmap, filePath, filename);
                            ImageCompressor.jpegQuality = 70;
                            if (saveSucc) {
                                // The gallery entry is titled with the file name minus its
                                // extension, with an empty description. The scan broadcast that
                                // follows lets the media scanner index the file.
                                MediaStore.Images.Media.insertImage(webView.getActivityContext().getContentResolver(), file.getAbsolutePath(), stripExtension(file), "");
                                webView.getActivityContext().
                                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, UriFileUtil.fromFile(file)));
                                ToastUtil.showSuccessToast("保存到" + filePath);
                                if (webView.getActivityContext() != null) {
                                    // The stat receives the file path so the size can be read from
                                    // disk, and the page receives the saved path.
                                    reportDownloadStat(source, filePath, true, startSaveTime, null);
                                    callback.respond(NativeResponse.success(filePath));
                                    ToastUtil.showSuccessToast("保存到" + filePath);
                                }
                            } else {
                                // saveBitmap returning false is reported, answered with fail and
                                // shown as a fail toast.
                                reportDownloadStat(source, null, false, startSaveTime, "保存失败，内容为空");
                                callback.respond(NativeResponse.fail());
                                ToastUtil.showFailToast("保存失败");
                            }
                        } catch (IOException e) {
                            // A write error takes the same failure path, with a different stat
                            // note.
                            reportDownloadStat(source, null, false, startSaveTime, "磁盘写入失败");
                            callback.respond(NativeResponse.fail());
                            ToastUtil.showFailToast("保存失败");
                            e.printStackTrace();
                        }
                    } else {
                        // A path with no extension gets fail, with no stat report and no toast.
                        callback.respond(NativeResponse.fail());
                    }
                }
            });
        } catch (UnsupportedEncodingException e) {
            // A decode failure is reported, answered with fail and shown as a toast; no image load
            // is started.
            reportDownloadStat(source, null, false, startSaveTime, "url解码失败");
            callback.respond(NativeResponse.fail());
            e.printStackTrace();
            ToastUtil.showFailToast("保存失败");
        }
    }

    /**
     * Strips the extension of a file and returns the result.
     *
     * @param file the file whose extension will be stripped
     * @return the name of the file without the extension
     */
    private String stripExtension(File file) {
        // A null file gives an empty title.
        if (file == null) {
            return "";
        }
        String name = file.getName();
        // Only the last dot counts: "a.b.jpg" gives "a.b", and a name with no dot, such as "img",
        // is returned whole.
        int end = name.lastIndexOf(".");

        if (end == -1) {
            return name;
        }

        return name.substring(0, end);
    }

    @Override
    public boolean needStatRunloop() {
        return false;
    }
}
