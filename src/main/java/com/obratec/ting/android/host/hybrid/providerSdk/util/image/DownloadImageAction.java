/*
 * Saves an image requested by the hybrid web page into the device gallery and reports the outcome
 * through the JS response callback. doAction checks the type and source parameters, optionally
 * shows a progress dialog tied to the host lifecycle, then sends data-URI base64 input to the
 * Base64SaveTask background task and everything else to saveImageFromUrl. The URL path either
 * loads a remote image through ImageManager and writes it to a cache file under the storage root,
 * or takes an existing local file that passes isGallerySource; both then go through the storage
 * permission check before the gallery insert. Gallery insertion uses MediaStore with a relative
 * Pictures path on Android Q and above, and the legacy insertImage call plus a media-scan
 * broadcast below it. The showUi and task fields are shared by every call on this instance and
 * read later by its callbacks.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.util.image;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.MimeTypeMap;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;

import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFunctionAction;
import com.obratec.ting.android.hybridview.ILifeCycleListener;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.HybridHost;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import app.util3.BackgroundExecutor;

import app.stats2.ImageCompressor;
import app.stats2.ToastUtil;
import app.stats2.UriFileUtil;
import app.stats2.FileUtil2;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import cache.CacheKeyUtil;

import app.progress.DelayedProgressDialog;

import org.json.JSONObject;

import app.support2.StoragePathProvider;

/**
 * 保存图片action
 */
public class DownloadImageAction extends BaseAction {

    /**
     * Holds the running base64 save so reset can cancel it; each base64 call replaces it, and only
     * the latest task is tracked.
     */
    private BackgroundExecutor task;
    /**
     * Set on every doAction call and read later by asynchronous callbacks through isShowUi, so a
     * pending callback uses the value from the most recent call, not necessarily its own.
     */
    private boolean showUi;

