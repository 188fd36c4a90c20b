/*
 * Handles app-download requests from the web page. Each instance entry point decodes a URL-encoded
 * ApkInfo JSON and acts through DownloadService, the shared DownloadServiceManager or an install
 * intent. It then updates status on matching entries of the passed ApkInfo list and answers with
 * doJsCallback. When the live service has no data, progress and task history are read from
 * TingDataHelper storage keyed by download URL. cancelDownload pauses a task and stores a flag
 * under title plus id, and resumeDownload removes that flag when it finds the task in the live
 * service.
 */
package app.jsbridge2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obratec.ting.android.framework.service.DownloadService;
import com.obratec.ting.android.host.model.user.ApkInfo;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.NetworkType;

import app.jsbridge.host.WebFragmentHost;
import app.stats2.UriFileUtil;
import app.support2.StoragePathProvider;
import app.util3.TingDataHelper;
import ad.download.DownloadServiceManager;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * h5应用中心游戏下载
 */

public class ApkDownloadModule extends JsBaseModule {

    public ApkDownloadModule(Context context, WebFragmentHost host) {
        super(context, host);
    }

    /**
     * Returns stored progress as a whole percentage. The total size is read under the URL plus
     * "fileSize" and the bytes so far under the URL itself; 0 is returned when either value is -1
     * or the total is 0.
     */
    private int getDownloadPercent(String url) {

        int downloadPrecent = 0;
        long fileSize = TingDataHelper.getInstance(context).getLong(url + "fileSize");
        long currentSize = TingDataHelper.getInstance(context).getLong(url);
        if (fileSize != -1 && fileSize != 0 && currentSize != -1) {
            // The product is taken in long before dividing, so the fraction is kept; for example
            // 500000 of 2000000 bytes gives 50000000 / 2000000 = 25.
            downloadPrecent = (int) (currentSize * 100 / fileSize);
        }
        return downloadPrecent;
    }

