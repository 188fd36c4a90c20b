/*
 * Resumes an APK download requested by a web game page and replies with the APK's updated info as
 * JSON. doAction rejects a request that has no data object, or that arrives before the inherited
 * apkList has been filled. It then takes one of three paths. It replies early with status 5, or it
 * restarts a task saved in the download history (read through findDownloadTask and
 * getDownloadPercent from TingDataHelper), or it cancels a task that the running service already
 * holds. Finally it marks matching apkList entries and takes the live percent from the download
 * manager's progress map.
 */
package com.obratec.ting.android.host.hybrid.provider.game;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obratec.ting.android.framework.service.DownloadService;
import com.obratec.ting.android.host.model.user.ApkInfo;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;
import com.obratec.ting.android.xmutil.Logger;

import app.util3.TingDataHelper;

import ad.download.DownloadServiceManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ResumeDownloadApk extends BaseGameAction {
    @Override
    public boolean needStatRunloop () {
        return false;
    }

    /**
     * Reads the saved total size (key url + "fileSize") and the saved downloaded bytes (key url),
     * and returns 0 when either is -1 or the size is 0. The division is done on longs, so the
     * result is truncated before it is widened: 512 of 2048 bytes gives 51200 / 2048 = 25.
     */
    private int getDownloadPercent (String url,Context context) {
        long fileSize = TingDataHelper.getInstance (context).getLong (url + "fileSize");
        long downloadSize = TingDataHelper.getInstance (context).getLong (url);
        if (fileSize == -1||fileSize==0||downloadSize==-1) {
            return 0;
        }
        double downloadPrecent = downloadSize * 100 / fileSize;
        return (int)downloadPrecent;
    }
    /**
     * Parses the download history stored as JSON under download_task_his and returns the first
     * task whose url equals the given one exactly. Returns null for an unparsable, missing or
     * empty list, or when nothing matches.
     */
    private DownloadService.DownloadTask findDownloadTask (String url,Context context){
        // TypeToken keeps the generic element type, so Gson builds DownloadTask objects rather
        // than maps.
        Type type = new TypeToken<List<DownloadService.DownloadTask>>() {
        }.getType();
        String historyStr = TingDataHelper.getInstance (context).getString ("download_task_his");
        List<DownloadService.DownloadTask> list = null;
        try {
            list = new Gson ().fromJson (historyStr,type);
        }catch (Exception e){
            e.printStackTrace ();
        }
        if (list==null||list.size ()==0){
            return null;
        }
        for (DownloadService.DownloadTask task:list){
            if (url.equals (task.url)) {
                return task;
            }
        }
        return null;
    }
    @Override
    public void doAction (HybridView2 hybridView, JSONObject data, BaseJsSdkAction.ResponseCallback callback, Component component, String pageId) {
        super.doAction (hybridView, data, callback, component, pageId);
        JSONObject reqData = data.optJSONObject ("data");
        if (reqData == null) {
            callback.respond (NativeResponse.fail ());
            return;
        }
        // apkList is inherited state; a null or empty list fails with code -1 and a message asking
        // the page to call getApkStatus first.
        if (apkList == null||apkList.size ()==0) {
            callback.respond (NativeResponse.fail (-1L,"请先调用getApkStatus") );
            return;
        }
        ApkInfo applyInfo = ApkInfo.fromJsonObj (reqData.toString ());
        Context context = hybridView.getActivityContext ().getApplicationContext ();
        // When the manager reports status 2 for this url, the reply carries status 5 and none of
        // the restart or cancel steps run.
        if (DownloadServiceManager.getInstance ().getDownloadStatus (applyInfo.getDownloadUrl ()) == 2) {
            applyInfo.setStatus (5);
            callback.respond (NativeResponse.success (new Gson ().toJson (applyInfo)));
            return;
        }
        // With no running download service, only a task found in the saved history is restarted,
        // and its stored percent is copied into the reply.
        if (DownloadServiceManager.getInstance ().getDownloadService ()==null){
            DownloadService.DownloadTask downloadTask = findDownloadTask (applyInfo.getDownloadUrl (),context);
            if (downloadTask!=null) {
                applyInfo.setDownloadPrecent (getDownloadPercent (applyInfo.getDownloadUrl (),context));
                List<DownloadService.DownloadTask> list = new ArrayList<> ();
                list.add (downloadTask);
                DownloadServiceManager.getInstance ().restartTasksIfConnected (context,list);
            }
        }else {
            // The service is running but does not hold this url, so the download is restarted from
            // its history entry with the stored percent.
            if (DownloadServiceManager.getInstance ().getDownloadService ().findTask (applyInfo.getDownloadUrl ()) == null) {
                DownloadService.DownloadTask downloadTask1 =  findDownloadTask (applyInfo.getDownloadUrl (),context);
                applyInfo.setDownloadPrecent (getDownloadPercent (applyInfo.getDownloadUrl (),context));
                List<DownloadService.DownloadTask> list = new ArrayList<> ();
                list.add (downloadTask1);
                DownloadServiceManager.getInstance ().restartTasksIfConnected (context,list);
            }else {
                //任务已经添加过
                TingDataHelper.getInstance (context).remove2 (applyInfo.getTitle ()+applyInfo.getId ());
                // The service already holds the task, so the entry saved under title + id is
                // removed and the download is cancelled instead of restarted.
                DownloadServiceManager.getInstance ().cancelDownload (applyInfo.getDownloadUrl ());
            }
        }
        // Starts as an empty map, so an exception from getDownloadProgress leaves nothing to
        // apply; a null return is guarded below.
        Map<String, Integer> downloadProgress = new HashMap<> ();
        try {
             downloadProgress = DownloadServiceManager.getInstance ().getDownloadProgress ();
        }catch (Exception e){
            e.printStackTrace ();
            Logger.e (e);
        }
        // URLs are compared after trim, so surrounding spaces do not block a match; every matching
        // apkList entry and the reply get status 2.
        for (ApkInfo info:apkList){
            if (info.getDownloadUrl ().trim ().equals (applyInfo.getDownloadUrl ().trim ())){
                info.setStatus (2);
                applyInfo.setStatus (2);
            }
        }
        // A live progress entry for the url overrides the stored percent set above; for example, a
        // map value of 40 replaces a stored 25.
        if (downloadProgress!=null){
            for (Map.Entry<String, Integer> entry : downloadProgress.entrySet()) {
                if (applyInfo.getDownloadUrl ().trim ().equals (entry.getKey ().trim ())){
                    applyInfo.setStatus (2);
                    if (entry.getValue ()!=null) {
                        applyInfo.setDownloadPrecent (entry.getValue ());
                    }
                }
            }
        }
        callback.respond (NativeResponse.success (new Gson ().toJson (applyInfo)));
    }

}