    @Override
    public void doAction(HybridView2 hybridView, JSONObject params, BaseJsSdkAction.ResponseCallback callback, Component component, String m) {
        super.doAction(hybridView, params, callback, component, m);

        System.currentTimeMillis();
        String source = params.optString("source");
        String type = params.optString("type");
        // showUi defaults to false, so no dialog or toasts appear unless the page asks for them.
        showUi = params.optBoolean("showUi", false);

        // Only the two literal types are accepted; anything else, including an empty type, fails
        // before any UI is shown.
        if (!"url".equals(type) && !"base64".equals(type)) {
            callback.respond(NativeResponse.fail(-1, "error type"));
            return;
        }

        if (TextUtils.isEmpty(source)) {
            callback.respond(NativeResponse.fail(-1, "url is null"));
            return;
        }

        // The dialog is final so the lifecycle listener and the save paths can all dismiss the
        // same instance; it stays null when showUi is false, and every user checks for that.
        final DelayedProgressDialog progressDialog;
        if (showUi){
            progressDialog = new DelayedProgressDialog(hybridView.getActivityContext());
            progressDialog.setTitle("保存图片");
            progressDialog.setMessage("请稍等...");
            progressDialog.show();

            // Dismisses the dialog if the host is destroyed or reset while a save is still
            // running, so it does not outlive the page.
            hybridView.registerLifeCycleListener(new ILifeCycleListener.DefaultLifeCycleListener() {
                @Override
                public void onDestroy(HybridHost hy) {
                    if (progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                    super.onDestroy(hy);
                }

                @Override
                public void reset(HybridHost hy) {
                    if (progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                    super.reset(hy);
                }
            });
        }else {
            progressDialog = null;
        }
        // Both conditions are needed for the background path: a "base64" type whose source does
        // not start with "data" falls through to saveImageFromUrl and is treated as a URL or file
        // path.
        if (TextUtils.equals(type, "base64") && source.startsWith("data")) {
            startBase64Save(hybridView, source, callback, progressDialog);
        } else {
            saveImageFromUrl(hybridView, source, callback, progressDialog);
        }
    }

    /**
     * Static accessor used by the anonymous callbacks and Base64SaveTask to read the current
     * showUi value at the time they finish.
     */
    static boolean isShowUi(DownloadImageAction action) {
        return action.showUi;
    }

    /**
     * 使用异步任务保存base64图片
     */
    private void startBase64Save(HybridView2 hybridView, String source, BaseJsSdkAction.ResponseCallback callback, DelayedProgressDialog progressDialog) {
        // The task runs off the UI thread and dismisses the dialog itself in onPostExecute.
        task = new Base64SaveTask(hybridView, source, callback, progressDialog);
        task.execute();
    }

    /**
     * 保存图片
     *
     * @param rawUrl             原始图片地址
     * @param callback           回到前端的callback
     */
    private void saveImageFromUrl(HybridView2 hybridView, String rawUrl, final BaseJsSdkAction.ResponseCallback callback, final DelayedProgressDialog progressDialog) {
        try {
            // The source is URL-decoded first, so a malformed percent escape or encoding failure
            // ends in the outer catch with an "Encoding fail" response.
            String source = URLDecoder.decode(rawUrl, "utf-8");

            // Any source starting with "http" is loaded through ImageManager; every other string
            // is treated as a local file path.
            if (source.startsWith("http")) {
                ImageManager.getInstance(hybridView.getActivityContext()).displayImage(source, new ImageManager.DisplayListener() {
                    @Override
                    public void onCompleteDisplay(String url, Bitmap bitmap) {
                        if (progressDialog != null) {
                            progressDialog.cancel();
                        }

                        // The cache file name is the key derived from the URL plus the extension
                        // taken from the URL path.
                        String key = CacheKeyUtil.generateKey(url);
                        String path = url.split("[?#]", 2)[0];
                        int lastIndex = path.lastIndexOf('.');
                        if (lastIndex > path.lastIndexOf('/')) {
                            key = key + path.substring(lastIndex);
                        } else {
                            callback.respond(NativeResponse.fail(-1, "save failed, error: no file suffix"));
                            return;
                        }
                        // The file lives directly under the storage root, which isGallerySource
                        // also treats as an allowed location.
                        String storagePath = StoragePathProvider.getStoragePathManager().getRootPath() + "/" + key;
                        File f;
                        try {
                            f = new File(storagePath);
                            boolean cacheExist = f.exists();
                            boolean saveSuccess = cacheExist;
                            // An existing cache file counts as saved and is not rewritten, so the
                            // same URL saves the earlier bitmap again.
                            if (!cacheExist) {
                                FileUtil2.getStorageFile(storagePath);
                                if (bitmap != null) {
                                    // jpegQuality is a shared static setting: it is raised to 100
                                    // only for this save and then set to 70 rather than to its
                                    // previous value.
                                    ImageCompressor.jpegQuality = 100;
                                    saveSuccess = ImageCompressor.saveBitmap(bitmap, storagePath, key);
                                    ImageCompressor.jpegQuality = 70;
                                }
                            }
                            if (!saveSuccess && rawUrl.endsWith(".gif")) {
                                // 动态图：直接使用该路径下的文件
                                f = new File(url);
                                if (f.exists()) {
                                    saveSuccess = true;
                                }
                            }

                            // The file handed on is either the cache file or the fallback file
                            // chosen just above.
                            if (saveSuccess) {
                                File file = f;
                                // On Android Q and above this runs onGranted at once; below Q it
                                // asks the attached BaseFragment2 for write permission.
                                ensureStoragePermission(hybridView, new IMainFunctionAction.PermissionCallback() {
                                    @Override
                                    public void onGranted() {
                                        try {
                                            Context context = hybridView.getActivityContext();
                                            saveImageToGallery(file, context);

                                            callback.respond(NativeResponse.success(storagePath));
                                            if (isShowUi(DownloadImageAction.this)) ToastUtil.showSuccessToast("保存成功");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            if (e.getMessage() != null && e.getMessage().contains("Unsupported MIME type image/*") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                                try {
                                                    Context context = hybridView.getActivityContext();
                                                    insertImageLegacy(file, context);

                                                    callback.respond(NativeResponse.success(storagePath));
                                                    if (isShowUi(DownloadImageAction.this)) ToastUtil.showSuccessToast("保存成功");
                                                } catch (Exception e2) {
                                                    callback.respond(NativeResponse.fail(-1, "save failed, error:" + e.getMessage()));
                                                    if (isShowUi(DownloadImageAction.this)) ToastUtil.showFailToast("保存失败");
                                                }
                                            } else {
                                                callback.respond(NativeResponse.fail(-1, "save failed, error:" + e.getMessage()));
                                                if (isShowUi(DownloadImageAction.this)) ToastUtil.showFailToast("保存失败");
                                            }
                                        }
                                    }

                                    @Override
                                    public void onDenied(Map<String, Integer> permission) {
                                        callback.respond(NativeResponse.fail(-1, "user reject permission"));
                                    }
                                });
                            } else {
                                callback.respond(NativeResponse.fail(-1, "save failed,error:bitmap is null"));
                                if (isShowUi(DownloadImageAction.this)) ToastUtil.showFailToast("保存失败");
                            }
                        } catch (IOException e1) {
                            e1.printStackTrace();
                            callback.respond(NativeResponse.fail(-1, "save failed, error:" + e1.getMessage()));
                            if (isShowUi(DownloadImageAction.this)) ToastUtil.showFailToast("保存失败");
                        }
                    }
                });
            } else {
                // Local path: the file must already exist and must not sit inside the app's
                // private data directories.
                File file = new File(source);
                // isGallerySource can throw IOException from getCanonicalPath, which lands in the
                // outer catch.
                if (!file.exists() || !isGallerySource(file, hybridView.getActivityContext())) {
                    callback.respond(NativeResponse.fail(-1, "save failed, error: file not exist"));
                } else {
                    runWithStoragePermission(hybridView, new IMainFunctionAction.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            try {
                                Context context = hybridView.getActivityContext();
                                saveImageToGallery(file, context);
                                callback.respond(NativeResponse.success(source));
                            } catch (Exception e) {
                                e.printStackTrace();
                                callback.respond(NativeResponse.fail(-1, "save failed, error:" + e.getMessage()));
                                if (isShowUi(DownloadImageAction.this)) ToastUtil.showFailToast("保存失败");
                            }
                        }

                        @Override
                        public void onDenied(Map<String, Integer> permission) {
                            callback.respond(NativeResponse.fail(-1, "user reject permission"));
                            if (isShowUi(DownloadImageAction.this)) ToastUtil.showFailToast("授权失败，请检查应用存储权限");
                        }
                    });
                }
                // The dialog is dismissed right after the permission request is issued, without
                // waiting for the permission result or the gallery insert.
                if (progressDialog != null) progressDialog.dismiss();
            }
        } catch (Exception e) {
            // Catches decode errors and any exception thrown synchronously by the steps above;
            // failures inside the asynchronous callbacks are handled where they occur.
            e.printStackTrace();
            callback.respond(NativeResponse.fail(-1, "Encoding fail, error:" + e.getMessage()));
            if (showUi) ToastUtil.showFailToast("保存失败");
        }
    }

