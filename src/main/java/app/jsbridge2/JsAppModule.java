/*
 * Connects a web page's JavaScript to app features: saving images to the gallery, face liveness
 * detection, launching apps and reporting their download state, login, device, network and
 * free-flow data. Most handlers URL-decode their arguments, do the work, and return a URL-encoded
 * JSON string to the page through doJsCallback under the callback name the page gave. Image saving
 * asks for storage permission, decodes and writes on a background executor, then reports on the
 * main thread, where the progress dialog is dismissed. Liveness detection shares three fields: the
 * detector is initialized once, and each later request only changes which page callback receives
 * its status events.
 */
package app.jsbridge2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Nullable;

import login.UserInfoManager;

import app.async.TaskScheduler;

import app.playback.NetworkUtils2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.framework.manager.PathReceiver;
import com.obratec.ting.android.framework.service.DownloadService;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFunctionAction;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;
import com.obratec.ting.android.host.model.user.ApkInfo;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.host.util.common.PackageInfoUtil;
import com.obratec.ting.android.routeservice.service.freeflow.IFreeFlowService;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;

import app.util3.BackgroundExecutor;
import app.util3.TingDataHelper;

import app.stats2.FileUtil2;
import app.stats2.ToastUtil;
import app.stats2.UriFileUtil;

import app.face.FaceAuthManager;

import cache.CacheKeyUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config3.SchemeConfig;

import callback.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

import app.jsbridge.host.InternalDomainChecker;
import app.jsbridge.host.WebFragmentHost;

import app.support2.MediaPicker;
import app.support2.StoragePathProvider;

import app.router.BundleRouter;

import login3.LoginHelper;

import app.progress.DelayedProgressDialog;

import status.callback.StatusCallback;

import freeflow.FreeFlowHelper;

import ad.download.DownloadServiceManager;

/**
 * App相关事件处理类。用于处理js的get／set操作
 */
public class JsAppModule extends JsBaseModule {

    /**
     * Shared detector instance. startAudit initializes it once, and checkCameraPermission starts
     * detection on it after the camera permission is granted.
     */
    private FaceAuthManager auditor = FaceAuthManager.getInstance();
    /**
     * Set to true after the first init so that later verifyAlive calls skip registering a second
     * status listener. Nothing in this class sets it back to false.
     */
    private boolean auditStarted = false;
    /**
     * Overwritten on every startAudit call. The single listener reads it when each event arrives,
     * so events always go to the most recent page callback.
     */
    private String auditCallbackName;

    public JsAppModule(Context context, WebFragmentHost host) {
        super(context, host);
    }

