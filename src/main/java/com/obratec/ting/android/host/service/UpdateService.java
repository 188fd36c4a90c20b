/*
 * Downloads an APK update in a foreground service and offers it for installation. onStartCommand
 * posts a foreground notification, reads the APK name, URL and MD5 from the intent extras and
 * starts a worker thread. On that thread, downloadFile fetches the file into a .temp file,
 * resuming from a byte offset kept in TingDataHelper under keys built from the URL, then verifies
 * it and renames it to .apk. The worker reports the outcome as message 3 (success) or 4 (failure)
 * to DownloadHandler on the thread that created it, which shows the final notification, launches
 * the installer on success and stops the service.
 */
package com.obratec.ting.android.host.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.xmutil.Logger;

import app.share.Md5Util;

import app.util3.BitmapLoader;
import app.util3.TingDataHelper;

import app.stats2.DensityUtils;
import app.stats2.UriFileUtil;
import app.stats2.FileUtil2;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

import app.notification.AppConfig2;
import app.notification.PlayerNotificationIntents;
import app.notification.NotificationHelper;

public class UpdateService extends Service {
    private final static String TAG = UpdateService.class.getName();
    /**
     * Shared by the foreground, progress and result notifications, so each one replaces the
     * previous entry instead of stacking.
     */
    private final int notificationId = 1001;
    /**
     * Set by showProgressNotification and updated from the download loop; it stays null until a
     * download gets a 200 or 206 response.
     */
    public NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;
    /**
     * Assigned on the worker thread by checkDownloadSize and read later by DownloadHandler to
     * locate the finished .apk.
     */
    private String saveDir;
    private String apkName;
    private String downloadUrl;
    private long apkSize;
    /**
     * Opens the main activity while downloading; replaced by the install intent on success and
     * reused by the failure notification.
     */
    private PendingIntent pendingIntent;
    private Intent intent;
    private String apkMd5;
    private String newVersion;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        stopForeground(STOP_FOREGROUND_REMOVE);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        notificationManager = (NotificationManager)
                this.getSystemService(NOTIFICATION_SERVICE);

        // Runs before the intent is inspected, so the service enters the foreground even when it
        // stops itself straight away for a null intent.
        startForegroundNotification();

