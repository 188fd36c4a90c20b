/*
 * Base for the game download actions, which share state through static fields. apkList is filled
 * by the status query and read by the download and pause actions. A lifecycle listener registered
 * on the first hybrid view that runs any of these actions clears the list when that view is
 * destroyed. The helpers dedupe the list and restore download progress from saved task history.
 */
package com.obratec.ting.android.host.hybrid.provider.game;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obratec.ting.android.framework.service.DownloadService;
import com.obratec.ting.android.host.model.user.ApkInfo;
import com.obratec.ting.android.hybridview.ILifeCycleListener;
import com.obratec.ting.android.hybridview.HybridHost;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import app.util3.TingDataHelper;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

public class BaseGameAction extends BaseAction {

    /**
     * Static, so one list is shared by every action instance and every hybrid view in the process.
     */
    static List<ApkInfo> apkList;
    static ILifeCycleListener.DefaultLifeCycleListener lifeCycleListener;


    @Override
    public void doAction(final HybridView2 hybrid, JSONObject jsonObject,
                         BaseJsSdkAction.ResponseCallback callback, final Component component, String actionName) {
        super.doAction(hybrid, jsonObject, callback, component, actionName);

        // The listener is built and registered only while the static field is null, so only the
        // first hybrid view seen gets it.
        if (lifeCycleListener == null) {
            lifeCycleListener = new ILifeCycleListener.DefaultLifeCycleListener() {
                @Override
                public void onDestroy(HybridHost hybrid) {
                    super.onDestroy(hybrid);
                    if (apkList != null) {
                        apkList.clear();
                        apkList = null;
                    }
                }
            };
            hybrid.registerLifeCycleListener(lifeCycleListener);
        }
    }

    @Override
    public boolean needStatRunloop() {
        return false;
    }


    /**
     * Keeps the first entry for each id. For each i, the inner loop walks from the end down to i+1
     * and removes entries whose getId() matches by ==; walking backwards keeps the indexes still
     * to visit valid after a removal. Example ids [7,3,7,7]: i=0 removes index 3, then 2, leaving
     * [7,3].
     */
    static void removeDuplicateApks(List<ApkInfo> apkList) {

        for (int i = 0; i < apkList.size() - 1; i++) {
            for (int j = apkList.size() - 1; j > i; j--) {
                if (apkList.get(j).getId() == (apkList.get(i).getId())) {
                    apkList.remove(j);
                }
            }
        }
    }


    /**
     * Reads the saved task list as JSON from "download_task_his"; a parse failure or an empty list
     * returns apkList unchanged. Each apk whose id as a string equals a task's gameId gets status
     * 5 and that task's progress cast to int. For example, id 42 with a task of gameId "42" and
     * progress 37 becomes status 5 at 37.
     */
    static List<ApkInfo> restoreDownloadStatus(List<ApkInfo> apkList, Context context) {

        if (null == apkList || apkList.size() == 0) {
            return apkList;
        }

        Type type = new TypeToken<List<DownloadService.DownloadTask>>() {
        }.getType();
        String unfinishedTaskData = TingDataHelper.getInstance(context).getString("download_task_his");
        List<DownloadService.DownloadTask> resultListTask = null;
        try {
            resultListTask = new Gson().fromJson(unfinishedTaskData, type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (null == resultListTask || resultListTask.size() == 0) {
            return apkList;
        }

        for (ApkInfo apkInfo : apkList) {

            for (DownloadService.DownloadTask task : resultListTask) {

                if (String.valueOf(apkInfo.getId()).equals(task.gameId)) {

                    apkInfo.setStatus(5);
                    apkInfo.setDownloadPrecent((int) task.progress);
                }

            }
        }


        return apkList;
    }

}