    /**
     * Looks up a persisted task by URL in the JSON list stored under "download_task_his". Returns
     * null when nothing is stored, the text fails to parse, or no task's url equals the given one;
     * url must be non-null because equals is called on it.
     */
    private DownloadService.DownloadTask findDownloadTask(String url) {
        DownloadService.DownloadTask findDownloadTask = null;
        List<DownloadService.DownloadTask> historyTasks = null;
        Type type = new TypeToken<List<DownloadService.DownloadTask>>() {
        }.getType();
        String stringTask = TingDataHelper.getInstance(context).getString("download_task_his");
        try {
            // A TypeToken is needed because Gson cannot recover the List element type from the raw
            // class; a parse failure is printed and leaves historyTasks null.
            historyTasks = new Gson().fromJson(stringTask, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (historyTasks == null || historyTasks.size() == 0) {
            return null;
        }
        for (DownloadService.DownloadTask task : historyTasks) {
            // The first match wins, so with duplicate URLs in the history only the earliest entry
            // is returned.
            if (url.equals(task.url)) {
                findDownloadTask = task;
                break;
            }
        }
        return findDownloadTask;
    }

    /**
     * 开始下载
     */
    private void startDownload(ApkInfo apkInfo, String encodedApkInfo, final String callbackId) {

        // With no ApkInfo or no live activity to start the service from, nothing starts and the
        // page gets no callback.
        if (apkInfo == null || activity == null || activity.isFinishing()) {
            return;
        }

        Intent windowService = new Intent(activity, DownloadService.class);
        windowService.putExtra("game_id", apkInfo.getId() + "");
        windowService.putExtra("download_url", apkInfo.getDownloadUrl());
        windowService.putExtra("isAutoNotifyInstall", true);
        windowService.putExtra("file_name", apkInfo.getTitle());
        windowService.putExtra(DownloadService.EXTRA_IS_GAME_APK, true);
        // The result key is the id followed by the title, so id 12 and title "Game" give "12Game".
        windowService.putExtra(DownloadService.EXTRA_KEEP_DOWN_RESULT_KEY, apkInfo.getId() + apkInfo
                .getTitle());
        activity.startService(windowService);

        try {
            // The caller passes plain JSON here, so it is URL-encoded exactly once before it
            // reaches the page.
            doJsCallback(URLEncoder.encode(encodedApkInfo, "UTF-8"), callbackId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * Hands the URL to whatever activity handles ACTION_VIEW. An empty URL does nothing, and any
     * failure to start, such as no matching activity, is printed and ignored.
     */
    public static void openViewIntent(Context context, String downloadUrl) {
        if (!TextUtils.isEmpty(downloadUrl)) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(downloadUrl);
                intent.setData(content_url);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts the package installer for an existing file through a URI from UriFileUtil. Returns
     * true only when CommonUtils reports the activity started, and false for a null or missing
     * file or any exception.
     */
    private boolean installApk(Context context, File apkFile) {

        try {
            // 判断文件是否存在
            if (apkFile != null && apkFile.exists()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri fileUri = UriFileUtil.getUriDefault(apkFile);
                intent.setDataAndType(fileUri, "application/vnd.android.package-archive");

                return CommonUtils.startActivitySafely(context, intent);
            }
        } catch (Exception e) {

        }

        return false;
    }

    /**
     * 开始下载
     */
    public void startApkDownload(final String callbackId, String encodedApkInfo, List<ApkInfo> apkList) {

        //重置下载服务
        DownloadServiceManager.getInstance().bindDownloadService(activity);

        // The download service is bound before this check, so binding happens even when the
        // activity is gone.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        try {
            // encodedApkInfo is URL-encoded JSON. Any exception from decoding onward, including a
            // null download URL on the decoded info, is caught and logged at the end.
            ApkInfo apkInfo = ApkInfo
                    .fromJsonObj(URLDecoder.decode(encodedApkInfo, "utf-8"));

            if (apkInfo != null) {
                apkInfo.setStatus(2);
                // apkList must be non-null. Every entry whose trimmed URL equals the decoded one
                // gets the same status 2, so the caller's list matches what is sent back.
                for (ApkInfo apkTemp : apkList) {
                    if (apkTemp.getDownloadUrl() != null
                            && apkTemp.getDownloadUrl().trim().equals(apkInfo.getDownloadUrl().trim())) {
                        apkTemp.setStatus(2);
                    }
                }
                String s = new Gson().toJson(apkInfo);
                // Decoding this again below gives back s, the plain JSON, which startDownload then
                // encodes once for the callback.
                String encodedTemp = URLEncoder.encode(s, "utf-8");
                if (!NetworkType.isConnectMOBILE(context)) {
                    // Download type "1" opens the URL through the view intent and sends no
                    // callback; any other type starts DownloadService.
                    if ("1".equals(apkInfo.getDownloadType())) {
                        ApkDownloadModule.openViewIntent(context, apkInfo.getDownloadUrl());
                    } else {
                        try {
                            String encodedTemp2 = URLDecoder.decode(encodedTemp, "utf-8");
                            startDownload(apkInfo, encodedTemp2, callbackId);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            Logger.e(e);
                        }

                    }

                } else{
                    if ("1".equals(apkInfo.getDownloadType())) {
                        ApkDownloadModule.openViewIntent(context, apkInfo.getDownloadUrl());
                    } else {
                        try {
                            String encodedTemp2 = URLDecoder.decode(encodedTemp, "utf-8");
                            startDownload(apkInfo, encodedTemp2, callbackId);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            Logger.e(e);
                        }


                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(e);
        }

    }

    /**
     * 开始安装apk
     */
    public void checkInstalled(String callbackId, String encodedApkInfo) {
        try {
            // Only UnsupportedEncodingException is caught here, so other runtime failures reach
            // the caller.
            ApkInfo apkInfo = ApkInfo
                    .fromJsonObj(URLDecoder.decode(encodedApkInfo, "utf-8"));
            if (apkInfo != null) {
                String saveApkPath = null;
                // The first storage path is the base. With no paths, saveApkPath stays null and
                // the built path starts with the text "null".
                if (StoragePathProvider.getStoragePathManager().getAllStoragePaths() != null
                        && StoragePathProvider.getStoragePathManager().getAllStoragePaths().size() > 0) {
                    saveApkPath = StoragePathProvider.getStoragePathManager().getAllStoragePaths().get(0);
                }
                StringBuilder builder = new StringBuilder();
                // For base "/sdcard" and title "Game" the file is "/sdcard/files/update/Game.apk".
                File saveFile = new File(builder.append(saveApkPath).append("/files/update").append("/")
                        .append(apkInfo.getTitle()).append(".apk").toString());
                // Status 4 is reported when the installer activity started, and 3 otherwise,
                // including when the file is absent.
                if (installApk(activity, saveFile)) {
                    apkInfo.setStatus(4);
                } else {
                    apkInfo.setStatus(3);
                }

                doJsCallback(URLEncoder.encode(new Gson().toJson(apkInfo), "UTF-8"), callbackId);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            Logger.e(e);
        }

    }

    /**
     * 取消下载
     */
    public void cancelDownload(String callbackId, String encodedApkInfo, List<ApkInfo> apkList) {

        try {
            ApkInfo apkInfo = ApkInfo
                    .fromJsonObj(URLDecoder.decode(encodedApkInfo, "utf-8"));

            // Without a download URL nothing is paused and no callback is sent.
            if (apkInfo != null && !TextUtils.isEmpty(apkInfo.getDownloadUrl())) {
                // The task is paused through the manager, not removed; resumeDownload later looks
                // it up again by URL.
                DownloadServiceManager.getInstance().pauseDownload(apkInfo.getDownloadUrl());
                for (ApkInfo apkTemp : apkList) {
                    if (apkTemp != null && !TextUtils.isEmpty(apkTemp.getDownloadUrl())
                            && apkTemp.getDownloadUrl().trim().equals(apkInfo.getDownloadUrl().trim())) {
                        apkTemp.setStatus(5);
                    }
                }

                // The flag stored next under title then id (for example "Game12") is what
                // resumeDownload removes when it finds the task in the live service.
                apkInfo.setStatus(5);

                //标示用户手动取消了下载
                TingDataHelper.getInstance(context).putBoolean2(apkInfo.getTitle() + apkInfo.getId(), true);

                doJsCallback(URLEncoder.encode(new Gson().toJson(apkInfo), "utf-8"), callbackId);
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            Logger.e(e);
        }
    }

    /**
     * 继续下载
     */
    public void resumeDownload(String callbackId, String encodedApkInfo, List<ApkInfo> apkList) {

        try {
            ApkInfo apkInfo = ApkInfo
                    .fromJsonObj(URLDecoder.decode(encodedApkInfo, "utf-8"));

            if (apkInfo != null) {
                // When the manager reports status 2 for this URL, status 5 is sent back at once
                // and no restart is tried.
                int downloadStatus = DownloadServiceManager.getInstance().getDownloadStatus(apkInfo.getDownloadUrl());
                if (downloadStatus == 2) {
                    apkInfo.setStatus(5);
                    doJsCallback(URLEncoder.encode(new Gson().toJson(apkInfo), "utf-8"), callbackId);
                } else {
                    //下载服务为空时，去SP里找
                    if (DownloadServiceManager.getInstance().getDownloadService() == null) {
                        DownloadService.DownloadTask task = findDownloadTask(apkInfo.getDownloadUrl());
                        // With no live service, the task can only come from persisted history. The
                        // percent is then the stored one, and the task is restarted through
                        // restartTasksIfConnected.
                        if (task != null) {
                            //得加上当时下载的进度
                            apkInfo.setDownloadPrecent(getDownloadPercent(apkInfo.getDownloadUrl()));
                            List<DownloadService.DownloadTask> downloadTasks = new ArrayList<DownloadService.DownloadTask>();
                            downloadTasks.add(task);
                            DownloadServiceManager.getInstance().restartTasksIfConnected(activity, downloadTasks);
                        }
                    } else {

                        // With a live service, a task missing from it is rebuilt from history with
                        // its stored percent and restarted. A task found there has its cancel flag
                        // removed and is cancelled in the manager.
                        DownloadService.DownloadTask downloadTask = DownloadServiceManager.getInstance().getDownloadService()
                                .findTask(apkInfo.getDownloadUrl());
                        //如果找不到用户手动暂停的任务，应该重新启动
                        if (downloadTask == null) {
                            DownloadService.DownloadTask task = findDownloadTask(apkInfo.getDownloadUrl());
                            //得加上当时的下载进度
                            apkInfo.setDownloadPrecent(getDownloadPercent(apkInfo.getDownloadUrl()));
                            List<DownloadService.DownloadTask> downloadTasks = new ArrayList<DownloadService.DownloadTask>();
                            downloadTasks.add(task);
                            DownloadServiceManager.getInstance().restartTasksIfConnected(activity, downloadTasks);
                        } else {//如果在下载列表找到该任务，则移除取消标记并取消下载
                            TingDataHelper.getInstance(activity).remove2(apkInfo.getTitle() + apkInfo.getId());
                            DownloadServiceManager.getInstance().cancelDownload(apkInfo.getDownloadUrl());
                        }
                    }

                    // The map starts empty so a throwing getDownloadProgress still leaves a value;
                    // a null return is guarded below.
                    Map<String, Integer> downloadProgress = new HashMap<String, Integer>();
                    try {
                        downloadProgress = DownloadServiceManager.getInstance().getDownloadProgress();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.e(e);
                    }

                    // Each list entry whose trimmed URL matches, and the reply itself, get status
                    // 2; apkList and every entry's URL must be non-null.
                    for (ApkInfo apkTemp : apkList) {
                        if (apkTemp.getDownloadUrl().trim().equals(apkInfo.getDownloadUrl().trim())) {
                            apkTemp.setStatus(2);
                            apkInfo.setStatus(2);
                        }
                    }

                    if (downloadProgress != null) {
                        for (Map.Entry<String, Integer> entry : downloadProgress.entrySet()) {
                            // Live progress overrides the stored percent: an entry for this URL
                            // with value 40 gives status 2 and percent 40.
                            if (apkInfo.getDownloadUrl().trim().equals(entry.getKey().trim())) {
                                apkInfo.setStatus(2);
                                if (entry.getValue() != null) {
                                    apkInfo.setDownloadPrecent(entry.getValue());
                                }
                            }
                        }
                    }

                    // The reply is URL-encoded once, like the other callbacks in this class.
                    String s = new Gson().toJson(apkInfo);
                    String resultString = URLEncoder.encode(s, "utf-8");
                    doJsCallback(resultString, callbackId);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(e);
        }

    }
}