    /**
     * Returns false without touching the media store when the context is null, the path is empty
     * or the file is missing. Otherwise it inserts the file into MediaStore, resolves the returned
     * content Uri back to a file path, and broadcasts a media scan for that path. Any exception
     * during these steps returns false.
     */
    private boolean saveFileToGallery(Context context, String filePath, String fileName) {
        if (context == null || TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            return false;
        }
        try {
            String photoPath = UriFileUtil.getDataColumn(context, Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), filePath, fileName, "")));
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(photoPath))));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Completion for the http/https download path. A null bitmap is reported as onSuccess(false),
     * not as an error. A loaded bitmap is inserted under the cache key as its gallery title.
     */
    private void onBitmapLoaded(String cacheKey, ResultCallback<Boolean> resultCallback, String url, Bitmap bitmap) {
        if (bitmap != null) {
            boolean ret = saveBitmapToGallery(context, bitmap, cacheKey);
            if (resultCallback != null) {
                resultCallback.onSuccess(ret);
            }
        } else {
            if (resultCallback != null) {
                resultCallback.onSuccess(false);
            }
        }

    }

    /**
     * 判断是否是合法的网络图片路径。
     * 判断是否为 base64 格式的图片
     */
    private void saveImageSource(final String url, final ResultCallback<Boolean> resultCallback) {
        // Picks one of three sources: a data:image URL, an http/https URL, or a local file path.
        // The data-URL and file branches post their result to the main thread themselves, while
        // the network branch reports through onBitmapLoaded.
        try {
            // Decoding lets a percent-encoded data URL be recognized. For example,
            // "data%3Aimage%2Fpng%3Bbase64%2C..." becomes "data:image/png;base64,...".
            String decodedUrl = URLDecoder.decode(url, "utf-8");
            boolean ret = false;
            if (decodedUrl.startsWith("data:image")) {// base64格式的图片
                // A raw URL that already starts with data:image is passed undecoded, because
                // URLDecoder turns every '+' into a space, and '+' is part of the base64 alphabet.
                ret = saveBase64Image(url.startsWith("data:image") ? url : decodedUrl);
                final boolean base64Ret = ret;
                // saveImageSource runs on the background executor, so the callback is moved to the
                // main thread, where saveImage's callback dismisses the dialog.
                TaskScheduler.runOnMain(() -> {
                    if (resultCallback != null) {
                        resultCallback.onSuccess(base64Ret);
                    }
                });
            } else {
                String scheme = Uri.parse(decodedUrl).getScheme();
                // The key comes from the raw, undecoded URL, so the same source string always gets
                // the same gallery title.
                final String md5 = CacheKeyUtil.getCacheKey(url);
                if (TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https")) {
                    ImageManager.getInstance(context).downloadImageToListener(decodedUrl, (url1, bitmap) -> onBitmapLoaded(md5, resultCallback, url1, bitmap));
                } else {
                    File file = new File(decodedUrl);
                    // Any other scheme, or none, is treated as a file path. A file that resolves
                    // inside the app's own data directory is refused with false before anything is
                    // copied into the shared gallery.
                    ret = !isInAppDataDir(file) && saveFileToGallery(context, file.getAbsolutePath(), md5);
                    final boolean finalRet = ret;
                    TaskScheduler.runOnMain(() -> {
                        if (resultCallback != null) {
                            resultCallback.onSuccess(finalRet);
                        }
                    });
                }
            }
        } catch (Exception e) {
            // Any exception, such as a malformed percent escape, is turned into onError(-1, ...)
            // on the main thread instead of onSuccess.
            e.printStackTrace();
            TaskScheduler.runOnMain(() -> {
                if (resultCallback != null) {
                    //"不支持当前图片格式"
                    resultCallback.onError(-1, "不支持当前图片格式");
                }
            });
        }
    }

    private boolean isInAppDataDir(File file) {
        try {
            // The canonical path resolves ".." and symbolic links. The trailing separator on both
            // sides makes the prefix test match whole directory names. For example, "/d/app2/x/"
            // does not start with "/d/app/", so a sibling directory is not counted as inside.
            String path = file.getCanonicalPath() + File.separator;
            String[] dirs = {context.getApplicationInfo().dataDir, context.getFilesDir().getParent()};
            for (String dir : dirs) {
                if (dir != null && path.startsWith(new File(dir).getCanonicalPath() + File.separator)) {
                    return true;
                }
            }
            return false;
        } catch (IOException e) {
            // If a path cannot be canonicalized, the file is treated as inside the data directory,
            // so saveImageSource refuses it.
            return true;
        }
    }

    private boolean saveBase64Image(String base64Image) {
        // Input is expected as "data:image/<type>;base64,<payload>". The cache key of the whole
        // string becomes both the gallery title and the base of the file name.
        String cache = CacheKeyUtil.getCacheKey(base64Image);
        int end = base64Image.indexOf(",");
        if (end == -1) {//无效
            ToastUtil.showToast("图片格式不支持");
            return false;
        }
        // The regex strips the header down to its type, so "data:image/png;base64" becomes "png".
        // A header without ";base64", such as "data:image/png", does not match and keeps its '/',
        // so the check below rejects it.
        String imageCode = base64Image.substring(0, end).replaceAll("data:image/(.+);base64", "$1");
        String imagePart = base64Image.substring(end);
        if (TextUtils.isEmpty(imageCode) || imageCode.contains("/")) {
            ToastUtil.showToast("图片格式不支持");
            return false;
        }
        try {
            byte[] imageData = Base64.decode(imagePart, Base64.DEFAULT);
            String filename = CacheKeyUtil.getCacheKey(base64Image) + "." + imageCode;
            String filePath = StoragePathProvider.getStoragePathManager().getRootPath() + "/" + filename;
            File file = new File(filePath);
            // A file with the same key and extension already exists, so success is reported
            // without rewriting the file or inserting it into the gallery again.
            if (file.exists()) {
                ToastUtil.showToast("保存成功");
                return true;
            }
            // writeBytesToFile refuses a file that does not exist, so the write below only goes
            // ahead if the file exists after this call.
            FileUtil2.getStorageFile(filePath);
            if (writeBytesToFile(imageData, file)) {
                // The gallery insert's return value is ignored. Success here depends only on the
                // bytes being written.
                saveFileToGallery(context, filePath, cache);
                ToastUtil.showToast("保存成功");
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void saveImageInBackground(final String url, final ResultCallback<Boolean> resultCallback) {
        // Moves the decoding, file and network work off the caller's thread. Results reach
        // resultCallback through saveImageSource.
        BackgroundExecutor.execute(() -> {
            saveImageSource(url, resultCallback);
        });
    }

    private void reportAuditResult(boolean isSucceed, String audioErrorMsg) {
        // Logs and sends a trace with the outcome and message. The caller passes true only for
        // status 0.
        Logger.e("ymc_auth", "jsAppModule 旷视sdk 反馈结果 isSucceed=" + isSucceed + ", msg=" + audioErrorMsg);
        new ZalviDorManager.TraceBuilder()
                .setMetaId(44014)
                .setServiceId("slipPage")
                .put("errorMessage", audioErrorMsg)
                .put("isSucceed", String.valueOf(isSucceed))
                .put("currPage", "旷视SDK")
                .put("exploreType", "verifyAliSDK")
                .createTrace();
    }

    private void reportAuditStart() {
        // Sends a separate trace with its own meta id when the detector reports status 5.
        Logger.e("ymc_auth", "jsAppModule 旷视sdk 启动成功");
        new ZalviDorManager.TraceBuilder()
                .setMetaId(44011)
                .setServiceId("slipPage")
                .put("currPage", "旷视SDK")
                .put("exploreType", "verifyAliSDK")
                .createTrace();
    }

    private List<ApkInfo> applyDownloadHistory(List<ApkInfo> apkList) {
        // Null or empty input is returned unchanged before the stored history is read.
        if (apkList == null || apkList.size() == 0)
            return apkList;

        String taskStrResult = null;
        List<DownloadService.DownloadTask> result = null;
        Type type = new TypeToken<List<DownloadService.DownloadTask>>() {
        }.getType();
        taskStrResult = TingDataHelper.getInstance(context).getString("download_task_his");
        // Reads a JSON list of download tasks from local storage. A parse failure or an empty list
        // leaves apkList untouched.
        try {
            result = new Gson().fromJson(taskStrResult, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result == null || result.size() == 0)
            return apkList;
        // An apk matches a task when its id, written as a string, equals the task's gameId. Each
        // match sets status 5 and copies the progress cast to int. If several tasks match, the
        // last one wins. The list is changed in place and the same list is returned.
        for (ApkInfo apk : apkList) {
            for (DownloadService.DownloadTask downloadTask : result) {
                if (String.valueOf(apk.getId()).equals(downloadTask.gameId)) {
                    apk.setStatus(5);
                    apk.setDownloadPrecent((int) downloadTask.progress);
                }
            }
        }
        return apkList;
    }

    /**
     * 将byte数组写到文件。
     */
    private boolean writeBytesToFile(byte[] bytes, File file) {
        // Only overwrites an existing file. A null or missing file returns false without creating
        // anything.
        if (file == null || !file.exists()) {
            return false;
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(bytes);
            fos.close();
            // Clearing the reference after a successful close stops the finally block from closing
            // the stream a second time. If the write fails, the finally block closes the
            // still-open stream.
            fos = null;
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }


    /**
     * 检查摄像头权限
     */
    private void checkCameraPermission(String detectType) {
        // Runs only when the main activity is a live MainActivity. Otherwise nothing starts and
        // the page gets no callback.
        Activity topActivity = BaseApplication.getMainActivity();
        if (topActivity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) topActivity;
            if (mainActivity.isFinishing() || mainActivity.isDestroyed()) {
                return;
            }
            try {
                MainActionRouter mainActionRouter = (MainActionRouter) BundleRouter.getActionRouter("main");
                // The map pairs the camera permission with the message shown on denial. Exceptions
                // from the router or the permission call are only printed.
                mainActionRouter.getFunctionAction().checkPermission(mainActivity, mainActivity, new HashMap<String, Integer>() {
                    {
                        put(Manifest.permission.CAMERA, R.string.host_deny_perm_camera);
                    }
                }, new IMainFunctionAction.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // Detection starts only after the permission is granted. Its results come
                        // back through the StatusCallback registered in startAudit.
                        auditor.startDetect2(detectType);
                    }

                    @Override
                    public void onDenied(Map<String, Integer> deniedMap) {
                        // The denial toast is skipped if the activity has finished or been
                        // destroyed in the meantime.
                        if (!topActivity.isFinishing() && !topActivity.isDestroyed()) {
                            ToastUtil.showToast("没有获得摄像权限！");
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 开启验证alive接口
     */
    private void startAudit(final String detectType, final String callbackName) {
        // The name is stored before init so that even the first status event finds a callback name
        // to use.
        auditCallbackName = callbackName;
        if (!auditStarted) {
            auditor.init(context, new StatusCallback() {
                @Override
                public void onStatusChanged(int status, String errorCode, String errorMsg) {
                    Logger.e("ymc_auth", "jsAppModule audit:" + status + " code:" + errorCode + ", msg:" + errorMsg);
                    JSONObject jsonObject = new JSONObject();
                    String result = null;
                    try {
                        jsonObject.put("result", status);
                        jsonObject.put("msg", errorMsg);
                        result = URLEncoder.encode(jsonObject.toString(), "utf-8");
                    } catch (JSONException | UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // Status 5 is only traced. It is not forwarded to the page.
                    if (status == 5) {//启动SDK
                        reportAuditStart();
                        return;
                    }
                    // Every other status is traced and sent as URL-encoded
                    // {"result":status,"msg":errorMsg}. If building or encoding the JSON failed,
                    // result stays null and nothing is sent.
                    reportAuditResult(status == 0, errorMsg);
                    Logger.e("ymc_auth", "jsAppModule params:" + result + ", callbackName:" + auditCallbackName);
                    if (!TextUtils.isEmpty(result)) {
                        doJsCallback(result, auditCallbackName);
                    }
                }
            });
            auditStarted = true;
        }
        // Runs on every call. Because init happens first, the listener is already registered
        // before detection can start.
        checkCameraPermission(detectType);
    }


    private void openLoginActivity() {
        // Skipped when the host activity is no longer alive. The bundle passes
        // jumpToMainActivity=false to the login call.
        if (CommonUtils.isActivityAlive(host.getActivity())) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("jumpToMainActivity", false);
            UserInfoManager.loginWithExtras(host.getActivity(), 2, bundle);
        }
    }


    //保存图片文件到本地
    private boolean saveBitmapToGallery(Context context, Bitmap bmp, String fileName) {
        // Same steps as saveFileToGallery, but MediaStore inserts a Bitmap instead of a file path.
        // It returns false for a null context or bitmap, or on any exception.
        if (context == null || bmp == null) {
            return false;
        }
        try {
            String path = UriFileUtil.getDataColumn(context, Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, fileName, "")));
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * 启动对应的应用，并将apk信息回传给js
     */
    public void handleInstallApp(String callbackName, String jsonJBApkInfo) {
        // If decoding or parsing fails, apkInfo stays null, so no app is launched and no callback
        // is sent.
        ApkInfo apkInfo = null;
        try {
            jsonJBApkInfo = URLDecoder.decode(jsonJBApkInfo, "utf-8");
            apkInfo = ApkInfo.fromJsonObj(jsonJBApkInfo);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(e);
        }

        if (apkInfo != null) {
            // After launching by package name, the decoded JSON is re-encoded and returned to the
            // page unchanged.
            PackageInfoUtil.launchApp(activity, apkInfo.getPackageName());
            String params = null;
            try {
                params = URLEncoder.encode(jsonJBApkInfo, "UTF-8");
                doJsCallback(params, callbackName);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                Logger.e(e);
            }
        }
    }

    /**
     * 未登录时打开登录页
     */
    public void onLogin(String callbackName) {
        Logger.d("JSBaseModule", "login IN");
        // The page URL's host is checked against the internal-domain list, but the result is not
        // stored.
        String demo = host.getUrl();
        Uri uri = Uri.parse(demo);
        String host = uri.getHost();
        if (host != null) {
            InternalDomainChecker internalDomainChecker = InternalDomainChecker.getInstance();
            internalDomainChecker.isInternalUrl(host);
        }

        if (!UserInfoManager.isLoggedIn()) {
            // When the user is not logged in, the current page URL is stored in uriChannel before
            // the login screen opens. When the user is already logged in, the method does nothing.
            UserInfoManager.uriChannel = demo;

            openLoginActivity();
        }
        Logger.d("JSBaseModule", "login OUT");
    }

    /**
     * 将js传入的UserId设置给免流服务
     */
    public void setUserId(final String callbackName) {
        // The argument named callbackName is passed to the free-flow service as the phone number.
        // Nothing happens when the service is unavailable.
        Logger.log("WebFragment : 设置的UserId是 " + callbackName);
        IFreeFlowService freeFlowService = FreeFlowHelper.getFreeFlowService();
        if (freeFlowService != null) {
            freeFlowService.setPhoneNumber(callbackName);
        }
    }

    public void setCookie(final String cookie) {
        // The value received from the page is passed to the free-flow service's clearFlowCache.
        // Nothing happens when the service is unavailable.
        Logger.log("WebFragment : 通过js获得到的cookie的值 " + cookie);
        IFreeFlowService freeFlowService = FreeFlowHelper.getFreeFlowService();
        if (freeFlowService != null) {
            freeFlowService.clearFlowCache(cookie);
        }
    }

    public void removeDuplicateApks(List<ApkInfo> apkList) {
        // Keeps the first entry for each id and removes later duplicates in place. The inner loop
        // walks down from the end, so removing index j does not shift the indexes still to be
        // visited. For example, ids [1,2,1] become [1,2]. The outer bound is re-read after each
        // removal.
        for (int i = 0; i < apkList.size() - 1; i++) {
            for (int j = apkList.size() - 1; j > i; j--) {
                if (apkList.get(j).getId() == apkList.get(i).getId()) {
                    apkList.remove(j);
                }
            }
        }
    }

    /**
     * 保存图片到本地
     */
    public void saveImage(final String callbackName) {
        // callbackName here is the image source (a data URL, an http/https URL or a file path)
        // that is passed on to saveImageInBackground. An empty value only reports a status
        // message, and no permission is requested.
        if (TextUtils.isEmpty(callbackName)) {
            reportStatus("保存失败，图片资源路径不存在");
            return;
        }
        try {
            Activity activity = BaseApplication.getTopActivity();
            if (null != activity) {
                MainActionRouter mainActionRouter = (MainActionRouter) BundleRouter.getActionRouter("main");
                // The top activity is cast to PermissionRequest2. If it is another type, the
                // ClassCastException lands in the catch below, which shows the storage-failure
                // toast.
                mainActionRouter.getFunctionAction().checkPermission(activity, (IMainFunctionAction.PermissionRequest2) activity, new HashMap<String, Integer>() {
                    {
                        put(Manifest.permission.WRITE_EXTERNAL_STORAGE, R.string.host_deny_perm_sdcard_save_img);
                    }
                }, new IMainFunctionAction.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // The dialog is created only after the permission is granted, and both
                        // result paths below dismiss it.
                        final DelayedProgressDialog progressDialog = new DelayedProgressDialog(JsAppModule.this.activity);
                        progressDialog.setTitle("保存图片");
                        progressDialog.setMessage("请稍等...");
                        progressDialog.show();
                        saveImageInBackground(callbackName, new ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(@Nullable Boolean value) {
                                // A null or false result is reported as a failure. Only
                                // Boolean.TRUE counts as saved.
                                if (value != null && value) {
                                    reportStatus("保存成功");
                                } else {
                                    reportStatus("保存失败");
                                }
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                            }

                            @Override
                            public void onError(int code, String msg) {
                                msg = TextUtils.isEmpty(msg) ? "保存失败" : ("保存失败，" + msg);
                                reportStatus(msg);
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                            }
                        });
                    }

                    @Override
                    public void onDenied(Map<String, Integer> deniedMap) {
                        ToastUtil.showToast(R.string.host_perm_sdcard_failed);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(R.string.host_perm_sdcard_failed);
        }
    }

    public void verifyAlive(String detectType, String callbackName) {
        Logger.i("JSBaseModule", "aliveriface invoked");
        // The page chooses the detection type and the callback that will receive status events.
        startAudit(detectType, callbackName);
    }

    public String getDeviceInfo() {
        String token = "";
        // A token is fetched only when the user is logged in and the page URL is known. Its last
        // argument is true when the page's host is not internal.
        if (UserInfoManager.isLoggedIn() && null != host.getUrl()) {
            Uri uri = Uri.parse(host.getUrl());
            String host = uri.getHost();
            boolean isInternalUrl = InternalDomainChecker.getInstance().isInternalUrl(host);
            token = LoginHelper.getAccessTokenOrFake(UserInfoManager.getCurrentInstance().awaitLoginInfo(), UserInfoManager.getUid2(), null, !isInternalUrl);
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("platform", "android");
            jsonObject.put("version", DeviceUtil.getVersion(context));
            jsonObject.put("platformVersion", CommonUtils.getOsVersionName());
            jsonObject.put("deviceId", DeviceUtil.getDeviceId2(context));
            // When the user is logged in but the page URL is null, uid is still added, with the
            // token left as "".
            if (UserInfoManager.isLoggedIn()) {
                jsonObject.put("uid", UserInfoManager.getCurrentInstance().awaitLoginInfo().getUid());
                jsonObject.put("token", token);
            }
            // idfa is always an empty string. A JSONException makes the method return "" instead
            // of JSON.
            jsonObject.put("idfa", "");
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public void openBrowser(String callbackName) {
        Logger.d("JSBaseModule", "browse IN:" + callbackName);
        try {
            // The argument is the URL to open. If decoding throws, the original text is used.
            callbackName = URLDecoder.decode(callbackName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Logger.d("JSBaseModule", "url:" + callbackName);
        try {
            if (!TextUtils.isEmpty(callbackName)) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(callbackName));
                host.startIntent(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // This fallback runs only when the first startIntent throws. It retries the same URL
            // with an explicit browser activity, and any second failure is only printed.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(callbackName));
                intent.setClassName("com.android.browser",
                        "com.android.browser.BrowserActivity");
                host.startIntent(intent);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        Logger.d("JSBaseModule", "browse OUT");
    }

    /**
     * H5页面检测当前设备是否存在对应的第三方应用的授权信息
     */
    public void checkThirdPartyAuth(String thirdPartyApp, String jsBridge) {
        // An empty name only shows a toast in debug mode, then the method returns.
        if (TextUtils.isEmpty(thirdPartyApp)) {
            if (SchemeConfig.debugMode) {
                ToastUtil.showToast("第三方应用名称为空");
            }
            return;
        }
        String type = "";
        try {
            thirdPartyApp = URLDecoder.decode(thirdPartyApp, "utf-8");
            JSONObject jsonObject = new JSONObject(thirdPartyApp);
            type = jsonObject.optString("type");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        // "weixin" and "qq" return without further action. Any other type only logs.
        switch (type) {
            case "weixin":
                break;
            case "qq":
                break;
            default:
                Logger.e("WebFragment", "无法获取未知第三方授权信息");
        }
    }

    /**
     * 查询apk下载状态
     */
    public void queryApkDownloadStatus(String callbackName, String apkList, List<ApkInfo> lstAppInfos) {
        List<ApkInfo> applist = null;

        // lstAppInfos is changed in place. It receives each parsed entry with status 0 and a
        // non-empty download URL, and duplicates by id are removed after each entry.
        if (!TextUtils.isEmpty(apkList)) {
            try {

                apkList = URLDecoder.decode(apkList, "utf-8");
                applist = ApkInfo.fromJsonArray(apkList);
                for (ApkInfo apkInfo : applist) {
                    if (apkInfo.getStatus() == 0 && !TextUtils.isEmpty(apkInfo.getDownloadUrl())) {
                        lstAppInfos.add(apkInfo);
                    }
                    removeDuplicateApks(lstAppInfos);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                Logger.e(e);
            }
        }

        // applist stays null when apkList is empty or decoding failed. In that case the string, as
        // received, is sent straight back.
        if (null == applist) {
            try {
                doJsCallback(apkList, callbackName);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e(e);
            }
        } else {
            List<ApkInfo> results = new ArrayList<>();
            Map<String, Integer> progressList = new HashMap<String, Integer>();

            try {
                // If reading progress throws, the stored download history is applied to
                // lstAppInfos and handed to the bridge. progressList stays an empty map, so the
                // loop below still runs.
                progressList = DownloadServiceManager.getInstance().getDownloadProgress();
            } catch (Exception e) {

                host.getJsBridge().setApkList(applyDownloadHistory(lstAppInfos));
            }

            try {
                for (ApkInfo apkInfo : lstAppInfos) {
                    boolean isInstalled = PackageInfoUtil.isPackageInstalled(context, apkInfo.getPackageName());
                    boolean isExisit = MediaPicker.hasUpdateFile(apkInfo.getTitle() + ".apk");
                    int downloadStataus = DownloadServiceManager.getInstance().getDownloadStatus(apkInfo.getDownloadUrl());

                    // Download states 8, 0 and 2 all map to status 5. The install and file checks
                    // below can then override it.
                    if (downloadStataus == 8) {
                        apkInfo.setStatus(5);
                    } else if (downloadStataus == 0) {
                        apkInfo.setStatus(5);
                    } else if (downloadStataus == 2) {
                        apkInfo.setStatus(5);
                    }

                    // Order matters: download state, then install/file state, then live progress.
                    // For example, an installed app with no file but a matching progress entry
                    // goes 4 and then 2.
                    if (isInstalled) {
                        apkInfo.setStatus(4);
                    } else if (isExisit) {
                        apkInfo.setStatus(3);
                    }

                    if (progressList != null) {
                        for (Map.Entry<String, Integer> e : progressList.entrySet()) {
                            // URLs are compared after trimming both sides. A matching entry copies
                            // its percentage and sets status 3 if the file exists, otherwise 2.
                            if (apkInfo.getDownloadUrl().trim().equals(e.getKey().trim())) {
                                if (isExisit) {
                                    if (e.getValue() != null)
                                        apkInfo.setDownloadPrecent(e.getValue().intValue());
                                    apkInfo.setStatus(3);
                                } else {
                                    if (e.getValue() != null)
                                        apkInfo.setDownloadPrecent(e.getValue().intValue());
                                    apkInfo.setStatus(2);
                                }
                            }
                        }
                    }
                    // Entries still at status 0 after every check are left out of the reply.
                    if (apkInfo.getStatus() != 0) {
                        results.add(apkInfo);
                    }
                }
                String result = new Gson().toJson(results);
                result = URLEncoder.encode(result, "utf-8");
                doJsCallback(result, callbackName);

            } catch (Exception e1) {
                try {
                    // On any failure in the loop, whatever was collected so far is sent as plain
                    // JSON without URL encoding.
                    doJsCallback(new Gson().toJson(results), callbackName);
                } catch (Exception e) {
                    e1.printStackTrace();
                    Logger.e(e);
                }
                e1.printStackTrace();
                Logger.e(e1);
            }
            try {
                DownloadServiceManager.getInstance().setDownloadListener(new PathReceiver() {
                    @Override
                    public void onPathResult(String path) {
                        // When the download service reports a path, every entry whose trimmed URL
                        // equals that path gets status 1.
                        for (ApkInfo p : lstAppInfos) {
                            if (p.getDownloadUrl().trim().equals(path)) {
                                p.setStatus(1);
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e(e);
            }

        }
    }

    /**
     * 获取网络状态
     */
    public void getNetworkStatus(String callbackName) {
        Logger.d("JSBaseModule", "getNetworkStatus：获取网络类型");
        JSONObject jsonObject = new JSONObject();
        String networkType = NetworkUtils2.getNetworkTypeName(context);
        try {
            // The type name is lower-cased, so "WIFI" is sent as "wifi". A JSONException leaves
            // the object empty, and "{}" is still sent.
            jsonObject.put("networkType", networkType.toLowerCase());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            String content = URLEncoder.encode(jsonObject.toString(), "utf-8");
            doJsCallback(content, callbackName);

        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 获取移动接入点json
     */
    public String getMobileNumberJson() {
        String flowToken = null;
        // The JSON is built by string concatenation. When the service is unavailable, flowToken
        // stays null and concatenation writes "null" between the quotes. imsi is always an empty
        // string.
        IFreeFlowService freeFlowService = FreeFlowHelper.getFreeFlowService();
        if (freeFlowService != null) {
            flowToken = freeFlowService.getFlowToken();
        }
        return "{mdn:\"" + flowToken + "\" ,imsi:\"\"}";
    }
}
