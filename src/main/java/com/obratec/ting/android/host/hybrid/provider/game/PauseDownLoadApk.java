/*
 * Handles pauseDownLoadApk. It needs a data object and a list filled by getApkStatus. It pauses
 * the download for the given URL and marks the request and each stored entry with the same trimmed
 * URL as status 5. It then records a paused flag and replies with the request as Gson JSON.
 */
package com.obratec.ting.android.host.hybrid.provider.game;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.obratec.ting.android.host.model.user.ApkInfo;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import app.util3.TingDataHelper;

import org.json.JSONObject;

import ad.download.DownloadServiceManager;

public class PauseDownLoadApk extends BaseGameAction {

    /** 暂停下载 */
    @Override
    public void doAction(HybridView2 hybrid, JSONObject jsonObject, BaseJsSdkAction.ResponseCallback callback, Component component, String actionName) {
        super.doAction(hybrid, jsonObject, callback, component, actionName);
        final Context context = hybrid.getActivityContext().getApplicationContext();

        JSONObject data = jsonObject.optJSONObject("data");
        if (data == null) {
            callback.respond(NativeResponse.fail());
            return;
        }

        // The same precondition as downloadApk: the shared list must already come from
        // getApkStatus.
        if (apkList == null || apkList.size() == 0) {
            callback.respond(NativeResponse.fail(-1L, "请先调用getApkStatus"));
            return;
        }

        ApkInfo newApkInfo = ApkInfo.fromJsonObj(data.toString());
        // A missing object or an empty URL replies fail without pausing.
        if (newApkInfo != null && !TextUtils.isEmpty(newApkInfo.getDownloadUrl())) {
            DownloadServiceManager.getInstance().pauseDownload(newApkInfo.getDownloadUrl());

            for (ApkInfo apkInfo : apkList) {
                if (apkInfo != null && !TextUtils.isEmpty(apkInfo.getDownloadUrl())) {
                    if (apkInfo.getDownloadUrl().trim().equals(newApkInfo.getDownloadUrl().trim())) {
                        apkInfo.setStatus(5); //更新暂停下载状态
                    }
                }
            }
            newApkInfo.setStatus(5); //更新暂停下载状态

            // The flag key is title then id, e.g. title "Chess" and id 42 give "Chess42", the
            // reverse order of the key used when a download starts.
            TingDataHelper.getInstance(context).putBoolean2(newApkInfo.getTitle() + newApkInfo.getId(), true);
            // The reply JSON carries status 5, set just above.
            callback.respond(NativeResponse.success(new Gson().toJson(newApkInfo)));

        } else {
            callback.respond(NativeResponse.fail());
        }
    }

    @Override
    public boolean needStatRunloop() {
        return super.needStatRunloop();
    }

}