    @Override
    public boolean needStatRunloop() {
        return false;
    }

    @Override
    public void reset(HybridView2 hybridView) {
        super.reset(hybridView);
        // Only a task that has not finished is cancelled; cancel(true) also interrupts a running
        // doInBackground, and the field is cleared so the task is not cancelled twice.
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.cancel(true);
            task = null;
        }
    }

    /**
     * 针对base64字符串，异步存储到暂存文件夹中并保存到相册
     */
    class Base64SaveTask extends BackgroundExecutor<Object, Void, Boolean> {
        /**
         * Weak references let the host view, callback and dialog be collected while the task runs;
         * each is checked for null before use.
         */
        private final WeakReference<HybridView2> activityRef;
        private final String base64Data;
        private final WeakReference<BaseJsSdkAction.ResponseCallback> callbackRef;
        private final WeakReference<DelayedProgressDialog> dialogRef;

        Base64SaveTask(HybridView2 hybridView, String base64Data, BaseJsSdkAction.ResponseCallback callback, DelayedProgressDialog progressDialog) {
            this.activityRef = new WeakReference<>(hybridView);
            this.base64Data = base64Data;
            this.callbackRef = new WeakReference<>(callback);
            this.dialogRef = new WeakReference<>(progressDialog);
        }

        /**
         * Returns true only when the file is already cached or was written and inserted into the
         * gallery; every failure that reaches the JS side responds here, before onPostExecute
         * runs.
         */
        @Override
        protected Boolean doInBackground(Object... params) {
            HybridView2 hybridView = this.activityRef.get();
            BaseJsSdkAction.ResponseCallback callback = this.callbackRef.get();
            // If the host view is gone or detached, or the callback was collected, the task
            // returns false without responding.
            if (hybridView != null && hybridView.isAttached()) {
                if (callback == null) {
                    return false;
                } else {
                    // The data URI must contain a comma separating the header from the payload, as
                    // in "data:image/png;base64,iVBOR...".
                    int dIndex = this.base64Data.indexOf(",");
                    if (dIndex == -1) {
                        callback.respond(NativeResponse.fail(-1, "base64 format error"));
                        return false;
                    } else {
                        // The header is reduced to the image subtype: "data:image/png;base64"
                        // becomes "png". A header that does not match, such as
                        // "data:text/plain;base64", stays unchanged, still contains "/", and is
                        // rejected.
                        String format = this.base64Data.substring(0, dIndex).replaceAll("data:image/(.+);base64", "$1");
                        if (TextUtils.isEmpty(format) || format.contains("/")) {
                            callback.respond(NativeResponse.fail(-1, "base64 format error"));
                            return false;
                        } else {
                            try {
                                // The payload is decoded with default flags; an
                                // IllegalArgumentException from bad input is caught below and its
                                // message returned.
                                byte[] bytes = Base64.decode(this.base64Data.substring(dIndex), 0);
                                // The key is derived from the whole data URI, so the same image
                                // data always maps to the same file name, e.g. key + ".png".
                                String key = CacheKeyUtil.generateKey(this.base64Data) + "." + format;
                                String storagePath = StoragePathProvider.getStoragePathManager().getRootPath() + "/" + key;
                                File f = new File(storagePath);
                                // A cached file is reported as success without inserting it into
                                // the gallery again.
                                if (f.exists()) {
                                    callback.respond(NativeResponse.success(storagePath));
                                    return true;
                                } else {
                                    FileUtil2.getStorageFile(storagePath);
                                    // writeBytesToFile writes only into a file that already
                                    // exists, so the getStorageFile call above must leave the file
                                    // on disk for the write to happen.
                                    if (writeBytesToFile(bytes, f)) {
                                        FragmentActivity activity = hybridView.getActivityContext();
                                        if (activity != null) {
                                            saveImageToGallery(f, activity);
                                            callback.respond(NativeResponse.success(storagePath));
                                            return true;
                                        }
                                    } else {
                                        callback.respond(NativeResponse.fail(-1, "保存失败，写文件失败"));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                callback.respond(NativeResponse.fail(-1, e.getMessage()));
                            }

                            return false;
                        }
                    }
                }
            } else {
                return false;
            }
        }

        /**
         * Returns false for a null or missing file and for any IOException during the write; an
         * existing file is overwritten, not appended to.
         */
        private boolean writeBytesToFile(byte[] bytes, File f) {
            if (f != null && f.exists()) {
                FileOutputStream out = null;
                boolean written;
                try {
                    out = new FileOutputStream(f);
                    out.write(bytes);
                    out.close();
                    return true;
                } catch (IOException e) {
                    e.printStackTrace();
                    written = false;
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }

                return written;
            } else {
                return false;
            }
        }

        /**
         * Runs on the UI thread: the dialog is always dismissed if still reachable, and the toast
         * appears only while the host is attached and showUi is set.
         */
        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            DelayedProgressDialog dialog = this.dialogRef.get();
            if (dialog != null) {
                dialog.dismiss();
            }

            HybridView2 hybridView = this.activityRef.get();
            if (hybridView != null && hybridView.isAttached()) {
                // The toast reflects the boolean result, so a cached file counts as "保存成功" just
                // like a fresh save.
                if (DownloadImageAction.isShowUi(DownloadImageAction.this)) {
                    if (success) {
                        ToastUtil.showSuccessToast("保存成功");
                    } else {
                        ToastUtil.showFailToast("保存失败");
                    }
                }
            }

        }
    }

    private static void ensureStoragePermission(HybridView2 hybridView, IMainFunctionAction.PermissionCallback callback) {
        runWithStoragePermission(hybridView, callback);
    }

    /**
     * Invokes exactly one of the callback methods when a decision can be made; a null callback
     * does nothing.
     */
    private static void runWithStoragePermission(HybridView2 hybridView, final IMainFunctionAction.PermissionCallback callback) {
        if (callback == null) return;
        // From Android Q the MediaStore insert into Pictures needs no storage permission here, so
        // onGranted is called at once on the calling thread.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            callback.onGranted();
            return;
        }
        // Below Q the request needs an attached BaseFragment2; without one, neither onGranted nor
        // onDenied is called.
        if (hybridView == null || !(hybridView.getAttachFragment() instanceof BaseFragment2)) return;
        BaseFragment2 fragment = (BaseFragment2) hybridView.getAttachFragment();
        // The map lists the single permission to request; its value is left null for
        // checkPermission to handle.
        fragment.checkPermission(new HashMap<String, Integer>() {{
            put(Manifest.permission.WRITE_EXTERNAL_STORAGE, null);
        }}, callback);
    }

    private static Uri saveImageToGallery(File file, Context context) {
        return saveImageByVersion(file, context);
    }

    /**
     * Returns true for files under the storage root or outside the app's data directories, and
     * false for files in the app's data directory or its device-protected data directory; a null
     * context also gives false.
     */
    private static boolean isGallerySource(File file, Context context) throws IOException {
        if (context == null) return false;
        // Canonical paths resolve "..", "." and symbolic links, so a path like
        // "<root>/../data/x.png" is compared by where it actually points.
        String path = file.getCanonicalPath();
        String imageDir = new File(StoragePathProvider.getStoragePathManager().getRootPath() + "/").getCanonicalPath();
        // The storage-root check comes first, so a root placed inside the app data directory still
        // counts as allowed.
        if (isInsideDir(path, imageDir)) return true;
        // Files in the app's private data directory are refused even though they exist.
        if (isInsideDir(path, new File(context.getApplicationInfo().dataDir).getCanonicalPath())) return false;
        // The device-protected data directory exists only from Android N and may be null, so both
        // are checked before comparing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && context.getApplicationInfo().deviceProtectedDataDir != null
                && isInsideDir(path, new File(context.getApplicationInfo().deviceProtectedDataDir).getCanonicalPath())) {
            return false;
        }
        return true;
    }

    /**
     * Matches the directory itself or anything below it. The separator is appended so
     * "/sdcard/app" does not match "/sdcard/apple/x.png", while "/sdcard/app/x.png" does.
     */
    private static boolean isInsideDir(String path, String dir) {
        return path.equals(dir) || path.startsWith(dir.endsWith(File.separator) ? dir : dir + File.separator);
    }

    /**
     * Used as the gallery title in the legacy insert: "a.b.png" gives "a.b", a name without a dot
     * is returned whole, and a null file gives "".
     */
    private static String getFileNameWithoutExtension(File file) {
        if (file == null) return "";
        String name = file.getName();
        int lastDot = name.lastIndexOf(".");
        if (lastDot == -1) return name;
        return name.substring(0, lastDot);
    }

    /**
     * Below Q, failures of the legacy insert are printed and null is returned instead of throwing;
     * on Q and above, exceptions from insertImageScoped reach the caller, which the URL path
     * relies on for its MIME-type fallback.
     */
    private static Uri saveImageByVersion(File file, Context context) {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
            try {
                return insertImageLegacy(file, context);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
        return insertImageScoped(file, context);
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private static Uri insertImageScoped(File file, Context context) {
        String displayName = file.getName();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
        // The extension is everything after the last dot, lower-cased: "Photo.JPG" gives "jpg".
        // With no dot, lastIndexOf returns -1, so the whole name is used.
        String ext = displayName.substring(displayName.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        values.put(MediaStore.Images.Media.MIME_TYPE, mimeType != null ? mimeType : "image/*");
        // Scoped storage places the entry under the shared Pictures directory instead of writing
        // to a file path directly.
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        ContentResolver resolver = context.getContentResolver();
        // insert can return null; then nothing is copied and null is returned.
        Uri fileUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        OutputStream out = null;
        InputStream in = null;
        try {
            in = new BufferedInputStream(new FileInputStream(file));
            if (fileUri != null) {
                out = resolver.openOutputStream(fileUri);
            }
            if (out != null) {
                // The file is copied in 4096-byte chunks from the buffered file stream into the
                // MediaStore output stream.
                byte[] buffer = new byte[4096];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                out.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return fileUri;
        } finally {
            if (out != null)
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return fileUri;
    }

    /**
     * Exceptions are passed on to the caller; both streams are not needed here because MediaStore
     * reads the file path itself.
     */
    private static Uri insertImageLegacy(File file, Context context) throws Exception {
        Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(),
                file.getAbsolutePath(), getFileNameWithoutExtension(file), ""));
        // The broadcast asks the media scanner to index the source file so galleries pick it up
        // below Android Q.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, UriFileUtil.fromFile(file)));
        return uri;
    }

}
