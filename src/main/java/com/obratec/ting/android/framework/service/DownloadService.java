/*
 * Runs file and APK downloads as an Android service. onStartCommand does one of two things: it
 * applies a pause, cancel, resume or open-details action sent back from a notification button, or
 * it turns the intent's extras into a DownloadTask and starts a DownloadThread. Each thread calls
 * downloadFile, which streams the HTTP body into a .temp file, resumes through Range requests,
 * saves byte counts to TingDataHelper and renames the file to .apk when it finishes. The thread
 * then posts a numeric code to MessageHandler on the main thread, which updates notifications,
 * informs registered listeners, offers installation or schedules a retry. taskList, progressMap,
 * iconCache and the listener list are shared by the main thread, worker threads and bound callers.
 * On Android 12 and later the service holds foreground state until taskList empties through
 * completion or cancellation, or until it is destroyed.
 */
package com.obratec.ting.android.framework.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obratec.ting.android.framework.R;
import com.obratec.ting.android.framework.ViewIds;
import com.obratec.ting.android.framework.manager.ExtendedImageLoadListener;
import com.obratec.ting.android.framework.manager.ImageLoadListener;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.framework.manager.PathReceiver;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.NetworkType;

import app.config3.SchemeConfig;
import app.stats2.DensityUtils;
import app.stats2.FileUtil2;
import app.stats2.ImageCompressor;
import connection.RequestConnection;
import app.notification.AppConfig2;
import app.notification.NotificationHelper;
import app.notification.PlayerNotificationIntents;
import app.ui.toast.DelegatingToast;
import app.util3.BackgroundExecutor;
import app.util3.JsonParseTask;
import app.util3.TingDataHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadService extends Service {
    private static final String TAG = "com.obratec.ting.android.framework.service.DownloadService";
    /**
     * Created in onCreate on the main thread; worker threads post their results and showToast
     * posts toasts through it, so nothing may use it before onCreate has run.
     */
    private Handler mainHandler;
    private NotificationManager notificationManager;
    private DownloadBinder binder;
    /**
     * 控制Toast弹出间隔。
     */
    private long lastToastTime;
    /**
     * Used only by the cancel action in onStartCommand, which hands it the cancelled url before
     * cancelTask runs.
     */
    private PathReceiver downloadCallback;
    /**
     * Service-wide, not per task: every parseTask overwrites it from the latest intent, so a later
     * request with notifications off also silences progress updates and result messages for tasks
     * that are already running.
     */
    private boolean showInNotification = true;
    /**
     * Intent extra keys read by parseTask; EXTRA_AD_TYPE is only checked for presence, and any
     * intent that carries it yields no task.
     */
    public static String EXTRA_SHOW_IN_NOTIFICATION = "showInNotification";
    public static String EXTRA_IS_GAME_APK = "is_game_apk";
    public static String EXTRA_AD_TYPE = "AppAd";
    public static String EXTRA_DOWNLOAD_TYPE = "download_type";
    public static String EXTRA_DOWNLOAD_AD_PARAMS = "downloadAdParams";
    public static String EXTRA_KEEP_DOWN_RESULT_KEY = "keepDownResultKey";
    public static String EXTRA_OPEN_APP_ACTION  = "openAppAction";
    private String openAppAction = SchemeConfig.schemeUrl;
    private int retryCount = 0;

    /**
     * Called by MessageHandler when a download succeeds. It drops the task's resume offsets and
     * history entry, records url to final .apk path in the JSON map stored under
     * downloaded_already, and tells listeners where the file is.
     */
    private void saveDownloadedRecord(DownloadTask task) {
        if (task == null) return;

        // Clears the url and url+fileSize offsets and the download_task_his entry, so the finished
        // file is no longer treated as resumable.
        removeHistory(task.url);

        TingDataHelper sp = TingDataHelper.getInstance(this);
        String json = sp.getString("downloaded_already");
        Map<String, String> map = null;
        if (!TextUtils.isEmpty(json)) {
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            map = new Gson().fromJson(json, type);
        }
        // A missing or empty stored string, or JSON that parses to null, starts a fresh map; a
        // repeated url replaces its earlier path.
        if (map == null) map = new HashMap<>();
        map.put(task.url, task.getFilePath() + ".apk");


        // Serialization runs asynchronously, so the map may be stored after notifyDownloadOk below
        // has already run; on a serialization error nothing is stored.
        JsonParseTask<Map<String, String>> jsonTask = new JsonParseTask<>();
        jsonTask.toJsonAsync(map, new JsonParseTask.ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                sp.putString2("downloaded_already", result);
            }

            @Override
            public void onError(Exception e) {
            }
        });
        // Listeners receive the finished path through onRedirect.
        notifyDownloadOk(task.url, task.getFilePath() + ".apk");
    }

    /**
     * Picks the base directory under which downloadFile creates download_apk when the task has no
     * save path. If external storage is mounted or not removable, the external cache directory is
     * preferred and the internal cache is the fallback; otherwise only the internal cache is used.
     * Returns null when the directory that would be used is null.
     */
    @Nullable
    public static String getDownloadDir(Context context) {
        File cacheDir;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            if (context.getExternalCacheDir() == null) {
                if (context.getCacheDir() == null) {
                    return null;
                }
                cacheDir = context.getCacheDir();
            } else {
                cacheDir = context.getExternalCacheDir();
            }
        } else if (context.getCacheDir() == null) {
            return null;
        } else {
            cacheDir = context.getCacheDir();
        }
        return cacheDir.getPath();
    }

    /**
     * Volatile because worker threads read it through showProgressNotification and the
     * DownloadThread finally block, while onStartCommand, cancelTask and onDestroy change it on
     * the main thread; it keeps startForeground from being called twice.
     */
    private volatile boolean isForeground = false;

    /**
     * Returned by onBind, so a bound client in the same process gets the service object itself and
     * can call its public methods directly.
     */
    public class DownloadBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }

    /**
     * Runs on the main thread and turns each code a DownloadThread posts into notifications and
     * listener callbacks: 7 paused, 3 success, 4 and 5 failure, 12 retry pending, 10 removed, 6
     * retry now. Only codes 3, 4, 5 and 12 can build a replacement notification, which replaces
     * the task's current one under the same id.
     */
    @SuppressLint("HandlerLeak")
    private class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Every sender puts the task in obj; a message without one is ignored.
            DownloadTask task = (DownloadTask) msg.obj;
            Notification n = null;
            if (task != null) {
                String appName = TextUtils.isEmpty(task.appName) ? task.fileName : task.appName;
                switch (msg.what) {
                    // Paused: the notification stays as pauseTask or downloadFile last drew it;
                    // only listeners are told.
                    case 7:
                        notifyPaused(task.url);
                        break;
                    case 3:
                        // downloadFile renamed the .temp file to fileName plus .apk, so this is
                        // the finished file.
                        File apkFile = new File(task.getFilePath() + ".apk");
                        String apkName = apkFile.getName().toUpperCase();
                        if (TextUtils.isEmpty(apkName) || !apkName.endsWith(".APK")) {
                            return;
                        }
                        try {
                            // Exposes the APK through the FileProvider authority named here.
                            // getUriForFile throws when the file lies outside the provider's
                            // configured paths; the catch below then only logs, so no success
                            // notification is built and no record is saved.
                            Uri contentUri = FileProvider.getUriForFile(DownloadService.this, "com.obratec.live.fileprovider", apkFile);
                            // 构建 MIME 类型
                            String extension = MimeTypeMap.getFileExtensionFromUrl(contentUri.toString());
                            // If the platform map returns no MIME type for the extension, nothing
                            // else happens for this task.
                            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                            Intent installIntent = new Intent(Intent.ACTION_VIEW);
                            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (!TextUtils.isEmpty(mimeType)) {
                                // 授予读取Uri的权限
                                installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                installIntent.setDataAndType(contentUri, mimeType);
                                // Clicking the success notification opens the installer view for
                                // the APK.
                                PendingIntent ps = PendingIntent.getActivity(DownloadService.this, 0, installIntent, PlayerNotificationIntents.getPendingIntentFlags());
                                n = buildNotification(task.appName, "下载成功 ,点击打开", task.fileName + "下载完成", ps, false);
                                // The downloaded record is stored only after a MIME type was found
                                // and the notification was built.
                                saveDownloadedRecord(task);
                                if (task.autoNotifyInstall) {// 自动提示安装
                                    Intent packageInstallIntent = new Intent(Intent.ACTION_VIEW);
                                    packageInstallIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    packageInstallIntent.setDataAndType(contentUri, mimeType);
                                    packageInstallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    PackageManager manager = getPackageManager();
                                    // The installer starts only if some activity resolves the
                                    // intent; ExtendedImageLoadListener objects then receive the
                                    // APK path through onComplete.
                                    if (packageInstallIntent.resolveActivity(manager) != null) {
                                        startActivity(packageInstallIntent);
                                        notifyCustomStatus(task.url, apkFile.getPath());
                                    }
                                }
                            }

                        } catch (Exception e) {
                            Logger.d(TAG, "The selected file can't be shared: " + apkName);
                        }

                        break;
                    // General failure after automatic retries ended, or off Wi-Fi. Clicking the
                    // notification sends resumeAction back to onStartCommand, which starts a new
                    // thread through resumeTask.
                    case 4:
                        notifyError(task.url);
                        n = buildNotification(appName, "下载失败，点击继续", null, createActionPendingIntent("resumeAction", task.url), false);
                        break;
                    // Posted right before a delayed code 6 message; the notification only tells
                    // the user that a retry is coming, and clicking it resumes at once.
                    case 12:
                        n = buildNotification(appName, "下载失败重试中", null, createActionPendingIntent("resumeAction", task.url), false);
                        break;
                    // A timeout that adjustStatusForNetwork did not turn into a retry; it is
                    // handled like code 4.
                    case 5:
                        notifyError(task.url);
                        n = buildNotification(appName, "下载失败，点击继续", null, createActionPendingIntent("resumeAction", task.url), false);
                        break;
                    // Cancelled: cancelTask has already removed the task, its files and its
                    // notification.
                    case 10:
                        notifyRemoved(task.url);
                        break;
                    // Delivered 3000 ms after the failure. It restarts only if the task is still
                    // failed (status 2), so a cancel (9) or resume (1) in between drops this
                    // retry. retryCount is raised first, so adjustStatusForNetwork stops returning
                    // 6 once it reaches 3.
                    case 6:
                        notifyError(task.url);
                        if(task.status == 2){
                            task.retryCount ++;
                            Thread t = new DownloadThread(task);
                            t.start();
                        }
                        break;
                }
                // The old notification is cancelled before the new one is posted under the same
                // id, because the progress notification carried FLAG_NO_CLEAR.
                if (n != null) {
                    cancelNotification(task.id);
                    notificationManager.notify((int) task.id, n);
                }
            }
        }
    }

    /**
     * listeners is a CopyOnWriteArrayList, so a removal during a notify loop on another thread
     * does not disturb that loop's iteration.
     */
    public void removeListener(ImageLoadListener listener) {
        List<ImageLoadListener> listeners = this.listeners;
        if (listeners != null) listeners.remove(listener);
    }

    public void setDownloadCallback(PathReceiver downloadCallback) {
        this.downloadCallback = downloadCallback;
    }

    /**
     * Reports completion through onRedirect with the final .apk path.
     */
    private void notifyDownloadOk(String url, String path) {
        for (ImageLoadListener listener : listeners) {
            listener.onRedirect(url, path);
        }
        Logger.d(TAG, "handleDownloadOK   " + url + "    " + path);
    }

    /**
     * Only ExtendedImageLoadListener instances receive progress. This runs on the worker thread
     * inside downloadFile, so their onProgress is called off the main thread.
     */
    private void notifyProgress(String url, int progress) {
        for (ImageLoadListener listener : listeners) {
            if (listener instanceof ExtendedImageLoadListener) {
                ((ExtendedImageLoadListener) listener).onProgress(url, progress);
            }
        }
    }

    /**
     * Errors reach each listener through onLoadStart.
     */
    private void notifyError(String url) {
        for (ImageLoadListener listener : listeners) {
            listener.onLoadStart(url);
        }
        Logger.d(TAG, "handleError   " + url);
    }

    /**
     * Called after the installer is launched; the status argument carries the APK path.
     */
    private void notifyCustomStatus(String url, String status) {
        for (ImageLoadListener listener : listeners) {
            if (listener instanceof ExtendedImageLoadListener) {
                ((ExtendedImageLoadListener) listener).onComplete(url, status, false);
            }
        }
    }

    /**
     * A pause reaches each listener through onCacheHit.
     */
    private void notifyPaused(String url) {
        for (ImageLoadListener listener : listeners) {
            listener.onCacheHit(url);
        }
        Logger.d(TAG, "handlePause   " + url);
    }

    /**
     * A removal reaches each listener through onLoadFailed.
     */
    private void notifyRemoved(String url) {
        for (ImageLoadListener listener : listeners) {
            listener.onLoadFailed(url);
        }
        Logger.d(TAG, "handleRemove   " + url);
    }

    /**
     * A start reaches each listener through onLoadFinish, with whether the task resumed from bytes
     * already downloaded.
     */
    private void notifyStarted(String url, boolean fromPaused) {
        for (ImageLoadListener listener : listeners) {
            listener.onLoadFinish(url, fromPaused);
        }
        Logger.d(TAG, "handleStart   " + url);
    }

    /**
     * Leaves foreground state and removes its notification before the service is torn down.
     */
    @Override
    public void onDestroy() {
        stopForegroundIfNeeded();
        super.onDestroy();
    }


    /**
     * 全局下载任务
     */
    public class DownloadTask {
        /**
         * When set and downloadType is 0, showProgressNotification uses the standard notification,
         * whose click opens the game details; otherwise the custom layout is used.
         */
        public String gameId;
        /**
         * 任务id，同时作为通知id
         */
        public long id;
        /**
         * 下载地址
         */
        public String url;
        /**
         * 文件名称
         */
        public String fileName;
        /**
         * 保存路径
         */
        public String savePath;
        /**
         * If set, DownloadThread stores true under this key in TingDataHelper when the download
         * succeeds.
         */
        public String keepDownResultKey;
        /**
         * 下载完成是否安装
         */
        public boolean autoNotifyInstall;

        /**
         * 文件总长度
         */
        public long totalSize;
        /**
         * 文件下载大小
         */
        public long downloadedSize;

        /**
         * Filled from DownloadAdvertisParams; when present it replaces fileName as the title of
         * the custom and failure notifications.
         */
        public String appName;

        /**
         * Image address of the icon; it is also the key into iconCache.
         */
        public String appIcon;

        public String appDesc;

        /**
         * Transient, so Gson leaves these out when the task is stored in download_task_his.
         * updateProgressNotification reuses builder to redraw the standard notification.
         */
        public transient Notification notification;
        public transient NotificationCompat.Builder builder;
        // 0 完成, 1 下载中, 2 失败, 3 等待, 8 暂停, 9 取消
        public int status = 3;
        // 是否是游戏apk
        public boolean isGameApk;
        /**
         * Counts automatic retries and is reset to 0 for each fresh request.
         * adjustStatusForNetwork allows a retry only while it is below 3, and the start toast and
         * the start callback only happen while it is 0.
         */
        public int retryCount = 0;
        /**
         * Whole percent from 0 to 100 drawn in notifications; within an attempt the read loop only
         * ever raises it.
         */
        public long progress = 0;
        /**
         * Bytes per second over the last sampling interval of the read loop.
         */
        public double speed = 0;
        /**
         * Cleared by pauseTask, cancelTask and a finished download. The read loop checks it before
         * each 4096-byte read, so a pause takes effect within one buffer.
         */
        public volatile boolean running = true;
        /**
         * The one thread allowed to write for this task. Each new DownloadThread claims it, and an
         * older thread that sees a different worker leaves its loop and drops its result.
         */
        public transient volatile Thread worker;
        /**
         * Any value other than 0 sends the task to the custom notification layout.
         */
        public int downloadType = 0;
        /**
         * Set once the custom layout is used, so updateProgressNotification keeps rebuilding that
         * layout instead of updating the standard builder.
         */
        public boolean customView;
        /**
         * True when the ad parameters carry a positive item id; it suppresses the start toast.
         */
        public boolean isAd;
        /**
         * Value 1 shows a pause or resume button in the custom layout; any other value hides the
         * button and makes the whole layout open the download list.
         */
        public int progressBarClickType;
        public long adItemId;



        /**
         * 获取文件保存的路径
         */
        public String getFilePath() {
            // Base path without an extension; the partial file adds .temp and the finished one
            // adds .apk.
            return savePath + File.separator + fileName;
        }

        /**
         * Tasks are equal only when both urls are non-null and match, which agrees with hashCode;
         * taskList.remove and the duplicate check in onStartCommand rely on this.
         */
        @Override
        public boolean equals(Object o) {
            if (o != null && o instanceof DownloadTask) {
                DownloadTask task = (DownloadTask) o;
                if (url != null && task.url != null) {
                    return url.equals(task.url);
                }
            }
            return false;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((url == null) ? 0 : url.hashCode());
            return result;
        }
    }

    /**
     * Plain ArrayList changed on the main thread by onStartCommand and cancelTask, and by worker
     * threads when they remove finished tasks.
     */
    private List<DownloadTask> taskList = new ArrayList<>();

    /**
     * Builds a new task from a start intent. Returns null for a null intent, for one carrying
     * EXTRA_AD_TYPE, or for one without download_url. Offsets saved by an earlier run under
     * url+fileSize and url are restored so downloadFile can resume with a Range request.
     */
    private DownloadTask parseTask(Intent intent) {
        if (intent == null) {
            return null;
        }
        // Read before the ad-type and url checks, so even an intent that yields no task changes
        // this flag and openAppAction.
        showInNotification = intent.getBooleanExtra(EXTRA_SHOW_IN_NOTIFICATION, true);
        boolean isGameApk = intent.getBooleanExtra(EXTRA_IS_GAME_APK, false);
        String keepDownResultKey = intent.getStringExtra(EXTRA_KEEP_DOWN_RESULT_KEY);

        if(intent.hasExtra(EXTRA_OPEN_APP_ACTION)){
            openAppAction = intent.getStringExtra(EXTRA_OPEN_APP_ACTION);
        }
        if (intent.hasExtra(EXTRA_AD_TYPE)) {
            return null;
        }

        String game_id = intent.getStringExtra("game_id");
        String fileName = intent.getStringExtra("file_name");
        String downloadUrl = intent.getStringExtra("download_url");
        String savePath = intent.getStringExtra("save_path");
        int downloadType = intent.getIntExtra(EXTRA_DOWNLOAD_TYPE, 0);
        DownloadAdvertisParams downloadParams = intent.getParcelableExtra(EXTRA_DOWNLOAD_AD_PARAMS);
        boolean isAutoNotifyInstall = intent.getBooleanExtra("isAutoNotifyInstall", false);
        Logger.e(TAG, "isAutoNotifyInstall:" + isAutoNotifyInstall);
        Logger.e(TAG, "mFileName:" + fileName);
        Logger.e(TAG, "mDownloadUrl:" + downloadUrl);
        if (TextUtils.isEmpty(downloadUrl)) {
            return null;
        }

        DownloadTask task = new DownloadTask();
        task.gameId = game_id;
        // The creation time in milliseconds serves as the task id and, cast to int, as its
        // notification id.
        task.id = System.currentTimeMillis();
        task.url = downloadUrl;
        task.fileName = fileName;
        task.savePath = savePath;
        task.downloadType = downloadType;
        if (downloadParams != null) {
            task.appName = downloadParams.getDownloadAppName();
            task.appIcon = downloadParams.getDownloadAppIcon();
            task.appDesc = downloadParams.getDownloadAppDesc();
            task.progressBarClickType = downloadParams.getDownloadProgressBarClickType();
            task.adItemId = downloadParams.getAdItemId();
        }
        //只有当可以续传的时候才启用，否则删除重下
        long fsize = TingDataHelper.getInstance(DownloadService.this).getLong(task.url + "fileSize");
        long fsize2 = TingDataHelper.getInstance(DownloadService.this).getLong(task.url);
        // Both saved values must be positive, or the task starts from zero. Example: a saved total
        // of 2000000 and 500000 downloaded give progress 500000*100/2000000 = 25.
        if (fsize > 0 && fsize2 > 0) {
            task.totalSize = fsize;
            task.downloadedSize = fsize2;
            task.progress = fsize2 * 100 / fsize;
        }
        task.keepDownResultKey = keepDownResultKey;
        task.autoNotifyInstall = isAutoNotifyInstall;
        task.isGameApk = isGameApk;
        task.isAd = downloadParams != null && downloadParams.getAdItemId() > 0;
        return task;
    }

    /**
     * 连接WiFi且重试次数少于3次时返回重试消息，否则返回传入的消息
     * @param task
     * @param status
     * @return
     */
    private int adjustStatusForNetwork(DownloadTask task, int status) {

        // Example: a third failure on Wi-Fi with retryCount 2 returns 6; the handler raises
        // retryCount to 3 and retries, and the next failure keeps 4 or 5. Off Wi-Fi the given code
        // is always returned, so no automatic retry happens.
        if (NetworkType.isConnectToWifi(getApplicationContext()) && task.retryCount < 3) {
            return 6;
        }
        return status;
    }

    /**
     * The id is cast to int, as in every notify call, so it matches the notification posted for
     * the task.
     */
    private void cancelNotification(long noti) {
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel((int) noti);
    }

    /**
     * binder exists only after onCreate.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * The handler must be created here, on the main thread, because MessageHandler work and toasts
     * depend on that thread's looper.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mainHandler = new MessageHandler();
        binder = new DownloadBinder();
    }

    /**
     * Puts the service in the foreground at most once, only on Android 12 (API 31) and later, with
     * the data-sync type and the same foreground id as startForegroundWithMinimalNotification. A
     * failure is logged and leaves isForeground false, so a later call tries again.
     */
    private void startForegroundIfNeeded(Notification notification) {
        if (notification == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.S || isForeground) {
            return;
        }
        
        try {
            startForeground(0x0FFFFFFF, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
            isForeground = true;
        } catch (Exception e) {
            // 处理可能的异常，避免崩溃
            Logger.d(TAG, "startForegroundIfNeeded error: " + e.getMessage());
        }
    }
    
    /**
     * onStartCommand calls this for a new task before the thread connects, which gives an
     * indeterminate notification under the foreground id. Later calls to startForegroundIfNeeded
     * then return early, because isForeground is already true.
     */
    private void startForegroundWithMinimalNotification(String fileName) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || isForeground) {
            return;
        }
        
        try {
            // 创建一个最小的前台服务通知
            NotificationCompat.Builder builder = AppConfig2.prepareBuilder(this, NotificationHelper.defaultNotificationBuilder(this));
            builder.setContentTitle(TextUtils.isEmpty(fileName) ? "下载" : fileName)
                   .setContentText("准备下载...")
                   .setProgress(100, 0, true);
            
            Notification notification = builder.build();
            startForeground(0x0FFFFFFF, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
            isForeground = true;
        } catch (Exception e) {
            Logger.d(TAG, "startForegroundWithMinimalNotification error: " + e.getMessage());
        }
    }
    
    /**
     * STOP_FOREGROUND_REMOVE also takes down the foreground notification; task notifications
     * posted under their own ids are not affected.
     */
    private void stopForegroundIfNeeded() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && isForeground) {
            try {
                stopForeground(STOP_FOREGROUND_REMOVE);
                isForeground = false;
            } catch (Exception e) {
                Logger.d(TAG, "stopForegroundIfNeeded error: " + e.getMessage());
            }
        }
    }

    /**
     * Linear search by url that returns the first match, or null for an empty url or no match.
     */
    public DownloadTask findTask(String url) {
        if (taskList != null && !TextUtils.isEmpty(url)) {
            for (int i = 0; i < taskList.size(); i++) {
                if (url.equals(taskList.get(i).url)) {
                    return taskList.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Rebuilds the custom RemoteViews notification from scratch on every call: title, optional
     * icon, status text and progress bar, plus either a pause or resume button or a click that
     * broadcasts to the download list. The result replaces task.notification and task.builder, is
     * posted under task.id with FLAG_NO_CLEAR, and can put the service in the foreground.
     */
    private void updateDownloadTaskNotification(DownloadTask task) {
        if (task != null && notificationManager != null) {
            Logger.log("DownloadService : updateDownloadTaskNotif");
            task.customView = true;
            NotificationCompat.Builder builder = AppConfig2.prepareBuilder(DownloadService.this, NotificationHelper.defaultNotificationBuilder(DownloadService.this));
            RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.framework_ad_download_dialog);
            // 创建一个按钮，点击后执行取消下载任务操作
            Intent removeBtnIntent = new Intent(DownloadService.this, DownloadService.class);
            // Action names must match the strings onStartCommand compares, including the spelling
            // cancleAction.
            removeBtnIntent.putExtra("actionName", "cancleAction");
            removeBtnIntent.putExtra("downloadUrl", task.url);
            // Request codes 1, 2 and 3 keep the pause, cancel and resume PendingIntents apart from
            // one another.
            PendingIntent removeBtnPendingIntent = PendingIntent.getService(DownloadService.this, 2, removeBtnIntent, PlayerNotificationIntents.getPendingIntentFlags());
            remoteViews.setOnClickPendingIntent(ViewIds.main_download_remove, removeBtnPendingIntent);
            // 隐藏取消按钮
            remoteViews.setViewVisibility(ViewIds.main_download_remove, View.GONE);
            builder.setCustomContentView(remoteViews)
                    .setTicker(task.fileName + "正在下载中")
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(false);
            // With click type 1 the button follows running: a running task gets pauseAction
            // labelled as pause, a stopped one gets resumeAction labelled as resume, and both
            // carry the url and id.
            if (task.progressBarClickType == 1) {
                remoteViews.setViewVisibility(ViewIds.main_download_pause, View.VISIBLE);
                if (task.running) {
                    // 创建一个按钮，暂停下载任务操作
                    Intent pauseBtnIntent = new Intent(DownloadService.this, DownloadService.class);
                    pauseBtnIntent.putExtra("actionName", "pauseAction");
                    pauseBtnIntent.putExtra("downloadUrl", task.url);
                    pauseBtnIntent.putExtra("taskId", task.id);
                    PendingIntent pausePendingIntent = PendingIntent.getService(DownloadService.this, 1, pauseBtnIntent, PlayerNotificationIntents.getPendingIntentFlags());
                    remoteViews.setOnClickPendingIntent(ViewIds.main_download_pause, pausePendingIntent);
                    remoteViews.setTextViewText(ViewIds.main_download_pause, "暂停");
                } else {
                    // 创建一个按钮，继续下载任务操作
                    Intent pauseBtnIntent = new Intent(DownloadService.this, DownloadService.class);
                    pauseBtnIntent.putExtra("actionName", "resumeAction");
                    pauseBtnIntent.putExtra("downloadUrl", task.url);
                    pauseBtnIntent.putExtra("taskId", task.id);
                    PendingIntent pausePendingIntent = PendingIntent.getService(DownloadService.this, 3, pauseBtnIntent, PlayerNotificationIntents.getPendingIntentFlags());
                    remoteViews.setOnClickPendingIntent(ViewIds.main_download_pause, pausePendingIntent);
                    remoteViews.setTextViewText(ViewIds.main_download_pause, "继续");
                }
            } else {
                remoteViews.setViewVisibility(ViewIds.main_download_pause, View.GONE);
                //点击通知栏跳转至下载列表
                try {
                    // The receiver class is looked up by name at run time; if it is absent, the
                    // layout gets no click action and only a stack trace is printed.
                    Class cls = Class.forName("com.obratec.ting.android.host.manager.ad.download.AdDownloadNotificationBroadcast");
                    Intent mIntentDownList = new Intent(DownloadService.this, cls);
                    mIntentDownList.setAction("start_download_view");
                    mIntentDownList.putExtra("start_download_list_fragment", true);//是否启动下载列表Fragment
                    mIntentDownList.putExtra("start_download_list_url", task.url);//下载列表中定位的下载地址
                    mIntentDownList.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    PendingIntent pendingIntentDownList = PendingIntent.getBroadcast(DownloadService.this, 0, mIntentDownList, PlayerNotificationIntents.getPendingIntentFlags());
                    remoteViews.setOnClickPendingIntent(ViewIds.framework_ad_download_lay, pendingIntentDownList);
                    builder.setAutoCancel(true);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
            remoteViews.setTextViewText(ViewIds.framework_ad_title, TextUtils.isEmpty(task.appName) ? task.fileName : task.appName);
            // Icons are cached by address after their corners are rounded by 6 dp. A cache hit is
            // drawn at once. On a miss, a bitmap that is available synchronously is rounded in the
            // background; otherwise it is downloaded through IconLoadCallback. Either result goes
            // into iconCache, so a later rebuild draws it from the cache.
            if (!TextUtils.isEmpty(task.appIcon)) {
                try {
                    if (!iconCache.containsKey(task.appIcon)) {
                        Bitmap bm = ImageManager.getInstance(getApplicationContext()).getBitmapSync(task.appIcon);
                        if (bm == null) {
                            ImageManager.getInstance(getApplicationContext()).downloadImageToListener(task.appIcon, new IconLoadCallback(DownloadService.this, task, remoteViews));
                        } else {
                            // The unrounded bitmap is cached first, so a rebuild before the
                            // background task finishes shows square corners; onPostExecute then
                            // replaces the entry.
                            iconCache.put(task.appIcon, bm);
                            new BackgroundExecutor<Void, Void, Bitmap>() {
                                @Override
                                protected Bitmap doInBackground(Void... params) {

                                    return ImageCompressor.toRoundedCorners(bm, DensityUtils.dpToPx(getApplicationContext(), 6.0F));
                                }

                                @Override
                                protected void onPostExecute(Bitmap bitmap) {
                                    if (bitmap != null) {
                                        iconCache.put(task.appIcon, bitmap);
                                        remoteViews.setViewVisibility(ViewIds.framework_ad_download_icon, View.VISIBLE);
                                        remoteViews.setImageViewBitmap(ViewIds.framework_ad_download_icon, bitmap);
                                    }
                                }
                            }.execute();

                        }
                    } else {
                        Bitmap bitmap = iconCache.get(task.appIcon);
                        remoteViews.setViewVisibility(ViewIds.framework_ad_download_icon, View.VISIBLE);
                        remoteViews.setImageViewBitmap(ViewIds.framework_ad_download_icon, bitmap);
                    }
                } catch (Exception e) {
                    remoteViews.setViewVisibility(ViewIds.framework_ad_download_icon, View.GONE);
                    e.printStackTrace();
                }
            } else {
                remoteViews.setViewVisibility(ViewIds.framework_ad_download_icon, View.GONE);
            }
            String progressText;

            // Status 1 and every value not listed here, cancelled 9 included, get the downloading
            // text.
            if (task.status == 0) {
                progressText = "已下载完成,点击安装";
            } else if (task.status == 2) {
                progressText = "下载失败";
            } else if (task.status == 3) {
                progressText = "准备下载中...";
            } else if (task.status == 8) {
                progressText = "已暂停";
            } else {
                progressText = "正在下载...";
            }
            remoteViews.setTextViewText(ViewIds.framework_ad_download_progress_tv, progressText);
            // The bar shows task.progress, not the progress argument passed to
            // updateProgressNotification.
            remoteViews.setProgressBar(ViewIds.framework_ad_progress, 100, (int) task.progress, false);
            Notification notification = builder.build();
            task.notification = notification;
            task.builder = builder;
            // FLAG_NO_CLEAR stops the user from swiping the notification away; cancelNotification
            // in cancelTask and MessageHandler removes it.
            task.notification.flags |= Notification.FLAG_NO_CLEAR;
            
            // 确保前台服务通知
            startForegroundIfNeeded(notification);
            
            notificationManager.notify((int) task.id, task.notification);
        }
    }

    /**
     * Keyed by icon address; no code in this class removes entries. The background icon tasks
     * write it, and notification rebuilds read it, also on worker threads.
     */
    private Map<String, Bitmap> iconCache = new HashMap<>();
    
    /**
     * 进度值缓存
     * key: 任务id, value: 进度
     */
    private Map<Long, Integer> progressByTaskId = new HashMap<Long, Integer>();

    /**
     * Keeps the service, the task and the RemoteViews being built, so a downloaded icon can be
     * rounded and cached for that task.
     */
    static class IconLoadCallback implements ImageManager.DisplayListener {

        DownloadService service;
        DownloadTask task;
        RemoteViews remoteViews;

        IconLoadCallback(DownloadService service, DownloadTask task, RemoteViews remoteViews) {
            this.service = service;
            this.task = task;
            this.remoteViews = remoteViews;
        }

        @Override
        public void onCompleteDisplay(String imageUri, Bitmap loadedBitmap) {
            new DownloadService.IconBlurTask(this, loadedBitmap).execute();
        }
    }

    /**
     * Rounds a freshly downloaded icon by 6 dp in the background, then caches it under the task's
     * icon address and sets it on the kept RemoteViews; a null result leaves the icon view as it
     * was.
     */
    static class IconBlurTask extends BackgroundExecutor<Void,Void,Bitmap> {
        IconLoadCallback callback;
        Bitmap icon;
        IconBlurTask(IconLoadCallback callback, Bitmap icon) {
            this.callback = callback;
            this.icon = icon;
        }

        @SuppressLint("StaticFieldLeak")
        @Override
        protected Bitmap doInBackground(Void... params) {
            return ImageCompressor.toRoundedCorners(icon, DensityUtils.dpToPx(callback.service.getApplicationContext(), 6.0F));
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap != null) {
                callback.service.iconCache.put(callback.task.appIcon, bitmap);
                callback.remoteViews.setViewVisibility(ViewIds.framework_ad_download_icon, View.VISIBLE);
                callback.remoteViews.setImageViewBitmap(ViewIds.framework_ad_download_icon, bitmap);
            }
        }

    }

    /**
     * 更新通知栏进度条
     * 
     * @param task 下载任务
     * @param progress 进度值，如果为-1则使用缓存值
     */
    private void updateProgressNotification(DownloadTask task, int progress) {
        // Called from the read loop on the worker thread, and from pauseTask and resumeTask, with
        // -1 meaning "use the cached value".
        if (task == null) {
            return;
        }
        
        // 初始化进度缓存
        if (progressByTaskId == null) {
            progressByTaskId = new HashMap<Long, Integer>();
        }
        
        // 如果传入-1，使用缓存的进度值
        if (progress == -1) {
            Integer cachedProgress = progressByTaskId.get(task.id);
            if (cachedProgress != null) {
                progress = cachedProgress;
            } else {
                progress = 0;
            }
        }
        
        // 更新进度值缓存
        progressByTaskId.put(task.id, progress);
        
        // Tasks on the custom layout are rebuilt whole; the progress argument is not passed on.
        if (task.customView) {
            updateDownloadTaskNotification(task);
            return;
        }
        
        // A standard notification exists only after showProgressNotification has run; before that,
        // this call only updates the cache.
        if (task.notification != null) {
            // The bar is indeterminate while the total size is 0, for example when the server sent
            // no length.
            task.builder.setProgress(100, (int) task.progress, task.totalSize == 0);
            if (task.running) {
                task.builder.setContentText("正在下载... ")
                        .setContentInfo(DensityUtils.formatSpeed(task.speed));
            } else {
                task.builder.setContentText("下载暂停中")
                        .setContentInfo("");
            }
            Notification n = task.builder.build();
            n.flags |= Notification.FLAG_NO_CLEAR;
            notificationManager.notify((int) task.id, n);
        }
    }

    /**
     * CopyOnWriteArrayList, because worker threads and the main thread iterate it while clients
     * add and remove listeners.
     */
    private List<ImageLoadListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Adding a listener that is already registered does nothing.
     */
    public void addListener(ImageLoadListener l) {
        if (!listeners.contains(l)) {
            listeners.add(l);
        }
    }

    /**
     * 显示进度通知
     *
     * @param task 下载任务
     */
    public void showProgressNotification(final DownloadTask task) {
        // Tasks with a non-zero downloadType or no game id go to the custom layout; only plain
        // game downloads get this standard notification.
        if (task.downloadType != 0 || TextUtils.isEmpty(task.gameId)) {
            updateDownloadTaskNotification(task);
            return;
        }
        
        // 创建通知的Intent（用于点击通知时跳转到游戏详情）
        Intent goToGameDetailIntent = new Intent(this, DownloadService.class);
        goToGameDetailIntent.putExtra("actionName", "goToGameDetailAction");
        goToGameDetailIntent.putExtra("game_id", task.gameId);
        // The request code is the url's hash plus a fixed offset, so each url gets its own
        // PendingIntent, which returns to this service as goToGameDetailAction.
        PendingIntent goToGameDetailPendingIntent = PendingIntent.getService(
                this, 
                task.url.hashCode() - 1024728420, 
                goToGameDetailIntent,
                PlayerNotificationIntents.getPendingIntentFlags()
        );
        
        // 构建通知
        NotificationCompat.Builder builder = AppConfig2.prepareBuilder(this, NotificationHelper.defaultNotificationBuilder(this));
        builder.setWhen(System.currentTimeMillis())
                .setContentTitle(task.fileName)
                .setProgress(100, (int) task.progress, false)
                .setContentText("正在下载... ")
                .setContentInfo(DensityUtils.formatSpeed(task.speed))
                .setTicker(task.fileName + "正在下载中")
                .setContentIntent(goToGameDetailPendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(false);
        
        Notification notification = builder.build();
        task.notification = notification;
        task.builder = builder;
        
        // 确保前台服务通知
        startForegroundIfNeeded(notification);
        
        // 显示通知
        notificationManager.notify((int) task.id, notification);
    }
    /**
     * 创建通知操作的PendingIntent
     * 
     * @param actionName 操作名称（pauseAction/cancleAction/resumeAction）
     * @param downloadUrl 下载链接
     * @return PendingIntent
     */
    private PendingIntent createActionPendingIntent(String actionName, String downloadUrl) {
        // Sent back to onStartCommand, which dispatches on actionName.
        Intent actionIntent = new Intent(this, DownloadService.class);
        actionIntent.putExtra("actionName", actionName);
        actionIntent.putExtra("downloadUrl", downloadUrl);
        Logger.d(TAG, "createPauseOrCanclePendingIntent " + actionName);
        // The request code is the int sum of the url and action hashes, wrapping on overflow, so
        // different actions on one url get separate PendingIntents. Example: hashes 10 and 20 give
        // request code 30.
        return PendingIntent.getService(
                this, 
                downloadUrl.hashCode() + actionName.hashCode(), 
                actionIntent,
                PlayerNotificationIntents.getPendingIntentFlags()
        );
    }

    /**
     * Makes one download attempt on the calling worker thread and reports the outcome as the
     * return value. The byte count means success, and 0 or -1 means failure. 0x7fffffff means the
     * task was paused, cancelled, superseded or restarted. Exceptions inside the request are
     * logged, and the attempt then returns 0.
     */
    public long downloadFile(final DownloadTask task) throws IOException {
        long startLength = task.downloadedSize;
        if (!task.running) {
            notifyPaused(task.url);
            // A task paused before its thread got here returns the sentinel, which DownloadThread
            // turns into code 7, or 10 after a cancel.
            return 0x7fffffff;
        }
        
        task.status = 1;
        boolean fromPaused = task.downloadedSize != 0;
        // The start is announced only on the first attempt, and it is posted to the main looper.
        if (task.retryCount == 0) {
            new Handler(getMainLooper()).post(() -> notifyTaskStarted(task, fromPaused));
        }
        
        RequestConnection conn = null;
        long length = 0;
        RandomAccessFile raf = null;
        InputStream is = null;
        try {
            long currentLength = task.downloadedSize; // 下载开始文件长度
            long fileLength;
            try {
                URL url = new URL(task.url);
                // The connection goes through whatever proxy the app's request sender gives for
                // this URL.
                conn = new RequestConnection(url, app.network.AppConfig2.getRequestSender().getProxy(url));
                conn.setRequestMethod("GET");
                conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/38.0.2125.111 Safari/537.36");
                conn.setRequestProperty("Accept",
                        "image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");
                conn.setRequestProperty("Accept-Language", "zh-CN");
                conn.setRequestProperty("Charset", "UTF-8");
                conn.setInstanceFollowRedirects(true);
                conn.setConnectTimeout(20000);
                // Range is sent only when the saved offset is below the known total. Example:
                // 500000 of 2000000 sends bytes=500000-1999999. An offset at or past the total is
                // reset to 0.
                if (task.downloadedSize > 0) {
                    if (task.downloadedSize > 0 && task.downloadedSize < task.totalSize) {
                        conn.setRequestProperty("Range",
                                String.format("bytes=%d-%d", currentLength, task.totalSize - 1));
                    } else {
                        task.downloadedSize = 0;
                    }
                }
                int responseCode = conn.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_PARTIAL) {
                    conn.getHeaderField("Content-Disposition");
                    String contentLength = conn.getHeaderField("Content-length");
                    String contentRange = conn.getHeaderField("Content-Range");
                    fileLength = 0;
                    // A Content-Range such as bytes 500000-1999999/2000000 gives the full size
                    // after the last slash, here 2000000; otherwise Content-length is used. A
                    // missing or unparsable value leaves fileLength at 0.
                    if (!TextUtils.isEmpty(contentRange)) {
                        contentLength = contentRange.substring(contentRange.lastIndexOf('/') + 1);
                    }
                    try {
                        fileLength = Long.valueOf(contentLength);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A fresh download saves its size under url+fileSize for later resumes. A
                    // resumed one throws when the server's size differs from the saved total, and
                    // the attempt then returns 0.
                    if (task.downloadedSize <= 0) {
                        task.totalSize = fileLength;
                        TingDataHelper.getInstance(this).putLong2(task.url + "fileSize", task.totalSize);
                    } else if (fileLength != task.totalSize) {
                        throw new Exception("file size error!try!");
                    }
                    // Without a given name, the last path segment of the connection's URL is
                    // URL-decoded; a name longer than 64 characters is cut after its last percent
                    // sign. Example: .../app%20v2.apk becomes app v2.apk.
                    if (TextUtils.isEmpty(task.fileName)) {
                        String downloadUrl = conn.getURL().toString();
                        task.fileName = URLDecoder.decode(downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1), "utf-8");
                        task.fileName = task.fileName.substring(task.fileName.lastIndexOf("/") + 1);
                        if (task.fileName.length() > 64) {
                            task.fileName = task.fileName.substring(task.fileName.lastIndexOf("%") + 1);
                        }
                    }
                    // Without a save path, download_apk under the directory from getDownloadDir is
                    // used. A given path must already be writable. Both failures show a toast and
                    // return 0.
                    if (TextUtils.isEmpty(task.savePath)) {
                        String cacheDir = getDownloadDir(getApplicationContext());
                        if (TextUtils.isEmpty(cacheDir)) {
                            showToast("下载出错，内部存储路径获取失败，请稍后重试");
                            return length;
                        }
                        task.savePath = cacheDir + "/download_apk";
                        Logger.d(TAG, "保存的地址是   " + task.savePath);
                    } else {
                        File f = new File(task.savePath);
                        if (!f.canWrite()) {
                            showToast("未授予存储路径写入权限，请确认权限后重试");
                            return length;
                        }
                    }

                    File dirFile = new File(task.savePath);
                    // If the directory cannot be created, the attempt returns 0 without a message.
                    if (!dirFile.exists()) {
                        if (!dirFile.mkdirs()) {
                            return length;
                        }
                    }
                    if (dirFile.isDirectory()) {
                        // Only a file named exactly fileName is deleted; the .temp and .apk files
                        // have other names and stay.
                        if (!task.isGameApk) {// 不是游戏apk 先删除以前的
                            File[] files = dirFile.listFiles(); // 该文件目录下文件全部放入数组
                            if (files != null && files.length > 0) {
                                for (File vapkFile : files) {
                                    if (task.fileName.equals(vapkFile.getName())) {
                                        vapkFile.delete();
                                    }
                                }
                            }
                        }
                    }

                    if (showInNotification) {//显示通知
                        showProgressNotification(task);
                    }

                    // An empty or missing temp file means there is nothing to resume, so the
                    // counters restart at zero whatever the saved offset said.
                    File saveFile = getTempFile(task);
                    if (saveFile != null && saveFile.length() <= 0) {
                        task.downloadedSize = 0;
                        task.progress = 0;
                        currentLength = 0;
                    }
                    byte[] buffer = new byte[4096];
                    is = new BufferedInputStream(conn.getInputStream());// 输入流
                    // Mode rw creates the temp file if needed, and the seek places new bytes after
                    // the part already downloaded.
                    raf = new RandomAccessFile(saveFile, "rw");
                    raf.seek(currentLength);
                    long time = 0;
                    int lastPercent = 0;
                    int numRead = 0;
                    // progressMap holds the current percent for callers that poll getProgressMap;
                    // it is a plain HashMap shared with other threads.
                    progressMap.put(task.url, (int) task.progress);
                    try {
                        // The loop ends on pause or cancel (running false), when another thread
                        // has claimed the task, or at the end of the stream.
                        while (task.running && task.worker == Thread.currentThread() && (numRead = is.read(buffer, 0, 4096)) > 0) {
                            // 写入文件
                            raf.write(buffer, 0, numRead);
                            currentLength += numRead;// 已下载长度
                            task.downloadedSize = currentLength;
                            // With notifications off, only the byte count is kept; percent, speed
                            // and the saved resume offset are all skipped.
                            if (!showInNotification) continue;
                            long percent = task.totalSize > 0 ? 100 * currentLength / task.totalSize : 0;
                            // lastPercent moves up one step per buffer that qualifies, so it
                            // catches up gradually. Example: with a total of 1000 and 300 bytes
                            // read, percent is 30 but lastPercent becomes 1, then rises by one on
                            // each later buffer while percent stays above it. task.progress only
                            // moves once lastPercent passes it, which on a resume can take many
                            // buffers.
                            if (lastPercent == 0 || percent - 1 >= lastPercent) {
                                lastPercent ++;
                                if (lastPercent > task.progress) {
                                    task.progress = lastPercent;
                                    progressMap.put(task.url, lastPercent);
                                    notifyProgress(task.url, lastPercent);
                                }
                            }
                            // About once per second the speed is computed and the offset is saved,
                            // so a restart can resume from it. Example: 300000 bytes over 1500 ms
                            // give 200000 bytes per second.
                            if (System.currentTimeMillis() - time > 1000) {
                                task.speed = ((currentLength - startLength) * 1000) / (System.currentTimeMillis() - time);
                                updateProgressNotification(task, lastPercent);
                                TingDataHelper.getInstance(DownloadService.this).putLong2(task.url, task.downloadedSize);
                                time = System.currentTimeMillis();
                                startLength = currentLength;
                            }
                        }
                    } catch (Exception e) {
                        // A read or write failure removes the progress entry and returns -1, which
                        // DownloadThread treats as a failure; the finally block still closes the
                        // streams.
                        Logger.logToSd("DownloadService : 1 " + e);
                        progressMap.remove(task.url);
                        return -1;
                    }
                    // A thread replaced by a newer DownloadThread returns the sentinel, and the
                    // newer thread reports the outcome.
                    if (task.worker != Thread.currentThread()) {
                        return 0x7fffffff;
                    }
                    if (task.running) {
                        // A total of 0 counts as complete. On success the saved offsets are
                        // cleared, the temp file becomes fileName.apk, and the byte count is
                        // returned.
                        if (task.totalSize == task.downloadedSize || task.totalSize == 0) {// 下载成功
                            TingDataHelper.getInstance(DownloadService.this).remove2(task.url);
                            TingDataHelper.getInstance(DownloadService.this).remove2(task.url + "fileSize");
                            File newFile = new File(task.savePath, task.fileName + ".apk");
                            saveFile.renameTo(newFile);
                            length = task.downloadedSize;
                            task.downloadedSize = 0;
                            task.running = false;
                            progressMap.remove(task.url);
                        } else {
                            // 大小不一致，删除临时文件后重新下载
                            progressMap.remove(task.url);
                            // Starting over: the offsets and the temp file are removed, status 3
                            // lets resumeTask start a new thread, and the sentinel plus the new
                            // worker keep this thread from reporting.
                            length = 0;
                            task.downloadedSize = 0;
                            task.running = false;
                            TingDataHelper.getInstance(DownloadService.this).remove2(task.url);
                            TingDataHelper.getInstance(DownloadService.this).remove2(task.url + "fileSize");
                            File[] files = dirFile.listFiles(); // 该文件目录下文件全部放入数组
                            if (files != null && files.length > 0) {
                                for (File vapkFile : files) {
                                    if ((task.fileName + ".temp").equals(vapkFile.getName())) {
                                        vapkFile.delete();
                                    }
                                }
                            }
                            task.status = 3;
                            resumeTask(task.url);
                            return 0x7fffffff;
                        }
                    } else {
                        // Paused: status becomes 0 here, and DownloadThread sets it to 8 when it
                        // sees the sentinel. A cancelled task (9) keeps its status, so the thread
                        // reports a removal.
                        if (task.status != 9) {
                            updateProgressNotification(task, lastPercent);
                            task.status = 0;
                        }
                        length = 0x7fffffff;
                    }
                }else{
                    // Every other response code, redirects included, becomes an exception that is
                    // logged below, so the attempt returns 0.
                    if(301 == responseCode || 303 == responseCode || 302 == responseCode){
                        Exception e = new Exception("download url change!");
                        throw e;
                    }
                    Exception e = new Exception("network error!");
                    throw e;
                }
            } catch (Exception e) {
                Logger.logToSd("DownloadService : 2 " + e);
                e.printStackTrace();
            }
        } finally {
            try {
                if (is != null) is.close();
                if (raf != null) raf.close();
                if (conn != null) conn.disconnect();
            } catch (Exception e) {
                Logger.logToSd("DownloadService : 3 " + e);
                e.printStackTrace();
            }
        }
        // A return of 0 here means the attempt failed.
        return length;
    }

    /**
     * 通知任务开始
     *
     * @param task         下载任务
     * @param fromPaused   是否从已下载的进度继续
     */
    private void notifyTaskStarted(DownloadTask task, boolean fromPaused) {
        notifyStarted(task.url, fromPaused);
    }

    /**
     * Runs one downloadFile attempt per thread and maps the result to a handler code and status.
     * The sentinel becomes paused (7, status 8) or removed (10). A positive count becomes success
     * (3, status 0). Anything else becomes failure (4 or 5, or retry 6, status 2).
     */
    private class DownloadThread extends Thread {

        private DownloadTask task;

        public DownloadThread(DownloadTask task) {
            this.task = task;
            // Claiming the task in the constructor makes any older thread for it stop at its next
            // read and drop its result. The history entry is saved here so the task is kept in
            // download_task_his.
            task.worker = this;
            saveHistory(task);
        }

        @Override
        public void run() {
            Logger.d("mydownload", "start" + task.fileName + "@" + task.retryCount);
            Message msg = null;
            Handler mainHandler = DownloadService.this.mainHandler;
            try {
                long downloadCount;
                long currentTime = System.currentTimeMillis();
                // The start toast is shown at most once per three seconds across tasks, and only
                // for visible first attempts of non-ad tasks.
                if (showInNotification && task.retryCount <= 0 && currentTime - lastToastTime > 3000 && !task.isAd) {
                    DownloadService.this.showToast("开始下载" + (TextUtils.isEmpty(task.fileName) ? "" : task.fileName));
                    lastToastTime = System.currentTimeMillis();
                }
                // Without mounted external storage no download runs, no message is sent, and the
                // task stays in taskList with its status unchanged.
                if (FileUtil2.isExternalStorageMounted()) {
                    downloadCount = DownloadService.this.downloadFile(task);// 开始下载
                    // A thread that was replaced while downloading reports nothing.
                    if (task.worker != this) return;
                    Logger.v("----msg", " ----- download size = " + downloadCount);
                    if (downloadCount == 0x7fffffff) {
                        msg = Message.obtain();
                        if (task.status == 9) {
                            msg.what = 10;
                        } else {
                            msg.what = 7;
                            task.status = 8;
                        }
                        msg.obj = task;
                    } else if (downloadCount > 0) {
                        //成功
                        msg = Message.obtain();
                        msg.what = 3;
                        msg.obj = task;
                        task.status = 0;
                        DownloadService.this.progressMap.remove(task.url);
                        // Lets other code check later, under the caller's key, that this download
                        // succeeded.
                        if (!TextUtils.isEmpty(task.keepDownResultKey))
                            TingDataHelper.getInstance(DownloadService.this.getApplicationContext())
                                    .putBoolean2(task.keepDownResultKey, true);
                    } else {
                        task.status = 2;
                        msg = Message.obtain();
                        msg.what = adjustStatusForNetwork(task, 4);// handler 下载失败
                        msg.obj = task;
                        Logger.d("mydownload", "downloadCoutn" + downloadCount);
                    }
                } else {
                    //未检测到SD卡
                    DownloadService.this.showToast("未检测到SD卡，请确认SD状态后重试");
                }
            } catch (SocketTimeoutException e) {
                // 网络超时，按网络状态决定是否重试
                Logger.logToSd("DownloadService : 4 " + e);
                msg = Message.obtain();
                msg.what = adjustStatusForNetwork(task, 5);// 网络错误
                msg.obj = task;
                task.status = 2;
            } catch (IOException e) {
                Logger.log("DownloadService : 5 " + e);
                msg = Message.obtain();
                msg.what = adjustStatusForNetwork(task, 4);// handler 下载失败
                msg.obj = task;
                task.status = 2;
            } finally {
                Logger.d("mydownload", task.retryCount + ":finally" + (msg!=null ? msg.what:"null"));
                // A retry is shown as code 12 at once and followed by code 6 after 3000 ms, even
                // with notifications hidden. Other messages are dropped when showInNotification is
                // false, so listeners also miss paused, failed and success events.
                if(msg != null && mainHandler != null){
                    if(msg.what == 6){
                        Message mm = Message.obtain();
                        mm.what = 12;
                        mm.obj = task;
                        mainHandler.sendMessage(mm);
                        mainHandler.sendMessageDelayed(msg, 3000);
                    }else{
                        if(showInNotification){
                            mainHandler.sendMessage(msg);
                        }
                    }
                }
                // Finished tasks leave taskList here, on the worker thread; foreground state ends
                // when no task remains.
                if (task.status == 0) {
                    DownloadService.this.taskList.remove(task);
                    if (DownloadService.this.taskList.isEmpty()) {
                        stopForegroundIfNeeded();
                    }
                }
            }
        }
    }

    /**
     * Clears the resume offsets for url and removes its first entry from the JSON list under
     * download_task_his, then writes the list back asynchronously.
     */
    private void removeHistory(String url) {
        if (!TextUtils.isEmpty(url)) {
            final TingDataHelper sp = TingDataHelper.getInstance(this);
            TingDataHelper.getInstance(this).remove2(url + "fileSize");
            TingDataHelper.getInstance(this).remove2(url);
            String json = sp.getString("download_task_his");
            if (!TextUtils.isEmpty(json)) {
                Type type = new TypeToken<List<DownloadTask>>() {
                }.getType();
                List<DownloadTask> list = new Gson().fromJson(json, type);
                if (list != null && !list.isEmpty()) {
                    for (DownloadTask task : list) {
                        if (url.equals(task.url)) {
                            // The removal inside the for-each is followed at once by break, so the
                            // iterator is not used again.
                            list.remove(task);
                            JsonParseTask<List<DownloadTask>> jsonTask = new JsonParseTask<>();
                            jsonTask.toJsonAsync(list, new JsonParseTask.ResultCallback<String>() {
                                @Override
                                public void onSuccess(String result) {
                                    sp.putString2("download_task_his", result);
                                }

                                @Override
                                public void onError(Exception e) {}
                            });
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Synchronized on the service, so thread constructors on different threads read and extend the
     * stored list one at a time; the write itself completes asynchronously after the lock is
     * released. A url already present leaves the list unchanged, and unreadable JSON is dropped so
     * the list restarts with this task.
     */
    private synchronized void saveHistory(DownloadTask task) {
        if (task != null && !TextUtils.isEmpty(task.url)) {
            List<DownloadTask> list = null;
            final TingDataHelper sp = TingDataHelper.getInstance(this);
            String json = sp.getString("download_task_his");
            try {
                if (!TextUtils.isEmpty(json)) {
                    Type type = new TypeToken<List<DownloadTask>>() {
                    }.getType();
                    list = new Gson().fromJson(json, type);
                    if (list != null && !list.isEmpty()) {
                        boolean exist = false;
                        for (DownloadTask pat : list) {
                            if (task.url.equals(pat.url)) {
                                exist = true;
                                break;
                            }
                        }
                        if (exist) {
                            return;
                        }
                    } else {
                        list = new ArrayList<>();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                sp.remove2("download_task_his");
            }
            if (list == null) list = new ArrayList<>();
            list.add(task);
            try {
                JsonParseTask<List<DownloadTask>> jsonTask = new JsonParseTask<>();
                jsonTask.toJsonAsync(list, new JsonParseTask.ResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        sp.putString2("download_task_his", result);
                    }

                    @Override
                    public void onError(Exception e) {}
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取临时文件 下载完成后再重命名为正式文件
     *
     * @param task 下载任务
     * @return 带 .temp 的临时文件
     */
    private File getTempFile(DownloadTask task) {
        return task != null ? new File(task.savePath, task.fileName + ".temp") : null;
    }

    /**
     * 创建普通通知
     *
     * @param title     标题
     * @param text      正文
     * @param tell      状态栏提示的内容
     * @param onclick   点击操作
     * @param autocance 自动取消
     */
    private Notification buildNotification(String title, String text, String tell,
                                           PendingIntent onclick, boolean autocance) {
        NotificationCompat.Builder builder = AppConfig2.prepareBuilder(this, NotificationHelper.defaultNotificationBuilder(this));
        builder.setContentTitle(title)
                .setContentText(text)
                .setContentIntent(onclick)
                .setTicker(tell)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(autocance);
        return builder.build();
    }

    /**
     * Toast 显示提示信息
     *
     * @param text 文本
     */
    private void showToast(final String text) {
        // Posted to mainHandler because worker threads call it; onCreate must have run first.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                DelegatingToast.makeSafeText(
                        DownloadService.this.getApplicationContext(),
                        text, Toast.LENGTH_LONG)
                        .show();
            }
        });
    }

    /**
     * Maps a url to the last percent its download reported. Entries are removed on pause, cancel,
     * read failure and completion. The map itself is exposed, so callers see live changes.
     */
    public Map<String, Integer> progressMap = new HashMap<>();

    public Map<String, Integer> getProgressMap() {
        return progressMap;
    }

    /**
     * 从任务队列中查找下载状态
     *
     * @param url
     * @return
     */
    public int getTaskStatus(String url) {
        // An unknown url reports 3, the same value as a waiting task.
        DownloadTask task = findTask(url);
        if (task != null) {
            return task.status;
        }
        return 3;
    }

    /**
     * 判断下载任务是否正在运行
     *
     * @param url 下载链接
     * @return true表示正在运行
     */
    public boolean isTaskRunning(String url) {
        // Only status 1 counts; resumeTask sets it before its thread starts, and downloadFile sets
        // it at each attempt.
        DownloadTask task = findTask(url);
        return task != null && task.status == 1;
    }

    /**
     * 暂停下载任务
     *
     * @param url 下载链接
     */
    public void pauseTask(String url) {
        // Clearing running makes the read loop stop at its next check; downloadFile then returns
        // the sentinel and DownloadThread sends code 7. Status 8 lets onStartCommand and
        // resumeTask restart the task later.
        progressMap.remove(url);
        DownloadTask task = findTask(url);
        if (task != null) {
            task.running = false;
            task.status = 8;
            updateProgressNotification(task, -1);
        }
    }

    /**
     * 取消下载任务
     * 会移除任务、删除文件并通知监听者
     *
     * @param url 下载链接
     */
    public void cancelTask(String url) {
        // Status 9 is set before running is cleared, so that when the worker sees the stopped loop
        // it reports a removal (code 10) rather than a pause.
        DownloadTask task = findTask(url);
        if (task != null) {
            task.status = 9;
            task.running = false;
            notifyRemoved(url);
            taskList.remove(task);
            if (taskList.isEmpty()) {
                stopForegroundIfNeeded();
            }
            // This also clears the saved offsets, so a later request for the url starts from zero.
            removeHistory(url);
            // getFilePath has no extension, so the first delete removes a file named exactly
            // fileName; the .temp file is deleted next.
            String filePath = task.getFilePath();
            //文件也删除
            if (filePath != null && new File(filePath).exists()) {
                new File(filePath).delete();
            }
            File tempFile = getTempFile(task);
            if (tempFile != null && tempFile.exists()) {
                tempFile.delete();
            }
            cancelNotification(task.id);
        }
    }

    /**
     * 继续下载任务
     * 任务未在运行时启动新的下载线程
     *
     * @param url 下载链接
     */
    public void resumeTask(String url) {
        // A task whose status is anything but 1 gets a new DownloadThread, which takes the task
        // over from any older thread; for status 1, only running is set again and the notification
        // is redrawn.
        DownloadTask task = findTask(url);
        if (task == null) return;
        progressMap.put(url, (int) task.progress);
        task.running = true;
        if (task.status != 1) {// 处理任务异常结束
            task.status = 1;
            Thread t = new DownloadThread(task);
            task.running = true;//防止被设置为false
            t.start();
        }
        updateProgressNotification(task, -1);
    }

    /**
     * Handles two kinds of start. Intents with actionName come from notification buttons and act
     * on an existing task by url; all others describe a download. A request for a url already in
     * taskList creates no second task: a running one is announced again, a failed one restarts
     * with retryCount 0, and a paused one resumes. The superclass's default result is returned on
     * every path.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 检查是否是通知操作
        if (intent != null && intent.hasExtra("actionName")) {
            String action = intent.getStringExtra("actionName");
            String downloadUrl = intent.getStringExtra("downloadUrl");
            Logger.d(TAG, "onStartCommand " + action);

            if ("pauseAction".equals(action)) {
                // 暂停下载任务
                pauseTask(downloadUrl);
            } else if ("cancleAction".equals(action)) {
                // 取消下载任务
                progressMap.remove(downloadUrl);
                // The callback learns of the cancel before the task and its files are removed.
                if (downloadCallback != null) {
                    downloadCallback.onPathResult(downloadUrl);
                }
                cancelTask(downloadUrl);
            } else if ("resumeAction".equals(action)) {
                // 继续下载任务
                resumeTask(downloadUrl);
            } else if ("goToGameDetailAction".equals(action)) {
                // 跳转到游戏详情页
                try {
                    final String linkUrl = "http://game.ting.example/games-operation/v1/games/detail/id/";

                    Uri sendUri = Uri.parse("iting://open");
                    String gameId = intent.getStringExtra("game_id");
                    if (TextUtils.isEmpty(gameId)) {
                        return super.onStartCommand(intent, flags, startId);
                    }

                    // Opens the details page by viewing the app's own URI with this service's
                    // class name and a bundle holding the detail address plus the game id; a
                    // missing game id does nothing.
                    Intent it = new Intent(Intent.ACTION_VIEW);
                    it.setData(sendUri);
                    it.putExtra("fra_className", DownloadService.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("extra_url", linkUrl + gameId);
                    it.putExtra("fra_bundle", bundle);
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    startActivity(it);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return super.onStartCommand(intent, flags, startId);
        }

        // 正常下载任务处理
        final DownloadTask task = parseTask(intent);
        if (task != null) {
            // 检查任务是否已存在
            for (DownloadTask old : taskList) {
                // Matching is by url only, so a repeated request reuses the existing task and
                // discards the new one's extras.
                if (task.equals(old)) {
                    if (isTaskRunning(old.url)) {
                        notifyStarted(old.url, true);
                    }
                    // retryCount is reset after the constructor but before start, so the new
                    // attempt announces its start again.
                    if (old.status == 2) {
                        DownloadThread t = new DownloadThread(old);
                        old.retryCount = 0;
                        t.start();
                    }
                    if (old.status == 8) {
                        resumeTask(old.url);
                    }
                    return super.onStartCommand(intent, flags, startId);
                }
            }
            
            // 添加新任务
            taskList.add(task);
            
            // 需要显示通知时先启动前台服务
            if (showInNotification) {
                String fileName = TextUtils.isEmpty(task.fileName) ? "准备下载..." : task.fileName;
                startForegroundWithMinimalNotification(fileName);
            }
            
            // 启动下载线程
            DownloadThread t = new DownloadThread(task);
            task.retryCount = 0;//修改为第一次下载
            t.start();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Computes the percent from byte counts in float rather than reading task.progress. Example:
     * 500000 of 2000000 gives 25. An unknown url or a total of 0 gives 0.
     */
    public int getDownloadProgress(String url) throws RemoteException {

        if (taskList != null) {
            for(DownloadTask task : taskList){
                if (TextUtils.equals(task.url,url)) {
                    if (task.totalSize > 0) {
                        return (int) (task.downloadedSize * 100.0f / task.totalSize);
                    }
                }
            }
        }
        return 0;
    }
}
