/*
 * Acts as a process-wide singleton that starts APK downloads in DownloadService, binds to that
 * service and turns the service's callbacks into ad event reports. A start goes through
 * startDownload or startDownloadWithName into startDownloadService, which sends an intent to the
 * service and records the ad parameters by url and by ad item id. reportDownloadStatus later looks
 * those parameters up so each status report carries them. The ad mappings and the task snapshots
 * live in in-memory maps and are written as JSON to TingDataStore in the background after each
 * change. Calls that need the bound service trigger a bind when it is not ready, and listeners
 * queued meanwhile are handed over once the service connects.
 */
package ad.download;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.IBinder;
import android.os.Process;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.ExtendedImageLoadListener;
import com.obratec.ting.android.framework.manager.ImageLoadListener;
import com.obratec.ting.android.framework.manager.PathReceiver;
import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import com.obratec.ting.android.framework.service.DownloadAdvertisParams;
import com.obratec.ting.android.framework.service.DownloadService;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.util.common.PackageInfoUtil;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.NetworkType;
import com.obratec.ting.android.xmutil.ProcessUtil;
import com.obratec.ting.android.xmutil.app.IOnAppStatusChangedListener;
import com.obratec.ting.android.xmutil.app.XmAppHelper;

import app.abtest.ConfigCenterImpl;
import app.share.Md5Util;
import app.stats2.FileUtil2;
import app.stats2.ToastUtil;
import app.util3.BackgroundExecutor;
import app.util3.JsonParseTask;
import app.util3.TingDataHelper;
import app.util3.TingDataStore;
import app.util3.PrivacyPolicyChecker;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadServiceManager implements ExtendedImageLoadListener, IOnAppStatusChangedListener,
                                               NetworkStateMonitor.WifiStateCallback {
    /**
     * Holder idiom: the single instance is created when this class is first loaded, by getInstance
     * or clearListeners, and JVM class initialization makes that happen once.
     */
    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static DownloadServiceManager instance = new DownloadServiceManager();

        static DownloadServiceManager get() {
            return instance;
        }
    }

    /**
     * Registers this manager as NetworkStateMonitor's only WiFi callback, replacing any earlier
     * one. Each JSON string below that is non-empty is then parsed asynchronously and merged into
     * its map, and parse errors are ignored.
     */
    private DownloadServiceManager() {

        NetworkStateMonitor.getInstance().registerListener(this);
        checkMainProcessAndPrivacy();

        String adMappingStr = "";
        if (!TextUtils.isEmpty(adMappingStr)) {
            Type adPathMappingType = new TypeToken<Map<String, DownloadAdvertisParams>>() {
            }.getType();
            new JsonParseTask<Map<String, DownloadAdvertisParams>>().parseJsonWithType(adMappingStr,
                    adPathMappingType, new JsonParseTask.ResultCallback<Map<String, DownloadAdvertisParams>>() {
                @Override
                public void onSuccess(Map<String, DownloadAdvertisParams> result) {
                    if (result != null) {
                        adParamsByUrl.putAll(result);
                    }
                }

                @Override
                public void onError(Exception e) {
                }
            });
        }

        String itemMapStr = "";
        if (!TextUtils.isEmpty(itemMapStr)) {
            Type itemMapType = new TypeToken<Map<Long, Map<String, DownloadAdvertisParams>>>() {
            }.getType();
            new JsonParseTask<Map<Long, Map<String, DownloadAdvertisParams>>>().parseJsonWithType(itemMapStr,
                    itemMapType, new JsonParseTask.ResultCallback<Map<Long, Map<String, DownloadAdvertisParams>>>() {
                @Override
                public void onSuccess(Map<Long, Map<String, DownloadAdvertisParams>> result) {
                    if (result != null) {
                        adParamsByItemId.putAll(result);
                    }
                }

                @Override
                public void onError(Exception e) {
                }
            });
        }

        String taskInfoStr = "";
        if (!TextUtils.isEmpty(taskInfoStr)) {
            Type taskInfoType = new TypeToken<Map<String, DownloadService.DownloadTask>>() {
            }.getType();
            new JsonParseTask<Map<String, DownloadService.DownloadTask>>().parseJsonWithType(taskInfoStr,
                    taskInfoType, new JsonParseTask.ResultCallback<Map<String, DownloadService.DownloadTask>>() {
                @Override
                public void onSuccess(Map<String, DownloadService.DownloadTask> result) {
                    if (result != null) {
                        taskInfoByUrl.putAll(result);
                        // The resume runs only after the task map is filled, because
                        // resumeWifiDownloads walks that map and also needs an adParamsByUrl entry
                        // for each url it restarts.
                        resumeWifiDownloads();
                    }
                }

                @Override
                public void onError(Exception e) {
                }
            });
        }
    }

    /**
     * The ad url and item-id mappings and the task info are stored in TingDataStore. History and
     * the downloaded-file map are stored in TingDataHelper.
     */
    private static final String KEY_AD_PARAMS_MAP = "download_ad_mapping_new";
    private static final String KEY_AD_PARAMS_MAP_BY_ITEM = "download_ad_aditemid_url_params_mapping";
    private static final String KEY_DOWNLOAD_HISTORY = "download_task_his";
    private static final String KEY_DOWNLOADED_FILE_MAP = "downloaded_already";
    private static final String KEY_DOWNLOAD_TASK_INFO = "download_ad_url_task_params_mapping";

    /**
     * Listeners waiting for the service. detachListeners moves each one onto the service after the
     * connection, calls its onCancel and empties the list.
     */
    private List<ImageLoadListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Ad parameters keyed by the url handed to startDownloadService, which startDownloadWithName
     * has already URL-decoded. Every status report reads this map.
     */
    private final Map<String, DownloadAdvertisParams> adParamsByUrl = new HashMap<>();
    /**
     * For each ad item id, a map holding a single url and its params. recordAdParams replaces the
     * whole inner map, so only the latest url per item is kept.
     */
    private Map<Long, Map<String, DownloadAdvertisParams>> adParamsByItemId = new HashMap<>();

    /**
     * Latest task snapshots from the service, keyed by url. They are persisted under
     * KEY_DOWNLOAD_TASK_INFO and restarted by resumeWifiDownloads.
     */
    private Map<String, DownloadService.DownloadTask> taskInfoByUrl = new HashMap<>();

    /**
     * Toggled by the app status callbacks, and copied into the ad params as 1 or 0 in onRedirect
     * and onComplete.
     */
    private boolean foreground = true;
    /**
     * Set on connect and cleared on disconnect. release unbinds only while it is true, and
     * isServiceReady requires it.
     */
    private boolean bound = false;
    /**
     * While false, reportDownloadStatus drops every report. startDownload sets it back to true.
     */
    private boolean enabled = true;
    /**
     * When true, a successful onLoadFinish reports status 1 instead of 12.
     */
    private boolean skipInstallNotify = false;
    /**
     * A callback set before the service connected. Only the latest one is kept, and
     * detachListeners passes it on and clears it.
     */
    private PathReceiver pendingListener = null;
    /**
     * Set only by bindDownloadService. While it is null, the rebind attempted by isServiceReady
     * returns without binding.
     */
    private Context appContext;
    /**
     * Filled in onRedirect, mapping the package name read from the downloaded APK to the url it
     * came from.
     */
    private Map<String, String> packageToUrl = new HashMap<>();

    /**
     * Null until the first connection. The reference is kept after a disconnect, which is why
     * readiness is also checked through bound.
     */
    @Nullable
    private DownloadService downloadService;

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Only a DownloadBinder is accepted. The manager registers itself before the queued
            // listeners are flushed, so it is attached to the service before they are.
            if (service instanceof DownloadService.DownloadBinder) {
                bound = true;
                downloadService = ((DownloadService.DownloadBinder) service).getService();
                downloadService.addListener(DownloadServiceManager.this);
                detachListeners();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the bound flag is cleared here. The next isServiceReady call then returns false
            // and asks for a new bind.
            bound = false;
            if (downloadService != null) {
                downloadService.removeListener(DownloadServiceManager.this);
            }
        }
    };

    /**
     * Each non-null task with a url is started again with its saved file name, type 0 and its own
     * game flag. No ad params are passed, so no ad mapping is recorded for these tasks.
     */
    private void restartTasks(List<DownloadService.DownloadTask> tasks) {
        for (int i = 0; i < tasks.size(); i++) {
            DownloadService.DownloadTask task = tasks.get(i);
            if (task != null) {
                String downloadUrl = task.url;
                if (!TextUtils.isEmpty(downloadUrl)) {
                    startDownloadService(downloadUrl, task.fileName, 0, task.isGameApk, null);
                }
            }
        }
    }

    /**
     * Removes the stored history and the url-to-ad mapping from storage, then deletes the recorded
     * downloaded files. The in-memory maps are left as they are.
     */
    private void clearHistory(Context context) {
        TingDataHelper.getInstance(context).remove2(KEY_DOWNLOAD_HISTORY);
        TingDataStore.getInstance(context).remove(KEY_AD_PARAMS_MAP);
        restoreDownloadedRecords();
    }

    /**
     * Serializes the whole map on a background task and stores the result. Serialization errors
     * are ignored.
     */
    private void saveAdItemIdMapping() {
        new JsonParseTask<Map<Long, Map<String, DownloadAdvertisParams>>>().toJsonAsync(adParamsByItemId,
                new JsonParseTask.ResultCallback<String>() {
            @Override
            public void onSuccess(String json) {
                TingDataStore.getInstance(BaseApplication.getMyApplicationContext())
                        .putString(KEY_AD_PARAMS_MAP_BY_ITEM, json);
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    private void saveAdUrlMapping() {
        new JsonParseTask<Map<String, DownloadAdvertisParams>>().toJsonAsync(adParamsByUrl,
                new JsonParseTask.ResultCallback<String>() {
                    @Override
                    public void onSuccess(String json) {
                        TingDataStore.getInstance(BaseApplication.getMyApplicationContext())
                                .putString(KEY_AD_PARAMS_MAP, json);
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
    }

    /**
     * Example: if item 7 was recorded with url A and is then recorded with url B, adParamsByUrl
     * holds both urls, but the map for item 7 holds only B.
     */
    private void recordAdParams(String url, DownloadAdvertisParams adParams) {
        adParamsByUrl.put(url, adParams);
        saveAdUrlMapping();

        Map<String, DownloadAdvertisParams> map = new HashMap<>();
        map.put(url, adParams);
        adParamsByItemId.put(adParams.getAdItemId(), map);
        saveAdItemIdMapping();
    }

    /**
     * Has a side effect: when the service is not ready, it requests a bind using appContext and
     * returns false, and callers then drop or queue their request.
     */
    private boolean isServiceReady() {
        if (bound && downloadService != null) {
            return true;
        }
        bindDownloadService(appContext);
        return false;
    }

    /**
     * Unlike startDownload, this starts the service directly without binding, without logging and
     * without decoding the url. It records the ad params only for an item id above 0.
     */
    public void startApkDownload(Context context, String url, String contentDisposition, String mimeType,
                                 DownloadAdvertisParams adParams) {
        // Continues only for the APK mime type or for a url containing ".apk". When the mime type
        // does not match, url must be non-null.
        if (!"application/vnd.android.package-archive".equals(mimeType) && !url.contains(".apk")) {
            return;
        }
        try {
            String disposition = "";
            if (!TextUtils.isEmpty(contentDisposition)) {
                String[] parts = contentDisposition.split(";");
                for (String part : parts) {
                    if (part.contains("filename=\"")) {
                        // The offset 10 is the length of filename=", and length-1 drops the
                        // closing quote. Example: the part filename="my%20app.apk" yields
                        // my%20app.apk, which decodes to my app.apk.
                        disposition = part.substring(part.indexOf("filename=\"") + 10, part.length() - 1);
                        disposition = URLDecoder.decode(disposition, "utf-8");
                        break;
                    }
                }
            }

            Intent serviceIntent = new Intent(context, DownloadService.class);
            serviceIntent.putExtra("download_url", url);
            serviceIntent.putExtra("file_name", disposition);
            serviceIntent.putExtra("isAutoNotifyInstall", true);
            serviceIntent.putExtra(DownloadService.EXTRA_DOWNLOAD_AD_PARAMS, adParams);
            context.getApplicationContext().startService(serviceIntent);
            if (adParams != null && !TextUtils.isEmpty(adParams.getDownloadAppName())) {
                ToastUtil.showToast(adParams.getDownloadAppName() + "应用已开始下载");
            } else {
                ToastUtil.showToast("应用已开始下载");
            }
            if (adParams != null && adParams.getAdItemId() > 0L) {
                recordAdParams(url, adParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only on WiFi. Among the stored tasks, those whose status is 8, 1 or 2 and whose url
     * still has ad params are restarted through startDownload.
     */
    private void resumeWifiDownloads() {
        if (!NetworkType.isConnectToWifi(BaseApplication.getMyApplicationContext())) {
            return;
        }
        if (taskInfoByUrl == null || adParamsByUrl == null) {
            return;
        }
        for (Map.Entry<String, DownloadService.DownloadTask> entry : taskInfoByUrl.entrySet()) {
            if (entry != null && entry.getValue() != null) {
                if (entry.getValue().status == 8 || entry.getValue().status == 1
                        || entry.getValue().status == 2) {
                    DownloadAdvertisParams params = adParamsByUrl.get(entry.getValue().url);
                    if (params != null) {
                        startDownload(entry.getValue().url, params);
                    }
                }
            }
        }
    }

    /**
     * Does nothing for a null list or when there is no network connection.
     */
    public void restartTasksIfConnected(Context context, List<DownloadService.DownloadTask> tasks) {
        if (tasks != null && NetworkType.isConnectTONetWork(context)) {
            restartTasks(tasks);
        }
    }

    @Nullable
    public DownloadService getDownloadService() {
        return downloadService;
    }

    /**
     * Returns null until the service has connected at least once.
     */
    @Nullable
    public Map<String, Integer> getDownloadProgress() {
        if (downloadService != null) {
            return downloadService.getProgressMap();
        }
        return null;
    }

    /**
     * Returns 3, the same value used when the service is missing, whenever the service is not
     * ready, and asks for a bind at the same time.
     */
    public int getDownloadStatus(String url) {
        if (!isServiceReady()) {
            return 3;
        }
        if (downloadService != null) {
            return downloadService.getTaskStatus(url);
        }
        return 3;
    }

    private void startDownloadService(String url, String fileName, int downloadType, boolean isGameApk,
                                      DownloadAdvertisParams adParams) {
        Context context = BaseApplication.getMyApplicationContext();
        if (context == null) {
            return;
        }
        // Only a bind is requested here. The intent is sent right away, because startService does
        // not wait for the connection.
        if (!bound) {
            bindDownloadService(context);
        }
        Intent serviceIntent = new Intent(context, DownloadService.class);
        serviceIntent.putExtra("download_url", url);
        serviceIntent.putExtra("isAutoNotifyInstall", true);
        if (!TextUtils.isEmpty(fileName)) {
            serviceIntent.putExtra("file_name", fileName);
        }
        serviceIntent.putExtra(DownloadService.EXTRA_IS_GAME_APK, isGameApk);
        serviceIntent.putExtra(DownloadService.EXTRA_DOWNLOAD_TYPE, downloadType);
        serviceIntent.putExtra(DownloadService.EXTRA_DOWNLOAD_AD_PARAMS, adParams);
        context.startService(serviceIntent);
        // Urls containing one particular package string are logged under a separate tag that also
        // carries the caller's stack trace.
        if (url != null && url.contains("com.tencent.tmgp.wuxia")) {
            XDCSCollectUtil.statErrorToXDCS("BigAdDownloadApkInfo",
                    "downloadUrl=" + url + " ; fileName=" + fileName + " ; downloadAdvertisParams=" + adParams
                            + "  stack=" + Log.getStackTraceString(new Throwable()));
        } else {
            XDCSCollectUtil.statErrorToXDCS("AdDownloadApkInfo",
                    "downloadUrl=" + url + " ; fileName=" + fileName + " ; downloadAdvertisParams=" + adParams);
        }
        // Unlike startApkDownload, this records any non-null params, whatever their item id.
        if (adParams != null) {
            recordAdParams(url, adParams);
        }
    }

    private String fileNameFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "" + System.currentTimeMillis();
        }
        URL parsedUrl = null;
        try {
            parsedUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (parsedUrl == null) {
            return "" + System.currentTimeMillis();
        }
        File file = new File(parsedUrl.getPath());
        String name = file.getName();
        if (TextUtils.isEmpty(name)) {
            return "" + System.currentTimeMillis();
        }
        // Names longer than 50 characters are cut to their first 50, which may drop the extension.
        if (name.length() > 50) {
            return name.substring(0, 50);
        }
        return name;
    }

    public static DownloadServiceManager getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Stores the application context for later rebinds made by isServiceReady, then binds with
     * auto-create.
     */
    public void bindDownloadService(Context context) {
        if (context == null) {
            return;
        }
        appContext = context.getApplicationContext();
        Intent intent = new Intent(appContext, DownloadService.class);
        appContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Resets both flags so reports resume and a finished download reports status 12. The file name
     * comes from the undecoded url, and the download is marked as a game APK.
     */
    public void startDownload(String url, @Nullable DownloadAdvertisParams adParams) {
        enabled = true;
        skipInstallNotify = false;
        startDownloadWithName(url, fileNameFromUrl(url), 0, adParams);
    }

    public void startDownloadWithName(String url, String fileName, int downloadType,
                                      DownloadAdvertisParams adParams) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            String decodedUrl = URLDecoder.decode(url, "utf-8");
            startDownloadService(decodedUrl, fileName, downloadType, true, adParams);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * If the service is not ready, the pause is dropped and only a bind is requested.
     */
    public void pauseDownload(String url) {
        if (isServiceReady() && downloadService != null) {
            downloadService.pauseTask(url);
        }
    }

    /**
     * Merges the caller's params with the stored ones for the url, then reports only when the
     * resulting params have an item id above 0.
     */
    public void reportDownloadStatus(String url, int status, DownloadAdvertisParams adParams) {
        if (url == null || !enabled) {
            return;
        }
        DownloadAdvertisParams targetParams = adParamsByUrl.get(url);
        DownloadAdvertisParams resolvedParams = adParams;
        if (adParams != null) {
            if (targetParams != null) {
                // Example: the caller passes params with item id 0, and the stored params have id
                // 9. The stored object is used, receiving the caller's install source, installed
                // flag and foreground value, and that shared object is changed in place.
                if (adParams.getAdItemId() <= 0L || adParams.getResponseId() <= 0L) {
                    adParams = targetParams;
                    adParams.setInstallSource(resolvedParams.getInstallSource());
                    adParams.setInstalled(resolvedParams.getInstalled());
                    adParams.setIsForeground(resolvedParams.getIsForeground());
                }
            }
            resolvedParams = adParams;
        } else {
            resolvedParams = targetParams;
        }

        if (resolvedParams != null && resolvedParams.getAdItemId() > 0L) {
            try {
                // Status 2 always reports progress 100. Other statuses ask the service for the
                // current progress, or use 0 when there is no service.
                int progress = status == 2 ? 100
                        : (downloadService != null ? downloadService.getDownloadProgress(url) : 0);
                AdEventReporter.reportAdEvent(status, resolvedParams, progress);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // Statuses 4 and 5 end ad tracking for the url: its entries leave both maps and the
            // url map is saved again.
            if (status == 4 || status == 5) {
                adParamsByUrl.remove(url);
                adParamsByItemId.remove(resolvedParams.getAdItemId());
                saveAdUrlMapping();
            }
        }
    }

    /**
     * Static so it can run without an instance at hand; calling it creates the singleton if it
     * does not exist yet.
     */
    public static void clearListeners() {
        if (InstanceHolder.get() != null
                && InstanceHolder.get().listeners != null) {
            InstanceHolder.get().listeners.clear();
        }
    }

    /**
     * Each queued listener is attached to the service and also receives onCancel, then the queue
     * is emptied. The pending PathReceiver is passed on only when the service exists, and it is
     * cleared either way.
     */
    private void detachListeners() {
        for (int i = 0; i < listeners.size(); i++) {
            if (downloadService != null) {
                downloadService.addListener(listeners.get(i));
            }
            listeners.get(i).onCancel();
        }
        listeners.clear();
        if (pendingListener != null) {
            if (downloadService != null) {
                downloadService.setDownloadCallback(pendingListener);
            }
            pendingListener = null;
        }
    }

    /**
     * Before the service is ready, the callback is queued, replacing any earlier queued one, and a
     * bind is requested.
     */
    public void setDownloadListener(PathReceiver listener) {
        if (!isServiceReady()) {
            pendingListener = listener;
            return;
        }
        if (downloadService != null) {
            downloadService.setDownloadCallback(listener);
        }
    }

    /**
     * When the service is not ready, this restarts the url from scratch through startDownload.
     * Otherwise it asks the service to resume the task.
     */
    public void cancelDownload(String url) {
        if (!isServiceReady()) {
            startDownload(url, null);
            return;
        }
        if (downloadService != null) {
            downloadService.resumeTask(url);
        }
    }

    /**
     * An unbind failure is only logged. The app status listener is unregistered in either case.
     */
    public void release(Context context) {
        try {
            if (bound) {
                context.unbindService(serviceConnection);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        XmAppHelper.unregisterAppStatusChangedListener(this);
    }

    /**
     * Passing null params makes reportDownloadStatus use the params stored for the url.
     */
    private void reportStatus(String url, int status) {
        reportDownloadStatus(url, status, null);
    }

    @Override
    public void onLoadStart(String url) {
        reportStatus(url, 15);
    }

    @Override
    public void onProgress(String url, int progress) {
        // Each progress callback refreshes and persists the task snapshot for the url.
        updateTaskInfo(url, true);
    }

    @Override
    public void onLoadFinish(String url, boolean success) {
        // A failed finish reports the same status 1 as a success while skipInstallNotify is set.
        if (success && !skipInstallNotify) {
            reportStatus(url, 12);
        } else {
            reportStatus(url, 1);
        }
        updateTaskInfo(url, true);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onLoadFailed(String url) {
        // Status 4 removes the url's ad params in reportDownloadStatus, and passing false drops
        // the task snapshot.
        reportStatus(url, 4);
        updateTaskInfo(url, false);
    }

    @Override
    public void onWifiLost() {
        ConfigCenterImpl.getInstance().getIntOrDefault("ad", "maxApkSizeToShowDialog", 100);
    }

    @Override
    public void onWifiConnected() {
        if (taskInfoByUrl != null) {
            for (Map.Entry<String, DownloadService.DownloadTask> entry : taskInfoByUrl.entrySet()) {
                if (entry != null) {
                    entry.getValue();
                }
            }
        }
    }

    @Override
    public void onRedirect(String newUrl, String filePath) {
        if (!TextUtils.isEmpty(newUrl)) {
            TextUtils.isEmpty(filePath);
        }

        String packageName = "";
        try {
            Logger.log("DownloadServiceManage : downloadSuccess 1 ");
            PackageManager pm = BaseApplication.getMyApplicationContext().getPackageManager();
            // Returns null when the file is not a readable APK. The method then returns without
            // reporting or updating the task info.
            PackageInfo packageInfo = pm.getPackageArchiveInfo(filePath, 0);
            if (packageInfo == null) {
                return;
            }
            packageName = packageInfo.applicationInfo.packageName;
            packageToUrl.put(packageName, newUrl);
            Logger.log("DownloadServiceManage : downloadSuccess 2 " + packageName);
            checkMainProcessAndPrivacy();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If an exception was caught above, packageName stays empty and the report still goes out.
        DownloadAdvertisParams adParams = adParamsByUrl.get(newUrl);
        if (adParams != null) {
            adParams.setInstallPackageName(packageName);
            adParams.setIsForeground(foreground ? 1 : 0);
            // Status 2 reports progress 100 regardless of what the service says.
            reportDownloadStatus(newUrl, 2, adParams);
        }
        updateTaskInfo(newUrl, true);
    }

    @Override
    public void onComplete(String url, String filePath, boolean silent) {
        checkMainProcessAndPrivacy();
        // Two independent background jobs follow: one reports completion, and the other reports
        // the file's MD5. Their order is not fixed.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                DownloadAdvertisParams adParams = adParamsByUrl.get(url);
                if (adParams == null) {
                    adParams = new DownloadAdvertisParams();
                }
                int status;
                // A silent completion reports 11 and leaves the foreground flag untouched.
                // Otherwise the job reports 6 with the current foreground value.
                if (silent) {
                    status = 11;
                } else {
                    adParams.setIsForeground(foreground ? 1 : 0);
                    status = 6;
                }
                try {
                    PackageInfo packageInfo = PackageInfoUtil.getArchivePackageInfo(
                            BaseApplication.getMyApplicationContext(), filePath);
                    ApplicationInfo applicationInfo = packageInfo != null ? packageInfo.applicationInfo : null;
                    // The installed flag is set to "0" only when the archive cannot be read. A
                    // readable APK leaves the flag as it was.
                    if (applicationInfo == null) {
                        adParams.setInstalled("0");
                    }
                } catch (Exception e) {
                    adParams.setInstalled("0");
                }
                reportDownloadStatus(url, status, adParams);
            }
        });
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(filePath)) {
                    return;
                }
                try {
                    DownloadAdvertisParams adParams = adParamsByUrl.get(url);
                    if (adParams == null) {
                        adParams = new DownloadAdvertisParams();
                    }
                    String md5 = Md5Util.getFileMd5(new File(filePath));
                    Logger.v("-----msg", " install apk md5 = " + md5);
                    // Status 22 is reported only when an MD5 could be computed. An empty file path
                    // skips this job entirely.
                    if (!TextUtils.isEmpty(md5)) {
                        adParams.setApkMD5(md5);
                        reportDownloadStatus(url, 22, adParams);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onCacheHit(String url) {
        // Reports status 3 with the params stored for the url.
        reportStatus(url, 3);
    }

    @Override
    public void onBackground(Intent intent) {
        foreground = false;
    }

    @Override
    public void onForeground(Intent intent) {
        foreground = true;
    }

    /**
     * Binds with the given context directly and leaves appContext unchanged. It then loads the
     * history on a new thread and starts listening for foreground and background changes.
     */
    public void attach(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, DownloadService.class);
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        new Thread("DownloadServiceManage-checkDownAll") {
            @Override
            public void run() {
                // In Android a positive value means a lower priority than the default, which keeps
                // this disk work behind other threads.
                Process.setThreadPriority(10);
                loadDownloadHistory(context);
            }
        }.start();
        XmAppHelper.registerAppStatusChangedListener(this);
    }

    /**
     * With running true, the service's current snapshot is stored when found; with false, the
     * entry is removed. The whole map is then re-serialized and stored in the background.
     */
    public void updateTaskInfo(String url, boolean running) {
        if (running) {
            DownloadService.DownloadTask task = downloadService != null
                    ? downloadService.findTask(url) : null;
            if (task != null) {
                taskInfoByUrl.put(url, task);
            }
        } else {
            taskInfoByUrl.remove(url);
        }
        new JsonParseTask<Map<String, DownloadService.DownloadTask>>().toJsonAsync(
                taskInfoByUrl, new JsonParseTask.ResultCallback<String>() {
            @Override
            public void onSuccess(String json) {
                TingDataStore.getInstance(BaseApplication.getMyApplicationContext())
                        .putString(KEY_DOWNLOAD_TASK_INFO, json);
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * Skipped entirely while any url ad mapping is already in memory. Parsing runs through
     * JsonParseTask, and a parse error is ignored.
     */
    public void loadDownloadHistory(final Context context) {
        if (adParamsByUrl.size() > 0) {
            return;
        }
        String datas = TingDataHelper.getInstance(context).getString(KEY_DOWNLOAD_HISTORY);
        try {
            if (!TextUtils.isEmpty(datas)) {
                Type itemType = new TypeToken<List<DownloadService.DownloadTask>>() {
                }.getType();
                new JsonParseTask<List<DownloadService.DownloadTask>>().parseJsonWithType(datas, itemType,
                        new JsonParseTask.ResultCallback<List<DownloadService.DownloadTask>>() {
                    @Override
                    public void onSuccess(List<DownloadService.DownloadTask> tasks) {
                        if (CommonUtils.isCollectionEmpty(tasks)) {
                            return;
                        }
                        boolean hasInvalid = false;
                        Iterator<DownloadService.DownloadTask> iterator = tasks.iterator();
                        while (iterator.hasNext()) {
                            DownloadService.DownloadTask task = iterator.next();
                            if (task == null || TextUtils.isEmpty(task.url)) {
                                iterator.remove();
                            } else {
                                // tasks without a host or pointing at a local network are dropped
                                try {
                                    Uri uri = Uri.parse(task.url);
                                    String host = uri.getHost();
                                    if (host == null || host.startsWith("192.168")) {
                                        iterator.remove();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    iterator.remove();
                                }
                                // This check runs even for a task just removed above. Any task
                                // with a url whose file path lacks download_apk marks the history
                                // invalid.
                                if (task.getFilePath() != null && task.getFilePath().contains("download_apk")) {
                                    continue;
                                }
                                hasInvalid = true;
                            }
                        }
                        // A single invalid task wipes the stored history and the ad mapping and
                        // deletes the recorded files. The pruned list itself is not stored.
                        if (hasInvalid) {
                            clearHistory(context);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers nothing; it only logs when the code runs outside the main process or when the
     * privacy policy has not been accepted.
     */
    public void checkMainProcessAndPrivacy() {
        if (!ProcessUtil.isMainProcess(BaseApplication.getMyApplicationContext())) {
            Logger.d("------msg", "非主进程， 不注册安装广播");
        } else if (!PrivacyPolicyChecker.isPrivacyPolicyAgreed(BaseApplication.getMyApplicationContext())) {
            Logger.d("------msg", "未同意了隐私政策， 不注册安装广播");
        }
    }

    /**
     * Reads the stored map of downloaded files. If it is missing or unparseable, the key is
     * removed. Otherwise each file is deleted and the entries that could not be deleted are kept.
     */
    public void restoreDownloadedRecords() {
        TingDataHelper helper = TingDataHelper.getInstance(appContext);
        String fileMapStr = helper.getString(KEY_DOWNLOADED_FILE_MAP);
        Map<String, String> fileMap = null;
        if (!TextUtils.isEmpty(fileMapStr)) {
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            try {
                fileMap = new Gson().fromJson(fileMapStr, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (fileMap == null) {
            helper.remove2(KEY_DOWNLOADED_FILE_MAP);
            return;
        }

        Iterator<Map.Entry<String, String>> iterator = fileMap.entrySet().iterator();
        while (iterator.hasNext()) {
            String path = iterator.next().getValue();
            // Example: with {a: /x.apk, b: /y.apk}, where /x.apk is deleted and /y.apk is not, the
            // map saved afterwards is {b: /y.apk}.
            if (FileUtil2.deleteFileByPath(path)) {
                iterator.remove();
            }
        }

        // The remaining entries are written back in the background so that failed deletions can be
        // retried on a later call.
        new JsonParseTask<Map<String, String>>().toJsonAsync(fileMap, new JsonParseTask.ResultCallback<String>() {
            @Override
            public void onSuccess(String json) {
                helper.putString2(KEY_DOWNLOADED_FILE_MAP, json);
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }
}
