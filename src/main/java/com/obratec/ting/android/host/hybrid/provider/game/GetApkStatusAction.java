/*
 * Answers the page's getApkStatus call and keeps the shared apk list up to date. New entries with
 * status 0 and a download URL are appended and deduplicated by id. Each stored entry's status is
 * then worked out from the download service, the installed packages and a downloaded file. Only
 * entries named in this request are returned, as a JSON string, and a listener is then set so that
 * a reported download path resets matching entries to status 1.
 */
package com.obratec.ting.android.host.hybrid.provider.game;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.obratec.ting.android.framework.manager.PathReceiver;
import com.obratec.ting.android.host.model.user.ApkInfo;
import com.obratec.ting.android.host.util.common.PackageInfoUtil;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;
import com.obratec.ting.android.xmutil.Logger;

import ad.download.DownloadServiceManager;

import app.support2.MediaPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetApkStatusAction extends BaseGameAction {

    @Override
    public void doAction(final HybridView2 hybrid, JSONObject jsonObject, final BaseJsSdkAction.ResponseCallback callback, Component component, String actionName) {
        super.doAction(hybrid, jsonObject, callback, component, actionName);
        final Context context = hybrid.getActivityContext().getApplicationContext();
        DownloadServiceManager.getInstance().bindDownloadService(context);
        // Created lazily here; this is the action that fills the list the other game actions read.
        if (apkList == null) {
            apkList = new ArrayList<>();
        }

        JSONArray dataList = jsonObject.optJSONArray("data");
        List<String> apkPackageNameList = new ArrayList<>();
        // A missing or empty array replies fail and leaves apkPackageNameList empty.
        if (dataList == null || dataList.length() == 0) {
            callback.respond(NativeResponse.fail());
        } else {

            List<ApkInfo> apkInfoList = ApkInfo.fromJsonArray(dataList.toString());
            for (ApkInfo apkInfo : apkInfoList) {
                // Only entries sent with status 0 and a non-empty URL are kept. New entries are
                // appended before deduplication, so an id already stored keeps its older entry and
                // the newly sent copy is dropped.
                if (apkInfo.getStatus() == 0
                        && !TextUtils.isEmpty(apkInfo.getDownloadUrl())) {
                    apkList.add(apkInfo);
                    apkPackageNameList.add(apkInfo.getPackageName());
                }
            }

            /** 去重 */
            removeDuplicateApks(apkList);
        }

        //区分下载、安装、启动状态。
        List<ApkInfo> sendToJsApkInfoList = new ArrayList<>();
        Map<String, Integer> currentPressMap = new HashMap<>();

        // If the service query throws, progress is restored from the saved task history instead,
        // and currentPressMap stays the empty map created above.
        try {
            currentPressMap = DownloadServiceManager.getInstance().getDownloadProgress();
        } catch (Exception e) {

            /* 获取失败时，从保存的任务列表恢复下载状态 */
            apkList = restoreDownloadStatus(apkList, context);

        }

        for (ApkInfo apkInfo : apkList) {

            boolean hasInstalled = PackageInfoUtil.isPackageInstalled(context, apkInfo.getPackageName());
            boolean hasDownloaded = MediaPicker.hasUpdateFile(apkInfo.getTitle() + ".apk");
            int downloadStatus = DownloadServiceManager.getInstance().getDownloadStatus(apkInfo.getDownloadUrl());
            // Service codes 8, 0 and 2 set status 5; the checks below can still override it.
            if (downloadStatus == 8
                    || downloadStatus == 0
                    || downloadStatus == 2) {
                apkInfo.setStatus(5);
            }

            // Installed outranks downloaded: status 4 if the package is installed, otherwise 3 if
            // hasUpdateFile reports title + ".apk".
            if (hasInstalled) {
                apkInfo.setStatus(4); //设置为启动状态
            } else if (hasDownloaded) {
                apkInfo.setStatus(3); //设置为安装状态
            }
            if (currentPressMap != null) {
                Set<Map.Entry<String, Integer>> entrySet = currentPressMap.entrySet();

                // A progress entry whose trimmed key equals the trimmed URL wins over the checks
                // above. With the file present it sets the percent and status 3; otherwise it sets
                // the percent and status 2. For example, an installed app whose URL is in the map
                // but whose file is absent ends at 2, not 4.
                for (Map.Entry<String, Integer> entry : entrySet) {
                    if (apkInfo.getDownloadUrl().trim().equals(entry.getKey().trim())) {
                        if (hasDownloaded) {
                            if (entry.getValue() != null) {
                                apkInfo.setDownloadPrecent(entry.getValue());
                            }
                            apkInfo.setStatus(3); //设置为安装状态
                        } else {
                            if (entry.getValue() != null) {
                                apkInfo.setDownloadPrecent(entry.getValue());
                            }
                            apkInfo.setStatus(2); //更新正在下载状态
                        }
                    }
                }
            }

            /* 只返回本次传入的应用 */
            if (apkPackageNameList.size() > 0) {
                // Only packages sent in this call are returned; an entry still at status 0 after
                // every check is reported as 1.
                if (apkPackageNameList.contains(apkInfo.getPackageName())) {
                    if (apkInfo.getStatus() != 0) {
                        sendToJsApkInfoList.add(apkInfo);
                    } else {
                        apkInfo.setStatus(1);
                        sendToJsApkInfoList.add(apkInfo);
                    }
                }
            }

        }
        Gson gson = new Gson();
        String jsonString = gson.toJson(sendToJsApkInfoList);

        // The reply is the Gson JSON string of the filtered list, not a JSONArray.
        callback.respond(NativeResponse.success(jsonString));
        //设置状态
        try {
            // The listener reads the static list when it fires, so once the list is cleared on
            // destroy it returns at once. The reported path is compared, untrimmed, with the
            // trimmed URL.
            DownloadServiceManager.getInstance().setDownloadListener(new PathReceiver() {
                @Override
                public void onPathResult(String path) {
                    List<ApkInfo> currentApkList = apkList;
                    if (currentApkList == null) {
                        return;
                    }
                    for (ApkInfo apkInfo : currentApkList) {
                        if (apkInfo.getDownloadUrl().trim().equals(path)) {
                            apkInfo.setStatus(1);
                        }
                    }
                }
            });
        } catch (Exception e) {
            Logger.e(GetApkStatusAction.class.getSimpleName(), "error: " + e.getMessage());
        }
    }

    @Override
    public boolean needStatRunloop() {
        // Delegates to the base class, which returns false.
        return super.needStatRunloop();
    }
}