        if (intent != null) {
            apkName = intent.getStringExtra("apk_name");
            downloadUrl = intent.getStringExtra("download_url");
            apkSize = intent.getLongExtra("kye_apk_size", 0);
            apkMd5 = intent.getStringExtra("key_apk_md5");
            newVersion = intent.getStringExtra("key_apk_new_version");
            startDownload();
        } else {
            stopSelf(); // If no intent was provided, stop this foreground service
        }
        // A killed service is not restarted; progress already written stays in TingDataHelper and
        // is picked up by the next download of the same URL.
        return START_NOT_STICKY;
    }

    @Override
    public void onTimeout(int startId, int fgsType) {
        // Called when the foreground time limit runs out; stopping this start id ends the service,
        // and the worker thread is not interrupted here.
        stopSelf(startId);
        super.onTimeout(startId, fgsType);
    }

    private void startForegroundNotification() {
        try {
            Notification notification = AppConfig2.prepareBuilder(this,
                    NotificationHelper.defaultNotificationBuilder(this))
                    .setContentTitle("更新")
                    .setContentText("正在升级... ")
                    .setProgress(100, 0, false)
                    .build();

            // The overload that takes a service type exists only from Android Q onward, so older
            // releases use the two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(notificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
            } else {
                startForeground(notificationId, notification);
            }
        } catch (Throwable e) {
            Logger.d(TAG, "startForeground error: " + e.getMessage());
            stopSelf();
        }
    }

    private void showProgressNotification() {
        intent = MainActivity.getMainActivityIntent(this);
        // SINGLE_TOP stops a tap on the progress notification from stacking a second copy of an
        // activity already on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        pendingIntent = PendingIntent.getActivity(this, 0, intent, PlayerNotificationIntents.getPendingIntentFlags());
        NotificationCompat.Builder builder
                = AppConfig2.prepareBuilder(this, NotificationHelper.defaultNotificationBuilder(this));
        notificationBuilder = builder
                .setWhen(System.currentTimeMillis())
                .setContentTitle("更新")
                .setProgress(100, 0, false)
                .setContentText("正在升级... ")
                .setContentInfo(DensityUtils.formatSpeed(0.0))
                .setTicker("听海正在升级")
                .setContentIntent(pendingIntent)
                .setPriority(Notification.PRIORITY_HIGH)
                .setAutoCancel(false);

        Notification notification = notificationBuilder.build();
        notificationManager.notify(notificationId, notification);
    }

    private void startDownload() {
        // Created on the thread that called onStartCommand, so messages sent from the worker are
        // handled on that thread's looper.
        final Handler handler = new DownloadHandler(this);
        final Message message = new Message();

        // The network transfer runs off the calling thread; the Message it fills in is sent at
        // most once.
        new Thread(() -> checkDownloadSize(message, handler), "check-downloadSize").start();
    }

    private void checkDownloadSize(Message message, Handler handler) {
        try {
            saveDir = BitmapLoader.getStoragePath(this) + "/ting/update";
            long fileSize = downloadFile(downloadUrl, saveDir);
            // Only a positive size below Integer.MAX_VALUE counts as success. A return of 0, from
            // an empty save directory or a failed mkdirs, sends no message at all.
            if (fileSize > 0 && fileSize < Integer.MAX_VALUE) {
                message.what = 3;
                handler.sendMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            message.what = 4;
            handler.sendMessage(message);
        }
    }

    /**
     * Synchronized on the service, so overlapping starts cannot write the same .temp file at once.
     * It returns the total file length, and every failure is rethrown as a plain Exception that
     * keeps only the message.
     */
    private synchronized long downloadFile(String strUrl, String saveDir) throws Exception {
        if (TextUtils.isEmpty(saveDir)) {
            return 0;
        }
        URL url;
        HttpURLConnection connection = null;
        InputStream in = null;
        RandomAccessFile accessFile = null;
        try {
            url = new URL(strUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setRequestProperty("User-Agent",
                "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) " +
                        "Chrome/38.0.2125.111 Safari/537.36");
            connection.setRequestProperty("Accept",
                "image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash, " +
                        "application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, " +
                        "application/x-ms-application, application/vnd.ms-excel, " +
                        "application/vnd.ms-powerpoint, application/msword, */*");
            connection.setRequestProperty("Accept-Language", "zh-CN");
            connection.setRequestProperty("Charset", "UTF-8");
            connection.setInstanceFollowRedirects(true);
            connection.setConnectTimeout(20 * 1000);
            long fileLength = 0;
            // Resume state is keyed by the URL: the fileSize key holds the expected total and the
            // startPosition key holds the bytes written so far.
            long downloadSize = TingDataHelper.getInstance(this).getLong(strUrl + "fileSize");
            long startPosition = TingDataHelper.getInstance(this).getLong(strUrl + "startPosition");
            long oldSize = FileUtil2.computeFileSizeByPath(saveDir + "/" + apkName + ".temp");
            // Resume only when the saved position is consistent with the partial file
            if (startPosition > 0 && startPosition < downloadSize && startPosition <= oldSize) {
                // Example: a stored size of 10,000,000, a stored position of 4,000,000 and a temp
                // file of at least 4,000,000 bytes request bytes=4000000-9999999, an inclusive
                // range up to the last byte.
                connection.setRequestProperty("Range", String.format("bytes=%d-%d",
                    startPosition, downloadSize - 1));
            } else {
                // Stale or inconsistent state restarts from byte 0 and overwrites the temp file
                // from its start.
                downloadSize = 0;
                startPosition = 0;
            }
            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK ||
                    code == HttpURLConnection.HTTP_PARTIAL) {
                String sLength = connection.getHeaderField("Content-length");
                String sRange = connection.getHeaderField("Content-Range");
                // A 206 response gives the full size after the slash in Content-Range, so bytes
                // 4000000-9999999/10000000 yields 10000000; without that header Content-length is
                // used.
                sLength = TextUtils.isEmpty(sRange) ? sLength
                    : sRange.substring(sRange.lastIndexOf('/') + 1);
                fileLength = Long.parseLong(sLength);
                if (startPosition > 0) {
                    // A different total means the server file changed since the partial download,
                    // so the stored state and the temp file are discarded and this attempt fails.
                    if (downloadSize != fileLength) {
                        TingDataHelper.getInstance(this).remove2(strUrl + "startPosition");
                        TingDataHelper.getInstance(this).remove2(strUrl + "fileSize");
                        FileUtil2.deleteFileByPath(saveDir + "/" + apkName + ".temp");
                        throw (new Exception("file size error!"));
                    }
                } else {
                    downloadSize = fileLength;
                    // The total is stored before any bytes are written so that a later resume can
                    // be checked against it.
                    TingDataHelper.getInstance(this).putLong2(strUrl + "fileSize", downloadSize);
                }
            } else if (301 == code || 303 == code || 302 == code) {
                throw (new Exception("download url change!"));
            } else {
                throw (new Exception("network error!"));
            }
            File dir = new File(saveDir);
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    return 0;
                }
            }
            // Must run before the loop, because the loop updates notificationBuilder.
            showProgressNotification();
            File file = new File(saveDir, apkName + ".temp");
            byte[] bytes = new byte[1024 * 4];
            in = new BufferedInputStream(connection.getInputStream());
            accessFile = new RandomAccessFile(file, "rw");
            // Writing starts at the resume offset and keeps the bytes already in the temp file.
            accessFile.seek(startPosition);
            int size;
            long speedTime = 0;
            long speedSize = 0;
            speedTime = System.currentTimeMillis();
            while ((size = in.read(bytes)) != -1) {
                accessFile.write(bytes, 0, size);
                startPosition += size;
                // Progress, speed and the saved offset refresh at most about once a second, not
                // once per 4 KB chunk.
                if (System.currentTimeMillis() - speedTime > 1000L) {
                    // Example: 5,000,000 of 10,000,000 bytes gives 5,000,000*100/9,999,999 = 50,
                    // and a result of 0 is shown as 1.
                    int progress = (int) ((startPosition * 100) / (downloadSize - 1));
                    progress = progress == 0 ? 1 : progress;
                    // Bytes per second since the previous tick: 600,000 bytes over 1,200 ms gives
                    // 500,000.
                    double speed = ((startPosition - speedSize) * 1000.0)
                        / (System.currentTimeMillis() - speedTime);
                    speedSize = startPosition;
                    speedTime = System.currentTimeMillis();
                    // The saved offset can trail the file on disk by up to a second of data, which
                    // the resume check allows because it only requires the offset to be no larger
                    // than the temp file.
                    TingDataHelper.getInstance(this).putLong2(strUrl + "startPosition", startPosition);
                    notificationBuilder.setProgress(100, progress, false);
                    notificationBuilder.setContentText("正在下载... ")
                        .setContentInfo(DensityUtils.formatSpeed(speed));
                    notificationManager.notify(notificationId, notificationBuilder.build());
                }
            }
            // Reached only when no offset was resumed and the body was empty.
            if (startPosition <= 0) {
                TingDataHelper.getInstance(this).remove2(strUrl + "startPosition");
                TingDataHelper.getInstance(this).remove2(strUrl + "fileSize");
                FileUtil2.deleteFileExceptDownload(file);
                throw (new Exception("file size error!"));
            }
            // The resume state is cleared before verification, so a checksum failure below makes
            // the next attempt start from zero.
            TingDataHelper.getInstance(this).remove2(strUrl + "startPosition");
            TingDataHelper.getInstance(this).remove2(strUrl + "fileSize");
            String fileMd5 = String.valueOf(Md5Util.getFileMd5(file));
            // Verification is skipped when no MD5 was supplied; otherwise a trimmed,
            // case-insensitive comparison must match.
            if (!TextUtils.isEmpty(apkMd5) && !apkMd5.trim().equalsIgnoreCase(fileMd5.trim())) {
                FileUtil2.deleteFileExceptDownload(file);
                throw (new Exception("file md5 error!"));
            }
            // An older .apk of the same name is removed first, since renameTo can fail when the
            // target already exists.
            FileUtil2.deleteFileByPath(saveDir + "/" + apkName + ".apk");
            boolean result = file.renameTo(new File(saveDir, apkName + ".apk"));
            // Retries once after deleting the target again; a second failure discards the
            // download.
            if (!result) {
                FileUtil2.deleteFileByPath(saveDir + "/" + apkName + ".apk");
                result = file.renameTo(new File(saveDir, apkName + ".apk"));
                if (!result) {
                    TingDataHelper.getInstance(this).remove2(strUrl + "startPosition");
                    TingDataHelper.getInstance(this).remove2(strUrl + "fileSize");
                    FileUtil2.deleteFileExceptDownload(file);
                    throw (new Exception("rename file error!"));
                }
            }
            return downloadSize;
        } catch (Exception e) {
            Logger.d(TAG, e.getMessage());
            e.printStackTrace();
            throw (new Exception(e.getMessage()));
        } finally {
            // Runs on every path, including the early return and thrown errors.
            try {
                if (in != null)
                    in.close();
                if (accessFile != null)
                    accessFile.close();
                if (connection != null)
                    connection.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Holds the service only through a weak reference, so a queued message does not keep a
     * destroyed service alive.
     */
    static class DownloadHandler extends Handler {
        private WeakReference<UpdateService> serviceRef;

        DownloadHandler(UpdateService service) {
            serviceRef = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            if (serviceRef == null) {
                return;
            }
            UpdateService service = serviceRef.get();
            if (service == null) {
                return;
            }
            switch (msg.what) {
                case 3:
                    try {
                        File file = new File(service.saveDir + "/" + service.apkName + ".apk");
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // Receives the finished APK and the package-archive MIME type to set up
                        // the install intent.
                        UriFileUtil.setIntentData(service, intent, "application/vnd.android.package-archive", file, true);
                        service.pendingIntent = PendingIntent.getActivity(service, 0, intent, PlayerNotificationIntents.getPendingIntentFlags());
                        Notification notification  = AppConfig2.prepareBuilder(service, NotificationHelper.defaultNotificationBuilder(service))
                                .setContentTitle(service.apkName)
                                .setContentText("下载成功，点击安装")
                                .setContentIntent(service.pendingIntent)
                                .build();
                        service.notificationManager.notify(service.notificationId, notification);

                        // Lets the installer read the file URI when the activity is launched
                        // directly below.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        CommonUtils.startActivitySafely(service.getBaseContext(), intent);
                    } catch (Exception ex) {
                        Logger.d(TAG, "The selected file can't be shared: " + service.apkName);
                    }
                    break;
                case 4:
                    // Reuses pendingIntent from the progress notification, so tapping the failure
                    // entry opens the main activity.
                    Notification notification  = AppConfig2.prepareBuilder(service, NotificationHelper.defaultNotificationBuilder(service))
                            .setContentTitle(service.apkName)
                            .setContentText("下载失败")
                            .setContentIntent(service.pendingIntent)
                            .build();
                    service.notificationManager.notify(service.notificationId, notification);
                    break;
                default:
                    break;
            }
            // For every message, DETACH leaves the last notification on screen when the service
            // leaves the foreground, and the service then stops.
            service.stopForeground(Service.STOP_FOREGROUND_DETACH);
            service.stopSelf();
        }
    }
}
